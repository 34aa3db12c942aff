package com.teltavo.shadehitechlauncher.customViews;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable {
	final ClockView view;
	ClockTicker(ClockView view) {
		this.view = view;
	}

	@Override
	public void run() {

		// Stops the chain, because nothing is posted after detach.
		if (view.detached) return;

		view.calendar.setTimeInMillis(System.currentTimeMillis());
		view.setText(DateFormat.format(view.format, view.calendar));
		view.invalidate();

		// Schedule the next tick at the start of the next full second
		long now = SystemClock.uptimeMillis();
		// Finds the next uptime second. For example, 12345 gives 13000, and 13000 gives 14000.
		long next = now + (1000 - now % 1000);

		view.handler.postAtTime(view.tickRunnable, next);
	}
}
