/*
 * Downloads the update package named in AppState into a download folder on external storage in the
 * background, reporting through UpdateChecker's shared fields and handler. Each chunk updates
 * downloadProgress and sends message 1; the end of the stream sends message 2, which triggers
 * installation; the cancelled flag ends the loop early. The progress dialog is dismissed after the
 * loop, after a caught URL or I/O error, and also when storage is not mounted.
 */
package com.cyvirel.traffic.tool;

import android.os.Environment;

import com.cyvirel.traffic.model.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateChecker manager;
	DownloadThread(UpdateChecker m) {
		manager = m;
	}

	@Override
	public void run() {
		try
	    {  
	        // Nothing is downloaded when external storage is not mounted; control falls through to
	        // dismissing the dialog.
	        if (Environment.getExternalStorageState().equals(  
	                    Environment.MEDIA_MOUNTED))  
	        {  
	            // 获得存储卡的路径  
	            String sdpath = Environment.getExternalStorageDirectory() + "/";  
	            // Stored on the checker so that installApk later rebuilds the same path.
	            manager.downloadDir = sdpath + "download";             
	            URL url = new URL(AppState.downloadUrl);  
	  
	            // 创建连接  
	            HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
	            conn.connect();  
	  
	            // 获取文件大小  
	            int length = conn.getContentLength();  
	            // 创建输入流  
	            InputStream is = conn.getInputStream();  
	  
	            File file = new File(manager.downloadDir);  
	            // mkdir creates only this last folder; its parent is the storage root read above.
	            if (!file.exists())  
	            {  
	                file.mkdir();  
	            }  
	            // 获得文件名  
	            File apkFile = new File(manager.downloadDir, AppState.latestVersionName);  
	            FileOutputStream fos = new FileOutputStream(apkFile);  
	  
	            int count = 0;  
	            // 缓存  
	            byte buf[] = new byte[1024];  
	  
	            // 写入到文件中  
	            do  
	            {           
	                int numread = is.read(buf);  
	                // Example: with length 2048, the first 1024-byte read gives count 1024 and
	                // progress 50.
	                count += numread;  
	                // 计算进度条位置  
	                manager.downloadProgress = (int) (((float) count / length) * 100);  
	                // 更新进度  
	                manager.handler.sendEmptyMessage(1);  
	                // A read of 0 or less ends the loop and asks the handler to install; the
	                // progress message for that read has already been sent.
	                if (numread <= 0)  
	                {     
	                    // 下载完成通知安装  
	                    manager.handler.sendEmptyMessage(2);  
	                   break;  
	                }   
	                fos.write(buf, 0, numread);  
	            } while (!manager.cancelled);//点击取消就停止下载.  
	  
	            // Reached both on completion and on cancel; a cancelled download leaves a partial
	            // file, and message 2 is never sent for it.
	            fos.close();  
	            is.close();  
	        }  
	    }  
	    catch (MalformedURLException e)  
	    {  
	        e.printStackTrace();  
	    }  
	    catch(IOException e)  
	    {  
	        e.printStackTrace();  
	    }   
	    // 取消下载对话框显示  
	    manager.progressDialog.dismiss();  
		}
}
