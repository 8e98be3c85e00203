package app.crypto;

import android.util.Base64;

import app.launcher.AppPreferences;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypt with the device's private key.
 */
public class DeviceKeyDecryptor {
    /**
     * Decrypt a string using the device's RSA private key.
     *
     * @param preferences persistent store
     * @param input string to decrypt
     * @return decoded value, an empty string on failure, or null when no key is stored
     */
    public static String decryptWithDeviceKey(final AppPreferences preferences, final String input) {
        String result = null;
        final String reference = preferences.sharedPreferences.getString("device_private_key", null);
        // No stored key returns null, distinct from the empty string returned for any decode or
        // decrypt failure.
        if (reference == null) {
            return null;
        }
        try {
            // The stored key is Base64 text of a PKCS#8 encoded RSA private key.
            final PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(reference.getBytes(), Base64.DEFAULT));
            final PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            // OAEP padding has to match the encrypting side, or doFinal throws.
            final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            final byte[] decoded = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
            // Decodes with the platform default charset, UTF-8 on Android.
            result = new String(decoded);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
