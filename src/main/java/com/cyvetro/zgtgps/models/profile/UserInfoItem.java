/*
 * Plain record of one user's position and status: id, a Mobile_VehicleRegistration string, text
 * time stamps, coordinates, speed, heading, validity flag, status strings, mileage, fuel,
 * temperature and an address. Accessors copy values in and out with no checks.
 */
package com.cyvetro.zgtgps.models.profile;

public class UserInfoItem {
    private String UserId;
    /**
     * A single string field; the class does not split or validate it.
     */
    private String Mobile_VehicleRegistration;
    private String GpsTime;
    private String RecvTime;
    /**
     * Longitude and Latitude are unchecked doubles that read 0.0 until set.
     */
    private double Longitude;
    private double Latitude;

    private double Speed;
    /**
     * Heading is kept as an int; unlike PositionDataItem, this class keeps no float direction.
     */
    private int     Head;

    /**
     * An int, as in PositionDataItem, not the boolean used in GetCarGpsLogItem.
     */
    private int     GpsValid;
    private String GpsState;
    /**
     * Status text and an int flag, both stored as given with no fixed set of values.
     */
    private String     UserStatu;
    private int     Flag;

    /**
     * Mileage is a double, and this class fixes no unit for it.
     */
    private double Mileages;

    /**
     * 油量
     */
    private double Oilcapacity;

    /**
     * 温度
     */
    private double Temperature;

    /**
     * 地址
     */
    private String address;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMobile_VehicleRegistration() {
        return Mobile_VehicleRegistration;
    }

    /**
     * Stores the string unchanged and accepts null.
     */
    public void setMobile_VehicleRegistration(String mobile_VehicleRegistration) {
        Mobile_VehicleRegistration = mobile_VehicleRegistration;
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

    public int getGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(int gpsValid) {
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

    /**
     * Backed by the only lower-case field name in the class, so any mapping by field name uses
     * address, not Address.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
