/*
 * Debug-logs one key and value under a fixed tag; its BiConsumer shape suits Map.forEach.
 */
package notice;

import android.util.Log;

import java.util.function.BiConsumer;

public final class ServerResponseLogger implements BiConsumer<String, String> {


    @Override
    public void accept(String key, String value) {
        Log.d("ServerResponse", "[NOTICE ARGS] " + key + ": " + value);
    }

}
