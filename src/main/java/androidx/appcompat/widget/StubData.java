/*
 * Holds the two text values parsed from one stub reply, as raw strings.
 */
package androidx.appcompat.widget;

/** What the store stub answered for one package; a field is null when the answer lacks it. */
public final class StubData {
    public String versionCode;
    public String downloadUri;
}
