/*
 * Binds the static ModeContent.modeItems list to mode panel cells. Each bind sizes the margins and
 * icon, decides whether a download button shows, caps the title size for large font settings, and
 * attaches fresh click, long-click and touch listeners plus image-loading tasks. A click on a cell
 * goes through DebouncedClickListener into handleModeClick, which animates the icon and hands the
 * item to the panel held in modePanel. Download-button clicks go through ModeClickListener
 * instead. modePanel must be a ModePanel before any click arrives, because both paths cast it.
 */
package app.mode2;

import touch.PressTouchListener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.ui.view.ModePanel;

import java.util.ArrayList;
import java.util.Arrays;



import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;
import app.permission.AppUtils;
import device.DeviceState;
import task.LoadTask;
import model.ModeType;

/*
 * Adapter class for mode panel.
 */
public final class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * new Handler() binds to the Looper of the thread that constructs the adapter.
     */
    public final Handler handler;
    /**
     * Assigned from outside after construction; handleModeClick and the listeners cast it to
     * ModePanel.
     */
    public ModeItemClickListener modePanel;

    public ModeAdapter(Context context) {
        this.context = context;
        this.handler = new Handler();
    }

    @Override
    public final int getItemCount() {
        // The count is read straight from the shared static list, so any change to that list has
        // to be reported to the adapter before the next layout.
        return ModeContent.modeItems.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from the item's mode rather than its position, so an item keeps its id when
        // it moves in the list, for example after a drag.
        return ((ModeItem) ModeContent.modeItems.get(position)).mode.hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply the layout params while
        // RecyclerView attaches the view itself.
        return new ModeViewHolder(LayoutInflater.from(this.context)
            .inflate(R.layout.mode_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder modeHolder = (ModeViewHolder) holder;
        ArrayList<ModeItem> items = ModeContent.modeItems;
        ModeItem modeItem = items.get(position);

        String description;

        View item = modeHolder.itemLayout;
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        // Up to six items use the regular margins, and a seventh switches every cell to the small
        // ones: 6 items use mode_item_layout_margin and 7 use mode_item_layout_margin_small, with
        // the matching top dimens for top and bottom.
        if (items.size() <= 6) {
            itemParams.leftMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin);
            itemParams.rightMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin);
            itemParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_top);
            itemParams.topMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_top);
        } else {
            itemParams.leftMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_small);
            itemParams.rightMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_small);
            itemParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_top_small);
            itemParams.topMargin = (int) context.getResources().getDimension(R.dimen.mode_item_layout_margin_top_small);
        }
        // Setting the params again makes the view lay out with the changed margins.
        item.setLayoutParams(itemParams);

        View iconButton = modeHolder.modeImage;
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconButton.getLayoutParams();
        iconParams.height = (int) context.getResources().getDimension(R.dimen.mode_item_image_button_height);
        iconParams.width = (int) context.getResources().getDimension(R.dimen.mode_item_image_button_width);
        iconParams.setMargins(
            (int) context.getResources().getDimension(R.dimen.mode_item_image_button_start_margin),
            (int) context.getResources().getDimension(R.dimen.mode_item_image_button_top_margin),
            (int) context.getResources().getDimension(R.dimen.mode_item_image_button_start_margin),
            (int) context.getResources().getDimension(R.dimen.mode_item_image_button_top_margin));
        iconButton.setLayoutParams(iconParams);
        // The icon takes neither clicks nor focus, so taps reach the item layout, which owns the
        // click, long-click and touch listeners.
        iconButton.setClickable(false);
        iconButton.setFocusable(false);

        View downloadBtn = modeHolder.downloadButton;
        RelativeLayout.LayoutParams downloadParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
        downloadParams.rightMargin = (int) context.getResources().getDimension(R.dimen.mode_item_download_button_margin);
        downloadParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.mode_item_download_button_margin_bottom);
        downloadBtn.setLayoutParams(downloadParams);

        // launchInfo must hold an entry for this mode, because its packageName is read without a
        // check.
        boolean installed = AppUtils.isPackageInstalled(context,
            ((ModeInfo) ModeContent.launchInfo.get(modeItem.mode)).packageName);
        int titleRes = modeItem.titleRes;
        // There are three cases. An uninstalled downloadable mode shows the button wired to
        // ModeClickListener type 0. A live sticker on a device without live sticker support shows
        // it with type 1, but only when its package does not request the camera. Otherwise the
        // button is hidden.
        if (!installed && modeItem.downloadable) {
            downloadBtn.setVisibility(View.VISIBLE);
            description = context.getString(R.string.voice_assistant_downlod, context.getString(titleRes));
            downloadBtn.setContentDescription(description);
            downloadBtn.setOnClickListener(new ModeClickListener(this, 0, modeItem));
        } else if (modeItem.mode == ModeType.LIVE_STICKER && !DeviceState.liveStickerSupported) {
            String packageName = ((ModeInfo) ModeContent.launchInfo.get(modeItem.mode)).packageName;
            boolean requestCameraPermission;
            try {
                // 4096 is PackageManager.GET_PERMISSIONS; a package that is not found counts as
                // not requesting the camera, and so does one that requests no permissions (null).
                String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                requestCameraPermission = requestedPermissions != null && Arrays.asList(requestedPermissions)
                    .contains("android.permission.CAMERA");
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("Util", "NameNotFoundException : " + packageName, e);
                requestCameraPermission = false;
            }
            // The type 1 listener passes the item straight to the panel's handleModeItemClick
            // instead of starting a download flow.
            if (!requestCameraPermission) {
                downloadBtn.setVisibility(View.VISIBLE);
                description = context.getString(R.string.voice_assistant_downlod, context.getString(titleRes));
                downloadBtn.setContentDescription(description);
                downloadBtn.setOnClickListener(new ModeClickListener(this, 1, modeItem));
            } else {
                downloadBtn.setVisibility(View.INVISIBLE);
                downloadBtn.setOnClickListener(null);
            }
        } else {
            // Clearing the listener matters because holders are recycled: without it, a cell that
            // showed the button for one mode would keep that mode's listener.
            downloadBtn.setVisibility(View.INVISIBLE);
            downloadBtn.setOnClickListener(null);
        }
