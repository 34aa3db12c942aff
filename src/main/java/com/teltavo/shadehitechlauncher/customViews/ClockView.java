/*
 * Shows the current time as text formatted with the given DateFormat pattern, refreshed each
 * second while attached; ClockTicker reads calendar, format and handler, then reposts itself.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.Calendar;

public class ClockView extends TextView {
	
	  Calendar calendar;
	  Runnable tickRunnable;
	  Handler handler;
	  String format;
	  boolean detached = false;

	public ClockView(Context context, String format) {
		super(context);
		ensureCalendar(context);
		this.format = format;
	}
	@Override
	protected void onAttachedToWindow() {
      // Reset before ticking so a view attached again after detaching resumes updates, since
      // ClockTicker returns without rescheduling while this flag is true.
      detached = false;
      super.onAttachedToWindow();

      handler = new Handler();
      tickRunnable = new ClockTicker(this);
      tickRunnable.run();
    }

	 @Override
	    protected void onDetachedFromWindow() {
	        super.onDetachedFromWindow();
	        detached = true;
	    }

	 private void ensureCalendar(Context context) {
	      context.getResources();

	      if (calendar == null) {
	          calendar = Calendar.getInstance();
	      }
	  }
	  
}
