/*
 * Position and sensor snapshot for one vehicle, as embedded in ActiveCarInfoItem: coordinates,
 * speed, heading, GPS validity and state, user status, flag, mileage, fuel capacity, temperature,
 * times and address. Every member is a plain field with a getter and setter and no checks. It
 * overlaps CarListsItem but differs in types and names, so copying between them cannot be done
 * field by field by name alone.
 */
package com.cyvetro.zgtgps.models.profile;

public class CarPositionItem {
    //车ID
    private int MobileID;
    //经度
    private double Longitude;
    //纬度
    private double Latitude;
    //速度
    private double Speed;
    //方向角度
    private int Head;
    //GPS有效
    private boolean GpsValid;
    //GPS状态
    private String GpsState;
    //用户状态
    private String UserStatu;
    //标志
    private int Flag;
    //里程
    private double Mileages;
    //油箱容量
    private double OilCapacity;
    //温度
    private double Temperature;

    /**
     * Both times are kept as strings with no parsing.
     */
    private String GpsTime;
    private String RecvTime;

    private String Address;

    public int getMobileID() {
        return MobileID;
    }

    public void setMobileID(int mobileID) {
        MobileID = mobileID;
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

    public boolean isGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(boolean gpsValid) {
        GpsValid = gpsValid;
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

    public double getOilCapacity() {
        return OilCapacity;
    }

    public void setOilCapacity(double oilCapacity) {
        OilCapacity = oilCapacity;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
