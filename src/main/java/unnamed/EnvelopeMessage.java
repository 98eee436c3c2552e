package unnamed;

/**
 * An encrypted message: its sequence number, Base64 of IV, ciphertext and GCM tag, and the MAC
 * over sender mark, sequence and ciphertext.
 */
public final class EnvelopeMessage extends NetMessage {
    /**
     * Sent in the clear, beside the encrypted payload.
     */
    public final int sequence;
    public final String ciphertext;
    public final String mac;

    public EnvelopeMessage(int sequence, String ciphertext, String mac) {
        this.sequence = sequence;
        this.ciphertext = ciphertext;
        this.mac = mac;
    }

    @Override
    public String toJson() {
        return json("envelope", "sequence", sequence, "ciphertext", ciphertext, "mac", mac);
    }
}
