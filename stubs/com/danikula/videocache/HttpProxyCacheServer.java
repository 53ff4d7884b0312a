package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache is not served).
 * No local proxy: getProxyUrl answers the cached file's URI when the file is already in the cache
 * folder, else the original URL, as the library does when it can't proxy.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (url == null || fileNameGenerator == null) {
            return url;
        }
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, fileNameGenerator);
        }
    }
}
