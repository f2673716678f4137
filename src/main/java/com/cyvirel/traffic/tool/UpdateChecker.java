/*
 * Drives the in-app update. check compares the version codes in AppState and shows a prompt when a
 * newer one exists. Accepting opens a progress dialog and starts DownloadThread, which writes into
 * downloadDir and reports through UpdateHandler: message 1 copies downloadProgress into the bar
 * and message 2 runs installApk. The package-private fields are the state shared with the thread,
 * the handler and the dialog listeners.
 */
package com.cyvirel.traffic.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.AppState;

import java.io.File;

public class UpdateChecker {
	private Context context;
	/** 下载保存路径 */  
    String downloadDir;
    /** 记录进度条数量 */
    int downloadProgress;
    /** 进度条 */
    ProgressBar progressBar;  
    /** 进度条对话框 */
    Dialog progressDialog;
    /** 用户是否取消更新 */
    boolean cancelled = false;
    // 与handler通信
    Handler handler = new UpdateHandler(this);
    
    public UpdateChecker(Context context) {
    	this.context = context;
    }
    
    // 判断是否有新版本
    private boolean isUpdateAvailable() {
    	// Equal codes mean no update; only a strictly greater latest code shows the prompt.
    	if (AppState.latestVersionCode > AppState.versionCode) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    private void showUpdateDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(R.string.soft_update_title);
    	builder.setMessage(R.string.soft_update_info);
    	builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateClickListener(this));
		builder.setNegativeButton(R.string.soft_update_later, new UpdateCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
    }
    
	/**
	 * Called from UpdateClickListener; progressBar and progressDialog are set before the thread
	 * starts because its handler messages and its final dismiss use them.
	 */
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DownloadCancelListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		startDownloadThread();
	}
	
	private void startDownloadThread() {
		Thread t = new DownloadThread(this);
	    t.start();
	}
	
	/** 
	 * 安装APK文件 
	 */
	final void installApk() {
		// Rebuilds the path that DownloadThread wrote; if the file is absent, nothing happens.
		File apkfile = new File(downloadDir, AppState.latestVersionName);  
		if (!apkfile.exists()) {  
	        return;  
	    }  
	    // 通过Intent安装APK文件  
	    Intent i = new Intent(Intent.ACTION_VIEW);  
	    // A file URI with the package archive MIME type opens the system installer for the
	    // downloaded file.
	    i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");  
	    context.startActivity(i);  
	  }
	
	public void check() {
		if (isUpdateAvailable()) {
			showUpdateDialog();
		}
	}
}
