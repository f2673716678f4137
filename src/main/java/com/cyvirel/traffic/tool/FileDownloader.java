/*
 * Downloads files from URLs on a new background thread, writes each one to a directory, then calls
 * the finish and progress listeners once the whole batch ends. fetchBitmap and save store the
 * URLs, names, directory and options in fields, and downloadTask passes those fields to
 * downloadFiles on the thread. Each call must set the fields it needs before starting the thread,
 * because the thread reads them only when it runs.
 */
package com.cyvirel.traffic.tool;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FileDownloader {

	private DataCallback finishListener;
	List fileNames;
	private Bitmap bitmap;
	private ProgressListener progressListener;
	int downTag;
	Boolean withExtension = false;
	List urls;
	String saveDir;

	// download file by URL and save as file name
	boolean downloadFiles(List urls, String dirPath,
			List fileNames, int tag, Boolean withExtension) {
		boolean ret = false;
		System.out.println("down_tag-->" + tag);
		for (int i = 0; i < urls.size(); i++) {
			System.out.println("start-->downFile");
			String filePath;
			String url = (String) urls.get(i);
			String temp_filename = "";
			try {
				temp_filename = (String) fileNames.get(i);
			} catch (Exception e) {
			}
			if (url != null && url != "") {				
				String fileExt = url.substring(url.lastIndexOf(".") + 1);
				String filename;
				if (temp_filename != null && temp_filename != "") {
					filename = temp_filename;
				} else {
					filename = url.substring(url.lastIndexOf("/") + 1,
							url.lastIndexOf("."));
				}
				try {
					URL bmURL = new URL(url);					
					URLConnection conn = bmURL
							.openConnection();
					conn.connect();
					// A reported length of zero or -1 (unknown) skips the file without opening its
					// stream.
					if (conn.getContentLength() <= 0) {
						continue;
					}
					InputStream is = conn.getInputStream();
					if (is != null) {
						if (withExtension) {
							filePath = dirPath + filename + "."					
									+ fileExt;
						} else {
							filePath = dirPath + filename;
						}
						FileOutputStream fos = new FileOutputStream(filePath);
						byte[] buf = new byte[1024];// 创建一个相对较大的缓冲字节数组，比一个一个字节读取快得多。
						int ch;
						// 循环读取，直到读取完整个输入流
						while (true) {
							ch = is.read(buf);
							if (ch == -1)
								break;
							fos.write(buf, 0, ch);						}						;
						fos.close();
						is.close();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// A file that fails is skipped like one without a length; the others still
					// download and the listeners are notified after the loop.
					continue;
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
			}
		}
		// Listeners run on the download thread, once per batch, whether or not any file was
		// written.
		if (finishListener != null) {
			finishListener.onDataReady();
		}
		if (progressListener != null) {
			progressListener.onProgress(tag);
		}
		return true;
	}

	Runnable downloadTask = new Runnable() {
		public void run() {
			downloadFiles(urls, saveDir,
					fileNames, downTag, withExtension);
		}
	};

	/**
	 * Starts one download and returns at once; the returned bitmap field is never set, so callers
	 * must wait for the listeners instead.
	 */
	public Bitmap fetchBitmap(String url, String strDirPath,
			String temp_filename, int tag, Boolean isExt) {
		withExtension = isExt;
		saveDir = strDirPath;
		downTag = tag;
		urls = new ArrayList();
		fileNames = new ArrayList();
		String filename;
		if (temp_filename != null && temp_filename != "") {
			filename = temp_filename;
		} else {
			filename = url.substring(url.lastIndexOf("/") + 1,
					url.lastIndexOf("."));
		}
		System.out.println(filename);
		urls.add(url);
		fileNames.add(filename);
		new Thread(downloadTask).start();
		return bitmap;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setFinishListener(DataCallback finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * Reuses withExtension and downTag from the last fetchBitmap call, or false and 0 if none was
	 * made.
	 */
	public void save(List urls, String saveDir,
			List fileNames) {
		this.saveDir = saveDir;
		this.urls = urls;
		this.fileNames = fileNames;
		new Thread(downloadTask).start();
	}

}
