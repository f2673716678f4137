/*
 * Update button of the prompt: it closes the prompt and opens the download dialog, which also
 * starts the download thread.
 */
package com.cyvirel.traffic.tool;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker manager;
	UpdateClickListener(UpdateChecker m) {
		manager = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showDownloadDialog();
	}
}
