/*
 * Draws a round gauge in the given hex color: a thin outer ring, a thicker translucent ring, and,
 * when external storage is mounted, a translucent disc with a solid pie slice for the used share
 * of storage from LauncherUtils. Sizes come from the smaller half-dimension of the view and
 * strokeWidth, one thirtieth of the width. Everything is drawn once into a cached bitmap and
 * reused, so storage is read only on the first draw.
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
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.LauncherUtils;

public class RamGaugeView extends RelativeLayout {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;
	Context context;
	String color = "00FF00";
	int width;
	int height;
	Paint strokePaint;
	RectF arcRect;
	Path path;
	public RamGaugeView(Context context, String color) {
		super(context);
		this.context = context;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcRect = new RectF();
		path = new Path();
		this.color = color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getWidth();
		height = getHeight();
		int strokeWidth = (width/30);
		int radius;
		int x = width/2;
		int y = height/2;

		// Both branches pick the smaller of half-width and half-height, less half a stroke; for
		// 300 by 200, strokeWidth is 10 and radius is 100 - 5 = 95.
		if(height < width) {
			radius = x > y ? y - (strokeWidth/2) : x - (strokeWidth/2);
		} else {
			radius = x < y ? x - (strokeWidth/2): y - (strokeWidth/2);
		}
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if(cacheBitmap == null) {
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas(cacheBitmap);
			cacheCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
			strokePaint.setStrokeWidth(strokeWidth/2);
			strokePaint.setColor(Color.parseColor("#" + color));
			strokePaint.setStyle(Paint.Style.STROKE);

			// Thick ring radius: 95 - 10 - 5 = 80, so its rectangle spans x 70 to 230 around
			// centre 150.
			int r = radius-strokeWidth-strokeWidth/2;
			int topLeftX = (x-r);
			int bottomrightX= (x+r);
			int topLeftY= (y-r);
			int bottomrightY = (y+r);
			// Grows that rectangle by half a stroke on each side, so the thin outer ring has
			// radius 85 in the example.
			arcRect.set(topLeftX+strokeWidth/2-strokeWidth, topLeftY+strokeWidth/2-strokeWidth, bottomrightX-strokeWidth/2+strokeWidth, bottomrightY-strokeWidth/2+strokeWidth);

			cacheCanvas.drawArc(arcRect, 0, 360, false, strokePaint);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setColor(Color.parseColor("#80" + color));
			strokePaint.setStyle(Paint.Style.STROKE);

			arcRect.set(topLeftX, topLeftY, bottomrightX, bottomrightY);
			cacheCanvas.drawArc(arcRect, 0, 360, false, strokePaint);
			long total = 0;
			long avail = 0;
			long usable = 0;
			if (LauncherUtils.isExternalStorageMounted()) {
				total = LauncherUtils.getTotalStorageBytes();
				avail = LauncherUtils.getAvailableStorageBytes();
				usable = total-avail;
				try {
					double ftotal = Double.parseDouble(String.valueOf(LauncherUtils.formatByteCountSafe(total)));
				} catch(Exception e) {

				}
				try {
					double fuse = Double.parseDouble(String.valueOf(LauncherUtils.formatByteCountSafe(usable)));
				} catch(Exception e) {

				}

				long free = avail/total;
				// Both terms are scaled to mebibytes, which cancels, so 40 GiB used of 64 GiB
				// gives 0.625 and percent 62.5.
				double per = ((double)usable/(1024*1024)) /((double)total/(1024*1024));
				float percent = (float)per*100;

				strokePaint.setStrokeWidth(strokeWidth/2);
				strokePaint.setColor(Color.parseColor("#4D" + color));
				strokePaint.setStyle(Paint.Style.FILL);

				// Inner disc radius: 95 - 10 - 2 = 83, then each side is pulled in by two strokes,
				// leaving 63 in the example.
				int r1 = radius-strokeWidth-strokeWidth/4;
				float topLeftX1 = (x-r1)+strokeWidth*2;
				float bottomrightX1= (x+r1)-strokeWidth*2;
				float topLeftY1= (y-r1)+strokeWidth*2;
				float bottomrightY1 = (y+r1)-strokeWidth*2;
				arcRect.set(topLeftX1, topLeftY1, bottomrightX1, bottomrightY1);
				cacheCanvas.drawArc(arcRect, 0, 360, true, strokePaint);

				// Used share drawn as a pie slice starting at the top
				strokePaint.setStrokeWidth(strokeWidth/2);
				strokePaint.setColor(Color.parseColor("#" + color));
				strokePaint.setStyle(Paint.Style.FILL);
				arcRect.set(topLeftX1, topLeftY1, bottomrightX1, bottomrightY1);
				// Multiplying by 3.6 maps 0 to 100 percent onto 0 to 360 degrees clockwise, so
				// 62.5 gives a 225-degree slice.
				cacheCanvas.drawArc(arcRect, 270, percent*3.6f, true, strokePaint);
			}
			// If storage is not mounted, only the two rings are cached, and because the bitmap is
			// reused the slice does not appear on later draws.
			canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		} else {
			canvas.drawBitmap(cacheBitmap, 0, 0, paint);}

	}

}
