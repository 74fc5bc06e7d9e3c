/*
 * Runs notice loading for an RxJava Single and handles its outcome. Which job an instance does
 * depends on the mode field and on which interface method is called. As a SingleOnSubscribe, it
 * reads the repository, key and date from the TaskHolder and emits either the latest notices (mode
 * 0) or all notices. As a Consumer, it treats the holder's primary slot as the list screen and
 * either shows a received list (mode 0) or reports a received error. The holder's fields therefore
 * hold different types depending on the role an instance is built for.
 */
package app.notice;

import android.util.Log;

import app.receivers.TaskHolder;

import com.samsung.android.arzone.notice.ui.NoticeListActivity;

import contract.NoticeListView;
import notice.list.NoticeListRecyclerViewAdapter;

import notice.NoticeRepository;
import notice.NoticeRepositoryImpl;

import java.time.LocalDate;
import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

public final class NoticeListObserver implements SingleOnSubscribe, Consumer {
    /**
     * Shared argument holder. Its primary, secondary and tertiary slots are cast on each call, so
     * a wrong type shows up only then, as a ClassCastException.
     */
    public final TaskHolder interactor;
    /**
     * 0 selects the latest-notices query and the success callback. Any other value selects the
     * full fetch and the error callback.
     */
    public final int mode;

    public void subscribe(SingleEmitter emitter) {
        switch (this.mode) {
            case 0:
                try {
                    // Locks the repository object itself, so this query never overlaps any other
                    // block synchronized on the same repository. A failed cast here or below is an
                    // Exception, so it is logged and sent to onError like a failed query.
                    synchronized ((NoticeRepository) this.interactor.primary) {
                        NoticeRepository repository = (NoticeRepository) this.interactor.primary;
                        String key = (String) this.interactor.secondary;
                        LocalDate date = (LocalDate) this.interactor.tertiary;
                        emitter.onSuccess(((NoticeRepositoryImpl) repository).getLatestNotices(key, date));
                    }
                } catch (Exception e) {
                    Log.w("NoticeInteractorImpl", "Failed to get the latest notices : " + e);
                    // Only report the error while the subscriber is still attached
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
                return;
            default:
                try {
                    synchronized ((NoticeRepository) this.interactor.primary) {
                        NoticeRepository repository = (NoticeRepository) this.interactor.primary;
                        String key = (String) this.interactor.secondary;
                        LocalDate date = (LocalDate) this.interactor.tertiary;
                        // Same locking and error routing as mode 0, but returns every notice for
                        // the key and date instead of only the latest.
                        emitter.onSuccess(((NoticeRepositoryImpl) repository).fetchNotices(key, date));
                    }
                } catch (Exception e) {
                    Log.w("NoticeInteractorImpl", "Failed to get all notices : " + e);
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
                return;
        }
    }

    public NoticeListObserver(TaskHolder interactor, int mode) {
        this.mode = mode;
        this.interactor = interactor;
    }

    @Override
    public void accept(Object value) {
        TaskHolder taskHolder = this.interactor;
        switch (this.mode) {
            case 0:
                List list = (List) value;
                taskHolder.getClass();
                StringBuilder sb = new StringBuilder("onSuccessReceivingNoticeList: retrieved ");
                sb.append(list.size());
                sb.append(" notices");
                Log.d("NoticeListPresenter", sb.toString());
                NoticeListRecyclerViewAdapter adapter = ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).adapter;
                adapter.getClass();
                Log.v("NoticeListRecyclerViewAdapter", "setItems(newItems=" + list + ")");
                // Replaces the adapter contents wholesale, then a single notifyDataSetChanged
                // redraws the whole list.
                adapter.notices.clear();
                adapter.notices.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty result shows the error view, so to the user an empty list looks the
                // same as a failed load. The loading indicator is hidden in both cases.
                if (list.isEmpty()) {
                    ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).showErrorView();
                } else {
                    ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).hideErrorView();
                }
                ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).hideLoadingIndicator();
                return;
            default:
                // In this mode the value must be a Throwable. It is logged, then the loading
                // indicator is hidden and the error view shown.
                Throwable error = (Throwable) value;
                taskHolder.getClass();
                Log.e("NoticeListPresenter", "Failed to receive notice list", error);
                ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).hideLoadingIndicator();
                ((NoticeListActivity) ((NoticeListView) taskHolder.primary)).showErrorView();
                return;
        }
    }
}
