/*
 * Routes clicks on the RefreshLoadView list: the footer row starts load-more on a new thread, and
 * any other row goes to the registered item callback.
 */
package com.cyvirel.traffic.tool;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final RefreshLoadView refreshView;  
	ListItemClickListener(RefreshLoadView rv) {
		refreshView = rv;
	}
	
	/*
	 * 使加载更多的功能可以正常使用，响应加载按钮的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    // 点击的是加载按钮
			if(id == -1) {
				// Footer views added with addFooterView report id -1, so this branch handles the
				// load-more row.
				refreshView.showLoadingFooter();
				new Thread(new LoadRunnable(ListItemClickListener.this)).start();
			}
			// 点击的不是加载按钮，正常响应ListView的原有item点击事件
			else {
				// There is no null check here, so a click on a normal row needs
				// setListItemOnClickListener to have been called.
				refreshView.itemClickListener.onItemClick(parent ,view, position, id);
			}
	}

}
