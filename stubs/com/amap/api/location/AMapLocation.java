/*
 * Stand-in for the AMap location SDK (a device): one location result, a fix or an error.
 */
package com.amap.api.location;

public class AMapLocation {
    /** Error code of a successful fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** No location source (the "amap.location" setting is missing or malformed). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /** Neither location permission is granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String cityCode;
    private String adCode;
    private String aoiName;
    private String poiName;

    AMapLocation() {
    }

    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation();
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    /**
     * Parses "lat,lon,adcode,city,district,address"; the address may itself hold commas.
     * Returns null when the text is not of that form.
     */
    static AMapLocation parse(String setting) {
        String[] parts = setting.split(",", 6);
        if (parts.length < 6) {
            return null;
        }
        AMapLocation location = new AMapLocation();
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        location.adCode = parts[2].trim();
        location.city = parts[3].trim();
        location.district = parts[4].trim();
        location.address = parts[5].trim();
        // The country is fixed here whatever the coordinates, while the real SDK reports the
        // country of the fix.
        location.country = "中国";
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Province, street, street number, city code, AOI and POI are never set in this stub, so their
     * getters return null; the real SDK fills them from its address lookup.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    @Override
    public String toString() {
        if (errorCode != LOCATION_SUCCESS) {
            return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
        }
        return "AMapLocation{lat=" + latitude + ", lon=" + longitude + ", adCode=" + adCode
                + ", city=" + city + ", district=" + district + ", address=" + address + "}";
    }
}
