/*
 * Builds the main AR Zone screen: once the view exists it creates a mode panel presenter and an
 * app bar presenter, then forwards start, resume, pause, stop and destroy to every presenter in
 * the map. It also registers itself with the startup controller of the ARZone handle taken from
 * its arguments, so that finished feature loading triggers a resize, and unregisters on destroy.
 * Presenters are created only when that handle and its controller exist; otherwise the map stays
 * empty and the lifecycle loops do nothing. The mode panel is resized on resume, on configuration
 * change and on feature load.
 */
package ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.mode.ModeContent;

import app.permission.AppUtils;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import base.ArZoneHandle;
import core.FeatureLoadListener;

import device.DeviceState;

import java.util.HashMap;
import java.util.List;

import presenter.AppBarPresenter;
import presenter.BasePresenter;
import presenter.ModePanelPresenter;

public class MainUIFragment extends Fragment implements FeatureLoadListener {
    private static final String TAG = "MainUIFragment";

    /**
     * Keyed by presenter class, so there is at most one presenter per class.
     */
    public final HashMap<Class<?>, BasePresenter> presenters = new HashMap<>();

    public ArZoneHandle arZone;

    // Lifecycle: create; reads the AR Zone handle from the fragment arguments.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        // The arguments must already be set; a missing entry leaves arZone null, which
        // onViewCreated handles by creating no presenters.
        arZone = getArguments().getParcelable("tagARZone");
    }

    // Lifecycle: create view.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_ui_layout, container, /* attachToRoot= */ false);
    }

    // Lifecycle: destroy.
    @Override
    public final void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
        for (BasePresenter presenter : presenters.values()) {
            presenter.onDestroy();
        }
        // Added in onViewCreated on the same condition; the controller must not call back a
        // destroyed fragment.
        if (arZone != null && ((ARZone) arZone).startupController != null) {
            ((ARZone) arZone).startupController.featureLoadListeners.remove(this);
        }
    }

    // Lifecycle: view created; sets up the presenters and listens for feature loading.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.v(TAG, "onViewCreated");
        // Same condition as the removal in onDestroy, so the listener is only added where it can
        // later be removed.
        if (arZone != null && ((ARZone) arZone).startupController != null) {
            presenters.put(ModePanelPresenter.class, new ModePanelPresenter(requireContext(), arZone, view.findViewById(R.id.mode_panel)));
            presenters.put(AppBarPresenter.class, new AppBarPresenter(requireContext(), arZone, view.findViewById(R.id.app_bar)));
            ((List<FeatureLoadListener>) ((ARZone) arZone).startupController.featureLoadListeners).add(this);
        } else {
            Log.w(TAG, "mIARZone or FeatureProvider is null");
        }
    }

    // Lifecycle: start.
    @Override
    public final void onStart() {
        super.onStart();
        for (BasePresenter presenter : presenters.values()) {
            presenter.onStart();
        }
    }

    // Lifecycle: stop.
    @Override
    public final void onStop() {
        super.onStop();
        for (BasePresenter presenter : presenters.values()) {
            presenter.onStop();
        }
    }

    // Lifecycle: resume.
    @Override
    public final void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        for (BasePresenter presenter : presenters.values()) {
            presenter.onResume();
        }
        // Runs after the presenters resume, so the panel is sized with the current orientation and
        // mode count.
        updateModePanel();
    }

    // Lifecycle: pause.
    @Override
    public final void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        for (BasePresenter presenter : presenters.values()) {
            presenter.onPause();
        }
    }

    // Sizes the mode panel for the device type, orientation and number of modes.
    public final void updateModePanel() {
        // The view can be absent before onCreateView or after the view is destroyed, and feature
        // loading can finish at either time, so the resize is skipped then.
        if (getView() != null) {
            View modePanelView = getView().findViewById(R.id.mode_panel);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modePanelView.getLayoutParams();
            // The first matching branch wins: a tablet in landscape always takes the tablet width;
            // a foldable in landscape with 7 modes takes the foldable width; a phone in landscape
            // with 7 modes takes the phone landscape width; any landscape device with 6 or fewer
            // modes, or any portrait device, takes the default width.
            if (AppUtils.isTablet(requireContext()) && AppUtils.isLandscape(requireContext())) {
                layoutParams.width = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_width_tablet);
            } else if (DeviceState.isFoldable && AppUtils.isLandscape(requireContext()) && ModeContent.modeItems.size() > 6) {
                layoutParams.width = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_width_foldable_landscape);
            } else if (AppUtils.isLandscape(requireContext()) && ModeContent.modeItems.size() > 6) {
                layoutParams.width = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_width_phone_landscape);
            } else {
                layoutParams.width = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_width);
            }
            // Margins depend only on the mode count: 7 or more modes get the small margins on
            // every device type.
            if (ModeContent.modeItems.size() > 6) {
                layoutParams.leftMargin = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_layout_margin_small);
                layoutParams.rightMargin = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_layout_margin_small);
            } else {
                layoutParams.leftMargin = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_layout_margin);
                layoutParams.rightMargin = (int) requireContext().getResources().getDimension(R.dimen.mode_panel_layout_margin);
            }
            // The changed params are set back on the view so that it is laid out again with the
            // new size.
            getView().findViewById(R.id.mode_panel).setLayoutParams(layoutParams);
        }
    }

    /**
     * Feature loading can change the mode list, which moves the count across the 6-mode threshold
     * used above.
     */
    @Override
    public final void onLoaded() {
        Log.v(TAG, "onFeatureLoadingCompleted");
        updateModePanel();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Orientation changes the branch chosen in updateModePanel, so the panel is resized here
        // too.
        super.onConfigurationChanged(newConfig);
        updateModePanel();
    }
}
