/*
 * Serves notices for a language. getLatestNotices reuses a JSON list cached in the default
 * SharedPreferences, refetches the latest range through NoticeRetriever when that cache is
 * missing, stale or unreadable, and hides notices at or below the do-not-show-again id that
 * markAsShown stores. fetchNotices always fetches the full range; when a valid cache holds a
 * different highest id, it resets the cache time and metadata so the next latest call refetches.
 * isCacheValid ties the cache to the current local day and to buildMetadata, which combines fields
 * captured in the constructor.
 */
package notice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SemSystemProperties;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.arzone.notice.data.Notice;
import com.samsung.android.arzone.notice.data.GsonProvider;

import sysinfo.OsVersionHelper;

import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import compare.IdComparator;

import mapping.IdMapper;

import apputil.AppVersion;

public final class NoticeRepositoryImpl implements NoticeRepository {
    /**
     * Held weakly so this object does not keep the context alive; once it is collected, getContext
     * throws IllegalStateException and every method that needs preferences fails.
     */
    public final WeakReference<Context> contextRef;

    public final long appVersion;
    public final String salesCode;
    public final String os;
    public final String countryIso;

    public static NoticeRepositoryImpl instance;

    /**
     * Cache key made of sales code, language, os and appVersion. For example ABC, en, E and
     * 42 give "ABC-en-E-42".
     */
    public String buildMetadata(String language) {
        // A change in any of these four values yields a different key, and isCacheValid then
        // rejects the stored cache.
        return String.format("%s-%s-%s-%s", this.salesCode, language,
                             this.os, this.appVersion);
    }

    /**
     * Returns the freshly fetched full list unchanged. The cache is only read to compare its
     * highest id with the server's, and this method never rewrites the cached list itself.
     */
    public List<Notice> fetchNotices(String language, LocalDate sinceDate) {
        List<Notice> notices;

        Context context = this.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            Log.d("NoticeRepositoryImpl", "Starting to fetch notices");
            long startTime = System.currentTimeMillis();
            notices = NoticeRetriever.requestNotices("all", this.salesCode, language, this.countryIso,
                                                     this.os, this.appVersion, sinceDate);
            long elapsedTime = System.currentTimeMillis() - startTime;
            Log.d("NoticeRepositoryImpl", "Finished fetching all notices successfully: " + elapsedTime + "ms elapsed");
        } catch (Exception exception) {
            // Network and parse errors escape unchecked before any preference is read or written.
            throw new RuntimeException(exception);
        }

        if (this.isCacheValid(preferences, language)) {
            List<Notice> cachedNotices = null;
            try {
                String cachedJson = preferences.getString("NoticeRepositoryImplLatestNoticesCache", "");
                // A parse failure leaves cachedNotices null, which skips the comparison below and
                // leaves the cache as it is.
                cachedNotices = Notice.parseList(cachedJson);
            } catch (Exception exception) {
                Log.e("NoticeRepositoryImpl", "Failed to restore latest notices cache", exception);
            }

            if (cachedNotices != null) {
                // Empty lists count as max id 0, so an empty fetch against an empty cache never
                // invalidates. Example: fetched ids 3 and 9 against cached ids 3 and 7 give 9 !=
                // 7, and the cache is reset.
                int maxId = notices.stream().mapToInt(new NoticeIdMapper(0)).max().orElse(0);
                int maxCachedId = cachedNotices.stream().mapToInt(new NoticeIdMapper(1)).max().orElse(0);
                Log.v("NoticeRepositoryImpl", "maxId=" + maxId + ", cachedMaxId=" + maxCachedId);
                if (maxId != maxCachedId) {
                    Log.d("NoticeRepositoryImpl", "The cached latest notices seems like outdated");

                    SharedPreferences.Editor editor = preferences.edit();
                    // Time 0 falls on the epoch day, so elapsedDays is nonzero on any later clock.
                    // The empty metadata can never equal buildMetadata's hyphen-joined key. Either
                    // write alone is enough to make isCacheValid fail.
                    editor.putLong("NoticeRepositoryImplLatestNoticesCachedTime", 0);
                    editor.putString("NoticeRepositoryImplLatestNoticesCacheMetadata", "");
                    editor.apply();

                    Log.d("NoticeRepositoryImpl", "Invalidated the latest notices cache");
                }
            }
        }

