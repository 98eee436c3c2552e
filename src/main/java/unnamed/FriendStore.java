package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored record of players met: one JSON entry per player id in private preferences. Nothing
 * is stored before the start sets StatsStore.context.
 */
public final class FriendStore {

    private FriendStore() {}

    /**
     * Stores the player's profile and returns the record: a null image keeps the stored one, the
     * favourite mark is kept and lastSeen becomes now.
     */
    public static synchronized Friend merge(String id, String name, int rating, String avatar, String picture) {
        // Read and write happen under the class lock, so two merges of one id cannot lose the
        // stored images or the favourite mark.
        Friend old = get(id);
        Friend merged = new Friend(id, name, rating,
                avatar != null ? avatar : old != null ? old.avatar : null,
                picture != null ? picture : old != null ? old.picture : null,
                System.currentTimeMillis(), old != null && old.favourite);
        put(merged);
        return merged;
    }

    /** Every stored player, the most recently seen first. */
    public static synchronized List<Friend> all() {
        List<Friend> friends = new ArrayList<>();
        SharedPreferences prefs = prefs();
        // Before StatsStore.context is set, the list is empty.
        if (prefs == null) return friends;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every entry of "friends" is taken as a player id mapped to the JSON text written by
            // put.
            Friend friend = read(entry.getKey(), (String) entry.getValue());
            // Entries with unreadable JSON or a missing required field are skipped but not
            // removed.
            if (friend != null) friends.add(friend);
        }
        // Newest first. List.sort is stable, so ties keep the order that getAll gave.
        friends.sort((a, b) -> Long.compare(b.lastSeen, a.lastSeen));
        return friends;
    }

    /** Marks or unmarks a stored player as favourite. */
    public static synchronized void setFavourite(String id, boolean favourite) {
        Friend old = get(id);
        // An unknown id is ignored. lastSeen is kept, so toggling does not reorder the list.
        if (old != null) {
            put(new Friend(old.id, old.name, old.rating, old.avatar, old.picture, old.lastSeen, favourite));
        }
    }

    private static SharedPreferences prefs() {
        Context context = StatsStore.context;
        return context == null ? null : context.getSharedPreferences("friends", Context.MODE_PRIVATE);
    }

    private static Friend get(String id) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : read(id, prefs.getString(id, null));
    }

    private static Friend read(String id, String text) {
        if (text == null) return null;
        try {
            JSONObject o = new JSONObject(text);
            // name, rating, lastSeen and favourite are required. If one is missing, the record
            // reads as null.
            return new Friend(id, o.getString("name"), o.getInt("rating"), NetMessage.optText(o, "avatar"),
                    NetMessage.optText(o, "picture"), o.getLong("lastSeen"), o.getBoolean("favourite"));
        } catch (JSONException e) {
            return null;
        }
    }

    private static void put(Friend friend) {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        try {
            // JSONObject.put with a null value leaves no key, so an absent image is not written.
            JSONObject o = new JSONObject().put("name", friend.name).put("rating", friend.rating)
                    .put("avatar", friend.avatar).put("picture", friend.picture)
                    .put("lastSeen", friend.lastSeen).put("favourite", friend.favourite);
            // apply() writes to disk in the background, but the in-memory copy updates at once, so
            // a following get sees it.
            prefs.edit().putString(friend.id, o.toString()).apply();
        } catch (JSONException e) {
            // On failure the error is reported and the record is not stored.
            ErrorReporter.report(e);
        }
    }
}
