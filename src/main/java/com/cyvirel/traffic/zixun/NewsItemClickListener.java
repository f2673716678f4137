/*
 * Opens ZiXunContentActivity for a tapped list row, passing as extras the row's id, read from its
 * text view, and the list activity's title.
 */
package com.cyvirel.traffic.zixun;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.tool.ItemClickCallback;

class NewsItemClickListener implements ItemClickCallback {
	final MoreRefreshRunnable owner;

	NewsItemClickListener(MoreRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The row layout must contain this TextView; its trimmed text becomes the "id" extra.
		TextView v = (TextView) view.findViewById(R.id.Text_zixun_list_style_id);
		Intent intent = new Intent();
		intent.putExtra("id", v.getText().toString().trim());
		intent.setClass(this.owner.listActivity, ZiXunContentActivity.class);
		intent.putExtra("title", this.owner.listActivity.title);
		this.owner.listActivity.startActivity(intent);
	}
}
