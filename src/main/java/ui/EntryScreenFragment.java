package ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.arzone.R;

import base.ArZoneHandle;

import presenter.EntryScreenPresenter;

import contract.EntryScreenView;

public class EntryScreenFragment extends Fragment {
    private static final String TAG = "EntryScreenFragment";
    public EntryScreenPresenter presenter;
    public ArZoneHandle arZone;

    // Lifecycle: create; reads the AR Zone handle from the fragment arguments.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        arZone = getArguments().getParcelable("tagARZone");
    }

    // Lifecycle: create view.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entry_screen_layout, container, /* attachToRoot= */ false);
    }

    // Lifecycle: destroy.
    @Override
    public final void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    // Lifecycle: view created.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        EntryScreenView entryScreenView = view.findViewById(R.id.entry_screen);
        // The presenter gets the application context and the arZone read in onCreate, with no null check
        // on arZone.
        presenter = new EntryScreenPresenter(context.getApplicationContext(), arZone, entryScreenView);
    }

    // Lifecycle: pause.
    @Override
    public final void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
