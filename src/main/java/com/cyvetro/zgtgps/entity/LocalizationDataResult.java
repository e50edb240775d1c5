/*
 * Extends BaseResponse with a text table keyed by string, a language string, a version string and
 * a needupdate flag, all set and read without checks. The map is kept by reference, so whatever
 * Map implementation the setter receives is exactly what getLocalizationdata returns.
 */
package com.cyvetro.zgtgps.entity;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.Map;

public class LocalizationDataResult extends BaseResponse {

    private Map<String,String> localizationdata;
    private String locallanguage;
    private String localversion;
    private boolean needupdate;

    public Map<String,String> getLocalizationdata() {
        return localizationdata;
    }

    public void setLocalizationdata(Map<String,String> localizationdata) {
        this.localizationdata = localizationdata;
    }

    public String getLocallanguage() {
        return locallanguage;
    }

    public void setLocallanguage(String locallanguage) {
        this.locallanguage = locallanguage;
    }

    public String getLocalversion() {
        return localversion;
    }

    public void setLocalversion(String localversion) {
        this.localversion = localversion;
    }

    public boolean isNeedupdate() {
        return needupdate;
    }

    public void setNeedupdate(boolean needupdate) {
        this.needupdate = needupdate;
    }
}
