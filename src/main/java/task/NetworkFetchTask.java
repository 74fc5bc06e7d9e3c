/*
 * Serves two roles in one class. call fetches notices from the holder's repository, using the
 * holder's language and date. accept forwards a result or failure to a fresh NoticeListObserver
 * with the same holder and kind.
 */
package task;

import com.samsung.android.arzone.notice.data.Notice;

import app.notice.NoticeListObserver;
import app.receivers.TaskHolder;

import io.reactivex.rxjava3.functions.Consumer;

import notice.NoticeRepositoryImpl;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The notice list's fetch. As a Callable on the interactor (mode 16) it fetches all notices in its
 * language and date; as a Consumer on the list presenter (mode 17) kind 0 takes the list and any
 * other kind the failure.
 */
public final class NetworkFetchTask implements Callable<List<Notice>>, Consumer<Object> {
    public final TaskHolder holder;
    public final int kind;

    public NetworkFetchTask(TaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public List<Notice> call() {
        // Fetches on the same repository run one at a time, as in NoticeListObserver.
        synchronized (holder.primary) {
            // holder.primary is both the lock and the repository; the cast throws if it is not a
            // NoticeRepositoryImpl.
            return ((NoticeRepositoryImpl) holder.primary).fetchNotices((String) holder.secondary,
                    (LocalDate) holder.tertiary);
        }
    }

    @Override
    public void accept(Object obj) {
        // A new observer for every call, so no state carries over between calls.
        new NoticeListObserver(holder, kind).accept(obj);
    }
}
