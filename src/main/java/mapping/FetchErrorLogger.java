/*
 * Logs a failed notice fetch with its stack trace and swallows it, so the chain ends without
 * reaching RxJava's global error handler.
 */
package mapping;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Error consumer of an Rx chain; kind 13 is the main screen's notice fetch, whose failure is only logged. */
public final class FetchErrorLogger implements Consumer<Throwable> {
    public final int kind;

    public FetchErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("ARZone", "failed to get latest notices", throwable);
    }
}
