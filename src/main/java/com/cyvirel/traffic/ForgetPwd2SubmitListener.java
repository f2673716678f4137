/*
 * Click handler for the second forgot-password submit button: copies the answer and both
 * new-password fields into the activity, checks them, and either toasts the first failure or
 * starts the activity's submit task on a new thread.
 */
package com.cyvirel.traffic;

import android.view.View;
import android.widget.Toast;

/**
 * 忘记密码界面的 提交动作
 */
class ForgetPwd2SubmitListener implements android.view.View.OnClickListener {
	ForgetPwd2Activity activity;
	
	ForgetPwd2SubmitListener(ForgetPwd2Activity activity) {
		this.activity = activity;
	}
	public void onClick(View arg0) {
		
		boolean isError = false;
		String errorInfo = "";
		activity.answer = activity.answerInput.getText().toString();
		activity.newPassword = activity.newPwdInput.getText().toString();
		activity.confirmPassword = activity.confirmPwdInput.getText().toString();
		// The checks run in order and stop at the first failure, so an empty answer is reported
		// even when the two passwords also differ.
		if (activity.answer.equals("")) {
			isError = true;
			errorInfo = "请输入问题答案";
		} else if (activity.newPassword.equals("") || activity.confirmPassword.equals("")) {
			isError = true;
			errorInfo = "请输入新密码";
		} else if (!activity.newPassword.equals(activity.confirmPassword)) {
			isError = true;
			errorInfo = "您输入的两次密码不一致";
		}
		
		if (isError) {//如果有错误则弹出错误提示
			Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
		} else {// 没有错误，执行修改密码的任务
			new Thread(activity.submitTask).start();
		}
	}
	
}
