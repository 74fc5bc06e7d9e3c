/*
 * Static helpers and shared static state for the app. zipDirectory checks a path and opens the
 * output, then addToZip walks it recursively and writes each file as a flat entry.
 * isUpdateRequired splits standard version codes using isStandardVersion and the major and minor
 * getters, and adjustFontWeight keeps weights in range with clamp. The camera crop math, the font
 * provider lookup with certificate matching, the Settings reads, the elevation animator, the
 * reflective View calls and the coroutine debug strings each stand alone. Fields such as
 * welnetixExecutor stay null until they are set from outside, and onPermissionDenied needs that
 * one set first.
 */
package app.coroutine;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.View;

import com.samsung.android.arzone.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.ResultKt;
import app.receivers.ActionHandler;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import welnetix.action.ActionType;
import camera.UseCaseKey;
import kotlin.jvm.internal.Intrinsics;
import comparators.ByteArrayComparator;
import kotlin.coroutines.Continuation;
import androidx.core.content.ContentResolverCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.res.FontResourcesParserCompat;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;
import java.util.concurrent.locks.ReentrantLock;
import androidx.core.util.Preconditions;
import logtags.LogTag;
import tracking.SamsungAnalyticsLogUtil;
import app.throwables.PlatformSupport;
import reflection.ReflectionUtils;
import results.ResultUtils;

/**
 * Every member is static, and the class is abstract, so it is never instantiated itself.
 */
public abstract class CommonUtils {
    /**
     * Both signature lists in queryFontProvider are sorted with this one comparator, so they line
     * up for element-by-element comparison.
     */
    public static final ByteArrayComparator signatureComparator = new ByteArrayComparator(2);

    /**
     * A unique marker object, distinct from every ordinary value including null, so it can be
     * recognised by identity.
     */
    public static final kotlinx.coroutines.internal.Symbol conditionFalse =
            new kotlinx.coroutines.internal.Symbol("CONDITION_FALSE");
    /**
     * One reentrant lock for the whole process. The thread holding it can lock it again without
     * blocking, and must then unlock it as many times.
     */
    public static final ReentrantLock sharedLock = new ReentrantLock();

    /**
     * Sixteen field names in a fixed order, from rank through payload. Only the reference is
     * final, so the array's elements can still be changed.
     */
    public static final String[] preferenceKeys = {
            "rank",
            "title",
            "summaryOn",
            "summaryOff",
            "entries",
            "keywords",
            "screenTitle",
            "className",
            "iconResId",
            "intentAction",
            "intentTargetPackage",
            "intentTargetClass",
            "key",
            "user_id",
            "payload_type",
            "payload"
    };

    /**
     * Null until assigned from outside; nothing in this class sets it.
     */
    public static SamsungAnalyticsLogUtil helper;
    /**
     * Set from outside this class. onPermissionDenied reads it twice: once to ask whether the
     * action can be handled and once to run it.
     */
    public static ActionHandler welnetixExecutor;
    // The Bixby action names the app answers, each with its handler id (read by ActionExecutor).
    public static final ActionRegistry actionRegistry = new ActionRegistry();

    /**
     * A one-element attribute array that names only the stateListAnimator attribute, in the shape
     * used to look up styled attributes.
     */
    public static final int[] stateListAnimatorAttrs = {android.R.attr.stateListAnimator};

    /**
     * Null until some caller stores a class here.
     */
    public static Class resumedActivityClass;
    /**
     * Held statically, so the MapHolder stays reachable for the life of the process unless it is
     * replaced.
     */
    public static androidx.lifecycle.MapHolder lifecycleObserver;

    /**
     * A second marker, separate from conditionFalse, so the two never compare equal.
     */
    public static final kotlinx.coroutines.internal.Symbol closedEmpty =
            new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");

