/*
 * Builds and persists the ordered list of mode cards. A static initializer fills per-mode lookup
 * tables for icon and title resources, card animation frames and launch entries. initModeItemList
 * reads the saved mode order and the saved unsupported list from preferences. It turns each
 * recognized mode into a ModeItem using those tables and the StartupController's support and
 * download state, and rebuilds the shared modeItems list. It then writes back the resulting order,
 * the package names of the first four modes and the new unsupported list, so the next call starts
 * from that state.
 */
package app.mode;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.StartupController;
import androidx.lifecycle.MapHolder;

import com.samsung.android.arzone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.emoji.ids.ModePackageNames;
import device.DeviceState;
import download.ModeDownloadInfo;
import model.ModeType;
import prefs.PrefUtils;
import app.permission.AppUtils;

public abstract class ModeContent {
    /**
     * Maps each ModeType to its card animation drawable ids, in the order they are copied into
     * ModeItem.cardImages. A list may repeat ids, as the LIVE_STICKER entry does.
     */
    public static final HashMap cardAnimations = new HashMap();
    /**
     * Maps each ModeType to a two-element array: index 0 is the icon drawable and index 1 the
     * title string, as initModeItemList reads them.
     */
    public static final HashMap iconResources = new HashMap();
    /**
     * Shared, ordered list of ModeItem entries rebuilt by initModeItemList; saveModeOrder persists
     * its order.
     */
    public static final ArrayList modeItems = new ArrayList();
    /**
     * Maps name strings to ModeType; "None" maps to ModeType.NONE.
     */
    public static final HashMap modeByName = new HashMap();
    /**
     * Maps each mode to a ModeInfo built from the strings and flag given below.
     */
    public static final HashMap launchInfo = new HashMap();

