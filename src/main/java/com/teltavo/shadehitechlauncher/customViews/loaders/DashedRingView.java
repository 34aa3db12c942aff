/*
 * Renders a layered loader emblem into a bitmap on the first onDraw and only copies that cached
 * bitmap on later draws. A single stroke paint is reconfigured between groups of arcs, so each
 * group inherits whatever width, style, colour and path effect the groups before it left. From the
 * outside in, it draws a gapped ring, thin full rings, a segmented ring, translucent stacked
 * centre disks, a broken ring, a band overlaid with black dashes, and two thick opposite accents.
 * Sizes come from the view width and from the smaller half-dimension, both taken at the first
 * draw.
 */
package com.teltavo.shadehitechlauncher.customViews.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class DashedRingView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String colorHex = "00FF00";
    Path path;
    int viewWidth;
    int viewHeight;

    public DashedRingView(Context context, String colorHex) {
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

        // Base unit for every radius offset and stroke width: a 300 px wide view gives line = 10.
        // Below 30 px it is 0, and all strokes collapse to hairlines.
        int line = viewWidth / 30;

        int midX = viewWidth / 2;
        int midY = viewHeight / 2;

        int circleRadius;

        // The smaller side is used so the outer ring fits both directions. Subtracting half a line
        // keeps a line-wide stroke inside the edge: a 300x400 view gives 150 - 5 = 145.
        if (viewWidth < viewHeight) {
            circleRadius = (viewWidth / 2) - (line / 2);
        } else {
            circleRadius = (viewHeight / 2) - (line / 2);
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The bitmap is built only on the first draw, with the size at that moment; a zero width
        // or height here makes createBitmap throw.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);

            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


            // colorHex must be six hex digits, because later steps also prefix it with an alpha
            // byte.
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // ---------first arc
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(line / 2);
            bounds.set(midX - circleRadius,
                    midY - circleRadius,
                    midX + circleRadius,
                    midY + circleRadius);
            // Starting at 290 and sweeping 330 degrees clockwise ends at 620, which is 260, so a
            // 30-degree gap is left from 260 to 290 near the top.
            bitmapCanvas.drawArc(bounds, 290, 330, false, strokePaint);

            // --------second arc
            strokePaint.setStrokeWidth(line / 4);
            bounds.set((midX - circleRadius) + (line / 3),
                    (midY - circleRadius) + (line / 3),
                    (midX + circleRadius) - (line / 3),
                    (midY + circleRadius) - (line / 3));
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);

            // ---------third arc
            strokePaint.setStrokeWidth(line );
            bounds.set((midX - circleRadius) + line / 2,
                    (midY - circleRadius) + line / 2,
                    (midX + circleRadius) - line / 2,
                    (midY + circleRadius) - line / 2);
            bitmapCanvas.drawArc(bounds, 310, 20, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 30, 20, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 90, 20, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 115, 20, false, strokePaint);

            bitmapCanvas.drawArc(bounds, 150, 70, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 230, 20, false, strokePaint);
            // -------fourth
            strokePaint.setStrokeWidth(line / 5);
            bounds.set((midX - circleRadius) + line ,
                    (midY - circleRadius) + line ,
                    (midX + circleRadius) - line ,
                    (midY + circleRadius) - line );
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            // ---------center dot
            strokePaint.setStrokeWidth(line );
            strokePaint.setStyle(Paint.Style.FILL);
            // Alpha 26 is about 15% opacity. The three filled disks of radius line, 2·line and
            // 3·line all overlap at the centre, so the translucency stacks into darker inner
            // steps.
            strokePaint.setColor(Color.parseColor("#26" + colorHex));
            bounds.set((midX - line),
                    (midY - line ),
                    (midX + line ),
                    (midY + line ));

            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            bounds.set((midX - line * 2),
                    (midY - line * 2),
                    (midX + line * 2),
                    (midY + line * 2));

            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            bounds.set((midX - line * 3),
                    (midY - line * 3),
                    (midX + line * 3),
                    (midY + line * 3));

            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);


            // broken ring

            strokePaint.setStyle(Paint.Style.STROKE);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            bounds.set((midX - (line * 4)) - line / 2,
                    (midY - (line * 4)) - line / 2,
                    (midX + (line * 4)) + line / 2,
                    (midY + (line * 4)) + line / 2);

            bitmapCanvas.drawArc(bounds, 0, 210, false, strokePaint);

            bitmapCanvas.drawArc(bounds, 230, 110, false, strokePaint);

            // ---------

            strokePaint.setStrokeWidth(line / 5);
            bounds.set((midX - (line * 5)) - line / 2,
                    (midY - (line * 5)) - line / 2,
                    (midX + (line * 5)) + line / 2,
                    (midY + (line * 5)) + line / 2);
            bitmapCanvas.drawArc(bounds, 0, 360, false, strokePaint);

            // ----------------

            strokePaint.setStrokeWidth(line);
            // The band radius is viewWidth/5 + line/2, which is 60 + 5 = 65 for width 300. Its
            // three 110-degree arcs leave 10-degree gaps at 110–120, 230–240 and 350–360.
            strokePaint.setColor(Color.parseColor("#66" + colorHex));
            bounds.set((midX - (viewWidth / 5)) - line / 2,
                    (midY - (viewWidth / 5)) - line / 2,
                    (midX + (viewWidth / 5)) + line / 2,
                    (midY + (viewWidth / 5)) + line / 2);

            bitmapCanvas.drawArc(bounds, 0, 110, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 120, 110, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 240, 110, false, strokePaint);

            // ---------dotted overlay

            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{7, 16}, 5);
            // The same three arcs are stroked again in opaque black with 7 px dashes and 16 px
            // spaces, starting 5 px into that pattern. This paints black marks into the bitmap
            // rather than clearing pixels.
            strokePaint.setPathEffect(dashPathEffect);
            strokePaint.setColor(Color.BLACK);

            bitmapCanvas.drawArc(bounds, 0, 110, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 120, 110, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 240, 110, false, strokePaint);


            // The dash effect is removed so the final accents are stroked solid.
            strokePaint.setPathEffect(null);

            // --------------

            strokePaint.setStrokeWidth(line / 10);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // The accent radius is viewWidth/4 + line, which is 75 + 10 = 85 for width 300; the
            // two 40-degree arcs at 310–350 and 130–170 degrees lie 180 degrees apart.
            bounds.set((midX - (viewWidth / 4)) - line,
                    (midY - (viewWidth / 4)) - line,
                    (midX + (viewWidth / 4)) + line,
                    (midY + (viewWidth / 4)) + line);

            strokePaint.setStrokeWidth(line);
            bitmapCanvas.drawArc(bounds, 310, 40, false, strokePaint);
            bitmapCanvas.drawArc(bounds, 130, 40, false, strokePaint);


            //  end of bitmap

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

}
