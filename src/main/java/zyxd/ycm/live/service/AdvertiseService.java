/*
 * Downloads the picture from the advert URL extra on a background thread into one fixed file under
 * the app's image storage, replacing the previous picture. The URL and expiry are stored in
 * CacheData only after the whole file has been written. A failed download leaves the stored values
 * as they were, and the service stops itself for this start id either way.
 */
package zyxd.ycm.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.common.AppStorage;
import app.common.Logger;
import zyxd.ycm.live.data.CacheData;

/**
 * Downloads the splash advert picture (extra "advUrl") to the advert file; when it is there, the advert and its expiry
 * (extra "advExceptionTime") are kept for the splash page.
 */
public class AdvertiseService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("advUrl");
        String expireTime = intent == null ? null : intent.getStringExtra("advExceptionTime");
        if (url == null) {
            // With no URL there is nothing to do, so the service stops at once.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File file = new File(AppStorage.Companion.getInstance().getPathFile2(AppStorage.StorageDir.images) + "/yidui_splash/advertise.jpg");
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                CacheData.INSTANCE.setAdvertisePictureUrl(url);
                CacheData.INSTANCE.setAdvertiseExpirationTime(expireTime);
            } catch (Exception e) {
                Logger.info("AdvertiseService", "下载广告图失败：" + e);
            }
            // Runs after success and after failure alike, ending this start once the thread is
            // done.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
