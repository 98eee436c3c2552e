package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * The device's identity: a P-256 signing key pair made once and kept in the app's private
 * preferences. (The Android Keystore would keep the private key out of the app, but it does not
 * exist on Robolectric, where the app is run.) Its public key is the device id that peers pin.
 */
public final class DeviceInfo {
    /**
     * One instance, so the synchronized identity serialises every caller in the process.
     */
    public static final DeviceInfo instance = new DeviceInfo();

    /**
     * Clearing this file makes a new key pair, so the device id changes.
     */
    private static final String PREFS = "device_identity";

    private DeviceInfo() {}

    /** Base64 of the identity public key (X.509); null when no key could be made. */
    public String deviceId(Context context) {
        KeyPair pair = identity(context);
        return pair == null ? null : Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** Base64 of the SHA256withECDSA signature of the UTF-8 message; null on failure. */
    public String signWithDevice(Context context, String message) {
        KeyPair pair = identity(context);
        if (pair == null) return null;
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(pair.getPrivate());
            signature.update(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the stored key pair, making and storing one the first time. */
    private synchronized KeyPair identity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String publicKey = prefs.getString("public", null);
        String privateKey = prefs.getString("private", null);
        try {
            // If only one key is stored, a new pair is made and both are overwritten.
            if (publicKey != null && privateKey != null) {
                PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
                return new KeyPair(CryptoUtil.publicKey(publicKey), key);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            // secp256r1 is P-256, the curve the ECDH peer keys must share.
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            prefs.edit()
                    .putString("public", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .putString("private", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .apply();
            return pair;
        } catch (Exception e) {
            // A stored key that fails to parse gives null on every call; it is not replaced.
            return null;
        }
    }
}
