/*
 * Version-check exchange. The outer class carries the client's mobile type, its current version
 * and its current system version. The nested Response returns an update decision with paths, a
 * config version, a header colour, a push registration status and a data pull interval. All
 * members are plain fields with getters and setters and no checks or conversions.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

public class CheckVersion {
    /**
     * An int code; this class gives it no fixed set of values.
     */
    private int mobiletype;
    private String curversion;
    private String cursystemversion;

    public int getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(int mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getCurversion() {
        return curversion;
    }

    public void setCurversion(String curversion) {
        this.curversion = curversion;
    }

    public String getCursystemversion() {
        return cursystemversion;
    }

    public void setCursystemversion(String cursystemversion) {
        this.cursystemversion = cursystemversion;
    }

    /**
     * Extends BaseResponse, so any shared status fields come from there; unset ints read 0 and
     * unset strings read null.
     */
    public static class Response extends BaseResponse {
        /**
         * needupdate and updatetype are ints whose codes are interpreted by callers, not here.
         */
        private int needupdate;
        private String version;
        /**
         * updateurl, rooturl and the path fields are plain strings; nothing here checks that they
         * form valid URLs.
         */
        private String updateurl;
        private int updatetype;
        private String rooturl;
        private String rootpathurl;
        private String configversion;
        private String mydatapathurl;
        private String morepathurl;
        /**
         * Kept as a raw string; no colour parsing is done here.
         */
        private String headercolor;
        private String pushregstatus;
        /**
         * Kept as a string, not a number, so a caller that needs a numeric value must parse it and
         * handle a null or malformed entry.
         */
        private String pulldatainterval;

        public int getNeedupdate() {
            return needupdate;
        }

        public void setNeedupdate(int needupdate) {
            this.needupdate = needupdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public void setUpdateurl(String updateurl) {
            this.updateurl = updateurl;
        }

        public int getUpdatetype() {
            return updatetype;
        }

        public void setUpdatetype(int updatetype) {
            this.updatetype = updatetype;
        }

        public String getRooturl() {
            return rooturl;
        }

        public void setRooturl(String rooturl) {
            this.rooturl = rooturl;
        }

        public String getRootpathurl() {
            return rootpathurl;
        }

        public void setRootpathurl(String rootpathurl) {
            this.rootpathurl = rootpathurl;
        }

        public String getConfigversion() {
            return configversion;
        }

        public void setConfigversion(String configversion) {
            this.configversion = configversion;
        }

        public String getMydatapathurl() {
            return mydatapathurl;
        }

        public void setMydatapathurl(String mydatapathurl) {
            this.mydatapathurl = mydatapathurl;
        }

        public String getMorepathurl() {
            return morepathurl;
        }

        public void setMorepathurl(String morepathurl) {
            this.morepathurl = morepathurl;
        }

        public String getHeadercolor() {
            return headercolor;
        }

        public void setHeadercolor(String headercolor) {
            this.headercolor = headercolor;
        }

        public String getPushregstatus() {
            return pushregstatus;
        }

        public void setPushregstatus(String pushregstatus) {
            this.pushregstatus = pushregstatus;
        }

        public String getPulldatainterval() {
            return pulldatainterval;
        }

        public void setPulldatainterval(String pulldatainterval) {
            this.pulldatainterval = pulldatainterval;
        }
    }
}
