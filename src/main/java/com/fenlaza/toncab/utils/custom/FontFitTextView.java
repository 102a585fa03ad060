/*
 * Treats the size from XML or setTextSize as the maximum and refits the text whenever the text or
 * the width changes.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * BTextView that shrinks its text size (down to a third of the size set) so one line of text fits
 * the width.
 */
public class FontFitTextView extends BTextView {
    private float maxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize returns pixels and already includes any size set in XML.
        maxTextSize = getTextSize();
    }

    private void refitText(CharSequence text, int viewWidth) {
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null) return;
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with a maximum of 30 px and text measuring 300 px in 200 px of space, the size
        // drops 1 px at a time until the text fits or reaches the 10 px floor.
        while (size > maxTextSize / 3 && paint.measureText(text.toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Calling super here skips the override below, which would otherwise reset maxTextSize to
        // the shrunk size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // During construction the width is still 0, so refitText returns early before maxTextSize
        // has been set.
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width affects fitting, so height-only changes are ignored.
        if (w != oldw) refitText(getText(), w);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }
}
