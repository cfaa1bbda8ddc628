// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). There is no positioning
// here: a started client reports the place set with setDefaultLocation (by default Tian'anmen,
// Beijing, in bd09ll, as a network fix, locType 161) to its listeners on the main thread, once at
// start and then every scan span (when it is at least 1000 ms) until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static volatile BDLocation defaultLocation = beijing();

    private static BDLocation beijing() {
        BDLocation l = new BDLocation();
        l.setLatitude(39.915119);
        l.setLongitude(116.403963);
        l.setRadius(40f);
        l.setLocType(161);
        l.setLocationWhere(1);
        l.setCountry("中国");
        l.setCountryCode("0");
        l.setProvince("北京市");
        l.setCity("北京市");
        l.setCityCode("131");
        l.setDistrict("东城区");
        l.setAdCode("110101");
        l.setAddrStr("中国北京市东城区东长安街");
        l.setLocationDescribe("在天安门附近");
        return l;
    }

    /** The place every client reports from now on (a copy is kept); null brings back the default. */
    public static void setDefaultLocation(BDLocation location) {
        defaultLocation = location == null ? beijing() : new BDLocation(location);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = new BDLocation(defaultLocation);
            if (!option.needAddress) {
                fix.clearAddress();
            }
            if (!option.needLocationDescribe) {
                fix.setLocationDescribe(null);
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation(fix));
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the SDK's client, which needs it to run its
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }
}
