/*
 * Draws an angular decorative outline in the given hex color, with a translucent fill and two
 * dashed strips along the top and bottom edges. Every offset scales from the view size through
 * strokeWidth, one thirtieth of the width. The frame is rendered once into an off-screen bitmap on
 * the first draw, and that bitmap is drawn on every later call, so the size seen on the first draw
 * is kept.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.MainActivity;

public class ColorFrameView extends RelativeLayout {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;
	Context context;
	String color = MainActivity.themeColor;
	int width;
	int height;
	Paint strokePaint;
	Path framePath;
	DashPathEffect dashEffect;
	RectF bounds;


	public ColorFrameView(Context context, String color) {
		super(context);
		this.context = context;
		this.color = color;
		framePath= new Path();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashEffect = new DashPathEffect(new float[]{3,3},5);
		bounds = new RectF();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getWidth();
		height = getHeight();
		// Base unit for all offsets; integer division, so a 300 px wide view gives 10 and a view
		// narrower than 30 px gives 0.
		int strokeWidth = (width/30);
		int x = width/2;
		int y = height/2;
		int radius = width < height ? x : y;
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// The frame is drawn once into a cached bitmap and reused on later draws
		if(cacheBitmap == null) {
			// Bitmap.createBitmap throws if either dimension is 0, so this needs a laid-out view
			// on its first draw.
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas(cacheBitmap);
			cacheCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
			// color must be six hex digits without a leading #; the 26 prefix adds an alpha byte
			// for a translucent variant, and parseColor throws IllegalArgumentException on
			// malformed input.
			strokePaint.setColor(Color.parseColor("#26" +color));
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(strokeWidth/6);

			strokePaint.setColor(Color.parseColor("#" +color));
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(strokeWidth/5);
			framePath.reset();

			// Traced for width 300 (unit 10), the path starts at (20,10) and runs clockwise. The
			// top edge drops to y 20 between x 180 and 225. The right side steps in to x 280 down
			// to a third of the height. The bottom has a raised tab between x 220 and 240 and a
			// bevel near x 100. The left side has a notch above height minus a sixth. The path
			// ends back at (20,10).
			framePath.moveTo(strokeWidth*2, strokeWidth);
			framePath.lineTo(width/2+strokeWidth*2,strokeWidth);
			framePath.lineTo(width/2+strokeWidth*3,strokeWidth*2);
			framePath.lineTo(width/2+width/4, strokeWidth*2);
			framePath.lineTo(width/2+width/4+strokeWidth, strokeWidth);
			framePath.lineTo(width-strokeWidth, strokeWidth);
			framePath.lineTo(width-strokeWidth*2, strokeWidth*2);
			framePath.lineTo(width-strokeWidth*2, height/3);
			framePath.lineTo(width-strokeWidth, height/3+strokeWidth);
			framePath.lineTo(width-strokeWidth, height-strokeWidth*2);
			framePath.lineTo(width-strokeWidth*2, height-strokeWidth);
			framePath.lineTo(width-strokeWidth*6, height-strokeWidth);
			framePath.lineTo(width-strokeWidth*6, height-strokeWidth*2);
			framePath.lineTo(width-strokeWidth*8, height-strokeWidth*2);
			framePath.lineTo(width-strokeWidth*8, height-strokeWidth);
			framePath.lineTo(width/3, height-strokeWidth);
			framePath.lineTo(width/3-strokeWidth,height-strokeWidth*2);
			framePath.lineTo(strokeWidth,height-strokeWidth*2);
			framePath.lineTo(strokeWidth,height-height/6);
			framePath.lineTo(strokeWidth*2, height-height/6-strokeWidth);
			framePath.lineTo(strokeWidth*2, height-height/6-strokeWidth*6);
			framePath.lineTo(strokeWidth, height-height/6-strokeWidth*7);

			framePath.lineTo(strokeWidth, height/6);
			framePath.lineTo(strokeWidth*2, height/6-strokeWidth);
			framePath.lineTo(strokeWidth*2, height/6-strokeWidth*2);
			framePath.lineTo(strokeWidth*2, strokeWidth);
			// The same path is then filled and stroked in the translucent color over the solid
			// outline; because the last point meets the start, the fill covers the whole frame.
			cacheCanvas.drawPath(framePath, strokePaint);
			strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
			strokePaint.setColor(Color.parseColor("#26" +color));

			cacheCanvas.drawPath(framePath, strokePaint);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.parseColor("#" +color));
			strokePaint.setStrokeWidth(strokeWidth);
			// The dash effect stays on strokePaint after this, so every later stroke with this
			// paint is dashed and a full unit thick.
			strokePaint.setPathEffect(dashEffect);
			framePath.reset();
			// Fills the gap above the lowered stretch of the top edge, from x 180 to 225 at y 10
			// for width 300.
			framePath.moveTo(width/2+strokeWidth*3, strokeWidth);
			framePath.lineTo(width/2+width/4,strokeWidth);
			cacheCanvas.drawPath(framePath, strokePaint);

			framePath.reset();
			// Runs just inside the bottom edge, from 6 px left of the tab to the bevel at one
			// third of the width.
			framePath.moveTo(width-strokeWidth*8-6, height-strokeWidth*2);
			framePath.lineTo(width/3,height-strokeWidth*2);
			cacheCanvas.drawPath(framePath, strokePaint);

			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		} else {
			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		}
	}
}
