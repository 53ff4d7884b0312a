package app.common;

import java.util.HashMap;

import l2.h_2;

public abstract class TransformCache {

    private static final HashMap transformCache = new HashMap();

    /**
     * Options are cached per style and size, with keys like "TOP_8", and reused for every later
     * request with the same pair.
     */
    protected static h_2 getTransform(ImageStyle style, int size) {
        String key = style + "_" + size;
        if (transformCache.containsKey(key)) {
            h_2 cacheTransformation = (h_2) transformCache.get(key);
            if (cacheTransformation != null) {
                return cacheTransformation;
            }
        }
        h_2 requestOptions = new h_2();
        h_2 options = (h_2) requestOptions.f0(new RoundedCornersTransform(style, size));
        transformCache.put(key, options);
        return options;

    }


}