// mode item layout background drawable setting
        item.setBackgroundResource(R.drawable.mode_preload_background);
        // This base size is in pixels and is applied with COMPLEX_UNIT_PX, so it is not scaled
        // again.
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.mode_item_title_text_size);
        TextView modeName = modeHolder.modeName;
        modeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Configuration configuration = context.getResources().getConfiguration();
        float fontScale = configuration.fontScale;

        // Only font scales above 1.2 are capped. defaultTextSize is divided by fontScale and
        // multiplied by 1.2, replacing the size set above. For example, 48 px at scale 1.5 gives
        // 32 × 1.2 = 38.4 px.
        int compare = Float.compare(fontScale, 1.2F);
        if (compare > 0) {
            float defaultTextSize = ((float) modeHolder.defaultTextSize) / fontScale;
            float normalSize = 1.2F;
            modeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * normalSize);
        }

        modeName.setText(context.getString(titleRes));
        // mode item image background setting
        iconButton.setBackgroundResource(modeItem.iconRes);
        // Every bind attaches new listener objects, so the debounce time restarts at zero and a
        // recycled holder never keeps listeners tied to an earlier item.
        item.setOnClickListener(new DebouncedClickListener(this, modeHolder, modeItem));
        item.setOnLongClickListener(new DragStartListener(this, modeHolder));
        item.setOnTouchListener(new PressTouchListener(1, modeHolder));
        // image setting
        modeHolder.loadTask = new LoadTask(this, modeHolder, modeItem, 4);
        // bindState is reset on each bind before any loader thread starts.
        modeHolder.bindState = 0;
        if (modeItem.cardImages.size() > 0) {
            Thread imageLoadThread = new Thread(new LoadTask(this, modeHolder, modeItem, 5));
            imageLoadThread.start();
        }
    }

    /**
     * holder may be null; in that case only the icon animation is skipped and the click still
     * reaches the panel.
     */
    public final void handleModeClick(RecyclerView.ViewHolder holder, ModeItem modeItem) {
        Log.d("ModeAdapter", "handleModeClickEvent : " + holder);
        if (holder != null) {
            ModeViewHolder modeHolder = (ModeViewHolder) holder;
            // The animation is loaded afresh for each click and runs on the icon only, not on the
            // whole cell.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.mode_image_translate);
            modeHolder.modeImage.startAnimation(animation);
        } else {
            Log.w("ModeAdapter", "holder is null. Skip the image translate animation");
        }

        ((ModePanel) modePanel).handleModeItemClick(modeItem);
    }
}
