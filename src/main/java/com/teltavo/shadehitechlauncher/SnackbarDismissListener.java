/*
 * Clicking the bound view dismisses the Snackbar passed in at construction, for example when used
 * as that snackbar's action.
 */
package com.teltavo.shadehitechlauncher;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener
{
	final Snackbar snackbar;

	SnackbarDismissListener(Snackbar snackbar)
	{
		this.snackbar = snackbar;
	}

	@Override
	public void onClick(View v)
	{
		snackbar.dismiss();
	}
}
