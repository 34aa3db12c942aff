/*
 * Draws a static gauge face in the app's theme colour: three rings of arc segments and four filled
 * triangular pointers aimed inward from the top, right, bottom and left. Everything is painted
 * once into a bitmap on the first onDraw, using the view size at that moment, and every later draw
 * only copies that bitmap. One stroke paint and one path are reused throughout, with width, style
 * and path contents reset before each group.
 */
package com.teltavo.shadehitechlauncher.customViews.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

public class GaugeView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String colorHex = "00FF00";
    Path pointerPath;

    public GaugeView(Context context) {
        super(context);
        // ViewGroups such as RelativeLayout skip onDraw by default; clearing this flag makes
        // Android call onDraw so the gauge is painted.
        setWillNotDraw(false);
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPath = new Path();
        init();
    }

    public void init() {

    }

    Paint strokePaint;
    RectF bounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int w = getWidth();
        int h = getHeight();

        // Base unit for insets and stroke widths: a 400 px view gives line = 10. Below 40 px it is
        // 0, and all strokes become hairlines.
        int line = w / 40;

        int midX = w / 2;
        int midY = h / 2;

        int circleRadius;

        // The radius is the shorter half minus three lines, so on a square view it matches the
        // innermost segment ring, which is inset 3·line. A 400x400 view gives 200 - 30 = 170.
        if (h < w) {
            circleRadius = midY - (line * 3);
        } else {
            circleRadius = midX - (line * 3);
        }


        // The bitmap is drawn only once, and MainActivity.themeColor is read only then, so later
        // colour changes do not reach this cached image.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);

            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // //////////////////////////
            strokePaint.setStrokeWidth(line / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            // themeColor is used as six hex digits after '#'; any other form makes parseColor
            // throw IllegalArgumentException.
            strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));

            // outer arc 4
            bounds.set(line, line, w - line, h - line);
            // The bounds span the view less one line on each side, so on a non-square view these
            // arcs follow an oval. The four 60-degree arcs are centred on 270, 0, 90 and 180
            // degrees, that is top, right, bottom and left, because y grows downward.
            bitmapCanvas.drawArc(bounds, 240, 60, false, strokePaint);
            bitmapCanvas.drawArc(bounds, -30, 60, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 60, 60, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 150, 60, false, strokePaint);
            // //////////////////////////

            strokePaint.setStrokeWidth(line / 5);

            // outer arc 1
            bounds.set(line * 2, line * 2, w - (line * 2), h - (line * 2));
            bitmapCanvas.drawArc(bounds, 275, 80, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 5, 80, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 95, 80, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 185, 80, false, strokePaint);
            // //////////////////////////

            strokePaint.setStrokeWidth(line - (line / 4));

            // outer arc 1
            bounds.set(line * 3, line * 3, w - (line * 3), h - (line * 3));
            bitmapCanvas.drawArc(bounds, 250, 40, false, strokePaint);
            bitmapCanvas.drawArc(bounds, -20, 40, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 70, 40, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 160, 40, false, strokePaint);
            // //////////////////////////


            // pointeer one

            pointerPath.reset();

            strokePaint.setStrokeWidth((line / 4));
            strokePaint.setStyle(Paint.Style.FILL);

            // Each pointer is a triangle. Its two base points sit on circleRadius 5 degrees either
            // side of a compass direction (265 and 275 degrees around the top), and its tip lies six
            // line widths inward. FILL fills the open path as if closed, so close() is not needed.
            pointerPath.moveTo(
                    (float) (midX + (circleRadius * Math.cos(265 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(265 * Math.PI / 180))));


            pointerPath.lineTo(
                    midX,
                    (midY - circleRadius) + (line * 6));


            pointerPath.lineTo(
                    (float) (midX + (circleRadius * Math.cos(275 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(275 * Math.PI / 180))));


            // Drawing must happen before the following reset(), which empties the shared path for
            // the next pointer.
            bitmapCanvas.drawPath(pointerPath, strokePaint);

            // pointer 2

            pointerPath.reset();

            strokePaint.setStrokeWidth(line / 4);
            strokePaint.setStyle(Paint.Style.FILL);

            // The right-hand pointer has its base at -5 and +5 degrees on circleRadius and its tip
            // at (midX + circleRadius - 6·line, midY).
            pointerPath.moveTo(
                    (float) (midX + (circleRadius * Math.cos(-5 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(-5 * Math.PI / 180))));


            pointerPath.lineTo(
                    (midX + circleRadius) - (line * 6),
                    midY);


            pointerPath.lineTo(
                    (float) (midX + (circleRadius * Math.cos(5 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(5 * Math.PI / 180))));


            bitmapCanvas.drawPath(pointerPath, strokePaint);


            //3rd pointer

            pointerPath.reset();

            strokePaint.setStrokeWidth(line / 4);
            strokePaint.setStyle(Paint.Style.FILL);

            // 85 and 95 degrees lie below the centre because sine is positive downward in screen
            // coordinates; the tip is at midY + circleRadius - 6·line.
            pointerPath.moveTo(
                    (float) (midX + (circleRadius * Math.cos(85 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(85 * Math.PI / 180))));


            pointerPath.lineTo(
                    midX,
                    (midY + circleRadius) - (line * 6));


            pointerPath.lineTo(
                    (float) (midX + (circleRadius * Math.cos(95 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(95 * Math.PI / 180))));


            bitmapCanvas.drawPath(pointerPath, strokePaint);

            //4st pointer

            pointerPath.reset();

            strokePaint.setStrokeWidth(line / 4);
            strokePaint.setStyle(Paint.Style.FILL);

            // The left pointer has its base at 175 and 185 degrees and its tip 6·line to the right
            // of the leftmost point on the horizontal axis.
            pointerPath.moveTo(
                    (float) (midX + (circleRadius * Math.cos(175 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(175 * Math.PI / 180))));


            pointerPath.lineTo(
                    (midX - circleRadius) + (line * 6),
                    midY);


            pointerPath.lineTo(
                    (float) (midX + (circleRadius * Math.cos(185 * Math.PI / 180))),
                    (float) (midY + (circleRadius * Math.sin(185 * Math.PI / 180))));


            bitmapCanvas.drawPath(pointerPath, strokePaint);


            // end of bitmap

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            // Later passes copy the cached image at the top-left corner unchanged, whatever the
            // current width and height.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

}
