/*
 * Dismisses the warning dialog that PhotoSubmitClickListener shows when no photo has been chosen.
 */
package com.cyvirel.traffic.road;

import android.content.DialogInterface;

class PhotoEmptyDialogClickListener implements DialogInterface.OnClickListener {
	final PhotoSubmitClickListener clickListener;

	PhotoEmptyDialogClickListener(PhotoSubmitClickListener owner) {
		this.clickListener = owner;
	}

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
