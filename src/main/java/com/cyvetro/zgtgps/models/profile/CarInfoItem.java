/*
 * Descriptive record for one vehicle: identifiers, type, SIM and serial numbers, contact and
 * driver names, and the customer it belongs to, with no position data. Every member is a plain
 * field with a getter and setter and no checks, so null strings and zero ints pass through
 * unchanged. CarListsItem repeats these fields and adds position and status readings.
 */
package com.cyvetro.zgtgps.models.profile;

public class CarInfoItem {
    /**
     * Integer car key, separate from the string Mobile_ID below; this class does not tie the two
     * together.
     */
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
    //联系人
    private String LinkMan1;
    //驾驶员
    private String Mobile_Driver;
    //客户名
    private String Mobile_Consumer_Name;
    private String CLZB;

    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        // Assigns without this. because Java names are case-sensitive: car_ID is the parameter and
        // Car_ID is the field.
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

    public String getCLZB() {
        return CLZB;
    }

    public void setCLZB(String CLZB) {
        // Here the parameter has the field's exact name, so this. is required; without it the
        // parameter would be assigned to itself.
        this.CLZB = CLZB;
    }
}
