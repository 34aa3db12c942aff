/*
 * Draws a decorative ring into an offscreen bitmap on the first onDraw, then blits that cached
 * bitmap on later draws. The ring is a thin white circle plus three filled arc segments in the
 * theme color. drawArcSegment builds each segment as a closed path between an outer and an inner
 * oval. It writes into the canvas field rather than its canvas parameter, so it must run only
 * after onDraw has created the bitmap and that canvas.
 */
package com.teltavo.shadehitechlauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BindAppListIconView extends RelativeLayout {

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Ring geometry for a 280x280 view: offSet = 20 and radius = 140 - 2 * 20 = 100. The inner
		// oval below then has radius 100 - 20 / 2 = 90, so each segment is a 10 px band.
		int offSet = height / 14;
		int avErMargin = width / 50;
		int radius = 0;
		if (height < width) {
			radius = height / 2;
		} else {
			radius = width / 2;
		}
		radius = radius - offSet * 2;
		int centX = width / 2;
		int centY = height / 2;

		// The bitmap is built once, using the view size at the first draw, and reused unchanged on
		// every later draw.
		if (bitmap == null) {

			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			this.canvas = new Canvas(bitmap);

			this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setPathEffect(new CornerPathEffect(3f));
			paint.setAntiAlias(true);

			this.canvas.drawCircle(centX, centY, radius, paint);

			RectF outerOval = new RectF();
			RectF innerOval = new RectF();
			outerOval.set(centX - radius, centY - radius, centX + radius, centY
					+ radius);
			innerOval.set(centX - (radius - offSet / 2), centY - (radius - offSet
					/ 2), centX + (radius - offSet / 2), centY
					+ (radius - offSet / 2));

			// Starts of 280, 40 and 160 with a sweep of 100 each leave three 20-degree gaps
			// between the segments. The theme color is prefixed with '#' before parsing.
			drawArcSegment(canvas, outerOval, innerOval, 280, 100, 2, "#" + MainActivity.themeColor);
			drawArcSegment(canvas, outerOval, innerOval, 40, 100, 2, "#" +MainActivity.themeColor );
			drawArcSegment(canvas, outerOval, innerOval, 160, 100, 2, "#" +MainActivity.themeColor);

			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		} else {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	private void drawArcSegment(Canvas canvas, RectF outer, RectF inner,
			int startAngle, int sweepAngle, int avErMargin, String color) {
		Path path = new Path();
		path.arcTo(outer, startAngle, sweepAngle);
		// Tracing back along the inner oval in reverse lets close() seal a ring-shaped band, which
		// the paint's default fill style paints solid.
		path.arcTo(inner, startAngle + sweepAngle, -sweepAngle);
		path.close();

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor(color));
		// Segments go into the cached bitmap, not the canvas passed in
		this.canvas.drawPath(path, paint);
	}

	Bitmap bitmap = null;
	Canvas canvas = null;

	public BindAppListIconView(Context context) {
		super(context);
	}

	public BindAppListIconView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public BindAppListIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

}
