/*
 * Static slot where any class can keep a RongIM location callback.
 */
package com.minelin.union.utils;

import io.rong.imkit.RongIM;

public class Tool {
    public static RongIM.LocationProvider.LocationCallback mLastLocationCallback;
}
