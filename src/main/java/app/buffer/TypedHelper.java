/*
 * Groups several small behaviours in one class, each picked by the int kind given at construction:
 * Gson container creation, preference summaries, toString names and an error consumer. Kind 25
 * also sets up a shared single-thread executor that execute and submit post tasks to, reached
 * through getThreadPoolHelper or getInstance. deleteEmojiSpans is a static helper that removes
 * whole EmojiSpans around the cursor, and createLine builds a one-segment Path. The editor-related
 * instance methods return their input unchanged, return false or do nothing. The static
 * defaultInstance is created with kind 0 by the BufferTable constructor.
 */
package app.buffer;

import android.graphics.Path;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.QueuedTaskRunnable;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.samsung.android.arzone.R;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.functions.Consumer;
import androidx.preference.Preference.SummaryProvider;
import prefs.PrefUtils;
import task.NamedThreadFactory;
import task.Task;

public class TypedHelper implements SummaryProvider, ObjectConstructor, Consumer {
    /**
     * Selects the behaviour of construct, provideSummary, toString and accept; the one-argument
     * constructor also checks it for 25.
     */
    public final int kind;
    /**
     * Set lazily with kind 0 by the BufferTable constructor.
     */
    public static TypedHelper defaultInstance;
    /**
     * Shared by every instance and assigned by the one-argument constructor for kind 25. Until
     * then it is null, and execute throws a NullPointerException.
     */
    public static ExecutorService threadPool;
    public static TypedHelper threadPoolHelper;
    public static TypedHelper secondaryInstance;
    public static TypedHelper tertiaryInstance;
    public static TypedHelper quaternaryInstance;

    public TypedHelper(int kind) {
        super();
        this.kind = kind;
        // Any other kind leaves the executor untouched; each new kind-25 instance assigns a fresh
        // executor to the shared field.
        if(kind != 25) {
            return;
        }

        TypedHelper.threadPool = Executors.newSingleThreadExecutor(new NamedThreadFactory());
    }

    /**
     * Ignores its second argument and never creates the executor, even for kind 25.
     */
    public TypedHelper(int kind, int ignored) {
        super();
        this.kind = kind;
    }

    /**
     * Creating the kind-25 helper is what creates the executor, so this is the usual way to make
     * execute usable.
     */
    public static TypedHelper getThreadPoolHelper() {
        if(TypedHelper.threadPoolHelper == null) {
            TypedHelper.threadPoolHelper = new TypedHelper(25);
        }

        return TypedHelper.threadPoolHelper;
    }

    public static Path createLine(float x0, float y0, float x1, float y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return path;
    }

    public boolean isEnabled() {
        return false;
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilters) {
        return inputFilters;
    }

