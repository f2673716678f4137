/*
 * Copies every ServerSettings in NewsListHandler.listType0 onto the end of NewsListAdapter's row
 * list as key maps, then refreshes the list; appendItems posts it through MainActivity.uiHandler.
 */
package com.cyvirel.traffic.tool;

import java.util.HashMap;
import java.util.Map;

import com.cyvirel.traffic.model.ServerSettings;

class AppendItemsRunnable implements Runnable {

                AppendItemsRunnable(NewsListAdapter owner) {
                        this.owner = owner;
                }

                @Override
                public void run() {
                        // The size is read when the runnable runs, not when it was posted, so
                        // items added to listType0 in between are copied too.
                        for (int i = 0; i < NewsListHandler.listType0.size(); i++) {
                                ServerSettings messageItem = (ServerSettings) NewsListHandler.listType0.get(i);
                                Map<String, Object> data = new HashMap<String, Object>();
                                // Each getter fills one key: id from getHost, title from getPort,
                                // date from getUser, intTime from getPassword, img from getSchema
                                // and summary from getTimeout.
                                data.put("id", messageItem.getHost());
                                data.put("title", messageItem.getPort());
                                data.put("date", messageItem.getUser());
                                data.put("intTime", messageItem.getPassword());
                                data.put("img", messageItem.getSchema());
                                data.put("summary", messageItem.getTimeout());
                                owner.dataList.add(data);
                        }
                        // The list must hear of the new rows at once: a tap before its next
                        // measure (e.g. with the footer scrolled away) would otherwise throw.
                        owner.notifyDataSetChanged();

                }

                final NewsListAdapter owner;
        }
