package common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the key's UTF-8 bytes cut or zero-padded to 16. The cipher text is
 * carried as URL-safe Base64 text bytes, so it can stand in a JSON string or a query value. Any
 * failure, or null input, gives null.
 */
public class CryptoUtils {

    private static SecretKeySpec keyOf(String key) {
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    public static byte[] encrypt(byte[] data, String key) {
        if (data == null || key == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return Base64.encode(cipher.doFinal(data), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, String key) {
        if (data == null || key == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            return cipher.doFinal(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (Exception e) {
            return null;
        }
    }
}
