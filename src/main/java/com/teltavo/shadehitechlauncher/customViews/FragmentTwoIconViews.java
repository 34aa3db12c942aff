/*
 * Draws a themed reticle: three concentric rings of broken arcs and four filled triangular
 * pointers aimed at the centre from the top, right, bottom and left. Sizes come from side, one
 * fortieth of the width. Every arc and pointer is drawn into cachedBitmap on the first onDraw, and
 * each later draw only copies that bitmap. The ring bounds follow the view's full width and
 * height, so a non-square view gets elliptical rings, while the pointers sit on a circle whose
 * radius comes from the shorter half-dimension.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

//Draws themed rings with four pointers; the drawing is cached in a bitmap after the first pass
public class FragmentTwoIconViews extends LinearLayout {
  Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Bitmap cachedBitmap = null;
  Canvas cacheCanvas = null;
  RectF arcBounds;
  Paint arcPaint;
  Path iconPath;

  public FragmentTwoIconViews(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public FragmentTwoIconViews(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FragmentTwoIconViews(Context context) {
    super(context);
    arcBounds = new RectF();
    arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    iconPath = new Path();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    // With width 400 and height 400, side is 10, the centre is (200, 200) and pointerRadius is
    // 180.
    int side = width / 40;
    int side_center = width / 2;
    int side_center_H = height / 2;

    // With width 400 and height 300, height is the shorter side, so pointerRadius is 150 - 20 =
    // 130 and the top pointer tip reaches y = 150 - 130 + 60 = 80.
    int pointerRadius = 0;
    if (height < width) {
      pointerRadius = side_center_H - side * 2;
    } else {
      pointerRadius = side_center - side * 2;
    }
    if (cachedBitmap == null) {
      // Created once at the first draw's size; createBitmap throws on a zero width or height, so
      // this needs a view that has been laid out.
      cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cachedBitmap);
      cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      // Fresh RectF, Paint and Path objects are made here, so views built through the XML
      // constructors, which leave these fields null, still draw.
      arcBounds = new RectF();
      arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      iconPath = new Path();
      // Integer widths: at side 10 the outer ring stroke is 5 pixels, the middle ring's side/5 is
      // 2, and the inner ring's side - side/4 is 8.
      arcPaint.setStrokeWidth(side / 2);
      arcPaint.setStyle(Paint.Style.STROKE);
      arcPaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
      // drawArc angles are in degrees, clockwise from the positive x axis, so these four 60-degree
      // arcs are centred on 270 (top), 0 (right), 90 (bottom) and 180 (left).
      arcBounds.set(side, side, width - side, height - side);
      cacheCanvas.drawArc(arcBounds, 240, 60, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, -30, 60, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 60, 60, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 150, 60, false, arcPaint);
      // second arc
      arcPaint.setStrokeWidth(side / 5);
      // Middle ring: its 80-degree arcs are centred on the diagonals, at 315, 45, 135 and 225
      // degrees.
      arcBounds.set(side * 2, side * 2, width - side * 2, height - side * 2);
      cacheCanvas.drawArc(arcBounds, 275, 80, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 5, 80, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 95, 80, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 185, 80, false, arcPaint);
      // third arc
      arcPaint.setStrokeWidth(side - side / 4);
      // Inner ring: 40-degree arcs, again centred on the four axes, at 270, 0, 90 and 180 degrees.
      arcBounds.set(side * 3, side * 3, width - side * 3, height - side * 3);
      cacheCanvas.drawArc(arcBounds, 250, 40, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, -20, 40, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 70, 40, false, arcPaint);
      cacheCanvas.drawArc(arcBounds, 160, 40, false, arcPaint);
      // triangle
      iconPath.reset();
      arcPaint.setStrokeWidth(side / 4);
      arcPaint.setStyle(Paint.Style.FILL);
      // A pointer's base is two points on the circle of radius pointerRadius, 5 degrees either
      // side of an axis, and its tip lies on that axis 6*side closer to the centre. At 400x300 the
      // top base points are about (188.7, 20.5) and (211.3, 20.5), with the tip at (200, 80). A
      // negative sine puts them above the centre on the y-down canvas.
      iconPath.moveTo(
          (float) (side_center + pointerRadius * Math.cos(265 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(265 * Math.PI / 180)));
      iconPath.lineTo(side_center, side_center_H - pointerRadius + side * 6);
      iconPath.lineTo(
          (float) (side_center + pointerRadius * Math.cos(275 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(275 * Math.PI / 180)));
      cacheCanvas.drawPath(iconPath, arcPaint);
      // triangle2
      iconPath.reset();
      arcPaint.setStrokeWidth(side / 4);
      arcPaint.setStyle(Paint.Style.FILL);
      iconPath.moveTo(
          (float) (side_center + pointerRadius * Math.cos(-5 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(-5 * Math.PI / 180)));
      // Right pointer: base at -5 and 5 degrees, with the tip pulled left by 6*side.
      iconPath.lineTo(side_center + pointerRadius - side * 6, side_center_H);
      iconPath.lineTo(
          (float) (side_center + pointerRadius * Math.cos(5 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(5 * Math.PI / 180)));
      cacheCanvas.drawPath(iconPath, arcPaint);
      // triangle3
      iconPath.reset();
      arcPaint.setStrokeWidth(side / 4);
      arcPaint.setStyle(Paint.Style.FILL);
      iconPath.moveTo(
          (float) (side_center + pointerRadius * Math.cos(85 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(85 * Math.PI / 180)));
      // Bottom pointer: base at 85 and 95 degrees, with the tip raised by 6*side.
      iconPath.lineTo(side_center, side_center_H + pointerRadius - side * 6);
      iconPath.lineTo(
          (float) (side_center + pointerRadius * Math.cos(95 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(95 * Math.PI / 180)));
      cacheCanvas.drawPath(iconPath, arcPaint);
      // triangle4
      iconPath.reset();
      arcPaint.setStrokeWidth(side / 4);
      arcPaint.setStyle(Paint.Style.FILL);
      iconPath.moveTo(
          (float) (side_center + pointerRadius * Math.cos(175 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(175 * Math.PI / 180)));
      // Left pointer: base at 175 and 185 degrees, with the tip pushed right by 6*side.
      iconPath.lineTo(side_center - pointerRadius + side * 6, side_center_H);
      iconPath.lineTo(
          (float) (side_center + pointerRadius * Math.cos(185 * Math.PI / 180)),
          (float) (side_center_H + pointerRadius * Math.sin(185 * Math.PI / 180)));
      cacheCanvas.drawPath(iconPath, arcPaint);

      canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
    } else {
      // Later draws skip all geometry and only copy the cached picture to the origin.
      canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
    }
  }
}
