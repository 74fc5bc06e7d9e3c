/*
 * Bundles a kind, an owner, an int argument and a payload into one Runnable, so that several
 * unrelated follow-up tasks share one class. Constructors only store fields, except the kind-5
 * ones, which validate and copy a list of EmojiCompat callbacks. run() switches on kind, casts the
 * fields to the types that case expects and returns. Case 6 may post itself back to the
 * RecyclerView until its animations are idle. Case 2 works with CombinedListFuture's remaining
 * counter and values list, which CallbackRunnable kind 11 can set to null.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.CallbackHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


import futures.CombinedListFuture;

import com.google.common.util.concurrent.ListenableFuture;


import positions.PositionListener;

import recycler.SwipeAnimation;
import recycler.SwipeTouchHelper;

import util.Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * run() picks its task by kind; owner, argument (an int) and payload have types that depend on
 * the case.
 */
public final class ArgumentRunnable implements Runnable {
    // Selects which task run() performs.
    public int kind;
    /**
     * The object the task acts on: a result registry, a combined future, an activity, a swipe
     * touch helper or a bottom sheet behavior, or for kind 5 the failure Throwable passed to
     * onFailed.
     */
    public final Object owner;
    /**
     * A request code, a slot index, a swipe direction, an EmojiCompat load state or a bottom sheet
     * state, depending on kind.
     */
    public final int argument;
    /**
     * Depending on kind: a synchronous result, a send-intent exception, an input future,
     * permission names, a callback holder, a callback list or a swipe animation.
     */
    public final Object payload;

    /**
     * Arguments come in the order owner, index, payload, kind; nothing is validated, so a mismatch
     * only shows up as a ClassCastException in run().
     */
    public ArgumentRunnable(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = index;
        this.payload = payload;
    }

    /**
     * Same fields as the constructor above, with the int and the payload swapped, so both argument
     * orders are accepted.
     */
    public ArgumentRunnable(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.argument = index;
    }

    /**
     * A single callback becomes a one-element list with a null Throwable, so if the load state is
     * not 1, onFailed receives null.
     */
    public ArgumentRunnable(EmojiCompat.InitCallback initCallback, int loadState) {
        this(singleCallback(initCallback), loadState, null);
    }

    /**
     * Kind 5 with no Throwable: a failing load state makes every callback's onFailed receive null.
     */
    public ArgumentRunnable(int loadState, ArrayList callbacks) {
        this((List) callbacks, loadState, (Throwable) null);
    }

    /**
     * Always kind 5. The list is copied into a new ArrayList, so later changes to the caller's
     * list do not affect the callbacks run.
     */
    public ArgumentRunnable(List callbacks, int loadState, Throwable throwable) {
        this.kind = 5;
        // The check runs before the copy, so a null list fails with this message instead of
        // failing inside the ArrayList constructor.
        Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.payload = new ArrayList(callbacks);
        this.argument = loadState;
        this.owner = throwable;
    }

