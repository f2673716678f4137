/*
 * Wraps a ListView, which must be the second child, with a pull-to-refresh header and a load-more
 * footer. onLayout wires the list once sizes are known. onTouch moves the header with the finger
 * and tracks refreshState (0 pulling, 1 release to refresh, 2 refreshing, 3 resting); on release
 * it starts RefreshScrollTask or RestoreScrollTask to animate topMargin. Callers end a refresh
 * with onRefreshComplete, which stores the time per listId in shared preferences for the updated
 * label. Footer clicks go through ListItemClickListener to the load-more callback.
 */
package com.cyvirel.traffic.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvirel.traffic.R;

/**
 * RefreshLoadView 是组合ListView实现下拉刷新、加载更多的控件
 * 继承自LinearLayout方便往里添加头布局顶部刷新布局，使用时只需把控件换成RefreshLoadView并添加对应的回调接口即可实现下拉刷新、加载更多等功能
 */
public class RefreshLoadView extends LinearLayout implements View.OnTouchListener{
	 /**
	  * Appended to the preference key, so each list keeps its own last refresh time; it is -1
	  * until setOnRefreshListener sets it.
	  */
	 private int listId = -1;//list id
	 private SharedPreferences prefs;
	 private ListView listView;//refresh load view
	 ItemClickCallback itemClickListener;//listview item点击回调接口
	 RefreshCallback refreshListener;//下拉刷新回调接口
	 LoadMoreCallback loadListener;//加载更多回调接口
	
	 View headerView;//header view
	 private View footerView;//footer load view
	 
	/** 
	 * 下拉状态 
	 */  
	int refreshState = 3;  
	/** 
	 * 上一次的下拉状态 
	 */  
	private int lastRefreshState = refreshState;
	
	 private TextView headerDescription;//下拉刷新描述
	 private TextView footerDescription;//加载更多描述
	 private TextView headerUpdatedAt;//刷新时间
	
	 /** 
	 * 头布局，不可见，顶部距离 
	 */  
	int hiddenTopMargin;  
	/** 
	  * 头布局的布局参数 
	  */  
	ViewGroup.MarginLayoutParams headerLayoutParams;
	
	/**
	 * 头布局的进度条
	 */
	private ProgressBar headerProgressBar;
	/**
	 * 尾布局进度条
	 */
	private ProgressBar footerProgressBar;
 
	 /**
	  * 指示下拉状态的箭头布局
	  */
	 private ImageView headerArrow;
	/** 
	 * 当前是否可以下拉 
	 */  
	private boolean pullEnabled;  
	/** 
	 * 最后一次触屏事件y坐标 
	 */  
	private float touchStartY;  
	/** 
	 * 第一次触屏事件 
	 */  
	private boolean firstTouch = true;  
	/** 
	  * Android系统认为的touchMove的有效距离 
	  */  
	private int touchSlop;  
	 /**
	   * 是否已加载完毕
	   */ 
	private boolean initialized;  
	/** 
	  * 主线程Handler 
	  */  
	Handler refreshHandler = new Handler();
	
	/**
	 * 上次更新时间
	 */
	private long lastUpdatedTime;
	
	/**
	 * The header is added as child 0 here, ahead of the ListView from XML, which onLayout then
	 * takes as child 1; the footer is inflated now but attached only in onLayout.
	 */
	public RefreshLoadView(Context context, AttributeSet attrs) {  
		super(context, attrs);  
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_refresh, null, true);  
		headerProgressBar = (ProgressBar) headerView.findViewById(R.id.refresh_progress_bar);  
		headerArrow = (ImageView) headerView.findViewById(R.id.refresh_arrow);  
		headerDescription = (TextView) headerView.findViewById(R.id.refresh_description);
		headerUpdatedAt = (TextView) headerView.findViewById(R.id.refresh_updated_at);
		
