package unnamed;

/**
 * The player's avatar and picture (Base64 text), either may be null.
 */
public final class ProfileImageMessage extends NetMessage {
    public final String avatar;
    public final String picture;
    public final String sessionId;

    public ProfileImageMessage(String avatar, String picture, String sessionId) {
        this.avatar = avatar;
        this.picture = picture;
        this.sessionId = sessionId;
    }

    /** With the default mask of Kotlin's generated form: bit 0 leaves avatar null, bit 1 picture. */
    public ProfileImageMessage(String avatar, String picture, String sessionId, int defaults) {
        this((defaults & 1) != 0 ? null : avatar, (defaults & 2) != 0 ? null : picture, sessionId);
    }

    @Override
    public String toJson() {
        // Null avatar or picture are passed through to json as they are.
        return json("profile_image", "avatar", avatar, "picture", picture, "sessionId", sessionId);
    }
}
