/*
 * Pairs an integer Car_ID with a CarPositionItem; the setters assign directly because the
 * parameter names differ from the field names only in case.
 */
package com.cyvetro.zgtgps.models.profile;

public class ActiveCarInfoItem {
    private int Car_ID;
    private CarPositionItem Car_Position;

    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public CarPositionItem getCar_Position() {
        return Car_Position;
    }

    public void setCar_Position(CarPositionItem car_Position) {
        Car_Position = car_Position;
    }
}
