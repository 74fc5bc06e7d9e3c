/*
 * Throwable with a fixed message that records no stack trace when created.
 */
package common;

public final class ExhaustedException extends Throwable {
    public ExhaustedException() {
        super("No further exceptions");
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
