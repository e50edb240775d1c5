package com.cyvetro.zgtgps.models.geocoderaddress;

/**
 * Reverse geocoding request to the app's own server. The coordinates are sent as strings.
 */
public class CommonAddressInfo {
    private String latitude;
    private String longitude;
    private String output;
    private String coordtype;
    private int showtype;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setCoordtype(String coordtype) {
        this.coordtype = coordtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    /**
     * result stays null when the reply has none.
     */
    public static class Response extends AddressBaseResponse {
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