        return notices;
    }

    public Context getContext() {
        Context context = this.contextRef.get();
        if (context == null) {
            throw new IllegalStateException("Context is null");
        } else {
            return context;
        }
    }

    /**
     * os keeps only the first character of the OS code. The code must be non-empty, or
     * substring throws.
     */
    public NoticeRepositoryImpl(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.salesCode = SemSystemProperties.getSalesCode();
        this.countryIso = SemSystemProperties.getCountryIso();
        this.os = OsVersionHelper.getCodeName().substring(0, 1);
        // Device fields are read once here, so a later change in sales code, country or app
        // version is seen only by a new instance.
        this.appVersion = AppVersion.getVersionCode(context);
    }

    /**
     * Returns the cached or freshly fetched latest list, minus notices already marked. A fetch
     * failure throws RuntimeException, while an unreadable cache only triggers a refetch.
     */
    public List<Notice> getLatestNotices(String language, LocalDate sinceDate) {
        List<Notice> notices;

        Context context = this.getContext();
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // The default of 0 means nothing was dismissed, so any notice with a positive id passes
        // the filter.
        int noticeIdMarkedAsDoNotShowAgain =
                preferences.getInt("NoticeRepositoryImplDoNotShowAgainId", 0);

        Log.d("NoticeRepositoryImpl",
              "noticeIdMarkedAsDoNotShowAgain=" + noticeIdMarkedAsDoNotShowAgain);

        if (this.isCacheValid(preferences, language)) {
            try {
                String cachedJson =
                        preferences.getString("NoticeRepositoryImplLatestNoticesCache", "");

                notices = Notice.parseList(cachedJson);
            } catch (Exception exception) {
                Log.e("NoticeRepositoryImpl", "Failed to restore latest notices cache", exception);
                notices = null;
            }
        } else {
            notices = null;
        }

        // Reached when there is no valid cache or it could not be parsed; the fresh result
        // replaces all three cache entries.
        if (notices == null) {
            Log.d("NoticeRepositoryImpl", "The latest notices cache is not available");
            try {
                Log.d("NoticeRepositoryImpl", "Starting to fetch notices");
                long startTime = System.currentTimeMillis();

                notices = NoticeRetriever.requestNotices("latest", this.salesCode, language, this.countryIso,
                                                         this.os, this.appVersion, sinceDate);

                long elapsedTime = System.currentTimeMillis() - startTime;

                Log.d("NoticeRepositoryImpl",
                      "Finished fetching latest notices successfully: " + elapsedTime + "ms elapsed");
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }

            String cacheJson;
            // Stamped after the fetch. isCacheValid compares only the local calendar day of this
            // value, not its time of day.
            long cacheTimestamp = System.currentTimeMillis();

            Gson serializer = GsonProvider.getGson();

            // A null result is cached as the JSON null literal; a list is serialized with its
            // runtime class as the declared type.
            if (notices == null) {
                StringWriter writer = new StringWriter();

                try {
                    serializer.toJson(JsonNull.INSTANCE, serializer.newJsonWriter(writer));
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                }

                cacheJson = writer.toString();
            } else {
                Class<?> type = notices.getClass();
                StringWriter writer = new StringWriter();

                try {
                    serializer.toJson(notices, type, serializer.newJsonWriter(writer));
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                }

                cacheJson = writer.toString();
            }

            // All three keys go through one editor, so apply publishes the cache, time and
            // metadata together; apply writes to disk asynchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("NoticeRepositoryImplLatestNoticesCache", cacheJson);
            editor.putLong("NoticeRepositoryImplLatestNoticesCachedTime", cacheTimestamp);
            editor.putString("NoticeRepositoryImplLatestNoticesCacheMetadata",
                             this.buildMetadata(language));
            editor.apply();
        }

        // Keeps ids strictly above the stored id. Example: a stored 7 drops ids 5 and 7 and keeps
        // 8.
        List<Notice> filteredNotices = notices.stream().filter(
                new NoticeIdFilter(noticeIdMarkedAsDoNotShowAgain, 0)
        ).collect(Collectors.toList());

        return filteredNotices;
    }

    /**
     * Any nonzero day difference rejects the cache. Example: a cache written at 23:59 is stale one
     * minute after midnight, and a clock moved back a day gives -1, which also fails.
     */
    public boolean isCacheValid(SharedPreferences preferences, String language) {
        long cachedTimestamp = preferences.getLong("NoticeRepositoryImplLatestNoticesCachedTime", 0);

        Instant instant = Instant.ofEpochMilli(cachedTimestamp);
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDate date = instant.atZone(zoneId).toLocalDate();

        long elapsedDays = ChronoUnit.DAYS.between(date, LocalDate.now());
        Log.d("NoticeRepositoryImpl", "CachedTime=" + date + "(" + elapsedDays + " days)");

        if (elapsedDays != 0L) {
            Log.d("NoticeRepositoryImpl", "The latest notices cache is outdated");
            return false;
        } else {
            // The cache holds one language at a time, so asking for another language fails here
            // and forces a refetch that overwrites it.
            String currentMetadata = this.buildMetadata(language);
            String cachedMetadata =
                    preferences.getString("NoticeRepositoryImplLatestNoticesCacheMetadata", "");

            if (!currentMetadata.equals(cachedMetadata)) {
                Log.d("NoticeRepositoryImpl", "Cached metadata doesn't match with the current one");
                return false;
            } else {
                Log.d("NoticeRepositoryImpl", "The latest notices cache is valid");
                return true;
            }
        }
    }

    public void markAsShown(List<Notice> notices) {
        // This check is required: max on an empty stream gives an empty Optional, and get would
        // throw NoSuchElementException.
        if (notices.isEmpty()) {
            Log.i("NoticeRepositoryImpl", "There's no notice in the list. skipping");
            return;
        }

        Stream<Notice> stream = notices.stream();
        IdMapper mapper = new IdMapper(1);
        Stream<Integer> idStream = stream.map(mapper);

        IdComparator comparator = new IdComparator(3);
        // The Integer picked with IdComparator becomes the do-not-show-again id, which
        // getLatestNotices uses as an exclusive lower bound. It overwrites any earlier value, even
        // a larger one.
        Integer maxId = idStream.max(comparator).get();

        Log.d("NoticeRepositoryImpl",
              "Notice #" + maxId + " and the earlier will not be shown again in the list of latest notice");

        Context context = this.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NoticeRepositoryImplDoNotShowAgainId", maxId);
        editor.apply();
    }
}
