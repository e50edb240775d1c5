package com.cyvetro.zgtgps.models.geocoderaddress;

/**
 * Query values of the Baidu reverse geocoder (they go into the URL, not into a body). location is
 * "latitude,longitude".
 */
public class BaiduAddressInfo {
    private String ak;
    private String location;
    private String output;
    private String coordtype;
    private int pois;

    public String getAK() {
        return ak;
    }

    public void setAK(String ak) {
        this.ak = ak;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOutPut() {
        return output;
    }

    public void setOutPut(String output) {
        this.output = output;
    }

    public String getCoordType() {
        return coordtype;
    }

    public void setCoordType(String coordtype) {
        this.coordtype = coordtype;
    }

    public int getPois() {
        return pois;
    }

    public void setPois(int pois) {
        this.pois = pois;
    }

    /**
     * result stays null when the reply has none, as in Baidu's error replies.
     */
    public static class Response extends BaiduBaseResponse {
        private Result result;

        public Result getResult() {
            return result;
        }

        public static class Result {
            private String formatted_address;

            public String getFormatted_address() {
                return formatted_address;
            }
        }
    }
}
