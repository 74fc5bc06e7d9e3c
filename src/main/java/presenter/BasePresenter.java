/*
 * Base for the screen presenters. It keeps the context, host and view, links the view back to the
 * presenter during construction, and gives empty lifecycle hooks except onPause, which each
 * subclass must implement.
 */
package presenter;

import android.content.Context;

import contract.Presenter;
import contract.PresenterView;

import base.ArZoneHandle;

public abstract class BasePresenter implements Presenter {
    public final PresenterView view;
    public final Context context;

    public final ArZoneHandle host;


    public BasePresenter(Context context, ArZoneHandle host, PresenterView view) {
        this.context = context;
        this.host = host;
        this.view = view;
        this.view.setPresenter(this);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public abstract void onPause();

    public void onStop() {
    }

    public void onDestroy() {
    }
}
