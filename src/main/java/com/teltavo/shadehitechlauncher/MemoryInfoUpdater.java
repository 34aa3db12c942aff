/*
 * Refreshes the home screen's info texts (storage, date, connectivity and battery), then reposts
 * itself on the activity handler five seconds later, so one post starts a repeating cycle. The
 * HomeFragment text views are static and may not exist yet, so each is null-checked before it is
 * written.
 */
package com.teltavo.shadehitechlauncher;

import com.teltavo.shadehitechlauncher.clicklisteners.HomeFragment;

class MemoryInfoUpdater implements Runnable
{
	final MainActivity activity;

	MemoryInfoUpdater(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		//Update memory Info
		double flashTotal = 0;
		double flashUsed = 0;

		long memoryTotal = 0;
		long memoryUsed = 0;

		// Storage figures are computed and shown only while external storage is mounted; otherwise
		// the memory text keeps its previous content.
		if (LauncherUtils.isExternalStorageMounted())
		{
			memoryTotal = LauncherUtils.getTotalStorageBytes();
			// Used is total minus available, e.g. 32 GB total with 20 GB free gives 12 GB used;
			// the "Available" line later recovers the free bytes as total minus used.
			memoryUsed = memoryTotal - LauncherUtils.getAvailableStorageBytes();

			try
			{
				// If the formatted size cannot be parsed as a number, the exception is swallowed
				// and the value stays 0.
				flashTotal = Double.parseDouble(LauncherUtils.formatByteCountSafe(memoryTotal));
			}
			catch (Exception ex)
			{}

			try
			{
				flashUsed = Double.parseDouble(LauncherUtils.formatByteCountSafe(memoryUsed));
			}
			catch (Exception ex)
			{}

			if (HomeFragment.memoryText != null)
				HomeFragment.memoryText.setText("Total : " + LauncherUtils.formatByteCount(memoryTotal) + "\n" + "\n"
												 + "Available : " + LauncherUtils.formatByteCount(memoryTotal - memoryUsed) + "\n" + "\n"
												 +	"Used : " + LauncherUtils.formatByteCount(memoryUsed));
		}
		if (HomeFragment.dayOfMonthText != null)
			HomeFragment.dayOfMonthText.setText(LauncherUtils.getDayOfMonth());
		if (HomeFragment.monthText != null)
			HomeFragment.monthText.setText(LauncherUtils.getMonthName());
		if (HomeFragment.dayOfWeekText != null)
			HomeFragment.dayOfWeekText.setText(LauncherUtils.getDayOfWeekName());
		if (HomeFragment.connectivityText != null)
			HomeFragment.connectivityText.setText("WiFi : " + LauncherUtils.getWifiStatus(MainActivity.appContext) + "\n" + "\n"
												  + "Bluetooth : " + LauncherUtils.getBluetoothStatus(MainActivity.appContext) + "\n" + "\n" 
												   +"Mobile Data : " + LauncherUtils.getMobileDataStatus(MainActivity.appContext));
		if (HomeFragment.batteryText != null)
		{
			HomeFragment.batteryText.setText(LauncherUtils.getBatteryStatus(MainActivity.appContext));
		}

		// Each run schedules the next one, which keeps the five-second refresh loop going.
		activity.handler.postDelayed(this, 5000);
	}
}
