/*
 * Sends an image from a fixed external-storage path as one multipart/form-data POST over
 * HttpURLConnection. It writes a single part header for field file1, streams the file in 1 KB
 * reads, writes the closing boundary, and then reads the whole reply. Progress is printed as
 * numbered markers. Malformed-URL and I/O failures are only printed, and nothing is reported back
 * to PhotoActivity.
 */
package com.cyvirel.traffic.road;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class PhotoUploadTask implements Runnable { 
	final PhotoActivity activity;
	
	PhotoUploadTask(PhotoActivity activity1) {
		activity = activity1;
	}
	
	@Override
    public void run() {
		System.out.println("startupload");
		try {
			System.out.println(0);
			URL url = new URL("http://10.8.243.215:8080/PhotoUpload/upload");
			//连接  
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            System.out.println(3);
            //下面执行con.getOutputStream()自带connect操作,可以不用显式使用con.connect()   
            con.setDoInput(true); //设置是否从 HttpURLConnection 读入，默认情况下是 true

            con.setDoOutput(true); //设置是否向 HttpURLConnection 输出，默认情况下是 false

            // Rquest  Method   post或者get   默认为get  
            con.setUseCaches(false); // post 方法不能使用缓存
            con.setRequestMethod("POST");   //设置请求的方式，默认请求是GET

            con.setRequestProperty("Charset","utf-8");   //设置请求属性  
            con.setRequestProperty("connection","keep-alive");
            // The boundary is "1": the body below opens the file part with "--1" and closes it
            // with "--1--".
            con.setRequestProperty("Content-Type",
                    "multipart/form-data" + ";boundary=" + 1);
            System.out.println(5);
            System.out.println(con);
            
            // getOutputStream opens the connection, so every request property must be set before
            // this call.
            OutputStream outstr = con.getOutputStream(); //下面通过后面的输出流写数据  
            DataOutputStream imgStream = new DataOutputStream(outstr);  
            System.out.println(4);
            // The part header ends with an empty line; the file bytes follow it.
            imgStream.writeBytes("--1\r\nContent-Disposition: form-data; name=\"file1\";filename=\""
                    + "1010" + "\"" + "\r\n\r\n");
            System.out.println(1);
            FileInputStream fis = new FileInputStream("/sdcard/myImage/1.jpg");  
            //缓存区  
            byte[] buf = new byte[1024];
            //读取写入buf  
            int len = 0;
            int index = 1;
            // Each pass writes only the len bytes read, so a short last read adds no stray buffer
            // bytes; e.g. a 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((len = fis.read(buf)) != -1) {  
                 imgStream.write(buf, 0, len);  
                 System.out.println(index);
                 index ++;
            }
            // The leading CRLF ends the file data before the closing boundary "--1--".
            imgStream.writeBytes("\r\n--1--\r\n");
            System.out.println(2);
            System.out.println(imgStream.size());
            System.out.println(imgStream.toString());
            fis.close();
            imgStream.flush();
            System.out.println(6);
            // getInputStream sends the request and waits for the reply; an HTTP error status
            // raises an IOException, which the second catch handles.
            InputStream is = con.getInputStream(); //读取输入流  
            System.out.println(is);
            int ch;
            StringBuffer b = new StringBuffer();
            while ((ch = is.read()) != -1) {  
                 b.append((char) ch);  
                }  
            System.out.println("success");
            imgStream.close();
            return;
		} catch (MalformedURLException mue) {
			System.out.println("false1");
			mue.printStackTrace();
			return;
		} catch (IOException ie) {
			System.out.println("false2");
			ie.printStackTrace();
			return;
		}
	}  
}
