package unnamed;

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
        return 800 + 400 * difficulty.ordinal();
    }

    // Network messages.

    /** Reads one wire message; throws on bad JSON or an unknown type. */
    public static NetMessage parseMessage(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        String type = o.getString("type");
        switch (type) {
            case "move":
                return new MoveMessage(o.getString("uci"), o.getLong("clockMs"), o.getString("sessionId"), o.getInt("ply"));
            case "resign":
                return new ResignMessage(o.getString("sessionId"));
            case "draw":
                return new DrawMessage(o.isNull("accept") ? null : o.getBoolean("accept"), o.getString("sessionId"));
            case "chat":
                return new ChatMessage(o.getString("sessionId"), NetMessage.optText(o, "text"), NetMessage.optText(o, "attachment"));
            case "profile":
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
                return new KeepAliveMessage();
            case "flag":
                return new FlagMessage(o.getString("sessionId"), o.getBoolean("white"));
            default:
                throw new JSONException("unknown message type " + type);
        }
    }
}
