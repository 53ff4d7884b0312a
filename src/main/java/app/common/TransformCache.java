/*
 * Memoizes Glide RequestOptions that apply a RoundedCornersTransform, keyed by style and corner
 * size, so repeated requests reuse one options object for each combination.
 */
package app.common;

import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

public abstract class TransformCache {

    private static final HashMap transformCache = new HashMap();

    protected static RequestOptions getTransform(ImageStyle style, int size) {
        // The key joins the enum name and the size; for example, TOP with 8 gives "TOP_8".
        String key = style + "_" + size;
        if (transformCache.containsKey(key)) {
            RequestOptions cacheTransformation = (RequestOptions) transformCache.get(key);
            if (cacheTransformation != null) {
                return cacheTransformation;
            }
        }
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions options = requestOptions.transform(new RoundedCornersTransform(style, size));
        transformCache.put(key, options);
        return options;

    }


}
