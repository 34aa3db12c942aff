package com.teltavo.shadehitechlauncher.customViews.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.customViews.shapes.PolygonShape;

/**
 * The home page's 2:1 dashboard button: a hexagon frame on each half, in the given colour (six
 * hex digits without '#'), drawn into a bitmap on the first draw and copied after that.
 */
public class DashboardButtonView extends RelativeLayout {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;
	String color;
	Paint strokePaint;
	PolygonShape polygon;

	public DashboardButtonView(Context context, String color) {
		super(context);
		this.color = color;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		polygon = new PolygonShape();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// 432 x 216 gives a stroke of 7 and hexagons of radius 101.
		int strokeWidth = width / 60;
		if (cacheBitmap == null) {
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas(cacheBitmap);
			cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			strokePaint.setStrokeWidth(strokeWidth);
			for (int i = 0; i < 2; i++) {
				polygon.buildPolygon(width / 4 + i * width / 2, height / 2, height / 2 - strokeWidth, 6);
				strokePaint.setStyle(Paint.Style.FILL);
				strokePaint.setColor(Color.parseColor("#4D" + color));
				cacheCanvas.drawPath(polygon.getPath(), strokePaint);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setColor(Color.parseColor("#" + color));
				cacheCanvas.drawPath(polygon.getPath(), strokePaint);
			}
		}
		canvas.drawBitmap(cacheBitmap, 0, 0, paint);
	}
}
