/*
 * Measures children in rows, left to right, wrapping to a new row when the next child would cross
 * the right padding; itemSpacing separates items and lineSpacing separates rows, and singleLine
 * turns wrapping off. The class is abstract and leaves placing children in onLayout to subclasses.
 */
package app.chips;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import com.samsung.android.arzone.R;

public abstract class FlowLayout extends ViewGroup {

  public boolean singleLine = false;
  public int lineSpacing;
  public int itemSpacing;

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.chipGroupStyle);
    // Reads the FlowLayout attributes from the XML with no default style, so an unset spacing is
    // 0; recycle must come after both reads because the array goes back to a shared pool.
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.FlowLayout, 0, 0);
    lineSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing,0);
    itemSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing,0);
    attributes.recycle();
  }

  public int getItemSpacing() {
    return itemSpacing;
  }

  public int getLineSpacing() {
    return lineSpacing;
  }

  public int getRowCount(){
    return 0;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // Under an UNSPECIFIED width there is no limit, so every child fits and nothing wraps.
    int maxSize = Integer.MAX_VALUE;

    if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
      maxSize = widthSize;
    }
    
    int left = getPaddingLeft();
    int childBottom = getPaddingTop();
    int maxWidth = maxSize - getPaddingRight();

    int childTop = childBottom;

    int maxRight = 0;

    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      int leftMargin = 0;
      int rightMargin = 0;

      LayoutParams lp = child.getLayoutParams();
      if (lp instanceof MarginLayoutParams) {
        MarginLayoutParams margins = (MarginLayoutParams) lp;
        leftMargin = margins.leftMargin;
        rightMargin = margins.rightMargin;
      }

      // Start a new line when the child does not fit into the remaining width
      if (left + leftMargin + child.getMeasuredWidth() > maxWidth && !singleLine) {
        left = getPaddingLeft();
        // childBottom is the bottom of the last placed child, not the tallest in the row, so the
        // new row starts lineSpacing below that child.
        childTop = childBottom + lineSpacing;
      }

      int childRight = left + leftMargin + child.getMeasuredWidth();
      childBottom = childTop + child.getMeasuredHeight();

      if (childRight > maxRight) {
        maxRight = childRight;
      }
      left += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
      if (i == getChildCount() - 1) {
        maxRight += rightMargin;
      }
    }

    int widthNeeded = maxRight + getPaddingRight();
    int heightNeeded = childBottom + getPaddingBottom();

    int widthToSet = widthMode == MeasureSpec.EXACTLY ? widthSize : widthNeeded;
    int heightToSet = heightMode == MeasureSpec.EXACTLY ? heightSize : heightNeeded;

    if (widthMode == MeasureSpec.AT_MOST) {
      widthToSet = Math.min(widthNeeded, widthSize);
    }

    if (heightMode == MeasureSpec.AT_MOST) {
      heightToSet = Math.min(heightNeeded, heightSize);
    }
    setMeasuredDimension(widthToSet, heightToSet);
  }

  /**
   * Only stores the value; it applies from the next measure pass.
   */
  public void setItemSpacing(int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }

  public void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  public void setSingleLine(boolean singleLine) {
    this.singleLine = singleLine;
  }

}