    static {
        // Every mode listed here gets icon, card and launch entries, while NONE gets only a name
        // mapping.
        ModeType arEmoji = ModeType.AR_EMOJI;
        ModeType emojiSticker = ModeType.MY_EMOJI_STICKER;
        ModeType emojiStudio = ModeType.MY_EMOJI_STUDIO;
        ModeType scanner3d = ModeType.THREED_SCANNER;
        ModeType arDoodle = ModeType.AR_DOODLE;
        ModeType liveSticker = ModeType.LIVE_STICKER;
        ModeType pictureLink = ModeType.PICTURE_LINK;
        ModeType quickMeasure = ModeType.QUICK_MEASURE;
        ModeContent.iconResources.put(arEmoji, new Integer[]{R.drawable.ar_emoji_camera_a_000, R.string.homescreen_ar_emoji});
        ModeContent.iconResources.put(emojiSticker, new Integer[]{R.drawable.ar_emoji_stickers_a_000, R.string.homescreen_my_emoji_sticker});
        ModeContent.iconResources.put(emojiStudio, new Integer[]{R.drawable.ar_emoji_studio_a_000, R.string.homescreen_my_emoji_studio});
        ModeContent.iconResources.put(scanner3d, new Integer[]{R.drawable.scanner_3d_a_000, R.string.homescreen_3d_scanner});
        ModeContent.iconResources.put(arDoodle, new Integer[]{R.drawable.ar_doodle_a_000, R.string.homescreen_ar_doodle});
        ModeContent.iconResources.put(liveSticker, new Integer[]{R.drawable.deco_pic_a_001, R.string.homescreen_live_sticker});
        ModeContent.iconResources.put(pictureLink, new Integer[]{R.drawable.picture_link_a_029, R.string.homescreen_picture_link});
        ModeContent.iconResources.put(quickMeasure, new Integer[]{R.drawable.quick_measure_a_000, R.string.homescreen_quick_measure});
        ModeContent.cardAnimations.put(arEmoji, new Integer[]{R.drawable.card_animation_aremoji_a, R.drawable.card_animation_aremoji_b});
        ModeContent.cardAnimations.put(emojiSticker, new Integer[]{R.drawable.card_animation_myemoji_sticker_a, R.drawable.card_animation_myemoji_sticker_b, R.drawable.card_animation_myemoji_sticker_c});
        ModeContent.cardAnimations.put(emojiStudio, new Integer[]{R.drawable.card_animation_myemoji_studio_a, R.drawable.card_animation_myemoji_studio_b, R.drawable.card_animation_myemoji_studio_c});
        ModeContent.cardAnimations.put(scanner3d, new Integer[]{R.drawable.card_animation_scanner_a});
        ModeContent.cardAnimations.put(arDoodle, new Integer[]{R.drawable.card_animation_doodle_a, R.drawable.card_animation_doodle_b, R.drawable.card_animation_doodle_c});
        ModeContent.cardAnimations.put(liveSticker, new Integer[]{R.drawable.card_animation_livesticker_a, R.drawable.card_animation_livesticker_b, R.drawable.card_animation_livesticker_c, R.drawable.card_animation_livesticker_b, R.drawable.card_animation_livesticker_c});
        ModeContent.cardAnimations.put(pictureLink, new Integer[]{R.drawable.card_animation_picturelink_a});
        ModeContent.cardAnimations.put(quickMeasure, new Integer[]{R.drawable.card_animation_quick_measure_a, R.drawable.card_animation_quick_measure_b});
        ModeContent.launchInfo.put(arEmoji, new ModeInfo(null, "com.samsung.android.aremoji", "com.samsung.android.aremoji.camera.Camera", false));
        ModeContent.launchInfo.put(emojiSticker, new ModeInfo(null, "com.sec.android.mimage.avatarstickers", "com.sec.android.mimage.avatarstickers.activity.AESActivity", false));
        ModeContent.launchInfo.put(emojiStudio, new ModeInfo(null, "com.samsung.android.aremoji", "com.samsung.android.aremoji.home.HomeMain", false));
        ModeContent.launchInfo.put(scanner3d, new ModeInfo(null, "com.samsung.android.scan3d", "com.samsung.android.scan3d.main.Scan3DActivity", false));
        ModeContent.launchInfo.put(arDoodle, new ModeInfo("samsung.intentfilter.ardrawing.camera", "com.samsung.android.ardrawing", null, false));
        // The LIVE_STICKER launch entry depends on DeviceState.useCameraSticker as it stands at
        // class initialization, so changing that flag later does not alter this map.
        if(!DeviceState.useCameraSticker) {
            ModeContent.launchInfo.put(liveSticker, new ModeInfo(null, "com.samsung.android.livestickers", "com.samsung.android.livestickers.camera.Camera", false));
        }
        else {
            ModeContent.launchInfo.put(liveSticker, new ModeInfo(null, "com.sec.android.app.camera.sticker", "com.sec.android.app.camera.sticker.CameraActivity", true));
        }

        ModeContent.launchInfo.put(pictureLink, new ModeInfo(null, "com.sec.android.app.pink", "com.sec.android.app.pink.DummyActivity", true));
        ModeContent.launchInfo.put(quickMeasure, new ModeInfo(null, "com.samsung.android.ruler", "com.samsung.android.ruler.main.rulerPreviewActivity", false));
        ModeContent.modeByName.put("EmojiCamera", arEmoji);
        ModeContent.modeByName.put("EmojiSticker", emojiSticker);
        ModeContent.modeByName.put("EmojiStudio", emojiStudio);
        ModeContent.modeByName.put("LiveSticker", liveSticker);
        ModeContent.modeByName.put("ArDoodle", arDoodle);
        ModeContent.modeByName.put("QuickMeasure", quickMeasure);
        ModeContent.modeByName.put("Scanner3D", scanner3d);
        ModeContent.modeByName.put("PictureLink", pictureLink);
        ModeContent.modeByName.put("None", ModeType.NONE);
    }

