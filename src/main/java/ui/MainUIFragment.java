package ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.v_2;

import app.mode.ModeContent;

import app.permission.AppUtils;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import core.ArZoneHandle;
import core.FeatureLoadListener;

import device.DeviceState;

import java.util.HashMap;
import java.util.List;

import presenter.AppBarPresenter;
import presenter.BasePresenter;
import presenter.ModePanelPresenter;

public class MainUIFragment extends v_2 implements FeatureLoadListener {
    private static final String TAG = "MainUIFragment";

    /**
     * Keyed by presenter class, so each type appears at most once. HashMap order is unspecified,
     * so the lifecycle loops reach presenters in no fixed order.
     */
    public final HashMap<Class<?>, BasePresenter> presenters = new HashMap<>();

    public ArZoneHandle arZone;

    // Lifecycle: create; reads the AR Zone handle from the fragment arguments.
    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        Log.v(TAG, "onCreate");
        arZone = E.getParcelable("tagARZone");
    }

    // Lifecycle: create view.
    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main_ui_layout, container, /* attachToRoot= */ false);
    }

    // Lifecycle: destroy.
    @Override
    public final void z() {
        Log.v(TAG, "onDestroy");
        b0 = true;
        for (BasePresenter presenter : presenters.values()) {
            presenter.onDestroy();
        }
    }

    // Lifecycle: view created; sets up the presenters and listens for feature loading.
    @Override
    public final void I(View view, Bundle savedInstanceState) {
        Log.v(TAG, "onViewCreated");
        // Presenters and the load listener are set up only when both are present. Otherwise the
        // map stays empty and every lifecycle loop is a no-op.
        if (arZone != null && ((ARZone) arZone).startupController != null) {
            presenters.put(ModePanelPresenter.class, new ModePanelPresenter(O(), arZone, view.findViewById(R.id.mode_panel)));
            presenters.put(AppBarPresenter.class, new AppBarPresenter(O(), arZone, view.findViewById(R.id.app_bar)));
            ((List<FeatureLoadListener>) ((ARZone) arZone).startupController.featureLoadListeners).add(this);
        } else {
            Log.w(TAG, "mIARZone or FeatureProvider is null");
        }
    }

    // Lifecycle: start.
    @Override
    public final void G() {
        b0 = true;
        for (BasePresenter presenter : presenters.values()) {
            presenter.onStart();
        }
    }

    // Lifecycle: stop.
    @Override
    public final void H() {
        b0 = true;
        for (BasePresenter presenter : presenters.values()) {
            presenter.onStop();
        }
    }

    // Lifecycle: resume.
    @Override
    public final void E() {
        b0 = true;
        Log.v(TAG, "onResume");
        for (BasePresenter presenter : presenters.values()) {
            presenter.onResume();
        }
        // Runs after the presenters resume. Panel size depends on orientation and the mode count
        // at call time.
        updateModePanel();
    }

    // Lifecycle: pause.
    @Override
    public final void D() {
        b0 = true;
        Log.v(TAG, "onPause");
        for (BasePresenter presenter : presenters.values()) {
            presenter.onPause();
        }
    }

    // Sizes the mode panel for the device type, orientation and number of modes.
    public final void updateModePanel() {
        if (d0 != null) {
            View modePanelView = d0.findViewById(R.id.mode_panel);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modePanelView.getLayoutParams();
            // Branch order matters: tablet landscape wins at any mode count, while the foldable
            // and phone landscape widths apply only above 6 modes. A landscape phone with 6 modes
            // gets the default width; with 7 it gets the landscape one.
            if (AppUtils.isTablet(O()) && AppUtils.isLandscape(O())) {
                // getDimension returns pixels as a float; the cast drops the fraction, so 12.7
                // becomes 12.
                layoutParams.width = (int) O().getResources().getDimension(R.dimen.mode_panel_width_tablet);
            } else if (DeviceState.isFoldable && AppUtils.isLandscape(O()) && ModeContent.modeItems.size() > 6) {
                layoutParams.width = (int) O().getResources().getDimension(R.dimen.mode_panel_width_foldable_landscape);
            } else if (AppUtils.isLandscape(O()) && ModeContent.modeItems.size() > 6) {
                layoutParams.width = (int) O().getResources().getDimension(R.dimen.mode_panel_width_phone_landscape);
            } else {
                layoutParams.width = (int) O().getResources().getDimension(R.dimen.mode_panel_width);
            }
            // Margins depend only on the mode count, not on device or orientation.
            if (ModeContent.modeItems.size() > 6) {
                layoutParams.leftMargin = (int) O().getResources().getDimension(R.dimen.mode_panel_layout_margin_small);
                layoutParams.rightMargin = (int) O().getResources().getDimension(R.dimen.mode_panel_layout_margin_small);
            } else {
                layoutParams.leftMargin = (int) O().getResources().getDimension(R.dimen.mode_panel_layout_margin);
                layoutParams.rightMargin = (int) O().getResources().getDimension(R.dimen.mode_panel_layout_margin);
            }
            // The params must be set back for the new size to be laid out.
            d0.findViewById(R.id.mode_panel).setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onFeatureLoadingCompleted() {
        Log.v(TAG, "onFeatureLoadingCompleted");
        updateModePanel();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        b0 = true;
        updateModePanel();
    }
}
