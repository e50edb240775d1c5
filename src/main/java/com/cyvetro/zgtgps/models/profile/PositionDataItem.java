/*
 * Plain record of one position report: device and user ids, record number, text time stamps,
 * coordinates with accuracy and coordinate type, speed, heading and direction, status strings,
 * mileage, fuel and temperature readings, a validity flag and an update time. Every accessor reads
 * or writes one field directly, with no checks or conversion.
 */
package com.cyvetro.zgtgps.models.profile;

public class PositionDataItem {
    /**
     * A string id kept apart from DeviceType and UserId; nothing here keeps the three consistent.
     */
    private String DeviceId;
    /**
     * 1:车机，2:手机
     */
    private int DeviceType;
    /**
     * 车机ID 或手机帐号
     */
    private String UserId;


    /**
     * 记录号
     */
    private int RecNo;
    /**
     * 定位的日期时间
     */
    private String GpsTime;
    /**
     * 接收到这批数据的时间
     */
    private String RecvTime;

    /**
     * 地理坐标
     */
    private double Longitude;
    /**
     * Paired with Longitude. An unset coordinate reads as 0.0, which cannot be told apart from a
     * real zero.
     */
    private double Latitude;

    /**
     * 定位精度
     */
    private float Radius;


    /**
     * 坐标的类型
     */
    private String CoorType;

    /**
     * 位置点的方式
     */
    private int LocType;

    /**
     * Stored as given; no unit or range is enforced.
     */
    private double Speed;
    /**
     * 方向角
     */
    private int     Head;

    /**
     * A float direction kept beside the int Head; the class never derives one from the other.
     */
    private float Direction;
    /**
     * 当前GPS 状态
     */
    private String GpsState;
    /**
     * Free text with no fixed set of values here.
     */
    private String     UserStatu;
    private int     Flag;

    /**
     * 总里程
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
     * 0-无效
     * 1-有效
     */
    private int GpsValid;

    /**
     * 更新时间
     */
    private String UpdateTime;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    /**
     * Accepts any int, not only the 1 and 2 listed on the field.
     */
    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Kept as text like the other time stamps, so nothing here orders or compares them.
     */
    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCoorType() {
        return CoorType;
    }

    public void setCoorType(String coorType) {
        CoorType = coorType;
    }

    public int getLocType() {
        return LocType;
    }

    public void setLocType(int locType) {
        LocType = locType;
    }

    public float getRadius() {
        return Radius;
    }

    /**
     * Stores the accuracy as given and does not reject zero or negative values.
     */
    public void setRadius(float radius) {
        Radius = radius;
    }

    public float getDirection() {
        return Direction;
    }

    public void setDirection(float direction) {
        Direction = direction;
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

    /**
     * Takes any int, and only 0 and 1 carry the meanings given on the field. For a value such as
     * 2, a test for == 1 and a test for != 0 disagree.
     */
    public  void setGpsValid(int gpsValid) {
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

    public int getRecNo() {
        return RecNo;
    }

    public void setRecNo(int recNo) {
        RecNo = recNo;
    }
}
