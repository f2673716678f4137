/*
 * Later button of the update prompt: it only dismisses the dialog and changes no state.
 */
package com.cyvirel.traffic.tool;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateChecker manager;
	UpdateCancelListener(UpdateChecker m) {
		manager = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
