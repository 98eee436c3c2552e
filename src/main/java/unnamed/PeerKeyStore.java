package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signing keys pinned for players met, under "pk:&lt;player id&gt;" in private preferences.
 */
public final class PeerKeyStore {
    public final SharedPreferences prefs;

    public PeerKeyStore(Context context) {
        prefs = context.getSharedPreferences("peer_keys", Context.MODE_PRIVATE);
    }

    /**
     * The text a profile's signature covers, the same on both sides: "profile", then each field
     * as its length, ':' and the text, or "-" when null, separated by '|'.
     */
    public static String canonicalProfile(String id, String name, int rating, String avatar, String picture, String exchangeKey) {
        // For ("p1", "x", 1200, null, null, "k") the text is "profile|2:p1|1:x|4:1200|-|-|1:k".
        StringBuilder text = new StringBuilder("profile");
        for (String field : new String[] {id, name, Integer.toString(rating), avatar, picture, exchangeKey}) {
            text.append('|');
            if (field == null) {
                text.append('-');
            } else {
                // The length prefix keeps a '|' inside a field from shifting the others; an empty
                // text gives "0:", not "-".
                text.append(field.length()).append(':').append(field);
            }
        }
        return text.toString();
    }
}