		// Moves shorter than this distance are ignored in onTouch, so small jitters do not pull
		// the header.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();  
		// Needs prefs and headerUpdatedAt set above; listId is still -1 at this point, so the
		// label reads that key.
		updateLastUpdatedText();
		setOrientation(VERTICAL);  
		addView(headerView, 0);  
		
		footerView = LayoutInflater.from(context).inflate(R.layout.pull_load, null, true); 
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);  
		footerDescription = (TextView) footerView.findViewById(R.id.load_description);
	 }  
	  
	/** 
	 * 进行一些关键性的初始化，比如：获取下拉头的高度（该方法在onLayout中执行不会出错），以及下拉头的初始topMargin值等 
     */  
	@Override  
	protected void onLayout(boolean changed, int l, int t, int r, int b) {  
	    super.onLayout(changed, l, t, r, b);  
	    // Runs once, on the first layout that changes size, because the header has no height
	    // before layout.
	    if (changed && !initialized) {  
	    	// Example: a 60 px header gives -60, which puts it fully above the view.
	    	hiddenTopMargin = -headerView.getHeight();
	    	headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();  
	    	headerLayoutParams.topMargin = hiddenTopMargin;  
	    	// Stays hidden until the first touch in onTouch makes it visible again.
	    	headerView.setVisibility(View.GONE);  
	    	// Child 0 is the header added in the constructor, so the list must be the next child.
	    	listView = (ListView) getChildAt(1);
	        listView.setOnTouchListener(this);
	        // The footer adds one extra row whose click id is -1, which ListItemClickListener
	        // treats as load-more.
	        listView.addFooterView(footerView);
	        listView.setOnItemClickListener(new ListItemClickListener(this));
	        initialized = true;  
	     }  
	  }
	
	 /** 
	 * 更新最后一次刷新时间
	 */
	private void updateLastUpdatedText() {
		// -1 means no refresh time has been stored for this listId.
		lastUpdatedTime = prefs.getLong("updated_at" + listId, -1);
		long timeDiff = System.currentTimeMillis() - lastUpdatedTime;
		String time = "";

		// Picks the coarsest unit that fits, with integer division: 150000 ms is under an hour and
		// shows 2 分钟, and a stored time later than now shows the time-error text. The L suffixes
		// keep the month and year bounds in long arithmetic, because 30 days in milliseconds
		// exceeds the int range.
		if (lastUpdatedTime == -1)
			time = getResources().getString(R.string.not_updated_yet);
		else if (timeDiff < 0)
			time = getResources().getString(R.string.time_error);
		else if (timeDiff < 60 * 1000)
			time = getResources().getString(R.string.updated_just_now);
		else if (timeDiff < 60 * 60 * 1000)
			time = String.format(getResources().getString(R.string.updated_at), timeDiff / (60 * 1000) + "分钟");
		else if (timeDiff < 24 * 60 * 60 * 1000)
			time = String.format(getResources().getString(R.string.updated_at), timeDiff / (60 * 60 * 1000) + "小时");
		else if (timeDiff < 30 * 24 * 60 * 60 * 1000L)
			time = String.format(getResources().getString(R.string.updated_at), timeDiff / (24 * 60 * 60 * 1000) + "天");
		else if (timeDiff < 12 * 30 * 24 * 60 * 60 * 1000L)
			time = String.format(getResources().getString(R.string.updated_at), timeDiff / (30 * 24 * 60 * 60 * 1000L) + "个月");
		else
			time = String.format(getResources().getString(R.string.updated_at), timeDiff / (12 * 30 * 24 * 60 * 60 * 1000L) + "年");

		headerUpdatedAt.setText(time);
	}
	
	 /** 
	 * 根据下拉状态更新头布局显示 
	 */  
	void updateHeaderState() {  
		// Redraws only when the state differs from the last one recorded; onTouch records it, not
		// this method. State 3 matches no branch but still refreshes the time label.
		if (lastRefreshState != refreshState) {  
			// 下拉状态  
			if (refreshState == 0) {  
				headerDescription.setText(getResources().getString(R.string.pull_to_refresh));  
				headerArrow.setVisibility(View.VISIBLE);  
				headerProgressBar.setVisibility(View.GONE); 
			} 
			// 释放即可刷新状态  
			else if (refreshState == 1) {  
				headerDescription.setText(getResources().getString(R.string.release_to_refresh));  
				headerArrow.setVisibility(View.VISIBLE);  
				headerProgressBar.setVisibility(View.GONE); 
			}
			// 正在刷新状态  
			else if (refreshState == 2) {  
				headerDescription.setText(getResources().getString(R.string.refreshing));  
				headerProgressBar.setVisibility(View.VISIBLE);  
				headerArrow.clearAnimation();  
				headerArrow.setVisibility(View.GONE);  
		    }
			updateLastUpdatedText();
		}
	}
	
	 /** 
	 * 判断当前是否可以下拉，不可下拉时隐藏下拉刷新头
	 */
	private void setIsAbleToPull(MotionEvent event) {  
		// The list is at its top only when row 0 is the first visible one and its top edge is
		// flush with the list.
		View firstChild = listView.getChildAt(0);  
		if (firstChild != null) {  
			if (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
				// touchStartY is reset only at the moment pulling becomes possible, so a scroll
				// that reaches the top starts measuring from there.
				if (!pullEnabled) {  
					touchStartY = event.getRawY();  
				}  
				pullEnabled = true;  
			} else {  
				// Scrolled away from the top: any partly shown header snaps back to hidden.
				if (headerLayoutParams.topMargin != hiddenTopMargin) {  
					headerLayoutParams.topMargin = hiddenTopMargin;
					headerView.setLayoutParams(headerLayoutParams);  
				}  
				pullEnabled = false;  
		    }  
		} else { 
			 // 如果第一个子布局为null，说明列表为空，应该允许下拉 
			 pullEnabled = true;  
		} 
	}
	
	/** 
	 * 暂停指定时间
	 */
	final void pause(int ms) {  
		// Its callers here are the scroll tasks' background work, which uses it to space each 20
		// px step.
		try {  
			Thread.sleep(ms);  
		} catch (InterruptedException e) {  
			e.printStackTrace();  
		}  
	}
	
	/** 
	 * 结束刷新
	 */
	public void onRefreshComplete() {  
		refreshState = 3;
		// The time stored here is what updateLastUpdatedText reads back for this listId at the
		// next state change.
		prefs.edit().putLong("updated_at" + listId, System.currentTimeMillis()).commit();
		// AsyncTask.execute must be called on the UI thread, so a refresh listener running on the
		// background thread has to post this call there.
		new RestoreScrollTask(this).execute(); 
	}

	/**
	 * Same as onRefreshComplete.
	 */
	public void refreshComplete() {
		onRefreshComplete();
	}
	
	/** 
	 * 实现onTouchListener接口的方法
	 * 服务于列表触发的Touch事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {  
		boolean flag = false;
		// The first touch makes the header visible again, undoing the GONE set in onLayout.
		if(firstTouch) {
			firstTouch = false;  
			headerView.setVisibility(View.VISIBLE);
		}
		// Recomputed for every event, so touches on a scrolled list fall through with false and
		// reach the ListView.
		setIsAbleToPull(event);
		if (pullEnabled) {  
			switch (event.getAction()) {  
				// 列表被按下
			    case MotionEvent.ACTION_DOWN: {
					touchStartY = event.getRawY();  
					break;  
			    }  
			    // 列表被松开
			    default: {  
			    	// 松手时如果是释放立即刷新状态，就去调用正在刷新的任务 
			    	if (refreshState == 1) {  
			    		// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the
			    		// gesture: state 1 animates into refreshing, and state 0 springs back to
			    		// hidden.
			    		new RefreshScrollTask(this).execute();  
			    	}  
			    	// 松手时如果是下拉状态，就去调用回滚隐藏头布局的任务  
			    	else if (refreshState == 0) {  
			    		new RestoreScrollTask(this).execute();  
			    	}
		    	break;
		     }
		    // 列表被滑动
			 case MotionEvent.ACTION_MOVE: {  
				 // 主要处理刷新状态和正常状态
				 int moveY = (int) (event.getRawY() - touchStartY); 
				 // 当前处于正常模式下，向上移动，不处理  
				 if (moveY <= 0 && headerLayoutParams.topMargin <= hiddenTopMargin) {  
					 // Pushing up while the header is already hidden is left to the list.
					 return false;  
				 } 
				 if (moveY < touchSlop) {  
					 return false;  
				 }  
				 // 正常模式向下移动，或者处于准备刷新模式，向下或向上移动，都要更新当前状态  
				 if (refreshState != 2) {  
					 // 头布局已完全显示，松手即可刷新  
				     if (headerLayoutParams.topMargin > 0) {  
				    	 // The state comes from the margin set by the previous move, before the
				    	 // new margin is applied below.
				    	 refreshState = 1;  
				     } else {  
				    	 refreshState = 0;  
				     }  
				     // 根据手指滑动的距离显示顶部刷新  
				     headerLayoutParams.topMargin = (moveY / 2) + hiddenTopMargin;  
				     // The header follows half the finger distance: with a 60 px header, a 100 px
				     // drag gives margin -10 and a 140 px drag gives 10, so the next move reports
				     // state 1.
				     headerView.setLayoutParams(headerLayoutParams);  
				 }  
				 break;  
			 }  
		 }  
		 // 根据下拉状态更新刷新显示
		 if( refreshState == 0 || refreshState == 1 ) {
			  updateHeaderState();  
			  // 当前正处于下拉或释放状态，通过返回true屏蔽掉ListView的Touch事件  
			  listView.setPressed(false);  
			  listView.setFocusable(false);  
			  listView.setFocusableInTouchMode(false);  
			  // Recorded after updateHeaderState, so the next call redraws only on a real change.
			  lastRefreshState = refreshState;  
			  // Returning true in states 0 and 1 consumes the event, so the list neither scrolls
			  // nor shows a pressed row while the header is dragged.
			  flag = true;  
		 }  
    }
    return flag;  
}
  
  	/**
  	 * 重置加载更多
  	 */
	public void resetLoadFooter() {
		// Called through the view's handler by ResetLoadRunnable after the load callback returns.
		footerProgressBar.setVisibility(View.GONE);
		footerDescription.setText(R.string.pull_to_load);
	}
  	
	/** 
	 * 加载更多按钮
	 */
	public void showLoadingFooter() {
		// Runs on the UI thread from the footer click, before the load thread starts.
		listView.setPressed(false);  
	    listView.setFocusable(false);  
	    listView.setFocusableInTouchMode(false);
		footerDescription.setText(R.string.load_loading);
		footerProgressBar.setVisibility(View.VISIBLE);
	}
  
	/** 
	 * 监听下拉刷新 
	 */  
	public void setOnRefreshListener(RefreshCallback listener, int listId) {  
		// listId selects the preference key; the label built in the constructor used -1 and is
		// rebuilt at the next state change.
		refreshListener = listener;
		this.listId = listId;
	}

	public void setRefreshCallback(RefreshCallback listener, int listId) {
		setOnRefreshListener(listener, listId);
	}
	
	/** 
	 * 监听Item点击
	 */
	public void setListItemOnClickListener(ItemClickCallback listener){  
		itemClickListener = listener;  
	} 
	
	/** 
	 * 监听加载更多 
	 */
	public void setOnLoadListener(LoadMoreCallback listener) {
		// With no listener set, a footer click only shows the loading footer and then resets it.
		loadListener = listener;
	}
}