    /**
     * Zips a single file or a whole directory tree into the archive at path. Throws when inDirPath
     * names neither a file nor a directory.
     */
    public static void zipDirectory(String inDirPath, String path) throws Exception {
        // source and inDir are the same File: the check below uses the first and addToZip uses the
        // second.
        File source = new File(inDirPath);
        File inDir = source;
        // A path that is neither a regular file nor a directory, including one that does not
        // exist, throws before the output file is created.
        if (!source.isFile() && !source.isDirectory()) {
            throw new Exception("not found");
        }
        // The streams start null so the failure path can tell which ones were opened.
        FileOutputStream dest = null;
        BufferedOutputStream buff = null;
        ZipOutputStream out = null;
        try {
            // Opening the output creates or truncates the file at path; the zip stream then writes
            // into it through a buffer.
            dest = new FileOutputStream(path);
            buff = new BufferedOutputStream(dest);
            out = new ZipOutputStream(buff);
            // Deflate levels run from 0 to 9, so 8 trades some speed for smaller output.
            out.setLevel(8);
            // A failure inside addToZip skips finish and goes straight to the cleanup below.
            addToZip(inDir, out);
            // finish() writes the remaining entry data and the central directory before the
            // streams are closed.
            out.finish();
        } catch (Throwable th) {
            // On failure, each stream that was opened is closed, zip stream first, and the caught
            // throwable is rethrown; streams never opened are still null and are skipped.
            if (out != null) {
                out.close();
            }
            if (buff != null) {
                buff.close();
            }
            if (dest != null) {
                dest.close();
            }
            throw th;
        }
        // On success the streams close in the same order, zip stream first.
        out.close();
        buff.close();
        dest.close();
    }

