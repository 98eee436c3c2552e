package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The keys of one game connection and its replay state. The AES key (for AES/GCM) and the MAC key
 * (for HMAC-SHA256) are derived from the ECDH secret with HKDF-SHA256 under distinct labels, so
 * both peers get the same keys.
 */
public final class SecureChannel {
    public final Lazy<byte[]> aesKey;
    private final Lazy<byte[]> macKey;
    /** Sequence numbers taken within the replay window. */
    public final TreeSet<Integer> receivedWindow = new TreeSet<>();
    public int highestReceived;
    public int sendCounter;

    public SecureChannel(byte[] sharedSecret) {
        byte[] prk = hmac(new byte[32], sharedSecret);
        aesKey = LazyKt.lazy(() -> expand(prk, "chess aes key"));
        macKey = LazyKt.lazy(() -> expand(prk, "chess mac key"));
    }

    /** Base64 of HMAC-SHA256 over the UTF-8 text under the MAC key; null on failure. */
    public String mac(String text) {
        try {
            return Base64.encodeToString(hmac(macKey.getValue(), text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Opens what the sender built as Base64 of a 12-byte IV followed by the AES/GCM ciphertext and
     * its 128-bit tag; null when the text is malformed or the tag does not match.
     */
    public String decrypt(String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.NO_WRAP);
            if (data.length < 12 + 16) return null;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getValue(), "AES"),
                    new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** HKDF-Expand to one 32-byte block. */
    private static byte[] expand(byte[] prk, String label) {
        byte[] info = (label + "\u0001").getBytes(StandardCharsets.UTF_8);
        return hmac(prk, info);
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
