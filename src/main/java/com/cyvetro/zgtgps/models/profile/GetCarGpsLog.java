package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

/**
 * GPS log query of one car. starttime and endtime are UTC times as yyyyMMddHHmmss; every field is
 * a string because all of them go into the URL path.
 */
public class GetCarGpsLog {
    private String carid;
    private String flag;
    private String starttime;
    private String endtime;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * cargpsloglist stays null until set, so check it before use.
     */
    public static class Response extends BaseResponse {
        private List<GetCarGpsLogItem> cargpsloglist;

        public List<GetCarGpsLogItem> getCargpsloglist() {
            return cargpsloglist;
        }
    }
}