    /**
     * Synchronized on the class, as containsMode is, so a lookup does not run while the list is
     * being rebuilt.
     */
    public static synchronized void initModeItemList(final Context context, final StartupController startupController) {
        Log.v("ModeContent", "initModeItemList");
        ArrayList notSupportModes = new ArrayList();

        String orderedModeString;
        // Both preferences store a list's toString form, such as "[A, B]". The order defaults to
        // every ModeType in declaration order, and the unsupported list defaults to empty.
        String savedModeOrder = PrefUtils.getString(context, "pref_key_order_of_mode_list", Arrays.asList(ModeType.values()).toString());
        String savedNotSupportModes = PrefUtils.getString(context, "pref_key_unsupported_mode_list", "");
        Log.d("ModeContent", "savedModeOrder : " + savedModeOrder);
        // A saved order without ", " is treated as unusable, and both lists are reset. This also
        // resets a saved order holding a single mode, since "[A]" has no separator.
        if(!savedModeOrder.contains(", ")) {
            savedModeOrder = Arrays.asList(ModeType.values()).toString();
            savedNotSupportModes = "";
            Log.d("ModeContent", "Reset savedModeOrder : " + savedModeOrder);
        }

        // Stripping the brackets turns "[A, B]" into "A, B", which split(", ") turns into A and B.
        orderedModeString = savedModeOrder.replace("[", "");
        orderedModeString = orderedModeString.replace("]", "");
        String notSupportModeString = savedNotSupportModes.replace("[", "");
        notSupportModeString = notSupportModeString.replace("]", "");
        // Cleared before refilling, so the list holds only modes added by this call's two passes.
        ModeContent.modeItems.clear();
        List modeNames = Arrays.asList(orderedModeString.split(", "));

        for (Object modeName : new ArrayList(modeNames)) {
            String modeNameFromSplit = (String)modeName;
            ModeType modeTypeFromSplit = ModeType.NONE;
            // Each name is matched against each ModeType's toString; an unknown name stays NONE.
            for (ModeType candidate : ModeType.values()) {
                if(modeNameFromSplit.equals(candidate.toString())) {
                    modeTypeFromSplit = candidate;
                    break;
                }
            }

            // Unknown names and NONE itself are dropped, so they also disappear from the saved
            // order on the next save.
            if(modeTypeFromSplit == ModeType.NONE) {
                continue;
            }

            ArrayList cardImages = new ArrayList();
            int index;
            // Each mode reaching this point needs entries in cardAnimations, iconResources and the
            // controller's downloadStates map, or these lookups throw a NullPointerException.
            for(index = 0; index < ((Integer[]) ModeContent.cardAnimations.get(modeTypeFromSplit)).length; ++index) {
                cardImages.add(((Integer[]) ModeContent.cardAnimations.get(modeTypeFromSplit))[index]);
            }

            // Logs each flag for this mode; the same controller queries are made again below for
            // the ModeItem.
            Log.v("ModeContent", "initModeItemList, " + modeTypeFromSplit.name() + " : supported = " + startupController.isSupported(modeTypeFromSplit) + ", deletable = " + startupController.isDeletable(modeTypeFromSplit) + ", downloadable = " + ((ModeDownloadInfo) ((MapHolder) startupController.downloadStates).map.get(modeTypeFromSplit)).isDownloadable() + ", updatable = " + startupController.isUpdatable(modeTypeFromSplit));
            int iconRes = ((Integer[]) ModeContent.iconResources.get(modeTypeFromSplit))[0];
            int titleRes = ((Integer[]) ModeContent.iconResources.get(modeTypeFromSplit))[1];
            boolean supported = startupController.isSupported(modeTypeFromSplit);
            startupController.isDeletable(modeTypeFromSplit);
            boolean downloadable = ((ModeDownloadInfo) ((MapHolder) startupController.downloadStates).map.get(modeTypeFromSplit)).isDownloadable();
            startupController.isUpdatable(modeTypeFromSplit);
            ModeItem modeItem = new ModeItem(modeTypeFromSplit, cardImages, iconRes, titleRes, supported, downloadable);
            // A supported mode is listed unless it is one of the three emoji modes and
            // AppUtils.isEmojiSupported is false. Every other mode goes to notSupportModes.
            if(modeItem.supported) {
                if(AppUtils.isEmojiSupported() || (modeTypeFromSplit != ModeType.AR_EMOJI && modeTypeFromSplit != ModeType.MY_EMOJI_STICKER && modeTypeFromSplit != ModeType.MY_EMOJI_STUDIO)) {
                    ModeContent.modeItems.add(modeItem);
                    continue;
                }
                notSupportModes.add(modeTypeFromSplit);
            }
            else {
                notSupportModes.add(modeTypeFromSplit);
            }
        }

        Log.d("ModeContent", "notSupportModeString : " + notSupportModeString);
        // An empty saved list, including "[]" once stripped, skips this pass.
        if(!notSupportModeString.isEmpty()) {
            List notSupportModeNames = Arrays.asList(notSupportModeString.split(", "));

            // Second pass: previously unsupported modes that are now supported are appended after
            // the ordered ones, and those still unsupported are carried into notSupportModes
            // again.
            for (Object notSupportModeName : new ArrayList(notSupportModeNames)) {
                String notSupportModeNameFromSplit = (String)notSupportModeName;
                ModeType notSupportModeFromSplit = ModeType.NONE;
                for (ModeType candidate : ModeType.values()) {
                    if(notSupportModeNameFromSplit.equals(candidate.toString())) {
                        notSupportModeFromSplit = candidate;
                        break;
                    }
                }

                if(notSupportModeFromSplit == ModeType.NONE) {
                    continue;
                }

                ArrayList cardImagesForNotSupport = new ArrayList();
                int index;
                for(index = 0; index < ((Integer[]) ModeContent.cardAnimations.get(notSupportModeFromSplit)).length; ++index) {
                    cardImagesForNotSupport.add(((Integer[]) ModeContent.cardAnimations.get(notSupportModeFromSplit))[index]);
                }

                int iconRes = ((Integer[]) ModeContent.iconResources.get(notSupportModeFromSplit))[0];
                int titleRes = ((Integer[]) ModeContent.iconResources.get(notSupportModeFromSplit))[1];
                boolean supported = startupController.isSupported(notSupportModeFromSplit);
                startupController.isDeletable(notSupportModeFromSplit);
                boolean downloadable = ((ModeDownloadInfo) ((MapHolder) startupController.downloadStates).map.get(notSupportModeFromSplit)).isDownloadable();
                startupController.isUpdatable(notSupportModeFromSplit);
                ModeItem notSupportModeItem = new ModeItem(notSupportModeFromSplit, cardImagesForNotSupport, iconRes, titleRes, supported, downloadable);
                if(notSupportModeItem.supported) {
                    if(AppUtils.isEmojiSupported() || (notSupportModeFromSplit != ModeType.AR_EMOJI && notSupportModeFromSplit != ModeType.MY_EMOJI_STICKER && notSupportModeFromSplit != ModeType.MY_EMOJI_STUDIO)) {
                        ModeContent.modeItems.add(notSupportModeItem);
                        continue;
                    }
                    notSupportModes.add(notSupportModeFromSplit);
                }
                else {
                    notSupportModes.add(notSupportModeFromSplit);
                }
            }
        }

        // saveModeOrder runs after both passes, so newly supported modes are saved at the end of
        // the order. notSupportModes is saved in the same bracketed form that the next call
        // parses.
        ModeContent.saveModeOrder(context);
        PrefUtils.putString(context, "pref_key_unsupported_mode_list", notSupportModes.toString());
    }

