// Stand-in for the Baidu location SDK's BDLocation: one located position (only its city here).
package com.baidu.location;

public class BDLocation {
    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
