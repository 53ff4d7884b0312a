/*
 * Names each cached video by the 32-hex-digit MD5 of its full URL plus the last path segment's
 * extension, so the same URL always maps to the same file; for example, ".../clip.mp4?t=1" gives
 * "<md5>.mp4".
 */
package app.common;

/** Names a cached video file after the MD5 of its URL, keeping the URL's extension. */
public class FileNameGenerator implements com.danikula.videocache.file.FileNameGenerator {
    @Override
    public String generate(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        String ext = "";
        // A dot at index 0, as in ".mp4", is not taken as an extension.
        if (path != null && path.lastIndexOf('.') > 0) {
            ext = path.substring(path.lastIndexOf('.'));
        }
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(url.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb + ext;
        } catch (java.security.NoSuchAlgorithmException e) {
            // Without MD5, the URL's hash code in hex names the file instead.
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }
}
