/*
 * Full per-vehicle record for list display: the identifying fields also found in CarInfoItem, plus
 * position, speed, heading, GPS and user status, mileage, fuel and temperature readings, times,
 * address and an IsChanged flag. Besides getters and setters it offers clone(), which copies the
 * object field by field through Object.clone. Every field is a primitive or an immutable String,
 * so a copy can be changed through its setters without affecting the original.
 */
package com.cyvetro.zgtgps.models.profile;

public class CarListsItem implements Cloneable {
    //车ID
    private int Car_ID;
    //车牌号
    private String Mobile_VehicleRegistration;
    private int Mobile_Consumer_ID;
    //车ID
    private String Mobile_ID;
    //车类型
    private int Mobile_Type;
    //SIM卡号
    private String Mobile_Sim;
    //机器序列号
    private String Mobile_SN;
    //网络参数
    private String NetParameter;
    //经度
    private double Longitude;
    //纬度
    private double Latitude;
    //速度
    private double Speed;
    //方向角度
    private int Head;
    //GPS有效
    private int GpsValid;
    //GPS状态
    private String GpsState;
    //用户状态
    private String UserStatu;
    //标志
    private int Flag;
    //里程
    private double Mileages;
    //油箱容量
    private double Oilcapacity;
    //温度
    private double Temperature;
    private int Monitor_Status;
    private String UserId;
    /**
     * GpsTime and RecvTime are plain strings; nothing here parses or compares them as times.
     */
    private String GpsTime;
    private String RecvTime;
    private String Address;
    private String Operation_Status;
    //联系人
    private String LinkMan1;
    //驾驶员
    private String Mobile_Driver;
    //客户名
    private String Mobile_Consumer_Name;
    //系统地址
    private String SystemAddress;

    /**
     * Starts false for every new item. clone() copies its current value, so a copy of a changed
     * item is also marked changed until setIsChanged is called on it.
     */
    private boolean IsChanged = false;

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

    /**
     * Plain assignment works because the parameter differs from the field only in case.
     */
    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public String getMobile_VehicleRegistration() {
        return Mobile_VehicleRegistration;
    }

    public void setMobile_VehicleRegistration(String mobile_VehicleRegistration) {
        Mobile_VehicleRegistration = mobile_VehicleRegistration;
    }

    public int getMobile_Consumer_ID() {
        return Mobile_Consumer_ID;
    }

    public void setMobile_Consumer_ID(int mobile_Consumer_ID) {
        Mobile_Consumer_ID = mobile_Consumer_ID;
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
     * The covariant return type lets callers get a CarListsItem without a cast. The copy is
     * shallow, but with only primitives and Strings as fields no state is shared in a way a setter
     * could reach.
     */
    @Override
    public CarListsItem clone() {
        try {
            return (CarListsItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws CloneNotSupportedException only for classes that do not
            // implement Cloneable. This class does implement it, so the checked exception is only
            // wrapped, which keeps it out of the method signature.
            throw new RuntimeException(e); // won't happen
        }
    }

    public boolean isChanged() {
        return IsChanged;
    }

    /**
     * Nothing in this class sets the flag to true; callers decide when an item counts as changed
     * and must reset it themselves.
     */
    public void setIsChanged(boolean isChanged) {
        IsChanged = isChanged;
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

    public String getOperation_Status() {
        return Operation_Status;
    }

    public void setOperation_Status(String operation_Status) {
        Operation_Status = operation_Status;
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

    public String getMobile_Consumer_Name() {
        return Mobile_Consumer_Name;
    }

    public void setMobile_Consumer_Name(String mobile_Consumer_Name) {
        Mobile_Consumer_Name = mobile_Consumer_Name;
    }

    public String getSystemAddress() {
        return SystemAddress;
    }

    public void setSystemAddress(String systemAddress) {
        SystemAddress = systemAddress;
    }
}
