/*
 * Runs NoticeRepositoryImpl against a NoticeServer, which serves a JSON file from a temporary
 * folder and counts the requests it receives. The single test rewrites the file, and the cache
 * metadata in the default shared preferences, between calls. This shows when getLatestNotices
 * answers from its cache and when it asks the server again. A call to fetchNotices that finds a
 * newer id than the cache holds makes the next getLatestNotices fetch again. A stored "do not show
 * again" id then filters out older notices.
 */
package notice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.arzone.notice.data.Notice;

import launcher.AppRunner;
import launcher.NoticeServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/** The day cache of the latest notices, against the local notice server. */
@RunWith(AppRunner.class)
public class NoticeRepositoryImplTest {
    /**
     * Two notices as a JSON array left unclosed, so each step can append further entries before
     * adding the closing bracket.
     */
    private static final String TWO = "[{\"id\":2,\"title\":\"A\",\"content\":\"a\",\"url\":\"u\",\"startDate\":\"2026-12-01\"},"
            + "{\"id\":3,\"title\":\"B\",\"content\":\"b\",\"url\":\"u\",\"startDate\":\"2026-12-02\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<Integer> ids(List<Notice> notices) {
        // Reducing notices to their ids keeps each assertion to the order and membership of the
        // list.
        return notices.stream().map(notice -> notice.id).collect(Collectors.toList());
    }

    @Test
    public void sameDayCacheIsUsedUntilItsDayLanguageOrNewestNoticeChangesAndShownOnesAreDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Path file = Files.writeString(folder.newFile().toPath(), TWO + "]");
        try (NoticeServer server = new NoticeServer(file)) {
            NoticeRepositoryImpl repository = new NoticeRepositoryImpl(context);
            // Nothing is cached yet, so this is request 1; the reply is stored along with the time
            // and the language.
            assertEquals(List.of(2, 3), ids(repository.getLatestNotices("en_US", null)));
            // Notice 4 now exists on the server, so it shows up only if the server is asked again.
            Files.writeString(file, TWO + ",{\"id\":4,\"title\":\"C\",\"content\":\"c\",\"url\":\"u\",\"startDate\":\"2026-12-03\"}]");

            // Same day and language: the cache answers, the server is not asked.
            assertEquals(List.of(2, 3), ids(repository.getLatestNotices("en_US", null)));
            assertEquals(1, server.requests);

            // Cached on an earlier day: fetched again.
            preferences.edit().putLong("NoticeRepositoryImplLatestNoticesCachedTime",
                    System.currentTimeMillis() - 2 * 86_400_000L).commit();
            assertEquals(List.of(2, 3, 4), ids(repository.getLatestNotices("en_US", null)));
            assertEquals(2, server.requests);

            // Another language does not match the cache's metadata.
            repository.getLatestNotices("ko_KR", null);
            assertEquals(3, server.requests);

            // The full list sees a newer notice than the cache holds: the cache is dropped.
            Files.writeString(file, TWO + ",{\"id\":5,\"title\":\"D\",\"content\":\"d\",\"url\":\"u\",\"startDate\":\"2026-12-04\"}]");
            // fetchNotices is request 4; because it finds 5, newer than anything cached, the
            // getLatestNotices that follows fetches again, which is request 5.
            assertEquals(List.of(2, 3, 5), ids(repository.fetchNotices("ko_KR", null)));
            assertEquals(List.of(2, 3, 5), ids(repository.getLatestNotices("ko_KR", null)));
            assertEquals(5, server.requests);

            // Marked as shown up to #3 (the popup's "do not show again"): only newer ones stay.
            preferences.edit().putInt("NoticeRepositoryImplDoNotShowAgainId", 3).commit();
            assertEquals(List.of(5), ids(repository.getLatestNotices("ko_KR", null)));
        }
    }
}
