/*
 * Draws a bevelled frame behind the layout's children in the app's theme colour: an outer polygon
 * with a black and tinted fill, a filled strip along the top edge and right side, a filled strip
 * along the bottom, and three accent lines. Everything is drawn once into a cached bitmap on the
 * first draw, so later changes to MainActivity.themeColor don't show until a new view is made. The
 * theme colour must be six hex digits, because alpha bytes are prefixed to it for
 * Color.parseColor.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.LinearLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

public class ThemedIconLayout extends LinearLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String color = "";

    Path path;
    Paint strokePaint;

    public ThemedIconLayout(Context context, String themeColor, String color) {
        super(context);
        this.color = color;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();
        // Coordinates are multiples of count, a thirtieth of the width, so a 300x300 view has
        // count 10.
        int count = w / 30;
        int centerX, centerY;
        if (h < w) {
            centerY = h / 2;
            centerX = count / 2;

        } else {
            centerX = w / 2;
            centerY = count / 2;

        }
        // The shapes below are placed around the view's centre.
        centerX = w / 2;
        centerY = h / 2;

        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The stroke width is a third of count (3 for count 10); several points below are
            // offset by it.
            int sw = count / 3;
            strokePaint.setColor(Color.parseColor("#40" + MainActivity.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(sw);
            strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));

            path.reset();
            // The outer frame has bevelled top-left and bottom-right corners and runs from (count,
            // 4*count) round to (count, h-count), then back to the start. On a 300x300 view it
            // spans x 10 to 290 and y 20 to 290.
            path.moveTo(count, 4 * count);
            path.lineTo(3 * count, 2 * count);
            path.lineTo(w - (2 * count), 2 * count);
            path.lineTo(w - count, 3 * count);
            path.lineTo(w - count, h - 4 * count);
            path.lineTo(w - 3 * count, h - count);
            path.lineTo(count, h - count);
            path.lineTo(count, 4 * count);

            cacheCanvas.drawPath(path, strokePaint);

            // The black fill goes under the translucent tint, so the tint sits on opaque black
            // rather than on whatever lies behind the view.
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.BLACK);
            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setColor(Color.parseColor("#4D" + MainActivity.themeColor));
            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));

            path.reset();
            // The top strip runs along the top edge with a notch from centerX-4*count to
            // centerX+5*count that drops to 3*count. It then turns down the right side to
            // h-4*count+count/2 and returns along the frame edge. It is stroked, then filled at a
            // higher alpha.
            path.moveTo((3 * count) - sw, 2 * count + count / 2);
            path.lineTo((centerX - 4 * count), 2 * count + count / 2);
            path.lineTo((centerX - 3 * count), 3 * count);
            path.lineTo((centerX + 4 * count), 3 * count);
            path.lineTo((centerX + 5 * count), 2 * count + count / 2);
            path.lineTo((w - 2 * count - count / 2), 2 * count + count / 2);
            path.lineTo((w - count - count / 2), 3 * count + count / 2);
            path.lineTo((w - count - count / 2), h - 4 * count + count / 2);
            path.lineTo(w - count, h - 4 * count);
            path.lineTo(w - count, 3 * count);
            path.lineTo((w - 2 * count), 2 * count);
            path.lineTo(3 * count, 2 * count);
            path.lineTo((3 * count) - sw, 2 * count + count / 2);

            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setColor(Color.parseColor("#CC" + MainActivity.themeColor));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);

            path.reset();
            // The bottom strip runs from the left edge at h-3*count to a third of the width, then
            // slants down to h-count-sw and continues from centerX-3*count to w-3*count.
            path.moveTo(count, h - 3 * count);
            path.lineTo(w / 3, h - 3 * count);
            path.lineTo(centerX - 3 * count, h - count - sw);
            path.lineTo(w - 3 * count, h - count - sw);
            path.lineTo(w - 3 * count, h - count);
            path.lineTo(count, h - count);
            path.lineTo(count, h - 3 * count);

            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setColor(Color.parseColor("#CC" + MainActivity.themeColor));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);

            path.reset();
            // Three accent lines: one along the left side inset by sw, one on the top-left bevel
            // and one beside the bottom-right bevel.
            path.moveTo(count + sw, h - 3 * count);
            path.lineTo(count + sw, 4 * count);

            cacheCanvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(count, 3 * count);
            path.lineTo(2 * count, 2 * count);

            cacheCanvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(w - 2 * count, h - count);
            path.lineTo(w - count + sw, h - 3 * count);

            cacheCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
    }

}
