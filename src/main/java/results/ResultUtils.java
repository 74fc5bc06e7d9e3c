/*
 * Gives the exception of a failed Result, and null for a success value or for null.
 */
package results;

import kotlin.Result;

/**
 * Kotlin's Result.exceptionOrNull for a boxed result value (that name cannot be called from Java).
 */
public final class ResultUtils {
    public static Throwable unwrap(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
