/*
 * Holds a record number that starts at 0, plus a nested BaseResponse subclass that carries a list
 * of CarInfoItem.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class GetCarList    {
    /**
     * The explicit 0 matches Java's default for an int field.
     */
    private int   recno = 0;


    public int getRecno() {
        return recno;
    }

    public void setRecno(int recno) {
        this.recno = recno;
    }

    public static class Response extends BaseResponse {
        private List<CarInfoItem> carlist;

        public List<CarInfoItem> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarInfoItem> carlist) {
            this.carlist = carlist;
        }
    }

}
