/*
 * Draws a circular battery gauge: a dashed translucent ring, a glowing arc with a dashed overlay
 * whose sweep is the charge percentage, a battery outline in the centre and the percentage as
 * text. getBatteryLevel reads the charge from the sticky battery broadcast. onDraw renders
 * everything once into a cached bitmap that later draws copy, so the level shown is the one read
 * on the first draw. The colour string must be six hex digits with no alpha, because alpha bytes
 * are prefixed to it to form #AARRGGBB strings for Color.parseColor.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.view.View;
import android.widget.RelativeLayout;

public class BatteryGaugeView extends RelativeLayout {

  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Bitmap cacheBitmap = null;
  Canvas cacheCanvas = null;
  String color = "00FF00";

  RectF rect;
  Paint strokePaint;
  Path path;

  public BatteryGaugeView(Context context,String color) {
    super(context);
    // A ViewGroup skips onDraw by default; this turns drawing on.
    setWillNotDraw(false);
    this.color = color;
    rect  = new RectF();
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
  }



  /**
   * Passing a null receiver to registerReceiver just returns the last sticky
   * ACTION_BATTERY_CHANGED intent without registering anything. Level 45 of scale 100 gives 45.0,
   * and level 3 of scale 4 gives 75.0. A null context, a missing intent or a missing extra gives
   * 50.
   */
  public static float getBatteryLevel(Context context) {
    if (context == null) {
      return 50f;
    }

    Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    if (batteryIntent != null) {
      int level = batteryIntent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
      int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

      if (level == -1 || scale == -1) {
        return 50f;
      }
      return (level / (float)scale) * 100;
    }
    return 50f;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = this.getWidth();
    int h = this.getHeight();
    // All sizes are multiples of count, a fortieth of the width. A 400x300 view gives count 10 and
    // a radius of 150 - 20 = 130.
    int count = w / 40;
    int centerX = w / 2;
    int centerY = h / 2;
    int radius;
    if (h < w) {
      radius = centerY - count * 2;
    } else {
      radius = centerX - count * 2;
    }

    if (cacheBitmap == null) {
      // Software rendering is needed for the BlurMaskFilter below, which hardware-accelerated
      // canvases don't apply.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);

      // createBitmap throws on a zero width or height, so this needs the view to have been laid
      // out with a size.
      cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cacheBitmap);

      cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

      strokePaint.setStrokeWidth(count * 2);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.parseColor("#59" + color));
      float[] ds2 = new float[2];

      // With count 10, each dash is 80 + 10/4 = 82 pixels (integer division) and each gap is 10.
      ds2[0] = 8 * count + count / 4;
      ds2[1] = count;

      strokePaint.setPathEffect(new DashPathEffect(ds2, 1));

      int size = radius - count / 2;
      float batteryLevel = BatteryGaugeView.getBatteryLevel(this.getContext());
      // 3.6 degrees per percent, so 50% sweeps 180 degrees clockwise from -90, the top of the
      // circle.
      float angle = 3.6f * batteryLevel;

      // The arc's box is the square of half-side size, centred on the view and inset by 3*count on
      // every side.
      rect.set(centerX - size + (3 * count), centerY - size + (3 * count), (centerX + size) - (3 * count), size + centerY - (3 * count));
      cacheCanvas.drawArc(rect, -90, 360, false, strokePaint);

      strokePaint.setPathEffect(null);

      strokePaint.setColor(Color.parseColor("#" + color));
      // Below 20% the arc is drawn at a lower alpha, and the dashes over it turn red instead of
      // white.
      if (20 <= ((int) BatteryGaugeView.getBatteryLevel(this.getContext()))) {
        strokePaint.setColor(Color.parseColor("#" + color));
      } else strokePaint.setColor(Color.parseColor("#80" + color));

      // A blur radius of 15 gives the solid arc a glow; the mask is removed again before the
      // dashed overlay.
      strokePaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(3 * count);

      cacheCanvas.drawArc(rect, -90, angle, false, strokePaint);

      float[] ds;
      ds = new float[2];
      ds[0] = 8 * count + count / 4;
      ds[1] = count;
      strokePaint.setPathEffect(new DashPathEffect(ds, 1));
      strokePaint.setStrokeWidth(2 * count);

      if (20 <= ((int) BatteryGaugeView.getBatteryLevel(this.getContext()))) {
        strokePaint.setColor(Color.WHITE);
      } else strokePaint.setColor(Color.RED);

      strokePaint.setMaskFilter(null);

      cacheCanvas.drawArc(rect, -90, angle, false, strokePaint);

      strokePaint.setStrokeWidth(4 * count);
      strokePaint.setPathEffect(null);
      path.reset();
      strokePaint.setStrokeWidth(count);

      // The battery outline is a 16*count by 10*count rectangle centred in the view, plus two
      // terminals one count high on its top edge, running from 3 to 5 count either side of centre.
      path.moveTo((centerX - 8 * count), (centerY - 5 * count));
      path.lineTo((centerX + 8 * count), (centerY - 5 * count));
      path.lineTo((centerX + 8 * count), (centerY + 5 * count));
      path.lineTo((centerX - 8 * count), (centerY + 5 * count));
      path.lineTo((centerX - 8 * count), (centerY - 5 * count));
      path.lineTo((centerX - 5 * count), (centerY - 5 * count));
      path.lineTo((centerX - 5 * count), (centerY - 6 * count));
      path.lineTo((centerX - 3 * count), (centerY - 6 * count));
      path.lineTo((centerX - 3 * count), (centerY - 5 * count));
      path.lineTo((centerX + 3 * count), (centerY - 5 * count));
      path.lineTo((centerX + 3 * count), (centerY - 6 * count));
      path.lineTo((centerX + 5 * count), (centerY - 6 * count));
      path.lineTo((centerX + 5 * count), (centerY - 5 * count));

      cacheCanvas.drawPath(path, strokePaint);

      path.reset();
      strokePaint.setColor(Color.TRANSPARENT);
      strokePaint.setStrokeWidth(6 * count);
      // This horizontal line through the centre, 12*count long, becomes the baseline path for the
      // percentage text.
      path.moveTo((centerX - 6 * count), centerY);
      path.lineTo((centerX + 6 * count), centerY);
      cacheCanvas.drawPath(path, strokePaint);

      if (20 <= ((int) BatteryGaugeView.getBatteryLevel(this.getContext()))) {
        strokePaint.setColor(Color.WHITE);
      } else strokePaint.setColor(Color.RED);

      strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      strokePaint.setStrokeWidth(count / 5);
      strokePaint.setTextSize(count * 5);
      // The horizontal offset moves shorter text right, toward the middle of the line: none for
      // "100%", 1.5*count for two digits and 3*count for one digit. A level of 0 matches no branch
      // and draws no text. The vertical offset of 1.5*count moves the text below the line.
      if (((int) BatteryGaugeView.getBatteryLevel(this.getContext())) == 100) {
        cacheCanvas.drawTextOnPath(((int) BatteryGaugeView.getBatteryLevel(this.getContext())) + "%", path, 0, 3 * count / 2, strokePaint);
      } else if (((int) BatteryGaugeView.getBatteryLevel(this.getContext())) < 100 && ((int) BatteryGaugeView.getBatteryLevel(this.getContext())) > 9) {
        cacheCanvas.drawTextOnPath(((int) BatteryGaugeView.getBatteryLevel(this.getContext())) + "%", path, 3 * count / 2, 3 * count / 2, strokePaint);
      } else if (((int) BatteryGaugeView.getBatteryLevel(this.getContext())) < 10 && ((int) BatteryGaugeView.getBatteryLevel(this.getContext())) > 0) {
        cacheCanvas.drawTextOnPath(((int) BatteryGaugeView.getBatteryLevel(this.getContext())) + "%", path, 3 * count, 3 * count / 2, strokePaint);
      }
      strokePaint.setColor(Color.parseColor("#" + color));
      strokePaint.setTextSize(count * 5);
      strokePaint.setStyle(Paint.Style.FILL);

      canvas.drawBitmap(cacheBitmap, 0, 0, paint);
    } else {
      canvas.drawBitmap(cacheBitmap, 0, 0, paint);
    }

  }
}
