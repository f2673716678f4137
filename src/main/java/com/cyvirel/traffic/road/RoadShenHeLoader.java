/*
 * Builds the audit list on the UI thread after the first page has been parsed into
 * BroadcastXmlHandler's static data. On a "true" status it turns each CarRecord into a row in
 * activity.items and creates the RoadAuditAdapter as pageHelper, with a RoadShenHeReviewDialog
 * receiving audit actions. It then attaches the adapter to the list view and wires the refresh,
 * item-click and load-more callbacks, each holding this loader so it can reach the activity. On
 * any other status it shows the server message and the retry button.
 */
package com.cyvirel.traffic.road;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.tool.BroadcastXmlHandler;
import com.cyvirel.traffic.tool.RefreshLoadView;
import com.cyvirel.traffic.tool.RoadAuditAdapter;

import java.util.HashMap;

class RoadShenHeLoader implements Runnable {
	final RoadShenHeActivity activity;

	RoadShenHeLoader(RoadShenHeActivity owner) {
		this.activity = owner;
	}

	public void run() {
		// Progress is hidden before the status check, so neither outcome leaves it visible.
		activity.progressBar.setVisibility(View.GONE);
		if(BroadcastXmlHandler.result.getStatus().equals("true")) {
			CarRecord record;
			HashMap<String, Object> map;
			for(int index = 0; index < BroadcastXmlHandler.dataList.size(); index++) {
				record = (CarRecord)BroadcastXmlHandler.dataList.get(index);
				map = new HashMap<String, Object>();
				map.put("id", record.getVin());
				map.put("usercode", record.getEngine());
				map.put("type", activity.getRoadIcon(record.getModel()));
				map.put("time", record.getBrand());
				// intTime is the value the load-more task reads back from the last row as its
				// paging cursor.
				map.put("intTime", record.getColor());
				map.put("info", record.getOwner());
				map.put("audio", record.getRegisterDate());
				map.put("img", record.getAddress());
				// img and text_img both receive the address value.
				map.put("text_img", record.getAddress());
				map.put("audio_length", record.getPhone());
				map.put("weizhi", record.getType());
				map.put("fangxiang", record.getLicense());
				map.put("jingdu", record.getRemark());
				map.put("weidu", record.getStatus());
				activity.items.add(map);
			}

		String[] from = new String[] {"id", "usercode",
				"type", "time", "intTime", "info",
				"audio", "img", "text_img",
				"audio_length", "weizhi", "fangxiang",
				"jingdu", "weidu" };
		// The view ids must follow the same order as the keys in from; a mismatch puts values into
		// the wrong views.
		int[] to = new int[]{
				R.id.Text_road_shenhe_list_style_id,
				R.id.Text_road_shenhe_list_style_usercode,
				R.id.img_road_shenhe_list_style_type,
				R.id.Text_road_shenhe_list_style_time,
				R.id.Text_road_shenhe_list_style_intTime,
				R.id.Text_road_shenhe_list_style_info,
				R.id.text_road_shenhe_list_style_audio,
				R.id.img_road_shenhe_list_style_img,
				R.id.text_road_shenhe_list_style_img,
				R.id.Text_road_shenhe_list_style_audio_length,
				R.id.Text_road_shenhe_list_style_weizhi,
				R.id.Text_road_shenhe_list_style_fangxiang,
				R.id.text_road_shenhe_list_style_jingdu,
				R.id.text_road_shenhe_list_style_weidu };

		// pageHelper is the adapter that the append, refresh, review and failure tasks notify, so
		// those tasks need this run to have succeeded first.
		activity.pageHelper = new RoadAuditAdapter(activity,
				activity.items, R.layout.road_shenhe_list_style, from, to);
		// The review dialog stores the row id, position and pass flag of each audit action for the
		// later review request.
		activity.pageHelper.setListener(new RoadShenHeReviewDialog(activity));

		activity.listView = (ListView)activity.findViewById(R.id.list_road_shenhe);
		activity.listView.setAdapter(activity.pageHelper);

		activity.refreshView = (RefreshLoadView)activity.findViewById(R.id.refreshload_view_road_shenhe);
		// This list passes 2 here, where the RoadCheYouActivity list passes 4.
		activity.refreshView.setOnRefreshListener(new RoadShenHeRefreshTask(this),
				2);

		activity.refreshView.setListItemOnClickListener(new RoadShenHeItemClickListener(this));

		activity.refreshView.setOnLoadListener(new RoadShenHeLoadMoreTask(this));
	} else {
		// On failure no adapter or listeners are set up, and the retry button becomes the way to
		// load again.
		activity.statusText.setVisibility(View.VISIBLE);
		activity.retryButton.setVisibility(View.VISIBLE);
		activity.statusText.setText(BroadcastXmlHandler.result.getMessage());
	}
	}
}
