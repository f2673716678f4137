/*
 * Car-list page of the violation screen, started as child "A" inside PeccancyMainActivity and
 * inflated from its parent's context. It has a car-type spinner, plate and sbh fields, a search
 * button, and a list of the account's cars that LoadCarInfoTask fills through the carInfos and
 * adapter fields. The load starts in onCreate when a session is logged in with a non-empty
 * account. It also starts again from refresh() when retryPending is set, and from onActivityResult
 * when a screen returns code 1 with refresh "true". The helpers read normalized search input and
 * size a list to fit all its rows.
 */
package com.cyvirel.traffic.peccancy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.UI.MyImageButton;
import com.cyvirel.traffic.model.SessionState;

import java.util.ArrayList;

public class PeccancyActivity extends Activity {
	
	String message;
	ImageButton searchButton;
	MyImageButton backButton;
	EditText plateNumberEdit, sbhEdit;
	Spinner carTypeSpinner;
	/**
	 * Stays null until the first successful load, which is why the clear calls in refresh() sit
	 * inside try blocks.
	 */
	ArrayList carInfos = null;
	ListView carInfoList;
	SimpleAdapter adapter = null;
	/**
	 * Static flag shared with LoadCarInfoTask and QueryPeccancyTask; true means the car list
	 * should be loaded again on the next refresh().
	 */
	public static boolean retryPending = false;
	/**
	 * One Runnable instance is reused by every thread that starts a load.
	 */
	Runnable loadTask = new LoadCarInfoTask(this);
	
	/**
	 * Maps a car-type code to an icon drawable. For example, "13" gives yunshuce, while "02" or
	 * any unlisted code gives xiaoxingche. token must not be null, since equals is called on it.
	 */
	int carTypeIcon(String token){
		int tag = R.drawable.xiaoxingche;
		if(token.equals("02"))
		    tag = R.drawable.xiaoxingche;
		else if(token.equals("01"))
			tag = R.drawable.daxingche;
		else if(token.equals("17"))
			tag = R.drawable.motuoche;
		else if(token.equals("13"))
			tag = R.drawable.yunshuce;
		else if(token.equals("15"))
			tag = R.drawable.guache;
		return tag;
	}
	
	public int getCarTypeIndex() {
		// Returns the spinner's selected item id; with an ArrayAdapter that id equals the row
		// position in spinner_cllx_array.
		return ( int ) carTypeSpinner.getSelectedItemId();
	}
	
	/**
	 * Sets the list height to the sum of the rows' measured heights plus the dividers between
	 * them, so that every row fits. For example, three rows of 60 px with 2 px dividers give 180 +
	 * 4 = 184 px.
	 */
	public void fitListViewHeight(ListView localListView) {
		ListAdapter listAdapter = localListView.getAdapter();
		if ( listAdapter != null) {
			int maxHeight = 0 ;
			for ( int idx = 0, lngth = listAdapter.getCount(); idx < lngth  ; idx ++) {
				// Each row is built fresh with no recycled view, and measure(0, 0) measures it
				// without size limits.
				View localView = listAdapter.getView( idx, null, localListView);
				localView.measure( 0, 0);
				maxHeight += localView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams listParams = localListView.getLayoutParams();
			// Count minus one dividers, since no divider follows the last row; an empty adapter
			// has none, so its height stays 0 rather than a negative (match/wrap) value.
			listParams.height = localListView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0) ;
			listParams.height += maxHeight;
			localListView.setLayoutParams( listParams);
		}
	}
	
	public String getPlateNumber() {
		// Trims and upper-cases the input, so " ab12 " becomes "AB12".
		return plateNumberEdit.getText().toString().trim().toUpperCase();
	}
	
	public String getSbhNumber() {
		return sbhEdit.getText().toString().trim().toUpperCase();
	}
	
	/**
	 * When logged in, reloads only if the last load failed or was rejected. When logged out, only
	 * empties the shown list.
	 */
	public void refresh(){
		System.out.println("fresh-->>>"+retryPending);
		if ( SessionState.loggedIn && !SessionState.account.equals("")) {
			if(retryPending){
				try{
					// Before any successful load, carInfos and adapter are null; the empty catch
					// absorbs that case.
					carInfos.clear();
					adapter.notifyDataSetChanged();
				}catch(Exception ex){
					
				}
			   new Thread(loadTask).start();
			}
	    }
		else{
			try{
				carInfos.clear();
				adapter.notifyDataSetChanged();
			}catch(Exception ex){
				
			}
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("Result");
		// A screen closed with Back returns no Intent, and then there is nothing to read.
		if (data == null) {
			return;
		}
		String refresh = data.getStringExtra("refresh");
		System.out.println("refresh-->"+refresh);
		switch (resultCode) {
		case 1:
			String refreshTag = data.getStringExtra("refresh");
			System.out.println("refresh-->"+refreshTag);
			// Only result code 1 with refresh "true" starts a reload; other codes do nothing.
			if(refreshTag.equals("true")){
				  new Thread(loadTask).start();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		// The layout is inflated through the parent activity, so this page expects to run as a
		// hosted child.
		this.setContentView(LayoutInflater.from(getParent()).inflate(
				R.layout.peccancy, null));
		System.out.println("peccancyActivity onCreate");
		carTypeSpinner = (Spinner) this.findViewById(R.id.spinner_peccancy_cllx);
		carTypeSpinner.setTag(R.id.spinner_peccancy_cllx);
		plateNumberEdit = (EditText) this.findViewById(R.id.Edit_peccancy_plateNumber);
		plateNumberEdit.setTag(R.id.Edit_peccancy_plateNumber);
		sbhEdit = (EditText) this.findViewById(R.id.Edit_peccancy_sbh);
		sbhEdit.setTag(R.id.Edit_peccancy_sbh);
		sbhEdit.setOnFocusChangeListener(new SearchHintFocusListener(this));
		ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter
				.createFromResource(this, R.array.spinner_cllx_array, android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carTypeSpinner.setAdapter(arrayAdapter);
		
		searchButton =  (ImageButton) this.findViewById(R.id.Btn_peccancy_peccanceSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchButton.setOnTouchListener(new ButtonTouchListener(this));
		
		
		backButton = (MyImageButton) this.findViewById(R.id.btn_peccancy_title_back);
		backButton.setOnClickListener(new FinishClickListener(PeccancyActivity.this));
		
		carInfoList = (ListView) this.findViewById(R.id.list_peccancy_carinfo);
		carInfoList.setOnItemClickListener(new CarItemClickListener(this));
		
		//未登录时不显示车辆信息
		if ( SessionState.loggedIn && !SessionState.account.equals("")) {
			new Thread(loadTask).start();//启动获取车辆信息线程
	    }
		
		
	}
	@Override
	protected void onResume() {
		System.out.println("Peccancy OnResume");
		super.onResume();
	}
}