    /**
     * add file to ZipOutputStream.
     * @param file - file to zip
     * @param zout - ZipOutputStream
     * @throws IOException - IO exception
     */
    public static void addToZip(File file, ZipOutputStream zout) throws IOException {
        // Each file is copied through a buffer of this many bytes, allocated anew for every file.
        int BUFFER_SIZE = 2048;
        // Directories are walked recursively and only files become entries, so the archive has no
        // folder structure.
        if (file.isDirectory()) {
            // A directory named .metadata, in any letter case, is skipped along with everything
            // inside it.
            if (file.getName().equalsIgnoreCase(".metadata")) {
                return;
            }
            // listFiles returns children in no guaranteed order, so the order of entries in the
            // archive can differ between runs.
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                addToZip(child, zout);
            }
            return;
        }
        // Stays null until the file is opened, so the finally block closes only a stream that
        // exists.
        BufferedInputStream origin = null;
        try {
            String path = file.getPath();
            // Every file path is logged before its entry is written.
            Log.d(LogTag.TAG, path);
            // For "/data/a/b.txt" the tokens are data, a and b.txt, so the entry name is "b.txt".
            // Two files with the same name in different folders get the same entry name, and
            // ZipOutputStream rejects the second with a ZipException.
            StringTokenizer st = new StringTokenizer(path, "/");
            // The token count is taken before any token is read. The loop then consumes exactly
            // that many, leaving the last segment in entryName.
            int count = st.countTokens();
            String entryName = st.toString();
            // the entry is named after the last path segment
            while (count != 0) {
                count--;
                entryName = st.nextToken();
            }
            origin = new BufferedInputStream(new FileInputStream(file));
            ZipEntry zipEntry = new ZipEntry(entryName);
            // The entry keeps the file's modification time rather than the time of zipping.
            zipEntry.setTime(file.lastModified());
            // putNextEntry must come before the writes so the bytes belong to this entry, and
            // closeEntry ends it before the next file begins.
            zout.putNextEntry(zipEntry);
            byte[] data = new byte[BUFFER_SIZE];
            while (true) {
                // Copies in 2048-byte chunks until read returns -1 at end of file.
                int bytesRead = origin.read(data, 0, BUFFER_SIZE);
                if (bytesRead == -1) {
                    break;
                }
                // Only bytesRead bytes are written, so a short final chunk carries no leftover
                // bytes from the previous read.
                zout.write(data, 0, bytesRead);
            }
            zout.closeEntry();
        } finally {
            // The input file is closed even when writing the entry throws.
            if (origin != null) {
                origin.close();
            }
        }
    }

    /**
     * Adds {@code src} as a suppressed exception of {@code dst}, unless both are the same.
     *
     * @param dst - The recipient of the exception.
     * @param src - The exception to add to {@code dst}.
     */
    public static final void addSuppressedException(Throwable dst, Throwable src) {
        // A null for either argument throws here, before anything is added.
        Intrinsics.checkNotNull(dst, "<this>");
        Intrinsics.checkNotNull(src, "exception");
        // Throwable.addSuppressed rejects a throwable suppressing itself with
        // IllegalArgumentException, so that case is skipped.
        if (dst != src) {
            // The actual work is handed to the shared PlatformSupport instance.
            PlatformSupport.instance.addSuppressed(dst, src);
        }
    }

    /**
     * @param sensorRect Sensor rectangle to crop from.
     * @param isMirrored Whether the frame produced from the sensor is mirrored.
     * @param aspectRatio Output aspect ratio.
     * @param targetRotation Rotation of the captured image relative to the device, in degrees.
     * @param scaleType Scale type: 0 start, 1 center, 2 end, 3 none.
     * @param layoutDirection Viewport layout direction.
     * @return Crop rects for each use case, based on the use case's effect on the viewport rect.
     */
    public static HashMap computeViewportCropRects(Rect sensorRect, boolean isMirrored, Rational aspectRatio, int targetRotation, int scaleType, int layoutDirection, HashMap useCaseSizes) {
        // A sensor rect with zero or negative width or height fails this check.
        boolean hasArea = sensorRect.width() > 0 && sensorRect.height() > 0;
        String message = "Cannot compute viewport crop rects zero sized sensor rect.";
        // Failing the check throws IllegalArgumentException with this message before any rect is
        // built.
        Preconditions.checkArgument(hasArea, message);
        // A float copy of the sensor rect: the fixed target that every buffer is fitted into.
        RectF sensorRectF = new RectF(sensorRect);

        HashMap useCaseTransforms = new HashMap();
        // The intersection starts as the full sensor and can only shrink as each fitted buffer is
        // intersected into it.
        RectF sensorIntersection = new RectF(sensorRect);
        // Keys are use cases and values their buffer Sizes. Each buffer is fitted, centered,
        // inside the sensor, and the shared region is the intersection of all fitted buffers.
        // Example: a 1920x1080 buffer on a 4000x3000 sensor scales by 2.083 to 4000x2250, giving
        // (0, 375, 4000, 2625).
        for (Map.Entry entry : (Set<Map.Entry>) useCaseSizes.entrySet()) {
            Matrix sensorToBufferTransformMatrix = new Matrix();
            // The buffer rect spans the whole buffer size from the origin, for example (0, 0,
            // 1920, 1080).
            RectF bufferRect = new RectF(0.0f, 0.0f, (float) ((Size) entry.getValue()).getWidth(), (float) ((Size) entry.getValue()).getHeight());
            // Maps buffer coordinates into sensor coordinates, keeping the aspect ratio and
            // centering.
            sensorToBufferTransformMatrix.setRectToRect(bufferRect, sensorRectF, Matrix.ScaleToFit.CENTER);
            // Each use case's buffer-to-sensor matrix is kept so the last loop can invert it.
            useCaseTransforms.put((UseCaseKey) entry.getKey(), sensorToBufferTransformMatrix);
            RectF useCaseMapped = new RectF();
            // mapRect gives where the whole buffer lands on the sensor, such as (0, 375, 4000,
            // 2625) in the example above.
            sensorToBufferTransformMatrix.mapRect(useCaseMapped, bufferRect);
            // Every fitted rect is centered on the sensor center, so the rects always overlap and
            // each intersection takes effect.
            sensorIntersection.intersect(useCaseMapped);
        }
        Rational rotatedAspectRatio;
        // The aspect ratio is given in output orientation. At 90 or 270 degrees it is swapped into
        // sensor orientation, so 16/9 becomes 9/16.
        if (targetRotation != 90 && targetRotation != 270) {
            rotatedAspectRatio = new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
        } else if (aspectRatio == null) {
            rotatedAspectRatio = aspectRatio;
        } else {
            rotatedAspectRatio = new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
        }
        // Scale type 3 keeps the whole intersection as the crop. The other types fit the ratio
        // rect inside it.
        if (scaleType != 3) {
            Matrix rationalToSensorIntersection = new Matrix();
            // The ratio as a rectangle, so 9/16 gives a 9 by 16 rect. Only its shape matters,
            // since setRectToRect scales it to fill the intersection.
            RectF sensorToRotatedRationalRegionRect = new RectF(0.0f, 0.0f, (float) rotatedAspectRatio.getNumerator(), (float) rotatedAspectRatio.getDenominator());
            // START aligns the ratio rect to the top left of the intersection, CENTER centers it
            // and END aligns it to the bottom right. Example: a 1/1 ratio in (0, 375, 4000, 2625)
            // gives (875, 375, 3125, 2625) with CENTER and (0, 375, 2250, 2625) with START.
            if (scaleType != 0) {
                if (scaleType != 1) {
                    if (scaleType != 2) {
                        // Any scale type outside 0 to 3 fails here.
                        throw new IllegalStateException(androidx.activity.LibraryHelpers.concat("Unexpected scale type: ", scaleType));
                    } else {
                        rationalToSensorIntersection.setRectToRect(sensorToRotatedRationalRegionRect, sensorIntersection, Matrix.ScaleToFit.END);
                    }
                } else {
                    rationalToSensorIntersection.setRectToRect(sensorToRotatedRationalRegionRect, sensorIntersection, Matrix.ScaleToFit.CENTER);
                }
            } else {
                rationalToSensorIntersection.setRectToRect(sensorToRotatedRationalRegionRect, sensorIntersection, Matrix.ScaleToFit.START);
            }
            RectF fittedRect = new RectF();
            // fittedRect is the ratio rect scaled into the intersection with the chosen alignment,
            // before any reflection.
            rationalToSensorIntersection.mapRect(fittedRect, sensorToRotatedRationalRegionRect);
            // Layout direction 1 is right-to-left in View's constants, and it flips the mirroring:
            // a mirrored frame in a right-to-left layout is treated as unmirrored.
            boolean effectiveMirrored = layoutDirection == 1 ^ isMirrored;
            // START and END are meant in output orientation, so each rotation and mirror pair
            // reflects the fitted rect within the intersection to bring it into sensor
            // orientation. Example: with centerX 2000, the START rect (0, 375, 2250, 2625)
            // reflected horizontally becomes (1750, 375, 4000, 2625). A CENTER rect is symmetric,
            // so reflecting it changes nothing.
            if ((targetRotation == 0 && !effectiveMirrored) || (targetRotation == 90 && effectiveMirrored)) {
                // These rotation and mirror pairs need no reflection, so the fitted rect becomes
                // the region as it is.
                sensorIntersection = fittedRect;
            } else if ((targetRotation == 0 && effectiveMirrored) || (targetRotation == 270 && !effectiveMirrored)) {
                // mirror around the vertical center line
                float doubleCenterX = sensorIntersection.centerX() + sensorIntersection.centerX();
                RectF horizontalMirrorAppliedMapped = new RectF(doubleCenterX - fittedRect.right, fittedRect.top, doubleCenterX - fittedRect.left, fittedRect.bottom);
                sensorIntersection = horizontalMirrorAppliedMapped;
            } else if ((targetRotation == 90 && !effectiveMirrored) || (targetRotation == 180 && effectiveMirrored)) {
                // mirror around the horizontal center line
                float doubleCenterY = sensorIntersection.centerY() + sensorIntersection.centerY();
                // Example: with centerY 1500, a rect with top 375 and bottom 1500 becomes top 1500
                // and bottom 2625.
                RectF verticalMirrorAppliedMapped = new RectF(fittedRect.left, doubleCenterY - fittedRect.bottom, fittedRect.right, doubleCenterY - fittedRect.top);
                sensorIntersection = verticalMirrorAppliedMapped;
            } else {
                // Only rotations of 0, 90, 180 and 270 are accepted. Any other rotation throws
                // here.
                if (!(targetRotation == 180 && !effectiveMirrored) && !(targetRotation == 270 && effectiveMirrored)) {
                    throw new IllegalArgumentException("Invalid argument: mirrored " + effectiveMirrored + " rotation " + targetRotation);
                }
                // mirror around both center lines
                float doubleCenterY = sensorIntersection.centerY() + sensorIntersection.centerY();
                // Reflecting on both axes turns the rect half a turn about the center. With
                // centers 2000 and 1500, (0, 375, 2250, 2625) becomes (1750, 375, 4000, 2625).
                RectF rotatedRationalToSensorMapped = new RectF(fittedRect.left, doubleCenterY - fittedRect.bottom, fittedRect.right, doubleCenterY - fittedRect.top);
                float doubleCenterX = sensorIntersection.centerX() + sensorIntersection.centerX();
                sensorIntersection = new RectF(doubleCenterX - rotatedRationalToSensorMapped.right, rotatedRationalToSensorMapped.top, doubleCenterX - rotatedRationalToSensorMapped.left, rotatedRationalToSensorMapped.bottom);
            }
        }
        // Each crop maps the shared region back into that use case's buffer coordinates and rounds
        // it to whole pixels. Example: (875, 375, 3125, 2625) becomes (420, 0, 1500, 1080) in the
        // 1920x1080 buffer.
        HashMap viewportCropRects = new HashMap();
        RectF crop = new RectF();
        Matrix sensorToRotatedSensorInverse = new Matrix();
        // The scratch RectF and Matrix are overwritten on each pass. Each result is kept in its
        // own new Rect.
        for (Map.Entry transformEntry : (Set<Map.Entry>) useCaseTransforms.entrySet()) {
            ((Matrix) transformEntry.getValue()).invert(sensorToRotatedSensorInverse);
            // The inverse of the buffer-to-sensor matrix maps sensor coordinates into this
            // buffer's pixels, so the shared region lands in each use case's own frame.
            sensorToRotatedSensorInverse.mapRect(crop, sensorIntersection);
            Rect cropRect = new Rect();
            // round takes each edge to the nearest integer, so a left edge of 419.6 becomes 420.
            crop.round(cropRect);
            viewportCropRects.put((UseCaseKey) transformEntry.getKey(), cropRect);
        }
        // The result has one Rect per key of useCaseSizes; an empty map gives an empty result.
        return viewportCropRects;
    }

    /**
     * Restrict [value] to the inclusive range defined by [minimum] and [maximum]
     *
     * @param value     The value to clamp
     * @param minimum   The minimum value, inclusive
     * @param maximum   The maximum value, inclusive
     * @return          [value] coerced to the inclusive range defined by [minimum] and [maximum]
     */
    public static int clamp(int value, int minimum, int maximum) {
        // If minimum is above maximum, the lower bound wins for small values: clamp(5, 10, 3) is
        // 10, while clamp(12, 10, 3) is 3.
        return value < minimum ? minimum : Math.min(value, maximum);
    }

    /**
     * Return true if the version lies in the range of standard version codes else false
     * @param version
     * @return
     */
    public static boolean isStandardVersion(int version) {
        // Standard codes have nine or ten digits, from 100000000 to 2099999999, so the major part
        // runs from 1 to 20.
        if (version < 100000000) {
            // Negative numbers and codes of eight digits or fewer end here.
            return false;
        }
        // Values above this bound, up to Integer.MAX_VALUE of 2147483647, also count as
        // non-standard.
        if (version > 2099999999) {
            return false;
        }
        return true;
    }

    /**
     * Get major version from version. Throws if the version is not a standard version code
     * @param version
     * @return
     */
    public static int getMajorVersion (int version) {
        if (!isStandardVersion(version)) {
            // The message carries the rejected number, for example "42 is not a standard version
            // code".
            throw new IllegalArgumentException(version + " is not a standard version code");
        }
        // For example, 312345678 gives major 3.
        return version / 100000000;
    }

    /**
     * Get minor version from version. Throws if the version is not a standard version code
     * @param version
     * @return
     */
    public static int getMinorVersion (int version) {
        if (!isStandardVersion(version)) {
            // The same guard as the major getter, so a non-standard code throws rather than giving
            // a wrong digit.
            throw new IllegalArgumentException(version + " is not a standard version code");
        }
        // The digit just below the major part: 312345678 % 100000000 is 12345678, and dividing by
        // 10000000 gives 1.
        return version % 100000000 / 10000000;
    }

    /**
     * Get patch version from version. Throws if the version is not a standard version code
     * @param version
     * @return
     */
    public static int getPatchVersion(int version) {
        if (!isStandardVersion(version)) {
            // The middle digits, 23456 in 312345678, are read by none of the three getters.
            throw new IllegalArgumentException(version + " is not a standard version code");
        }
        // The tens digit of the code: 312345678 % 100 is 78, and dividing by 10 gives 7.
        return (version % 100) / 10;
    }

    /**
     * Compare current version and latest version. If currentVersion requires an update, return true. Else return false
     * @param current
     * @param latest
     * @return
     */
    public static boolean isUpdateRequired(int current, int latest) {
        // If either code is not standard, the two are compared as plain numbers.
        if (!isStandardVersion(current) || !isStandardVersion(latest)) {
            // For example, current 5 against latest 7 gives true. A standard current against a
            // non-standard latest is also compared as plain numbers.
            return current < latest;
        }

        // A current code newer than latest, and an equal code, both return before any parts are
        // split, each with its own log line.
        if (current > latest) {
            Log.w("StandardVersionHelper", "Current Version > Latest Version. " + "current=" + current + ", latest=" + latest);
            return false;
        }
        if (current == latest) {
            Log.d("StandardVersionHelper", "Current Version == Latest Version: up-to-date. " + "current=" + current + ", latest=" + latest);
            return false;
        }

        /* current < latest */
        int majorCur = getMajorVersion(current);
        // Both codes passed the standard check above, so neither getter can throw here.
        int majorLatest = getMajorVersion(latest);
        // Only the major and minor parts can return true. For example, current 312345678 against
        // latest 312999999 returns false.
        if (majorCur < majorLatest) {
            Log.d("StandardVersionHelper", "Current Major Version < Latest Major Version: Major version update required. "
                    + "current=" + current + ", latest=" + latest);
            return true;
        }
        if (majorCur > majorLatest) {
            Log.e("StandardVersionHelper", "Current Major Version > Latest Major Version. "
                    + "current=" + current + ", latest=" + latest);
            return false;
        }

        /* majorCur == majorLatest */
        int minorCur = getMinorVersion(current);
        int minorLatest = getMinorVersion(latest);
        // Example: 312345678 against 320000000 has major 3 on both but minor 1 against 2, so an
        // update is required.
        if (minorCur < minorLatest) {
            Log.d("StandardVersionHelper", "Current Minor Version < Latest Minor Version: Minor version update required. "
                    + "current=" + current + ", latest=" + latest);
            return true;
        }
        if (minorCur > minorLatest) {
            Log.e("StandardVersionHelper", "Current Minor Version > Latest Minor Version. "
                    + "current=" + current + ", latest=" + latest);
        }

        // Matching major and minor parts end here with no log, while the minor-greater case above
        // logs and then falls through to the same false.
        return false;
    }

    /**
     * Logs the denial, then asks the shared executor to run the app status check action, but only
     * when it reports that it can handle that action type.
     */
    public static void onPermissionDenied() {
        Log.i("WelnetixExecutor", "onPermissionDenied");
        ActionHandler executor = CommonUtils.welnetixExecutor;
        ActionType actionType = ActionType.CHECK_APP_STATUS;
        // welnetixExecutor must be set before this runs, or this line throws NullPointerException.
        if (executor.canHandle(actionType)) {
            // The field is read again here instead of reusing executor; both name the same handler
            // unless the field changes in between.
            CommonUtils.welnetixExecutor.handle(actionType);
        }
    }

    /**
     * Queries the font provider named by the request after checking its package and certificates.
     * @param context - The context for application
     * @param request - font provider request
     * @throws PackageManager.NameNotFoundException if no package found
     * @return Returns a FontFamilyResult object
     */
    public static FontFamilyResult queryFontProvider(Context context, androidx.core.provider.FontRequest request) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Resources resources = context.getResources();

        String authority = request.getProviderAuthority();
        // The authority must resolve to a provider, and that provider must belong to the requested
        // package. Either failure throws NameNotFoundException.
        ProviderInfo info = packageManager.resolveContentProvider(authority, 0);
        // A null result means no installed provider answers to this authority.
        if (info == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + authority);
        }

        // The package names must match exactly, letter case included.
        String packageName = request.getProviderPackage();
        if (!info.packageName.equals(packageName)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + authority + ", but package was not " + packageName);
        }
        // 64 is PackageManager.GET_SIGNATURES, without which the signatures field is not filled
        // in.
        Signature[] signatures = packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES).signatures;
        // Each signature becomes its raw bytes so the lists can be sorted and compared with
        // Arrays.equals.
        List<byte[]> signaturesList = new ArrayList<>();
        for (Signature signature : signatures) {
            signaturesList.add(signature.toByteArray());
        }
        // Sorting both sides the same way makes certificate sets compare equal regardless of their
        // original order.
        Collections.sort(signaturesList, signatureComparator);
        // The request holds alternative certificate sets, and matching any one of them is enough.
        List<List<byte[]>> expectedSets = request.getCertificates();
        // Certificates given in the request take precedence. Only when they are absent are
        // certificates read from resources.
        if (expectedSets == null) {
            // The fallback reads the certificate sets from an array resource given by its id.
            expectedSets = FontResourcesParserCompat.readCerts(resources, request.getCertificatesArrayResId());
        }

        boolean matched = false;
        // A match needs some expected set with the same count and byte-equal entries after
        // sorting. The first match stops the search, and an empty list of sets never matches.
        for (int i = 0; i < expectedSets.size(); i++) {
            // Each expected set is copied before sorting, so the request's own lists keep their
            // order.
            ArrayList<byte[]> expected = new ArrayList<>(expectedSets.get(i));
            Collections.sort(expected, signatureComparator);
            // A size mismatch rules a set out without comparing any bytes: two provider signatures
            // never match a set of three.
            matched = signaturesList.size() == expected.size();
            if (matched) {
                for (int k = 0; k < signaturesList.size(); k++) {
                    if (!Arrays.equals(signaturesList.get(k), expected.get(k))) {
                        matched = false;
                        break;
                    }
                }
            }
            if (matched) {
                break;
            }
        }
        if (!matched) {
            info = null;    //means there's no match for expectedSets
        }
        // info is null here only when no set matched, since a missing provider has already thrown.
        if (info == null) {
            // Status 1 with no fonts means the provider's certificates matched none of the
            // expected sets.
            return new FontFamilyResult(1, (FontInfo[]) null);
        }

        // Stays empty, giving an empty array, unless the cursor has rows.
        ArrayList<FontInfo> fonts = new ArrayList<>();
        Uri baseUri = new Uri.Builder().scheme("content").authority(info.authority).build();
        // Fonts with a file_id resolve under this file path: file_id 5 gives the base URI with
        // file/5 appended.
        Uri fileBaseUri = new Uri.Builder().scheme("content").authority(info.authority).appendPath("file").build();

        Cursor cursor = null;
        try {
            // Each column is later looked up by name, so their order here does not matter.
            String[] projection = new String[]{"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"};
            String selection = "query = ?";
            // The request's query string is the single selection argument.
            cursor = ContentResolverCompat.query(context.getContentResolver(), baseUri, projection, selection, new String[]{request.getQuery()}, null, null);

            // A null or empty cursor still gives status 0, with an empty font array.
            if (cursor != null && cursor.getCount() > 0) {
                // getColumnIndex gives -1 for a column the provider did not return, which is what
                // the checks below test.
                int resultCodeColumnIndex = cursor.getColumnIndex("result_code");
                fonts = new ArrayList<>();
                int idColumnIndex = cursor.getColumnIndex("_id");
                int fileIdColumnIndex = cursor.getColumnIndex("file_id");
                int ttcIndexColumnIndex = cursor.getColumnIndex("font_ttc_index");
                int weightColumnIndex = cursor.getColumnIndex("font_weight");
                int italicColumnIndex = cursor.getColumnIndex("font_italic");
                // The cursor starts before the first row, so moveToNext visits every row exactly
                // once.
                while (cursor.moveToNext()) {
                    int resultCode = 0;
                    // Every column except _id is optional. Missing ones default to result 0, index
                    // 0, weight 400 and not italic.
                    if (resultCodeColumnIndex != -1) {
                        resultCode = cursor.getInt(resultCodeColumnIndex);
                    }
                    int ttcIndex = 0;
                    if (ttcIndexColumnIndex != -1) {
                        ttcIndex = cursor.getInt(ttcIndexColumnIndex);
                    }
                    Uri fileUri;
                    if (fileIdColumnIndex == -1) {
                        // Without a file_id column, the row's own _id names the font under the
                        // base URI.
                        fileUri = ContentUris.withAppendedId(baseUri, cursor.getLong(idColumnIndex));
                    } else {
                        fileUri = ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumnIndex));
                    }
                    int weight = 400;
                    if (weightColumnIndex != -1) {
                        weight = cursor.getInt(weightColumnIndex);
                    }
                    boolean italic = false;
                    // Only the value 1 marks a font as italic.
                    if (italicColumnIndex != -1 && cursor.getInt(italicColumnIndex) == 1) {
                        italic = true;
                    }

                    // Each row keeps its own result code, while the overall status returned below
                    // is 0 whatever these codes are.
                    fonts.add(new FontInfo(fileUri, ttcIndex, weight, italic, resultCode));
                }
            }
        } finally {
            // The cursor is closed even when reading rows throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        //Convert the list to an array and return result
        return new FontFamilyResult(0, (FontInfo[]) fonts.toArray(new FontInfo[0]));
    }

    /**
     * Reads a system integer setting. Only a missing setting is caught, so other exceptions reach
     * the caller.
     */
    public static int getPinnedEdgeWidth(Context context) {
        try {
            // The form without a default throws SettingNotFoundException when the setting is
            // missing, and that case returns 0.
            return Settings.System.getInt(context.getContentResolver(), "pinned_edge_width");
        } catch (Settings.SettingNotFoundException e) {
            Log.w("SeslDisplayUtils", "Failed get EdgeWidth " + e.toString());
            // A missing setting returns 0, the same value a stored 0 would give.
            return 0;
        }
    }
    /**
     * Get whether the panel mode is enabled.
     * @param context The context
     * @return Whether the current display mode is panel mode.
     */
    public static boolean isPanelModeEnabled(Context context) {
        // Only the value 1 counts as enabled, so 2 or -1 both give false.
        try {
            // A missing setting reads as 0. Any exception while reading also gives false.
            return Settings.System.getInt(context.getContentResolver(), "panel_mode", 0) == 1;
        } catch (Exception e) {
            Log.w("SeslDisplayUtils", "Failed get panel mode " + e.toString());
            return false;
        }
    }

    /**
     * Animates the view's elevation: zero while liftable and not lifted, {@code elevation} otherwise when enabled.
     */
    public static void setElevationStateListAnimator(View view, float elevation) {
        // Both enabled states animate over this resource duration, while the disabled state jumps
        // with duration 0.
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A state list animator uses the first state set that matches, in the order added. A
        // negative id requires that state to be absent, so an enabled, liftable, not-lifted view
        // gets elevation 0 before the plain enabled entry is tried.
        int[] liftableStates = {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
        ObjectAnimator liftableAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F});
        // Widened to long because setDuration takes a long.
        long animDuration = duration;
        stateListAnimator.addState(liftableStates, liftableAnimator.setDuration(animDuration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(animDuration));
        // The empty set matches whatever is left, which means disabled views. They drop to 0
        // immediately, with duration 0.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(0L));
        // Setting the animator replaces any earlier one on the view, and the view then runs it on
        // each change of its drawable state.
        view.setStateListAnimator(stateListAnimator);
    }

    /**
     * Calls View.isVisibleToUser(Rect) by reflection with a null Rect. Returns false when
     * getMethod returns null or the call gives no Boolean.
     */
    public static boolean isVisibleToUser(View view) {
        Class<View> viewClass = View.class;
        Class[] parameterTypes = new Class[1];
        boolean visible = false;
        parameterTypes[0] = Rect.class;
        // The method is looked up on every call; nothing is cached between calls.
        Method method = ReflectionUtils.getMethod(viewClass, "isVisibleToUser", parameterTypes);
        if (method != null) {
            // The argument array holds a single null, which is passed as the Rect.
            Object result = ReflectionUtils.invoke(view, method, new Object[]{null});
            if (result instanceof Boolean) {
                visible = (Boolean) result;
            }
        }
        return visible;
    }

    /**
     * Sets a hover popup type through a reflected View method that is looked up on each call; type
     * is passed through unchanged.
     */
    public static void setHoverPopupType(View view, int type) {
        // Does nothing when getMethod finds no such method.
        Method method = ReflectionUtils.getMethod(View.class, "hidden_semSetHoverPopupType", int.class);
        if (method != null) {
            ReflectionUtils.invoke(view, method, type);
        }
    }

    /**
     * Returns the typeface with the configuration's font weight adjustment applied, or null if no adjustment applies.
     */
    public static Typeface adjustFontWeight(Configuration configuration, Typeface typeface) {
        // Integer.MAX_VALUE is Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED. Like 0, it means no
        // adjustment, and null is returned, which also happens for a null typeface.
        int fontWeightAdjustment = configuration.fontWeightAdjustment;
        // A negative example: weight 400 with adjustment -500 gives -100, which clamp raises to 1.
        if (fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && fontWeightAdjustment != 0 && typeface != null) {
            // The weight is kept within 1 to 1000, the range Typeface.create accepts: 700 + 500
            // gives 1000.
            return Typeface.create(typeface, clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000),
                    typeface.isItalic());
        }
        // When no adjustment applies, the caller gets null rather than the typeface it passed, so
        // it has to fall back to its own.
        return null;
    }

    /**
     * Returns a debug string of the continuation, falling back to its class name and identity hash
     * when its string form cannot be built.
     */
    public static final String toDebugString(Continuation continuation) {
        Object result;
        // A DispatchedContinuation's own string is returned as it is, with no identity hash
        // appended.
        if (continuation instanceof kotlinx.coroutines.internal.DispatchedContinuation) {
            return continuation.toString();
        }
        // continuation.toString() may throw. That failure is caught here, and the name is then built from
        // the class name instead.
        try {
            // The concatenation calls continuation.toString(); a throw there becomes a failure
            // value instead of escaping.
            result = continuation + "@" + CommonUtils.identityHash(continuation);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }

        // A non-null failure means the string could not be built.
        Throwable failure = ResultUtils.unwrap(result);
        if (failure != null) {
            // Example: SomeContinuation@1b6d3586.
            result = continuation.getClass().getName() + '@' + CommonUtils.identityHash(continuation);
        }

        // On success result holds the built string, and on failure it was replaced above, so the
        // cast to String holds either way.
        return (String) result;
    }
    /**
     * Returns the identity hash code of an object as a hex string.
     */
    public static final String identityHash(Object obj) {
        // Hex without leading zeros: an identity hash of 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Writes the JSON tree through Gson's built-in JsonElement adapter; this method does not close
     * the writer.
     */
    public static void serialize(JsonElement jsonValue, JsonWriter jsonWriter) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonValue);
    }
}
