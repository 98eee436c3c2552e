package unnamed;

/**
 * A player met in a network game, as stored: profile, images (Base64 text or null), when last
 * seen (epoch ms) and whether the player marked them favourite.
 */
public final class Friend {
    public final String id;
    public final String name;
    public final int rating;
    /**
     * Base64 text or null. FriendStore.merge keeps the stored image when null arrives.
     */
    public final String avatar;
    public final String picture;
    /**
     * Epoch milliseconds. FriendStore.all sorts by this, newest first.
     */
    public final long lastSeen;
    public final boolean favourite;

    public Friend(String id, String name, int rating, String avatar, String picture, long lastSeen, boolean favourite) {
        this.id = id;
        this.name = name;
        this.rating = rating;
        this.avatar = avatar;
        this.picture = picture;
        this.lastSeen = lastSeen;
        this.favourite = favourite;
    }
}
