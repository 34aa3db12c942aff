/*
 * Clicking a view bound to this listener hides the shared message layout by setting it to GONE.
 */
package com.teltavo.shadehitechlauncher;

import android.view.View;

class HideViewClickListener implements View.OnClickListener
{
	final MainActivity activity;

	HideViewClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		AppConstants.messageLayout.setVisibility(View.GONE);
	}
}
