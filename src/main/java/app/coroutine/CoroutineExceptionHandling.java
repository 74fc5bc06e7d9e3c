package app.coroutine;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import iterators.IteratorSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public abstract class CoroutineExceptionHandling {

    public static final List handlers;

    static {
        // The handler list is built once, when the class loads, and is reused for every report.
        Iterator iterator = androidx.activity.LibraryHelpers.exceptionHandlers();
        Intrinsics.checkNotNull(iterator, "<this>");
        IteratorSequence sequence = new IteratorSequence(2, iterator);
        Sequence itemSequence = sequence;
        // Wrap the sequence so it can be iterated only once, unless it already is such a wrapper
        handlers = SequencesKt.toList(!(itemSequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : itemSequence);
    }

    /**
     * Passes {@code exception} to every registered {@link CoroutineExceptionHandler}.
     * A failure inside a handler is reported to the current thread's uncaught exception handler,
     * wrapped in a {@link RuntimeException} that carries {@code exception} as suppressed.
     * Afterwards {@code exception}, with the context attached as suppressed, is passed to the
     * current thread's uncaught exception handler.
     *
     * @param context The {@link CoroutineContext} in which {@code exception} occurred.
     * @param exception The exception to report.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        // Every handler runs even if an earlier one throws. Each such failure is reported on its
        // own, before the final report below.
        for (CoroutineExceptionHandler handler : (List<CoroutineExceptionHandler>) handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerFailure) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
                Throwable runtimeException;
                // A handler that rethrows the original exception has it reported unwrapped, so no
                // report ever carries its own cause as suppressed.
                if (exception == handlerFailure) {
                    runtimeException = exception;
                }
                else {
                    runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                    CommonUtils.addSuppressedException(runtimeException, exception);
                }
                uncaughtHandler.uncaughtException(currentThread, runtimeException);
            }
        }

        Thread currentThread = Thread.currentThread();
        // Attaching the context can itself fail. That failure is not rethrown, so the exception
        // still reaches the uncaught exception handler.
        try {
            CommonUtils.addSuppressedException(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
