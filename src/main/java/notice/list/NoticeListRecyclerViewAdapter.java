/*
 * Backs the notice list with the notices list, which callers fill directly. Binding writes the
 * combined summary and title and the long-form date into the row, then marks the first and last
 * rows. Each new holder gets a kind-0 NoticeActionConsumer, which opens the tapped notice.
 */
package notice.list;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.notice.data.Notice;

import contract.NoticeHost;

import app.receivers.TaskHolder;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;


/**
 * getItemCount reports the list size, onBindViewHolder binds a row and onCreateViewHolder creates a
 * row holder.
 */
public final class NoticeListRecyclerViewAdapter extends RecyclerView.Adapter {
    public final NoticeHost host;
    /**
     * Indexed by adapter position. The kind-0 consumer reads the tapped row from it by that index.
     */
    public final ArrayList notices = new ArrayList();

    public NoticeListRecyclerViewAdapter(TaskHolder host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return notices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int positionFlags;
        NoticeListItemViewHolder noticeHolder = (NoticeListItemViewHolder) holder;
        Log.v("NoticeListRecyclerViewAdapter", "onBindViewHolder");
        Notice notice = (Notice) notices.get(position);
        Log.v("NoticeListItemViewHolder", "setItem(notice=" + notice + ")");
        View itemView = noticeHolder.itemView;
        String title = notice.summary;
        // The summary prefix must not be null. A non-empty one is joined with a space: "A", "B"
        // gives "A B".
        if (!title.isEmpty()) {
            title = title + " " + notice.title;
        } else {
            title = notice.title;
        }
        ((TextView) itemView.findViewById(R.id.notice_title_view)).setText(title);
        ((TextView) itemView.findViewById(R.id.notice_date_view)).setText(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(notice.startDate));
        // A one-row list gets both marks, because position 0 is also the last position, so flags
        // become 3 | 0xc = 0xf. A middle row gets 0.
        int lastPosition = getItemCount() - 1;
        int flags = 0;
        if (position == 0) {
            flags = 0 | 3;
        }
        positionFlags = position == lastPosition ? flags | 0xc : flags;
        noticeHolder.positionFlags = positionFlags;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView because the holder's constructor requires one. Each
        // holder gets its own consumer bound to this adapter.
        return new NoticeListItemViewHolder((RecyclerView) parent, new NoticeActionConsumer(0, this));
    }
}
