/*
 * Handles DownloadThread's messages on the thread that created the checker: 1 updates the progress
 * bar from downloadProgress, 2 starts installation, and any other code is ignored.
 */
package com.cyvirel.traffic.tool;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{
	final UpdateChecker updateManager;
	UpdateHandler(UpdateChecker um) {
		updateManager = um;
	}
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what)  
	    {  
	        case 1:  
	        	updateManager.progressBar.setProgress(updateManager.downloadProgress);  
	        break;  
	    	case 2:  
	    		updateManager.installApk();  
	    	break;  
	    	default:  
	    	break;  
	    }
	}
}
