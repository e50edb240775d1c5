/*
 * Plain record of one logged GPS fix for a car unit: time stamps as text, coordinates, speed,
 * heading, status strings, mileage, fuel and temperature readings, a flag and a record id. Every
 * accessor reads or writes one field directly, with no checks or conversion.
 */
package com.cyvetro.zgtgps.models.profile;

public class GetCarGpsLogItem {

    /**
     * 车机ID
     */
    private int MobileID;
    /**
     * 定位的日期时间
     */
    private String GpsTime;
    /**
     * 接收到这批数据的时间
     */
    private String RecvTime;

    /**
     * 地理坐标，经纬度格式
     */
    private double Longitude;
    /**
     * Paired with Longitude. Both are unchecked doubles, so an unset coordinate reads as 0.0.
     */
    private double Latitude;

    /**
     * This class fixes no unit for speed; the value is stored as given.
     */
    private double Speed;
    /**
     * Heading is kept as an int here, whereas PositionDataItem keeps a float Direction beside its
     * int Head.
     */
    private int     Head;

    /**
     *  当前GPS 状态
     *
     */
    private String GpsState;

    /**
     * Status is kept as a free string; the class gives no set of allowed values.
     */
    private String     UserStatu;
    /**
     * An int that defaults to 0; this class gives it no fixed meaning.
     */
    private int     Flag;

    /**
     *
     总里程
     */
    private double Mileages;
    /**
     * 总油量
     */
    private double Oilcapacity;

    /**
     * 目前的温度
     */
    private double Temperature;

    /**
     * A boolean here, while PositionDataItem and UserInfoItem hold GpsValid as an int. Copying
     * between them needs a mapping such as 1 to true.
     */
    private boolean GpsValid;

    /**
     * An int record id that reads 0 until set.
     */
    private int RecId;


    public int getMobileID() {
        return MobileID;
    }

    public void setMobileID(int mobileID) {
        MobileID = mobileID;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public String getRecvTime() {
        return RecvTime;
    }

    public void setRecvTime(String recvTime) {
        RecvTime = recvTime;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public int getHead() {
        return Head;
    }

    public void setHead(int head) {
        Head = head;
    }

    public String getGpsState() {
        return GpsState;
    }

    public void setGpsState(String gpsState) {
        GpsState = gpsState;
    }

    public String getUserStatu() {
        return UserStatu;
    }

    public void setUserStatu(String userStatu) {
        UserStatu = userStatu;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public double getMileages() {
        return Mileages;
    }

    public void setMileages(double mileages) {
        Mileages = mileages;
    }

    public double getOilcapacity() {
        return Oilcapacity;
    }

    public void setOilcapacity(double oilcapacity) {
        Oilcapacity = oilcapacity;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    public boolean isGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(boolean gpsValid) {
        GpsValid = gpsValid;
    }

    public int getRecId() {
        return RecId;
    }

    public void setRecId(int recId) {
        RecId = recId;
    }
}
