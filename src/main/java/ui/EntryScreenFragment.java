package ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.v_2;

import com.samsung.android.arzone.R;

import core.ArZoneHandle;

import presenter.EntryScreenPresenter;

import widget.EntryScreenView;

public class EntryScreenFragment extends v_2 {
    private static final String TAG = "EntryScreenFragment";
    public EntryScreenPresenter presenter;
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
        return inflater.inflate(R.layout.fragment_entry_screen_layout, container, /* attachToRoot= */ false);
    }

    // Lifecycle: destroy.
    @Override
    public final void z() {
        Log.v(TAG, "onDestroy");
        b0 = true;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    // Lifecycle: view created.
    @Override
    public final void I(View view, Bundle savedInstanceState) {
        Context context = O();
        EntryScreenView entryScreenView = view.findViewById(R.id.entry_screen);
        // The presenter gets the application context and the arZone read in x, with no null check
        // on arZone.
        presenter = new EntryScreenPresenter(context.getApplicationContext(), arZone, entryScreenView);
    }

    // Lifecycle: pause.
    @Override
    public final void D() {
        b0 = true;
        presenter.onPause();
    }
}
