/*
 * Turns a finished broadcast parse into the JiaoJing list screen. It always hides the progress bar
 * first. On success it appends every record to itemList, creates the RoadListAdapter, and wires
 * the refresh, item-click and load-more listeners. Each listener holds this runnable as its owner
 * to reach the activity. On failure it shows the message and retry button instead, and leaves the
 * list and listeners unset.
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

class RoadJiaoJingPopulateRunnable implements Runnable {
    final RoadJiaoJingActivity activity;
    RoadJiaoJingPopulateRunnable(RoadJiaoJingActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        if (BroadcastXmlHandler.result.getSuccess().equals("true")) {
            // Records are appended rather than swapped in, so any rows already in itemList stay
            // ahead of them.
            for (int i = 0; i < BroadcastXmlHandler.dataList.size(); i++) {
                CarRecord record = (CarRecord) BroadcastXmlHandler.dataList.get(i);
                HashMap item = new HashMap<>();
                item.put("id", record.getVin());
                item.put("usercode", record.getEngine());
                item.put("type", activity.getIconResource(record.getModel()));
                item.put("time", record.getBrand());
                item.put("intTime", record.getColor());
                item.put("info", record.getOwner());
                item.put("audio", record.getRegisterDate());
                item.put("img", record.getAddress());
                item.put("text_img", record.getAddress());
                item.put("audio_length", record.getPhone());
                item.put("weizhi", record.getType());
                item.put("fangxiang", record.getLicense());
                item.put("jingdu", record.getRemark());
                item.put("weidu", record.getStatus());
                activity.itemList.add(item);
            }
            // keys and the view-id array are matched by position: key n fills view n. Both arrays
            // must keep the same 14-entry order, and img and text_img both carry the address
            // value.
            String[] keys = new String[]{"id", "usercode", "type", "time", "intTime", "info", "audio", "img", "text_img", "audio_length", "weizhi", "fangxiang", "jingdu", "weidu"};
            activity.listAdapter = new RoadListAdapter(activity, activity.itemList, R.layout.road_list_style, keys, new int[]{R.id.Text_road_list_style_id, R.id.Text_road_list_style_usercode, R.id.img_road_list_style_type, R.id.Text_road_list_style_time, R.id.Text_road_list_style_intTime, R.id.Text_road_list_style_info, R.id.text_road_list_style_audio, R.id.img_road_list_style_img, R.id.text_road_list_style_img, R.id.Text_road_list_style_audio_length, R.id.Text_road_list_style_weizhi, R.id.Text_road_list_style_fangxiang, R.id.text_road_list_style_jingdu, R.id.text_road_list_style_weidu});
            // The list and refresh views are looked up only on this branch, so the paging
            // listeners exist only after a successful load.
            activity.listView = (ListView) activity.findViewById(R.id.list_road_jiaojing);
            activity.listView.setAdapter(activity.listAdapter);
            activity.refreshView = (RefreshLoadView) activity.findViewById(R.id.refreshload_view_road_jiaojing);
            // The listeners get this runnable rather than the activity, and they use
            // owner.activity to reach itemList, listAdapter and refreshView.
            activity.refreshView.setOnRefreshListener(new RoadJiaoJingRefreshListener(this), 3);
            activity.refreshView.setListItemOnClickListener(new RoadJiaoJingItemClickListener(this));
            activity.refreshView.setOnLoadListener(new RoadJiaoJingLoadMoreListener(this));
            return;
        }

        // Error path: shows the message and retry button; no list or listeners are set up.
        activity.textView.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
        // The text comes from the same result whose success check failed above.
        activity.textView.setText(BroadcastXmlHandler.result.getMessage());
    }
}
