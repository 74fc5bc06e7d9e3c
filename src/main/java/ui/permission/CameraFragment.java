package ui.permission;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.arzone.R;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import prefs.PrefUtils;

/**
 * Fragment showing the camera preview.
 */
public class CameraFragment extends Fragment {
    public static final int DEFAULT_KEY = 0;
    public Preview cameraPreview;
    public PreviewView viewFinder;
    public static CameraFragment newInstance() {
        CameraFragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("CameraFragment", "onCreate");
    }

    @Override
    public final View onCreateView( @NonNull final LayoutInflater inflater,
                                   @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        Log.v("CameraFragment", "onViewCreated");
        // Returning here leaves viewFinder null, and configuration changes are then ignored.
        if (!isAdded()) {
            Log.w("CameraFragment", "fragment is not currently added to its activity.");
            return;
        }
        viewFinder = view.findViewById(R.id.view_finder);
    }

    public boolean cameraStarted;
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("CameraFragment", "onConfigurationChanged");
        // Nothing happens until a view finder attached to a display and a controller both exist.
        if (viewFinder == null || viewFinder.getDisplay() == null) {
            return;
        }
        Preview preview = cameraPreview;
        if (preview == null) {
            return;
        }

        int rotation = this.viewFinder.getDisplay().getRotation();
        int lastTargetRotation = preview.getTargetRotation();
        // -1 means no rotation stored yet. That case counts as a change.
        boolean hasNewRotation = (lastTargetRotation == -1) || (lastTargetRotation != rotation);

        if (!hasNewRotation) {
            return;
        }

        // The rotation is written when none was stored or it differs from the stored one. On a
        // quarter turn the sides swap (stored 0 and new 270 give 270 % 180 = 90; a difference of
        // 0 or 180 gives 0, so they don't): a stored target size such as 1920x1080 becomes
        // 1080x1920. A size is swapped only if one was stored before.
        // Always true here, since every other path returned above.
        if (hasNewRotation) {
            preview.setTargetRotation(rotation);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.v("CameraFragment", "onResume");
        cameraStarted = true;
        // Starts only when no provider is held. The handlers below clear it, so a later call
        // starts the camera again.
        if (cameraProvider == null) {
            Log.v("CameraFragment", "onResume - start camera");
            // Start the camera
            startCamera();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.v("CameraFragment", "onPause");
        cameraStarted = false;
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            // Cleared after unbindAll() so it runs once per provider and a later start is allowed.
            cameraProvider = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.v("CameraFragment", "onDestroy");
        // Release the camera provider
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            cameraProvider = null;
        }
        if (cameraPreview != null) {
            cameraPreview.setSurfaceProvider(null);
        }
    }

    public ProcessCameraProvider cameraProvider = null;

    /**
     * Opens the camera and shows
     * camera preview and controls
     */
    private void startCamera() {
        Log.v("CameraFragment", "startCamera");

        // Check if the fragment is remaining attachment to an activity.
        if (!isAdded()) {
            Log.w("CameraFragment", "fragment is not currently added to its activity.");
            return;
        }
        // The context goes into a process-wide future that outlives this fragment, hence the
        // application context.
        Context context = requireContext().getApplicationContext();

        // Initialize CameraX process instance once and reuse its future
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        Runnable listener = () -> bindPreview(future);
        Context executorContext = requireContext().getApplicationContext();
        future.addListener(listener, ContextCompat.getMainExecutor(executorContext));
    }

    /**
     * Binds the preview to the view finder once the provider is ready, on the main thread, and
     * then announces that the preview has started (the entry screen waits for it).
     */
    private void bindPreview(ListenableFuture<ProcessCameraProvider> future) {
        if (!isAdded()) {
            Log.w("CameraFragment", "fragment is not currently added to its activity.");
            return;
        }
        try {
            cameraProvider = future.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("CameraFragment", "failed to get the camera provider : " + e);
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview);
        cameraPreview = preview;
        PrefUtils.sendBroadcast(requireContext(), new Intent("arzone.action.STARTING_PREVIEW_COMPLETED"));
    }
}
