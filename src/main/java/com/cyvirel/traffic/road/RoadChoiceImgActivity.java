/*
 * Turns a camera shot or gallery pick into a JPEG at the path the caller passed. Each source
 * button starts an outside activity with its own request code; onActivityResult decodes either
 * result, saves it, previews it and reveals the confirm row.
 */
package com.cyvirel.traffic.road;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片：拍照（请求码1）或从相册选（请求码2），图片保存到 extra "uri" 给的路径，
 * 确定后以结果码3返回发布页面。
 */
public class RoadChoiceImgActivity extends Activity {
	/** 图片保存的路径 */
	String uri;
	ImageView previewView;
	MyImageButton cameraButton, picturesButton, cancelButton, confirmButton;
	View confirmLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_choiceimg);
		// Every saved image goes to this one path, replacing any previous image there.
		uri = getIntent().getStringExtra("uri");

		previewView = (ImageView) findViewById(R.id.img_road_choiceimg);
		cameraButton = (MyImageButton) findViewById(R.id.btn_road_choiceimg_camera);
		cameraButton.setOnClickListener(new RoadChoiceImgCameraClickListener(this));
		picturesButton = (MyImageButton) findViewById(R.id.btn_road_choiceimg_pictures);
		picturesButton.setOnClickListener(new RoadChoiceImgPicturesClickListener(this));
		cancelButton = (MyImageButton) findViewById(R.id.btn_road_choiceimg_cancle);
		cancelButton.setOnClickListener(new RoadChoiceImgCancelClickListener(this));
		// 确定按钮选好图片之后才显示
		confirmLayout = findViewById(R.id.lin_road_choiceimg_confirm);
		confirmButton = (MyImageButton) findViewById(R.id.btn_road_choiceimg_confirm);
		confirmButton.setOnClickListener(new RoadChoiceImgConfirmClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data leaves the preview and the hidden confirm row
		// as they were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			Bitmap bitmap = null;
			// Code 1 is the camera, whose result holds a bitmap under the extra "data"; code 2 is
			// the gallery, whose result holds a content URI to decode.
			if (requestCode == 1) {
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == 2) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			// Another request code, or a stream BitmapFactory cannot decode, leaves bitmap null,
			// so nothing is saved or shown.
			if (bitmap != null) {
				FileOutputStream out = new FileOutputStream(uri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				previewView.setImageBitmap(bitmap);
				confirmLayout.setVisibility(View.VISIBLE);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
