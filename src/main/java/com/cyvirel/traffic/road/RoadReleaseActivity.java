/*
 * Gathers a road report and the media attached to it. Location comes from a client started in
 * onCreate; direction comes from the orientation sensor, registered only while the activity is
 * resumed, and updateDirection turns the stored azimuth into text and a rotated arrow, then posts
 * a task to show them. A picked image is copied on return into private storage as "1." +
 * extension. The three upload tasks and the many listeners all receive this activity and share its
 * fields.
 */
package com.cyvirel.traffic.road;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.tool.RecorderHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 发布路况：文字、路况类型、位置、方向、语音和图片。提交时依次上传图片、录音，再发布。
 */
public class RoadReleaseActivity extends Activity {
	/** 选图页面保存图片的路径，作为 extra "uri" 交给它 */
	static String imagePath = "";
	/** 录音上传时的文件名，与RecorderUploadTask的 "recorder" 一致 */
	static String recorderTag = "recorder";

	EditText contentEdit;
	Spinner lukuangSpinner;
	/** 提交时由SubmitClickListener填入：broadcastInfo 是输入的文字，broadcastType 是路况类型 */
	String broadcastInfo = "", broadcastType = "";
	/** longitudeText 经度，latitudeText 纬度，address 地址，directionText 方向 */
	String longitudeText = "", latitudeText = "", address = "", directionText = "";
	/** 提示文字 */
	String message = "";
	/** useLocation 发送位置，useDirection 发送方向 */
	boolean useLocation = true, useDirection = true;
	/**
	 * imageSaved turns true only after a picked image was fully copied to the private file.
	 */
	boolean imageSaved = false, recording = false, recordStarted = false;
	Calendar calendar;
	long startTime, endTime;
	int audioLength;
	/** 图片上传的文件名和扩展名，私有文件为 "1." + fileExtension */
	String fileName = "", fileExtension = "";
	int fileSize;
	/** 定位失败的次数 */
	int lukuangIndex = 0;
	float azimuth;
	Drawable rotatedDrawable;
	Bitmap arrowBitmap;

	/** 录音 */
	RecorderHelper recorder;
	LocationClient locationClient;
	SensorManager sensorManager;
	SensorUpdateListener sensorListener;

	MyImageButton backButton, submitButton;
	ImageButton recordButton, playButton, locationButton, directionButton, imageButton;
	TextView audioLengthView, locationView, longitudeView, latitudeView, directionView;
	ImageView arrowView;

	/** photoTask 上传图片，recordTask 上传录音，publishTask 发布 */
	Runnable photoTask = new ImageUploadTask(this);
	Runnable recordTask = new RecorderUploadTask(this);
	Runnable publishTask = new PublishBroadcastTask(this);

	/**
	 * 由方位角得到方向文字和转过的箭头，再交给UI线程显示
	 */
	void updateDirection() {
		// Eight names, one per 45-degree sector, clockwise from north.
		String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
		// Normalises any azimuth, negative included, into [0, 360); e.g. -30 gives (-30 + 360) %
		// 360 = 330.
		float degree = (azimuth % 360 + 360) % 360;
		// Adding half a sector centres each name on its heading: 330 gives 352.5 / 45 = 7, 西北,
		// while 350 gives 372.5 / 45 = 8, which % 8 wraps to 北.
		directionText = names[(int) ((degree + 22.5f) / 45f) % 8];
		Matrix matrix = new Matrix();
		// The arrow turns by the same normalised degree, clockwise for positive values.
		matrix.postRotate(degree);
		rotatedDrawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(arrowBitmap, 0, 0,
				arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, true));
		// The posted task receives this activity and runs on the looper behind
		// MainActivity.uiHandler.
		MainActivity.uiHandler.post(new ReleaseUiUpdateTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_release);
		// Fixed to choice.jpg in the app's files directory; the copy step later reads its
		// extension, jpg.
		imagePath = new File(getFilesDir(), "choice.jpg").getAbsolutePath();

		backButton = (MyImageButton) findViewById(R.id.btn_road_release_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		submitButton = (MyImageButton) findViewById(R.id.btn_road_release_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		contentEdit = (EditText) findViewById(R.id.edit_road_release_content);
		lukuangSpinner = (Spinner) findViewById(R.id.spinner_road_release_lukuang);
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
				R.array.spinner_lukuang_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lukuangSpinner.setAdapter(adapter);

		locationButton = (ImageButton) findViewById(R.id.btn_road_release_location);
		locationButton.setOnClickListener(new LocationToggleListener(this));
		locationView = (TextView) findViewById(R.id.text_road_release_location);
		longitudeView = (TextView) findViewById(R.id.text_road_release_longitude);
		latitudeView = (TextView) findViewById(R.id.text_road_release_latitude);

		directionButton = (ImageButton) findViewById(R.id.btn_road_release_direction);
		directionButton.setOnClickListener(new DirectionToggleListener(this));
		directionView = (TextView) findViewById(R.id.text_road_release_direction);
		arrowView = (ImageView) findViewById(R.id.img_road_release_arrow);
		arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fangxiang_1);

		recorder = new RecorderHelper(this, "", "");
		recordButton = (ImageButton) findViewById(R.id.btn_road_release_recorder);
		recordButton.setOnLongClickListener(new RecordLongClickListener(this));
		recordButton.setOnTouchListener(new RecordTouchListener(this));
		playButton = (ImageButton) findViewById(R.id.btn_road_release_play);
		playButton.setOnClickListener(new PlayClickListener(this, new MediaPlayer()));
		audioLengthView = (TextView) findViewById(R.id.text_road_release_audio_length);

		imageButton = (ImageButton) findViewById(R.id.btn_road_release_image);
		imageButton.setOnClickListener(new ChooseImageClickListener(this));

		// 定位：取到地址和经纬度后由LocationCallback停止
		locationClient = new LocationClient(this);
		// The listener is registered before start, so it is in place for the first result.
		locationClient.registerLocationListener(new LocationCallback(this));
		locationClient.start();

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorListener = new SensorUpdateListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A device without this sensor gets no listener registered at all.
		Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (orientation != null) {
			sensorManager.registerListener(sensorListener, orientation, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so readings stop while the activity is not in
		// front.
		sensorManager.unregisterListener(sensorListener);
	}

	/**
	 * 选图页面（请求码1）以结果码3返回时，把它保存的图片复制为私有文件 "1." + 扩展名
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's confirm is handled: request code 1 with result code 3; any other code
		// leaves the current image.
		if (requestCode == 1 && resultCode == 3) {
			try {
				// Text after the last dot, e.g. .../choice.jpg gives jpg, so the private copy is
				// 1.jpg.
				fileExtension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
				FileInputStream in = new FileInputStream(imagePath);
				FileOutputStream out = openFileOutput("1." + fileExtension, MODE_PRIVATE);
				byte[] buffer = new byte[4096];
				// Copies in 4096-byte chunks until read returns -1 at end of file.
				for (int len; (len = in.read(buffer)) > 0;) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				// These run only after the whole copy, so a failed copy leaves fileName and
				// imageSaved as they were.
				fileName = "img" + System.currentTimeMillis();
				imageSaved = true;
				imageButton.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		locationClient.stop(); // 停止定位
		super.onDestroy();
	}
}
