/*
 * Handles three kinds of events for the notice screens. Kind 0 opens the article screen for a
 * tapped list row, passing the title, formatted date and content as intent extras. Kind 1 appends
 * a notice to a popup container, hiding the previous item's link and inserting a spacer between
 * items. Other kinds copy visibility or text from a source view to a destination view, depending
 * on the event's kind.
 */
package notice.list;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.arzone.R;
import com.samsung.android.arzone.notice.data.Notice;
import com.samsung.android.arzone.notice.ui.NoticeArticleActivity;
import com.samsung.android.arzone.notice.ui.NoticeListActivity;

import contract.NoticeListView;

import app.receivers.TaskHolder;

import viewsupport.ViewChangeEvent;
import viewsupport.ViewEvent;
import viewstate.ViewStateTransfer;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.function.Consumer;

/**
 * Three behaviours picked by kind. Kind 0 expects an adapter target, kind 1 a LinearLayout, and
 * any other kind a ViewStateTransfer.
 */
public final class NoticeActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public NoticeActionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                NoticeListRecyclerViewAdapter adapter = (NoticeListRecyclerViewAdapter) target;
                // value is a row index into adapter.notices. The lookup and casts run outside the
                // try, so their failures are not caught.
                int index = (Integer) value;
                Notice notice = (Notice) adapter.notices.get(index);
                // The adapter's host must be a TaskHolder whose primary is the NoticeListActivity,
                // because that object serves both as the view contract and as the Context.
                NoticeListView host = (NoticeListView) ((TaskHolder) adapter.host).primary;
                String title = notice.title;
                // startDate must carry a date, or format throws before the try below is reached.
                String date = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(notice.startDate);
                String body = notice.content;
                Context context = (NoticeListActivity) host;
                try {
                    Intent intent = new Intent(context, (Class<?>) NoticeArticleActivity.class);
                    intent.putExtra("notice_title", title);
                    intent.putExtra("notice_date", date);
                    intent.putExtra("notice_content", body);
                    context.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    Log.e("NoticeListActivity", "Failed to show notice article: " + title);
                    return;
                }
            case 1:
                LinearLayout container = (LinearLayout) target;
                Notice popupNotice = (Notice) value;
                String popupTitle = popupNotice.title;
                String popupDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(popupNotice.startDate);
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                int itemCount = container.getChildCount();
                // From the second item on, the previous item's link is hidden and a spacer is
                // added first, so only the newest item shows its link. With three notices, items
                // one and two end with hidden links.
                if (itemCount > 0) {
                    ((View) container.getChildAt(itemCount - 1).findViewById(R.id.notice_link_view)).setVisibility(View.GONE);
                    container.addView(inflater.inflate(R.layout.notice_popup_item_spacer, container, false), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.notice_popup_item_layout, container, false);
                ((TextView) item.findViewById(R.id.notice_title_view)).setText(popupTitle);
                ((TextView) item.findViewById(R.id.notice_date_view)).setText(popupDate);
                ((TextView) item.findViewById(R.id.notice_content_view)).setText(Html.fromHtml(popupNotice.content, 0));
                ((TextView) item.findViewById(R.id.notice_link_view)).setText(popupNotice.url);
                container.addView(item, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                return;
            default:
                ViewStateTransfer transfer = (ViewStateTransfer) target;
                ViewEvent event = (ViewEvent) value;
                // value must be a ViewChangeEvent. Kind 1 copies visibility, and any other kind
                // copies text.
                int id = ((ViewChangeEvent) event).kind;
                View source = transfer.source;
                View destination = transfer.view;
                switch (id) {
                    case 1:
                        // A null source leaves the destination unchanged. For text changes both
                        // views must be TextViews, or the cast fails.
                        if (source != null) {
                            destination.setVisibility(source.getVisibility());
                        }
                        break;
                    default:
                        if (source != null) {
                            ((TextView) destination).setText(((TextView) source).getText());
                        }
                        break;
                }
                return;
        }
    }
}
