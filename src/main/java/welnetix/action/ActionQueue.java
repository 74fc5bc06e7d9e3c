/*
 * Single-thread executor that runs queued actions one at a time. Each action's work happens in
 * beforeExecute and its result is reported in afterExecute. beforeExecute holds the lock, clears
 * the handler's done flag and starts the action by kind. It then waits on idle for up to 20
 * seconds unless done is already set; on timeout it calls onTimeout and sets done itself.
 * afterExecute builds a result by kind and writes it into the result holder's bundle under the
 * provider's resultLock, waking one waiter.
 */
package welnetix.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.ResponseCallback;

import androidx.fragment.app.StartupController;

import app.receivers.ActionHandler;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import json.ResultJson;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import modelist.ModeListLoadTask;

import results.WelnetixUtil;

import prefs.PrefUtils;

public final class ActionQueue extends ThreadPoolExecutor {
  public final ReentrantLock lock = new ReentrantLock();
  public final Condition idle = this.lock.newCondition();
  /**
   * Set when an action starts and cleared only at the end of afterExecute, so it names the action
   * in progress.
   */
  public ActionType currentAction = null;
  public final ActionHandler state;

  public ActionQueue(ActionHandler state) {
    // One core thread and one maximum thread, so actions never overlap. The unbounded queue means
    // submissions are never refused.
    super(1, 1, 10L, TimeUnit.MINUTES, new LinkedBlockingQueue());
    this.state = state;
  }

  @Override
  public final void beforeExecute(Thread t, Runnable r) {
    super.beforeExecute(t, r);
    // Holding the lock from here through the await makes the done check and the wait atomic for
    // any thread that takes the same lock to set done and signal idle.
    this.lock.lock();
    // Cleared here so a done flag left by the previous action cannot skip this action's wait.
    this.state.done = false;
    Action current = (Action) r;
    currentAction = current.actionType;
    ActionType type = current.actionType;
    Log.i("ActionQueue", "[Start] beforeExecute : " + type);

    // Every submitted Runnable must be an ArZoneAction; any other Action subclass throws
    // ClassCastException here.
    ArZoneAction action = (ArZoneAction) r;
    int actionKind = action.actionKind;
    Context context = action.context;
    ActionType actionType = action.actionType;

    // Kinds 0 and 1 differ only in the listener kind passed to ActionCallback, which decides what
    // happens once the mode list has loaded.
    switch (actionKind) {
      case 0:
        Log.i("CheckAppInstalledAction", "act");
        if (action.activityClass == null) {
          ActionCallback listener = new ActionCallback(action, 0);
          Log.i("WelnetixUtil", "initModeList");
          StartupController controller = new StartupController(context, 1);
          ModeListLoadTask loader = new ModeListLoadTask(context, controller, listener);
          ((List) controller.featureLoadListeners).add(loader);
          controller.start();
        } else {
          Log.i(
              "CheckAppInstalledAction",
              "ARZone activity is already running. Skip to start feature loading");
          action.state.complete(actionType);
        }
        break;
      case 1:
        Log.i("CheckAppStatusAction", "act");
        if (action.activityClass == null) {
          ActionCallback listener = new ActionCallback(action, 1);
          Log.i("WelnetixUtil", "initModeList");
          StartupController controller = new StartupController(context, 1);
          ModeListLoadTask loader = new ModeListLoadTask(context, controller, listener);
          ((List) controller.featureLoadListeners).add(loader);
          controller.start();
        } else {
          Log.i(
              "CheckAppStatusAction",
              "ARZone activity is already running. Skip to start feature loading");
          action.state.complete(actionType);
        }
        break;
      // Any other kind sends the launch intent with the mode as an extra and completes at once,
      // without a load.
      default:
        Log.i("LaunchAppAction", "act");
        Intent startIntent = new Intent("arzone.action.WELNETIX_LAUNCH_APP");
        startIntent.putExtra("mode", action.mode);
        PrefUtils.dispatchIntent(context, startIntent);
        action.state.complete(actionType);
        break;
    }

    try {
      // No wait when done is already true. await returns false only when 20000 ms pass without a
      // signal, and that case alone calls onTimeout.
      if (!this.state.done && !this.idle.await(20000L, TimeUnit.MILLISECONDS)) {
        Log.e("ActionQueue", "blocking action timeout! : " + type);
        current.onTimeout();
        this.state.done = true;
      } else {
        Log.i("ActionQueue", "signaled : " + type);
      }

    } catch (InterruptedException ie) {
      Log.e("ActionQueue", "InterruptedException : " + type);
      // Restores the interrupt flag. onTimeout is not called, and done is left as it was.
      Thread.currentThread().interrupt();

    } finally {
      this.lock.unlock();
    }
    Log.i("ActionQueue", "[End] beforeExecute : " + type);
  }

  @Override
  public final void afterExecute(Runnable r, Throwable t) {
    // run is empty, so this follows beforeExecute directly, after either a completion or a
    // timeout.
    super.afterExecute(r, t);

    Action action = (Action) r;

    Log.i("ActionQueue", "[Start] afterExecute : " + action.actionType);

    ResponseCallback holder = action.resultHolder;
    ArZoneAction arZoneAction = (ArZoneAction) action;
    int actionKind = arZoneAction.actionKind;
    Context context = arZoneAction.context;

    String resultText = null;
    ResultJson result = null;
    // The default kind always reports a fixed success result; kinds 0 and 1 build a result from
    // the action's mode.
    switch (actionKind) {
      default:
        result = new ResultJson();
        result.put("result", "success");
        Log.i("LaunchAppAction", "makeResult : " + result);
        break;
      case 0:
        result = WelnetixUtil.makeModeResult(context, arZoneAction.mode);
        break;
      case 1:
        result = WelnetixUtil.makeModeResult(context, arZoneAction.mode);
        break;
    }

    resultText = result.toString();
    Log.i("CapsuleProvider_1.0.25", "onComplete()");
    // The monitor comes from the holder's provider object, so the waiter must synchronize on the
    // same resultLock for notify to reach it.
    Object monitor = ((CapsuleProvider) holder.provider).resultLock;
    synchronized (monitor) {
      // The result is written only while both timedOut and delivered are false. delivered is then set and the waiter on resultLock
      // notified, so any later report is ignored.
      if (!holder.timedOut && !holder.delivered) {
        Log.i("CapsuleProvider_1.0.25", "Action Execution Success");
        ((Bundle) holder.result).putInt("status_code", 0);
        ((Bundle) holder.result).putString("result", resultText);
        holder.delivered = true;
        ((CapsuleProvider) holder.provider).resultLock.notify();
      }
    }

    currentAction = null;

    Log.i("ActionQueue", "[End] afterExecute : " + action.actionType);
  }
}
