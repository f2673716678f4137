/*
 * Sets up the More tab. The login and logout title buttons and seven menu rows each get their own
 * listener object built with this activity. SessionState.loggedIn then decides which one of the
 * two title buttons is visible, and, together with adminFlag, whether the lukuang0 row appears.
 */
package com.cyvirel.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.SessionState;

/**
 * "More" tab. The login and logout buttons and the audit row all depend on SessionState at
 * creation time only.
 */
public class MainMoreActivity extends Activity {

	/**
	 * One Handler shared by every instance, created once when the class is initialised.
	 */
	public static Handler uiHandler = new Handler();

	public MyImageButton landButton;
	public MyImageButton logoutButton;

	LinearLayout fli_zhanghu;
	LinearLayout fli_cheliang;
	LinearLayout fli_zhuce;
	LinearLayout fli_gerenshezhi;
	LinearLayout fli_gonggao;
	LinearLayout fli_guanyu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_more);

		//登录和注销按钮点击事件
		landButton = (MyImageButton) findViewById(R.id.btn_main_more_title_land);
		logoutButton = (MyImageButton) findViewById(R.id.btn_main_more_title_logout);
		landButton.setOnClickListener(new MainMoreLandListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));

		//帐号管理、车辆管理、注册页布局点击事件
		fli_zhanghu = (LinearLayout) findViewById(R.id.lin_main_more_zhanghu);
		fli_cheliang = (LinearLayout) findViewById(R.id.lin_main_more_cheliang);
		fli_zhuce = (LinearLayout) findViewById(R.id.lin_main_more_zhuce);
		fli_gerenshezhi = (LinearLayout) findViewById(R.id.lin_main_more_gerenshezhi);
		fli_gonggao = (LinearLayout) findViewById(R.id.lin_main_more_gonggao);
		fli_guanyu = (LinearLayout) findViewById(R.id.lin_main_more_guanyu);
		
		fli_zhanghu.setOnClickListener(new AccountClickListener(this));	//创建帐号管理菜单
		
		fli_cheliang.setOnClickListener(new MainMorePeccancyListener(this));

		fli_zhuce.setOnClickListener(new RegisterOpenListener(this));

		fli_gerenshezhi.setOnClickListener(new MainMoreUnderDevListener(this));

		fli_gonggao.setOnClickListener(new MainMoreUnderDevTipListener(this));

		fli_guanyu.setOnClickListener(new MainMoreVersionListener(this));

		// Kept as a local because nothing else here refers to this row after its listener is set.
		LinearLayout fli_lukuangshenhe = (LinearLayout)findViewById(R.id.lin_main_more_lukuangshenhe);
		fli_lukuangshenhe.setOnClickListener(new AuditClickListener(this));

		// The lukuang0 row is shown only when logged in and adminFlag is exactly "1". A null
		// adminFlag leaves it hidden.
		if(SessionState.loggedIn) {
			if ("1".equals(SessionState.adminFlag)) {
				((LinearLayout) findViewById(R.id.lin_main_more_lukuang0)).setVisibility(View.VISIBLE);
			}
		}

		// Exactly one title button is visible: logout when logged in, login otherwise. GONE also
		// removes the hidden one from layout, so the two can share a spot.
		if(SessionState.loggedIn){
			landButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
		}else{
			logoutButton.setVisibility(View.GONE);
			landButton.setVisibility(View.VISIBLE);
		}
	}
}
