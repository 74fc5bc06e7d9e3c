/*
 * One click listener class whose behaviour depends on type, with owner and payload cast
 * differently in each case. Type 0 handles a download button, type 1 forwards a mode item to the
 * panel, and any other value reports a notice list holder's position to a consumer.
 */
package app.mode2;

import android.util.Log;
import android.view.View;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.ui.view.ModePanel;

import java.util.function.Consumer;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;
import app.permission.AppUtils;
import notice.list.NoticeListItemViewHolder;
import presenter.BasePresenter;
import presenter.ModePanelPresenter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Mode item click listener
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;

    public ModeClickListener(Object owner, int type, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                final ModeAdapter adapter = (ModeAdapter) owner;
                final ModeItem modeItem = (ModeItem) payload;
                // The presenter supplies both the context used to open the app page and the host
                // that shows the download dialog.
                BasePresenter presenter = (ModePanelPresenter) ((ModePanel) adapter.modePanel).presenter;
                Log.v("ModePanelPresenter", "onDownloadButtonClicked : " + modeItem.mode);
                // When in-app download is not possible, the app page for the mode's package from
                // launchInfo is opened; otherwise the host's showUsingDataToDownloadDialog is
                // called for the item.
                if (!AppUtils.canDownloadInApp()) {
                    String packageName = ((ModeInfo) ModeContent.launchInfo.get(modeItem.mode)).packageName;
                    AppUtils.openAppPage(presenter.context, packageName);
                } else {
                    ((ARZone) presenter.host).showUsingDataToDownloadDialog(modeItem);
                }
                break;
            }
            case 1: {
                final ModeAdapter adapter = (ModeAdapter) owner;
                final ModeItem modeItem = (ModeItem) payload;
                ((ModePanel) adapter.modePanel).handleModeItemClick(modeItem);
                break;
            }
            default: {
                // Here owner must be a NoticeListItemViewHolder and payload a Consumer<Integer>.
                // The position is read at click time, so it reflects any move made since binding.
                final RecyclerView.ViewHolder holder = (NoticeListItemViewHolder) owner;
                final Consumer<Integer> positionConsumer = (Consumer<Integer>) payload;
                positionConsumer.accept(holder.getPosition());
                break;
            }
        }
    }
}
