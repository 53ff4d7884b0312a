/*
 * Registers one default-network callback per process and turns its onAvailable and onLost calls
 * into NetworkChangeEvent posts on EventBus, true and false; init is synchronized and guarded by
 * watching, so repeat calls do nothing.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.greenrobot.eventbus.EventBus;

import network.NetworkChangeEvent;

/**
 * Watches the device's network once per process and posts a NetworkChangeEvent when it comes or goes.
 */
public class NetUtil {
    /**
     * Set only after registering, so a null context or a missing manager lets a later call try
     * again.
     */
    private static boolean watching;

    public static synchronized void init(Context context) {
        if (watching || context == null) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                EventBus.getDefault().post(new NetworkChangeEvent(true));
            }

            @Override
            public void onLost(Network network) {
                EventBus.getDefault().post(new NetworkChangeEvent(false));
            }
        });
        watching = true;
    }
}
