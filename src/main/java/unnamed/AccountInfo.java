package unnamed;

import android.content.SharedPreferences;

/**
 * The player's own profile as the account screen edits it: name, avatar (avatarName) and picture
 * (avatarImage), both Base64 JPEG or null, and rating; kept in prefs "profile_prefs", where
 * GameSupport.ownProfile() reads it.
 */
public final class AccountInfo {
    public final String name;
    public final String avatarName;
    public final String avatarImage;
    public final int rating;

    public AccountInfo(String name, String avatarName, String avatarImage, int rating) {
        this.name = name;
        this.avatarName = avatarName;
        this.avatarImage = avatarImage;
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
        return new AccountInfo(newName, avatarName, avatarImage, rating);
    }

    public void save() {
        SharedPreferences prefs = GameSupport.profilePrefs();
        if (prefs == null) return;
        prefs.edit()
                .putString("name", name).putString("avatar", avatarName).putString("picture", avatarImage).apply();
    }
}
