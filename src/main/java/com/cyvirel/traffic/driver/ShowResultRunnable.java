/*
 * Displays the driver query result on the main thread. It parses activity.result with
 * ResponseParser and a new ViolationDetailHandler, then reads that class's static result,
 * driverInfo and items. On success it fills the label and value TextViews and a list of violation
 * rows; otherwise it shows the service message in the first label. It must run after QueryRunnable
 * has set result.
 */
package com.cyvirel.traffic.driver;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ViolationRecord;
import com.cyvirel.traffic.tool.ResponseParser;
import com.cyvirel.traffic.tool.ViolationDetailHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShowResultRunnable implements Runnable
{
  final PecDrivNoDabhResultActivity activity;

  ShowResultRunnable(final PecDrivNoDabhResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The layouts are swapped before the outcome is checked, so the progress view is hidden on
    // failure as well as on success.
    this.activity.layout_info.setVisibility(View.VISIBLE);
    this.activity.layout_Progress.setVisibility(View.GONE);
    ResponseParser.parse(this.activity.result, new ViolationDetailHandler());
    // Only the exact lowercase string false selects the error branch; any other value, such as
    // False or true, shows the results.
    if (!ViolationDetailHandler.result.getSuccess().equals("false")) {
      this.activity.peccancy_drivno_dabh_result_jszh.setText("驾驶证号：");
      this.activity.peccancy_drivno_dabh_result_dabh.setText("档案编号：");
      this.activity.peccancy_drivno_dabh_result_xingm.setText("姓名：");
      this.activity.peccancy_drivno_dabh_result_zjcx.setText("准驾车型：");
      this.activity.peccancy_drivno_dabh_result_jszzt.setText("驾驶证状态：");
      this.activity.peccancy_drivno_dabh_result_cclzrq.setText("初次领证日期：");
      this.activity.peccancy_drivno_dabh_result_jszyxq.setText("驾驶证有效期：");
      this.activity.peccancy_drivno_dabh_result_wfljjf.setText("违法累计积分：");
      this.activity.peccancy_drivno_dabh_result_qfrq.setText("清分日期：");
      // The driving number shown is the one the user typed, while the archive number and the other
      // values come from the parsed driver info.
      this.activity.peccancy_drivno_dabh_result_myjszh.setText(this.activity.drivingNo);
      this.activity.peccancy_drivno_dabh_result_mydabh.setText(ViolationDetailHandler.driverInfo.getArchiveNo());
      this.activity.peccancy_drivno_dabh_result_myxingm.setText(ViolationDetailHandler.driverInfo.getName());
      this.activity.peccancy_drivno_dabh_result_myzjcx.setText(ViolationDetailHandler.driverInfo.getVehicleClass());
      this.activity.peccancy_drivno_dabh_result_myjszzt.setText(ViolationDetailHandler.driverInfo.getLicenseStatus());
      this.activity.peccancy_drivno_dabh_result_mycclzrq.setText(ViolationDetailHandler.driverInfo.getFirstIssueDate());
      this.activity.peccancy_drivno_dabh_result_myjszyxq.setText(ViolationDetailHandler.driverInfo.getValidUntil());
      this.activity.peccancy_drivno_dabh_result_mywfljjf.setText(ViolationDetailHandler.driverInfo.getPenaltyPoints());
      this.activity.peccancy_drivno_dabh_result_myqfrq.setText(ViolationDetailHandler.driverInfo.getClearDate());

      // Each ViolationRecord becomes one map whose keys are matched by position to ids. For
      // example, an item with reason R and fine F gives mywfdz to R and mywfsj to F, and
      // SimpleAdapter puts R into the view at ids[0]. So keyStr and ids must stay aligned.
      final List<Map<String, ?>> data = new ArrayList<Map<String, ?>>();
      // When items is empty, the list simply shows no rows.
      for (int i = 0; i < ViolationDetailHandler.items.size(); i++) {
        final ViolationRecord item = (ViolationRecord) ViolationDetailHandler.items.get(i);
        final Map<String, Object> data_map = new HashMap<String, Object>();
        data_map.put("mywfdz", item.getReason());
        data_map.put("mywfsj", item.getFine());
        data_map.put("mywfxw", item.getPoints());
        data_map.put("myjkbj", item.getStatus());
        data.add(data_map);
      }
      final String[] keyStr = { "mywfdz", "mywfsj", "mywfxw", "myjkbj" };

      final int[] ids = { R.id.Text_peccancy_drivno_dabh_result_style_mywfdz, R.id.Text_peccancy_drivno_dabh_result_style_mywfsj, R.id.Text_peccancy_drivno_dabh_result_style_mywfxw, R.id.Text_peccancy_drivno_dabh_result_style_myjkbj };

      // SimpleAdapter sets each row's text from the map value's toString and shows a null value as
      // empty text.
      final SimpleAdapter childAdapter = new SimpleAdapter(this.activity, data, R.layout.peccancy_drivno_dabh_result_style, keyStr, ids);
      // The ListView is looked up only in this branch, the only place that uses it.
      final ListView listview = (ListView)this.activity.findViewById(R.id.peccancy_drivno_dabh_result_list);
      listview.setAdapter(childAdapter);
    } else {
      // On failure the service message replaces the first label's text, and the other views keep
      // what the layout gave them.
      this.activity.peccancy_drivno_dabh_result_jszh.setText(ViolationDetailHandler.result.getMessage());
    }
  }
}
