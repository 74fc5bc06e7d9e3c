/*
 * Serves a read-only search index: query returns the subclass's raw-data cursor for the
 * indexables_raw path, and every write method does nothing. Subclasses supply the cursor, the
 * locale key and ContentProvider's onCreate.
 */
package search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Settings search reads the app's index through this provider: the raw rows are asked for at the
 * path settings/indexables_raw. The index is read-only.
 */
public abstract class BaseSearchProvider extends ContentProvider {
    public abstract MatrixCursor buildRawDataCursor();

    /** Changes whenever the rows' texts may change (app version, locale). */
    public abstract String getLocaleKey();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the last path segment is tested, and projection, selection and sort are not
        // applied, so the caller gets every row; any other path gives null.
        return "indexables_raw".equals(uri.getLastPathSegment()) ? buildRawDataCursor() : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
