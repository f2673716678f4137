/*
 * Shows one article. onCreate reads the article id and header title from the intent, binds the
 * title, summary and content views, and wires the back button. It then starts ContentLoadRunnable
 * on a new thread, which later posts ContentViewUpdater to fill the views.
 */
package com.cyvirel.traffic.zixun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;

public class ZiXunContentActivity extends Activity {

	String articleId = "";
	private String articleTitle = "";
	String response = "";
	private Intent intent = null;
	MyImageButton backButton;
	TextView summaryView = null;
	TextView contentView = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("Content create");
		setContentView(R.layout.zixun_content);
		
		intent = getIntent();
		articleId = intent.getStringExtra("id");
		articleTitle = intent.getStringExtra("title");
		((TextView)this.findViewById(R.id.text_zixun_content_title)).setText(articleTitle);
		summaryView = (TextView)this.findViewById(R.id.text_zixun_content_summary);
		contentView = (TextView)this.findViewById(R.id.text_zixun_content_content);
		backButton = (MyImageButton)this.findViewById(R.id.btn_zixun_content_title_back);
		backButton.setOnClickListener(new ContentBackClickListener(this));
		
		new Thread(loadRunnable).start(); //加载数据
	}
	
	/**
	 * Both runnables are built during field initialization, before onCreate runs, so loadRunnable
	 * exists when the thread starts and can post updateRunnable.
	 */
	Runnable loadRunnable = new ContentLoadRunnable(this); 
	Runnable updateRunnable = new ContentViewUpdater(this);
}
