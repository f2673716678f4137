/*
 * Closes the article screen by finishing its activity when the back button is clicked.
 */
package com.cyvirel.traffic.zixun;

import android.view.View;

/** 关闭 */
class ContentBackClickListener implements View.OnClickListener {

	final ZiXunContentActivity owner;

	ContentBackClickListener(ZiXunContentActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}

}
