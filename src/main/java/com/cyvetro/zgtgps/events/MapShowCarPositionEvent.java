/*
 * Pairs a car's string ID with an integer show type so the map can show that car; both are stored
 * unchecked and can be replaced through setters.
 */
package com.cyvetro.zgtgps.events;

/**
 * 显示车所在位置EVENT BUS
 */
public class MapShowCarPositionEvent {
    private String Car_ID;
    private int ShowType;

    public MapShowCarPositionEvent(String carid, int showtype)
    {
        this.Car_ID = carid;
        this.ShowType = showtype;
    }

    public String getCar_ID()
    {
        return Car_ID;
    }
    public void setCar_ID(String car_id)
    {
        Car_ID = car_id;
    }

    public int getShowType()
    {
        return ShowType;
    }
    public void setShowType(int showType)
    {
        ShowType = showType;
    }
}
