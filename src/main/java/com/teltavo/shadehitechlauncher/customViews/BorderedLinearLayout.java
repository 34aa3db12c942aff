/*
 * Paints a translucent white panel with a thin white outline behind the layout's children. The
 * top-right, bottom-right and bottom-left corners are cut at 45 degrees, and the top-left corner
 * is square. The shape is drawn once into a cached bitmap and copied on every later draw.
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

public class BorderedLinearLayout extends LinearLayout {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;

	Path outline;
	Paint strokePaint;

	public BorderedLinearLayout(Context context) {
		super(context);

		outline = new Path();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = this.getWidth();
		int h = this.getHeight();
		// The corner cut is a twentieth of the width, so a 200-pixel-wide layout cuts 10 pixels
		// off each bevelled corner.
		int count = w / 20;

		if (cacheBitmap == null) {
			cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas(cacheBitmap);
			cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			strokePaint.setColor(Color.parseColor("#66FFFFFF"));
			strokePaint.setStrokeWidth(1);
			strokePaint.setStyle(Paint.Style.FILL);

			outline.reset();
			outline.moveTo(0, 0);
			outline.lineTo(w - count, 0);
			outline.lineTo(w, count);
			outline.lineTo(w, h - count);
			outline.lineTo(w - count, h);
			outline.lineTo(count, h);
			outline.lineTo(0, h - count);
			outline.close();

			cacheCanvas.drawPath(outline, strokePaint);

			strokePaint.setColor(Color.WHITE);
			strokePaint.setStrokeWidth(1);
			strokePaint.setStyle(Paint.Style.STROKE);

			// The outline is rebuilt from the same points before stroking, so the fill and the
			// 1-pixel stroke trace the same shape.
			outline.reset();
			outline.moveTo(0, 0);
			outline.lineTo(w - count, 0);
			outline.lineTo(w, count);
			outline.lineTo(w, h - count);
			outline.lineTo(w - count, h);
			outline.lineTo(count, h);
			outline.lineTo(0, h - count);
			outline.close();

			cacheCanvas.drawPath(outline, strokePaint);

			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		} else {
			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		}
	}

}
