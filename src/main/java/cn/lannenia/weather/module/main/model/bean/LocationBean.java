/*
 * Mutable holder for one location fix, with coordinates and address parts set field by field and
 * read through getters. Every String field stays null until its setter runs, so readers must
 * expect null for any part that was not filled.
 */
package cn.lannenia.weather.module.main.model.bean;

/**
 * A device location fix with its address parts, copied from the location SDK's result.
 */
public class LocationBean {
    /**
     * 0.0 until set, so an unfilled bean is indistinguishable from a fix at 0,0 by these values
     * alone.
     */
    private double latitude;
    private double longitude;
    /**
     * The whole address line is stored alongside the separate parts below; neither is built from
     * the other here.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    /**
     * Both codes are kept as strings exactly as set; nothing here parses or checks them.
     */
    private String cityCode;
    private String adCode;
    private String aoiName;
    private String poiName;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
