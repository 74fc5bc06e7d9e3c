/*
 * Holds text-drawing state for one view: an anti-aliased paint, the text appearance and size, a
 * flag that starts true, and a weak reference to its StatefulView so the helper does not keep it
 * alive.
 */
package app.chips;

import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import app.widget.TextDrawableHelper;

import java.lang.ref.WeakReference;

public final class TextStateHelper {
  public final TextPaint textPaint  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  public final TextDrawableHelper drawableHelper;
  public TextAppearance textAppearance;
  public boolean updateNeeded = true;
  public float textSize;
  public WeakReference<StatefulView> callbackRef;

  public TextStateHelper(StatefulView callback){
    this.drawableHelper = new TextDrawableHelper(1,this);
    this.callbackRef = new WeakReference<>(null);
    this.callbackRef = new WeakReference<>(callback);
  }
}
