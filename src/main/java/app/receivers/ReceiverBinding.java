package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.FragmentOperation;

import java.util.HashSet;

import androidx.core.os.CancellationSignal;

/**
 * The fields change meaning with the constructor: a ReceiverHost and a BroadcastReceiver, or a
 * CancellationSignal and a FragmentOperation owner. Each method casts for one form only.
 */
public abstract class ReceiverBinding {
    public final Object host;
    public Object receiver;

    public ReceiverBinding(ReceiverHost receiverHost) {
        this.host = receiverHost;
    }

    public ReceiverBinding(FragmentOperation owner, CancellationSignal signal) {
        this.receiver = owner;
        this.host = signal;
    }

    public abstract IntentFilter createFilter();

    public abstract int getType();

    // True when both states are equal, or when neither of them is state 2.
    public final boolean isStateMatching() {
        View fragmentView = ((FragmentOperation) this.receiver).fragment.getView();
        int state = androidx.activity.LibraryHelpers.stateFromView(fragmentView);
        int expectedState = ((FragmentOperation) this.receiver).finalState;
        return state == expectedState || (state != 2 && expectedState != 2);
    }

    public abstract void onEvent();

    public final void register() {
        // Unregistering first means repeated calls never leave two registrations.
        unregister();
        ReceiverBinding binding = this;
        IntentFilter filter = binding.createFilter();
        // With no filter or no actions, nothing stays registered.
        if (filter == null || filter.countActions() == 0) {
            return;
        }
        if (((BroadcastReceiver) binding.receiver) == null) {
            // unregister has just cleared the field, so a new dispatcher is always created here.
            binding.receiver = new ReceiverDispatcher(0, binding);
        }
        ReceiverHost receiverHost = (ReceiverHost) binding.host;
        Context context = receiverHost.context;
        context.registerReceiver((BroadcastReceiver) binding.receiver, filter);
    }

    public final void releaseOwner() {
        FragmentOperation owner = (FragmentOperation) this.receiver;
        CancellationSignal signal = (CancellationSignal) this.host;
        HashSet signals = owner.effectSignals;
        // complete runs only when the last signal is removed. Removing an absent signal does nothing.
        if (signals.remove(signal) && signals.isEmpty()) {
            owner.complete();
        }
    }

    public final void unregister() {
        Object receiver = this.receiver;
        if (((BroadcastReceiver) receiver) != null) {
            try {
                ReceiverHost receiverHost = (ReceiverHost) this.host;
                receiverHost.context.unregisterReceiver((BroadcastReceiver) this.receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }
}
