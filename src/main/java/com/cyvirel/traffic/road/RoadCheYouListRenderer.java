/*
 * Turns each parsed CarRecord into a row map and appends it to activity.itemList. Each key in from
 * is bound to the view id at the same index in to. The renderer then creates a RoadListAdapter,
 * attaches it to the list view, and wires the refresh, item-click and load-more listeners on the
 * RefreshLoadView, each of which holds this renderer.
 */
package com.cyvirel.traffic.road;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.RefreshLoadView;
import com.cyvirel.traffic.tool.RoadListAdapter;

import java.util.HashMap;

/**
 * Runs on the UI thread. It builds the list from the static BroadcastXmlHandler data, or on
 * failure shows the message and the retry button.
 */
class RoadCheYouListRenderer implements Runnable {
	final RoadCheYouActivity activity;

	RoadCheYouListRenderer(RoadCheYouActivity owner) {
		this.activity = owner;
	}

	public void run() {
		// The progress bar is hidden before the status check, so it disappears on both outcomes.
		activity.progressBar.setVisibility(View.GONE);
		// The status must equal "true" exactly; any other value, including a different letter
		// case, takes the error branch.
		if(BroadcastXmlHandler.result.getStatus().equals("true")) {
			CarRecord record;
			HashMap<String, Object> map;
			for(int index = 0; index < BroadcastXmlHandler.dataList.size(); index++) {
				// Every entry must be a CarRecord, or the cast throws ClassCastException.
				record = (CarRecord)BroadcastXmlHandler.dataList.get(index);
				map = new HashMap<String, Object>();
				map.put("id", record.getVin());
				map.put("usercode", record.getEngine());
				// The type column holds the icon resource that getIconResource chooses for the
				// model value.
				map.put("type", activity.getIconResource(record.getModel()));
				map.put("time", record.getBrand());
				map.put("intTime", record.getColor());
				map.put("info", record.getOwner());
				map.put("audio", record.getRegisterDate());
				// The address goes under both img and text_img, so the image view and its text
				// view get the same value.
				map.put("img", record.getAddress());
				map.put("text_img", record.getAddress());
				map.put("audio_length", record.getPhone());
				map.put("weizhi", record.getType());
				map.put("fangxiang", record.getLicense());
				map.put("jingdu", record.getRemark());
				map.put("weidu", record.getStatus());
				// Rows are added after any that itemList already holds; nothing is cleared first.
				activity.itemList.add(map);
			}
	
		// from and to are parallel arrays of 14 entries, so both must keep the same order and
		// length.
		String[] from = new String[] {"id", "usercode",
				"type", "time", "intTime", "info",
				"audio", "img", "text_img",
				"audio_length", "weizhi", "fangxiang",
				"jingdu", "weidu" };
		int[] to = new int[]{
				R.id.Text_road_list_style_id,
				R.id.Text_road_list_style_usercode,
				R.id.img_road_list_style_type,
				R.id.Text_road_list_style_time,
				R.id.Text_road_list_style_intTime,
				R.id.Text_road_list_style_info,
				R.id.text_road_list_style_audio,
				R.id.img_road_list_style_img,
				R.id.text_road_list_style_img,
				R.id.Text_road_list_style_audio_length,
				R.id.Text_road_list_style_weizhi,
				R.id.Text_road_list_style_fangxiang,
				R.id.text_road_list_style_jingdu,
				R.id.text_road_list_style_weidu };

		// Each successful run creates a new adapter and replaces any earlier one.
		activity.listAdapter = new RoadListAdapter(activity,
				activity.itemList, R.layout.road_list_style, from, to);

		activity.listView = (ListView)activity.findViewById(R.id.list_road_cheyou);
		activity.listView.setAdapter(activity.listAdapter);

		activity.refreshView = (RefreshLoadView)activity.findViewById(R.id.refreshload_view_road_cheyou);
		// RoadShenHeLoader passes 2 as this second argument, where this list passes 4.
		activity.refreshView.setOnRefreshListener(new RoadCheYouRefreshListener(this),
				4);

		activity.refreshView.setListItemOnClickListener(new RoadCheYouItemClickListener(this));

		activity.refreshView.setOnLoadListener(new RoadCheYouLoadMoreListener(this));
		} else {
			// On failure no adapter or listener is set up. The server message is shown beside the
			// retry button instead.
			activity.textView.setVisibility(View.VISIBLE);
			activity.retryButton.setVisibility(View.VISIBLE);
			activity.textView.setText(BroadcastXmlHandler.result.getMessage());
		}
	}
}
