/*
 * Inserts the items of NewsListHandler.listType0 at the front of NewsListAdapter's rows, keeping
 * their order, then refreshes the list; prependItems posts it through MainActivity.uiHandler.
 */
package com.cyvirel.traffic.tool;

import java.util.HashMap;
import java.util.Map;

import com.cyvirel.traffic.model.ServerSettings;

class PrependItemsRunnable implements Runnable {

                PrependItemsRunnable(NewsListAdapter owner) {
                        this.owner = owner;
                        // The count is taken when the runnable is created, not when it runs.
                        count = NewsListHandler.listType0.size();
                }

                @Override
                public void run() {
                        for (int i = 0; i < count; i++) {
                                // Walks from the last item and inserts each at index 0. For [A, B,
                                // C], C goes in first, then B, then A, which leaves A, B, C ahead
                                // of the older rows.
                                ServerSettings messageItem = (ServerSettings) NewsListHandler.listType0.get(count-1-i);
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("id", messageItem.getHost());
                                data.put("title", messageItem.getPort());
                                data.put("date", messageItem.getUser());
                                data.put("intTime", messageItem.getPassword());
                                data.put("img", messageItem.getSchema());
                                data.put("summary", messageItem.getTimeout());
                                owner.dataList.add(0,data);
                        }
                        owner.notifyDataSetChanged();

                }

                final NewsListAdapter owner;
                int count;
        }
