/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package com.cyvirel.traffic;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
	MainActivity activity;

	MainDialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}


}
