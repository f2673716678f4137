/*
 * Uploads a saved photo to the FTP web service over SOAP in Base64 chunks, then registers the
 * uploaded file. It reads the app-private file "1.<fileExtension>" of the owning PhotoActivity and
 * sends each chunk with a running tag. It stops at the first response that lacks "true", and in
 * that case sets a failure message and shows the response. Only when every chunk is accepted does
 * it send a second request with the file's name, type and size, then show the parsed result
 * message. File errors are printed and end the run.
 */
package com.cyvirel.traffic.road;

import android.util.Base64;
import android.widget.Toast;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;
import com.cyvirel.traffic.tool.LoginXmlHandler;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ToastUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.ksoap2.serialization.SoapObject;

class PhotoChunkUploadTask implements Runnable {
	final PhotoActivity activity;

	PhotoChunkUploadTask(PhotoActivity owner) {
		this.activity = owner;
	}

	public void run() {
		String nameSpace = ServiceUrls.baseUrl;
		String methodName = ServiceUrls.uploadResumeMethod;
		String endPoint = ServiceUrls.ftpServiceUrl;
		String soapAction = ServiceUrls.uploadResumeUrl;
		boolean uploadSuccessful = true;
		System.out.println("startuploadImageWebService");
		try {
			// The name is always "1" plus the extension, so the photo must already be stored in
			// app-private storage under that name. If it is not, FileNotFoundException ends the
			// task with no request sent.
			FileInputStream fileins = activity.openFileInput("1." + activity.fileExtension);
			// Chunks are 102400 bytes. For example, a 250000-byte file goes out as 102400, 102400
			// and 45200 bytes with tags 0, 1 and 2.
			int bytenum = 102400;
			byte[] buffer = new byte[bytenum];
			// fileSize is taken before any read, while available() still covers the unread file.
			// It is sent later in the registration request.
			activity.fileSize = fileins.available();
			String string;
			int len, i = 0;
			// upload the file in Base64-encoded chunks
			while((len = fileins.read(buffer)) >= 0) {
				// Only the first len bytes are encoded, so a short final chunk carries no stale
				// bytes from the previous read. A full chunk becomes 136536 Base64 characters
				// before line breaks.
				string = new String(Base64.encode(buffer, 0, len, Base64.DEFAULT));
				SoapObject request = new SoapObject(nameSpace, methodName);
				System.out.println(SessionState.account);
				request.addProperty("keyNo", "yxAppClient");
				request.addProperty("userCode", SessionState.account);
				request.addProperty("fileName", activity.fileName);
				request.addProperty("fileType", activity.fileExtension);
				request.addProperty("fileData", string);
				// The tag is the zero-based chunk index and rises by one after each accepted
				// chunk.
				request.addProperty("tag", i);
				string = ApiClient.sendRequest(endPoint, soapAction, request);
				System.out.println(string);
				// Any response that contains "true" anywhere counts as accepted. Otherwise the
				// loop breaks and registration is skipped.
				if(string.indexOf("true") == -1) {
					uploadSuccessful = false;
					activity.message = "上传失败";
					ToastUtil.show(activity,
							string, Toast.LENGTH_SHORT);
					break;
				}
				for(int j=0; j<1000; j++);
				i ++;
			}
			fileins.close();
			// Registration runs only when no chunk failed. An empty file sends no chunks and is
			// still registered, with size 0.
			if(uploadSuccessful) {
				nameSpace = ServiceUrls.baseUrl;
				methodName = ServiceUrls.addFtpInfoMethod;
				endPoint = ServiceUrls.ftpServiceUrl;
				soapAction = ServiceUrls.addFtpInfoUrl;
				LoginXmlHandler dataXmlHandler = new LoginXmlHandler();
					SoapObject request = new SoapObject(nameSpace, methodName);
					System.out.println("size-->" + activity.fileSize);
					System.out.println(SessionState.account);
					request.addProperty("keyNo", "yxAppClient");
					request.addProperty("userCode", SessionState.account);
					request.addProperty("fileName", activity.fileName);
					request.addProperty("fileType", activity.fileExtension);
					request.addProperty("fileSize", activity.fileSize);
					request.addProperty("readperm", 1);
					string = ApiClient.sendRequest(endPoint, soapAction, request);
					System.out.println(string);
					// The parse fills the static LoginXmlHandler.result, and its message is shown
					// next.
					ResponseParser.parse(string, dataXmlHandler);
				ToastUtil.show(activity,
					LoginXmlHandler.result.getMessage(), Toast.LENGTH_SHORT);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
