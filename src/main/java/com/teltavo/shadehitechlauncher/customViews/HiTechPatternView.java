/*
 * Paints a decorative glowing frame in the theme color behind the layout's children: a bracket at
 * each corner, a band across the upper and lower thirds, and a bracket down each side. onDraw
 * sizes everything from the view's width and height. It forces a software layer and renders the
 * frame once per size into an offscreen ARGB bitmap through drawPattern, then only copies that
 * bitmap on later draws. drawPattern reuses one Path and one Paint, switching the paint's blur
 * mask filter between a narrow and a wide radius. Both radii scale with the width.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * A RelativeLayout that paints a glowing frame of lines in the theme color behind its children.
 * The frame is rendered into an offscreen bitmap once per size, and later draws only copy that bitmap.
 */
public class HiTechPatternView extends RelativeLayout {

    /**
     * Width read in the latest onDraw; overwritten on every draw.
     */
    int viewWidth;
    int topOffset = 0;
    int unitSize;

    int drawMode = 1;

    Paint bitmapPaint;
    /**
     * Offscreen copy of the rendered frame: null until the first draw, and replaced whenever the
     * view's width or height no longer matches it. cacheCanvas draws into it.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    /**
     * Scratch path shared by every shape in drawPattern, which resets it before building each one.
     */
    Path path;
    /**
     * Shared stroke paint. drawPattern keeps swapping its mask filter, and the last filter set
     * stays on the paint until the next render.
     */
    Paint strokePaint;

    RectF bounds;

