/*
 * Closes the change-password screen when its back button is clicked, by finishing the activity it
 * was given.
 */
package com.cyvirel.traffic;

import android.view.View;

class ChangePwdBackListener implements View.OnClickListener
{
	final ChangePwdActivity	activity;

	ChangePwdBackListener(ChangePwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
