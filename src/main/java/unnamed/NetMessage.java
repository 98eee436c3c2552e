package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message between two players' devices. On the wire each is one JSON object whose "type" names
 * the kind; the other keys are the message's field names.
 */
public abstract class NetMessage {

    public abstract String toJson();

    /** A JSON object of the given type with the fields given as name, value pairs; null values are left out. */
    protected static String json(String type, Object... fields) {
        try {
            JSONObject object = new JSONObject().put("type", type);
            // Fields come in name, value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < fields.length; i += 2) {
                // org.json's put with a null value removes the key, which is how null fields are
                // left out.
                object.put((String) fields[i], fields[i + 1]);
            }
            return object.toString();
        } catch (JSONException e) {
            // Made unchecked, so callers of toJson need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** The text under key, or null when it is missing or JSON null. */
    static String optText(JSONObject object, String key) throws JSONException {
        return object.isNull(key) ? null : object.getString(key);
    }
}
