/*
 * Base for queued actions. It holds the context and action type, and the fields the queue's hooks
 * read: activity class, result holder, mode and handler. Subclasses decide what a timeout does.
 */
package welnetix.action;

import android.content.Context;

import androidx.appcompat.widget.ResponseCallback;

import app.receivers.ActionHandler;

import model.ModeType;

public abstract class Action implements Runnable {
  public final ActionType actionType;
  public final Context context;
  /**
   * ActionQueue starts feature loading only while this is null; when it is set, the action is
   * completed at once.
   */
  public Class activityClass;
  public ResponseCallback resultHolder;
  public ModeType mode;
  public ActionHandler state;

  public Action(Context context, ActionType actionType) {
    this.context = context;
    this.actionType = actionType;
  }

  public abstract void onTimeout();

  // The work happens in ActionQueue's before/after hooks; the task body is empty.
  @Override
  public final void run() {}
}
