/*
 * Shows one article. onCreate reads the id, title, date and name extras from the launching intent
 * and binds the title bar and text views. It prepares a FileDownloader whose finish listener is
 * ContentUpdateListener, then starts a thread running ContentLoadTask, with ContentDisplayTask
 * kept as the runnable for showing the result. Fields are package-private so those helper classes
 * in this package can reach the views, lists and extras.
 */
package com.cyvirel.traffic.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.PathConfig;
import com.cyvirel.traffic.tool.DataCallback;
import com.cyvirel.traffic.tool.FileDownloader;

import java.util.ArrayList;
import java.util.List;

public class NotesContentActivity extends Activity {
	String id = "";
	String newsTitle = "";
	String newsLink = "";
	private String newsTime = "";
	String newsDate = "";
	private String newsName = "";

	private Intent intent = null;//上一页传过来的
	
	TextView titleView = null;//标题
	TextView dateView = null;//日期
	TextView contentView = null;//正文
	
	Runnable loadTask = new ContentLoadTask(this); //加载函数的
	Runnable postLoadTask = new ContentDisplayTask(this);
	String imageDir;
	MyImageButton backButton;
	FileDownloader dataHelper;
	List items, relatedItems;
	int screenWidth;
	
	/*
	 * 生成Url页面的图片
	 */
	Html.ImageGetter imageGetter = new HtmlImageGetter(this); 
	DataCallback callback = new ContentUpdateListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("Content create");
		setContentView(R.layout.notes_content);

		intent = getIntent();
		id = intent.getStringExtra("id");
		newsTitle = intent.getStringExtra("title");
		newsDate = intent.getStringExtra("date");
		newsName = intent.getStringExtra("name");
		
		
		TextView nameView = (TextView)findViewById(R.id.text_notes_content_name);
		nameView.setText(newsName);
		
		
		titleView = (TextView)findViewById(R.id.text_notes_content_title);		
		dateView = (TextView)findViewById(R.id.text_notes_content_date);
		contentView = (TextView)findViewById(R.id.text_notes_content_content);
		
		// Sets the title bar drawable's alpha to 70 out of 255, so it is drawn at about 27 percent
		// opacity.
		findViewById(R.id.rel_notes_content_title).getBackground().setAlpha(70);
		
		backButton = (MyImageButton)findViewById(R.id.btn_notes_content_title_back);
		backButton.setOnClickListener(new ContentBackClickListener(this)); // 返回按钮设定有监听事件,
		
		//获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Keeps the shorter screen side, so the value is the same in either orientation: a 1080 by
		// 1920 display gives 1080 whether it is held upright or sideways.
		screenWidth = width > height? height : width;
		
		imageDir = PathConfig.basePath;
		dataHelper = new FileDownloader();
		dataHelper.setFinishListener(callback);
		// The downloader and both lists are created before the load thread starts below, so they
		// already exist when the task runs.
		items = new ArrayList();
		relatedItems = new ArrayList();
		
		new Thread(loadTask).start(); //开启线程,进行数据加载
	}
}
