// Stand-in for the Baidu location SDK's LocationClient: once started it reports, on a worker thread, one location whose city is the System property "union.city" (nothing when unset).
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // One report and the thread ends, and the stored option is never read, whereas the Baidu
        // client keeps locating at the option's scan span while started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = System.getProperty("union.city");
                if (city == null || city.isEmpty()) {
                    return;
                }
                BDLocation location = new BDLocation(city);
                for (BDLocationListener listener : listeners) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        }, "LocationClient").start();
    }

    public void stop() {
        started = false;
    }
}
