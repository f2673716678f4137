/*
 * Uploads the saved image in chunks of up to 100 KB. Each chunk is Base64-encoded and sent as one
 * SOAP call, tagged with a sequence number that starts at 0. A reply without "true" stops the
 * upload and shows that reply in a toast. When every chunk succeeds, the next step starts on a new
 * thread: recordTask if a recording exists, otherwise publishTask. The broadcast is therefore
 * published only after its files.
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

class ImageUploadTask implements Runnable {
	final RoadReleaseActivity activity;

	ImageUploadTask(RoadReleaseActivity activity1) {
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
			// The image is read from the app's private files directory under the name "1." plus
			// fileExtension, so it must have been saved there under that name.
			fis = activity.openFileInput(
					"1." + activity.fileExtension);

			int lens = 0;
			int count = 0;
			activity.fileSize = fis.available();
			byte data[] = new byte[100 * 1024];
			// 分块读取文件，每块Base64编码后上传
			while ((lens = fis.read(data)) >= 0) {
				// Only the lens bytes actually read are copied, so the last chunk carries no stale
				// bytes from the 100 KB buffer; e.g. a 250 KB file is typically sent as 100, 100
				// and 50 KB with tags 0, 1 and 2.
				byte[] chunk = new byte[lens];
				for (int j = 0; j < lens; j++) {
					chunk[j] = data[j];
				}
				String str = new String(Base64.encode(chunk, Base64.DEFAULT));
				SoapObject request = new SoapObject(url,method);
				System.out.println(SessionState.account);
				request.addProperty("keyNo", "yxAppClient");
				request.addProperty("userCode", SessionState.account);
				request.addProperty("fileName", activity.fileName);
				request.addProperty("fileType", activity.fileExtension);
				request.addProperty("fileData", str);
				request.addProperty("tag", count);
						
				String resultString = ApiClient.sendRequest(serviceUrl,interfaceUrl, request);
				System.out.println(resultString);
				// Success is judged by any "true" substring in the raw reply text.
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
				if(activity.recording){
					Thread thread = new Thread(activity.recordTask);
					thread.start();
				}else{
					Thread thread = new Thread(activity.publishTask);
					thread.start();
				}
			}
		} catch (FileNotFoundException e1) {
			// A missing file or a read failure is only printed, and neither recordTask nor
			// publishTask is started.
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 读取出错时也关闭图片文件（正常结束时上面已关闭）
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
		}
	}
}
