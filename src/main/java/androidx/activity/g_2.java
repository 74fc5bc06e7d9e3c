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
 * run() picks its task by z_3; B, A and C hold the owner, an int argument and a payload, with
 * types that depend on the case.
 */
public final class g_2 implements Runnable {
    // Selects which task run() performs.
    public int z_3;
    public final Object B;
    public final int A;
    public final Object C;

    public g_2(Object owner, int index, Object payload, int kind) {
        this.z_3 = kind;
        this.B = owner;
        this.A = index;
        this.C = payload;
    }

    /**
     * Same fields as the constructor above, with the int and the payload swapped, so both argument
     * orders are accepted.
     */
    public g_2(Object owner, Object payload, int index, int kind) {
        this.z_3 = kind;
        this.B = owner;
        this.C = payload;
        this.A = index;
    }

    public g_2(EmojiCompat.InitCallback initCallback, int loadState) {
        this(singleCallback(initCallback), loadState, null);
    }

    public g_2(int loadState, ArrayList callbacks) {
        this((List) callbacks, loadState, (Throwable) null);
    }

    /**
     * Always kind 5. The list is copied into a new ArrayList, so later changes to the caller's
     * list do not affect the callbacks run.
     */
    public g_2(List callbacks, int loadState, Throwable throwable) {
        this.z_3 = 5;
        Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.C = new ArrayList(callbacks);
        this.A = loadState;
        this.B = throwable;
    }

    private static List<EmojiCompat.InitCallback> singleCallback(EmojiCompat.InitCallback initCallback) {
        EmojiCompat.InitCallback[] callbacks = new EmojiCompat.InitCallback[1];
        Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
        callbacks[0] = initCallback;
        return Arrays.asList(callbacks);
    }

    @Override
    public final void run() {
        switch (this.z_3) {
            case 0:
                Object result = ((ActivityResultContract.SynchronousResult) this.C).getValue();
                int requestCode = this.A;
                ActivityResultRegistry registry = (ActivityResultRegistry) this.B;
                // Without a key for this request code, the result is dropped.
                // With no callback registered, the result is kept for later delivery.
                registry.dispatchResult(requestCode, result);
                return;
            case 1:
                ((ActivityResultRegistry) this.B).dispatchResult(this.A, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.C));
                return;
            case 2:
                CombinedListFuture listFuture = (CombinedListFuture) this.B;
                Future future = (ListenableFuture) this.C;
                int index = this.A;
                AtomicInteger remaining = listFuture.remaining;
                ArrayList values = listFuture.values;
                // Values are only recorded while the combined future is pending and values has not
                // been cleared.
                if (!listFuture.isDone()) {
                    if (values != null) {
                        boolean allMustSucceed = listFuture.allMustSucceed;
                        try {
                            Preconditions.checkState(future.isDone(), "Tried to set value from future which is not done");
                            values.set(index, Helper.getDone(future));
                        } catch (CancellationException e) {
                            // Without allMustSucceed a failed input leaves its slot unchanged and
                            // the other inputs still complete the list.
                            if (allMustSucceed) {
                                listFuture.cancel(false);
                            }
                        } catch (ExecutionException e) {
                            if (allMustSucceed) {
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
                            Preconditions.checkState(remainingCount >= 0, "Less than 0 remaining futures");
                            if (remainingCount == 0) {
                                ArrayList collectedValues = listFuture.values;
                                if (collectedValues != null) {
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
                String[] permissionNames = (String[]) this.C;
                // Results follow the order of the names and reflect current grant state, so no
                // prompt is shown.
                int[] grantResults = new int[permissionNames.length];
                PackageManager packageManager = ((Activity) this.B).getPackageManager();
                String packageName = ((Activity) this.B).getPackageName();
                int length = permissionNames.length;
                for (int p = 0; p < length; p++) {
                    grantResults[p] = packageManager.checkPermission(permissionNames[p], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) ((Activity) this.B)).onRequestPermissionsResult(this.A, permissionNames, grantResults);
                return;
            case 4:
                PositionListener positionListener = (PositionListener) ((CallbackHolder) this.C).callback;
                if (positionListener != null) {
                    positionListener.onPositionChanged(this.A);
                    return;
                }
                return;
            case 5:
                List callbackList = (List) this.C;
                int size = callbackList.size();
                // A == 1 calls onInitialized() on every callback; any other value calls onFailed(B).
                if (this.A != 1) {
                    for (int c = 0; c < size; c++) {
                        ((EmojiCompat.InitCallback) callbackList.get(c)).onFailed((Throwable) this.B);
                    }
                    return;
                }
                for (int c = 0; c < size; c++) {
                    ((EmojiCompat.InitCallback) callbackList.get(c)).onInitialized();
                }
                return;
            case 6:
                SwipeTouchHelper touchHelper = (SwipeTouchHelper) this.B;
                SwipeAnimation animation = (SwipeAnimation) this.C;
                RecyclerView recyclerView = touchHelper.recyclerView;
                // The swipe cannot be delivered when the list is detached, the animation was
                // overridden, or the position is -1 (RecyclerView.NO_POSITION); the swipe is ended
                // instead.
                if (recyclerView == null || !recyclerView.isAttachedToWindow() || animation.overridden || animation.viewHolder.getPosition() == -1) {
                    Log.i("ItemTouchHelper", "Failed to call mCallback.onSwiped()!, call seslOnSwipeFailed, holder = " + animation.viewHolder);
                    touchHelper.callback.getClass();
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
                        Log.i("ItemTouchHelper", "postDispatchSwipe$run: mCallback.onSwiped anim.mViewHolder = " + animation.viewHolder + ", anim.mViewHolder.itemView = " + animation.viewHolder.itemView + " swipeDir=" + this.A);
                        touchHelper.callback.onSwiped(animation.viewHolder, this.A);
                        touchHelper.endSwipe(animation.viewHolder, false);
                        return;
                    }
                }
                // Retry once the running animations have finished.
                touchHelper.recyclerView.post(this);
                return;
            default:
                ((BottomSheetBehavior) this.B).setState(this.A);
                return;
        }
    }
}
