package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Signature checks and key agreement over P-256 keys sent as Base64 of their X.509 encoding.
 */
public final class CryptoUtil {
    private CryptoUtil() {}

    /** True when signatureB64 is a valid SHA256withECDSA signature of the UTF-8 message. */
    public static boolean verify(String signingKeyB64, String message, String signatureB64) {
        // Any failure, from bad Base64 to a wrong key or malformed signature, gives false instead
        // of an exception.
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(publicKey(signingKeyB64));
            signature.update(message.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(signatureB64, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

    /** The ECDH secret of our key pair and the peer's public key; null when the key is unusable. */
    public static byte[] deriveSecret(KeyPair own, String peerKeyB64) {
        try {
            // A peer key on another curve fails in doPhase and gives null.
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(own.getPrivate());
            agreement.doPhase(publicKey(peerKeyB64), true);
            // For P-256 this is 32 bytes.
            return agreement.generateSecret();
        } catch (Exception e) {
            return null;
        }
    }

    static PublicKey publicKey(String base64) throws Exception {
        // Throws on bad Base64 or key bytes; callers must catch.
        return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }
}
