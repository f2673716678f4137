/*
 * Cancel button of the download dialog: it closes the dialog and sets the shared cancelled flag,
 * which DownloadThread checks after each chunk.
 */
package com.cyvirel.traffic.tool;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final UpdateChecker manager;
	DownloadCancelListener(UpdateChecker m) {
		manager = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
     }
}
