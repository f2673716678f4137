/*
 * Lets the user take a photo and stages it for upload. onActivityResult writes the camera bitmap
 * as JPEG into a private file named from fileExtension, stamps a fresh upload name and shows the
 * bitmap as the pager's only page. Upload state lives in fields because the submit listener and
 * the chunk upload task both receive this activity.
 */
package com.cyvirel.traffic.road;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 照片上传：拍一张照片（请求码1），保存为私有文件 "1." + 扩展名，提交时分块上传并保存文件信息
 */
public class PhotoActivity extends Activity {
	/** 上传用的文件名，"" 表示还没有照片 */
	String fileName = "";
	/**
	 * Builds the private file name, e.g. 1.jpg.
	 */
	String fileExtension = "jpg";
	/** 文件大小，作为 fileSize 发送 */
	int fileSize;
	/** 上传结果的提示文字 */
	String message = "";
	Runnable saveTask = new PhotoChunkUploadTask(this);

	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	ImageView photoView;
	MyImageButton cameraButton, submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);

		// 照片页，拍照后显示照片
		photoView = new ImageView(this);
		photoView.setImageResource(R.drawable.add_pic);
		pagerAdapter = new PhotoPagerAdapter();
		pagerAdapter.views = new ArrayList();
		pagerAdapter.views.add(photoView);
		viewPager = (ViewPager) findViewById(R.id.vpager_photo);
		viewPager.setAdapter(pagerAdapter);

		cameraButton = (MyImageButton) findViewById(R.id.btn_photo_camera);
		cameraButton.setOnClickListener(new PhotoCameraClickListener(this));
		submitButton = (MyImageButton) findViewById(R.id.btn_photo_submit);
		submitButton.setOnClickListener(new PhotoSubmitClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, another request code or a result without data changes nothing, so
		// the previous photo stays.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			try {
				// Each new photo overwrites the same private file, so only the latest one is kept.
				FileOutputStream out = openFileOutput("1." + fileExtension, MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// Set only after the write and close succeed, so an IOException leaves fileName as
				// it was.
				fileName = "photo" + System.currentTimeMillis();
				photoView.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
