/*
 * Draws a themed frame with cut corners: an outlined, tinted outer polygon, a darker band along
 * the top and right edges, a darker strip along the bottom, and three accent lines. All sizes are
 * scaled from side, one thirtieth of the width. Every shape is built in the shared iconPath and
 * drawn with the shared strokePaint, and both are reset or recolored between shapes. The whole
 * picture is rendered into cachedBitmap on the first onDraw, and later draws only copy that
 * bitmap, so the size and MainActivity.themeColor are read only while the cache is empty.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

//Draws a themed frame; the drawing is cached in a bitmap after the first pass
public class BindAppDialogView extends RelativeLayout {
  Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Null until the first draw, which creates it at that draw's width and height and keeps it; a
   * null value is what triggers the full path drawing.
   */
  Bitmap cachedBitmap = null;
  Canvas cacheCanvas = null;
  String appName = "";
  /**
   * Scratch path shared by every shape; each shape calls reset before adding its points.
   */
  Path iconPath = new Path();
  Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BindAppDialogView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public BindAppDialogView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BindAppDialogView(Context context, String color, String title) {
    super(context);
    appName = title;
    iconPath = new Path();
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    // Integer division: for width 300, side is 10, side_dash is 5 and side_center is 150. A width
    // under 30 makes side 0, and every shape then collapses to a line or a point.
    int side = width / 30;
    int side_dash = side / 2;
    int side_center = width / 2;
    int side_center_H = height / 2;
    if (cachedBitmap == null) {
      // createBitmap rejects a zero width or height, so this first pass needs a view that layout
      // has already given a real size.
      cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cachedBitmap);
      cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      // Integer division again: a side of 10 gives a stroke 3 pixels wide.
      final int strokeWidth = side / 3;
      strokePaint.setColor(Color.parseColor("#40" + MainActivity.themeColor));
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(strokeWidth);
      strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
      // 1st poly
      iconPath.reset();
      // At 300x200, with side 10, the outline runs through (10,40), (30,20), (280,20), (290,30),
      // (290,160), (270,190) and (10,190), then back to the start, cutting the top-left, top-right
      // and bottom-right corners.
      iconPath.moveTo(side, side * 4);
      iconPath.lineTo(side * 3, side * 2);
      iconPath.lineTo(width - side * 2, side * 2);
      iconPath.lineTo(width - side, side * 3);
      iconPath.lineTo(width - side, height - side * 4);
      iconPath.lineTo(width - side * 3, height - side);
      iconPath.lineTo(side, height - side);
      iconPath.lineTo(side, side * 4);
      cacheCanvas.drawPath(iconPath, strokePaint);
      strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      // When themeColor is six hex digits, the 4D prefix becomes the alpha byte, so a translucent
      // fill lands over the opaque outline. parseColor throws IllegalArgumentException on any
      // string it cannot read.
      strokePaint.setColor(Color.parseColor("#4D" + MainActivity.themeColor));
      cacheCanvas.drawPath(iconPath, strokePaint);
      // Puts the paint back to an opaque stroke, because the next shape starts by stroking with
      // whatever state the paint holds.
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));

      // 2nd poly
      iconPath.reset();
      // Traces a thin strip just inside the top edge that dips to y = 3*side between side_center -
      // 3*side and side_center + 4*side. It then runs down the right edge and returns along the
      // outline; at side 10 the dip spans x 120 to 190.
      iconPath.moveTo(side * 3 - strokeWidth, side * 2 + side_dash);
      iconPath.lineTo(side_center - side * 4, side * 2 + side_dash);
      iconPath.lineTo(side_center - side * 3, side * 3);
      iconPath.lineTo(side_center + side * 4, side * 3);
      iconPath.lineTo(side_center + side * 5, side * 2 + side_dash);
      iconPath.lineTo(width - side * 2 - side_dash, side * 2 + side_dash);
      iconPath.lineTo(width - side - side_dash, side * 3 + side_dash);
      iconPath.lineTo(width - side - side_dash, height - side * 4 + side_dash);
      iconPath.lineTo(width - side, height - side * 4);
      iconPath.lineTo(width - side, side * 3);
      iconPath.lineTo(width - side * 2, side * 2);
      iconPath.lineTo(side * 3, side * 2);
      iconPath.lineTo(side * 3 - strokeWidth, side * 2 + side_dash);

      cacheCanvas.drawPath(iconPath, strokePaint);
      strokePaint.setColor(Color.parseColor("#CC" + MainActivity.themeColor));
      strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      cacheCanvas.drawPath(iconPath, strokePaint);
      strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
      strokePaint.setStyle(Paint.Style.STROKE);

      // 3rd Poly
      iconPath.reset();
      // Bottom strip: its top edge starts at y = height - 3*side and slopes from width/3 down
      // toward the bottom edge. At 300x200 the slope runs from (100,170) to (120,187).
      iconPath.moveTo(side, height - side * 3);
      iconPath.lineTo(width / 3, height - side * 3);
      iconPath.lineTo(side_center - side * 3, height - side - strokeWidth);
      iconPath.lineTo(width - side * 3, height - side - strokeWidth);
      iconPath.lineTo(width - side * 3, height - side);
      iconPath.lineTo(side, height - side);
      iconPath.lineTo(side, height - side * 3);
      cacheCanvas.drawPath(iconPath, strokePaint);
      strokePaint.setColor(Color.parseColor("#CC" + MainActivity.themeColor));
      strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      cacheCanvas.drawPath(iconPath, strokePaint);
      strokePaint.setColor(Color.parseColor("#" + MainActivity.themeColor));
      strokePaint.setStyle(Paint.Style.STROKE);
      // lines
      iconPath.reset();
      // Three open strokes: a vertical line inset by the stroke width along the left edge, a
      // diagonal across the top-left cut corner, and a diagonal near the bottom-right corner.
      iconPath.moveTo(side + strokeWidth, height - side * 3);
      iconPath.lineTo(side + strokeWidth, side * 4);
      cacheCanvas.drawPath(iconPath, strokePaint);
      iconPath.reset();
      iconPath.moveTo(side, side * 3);
      iconPath.lineTo(side * 2, side * 2);
      cacheCanvas.drawPath(iconPath, strokePaint);
      iconPath.reset();
      iconPath.moveTo(width - side * 2, height - side);
      iconPath.lineTo(width - side + strokeWidth, height - side * 3);
      cacheCanvas.drawPath(iconPath, strokePaint);
      canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
    } else {
      // Later draws skip all geometry and only copy the cached picture to the origin.
      canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
    }
  }
}
