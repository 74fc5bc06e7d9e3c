package ui.permission;

import a0.e_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.v_2;

import com.samsung.android.arzone.R;

import g0.n_2;

import k0.l_2;

import p.i0_2;
import p.j_2;
import p.x_2;

import v.b0_2;
import v.p0_2;
import v.s_2;

import v0.d_2;

import x.j0_2;
import x.r0_2;

import z.f_2;

/**
 * Fragment showing the camera preview.
 */
public class CameraFragment extends v_2 {
    public static final int DEFAULT_KEY = 0;
    public p0_2 cameraController;
    public PreviewView viewFinder;
    public static CameraFragment newInstance() {
        CameraFragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();
        fragment.S(bundle);
        return fragment;
    }

    @Override
    public final void x(@Nullable final Bundle savedInstanceState) {
        super.x(savedInstanceState);
        Log.v("CameraFragment", "onCreate");
    }

    @Override
    public final View y( @NonNull final LayoutInflater inflater,
                                   @Nullable final ViewGroup container) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public final void I(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        Log.v("CameraFragment", "onViewCreated");
        // Returning here leaves viewFinder null, and configuration changes are then ignored.
        if (!r()) {
            Log.w("CameraFragment", "fragment is not currently added to its activity.");
            return;
        }
        viewFinder = view.findViewById(R.id.view_finder);
    }

    public boolean cameraStarted;
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        b0 = true;
        Log.v("CameraFragment", "onConfigurationChanged");
        // Nothing happens until a view finder attached to a display and a controller both exist.
        if (viewFinder == null || viewFinder.getDisplay() == null) {
            return;
        }
        p0_2 cc = cameraController;
        if (cc == null) {
            return;
        }

        int rotation = this.viewFinder.getDisplay().getRotation();
        int lastTargetRotation = ((j0_2) cc.f).t(-1);
        // -1 means no rotation stored yet. That case counts as a change.
        boolean hasNewRotation = (lastTargetRotation == -1) || (lastTargetRotation != rotation);

        if (!hasNewRotation) {
            return;
        }

        b0_2 b = cc.g(cc.e);
        j0_2 c = (j0_2) b.b();
        int prevRotation = c.t(-1);
        r0_2 mutableConfig = b.b;
        int builderType = b.a;
        // The rotation is written when none was stored or it differs from the stored one.
        boolean relativeRotationChanged = (prevRotation != -1) && (prevRotation != rotation);
        if ((prevRotation == -1) || relativeRotationChanged) {
            switch (builderType) {
                case 0:
                    mutableConfig.l(j0_2.l, rotation);
                    break;
                default:
                    b.c(rotation);
                    break;
            }
        }
        if ((prevRotation != -1) && (rotation != -1) && (prevRotation != rotation)) {
            int prevRelativeRotation = v.c_2.y(prevRotation);
            int relativeRotation = v.c_2.y(rotation);
            int relativeRotationDiff = relativeRotation - prevRelativeRotation;
            // Example: stored 0 and new 270 give 270 % 180 = 90, so the sides swap. A difference
            // of 0 or 180 gives 0, so they don't.
            boolean isRotationOpposite = (Math.abs(relativeRotationDiff) % 180) == 90;

            if (isRotationOpposite) {
                x.c_2 targetResolutionCfg = j0_2.n;
                Size prevTargetSize = (Size) c.c(targetResolutionCfg, null);
                // A size is swapped only if one was stored before.
                if (prevTargetSize != null) {
                    // Example: 1920x1080 is stored as 1080x1920.
                    Size targetSize = new Size(prevTargetSize.getHeight(), prevTargetSize.getWidth());
                    mutableConfig.l(targetResolutionCfg, targetSize);
                }
            }
        }

        // Order matters: the rebuilt value must be stored before the next lines derive cc.f from
        // it.
        cc.e = b.b();
        x.s_2 cameraInfo = cc.a();
        if (cameraInfo == null) {
            cc.f = cc.e;
        } else {
            x_2 options = ((x_2) cameraInfo);
            cc.f = cc.i(options.h, cc.d, cc.h);
        }

        // Always true here, since every other path returned above.
        if (hasNewRotation) {
            cc.w();
        }
    }

    @Override
    public final void E() {
        b0 = true;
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
    public final void D() {
        b0 = true;
        Log.v("CameraFragment", "onPause");
        cameraStarted = false;
        if (cameraProvider != null) {
            cameraProvider.b();
            // Cleared after b() so b() runs only once per provider and a later start is allowed.
            cameraProvider = null;
        }
    }

    @Override
    public final void z() {
        b0 = true;
        Log.v("CameraFragment", "onDestroy");
        // Release the camera provider
        if (cameraProvider != null) {
            cameraProvider.b();
            cameraProvider = null;
        }
        if (cameraController != null) {
            cameraController.x(null);
        }
    }

    public androidx.camera.lifecycle.c_2 cameraProvider = null;

    /**
     * Opens the camera and shows
     * camera preview and controls
     */
    private void startCamera() {
        Log.v("CameraFragment", "startCamera");

        // Check if the fragment is remaining attachment to an activity.
        if (!r()) {
            Log.w("CameraFragment", "fragment is not currently added to its activity.");
            return;
        }
        // The context goes into a process-wide future that outlives this fragment, hence the
        // application context.
        Context context = O().getApplicationContext();

        // Initialize CameraX process instance once and reuse its future
        androidx.camera.lifecycle.c_2 instance = androidx.camera.lifecycle.c_2.f;
        androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.f;
        l_2 providerFuture;
        // The check and the store happen under provider.a, so concurrent calls create the future
        // at most once and later calls reuse it.
        synchronized (provider.a) {
            providerFuture = provider.b;
            if (providerFuture == null) {
                s_2 cameraXConfig = new s_2(context);
                providerFuture = f_2.u(new i0_2(provider, 5, cameraXConfig));
                provider.b = providerFuture;
            }
        }
        e_2 future = b5.a_2.W(providerFuture, new j_2(16, context), d5.b_2.g());
        n_2 listener = new n_2(this, 9, future);
        Context executorContext = O().getApplicationContext();
        Object executorLock = u0.e_2.a;
        future.a(listener, d_2.a(executorContext));
    }
}
