/*
 * Draws a pill-shaped track filled with the accent colour when on and light grey when off, a white
 * thumb at the right end when on and the left end when off, and an ON/OFF label centred in the
 * free space beside the thumb. A click on an enabled switch flips the state through setOn, which
 * redraws, and then passes the new value to the listener.
 */
package com.fenlaza.toncab.utils.custom.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.toggle.model.ToggleableView;

/**
 * Pill-shaped switch with an ON/OFF label beside its thumb. A click flips it and calls the
 * listener.
 */
public class LabeledSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int colorOn;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorOn = ContextCompat.getColor(context, R.color.colorAccent);
        paint.setTextAlign(Paint.Align.CENTER);
        // Without this the view would not receive taps, and performClick would never run.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // A disabled switch keeps its state and does not call the listener, but super.performClick
        // still runs.
        if (isEnabled()) {
            setOn(!isOn);
            if (onToggledListener != null) onToggledListener.onSwitched(this, isOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // The default size is 56 by 28 dp; resolveSize lets an exact or tighter parent size win.
        // At density 2 this asks for 112 by 56 px.
        setMeasuredDimension(resolveSize((int) (56 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isOn ? colorOn : Color.LTGRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb radius is 0.8 of the half-height, so it sits just inside the rounded end it is
        // centred on.
        canvas.drawCircle(isOn ? w - r : r, r, r * 0.8f, paint);
        paint.setColor(isOn ? Color.WHITE : Color.DKGRAY);
        paint.setTextSize(h * 0.35f);
        // ascent is negative and descent positive, so subtracting their mean from the centre line
        // puts the text box's middle on the centre line.
        float baseline = r - (paint.ascent() + paint.descent()) / 2;
        // The thumb covers a square of side h at one end, so the label is centred in the other w -
        // h. With w = 112 and h = 56 the label is at x = 28 when on and x = 84 when off.
        canvas.drawText(isOn ? "ON" : "OFF", isOn ? (w - h) / 2 : (w + h) / 2, baseline, paint);
    }
}
