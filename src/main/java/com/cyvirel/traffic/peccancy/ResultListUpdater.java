/*
 * UI-thread task that shows the outcome of a violation query. It hides the progress view and shows
 * the count text. Unless the status is "false", it writes the item count in red and binds each
 * ViolationRecord to the result list through a SimpleAdapter. With status "false" only the server
 * message is shown.
 */
package com.cyvirel.traffic.peccancy;

import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ViolationRecord;
import com.cyvirel.traffic.tool.ViolationListHandler;

import java.util.HashMap;

class ResultListUpdater implements Runnable {
	final PeccancyResultActivity activity;

	ResultListUpdater(PeccancyResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.violationCountText.setVisibility(View.VISIBLE);

		if (!ViolationListHandler.result.getStatus().equals("false")) {

			String message = "\u5171 ";
			// Html.fromHtml renders the font tag, so e.g. 3 items give the leading text, a red "3"
			// and the trailing text.
			String count = "<font color='red'>" + ViolationListHandler.items.size() + "</font>";
			String message1 = " \u6761\u8fdd\u7ae0\u4fe1\u606f";
			String content = message + count + message1;

			activity.violationCountText.setText(Html.fromHtml(content));

			java.util.ArrayList<HashMap<String, String>> list = new java.util.ArrayList<HashMap<String, String>>();

			HashMap<String, String> map = null;
			for (int i = 0; i < ViolationListHandler.items.size(); i++) {
				ViolationRecord record = (ViolationRecord) ViolationListHandler.items.get(i);
				map = new HashMap<String, String>();
				// Keys are used as they stand: getReason fills mywfdz, getFine mywfsj and
				// getPoints mywfxw, matched by index to the three text view ids.
				map.put("mywfdz", record.getReason());
				map.put("mywfsj", record.getFine());
				map.put("mywfxw", record.getPoints());
				list.add(map);
			}
			String values[] = new String[] { "mywfdz", "mywfsj", "mywfxw" };
			SimpleAdapter adapter = new SimpleAdapter(activity, list, R.layout.peccancy_result_style, values, new int[] {
					R.id.Text_peccancy_result_style_mywfdz, R.id.Text_peccancy_result_style_mywfsj,
					R.id.Text_peccancy_result_style_mywfxw });
			// The list is looked up on each run and given a new adapter, so earlier rows are
			// replaced rather than added to.
			ListView carlist = (ListView) activity.findViewById(R.id.peccancy_result_list);
			carlist.setAdapter(adapter);
		} else {
			activity.violationCountText.setText(ViolationListHandler.result.getMessage());
		}
	}
}
