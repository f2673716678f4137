/*
 * Runnable posted to the change-password activity's handler that shows the activity's current
 * message as a short toast.
 */
package com.cyvirel.traffic;

import android.widget.Toast;

class ChangePwdToastTask implements Runnable {

	final ChangePwdClickListener owner;

	ChangePwdToastTask(ChangePwdClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, owner.activity.message,
				Toast.LENGTH_SHORT).show();
	}

}
