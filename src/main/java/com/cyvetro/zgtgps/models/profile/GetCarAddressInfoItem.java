/*
 * Plain record of one car position with its address, command text, data source and destination,
 * and ordering numbers; it only stores values and checks none of them.
 */
package com.cyvetro.zgtgps.models.profile;

public class GetCarAddressInfoItem {

    /**
     * The field names are capitalised, so any mapping by field name, such as Gson's default, reads
     * keys spelled exactly this way.
     */
    private int     Car_ID;
    /**
     * Kept as text; nothing here parses or checks the time format.
     */
    private String GpsTime;
    private double Longitude;
    private double Latitude;
    /**
     * An int here, while GetCarGpsLogItem holds a field of the same name as a boolean, so values
     * need converting when moved between the two classes.
     */
    private int     GpsValid;
    private String Address;
    private String CommandStr;
    private String Data_Source;
    private String Data_Destination;
    /**
     * An enum reference that stays null unless set, unlike the primitive fields, which default to
     * zero.
     */
    private CarMarkerType SourceType;
    /**
     * Both ItemPosition and RecNo start at 0, so an unset position or record number cannot be told
     * apart from a real 0.
     */
    private int ItemPosition;
    private int RecNo;


    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        this.Car_ID = car_ID;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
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

    public int getGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(int gpsValid) {
        GpsValid = gpsValid;
    }

    public String getData_Source() {
        return Data_Source;
    }

    public void setData_Source(String data_Source) {
        Data_Source = data_Source;
    }

    public String getData_Destination() {
        return Data_Destination;
    }

    public void setData_Destination(String data_Destination) {
        Data_Destination = data_Destination;
    }

    public CarMarkerType getSourceType() {
        return SourceType;
    }

    public void setSourceType(CarMarkerType sourceType) {
        SourceType = sourceType;
    }

    public int getItemPosition() {
        return ItemPosition;
    }

    public void setItemPosition(int itemPosition) {
        ItemPosition = itemPosition;
    }

    public int getRecNo() {
        return RecNo;
    }

    public void setRecNo(int recNo) {
        RecNo = recNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCommandStr() {
        return CommandStr;
    }

    public void setCommandStr(String commandStr) {
        CommandStr = commandStr;
    }
}