    public HiTechPatternView(Context context) {
        super(context);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        // themeColor is read once, so later changes to it do not recolor this instance. It must
        // hold hex digits without the leading '#', or Color.parseColor throws
        // IllegalArgumentException.
        strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));

        bounds = new RectF();
    }

    // Draws the glowing line pattern; repeated draws with a blur filter build up the glow intensity.
    protected void drawPattern(int width, int height, int gap, int top, int center, int middle, Canvas canvas){
        // Both radii scale with the width and truncate. At width 1080 the narrow radius is 21 px
        // and the wide one is 36 px. NORMAL blur softens a stroke on both sides, while SOLID keeps
        // the stroke crisp and adds a halo outside it.
        int blurRadius = width / 50;
        int stripeBlurRadius = width / 30;

        path.reset();
        // Top-right corner bracket. At 1080x1920 it runs from (720,0) down to (720,274),
        // diagonally to (900,480), then to the right edge at (1080,480).
        path.moveTo(width - width / 3, 0);
        path.lineTo(width - width / 3, height / 7);
        path.lineTo(width - width / 6, height / 4);
        path.lineTo(width, height / 4);
        // This first stroke uses whatever filter the shared paint carries. That is none on the
        // first render after construction, and the narrow NORMAL filter left by the last block on
        // any later re-render.
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Parallel copies move toward the corner by gap plus half a gap. With gap 13 that is 19,
        // giving x 739 and y 461.
        path.moveTo(width - width / 3 + gap + gap / 2, 0);
        path.lineTo(width - width / 3 + gap + gap / 2, height / 7);
        path.lineTo(width - width / 6, height / 4 - gap - gap / 2);
        path.lineTo(width, height / 4 - gap - gap / 2);
        canvas.drawPath(path, strokePaint);

        // Drawing the same path several times stacks its translucent blur, so the glow gets
        // brighter. The wide passes drop from 5 to 3 to 1 as the lines near the corner, which
        // fades the bracket outward.
        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Offset of two and a half gaps: 26 + 6 = 32 px, giving x 752 and y 448.
        path.moveTo(width - width / 3 + gap * 2 + gap / 2, 0);
        path.lineTo(width - width / 3 + gap * 2 + gap / 2, height / 7);
        path.lineTo(width - width / 6, height / 4 - gap * 2 - gap / 2);
        path.lineTo(width, height / 4 - gap * 2 - gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Four gaps (52 px) out, giving x 772 and y 428. It gets only one wide pass, so this is
        // the faintest line of the bracket.
        path.moveTo(width - width / 3 + gap * 4, 0);
        path.lineTo(width - width / 3 + gap * 4, height / 7);
        path.lineTo(width - width / 6, height / 4 - gap * 4);
        path.lineTo(width, height / 4 - gap * 4);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);


        // Top-left bracket mirrors the top-right about the vertical center. x is measured from
        // width / 3 (360), and the offsets are subtracted so the copies move left.
        path.reset();
        path.moveTo(width / 3, 0);
        path.lineTo(width / 3, height / 7);
        path.lineTo(width / 6, height / 4);
        path.lineTo(0, height / 4);
        // The base line gets one wide SOLID pass, keeping its core sharp under the halo.
        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width / 3 - gap - gap / 2, 0);
        path.lineTo(width / 3 - gap - gap / 2, height / 7);
        path.lineTo(width / 6, height / 4 - gap - gap / 2);
        path.lineTo(0, height / 4 - gap - gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width / 3 - gap * 2 - gap / 2, 0);
        path.lineTo(width / 3 - gap * 2 - gap / 2, height / 7);
        path.lineTo(width / 6, height / 4 - gap * 2 - gap / 2);
        path.lineTo(0, height / 4 - gap * 2 - gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The left side has a fourth copy at three and a half gaps (45 px, x 315). It is drawn
        // after passes of 5 and 2 on the inner copies.
        path.moveTo(width / 3 - gap * 3 - gap / 2, 0);
        path.lineTo(width / 3 - gap * 3 - gap / 2, height / 7);
        path.lineTo(width / 6, height / 4 - gap * 3 - gap / 2);
        path.lineTo(0, height / 4 - gap * 3 - gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);



        // Nothing is drawn before the filter is replaced below, so this bottom-right base line is
        // drawn only with the wide SOLID filter.
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width - width / 3, height);
        path.lineTo(width - width / 3, height - height / 7);
        path.lineTo(width - width / 6, height - height / 4);
        path.lineTo(width, height - height / 4);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        canvas.drawPath(path, strokePaint);


        path.reset();
        // The bottom brackets mirror the top ones vertically. y is measured from the height (1646
        // and 1440 at 1920 tall), and the offsets are added, so the copies move toward the bottom
        // edge, e.g. 1440 + 19 = 1459.
        path.moveTo(width - width / 3 + gap + gap / 2, height);
        path.lineTo(width - width / 3 + gap + gap / 2, height - height / 7);
        path.lineTo(width - width / 6, height - height / 4 + gap + gap / 2);
        path.lineTo(width, height - height / 4 + gap + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - width / 3 + gap * 2 + gap / 2, height);
        path.lineTo(width - width / 3 + gap * 2 + gap / 2, height - height / 7);
        path.lineTo(width - width / 6, height - height / 4 + gap * 2 + gap / 2);
        path.lineTo(width, height - height / 4 + gap * 2 + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - width / 3 + gap * 3 + gap / 2, height);
        path.lineTo(width - width / 3 + gap * 3 + gap / 2, height - height / 7);
        path.lineTo(width - width / 6, height - height / 4 + gap * 3 + gap / 2);
        path.lineTo(width, height - height / 4 + gap * 3 + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);

        // Bottom-left bracket, mirrored both ways. The base runs from (360,1920) up to (360,1646),
        // then to (180,1440) and (0,1440).
        path.reset();
        path.moveTo(width / 3, height);
        path.lineTo(width / 3, height - height / 7);
        path.lineTo(width / 6, height - height / 4);
        path.lineTo(0, height - height / 4);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width / 3 - gap - gap / 2, height);
        path.lineTo(width / 3 - gap - gap / 2, height - height / 7);
        path.lineTo(width / 6, height - height / 4 + gap + gap / 2);
        path.lineTo(0, height - height / 4 + gap + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width / 3 - gap * 2 - gap / 2, height);
        path.lineTo(width / 3 - gap * 2 - gap / 2, height - height / 7);
        path.lineTo(width / 6, height - height / 4 + gap * 2 + gap / 2);
        path.lineTo(0, height - height / 4 + gap * 2 + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width / 3 - gap * 3 - gap / 2, height);
        path.lineTo(width / 3 - gap * 3 - gap / 2, height - height / 7);
        path.lineTo(width / 6, height - height / 4 + gap * 3 + gap / 2);
        path.lineTo(0, height - height / 4 + gap * 3 + gap / 2);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, strokePaint);


        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Upper band spanning the width. At 1080x1920 it starts at y 736, steps in 27 px, rises to
        // a flat top at y 338 between x 360 and 720, then drops back to y 736 at x 1053 and the
        // right edge.
        path.moveTo(0, height / 3 + height / 20);
        path.lineTo(width / 40, height / 3 + height / 20);
        path.lineTo(width / 3, height / 7 + height / 30);
        path.lineTo(width - width / 3, height / 7 + height / 30);
        path.lineTo(width - width / 40, height / 3 + height / 20);
        path.lineTo(width, height / 3 + height / 20);
        canvas.drawPath(path, strokePaint);

        // A second, wide SOLID pass over the same band adds a halo around its narrow-blurred core.
        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Copies of the band shift upward, first by 19 px and then by 26 px. The second shift uses
        // two whole gaps with no half gap. They get 3 and 1 wide passes.
        path.moveTo(0, height / 3 + height / 20 - gap - gap / 2);
        path.lineTo(width / 40, height / 3 + height / 20 - gap - gap / 2);
        path.lineTo(width / 3, height / 7 + height / 30 - gap - gap / 2);
        path.lineTo(width - width / 3, height / 7 + height / 30 - gap - gap / 2);
        path.lineTo(width - width / 40, height / 3 + height / 20 - gap - gap / 2);
        path.lineTo(width, height / 3 + height / 20 - gap - gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(0, height / 3 + height / 20 - gap * 2);
        path.lineTo(width / 40, height / 3 + height / 20 - gap * 2);
        path.lineTo(width / 3, height / 7 + height / 30 - gap * 2);
        path.lineTo(width - width / 3, height / 7 + height / 30 - gap * 2);
        path.lineTo(width - width / 40, height / 3 + height / 20 - gap * 2);
        path.lineTo(width, height / 3 + height / 20 - gap * 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        // No filter is set here, so this lower band's first stroke uses the wide NORMAL filter
        // left on the paint just above.
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Lower band mirrors the upper one. Its ends sit at y 1184 and its flat bottom at y 1582
        // for a height of 1920.
        path.moveTo(0, height - height / 3 - height / 20);
        path.lineTo(width / 40, height - height / 3 - height / 20);
        path.lineTo(width / 3, height - height / 7 - height / 30);
        path.lineTo(width - width / 3, height - height / 7 - height / 30);
        path.lineTo(width - width / 40, height - height / 3 - height / 20);
        path.lineTo(width, height - height / 3 - height / 20);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Lower band copies shift downward by 19 px and then 26 px, away from the center.
        path.moveTo(0, height - height / 3 - height / 20 + gap + gap / 2);
        path.lineTo(width / 40, height - height / 3 - height / 20 + gap + gap / 2);
        path.lineTo(width / 3, height - height / 7 - height / 30 + gap + gap / 2);
        path.lineTo(width - width / 3, height - height / 7 - height / 30 + gap + gap / 2);
        path.lineTo(width - width / 40, height - height / 3 - height / 20 + gap + gap / 2);
        path.lineTo(width, height - height / 3 - height / 20 + gap + gap / 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(0, height - height / 3 - height / 20 + gap * 2);
        path.lineTo(width / 40, height - height / 3 - height / 20 + gap * 2);
        path.lineTo(width / 3, height - height / 7 - height / 30 + gap * 2);
        path.lineTo(width - width / 3, height - height / 7 - height / 30 + gap * 2);
        path.lineTo(width - width / 40, height - height / 3 - height / 20 + gap * 2);
        path.lineTo(width, height - height / 3 - height / 20 + gap * 2);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Left side bracket. It starts at (110, 640), steps out to x 216 at y 736, runs down to y
        // 1184, then steps back to (110, 1280).
        path.moveTo(width / 10 + gap / 5, height / 3);
        path.lineTo(width / 5, height / 3 + height / 20);
        path.lineTo(width / 5, height - height / 3 - height / 20);
        path.lineTo(width / 10 + gap / 5, height - height / 3);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.SOLID));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Inner copies start 2 px further left (x 106). Their vertical segments sit at 190, 177
        // and 164, at two, three and four gaps inside, with 6, 3 and 1 wide passes.
        path.moveTo(width / 10 - gap / 5, height / 3);
        path.lineTo(width / 5 - gap * 2, height / 3 + height / 20);
        path.lineTo(width / 5 - gap * 2, height - height / 3 - height / 20);
        path.lineTo(width / 10 - gap / 5, height - height / 3);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width / 10 - gap / 5, height / 3);
        // The x expression reduces to width / 5 - 3 * gap, e.g. 216 - 39 = 177. That places this
        // line between the copies at two and four gaps.
        path.lineTo(width / 5 - gap * 4 + gap * 4 - gap * 3, height / 3 + height / 20);
        path.lineTo(width / 5 - gap * 4 + gap * 4 - gap * 3, height - height / 3 - height / 20);
        path.lineTo(width / 10 - gap / 5, height - height / 3);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width / 10 - gap / 5, height / 3);
        path.lineTo(width / 5 - gap * 4, height / 3 + height / 20);
        path.lineTo(width / 5 - gap * 4, height - height / 3 - height / 20);
        path.lineTo(width / 10 - gap / 5, height - height / 3);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(stripeBlurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        // Right side bracket base, drawn once with a narrow SOLID filter. It starts at x 970 and
        // has its vertical segment at x 864.
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width - width / 10 - gap / 5, height / 3);
        path.lineTo(width - width / 5, height / 3 + height / 20);
        path.lineTo(width - width / 5, height - height / 3 - height / 20);
        path.lineTo(width - width / 10 - gap / 5, height - height / 3);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Right side copies move toward the right edge, to x 877, 890 and 913. Their ends sit one
        // or two gaps inside the base's vertical range, e.g. 640 + 26 = 666, and the copies get 6,
        // 2 and 4 passes with the narrow NORMAL filter.
        path.moveTo(width - width / 10 - gap / 5, height / 3 + gap * 2);
        path.lineTo(width - width / 5 + gap, height / 3 + height / 20);
        path.lineTo(width - width / 5 + gap, height - height / 3 - height / 20);
        path.lineTo(width - width / 10 - gap / 5, height - height / 3 - gap * 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width - width / 10 - gap / 5, height / 3 + gap);
        path.lineTo(width - width / 5 + gap * 2, height / 3 + height / 20);
        path.lineTo(width - width / 5 + gap * 2, height - height / 3 - height / 20);
        path.lineTo(width - width / 10 - gap / 5, height - height / 3 - gap);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width - width / 10 - gap / 5, height / 3 + gap);
        // Uses width / 7 instead of width / 5, so at width 1080 this vertical segment lands at
        // 1080 - 154 - 13 = 913.
        path.lineTo(width - width / 7 - gap, height / 3 + height / 20);
        path.lineTo(width - width / 7 - gap, height - height / 3 - height / 20);
        path.lineTo(width - width / 10 - gap / 5, height - height / 3 - gap);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, strokePaint);

        // Leaves the shared path empty once rendering ends.
        path.reset();

    }

    /**
     * Runs before the children are dispatched, so the copied frame sits beneath them. The
     * expensive path drawing happens only when the cached bitmap is missing or its size differs
     * from the view's.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Draws the layout's own background first, so the frame appears on top of it.
        super.onDraw(canvas);

        viewWidth = getWidth();

        int viewHeight = getHeight();

        // For example, width 1080 gives a unit of 30.
        unitSize = viewWidth / 35;

        // Based on the shorter side. For 1080x1920 the width is used: 540 - 30 - 15 = 495. A
        // landscape view uses half its height instead.
        if(viewHeight < viewWidth){
            topOffset = viewHeight / 2 - unitSize - unitSize / 2;
        }
        else{
            topOffset = viewWidth / 2 - unitSize - unitSize / 2;
        }


        // Blur mask filters need software rendering.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The pattern is rendered into a cached bitmap and reused on later draws of the same size.
        if(cacheBitmap == null || cacheBitmap.getWidth() != viewWidth || cacheBitmap.getHeight() != viewHeight){
            // createBitmap rejects a zero width or height, so the view must have a positive size
            // when it draws.
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

            // Everything drawPattern paints lands in the bitmap rather than on the screen canvas.
            cacheCanvas = new Canvas(cacheBitmap);
            // Makes every pixel transparent, so only the strokes cover whatever the view draws
            // beneath them.
            cacheCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

            // gap is the width over 80, e.g. 13 at 1080. top is half the height minus seven gaps,
            // e.g. 960 - 91 = 869, and the last two arguments are the horizontal and vertical
            // centers.
            drawPattern(viewWidth, viewHeight, viewWidth / 80, viewHeight / 2 - viewWidth / 80 * 7, viewWidth / 2, viewHeight / 2, cacheCanvas);

            // Copies the freshly rendered frame to the screen at the view's origin.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            // Cache hit: only the bitmap copy happens. A color or geometry change shows only after
            // a size change or in a new instance.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
    }
}
