/*
 * Paints a translucent white panel with a 4-pixel white border behind the layout's children. Only
 * the top-right and bottom-left corners are bevelled; the other two are square. The shape is drawn
 * into a cached bitmap on the first draw and copied on later draws.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class CornerFrameLayout extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    Path outline;
    Paint strokePaint;

    public CornerFrameLayout(Context context) {
        super(context);

        outline = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();
        // The bevel size is a thirtieth of the width, e.g. 10 pixels on a 300-pixel-wide layout.
        int count = w / 30;

        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#66FFFFFF"));
            strokePaint.setStrokeWidth(4);
            strokePaint.setStyle(Paint.Style.FILL);

            outline.reset();
            outline.moveTo(0, 0);
            outline.lineTo(w - count, 0);
            outline.lineTo(w, count);
            outline.lineTo(w, h);
            outline.lineTo(w - count, h);
            outline.lineTo(count, h);
            outline.lineTo(0, h - count);
            outline.close();

            cacheCanvas.drawPath(outline, strokePaint);

            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(4);
            strokePaint.setStyle(Paint.Style.STROKE);

            // The same path is used for the stroke. A stroke is centred on its path, so edges that
            // lie on the bitmap border keep only about 2 of the 4 pixels.
            cacheCanvas.drawPath(outline, strokePaint);

            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
    }

}
