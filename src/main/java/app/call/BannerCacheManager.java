/*
 * Downloads an image over HTTP on a new background thread and hands the decoded Bitmap to a
 * callback. loadAsync starts one thread per call, and downloadBitmap performs the request and
 * decodes through BitmapDecoder.decodeStreamSafely. The callback runs on that background thread
 * and fires only for a 200 response whose body decodes; another status, a decoding failure or an
 * IOException reports nothing.
 */
package app.call;

import android.graphics.Bitmap;

import com.jaltavel.baselibrary.callback.CallbackBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.common.Logger;

public class BannerCacheManager {
    private static volatile BannerCacheManager instance;
    private BannerCacheManager() {

    }
    private void downloadBitmap(String url, CallbackBitmap callback) {
        URLConnection connection = null;
        InputStream inputStream = null;

        try {
            connection = new URL(url).openConnection();
            HttpURLConnection httpUrlConnection = (HttpURLConnection) connection;
            connection.connect();
            int state = httpUrlConnection.getResponseCode();
            if (state == HttpURLConnection.HTTP_OK) {
                Logger.d("BannerCacheManger_下载成功："+url );
                inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapDecoder.decodeStreamSafely(inputStream);
                if (bitmap != null) {
                    Logger.d("BannerCacheManger_下载成功：缓存");

                    if (callback != null) {
                        Logger.d("BannerCacheManger_下载成功：回调");
                        callback.onBack(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // readAllBytes closes the stream after a full read; this close covers the path where
        // reading threw before reaching that point, or where it was never started.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static BannerCacheManager getInstance() {
        if (instance == null) {
            synchronized (BannerCacheManager.class) {
                if (instance == null) {
                    instance = new BannerCacheManager();
                }
            }
        }
        return instance;
    }
    public void loadAsync(String url, CallbackBitmap callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadBitmap(url,callback);
            }
        }).start();
    }
}
