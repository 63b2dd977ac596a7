// Stand-in for the game-center SDK, which no registry serves: a location; the address fields stay empty here.
package com.qtt.gcenter.sdk.entities;

public class GCGpsEntity {
    public double latitude;
    public double longitude;
    public float accuracy;
    public double altitude;
    public float speed;
    public float bearing;
    public String buildingId = "";
    public String floor = "";
    public String address = "";
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String streetNum = "";
    public String cityCode = "";
    public String adCode = "";
    public String poiName = "";
    public String aoiName = "";
    public int gpsStatus;
    public int locationType;
    public String locationDetail = "";
}
