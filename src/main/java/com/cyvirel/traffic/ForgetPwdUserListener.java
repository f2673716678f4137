/*
 * Click handler for the user-name confirm button: stores the typed name on the activity, toasts if
 * it is empty, and otherwise runs the activity's check task on a new thread.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.Toast;

/**
 * 忘记密码界面 用户名确认按钮的动作
 */
class ForgetPwdUserListener implements android.view.View.OnClickListener {
	ForgetPwdActivity activity;
	
	ForgetPwdUserListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		activity.userName = activity.nameInput.getText().toString(); // 用户名
		if (activity.userName.equals("")) {// 用户名为空时
			Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else {
			new Thread(activity.checkTask).start(); // 请求查看用户是否存在
		}
	}
	
}
