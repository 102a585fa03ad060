/*
 * Paints a red shape over a RelativeLayout after the normal draw. The shape is a straight-edged
 * outline inset by 20 px from the measured size, plus a half circle of radius 60 px centred on its
 * right edge.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenlaza.toncab.R;

public class RoundedShapeRelativeLayout extends RelativeLayout {


    public RoundedShapeRelativeLayout(Context context) {
        super(context);
    }

    public RoundedShapeRelativeLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public RoundedShapeRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first, so the path is painted on top of the background and children.
        super.draw(canvas);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.red));

        // Example: measured 220 by 120 gives width 200 and height 100, so the arc is centred at
        // (198, 50) and runs from (198, -10) through (138, 50) to (198, 110).
        int height = getMeasuredHeight() - 20;
        int width = getMeasuredWidth() - 20;
        int radius = 60;

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width-2, 0);

        path.lineTo( width - 2,  (int) ((double) height / 2 - 2));

        RectF oval_innner = new RectF(width-2 - radius,  ((float) (height / 2))  - radius,  width-2 + radius, ((float) (height / 2))  + radius);
        // addArc begins a new contour instead of joining the line above, and the next lineTo
        // continues from the arc's end point at its bottom.
        path.addArc(oval_innner, -90.0f, -180.0f);

        path.lineTo(0,height-2);
        path.lineTo(0,0);

        canvas.drawPath(path, paint);

    }
}
