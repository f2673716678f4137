/*
 * Uploads the audio recording in chunks of up to 100 KB read from the recorder's file path. Each
 * chunk is Base64-encoded and sent as one SOAP call with fileName "recorder", fileType "amr" and a
 * tag that counts from 0. A reply without "true" stops the upload with a toast and nothing further
 * runs. When every chunk succeeds, publishTask starts on a new thread.
 */
package com.cyvirel.traffic.road;

import android.util.Base64;
import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.ToastUtil;
import org.ksoap2.serialization.SoapObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class RecorderUploadTask implements Runnable {
	final RoadReleaseActivity activity;

	RecorderUploadTask(RoadReleaseActivity activity1) {
		activity = activity1;
	}

	@Override
	public void run() {
	    String url = ServiceUrls.baseUrl;
	    String method = ServiceUrls.uploadResumeMethod;
	    String serviceUrl = ServiceUrls.roadBroadcastServiceUrl;
	    String interfaceUrl = ServiceUrls.uploadResumeUrl;
	    boolean success = true;
	    
		System.out.println("startuploadImageWebService");

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(activity.recorder.getFilePath());

			int lens = 0;
			int count = 0;
			activity.fileSize = fis.available();
			byte data[] = new byte[100 * 1024];
			// 分块读取录音文件，每块Base64编码后上传
			while ((lens = fis.read(data)) >= 0) {
				// Only the lens bytes read are copied, so the last chunk holds no leftovers from
				// the longer chunk before it; e.g. a 230 KB file is typically sent as 100, 100 and
				// 30 KB.
				byte[] chunk = new byte[lens];
				for (int j = 0; j < lens; j++) {
					chunk[j] = data[j];
				}
				String str = new String(Base64.encode(chunk, Base64.DEFAULT));
				SoapObject request = new SoapObject(url,method);
				System.out.println(SessionState.account);
				request.addProperty("keyNo", "yxAppClient");
				request.addProperty("userCode", SessionState.account);
				request.addProperty("fileName", "recorder");
				request.addProperty("fileType", "amr");
				request.addProperty("fileData", str);
				request.addProperty("tag", count);
						
				String resultString = ApiClient.sendRequest(serviceUrl,interfaceUrl, request);
				System.out.println(resultString);
				// Any "true" substring in the raw reply counts as success.
				if (resultString.indexOf("true") != -1) {
					for (int k = 0; k < 1000; k++) {
					}// 空循环，分块之间稍作等待
					count++;
				} else {
					activity.message = "上传失败";
					ToastUtil.show(activity, resultString, Toast.LENGTH_SHORT);
					success = false;
					break;
				}
			}

			fis.close();
			if (success) {
				Thread thread = new Thread(activity.publishTask);
				thread.start();
			}
		} catch (FileNotFoundException e1) {
			// A missing file or a read failure is only printed, and publishTask is not started.
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 读取出错时也关闭录音文件（正常结束时上面已关闭）
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
		}
	}
}
