/*
 * Public fields tagged with b_2 names hold country, city, coordinates, timezone, ISP and currency
 * values; the class has no methods.
 */
package com.valtatec.app.model;

import xb.b_2;

public class IpAPI {

    @b_2("status")
    public String status;
    @b_2("country")
    public String country;
    @b_2("countryCode")
    public String countryCode;
    @b_2("city")
    public String city;
    /**
     * Float coordinates default to 0.0 when unset, which looks the same as a real zero latitude or
     * longitude.
     */
    @b_2("lat")
    public float lat;
    @b_2("lon")
    public float lon;
    @b_2("timezone")
    public String timezone;
    @b_2("isp")
    public String isp;
    @b_2("query")
    public String query;

    @b_2("currency")
    public String currency;

}
