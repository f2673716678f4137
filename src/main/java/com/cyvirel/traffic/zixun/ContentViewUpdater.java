/*
 * Fills the article screen from NewsXmlHandler's static result and article data.
 */
package com.cyvirel.traffic.zixun;

import android.view.View;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.NewsXmlHandler;

/** 更新界面 */
class ContentViewUpdater implements Runnable {

	final ZiXunContentActivity owner;

	ContentViewUpdater(ZiXunContentActivity owner) {
		this.owner = owner;
	}

	public void run() {
		// A null status becomes "0", so only an explicit "false" shows the error message. Any
		// other value reveals both labels and fills the summary and content.
		String status = NewsXmlHandler.result.getStatus() == null ? "0" : NewsXmlHandler.result.getStatus();
		if (!status.equals("false")) {
			owner.findViewById(R.id.text_zixun_content_wenti).setVisibility(View.VISIBLE);
			owner.findViewById(R.id.text_zixun_content_huifu).setVisibility(View.VISIBLE);
			
			owner.summaryView.setText(NewsXmlHandler.newsInfo.getSummary());
			owner.contentView.setText(NewsXmlHandler.newsInfo.getContent());
		} else {
			// 显示错误提示
			owner.summaryView.setText(NewsXmlHandler.result.getMessage());
		}
	}
}
