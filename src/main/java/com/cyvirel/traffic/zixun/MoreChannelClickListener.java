package com.cyvirel.traffic.zixun;

import android.content.Intent;
import android.view.View;

/** 跳转到频道信息查询更多 */
class MoreChannelClickListener implements View.OnClickListener {

	final ZiXunMainActivity owner;

	int index = 0;

	public MoreChannelClickListener(ZiXunMainActivity owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("channelId", owner.channelIds[index]);
		intent.putExtra("classId", owner.classIds[index]);
		intent.putExtra("title", owner.channelTitles[index]);
		// "num" carries the channel index, which ZiXunMoreActivity adds to 10 to get its list
		// id.
		intent.putExtra("num", index);
		intent.setClass(owner, ZiXunMoreActivity.class);
		owner.startActivity(intent);
	}

}
