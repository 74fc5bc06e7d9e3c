/*
 * Wraps one JSONObject to build an action's result from string pairs and render it as JSON text.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON text a Bixby action returns as its result. put takes no checked exception, as its
 * callers expect.
 */
public final class ResultJson {
    public final JSONObject json = new JSONObject();

    public final void put(String key, String value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            // Only a null key gets here.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final String toString() {
        // Compact JSON, e.g. {"result":"installed"} after put("result", "installed"); putting the
        // same key twice keeps only the last value.
        return this.json.toString();
    }
}
