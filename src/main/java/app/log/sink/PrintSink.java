/*
 * Lets one println call write to either a PrintStream or a PrintWriter held as a plain Object,
 * with the int kind choosing which cast to use.
 */
package app.log.sink;

import java.io.PrintStream;
import java.io.PrintWriter;

import analytics.AnalyticsHelper;

public final class PrintSink
extends PrintStreamOrWriter {
    public final int kind;
    public final Object stream;

    public PrintSink(int kind, Object stream) {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void println(String string) {
        switch (this.kind) {
            default: {
                ((PrintWriter)this.stream).println(string);
                return;
            }
            // Kind 0 leaves the switch and reaches the PrintStream call below, and every other
            // kind uses PrintWriter; a kind that does not match the stream's real type throws
            // ClassCastException.
            case 0: 
        }
        ((PrintStream)this.stream).println(string);
    }
}
