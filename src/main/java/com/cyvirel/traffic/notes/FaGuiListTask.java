/*
 * Builds the list screen from the parsed first page. It hides the progress layout and turns each
 * parsed entry into a map of four strings, binding the maps through a NewsListAdapter. It also
 * wires the refresh, item-click and load-more callbacks, each given this task so it can reach the
 * activity. On a failed status it shows the server message and the retry button instead.
 */
package com.cyvirel.traffic.notes;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ServerSettings;
import com.cyvirel.traffic.tool.NewsListAdapter;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.RefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

class FaGuiListTask implements Runnable {
    final NotesFaGuiActivity activity;

    FaGuiListTask(NotesFaGuiActivity notesFaGuiActivity) {
        this.activity = notesFaGuiActivity;
    }

    @Override
    public void run() {
        this.activity.progressLayout.setVisibility(View.GONE);
        // This reads the static results of the latest NewsListHandler parse, so it must run after
        // that parse.
        if (NewsListHandler.resultType0.getStatus().equals("true")) {
            // A new list replaces any earlier one; the refresh and load-more listeners take
            // intTime from its first and last entries.
            this.activity.items = new ArrayList();
            for (int i = 0; i < NewsListHandler.listType0.size(); i++) {
                ServerSettings server = (ServerSettings) NewsListHandler.listType0.get(i);
                HashMap<String, String> hashMap = new HashMap();
                // The getters map to keys as follows: getHost fills id, getPort title, getUser
                // date and getPassword intTime; no img or summary keys are stored.
                hashMap.put("id", server.getHost());
                hashMap.put("title", server.getPort());
                hashMap.put("date", server.getUser());
                hashMap.put("intTime", server.getPassword());
                this.activity.items.add(hashMap);
            }
            // The key array and the view-id array are paired by position, so their four entries
            // must stay aligned.
            this.activity.adapter = new NewsListAdapter(this.activity, this.activity.items, R.layout.notes_list_style, new String[]{"id", "title", "date", "intTime"}, new int[]{R.id.Text_notes_list_style_id, R.id.Text_notes_list_style_title, R.id.Text_notes_list_style_date, R.id.Text_notes_list_style_intTime});
            this.activity.listView = (ListView) this.activity.findViewById(R.id.list_notes_fagui);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.refreshView = (RefreshLoadView) this.activity.findViewById(R.id.refreshload_view_notes_fagui);
            this.activity.refreshView.setRefreshCallback(new NotesFaGuiRefreshListener(this), 3);
            this.activity.refreshView.setListItemOnClickListener(new FaGuiItemClickListener(this));
            this.activity.refreshView.setOnLoadListener(new NotesFaGuiLoadMoreListener(this));
            return;
        }
        // On failure the server message is shown together with the retry button.
        this.activity.titleView.setVisibility(View.VISIBLE);
        this.activity.backButton.setVisibility(View.VISIBLE);
        this.activity.titleView.setText(NewsListHandler.resultType0.getMessage());
    }
}
