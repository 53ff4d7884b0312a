package zyxd.ycm.live.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.common.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a small text file (such as the domain list) on the calling thread.
 */
public class HttpDownloader {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /** The file's text, or null when it cannot be had (network error or a non-2xx answer). */
    public String downloadFiles(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Logger.info("下载失败：" + url + " " + e.getMessage());
            return null;
        }
    }
}
