/*
 * Ties one vehicle's map drawing to its data. The two MarkerOptions describe a number label and an
 * image, and the two Overlay fields hold what was placed on the map. cardata holds the
 * CarListsItem being shown, and clearAll tears all of this down in one call.
 */
package com.cyvetro.zgtgps.models.profile;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;

public class CarShowPositionItem {
    private Overlay carnumber_overlay;
    private Overlay carimage_overlay;
    private MarkerOptions carnumber;
    private MarkerOptions carimage;
    private CarListsItem cardata;

    /**
     * Removes each overlay from the map before dropping the reference, because once the field is
     * null that marker can no longer be taken off the map. The null checks make a second call do
     * nothing.
     */
    public void clearAll() {
        if(carnumber_overlay != null) {
            carnumber_overlay.remove();
            carnumber_overlay = null;
        }
        if(carimage_overlay != null) {
            carimage_overlay.remove();
            carimage_overlay = null;
        }
        carnumber = null;
        carimage = null;
        setCardata(null);
    }

    public MarkerOptions getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(MarkerOptions carnumber) {
        this.carnumber = carnumber;
    }

    public MarkerOptions getCarimage() {
        return carimage;
    }

    public void setCarimage(MarkerOptions carimage) {
        this.carimage = carimage;
    }

    public Overlay getCarnumber_overlay() {
        return carnumber_overlay;
    }

    public void setCarnumber_overlay(Overlay carnumber_overlay) {
        this.carnumber_overlay = carnumber_overlay;
    }

    public Overlay getCarimage_overlay() {
        return carimage_overlay;
    }

    public void setCarimage_overlay(Overlay carimage_overlay) {
        this.carimage_overlay = carimage_overlay;
    }

    public CarListsItem getCardata() {
        return cardata;
    }

    public void setCardata(CarListsItem cardata) {
        this.cardata = cardata;
    }
}
