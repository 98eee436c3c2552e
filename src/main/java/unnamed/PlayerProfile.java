package unnamed;

/**
 * A player as shown in a game: id, name, avatar and picture (Base64 text or null), rating and
 * whether the profile's signature was checked.
 */
public final class PlayerProfile {
    public final String id;
    public final String name;
    public final String avatar;
    public final String picture;
    public final int rating;
    public final boolean verified;

    /**
     * Stores the values as passed; a null avatar or picture stays null.
     */
    public PlayerProfile(String id, String name, String avatar, String picture, int rating, boolean verified) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.picture = picture;
        this.rating = rating;
        this.verified = verified;
    }
}
