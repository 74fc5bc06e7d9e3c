/*
 * Carries two immutable store flags for one mode's app; the second is read only through its public
 * field.
 */
package download;

/** What the store said about a mode's app: offered for download (not installed), or newer than the installed one. */
public final class ModeDownloadInfo {
    public final boolean downloadable;
    public final boolean updatable;

    public ModeDownloadInfo(boolean downloadable, boolean updatable) {
        this.downloadable = downloadable;
        this.updatable = updatable;
    }

    public final boolean isDownloadable() {
        return downloadable;
    }
}
