/*
 * When clicked, shows a short toast with the version name held in AppState; the More screen
 * attaches it to the guanyu row.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.Toast;

import com.cyvirel.traffic.model.AppState;
import com.cyvirel.traffic.tool.ToastUtil;

class MainMoreVersionListener implements View.OnClickListener
{
	final MainMoreActivity	activity;

	MainMoreVersionListener(MainMoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtil.show(activity, "当前版本：" + AppState.versionName,Toast.LENGTH_SHORT);
	}
}
