/*
 * Builds the settings screen from XML and removes the rows that do not apply, such as the app-icon
 * switch above a version threshold or the AR canvas row when it is neither downloadable nor
 * installed. It then attaches a SettingsClickListener to each row that remains. On resume it may
 * scroll to a row named in the launch arguments and schedule a highlight for it. It also registers
 * a receiver for removal of one package and re-reads the real shortcut state into the switch. The
 * receiver is unregistered again in onPause. The adapter and layout manager are captured when the
 * library creates them, so onResume can scroll by position.
 */
package app.settings;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.setting.CustomSettingPreference;
import com.samsung.android.arzone.setting.CustomSwitchPreference;

import app.receivers.ReceiverDispatcher;
import androidx.appcompat.app.AlertDialog;

import tasks.SearchHighlightRunnable;

import app.permission.AppUtils;

import prefs.PrefUtils;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * This is null when the shortcut row was removed during setup, because findPreference no
     * longer finds it; onResume checks for that.
     */
    public CustomSwitchPreference appShortcutPreference;
    /**
     * Holds the key of the row to scroll to, taken from the launch arguments. When it is null or
     * empty, no scroll happens.
     */
    public String scrollToKey;
    public LinearLayoutManager layoutManager;
    public HighlightAdapter preferenceAdapter;
    /**
     * Set after the first successful scroll, so later resumes do not scroll or highlight again.
     */
    public boolean hasScrolled = false;
    /**
     * Registered in onResume and unregistered in onPause, so the two calls must stay paired;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public final ReceiverDispatcher packageRemovedReceiver = new ReceiverDispatcher(2, this);
    /**
     * Created lazily by the AR canvas click handler and reused on later taps.
     */
    public AlertDialog uninstallDialog;

    @Override
    public final void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(this.packageRemovedReceiver);
    }

    @Override
    public final void onResume() {
        Log.v("SettingsFragment", "onResume");
        super.onResume();
        // The scroll runs only while the fragment is added, only before a scroll has succeeded,
        // and only when a target key exists.
        if (isAdded() && !this.hasScrolled && !TextUtils.isEmpty(this.scrollToKey)) {
            String scrollKey = this.scrollToKey;
            // A result of -1 means the row is absent, for example because it was removed during
            // setup. Then nothing happens, hasScrolled stays false, and the next resume tries
            // again.
            int scrollPos = findPreferencePosition(scrollKey);
            if (scrollPos >= 0) {
                this.hasScrolled = true;
                this.layoutManager.scrollToPosition(scrollPos);
                View view = getView();
                if (view != null) {
                    // The highlight task is posted 600 ms after the scroll request is made. It is
                    // skipped if the fragment has no view yet.
                    view.postDelayed(new SearchHighlightRunnable(this, 10, scrollKey), 600);
                }
            }
        }
        // The filter matches removal broadcasts for one package only. It does so through the
        // package data scheme and a literal scheme-specific part; 0 is
        // PatternMatcher.PATTERN_LITERAL.
        IntentFilter removeFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        removeFilter.addDataScheme("package");
        removeFilter.addDataSchemeSpecificPart("com.samsung.android.arsceneplay", 0);
        requireContext().registerReceiver(this.packageRemovedReceiver, removeFilter, Context.RECEIVER_EXPORTED);

        // The switch is set from the component's current enabled state on every resume, not from
        // the saved preference value.
        if (this.appShortcutPreference != null) {
            boolean shortcutEnabled = AppUtils.isShortcutEnabled(requireContext(), requireContext().getPackageName(),
                    "com.samsung.android.arzone.ARZoneLauncher");
            this.appShortcutPreference.setChecked(shortcutEnabled);
        }
    }

    @Override
    public final RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // The adapter is stored typed as HighlightAdapter so its highlight fields can be reached.
        // The library shows the returned instance in the list.
        this.preferenceAdapter = new HighlightAdapter(preferenceScreen);
        return this.preferenceAdapter;
    }

    @Override
    public final LinearLayoutManager onCreateLayoutManager() {
        // Stored so onResume can scroll straight to an adapter position.
        this.layoutManager = new LinearLayoutManager(getContext());
        return this.layoutManager;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The real shortcut state is written to the switch's key before inflation, so the switch
        // starts from it instead of a stale saved value.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean shortcutEnabled = AppUtils.isShortcutEnabled(requireContext(), requireContext().getPackageName(),
                "com.samsung.android.arzone.ARZoneLauncher");
        prefs.edit().putBoolean(getString(R.string.key_app_shortcut), shortcutEnabled).apply();

            // While noCommit is true, writes made during inflation go into one editor. That editor
            // is applied once below, and then the flag is cleared.
            // A non-null rootKey selects a sub-screen within the inflated tree, and it must name a
            // PreferenceScreen.
            // The screen is swapped only when it differs, and the old screen is detached first.
            // If initialisation is already done, message 1 is posted. hasMessages keeps at
            // most one queued.
            setPreferencesFromResource(R.xml.setting, rootKey);

            Preference aboutAccessPreference;
            String appName;

            Preference shortcutPreference = findPreference(getString(R.string.key_app_shortcut));
            // Below the threshold, the row gets an app-name title and a change listener. Otherwise
            // it is taken off the screen, and later lookups of this key return null.
            if (AppUtils.isBelowSdkThreshold(requireContext(), requireContext().getPackageName())) {
                Object[] appNameArgs = new Object[] { getString(R.string.app_name) };
                String shortcutTitle = getResources().getString(R.string.Title_App_Shortcut, appNameArgs);
                shortcutPreference.setTitle(shortcutTitle);
                shortcutPreference
                        .setOnPreferenceChangeListener(new SettingsClickListener(this, 0));
            } else {
                getPreferenceScreen().removePreference(shortcutPreference);
            }

            CustomSettingPreference arCanvasPreference = (CustomSettingPreference) findPreference(
                    getString(R.string.key_ar_canvas));
            // The row stays only if the downloadable flag is set or the package is installed.
            // updateArCanvasBadge uses the same test.
            boolean arCanvasAvailable = PrefUtils.getBoolean(requireContext(), "pref_key_ar_canvas_downloadable", false);
            if (!arCanvasAvailable && !AppUtils.isPackageInstalled(requireContext(), "com.samsung.android.arsceneplay")) {
                getPreferenceScreen().removePreference(arCanvasPreference);
            } else {
                arCanvasPreference.tagText = getString(R.string.Abb_Title_badge_labs);
                arCanvasPreference
                        .setOnPreferenceClickListener(new SettingsClickListener(this, 1));
            }

            Preference permissionsPreference = findPreference(getString(R.string.key_permissions));
            permissionsPreference.setTitle(getString(R.string.permissions));
            permissionsPreference
                    .setOnPreferenceClickListener(new SettingsClickListener(this, 2));

            aboutAccessPreference = findPreference(getString(R.string.key_about_arzone));
            appName = getString(R.string.app_name);
            String aboutTitle = getResources().getString(R.string.action_bar_about_title,
                    new Object[] { appName });
            aboutAccessPreference.setTitle(aboutTitle);
            aboutAccessPreference
                    .setOnPreferenceClickListener(new SettingsClickListener(this, 3));
            // Both badge updates look their rows up again and skip any row that was removed above.
            this.updateAboutBadge();
            this.updateArCanvasBadge();

            this.appShortcutPreference = (CustomSwitchPreference) findPreference(getString(R.string.key_app_shortcut));
            // Only the key is read from the arguments here; the scroll waits for onResume, when
            // the list has been laid out.
            if (getArguments() != null && getArguments().getString(":settings:fragment_args_key") != null) {
                this.scrollToKey = getArguments().getString(":settings:fragment_args_key");
            }
    }

    /**
     * Returns the adapter index of the first row whose key equals the given key. If the list, the
     * adapter or a match is missing, it returns -1. For example, if the rows have keys a, b and c,
     * looking up c returns 2. TextUtils.equals treats two nulls as equal, so a null key matches
     * the first row that has no key.
     */
    public final int findPreferencePosition(String key) {
        if (getListView() == null) {
            return -1;
        } else {
            RecyclerView.Adapter adapter = getListView().getAdapter();
            if (adapter != null && adapter instanceof PreferenceGroupAdapter) {
                int size = ((PreferenceGroupAdapter) adapter).getItemCount();
                for (int index = 0; index < size; ++index) {
                    if (TextUtils.equals(key, ((PreferenceGroupAdapter) adapter).getItem(index).getKey())) {
                        return index;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        }
    }

    /**
     * The new badge is shown only when the row qualifies (the same downloadable-or-installed test
     * used in setup) and the badge flag is on. That flag defaults to true. An already-bound badge
     * view is updated directly, and showNewBadge keeps the state on the preference as well.
     */
    public final void updateArCanvasBadge() {
        CustomSettingPreference arCanvasPreference = (CustomSettingPreference) findPreference(
                this.getString(R.string.key_ar_canvas));
        if (arCanvasPreference != null) {
            boolean enableARCanvasBadge = false;
            boolean isARCanvasVisible = PrefUtils.getBoolean(this.requireContext(), "pref_key_ar_canvas_downloadable",
                    false);
            if (isARCanvasVisible
                    || AppUtils.isPackageInstalled(this.requireContext(), "com.samsung.android.arsceneplay")) {
                enableARCanvasBadge = true;
            }

            if (enableARCanvasBadge &&
                    PrefUtils.getBoolean(this.requireContext(), "pref_key_ar_canvas_badge_enabled", true)) {

                if (arCanvasPreference.newBadgeView != null) {
                    arCanvasPreference.newBadgeView.setVisibility(View.VISIBLE);
                }
                arCanvasPreference.showNewBadge = true;
            } else {

                if (arCanvasPreference.newBadgeView != null) {
                    arCanvasPreference.newBadgeView.setVisibility(View.GONE);
                }
                arCanvasPreference.showNewBadge = false;
            }
        }
    }

    /**
     * The update-badge flag defaults to false. A widget layout resource of 0 clears the widget,
     * which removes the badge.
     */
    public final void updateAboutBadge() {
        Preference aboutPreference = findPreference(getString(R.string.key_about_arzone));

        if (aboutPreference != null) {
            boolean showBadge = PrefUtils.getBoolean(requireContext(), "pref_key_update_badge_enabled",
                    false);

            if (showBadge) {
                aboutPreference.setWidgetLayoutResource(R.layout.new_badge);
            } else {

                aboutPreference.setWidgetLayoutResource(0);
            }
        }
    }
}
