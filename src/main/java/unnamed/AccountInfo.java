package unnamed;

import android.content.SharedPreferences;

/**
 * The player's own profile as the account screen edits it: name, avatar and picture, both Base64
 * JPEG or null, and rating; kept in prefs "profile_prefs", where GameSupport.ownProfile() reads it.
 */
public final class AccountInfo {
    /**
     * Immutable; with() and named() return changed copies.
     */
    public final String name;
    public final String avatar;
    public final String picture;
    public final int rating;

    public AccountInfo(String name, String avatar, String picture, int rating) {
        this.name = name;
        this.avatar = avatar;
        this.picture = picture;
        this.rating = rating;
    }

    public static AccountInfo load() {
        PlayerProfile own = GameSupport.ownProfile();
        return new AccountInfo(own.name, own.avatar, own.picture, own.rating);
    }

    public AccountInfo with(String avatar, String picture) {
        return new AccountInfo(name, avatar, picture, rating);
    }

    public AccountInfo named(String newName) {
        return new AccountInfo(newName, avatar, picture, rating);
    }

    public void save() {
        SharedPreferences prefs = GameSupport.profilePrefs();
        // Without profile prefs nothing is saved.
        if (prefs == null) return;
        // rating is not written. A null avatar or picture passed to putString removes that key.
        prefs.edit()
                .putString("name", name).putString("avatar", avatar).putString("picture", picture).apply();
    }
}
