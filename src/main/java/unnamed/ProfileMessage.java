package unnamed;

/**
 * The handshake: the player's profile, the device's signing key and its signature over
 * {@link PeerKeyStore#canonicalProfile}, the protocol version, the ephemeral key-agreement key
 * and, from the host, the time control and session id (a guest sends 0, 0 and "").
 */
public final class ProfileMessage extends NetMessage {
    public final String id;
    public final String name;
    public final String avatar;
    public final String picture;
    public final int rating;
    public final String signingKey;
    public final String signature;
    public final int protocolVersion;
    public final String exchangeKey;
    public final int initialSeconds;
    public final int incrementSeconds;
    public final String sessionId;

    /**
     * Fields are stored as passed. The signature covers PeerKeyStore.canonicalProfile, so changing
     * which profile fields are signed has to change that method on both peers too.
     */
    public ProfileMessage(String id, String name, String avatar, String picture, int rating,
                          String signingKey, String signature, int protocolVersion, String exchangeKey,
                          int initialSeconds, int incrementSeconds, String sessionId) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.picture = picture;
        this.rating = rating;
        this.signingKey = signingKey;
        this.signature = signature;
        this.protocolVersion = protocolVersion;
        this.exchangeKey = exchangeKey;
        this.initialSeconds = initialSeconds;
        this.incrementSeconds = incrementSeconds;
        this.sessionId = sessionId;
    }

    @Override
    public String toJson() {
        // The JSON keys equal the field names. A peer reads these names, so renaming one changes
        // the wire format.
        return json("profile", "id", id, "name", name, "avatar", avatar, "picture", picture,
                "rating", rating, "signingKey", signingKey, "signature", signature,
                "protocolVersion", protocolVersion, "exchangeKey", exchangeKey,
                "initialSeconds", initialSeconds, "incrementSeconds", incrementSeconds,
                "sessionId", sessionId);
    }
}
