/*
 * Paints a decorative ring loader into an offscreen bitmap on the first onDraw, and afterwards
 * only copies that bitmap onto the view canvas. It draws three concentric rings in the colour
 * given to the constructor, with two thick 40-degree accent bands on the middle ring. Every size
 * comes from the view width at that first draw, so the image keeps those dimensions if the view is
 * resized later.
 */
package com.teltavo.shadehitechlauncher.customViews.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class ConcentricArcView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    /**
     * Six hex digits with no '#'. The draw code prefixes "#" or "#66", so any other form makes
     * Color.parseColor throw IllegalArgumentException.
     */
    String colorHex = "00FF00";
    Path path;
    int viewWidth;
    int viewHeight;

    public ConcentricArcView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        path = new Path();
        spareBounds = new RectF();
        spareBounds2 = new RectF();
    }

    Paint strokePaint;
    RectF bounds, spareBounds, spareBounds2;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        viewWidth = getWidth();
        viewHeight = getHeight();

        // Base unit for spacing and stroke widths: a 300 px wide view gives line = 10. Below 30 px
        // it is 0, so every stroke width becomes 0, which Android draws as a hairline.
        int line = viewWidth / 30;

        int midX = viewWidth / 2;
        int midY = viewHeight / 2;

        int circleRadius;

        if (viewWidth < viewHeight) {
            circleRadius = (viewWidth / 2) - (line / 2);
        } else {
            circleRadius = (viewHeight / 2) - (line / 2);
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The bitmap is created only here, so the rings are drawn once; a zero width or height at
        // this first draw makes createBitmap throw.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);

            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeWidth(line / 5);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            // ---------first arc
            bounds.set(
                    (midX - (viewWidth / 3)) - line,
                    (midY - (viewWidth / 3)) - line,
                    (midX + (viewWidth / 3)) + line,
                    (midY + (viewWidth / 3)) + line);
            // For width 300 this ring has radius 100 + 10 = 110 and a 2 px stroke; angles start at
            // 3 o'clock and run clockwise.
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            // ---------

            strokePaint.setStrokeWidth(line * 3);
            // These 30 px accents cover 40–80 and 220–260 degrees, opposite each other, and are
            // drawn after the thin ring so they lie on top of it.
            bitmapCanvas.drawArc(bounds, 40, 40, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 220, 40, false, strokePaint);

            // ---------second arc


            strokePaint.setStrokeWidth(line / 2);
            // The 66 alpha prefix gives about 40% opacity. The third ring sets no paint values of
            // its own, so it reuses this colour and the 5 px width.
            strokePaint.setColor(Color.parseColor("#66" + colorHex));
            bounds.set(
                    (midX - (viewWidth / 3)) - (line * 2),
                    (midY - (viewWidth / 3)) - (line * 2),
                    (midX + (viewWidth / 3)) + (line * 2),
                    (midY + (viewWidth / 3)) + (line * 2));
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            // ---------third arc


            bounds.set(
                    (midX - (viewWidth / 3)),
                    (midY - (viewWidth / 3)),
                    (midX + (viewWidth / 3)),
                    (midY + (viewWidth / 3)));
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            //  end of bitmap

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

}