    /**
     * Deletes around a collapsed cursor only when the range reaches an EmojiSpan. The
     * deletion widens to cover the whole of every such span, so none is cut in half. It returns
     * false and edits nothing on null arguments, negative lengths, a selection, no such span, or,
     * in code-point mode, a range that would split a surrogate pair.
     */
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePointUnit) {
        Object emojiState = EmojiCompat.isConfigured();
        int rangeStart;
        int rangeEnd;
        if(editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            boolean hasCursor = selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd;
            if(hasCursor) {
                if(inCodePointUnit) {
                    // Move back by code points; an unpaired surrogate makes the range invalid.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    if(selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                        // offset is 1 after a low surrogate has been read while its high surrogate
                        // is still expected. A code point is counted only once the pair is
                        // complete.
                        int offset = 0;
                        boolean valid = true;
                        int index = selectionStart;
                        // Example: with the text a, high, low, b, cursor 3 and beforeLength 1, the
                        // loop reads the low surrogate at 2 (offset becomes 1), then the high one
                        // at 1. It counts one code point and stops with index 1, so two chars are
                        // covered.
                        while(remainingBefore != 0 && --index >= 0) {
                            char c = editable.charAt(index);
                            if(offset != 0) {
                                if(!Character.isHighSurrogate(c)) {
                                    valid = false;
                                    break;
                                }

                                --remainingBefore;
                                offset = 0;
                            }
                            else if(Character.isSurrogate(c)) {
                                if(Character.isHighSurrogate(c)) {
                                    valid = false;
                                    break;
                                }

                                offset = 1;
                            }
                            else {
                                --remainingBefore;
                            }
                        }

                        // index falls below 0 only when the start of the text is reached before
                        // beforeLength code points were read. The range then clamps to 0, unless a
                        // low surrogate at position 0 was left without its pair.
                        if(index < 0) {
                            if(offset != 0) {
                                valid = false;
                            }
                            else {
                                index = 0;
                            }
                        }

                        selectionStart = valid ? index : -1;
                    }
                    else {
                        selectionStart = -1;
                    }

                    // Move forward by code points in the same way.
                    int remainingAfter = Math.max(afterLength, 0);
                    int len = editable.length();
                    if(selectionEnd >= 0 && len >= selectionEnd && remainingAfter >= 0) {
                        int offset = 0;
                        boolean valid = true;
                        // selectionEnd advances past every char read, so when the loop stops it is
                        // one past the last char of the range.
                        while(remainingAfter != 0 && selectionEnd < len) {
                            char c = editable.charAt(selectionEnd);
                            if(offset != 0) {
                                if(!Character.isLowSurrogate(c)) {
                                    valid = false;
                                    break;
                                }

                                --remainingAfter;
                                offset = 0;
                            }
                            else if(Character.isSurrogate(c)) {
                                // Walking forward, a low surrogate that does not follow a high one
                                // is unpaired.
                                if(Character.isLowSurrogate(c)) {
                                    valid = false;
                                    break;
                                }

                                offset = 1;
                            }
                            else {
                                --remainingAfter;
                            }

                            ++selectionEnd;
                        }

                        // Text that ends right after a high surrogate leaves that pair incomplete.
                        if(selectionEnd == len && offset != 0) {
                            valid = false;
                        }

                        if(!valid) {
                            selectionEnd = -1;
                        }
                    }
                    else {
                        selectionEnd = -1;
                    }

                    // A failure on either side aborts with no edit.
                    if(selectionStart == -1 || selectionEnd == -1) {
                        return false;
                    }

                    rangeStart = selectionStart;
                    rangeEnd = selectionEnd;
                }
                else {
                    // Example: cursor 5, beforeLength 3 and afterLength 10 on text of length 8
                    // give the range 2 to 8.
                    rangeStart = Math.max(selectionStart - beforeLength, 0);
                    rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                }

                // The ends of each EmojiSpan overlapping the range stretch it. For example, range
                // 2 to 3 with a span at 1 to 3 becomes 1 to 3.
                EmojiSpan[] spans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
                if(spans != null) {
                    if(spans.length > 0) {
                        for (EmojiSpan span : spans) {
                            int spanStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span);
                            rangeStart = Math.min(spanStart, rangeStart);
                            rangeEnd = Math.max(spanEnd, rangeEnd);
                        }

                        // Clamped again so that span bounds cannot push the delete outside the
                        // text.
                        rangeStart = Math.max(rangeStart, 0);
                        rangeEnd = Math.min(rangeEnd, editable.length());
                        // The delete is bracketed by a batch edit, so the connection treats it as
                        // one change.
                        inputConnection.beginBatchEdit();
                        editable.delete(rangeStart, rangeEnd);
                        inputConnection.endBatchEdit();
                        return true;
                    }
                }

                return false;
            }

            return false;
        }

        return false;
    }

    /**
     * Gson calls this to obtain an empty container of the needed type. For example, kind 18 gives
     * an ArrayList and kind 22 a LinkedHashMap.
     */
    @Override
    public final Object construct() {
        // Any kind outside 15 to 22 returns a new LinkedTreeMap(true).
        switch(this.kind) {
            case 15: {
                return new TreeSet();
            }
            case 16: {
                return new LinkedHashSet();
            }
            case 17: {
                return new ArrayDeque();
            }
            case 18: {
                return new ArrayList();
            }
            case 19: {
                return new ConcurrentSkipListMap();
            }
            case 20: {
                return new ConcurrentHashMap();
            }
            case 21: {
                return new TreeMap();
            }
            case 22: {
                return new LinkedHashMap();
            }
            default: {
                return new LinkedTreeMap(true);
            }
        }
    }

    public void onDependencyChanged(boolean disableDependent) {
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void onToggled(boolean checked) {
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    /**
     * Wraps the task with this helper in a QueuedTaskRunnable and queues it on the shared
     * single-thread executor, so runnables run one at a time in submission order. It requires
     * threadPool to be set first.
     */
    public final void execute(Task task) {
        threadPool.submit(new QueuedTaskRunnable(this, 5, task));
    }

    // Callers also reach the executor under these names.
    public static TypedHelper getInstance() {
        return getThreadPoolHelper();
    }

    public final void submit(Task task) {
        execute(task);
    }

    /**
     * Kind 8 expects an EditTextPreference and shows its text; every other kind expects a
     * ListPreference and shows its selected entry. Passing the other preference type throws
     * ClassCastException. A null or empty value falls back to the not_set string.
     */
    public final CharSequence provideSummary(Preference preference) {
        switch(this.kind) {
            case 8: {
                EditTextPreference editTextPreference = (EditTextPreference)preference;
                String text = editTextPreference.getText();
                if(TextUtils.isEmpty(text)) {
                    text = editTextPreference.getContext().getString(R.string.not_set);
                }

                return text;
            }
            default: {
                ListPreference listPreference = (ListPreference)preference;
                CharSequence entry = listPreference.getEntry();
                if(TextUtils.isEmpty(entry)) {
                    entry = listPreference.getContext().getString(R.string.not_set);
                }

                return entry;
            }
        }
    }

    @Override
    public final String toString() {
        // Kinds 26 and 27 report fixed names; others use Object's default class-name-and-hash
        // form.
        switch(this.kind) {
            case 26: {
                return "EmptyAction";
            }
            case 27: {
                return "EmptyConsumer";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public final void accept(Object object) {
        // Kind 27 discards the value. Every other kind casts it to Throwable and hands it to
        // PrefUtils.handleError, so a non-Throwable argument throws ClassCastException.
        switch(this.kind) {
            case 27: {
                return;
            }
            default: {
                PrefUtils.handleError(((Throwable)object));
            }
        }
    }
}