    /**
     * Rejects a null callback before the list is built. Arrays.asList gives a fixed-size view of
     * the array, which the kind-5 constructor copies anyway.
     */
    private static List<EmojiCompat.InitCallback> singleCallback(EmojiCompat.InitCallback initCallback) {
        EmojiCompat.InitCallback[] callbacks = new EmojiCompat.InitCallback[1];
        Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
        callbacks[0] = initCallback;
        return Arrays.asList(callbacks);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A contract that could answer without launching anything supplies its value here,
                // and the value is dispatched under the request code as if it had come back from a
                // launch.
                Object result = ((ActivityResultContract.SynchronousResult) this.payload).getValue();
                int requestCode = this.argument;
                ActivityResultRegistry registry = (ActivityResultRegistry) this.owner;
                // Without a key for this request code, the result is dropped.
                // With no callback registered, the result is kept for later delivery.
                registry.dispatchResult(requestCode, result);
                return;
            case 1:
                ((ActivityResultRegistry) this.owner).dispatchResult(this.argument, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            // One input of a combined list future has finished; argument is its slot in values.
            // With three inputs, remaining starts at 3, and only the third completion, whether it
            // succeeded or failed, brings it to 0 and publishes the list.
            case 2:
                CombinedListFuture listFuture = (CombinedListFuture) this.owner;
                Future future = (ListenableFuture) this.payload;
                int index = this.argument;
                AtomicInteger remaining = listFuture.remaining;
                ArrayList values = listFuture.values;
                // Values are only recorded while the combined future is pending and values has not
                // been cleared.
                if (!listFuture.isDone()) {
                    if (values != null) {
                        boolean allMustSucceed = listFuture.allMustSucceed;
                        try {
                            // Finishing before the input is done is a caller error; the
                            // IllegalStateException this throws still passes through the finally,
                            // so the count goes down.
                            Preconditions.checkState(future.isDone(), "Tried to set value from future which is not done");
                            values.set(index, Helper.getDone(future));
                        } catch (CancellationException e) {
                            // Without allMustSucceed a failed input leaves its slot unchanged and
                            // the other inputs still complete the list.
                            if (allMustSucceed) {
                                // The combined future is cancelled without interrupting, so a
                                // cancelled input propagates as a cancellation and not as an
                                // exception.
                                listFuture.cancel(false);
                            }
                        } catch (ExecutionException e) {
                            if (allMustSucceed) {
                                // The ExecutionException wrapper is removed, so the combined
                                // future fails with the input's own cause.
                                listFuture.resultCompleter.setException(e.getCause());
                            }
                        } catch (RuntimeException e) {
                            if (allMustSucceed) {
                                listFuture.resultCompleter.setException(e);
                            }
                        } catch (Error e) {
                            // An Error always fails the combined future.
                            listFuture.resultCompleter.setException(e);
                        } finally {
                            // Once the last input has finished, publish the collected values.
                            int remainingCount = remaining.decrementAndGet();
                            // More completions than inputs would make the count negative; this
                            // stops a second delivery from the same input from going unnoticed.
                            Preconditions.checkState(remainingCount >= 0, "Less than 0 remaining futures");
                            if (remainingCount == 0) {
                                ArrayList collectedValues = listFuture.values;
                                if (collectedValues != null) {
                                    // A copy is published, so clearing values afterwards
                                    // (CallbackRunnable kind 11 sets it to null) does not change
                                    // the result.
                                    listFuture.resultCompleter.set(new ArrayList(collectedValues));
                                } else {
                                    // values is only null here if the combined future has already
                                    // completed.
                                    Preconditions.checkState(listFuture.isDone(), (String) null);
                                }
                            }
                        }
                        return;
                    }
                }
                // Reached when the combined future finished early, which is only allowed when
                // allMustSucceed is set.
                Preconditions.checkState(listFuture.allMustSucceed, "Future was done before all dependencies completed");
                return;
            case 3:
                String[] permissionNames = (String[]) this.payload;
                // Results follow the order of the names and reflect current grant state, so no
                // prompt is shown.
                int[] grantResults = new int[permissionNames.length];
                PackageManager packageManager = ((Activity) this.owner).getPackageManager();
                String packageName = ((Activity) this.owner).getPackageName();
                int length = permissionNames.length;
                for (int p = 0; p < length; p++) {
                    grantResults[p] = packageManager.checkPermission(permissionNames[p], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) ((Activity) this.owner)).onRequestPermissionsResult(this.argument, permissionNames, grantResults);
                return;
            case 4:
                // The listener is read from the holder when the task runs, so a listener cleared
                // after the task was created is skipped.
                PositionListener positionListener = (PositionListener) ((CallbackHolder) this.payload).callback;
                if (positionListener != null) {
                    positionListener.onPositionChanged(this.argument);
                    return;
                }
                return;
            case 5:
                List callbackList = (List) this.payload;
                // The size is read once; the list is the copy made in the constructor, so the
                // caller's list cannot change it during the loop.
                int size = callbackList.size();
                // argument == 1 calls onInitialized() on every callback; any other value calls onFailed(owner).
                if (this.argument != 1) {
                    for (int c = 0; c < size; c++) {
                        ((EmojiCompat.InitCallback) callbackList.get(c)).onFailed((Throwable) this.owner);
                    }
                    return;
                }
                for (int c = 0; c < size; c++) {
                    ((EmojiCompat.InitCallback) callbackList.get(c)).onInitialized();
                }
                return;
            case 6:
                // argument is the swipe direction passed to onSwiped.
                SwipeTouchHelper touchHelper = (SwipeTouchHelper) this.owner;
                SwipeAnimation animation = (SwipeAnimation) this.payload;
                RecyclerView recyclerView = touchHelper.recyclerView;
                // The swipe cannot be delivered when the list is detached, the animation was
                // overridden, or the position is -1 (RecyclerView.NO_POSITION); the swipe is ended
                // instead.
                if (recyclerView == null || !recyclerView.isAttachedToWindow() || animation.overridden || animation.viewHolder.getPosition() == -1) {
                    Log.i("ItemTouchHelper", "Failed to call mCallback.onSwiped()!, call seslOnSwipeFailed, holder = " + animation.viewHolder);
                    touchHelper.callback.getClass();
                    // false is passed in both paths, so a failed swipe and a delivered swipe end
                    // the same way.
                    touchHelper.endSwipe(animation.viewHolder, false);
                    return;
                }
                Log.i("ItemTouchHelper", "postDispatchSwipe$run: mRecyclerView = " + touchHelper.recyclerView + ", isAttachedToWindow = " + touchHelper.recyclerView.isAttachedToWindow() + ", !anim.mOverridden = " + !animation.overridden + ", anim.mViewHolder.getAdapterPosition() = " + animation.viewHolder.getAdapterPosition());
                RecyclerView.ItemAnimator itemAnimator = touchHelper.recyclerView.getItemAnimator();
                // Delivery waits until the item animator is idle and every recover animation has
                // ended.
                if (itemAnimator == null || !itemAnimator.isRunning()) {
                    ArrayList recoverAnimations = touchHelper.recoverAnimations;
                    int animationCount = recoverAnimations.size();
                    boolean hasRunningAnimation = false;
                    for (int r = 0; r < animationCount; r++) {
                        if (!((SwipeAnimation) recoverAnimations.get(r)).ended) {
                            hasRunningAnimation = true;
                            break;
                        }
                    }
                    if (!hasRunningAnimation) {
                        Log.i("ItemTouchHelper", "postDispatchSwipe$run: mCallback.onSwiped anim.mViewHolder = " + animation.viewHolder + ", anim.mViewHolder.itemView = " + animation.viewHolder.itemView + " swipeDir=" + this.argument);
                        // onSwiped is called before endSwipe, so the callback sees the swipe while
                        // the holder is still being tracked.
                        touchHelper.callback.onSwiped(animation.viewHolder, this.argument);
                        touchHelper.endSwipe(animation.viewHolder, false);
                        return;
                    }
                }
                // Retry once the running animations have finished.
                touchHelper.recyclerView.post(this);
                return;
            default:
                ((BottomSheetBehavior) this.owner).setState(this.argument);
                return;
        }
    }
}
