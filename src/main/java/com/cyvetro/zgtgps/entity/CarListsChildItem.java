/*
 * Holds one car list entry as a mutable bean. It covers identifiers and contact text, device and
 * SIM fields, a timed position with coordinates, speed and heading, and status, mileage, fuel and
 * temperature readings. Every field has a getter and a setter that read or write it directly, with
 * no validation, conversion or copying, so an instance carries exactly what its last caller
 * stored. Numeric fields start at zero and text fields at null until they are set, so an unfilled
 * entry is not told apart from one that really holds zero.
 */
package com.cyvetro.zgtgps.entity;

public class CarListsChildItem {
    /**
     * Car_ID and Mobile_Consumer_ID are ints, while Mobile_ID and UserId are strings, so
     * identifiers from different sources are kept in different forms and are never compared or
     * converted here.
     */
    private int Car_ID;
    private String Mobile_VehicleRegistration;
    private String LinkMan1;
    private String Mobile_Driver;
    private int Mobile_Consumer_ID;
    private String Mobile_Consumer_Name;
    private String Mobile_ID;
    private int Mobile_Type;
    private String Mobile_Sim;
    private String Mobile_SN;
    private String NetParameter;
    /**
     * GpsTime and RecvTime are kept as raw strings; nothing here parses or orders them, so their
     * format is whatever the producer supplied.
     */
    private String GpsTime;
    private String RecvTime;
    /**
     * Longitude and Latitude are plain doubles with no range check, so an entry whose position was
     * never set reads as 0.0, 0.0 rather than as missing.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Speed is a double, but Head is an int, so any fractional heading a producer has is truncated
     * before it reaches this object.
     */
    private double Speed;
    private int Head;
    /**
     * GpsValid is an int rather than a boolean; no set of allowed values is enforced here, and it
     * reads 0 until set.
     */
    private int GpsValid;
    private String GpsState;
    private String UserStatu;
    private String Address;
    private String SystemAddress;
    /**
     * Flag, ChangedTime and Monitor_Status are ints with no range check; each reads 0 until a
     * setter is called.
     */
    private int Flag;
    /**
     * Mileages, Oilcapacity and Temperature default to 0.0, and this class does not tell a real
     * zero reading from one never supplied.
     */
    private double Mileages;
    private double Oilcapacity;
    private double Temperature;
    private int ChangedTime;
    private int Monitor_Status;
    private String UserId;
    private String Operation_Status;
    /**
     * IsChanged is the only field given an initial value; false matches the Java default, so a new
     * instance starts unmarked.
     */
    private boolean IsChanged=false;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getMonitor_Status() {
        return Monitor_Status;
    }

    public void setMonitor_Status(int monitor_Status) {
        Monitor_Status = monitor_Status;
    }

    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public String getMobile_VehicleRegistration() {
        return Mobile_VehicleRegistration;
    }

    public void setMobile_VehicleRegistration(String mobile_VehicleRegistration) {
        Mobile_VehicleRegistration = mobile_VehicleRegistration;
    }

    public String getLinkMan1() {
        return LinkMan1;
    }

    public void setLinkMan1(String linkMan1) {
        LinkMan1 = linkMan1;
    }

    public String getMobile_Driver() {
        return Mobile_Driver;
    }

    public void setMobile_Driver(String mobile_Driver) {
        Mobile_Driver = mobile_Driver;
    }

    public int getMobile_Consumer_ID() {
        return Mobile_Consumer_ID;
    }

    public void setMobile_Consumer_ID(int mobile_Consumer_ID) {
        Mobile_Consumer_ID = mobile_Consumer_ID;
    }

    public String getMobile_Consumer_Name() {
        return Mobile_Consumer_Name;
    }

    public void setMobile_Consumer_Name(String mobile_Consumer_Name) {
        Mobile_Consumer_Name = mobile_Consumer_Name;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public int getMobile_Type() {
        return Mobile_Type;
    }

    public void setMobile_Type(int mobile_Type) {
        Mobile_Type = mobile_Type;
    }

    public String getMobile_Sim() {
        return Mobile_Sim;
    }

    public void setMobile_Sim(String mobile_Sim) {
        Mobile_Sim = mobile_Sim;
    }

    public String getMobile_SN() {
        return Mobile_SN;
    }

    public void setMobile_SN(String mobile_SN) {
        Mobile_SN = mobile_SN;
    }

    public String getNetParameter() {
        return NetParameter;
    }

    public void setNetParameter(String netParameter) {
        NetParameter = netParameter;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOperation_Status() {
        return Operation_Status;
    }

    public void setOperation_Status(String operation_Status) {
        Operation_Status = operation_Status;
    }

    public int getChangedTime() {
        return ChangedTime;
    }

    public void setChangedTime(int changedTime) {
        ChangedTime = changedTime;
    }

    /**
     * Returns the flag last stored through setIsChanged, or false for a new instance.
     */
    public boolean isChanged() {
        return IsChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.IsChanged = isChanged;
    }

    public String getSystemAddress() {
        return SystemAddress;
    }

    public void setSystemAddress(String systemAddress) {
        SystemAddress = systemAddress;
    }
}