    /**
     * A linear scan comparing enum identity; it returns false on an empty list, for example before
     * initModeItemList has run.
     */
    public static synchronized boolean containsMode(ModeType mode) {
        Iterator iterator = ModeContent.modeItems.iterator();
        while (iterator.hasNext()) {
            Object modeItem = iterator.next();
            if(((ModeItem)modeItem).mode == mode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the current modeItems order as a bracketed list, then the package names of up to the
     * first four modes from ModePackageNames.packageNames. Keys beyond the list's size are not
     * written, so with two items the third and fourth keys keep whatever values they held before.
     */
    public static void saveModeOrder(Context context) {
        ArrayList modeOrder = new ArrayList();
        Iterator iterator = ModeContent.modeItems.iterator();
        while (iterator.hasNext()) {
            modeOrder.add(((ModeItem)iterator.next()).mode);
        }

        PrefUtils.putString(context, "pref_key_order_of_mode_list", modeOrder.toString());
        if(ModeContent.modeItems.size() > 0) {
            PrefUtils.putString(context, "pref_key_first_app_on_the_list", (String) ModePackageNames.packageNames.get(((ModeItem) ModeContent.modeItems.get(0)).mode));
        }

        if(ModeContent.modeItems.size() > 1) {
            PrefUtils.putString(context, "pref_key_second_app_on_the_list", (String) ModePackageNames.packageNames.get(((ModeItem) ModeContent.modeItems.get(1)).mode));
        }

        if(ModeContent.modeItems.size() > 2) {
            PrefUtils.putString(context, "pref_key_third_app_on_the_list", (String) ModePackageNames.packageNames.get(((ModeItem) ModeContent.modeItems.get(2)).mode));
        }

        if(ModeContent.modeItems.size() > 3) {
            PrefUtils.putString(context, "pref_key_fourth_app_on_the_list", (String) ModePackageNames.packageNames.get(((ModeItem) ModeContent.modeItems.get(3)).mode));
        }
    }
}
