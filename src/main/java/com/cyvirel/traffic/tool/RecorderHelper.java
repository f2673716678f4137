/*
 * Records microphone audio with MediaRecorder into an .amr file under the Traffic folder of
 * external storage. The constructor appends name, or fallbackName when name is blank, to the file
 * prefix. startRecording fixes the output file on first use and starts capture, and stopRecording
 * releases the recorder. startRecording must run before stopRecording or getFilePath.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class RecorderHelper {
	public static boolean recordingEnabled = false;
	private MediaRecorder recorder;
	/**
	 * Static, so it is shared by every instance: each constructor appends to its current value and
	 * stopRecording replaces it.
	 */
	static String fileNamePrefix = "recorder";
	private File outputFile = null;
	Context context;
	private String name;
	private String fallbackName;
	
	public RecorderHelper(Context context, String name, String fallbackName) {
		this.context = context;
		this.name = name;
		this.fallbackName = fallbackName;
		if(this.name == null || this.name.trim().equals("")) {
			fileNamePrefix += this.fallbackName;
		} else {
			fileNamePrefix += this.name;
		}
	}
	
	public void startRecording() throws IOException {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		String locPath = Environment.getExternalStorageDirectory() + "/Traffic/";
		// The file is chosen once per instance, so later startRecording calls write to the same
		// path.
		if(outputFile == null) {
			File folder = new File(locPath);
			if(!folder.exists()) folder.mkdir();
			outputFile = new File(locPath + fileNamePrefix + ".amr");
		}
		recorder.setOutputFile(outputFile.getAbsolutePath());
		recorder.prepare();
		recorder.start();
	}
	
	public void stopRecording() {
		recorder.stop();
		recorder.release();
		recorder = null;
		fileNamePrefix = "CR-";
	}
	
	public String getFilePath() {
		return outputFile.getAbsolutePath();
	}
}
