package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game-wide helpers: ratings, the player's own profile and message parsing.
 */
public final class GameSupport {
    private GameSupport() {}

    // AI ratings.

    /** The rating of an AI level. */
    public static int ratingFor(Difficulty difficulty) {
        // Levels are 400 apart from 800: ordinal 0 gives 800, 1 gives 1200 and 2 gives 1600.
        return 800 + 400 * difficulty.ordinal();
    }

    // The player's rating and own profile, kept in prefs "profile_prefs".

    /** Elo update (K = 32) of the player's rating after a game scored 1, 0.5 or 0. */
    public static void recordResult(double score, int opponentRating) {
        android.content.SharedPreferences prefs = profilePrefs();
        if (prefs == null) return;
        // A player with no stored rating starts at 1200.
        int rating = prefs.getInt("rating", 1200);
        // Expected score: equal ratings give 0.5, and an opponent 400 points stronger gives 1 / (1
        // + 10), about 0.09.
        double expected = 1.0 / (1.0 + Math.pow(10.0, (opponentRating - rating) / 400.0));
        // Rounded to the nearest int. For example, a 1200 player beating a 1200 opponent gets 1200
        // + 32 * 0.5 = 1216.
        prefs.edit().putInt("rating", (int) Math.round(rating + 32.0 * (score - expected))).apply();
    }

    /** This player: an id made once and kept, name, avatar and picture (Base64 or null), rating. */
    public static PlayerProfile ownProfile() {
        android.content.SharedPreferences prefs = profilePrefs();
        // Without a context a default profile is returned and nothing is stored.
        if (prefs == null) return new PlayerProfile("", "Player", null, null, 1200, true);
        String id = prefs.getString("id", null);
        // The id is made on the first call and reused after that.
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new PlayerProfile(id, prefs.getString("name", "Player"), prefs.getString("avatar", null),
                prefs.getString("picture", null), prefs.getInt("rating", 1200), true);
    }

    /** The profile prefs, or null before the start set StatsStore.context. */
    static android.content.SharedPreferences profilePrefs() {
        android.content.Context context = StatsStore.context;
        return context != null ? context.getSharedPreferences("profile_prefs", Context.MODE_PRIVATE) : null;
    }

    // Network messages.

    /** Reads one wire message; throws on bad JSON or an unknown type. */
    public static NetMessage parseMessage(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        // A missing type throws JSONException, as an unknown type does.
        String type = o.getString("type");
        switch (type) {
            case "move":
                return new MoveMessage(o.getString("uci"), o.getLong("clockMs"), o.getString("sessionId"), o.getInt("ply"));
            case "resign":
                return new ResignMessage(o.getString("sessionId"));
            case "draw":
                // org.json isNull is true for a missing key as well as a JSON null, and either
                // gives a null Boolean.
                return new DrawMessage(o.isNull("accept") ? null : o.getBoolean("accept"), o.getString("sessionId"));
            case "chat":
                return new ChatMessage(o.getString("sessionId"), NetMessage.optText(o, "text"), NetMessage.optText(o, "attachment"));
            case "profile":
                // Fields read with optText are optional; every other field throws when missing.
                return new ProfileMessage(o.getString("id"), o.getString("name"), NetMessage.optText(o, "avatar"),
                        NetMessage.optText(o, "picture"), o.getInt("rating"), NetMessage.optText(o, "signingKey"),
                        NetMessage.optText(o, "signature"), o.getInt("protocolVersion"), NetMessage.optText(o, "exchangeKey"),
                        o.getInt("initialSeconds"), o.getInt("incrementSeconds"), o.getString("sessionId"));
            case "profile_image":
                return new ProfileImageMessage(NetMessage.optText(o, "avatar"), NetMessage.optText(o, "picture"), o.getString("sessionId"));
            case "leave":
                return new LeaveMessage(o.getString("sessionId"));
            case "rematch":
                return new RematchMessage(o.getString("action"), o.getString("sessionId"), o.getString("newId"));
            case "envelope":
                return new EnvelopeMessage(o.getInt("sequence"), o.getString("ciphertext"), NetMessage.optText(o, "mac"));
            case "keep_alive":
                // keep_alive carries no fields, not even a sessionId.
                return new KeepAliveMessage();
            case "flag":
                return new FlagMessage(o.getString("sessionId"), o.getBoolean("white"));
            default:
                throw new JSONException("unknown message type " + type);
        }
    }
}
