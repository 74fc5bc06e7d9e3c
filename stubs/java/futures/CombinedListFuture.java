// Stand-in for CameraX's ListFuture (CameraX is not served): the list of the results of its input
// futures, in their order. Each input reports through androidx.activity.ArgumentRunnable (kind 2); once done,
// androidx.activity.CallbackRunnable (kind 11) drops the references.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike CameraX's ListFuture, which itself implements ListenableFuture, this stub is not a
 * future: the combined list is reached only through result, and only isDone and cancel are passed
 * on.
 */
public class CombinedListFuture {
    public List inputs;
    public ArrayList values;
    public final boolean allMustSucceed;
    public final AtomicInteger remaining;
    public CallbackToFutureAdapter.Completer resultCompleter;
    public final ListenableFuture result;

    public CombinedListFuture(List<ListenableFuture> inputs, boolean allMustSucceed) {
        this.inputs = inputs;
        this.values = new ArrayList(inputs.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(inputs.size());
        this.result = CallbackToFutureAdapter.getFuture(completer -> {
            resultCompleter = completer;
            return "ListFuture[" + this + "]";
        });
        result.addListener(new androidx.activity.CallbackRunnable(11, this), Runnable::run);
        if (inputs.isEmpty()) {
            resultCompleter.set(new ArrayList(values));
            return;
        }
        for (int i = 0; i < inputs.size(); i++) {
            values.add(null);
        }
        for (int i = 0; i < inputs.size(); i++) {
            ListenableFuture input = inputs.get(i);
            input.addListener(new androidx.activity.ArgumentRunnable(this, i, input, 2), Runnable::run);
        }
    }

    public boolean isDone() {
        return result.isDone();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        if (inputs != null) {
            for (Object input : inputs) {
                ((ListenableFuture) input).cancel(mayInterruptIfRunning);
            }
        }
        return result.cancel(mayInterruptIfRunning);
    }
}
