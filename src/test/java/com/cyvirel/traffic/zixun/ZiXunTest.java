/*
 * Robolectric tests of the consultation screens, run against the in-process TrafficServer: the tab
 * with eight class lists, the more list (first page, pull to refresh, footer load more, error and
 * retry) and the answer screen. Expected rows come from the server's own seed "question" records
 * through questions(), sorted newest first by INTTIME, so every check compares what the app shows
 * with what the server holds. The tap, pull and loadMore helpers send input and then call
 * host.settle(). Results that arrive later are checked by asserting that host.until returns true
 * for a condition. Outage tests point the static ServiceUrls.articleServiceUrl at port 1 on the
 * loopback address and restore it in finally, because the static value is shared with every later
 * test.
 */
package com.cyvirel.traffic.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.traffic.Host;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.ServiceUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import webserver.TrafficServer;

/** 咨询：八个栏目、问题与回复、更多列表的刷新、加载更多与出错重试 */
@RunWith(RobolectricTestRunner.class)
public class ZiXunTest {
	Host host = new Host();
	/**
	 * Static because the static helpers ask and questions read and append to its seed; it is
	 * reassigned before each test.
	 */
	static TrafficServer server;

	@Before
	public void service() throws Exception {
		server = Host.server();
	}

	@Test
	public void tabShowsEightChannelsWithTheirSixNewestQuestions() {
		ZiXunMainActivity tab = openTab();
		for (int i = 0; i < 8; i++) {
			ListView list = tab.getListView(i);
			// classIds[i] is the class of list i, so the expected rows are that class's seed
			// questions, newest first.
			List<Map<String, String>> seed = questions(tab.classIds[i]);
			// Exactly six rows, with row 0 holding the newest title and row 5 the sixth newest ID,
			// which pins both the order and the row count.
			assertEquals(6, list.getAdapter().getCount());
			assertEquals(seed.get(0).get("TITLE"), row(list, 0, R.id.Text_zixun_list_style_title));
			assertEquals(seed.get(5).get("ID"), row(list, 5, R.id.Text_zixun_list_style_id));
			assertTrue(list.getLayoutParams().height > 0); // 按内容定高
		}
	}

	@Test
	public void tappingAQuestionShowsItsAnswerAndBackClosesIt() {
		ZiXunMainActivity tab = openTab();
		// List 1 is checked against class "27", so tapping position 2 must open the third newest
		// question of that class.
		tap(tab.getListView(1), 2);
		Map<String, String> asked = questions("27").get(2);
		assertAnswer(asked, "交通秩序");
		tap(host.top().findViewById(R.id.btn_zixun_content_title_back));
		// Back finishes the answer screen and leaves the tab's host activity on top.
		assertTrue(host.top() instanceof MainActivity);

		ZiXunMoreActivity more = openMore("28", "交通设施");
		tap(more.listView, 4);
		assertAnswer(questions("28").get(4), "交通设施");
		tap(host.top().findViewById(R.id.btn_zixun_content_title_back));
		// Here back must return to the very same more activity (==), not to a new instance.
		assertTrue(host.top() == more);
	}

	@Test
	public void moreShowsTheChannelsFirstTwentyQuestionsAndBackClosesIt() {
		ZiXunMainActivity tab = openTab();
		tap(tab.findViewById(R.id.Text_zixun_main_jianyi_more));
		assertTrue(host.top() instanceof ZiXunMoreActivity);
		ZiXunMoreActivity more = (ZiXunMoreActivity) host.top();
		// items stays null until the first page arrives, so non-null marks the load as done.
		assertTrue(host.until(() -> more.items != null));
		assertEquals("意见建议", text(more, R.id.text_zixun_more_title));
		assertEquals(ids(questions("25").subList(0, 20)), ids(more));
		assertEquals(View.GONE, more.progressBar.getVisibility());
		tap(more.findViewById(R.id.btn_zixun_more_back));
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void pullingTheMoreListPutsNewerQuestionsOnTop() {
		ZiXunMoreActivity more = openMore("39", "交通法制咨询");
		List<String> before = ids(more);
		long newest = Long.parseLong(questions("39").get(0).get("INTTIME"));
		// For example, if the newest INTTIME is 1000, a gets 1060 and b gets 1120, so both are
		// newer than every shown row and b is the newest.
		String a = ask("39", newest + 60), b = ask("39", newest + 120);
		pull(more);
		assertTrue(host.until(() -> more.items.size() == before.size() + 2));
		// b comes before a because it is newer, and the old rows follow in their old order.
		List<String> expected = new ArrayList<String>(List.of(b, a));
		expected.addAll(before);
		assertEquals(expected, ids(more));
		// Once the refresh ends, the header's top margin goes back to minus its own height, which
		// hides it above the list.
		assertTrue(host.until(() -> headerMargin(more) == -more.refreshView.getChildAt(0).getHeight()));
	}

	@Test
	public void theFooterLoadsOlderQuestionsUntilNoneAreLeft() {
		ZiXunMoreActivity more = openMore("25", "意见建议");
		List<Map<String, String>> seed = questions("25");
		loadMore(more);
		// The first footer tap grows the list from 20 rows to 30, the next ten older questions.
		assertTrue(host.until(() -> more.items.size() == 30));
		assertEquals(ids(seed.subList(0, 30)), ids(more));
		// Each round must add at least one row, otherwise the assertion fails instead of looping
		// forever.
		while (more.items.size() < seed.size()) {
			int had = more.items.size();
			loadMore(more);
			assertTrue(host.until(() -> more.items.size() > had));
		}
		assertEquals(ids(seed), ids(more));
		// One more tap after everything is shown must toast, keep the count and put the footer
		// text back to its prompt.
		loadMore(more);
		assertTrue(host.until(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(seed.size(), more.items.size());
		assertEquals("点击加载更多", text(more, R.id.load_description));
	}

	@Test
	public void theMoreListShowsTheErrorAndRetryReloadsIt() {
		// Saved so that both the retry step and finally can restore the static URL.
		String up = ServiceUrls.articleServiceUrl;
		ServiceUrls.articleServiceUrl = "http://127.0.0.1:1/webserver/ArticleWebServer.asmx"; // 服务器不可达
		try {
			ZiXunMoreActivity more = launchMore("26", "驾驶人管理");
			assertTrue(host.until(() -> more.errorView.getVisibility() == View.VISIBLE));
			assertEquals("服务器未响应", more.errorView.getText().toString());
			assertEquals(View.VISIBLE, more.retryButton.getVisibility());
			// The first load failed, so items is still null.
			assertEquals(null, more.items);

			// Restored before tapping retry, so the reload reaches the server and must show every
			// seed question of class 26 and hide the error and the button.
			ServiceUrls.articleServiceUrl = up;
			tap(more.retryButton);
			assertTrue(host.until(() -> more.items != null));
			assertEquals(ids(questions("26")), ids(more));
			assertEquals(View.GONE, more.errorView.getVisibility());
			assertEquals(View.GONE, more.retryButton.getVisibility());
		} finally {
			ServiceUrls.articleServiceUrl = up;
		}
	}

	@Test
	public void refreshAndLoadMoreToastTheErrorWhenTheServerIsDown() {
		ZiXunMoreActivity more = openMore("30", "车辆管理");
		// Taken before the outage, so the final check proves that a failed refresh and a failed
		// load more leave the rows untouched.
		List<String> shown = ids(more);
		String up = ServiceUrls.articleServiceUrl;
		ServiceUrls.articleServiceUrl = "http://127.0.0.1:1/webserver/ArticleWebServer.asmx";
		try {
			pull(more);
			assertTrue(host.until(() -> "服务器未响应".equals(ShadowToast.getTextOfLatestToast())));
			assertTrue(host.until(() -> headerMargin(more) == -more.refreshView.getChildAt(0).getHeight()));
			// Clears the refresh's toast, so the next wait can only match a toast raised by load
			// more.
			ShadowToast.reset();
			loadMore(more);
			assertTrue(host.until(() -> "服务器未响应".equals(ShadowToast.getTextOfLatestToast())));
			assertEquals(shown, ids(more));
		} finally {
			ServiceUrls.articleServiceUrl = up;
		}
	}

	/** 回复带缩排换行、回答里有“&”：列表与问答照样完整 */
	@Test
	public void laidOutRepliesAndAnAnswerWithAnAmpersandShowWhole() {
		// One minute newer than the class's newest, so it becomes index 0 of questions("29") on
		// the next line.
		ask("29", Long.parseLong(questions("29").get(0).get("INTTIME")) + 60);
		Map<String, String> asked = questions("29").get(0);
		// questions returns the seed's own maps, so this put changes the answer the server sends
		// for this question.
		asked.put("CONTENT", "先拍照取证 & 撤离现场");
		server.indented = true;
		try {
			ZiXunMoreActivity more = openMore("29", "事故处理");
			assertEquals(ids(questions("29")), ids(more));
			tap(more.listView, 0);
			assertAnswer(asked, "事故处理");
		} finally {
			// The flag lives on the server, so it is cleared even when an assertion fails.
			server.indented = false;
		}
	}

	/** 主界面点“咨询”，等八个栏目都填好 */
	ZiXunMainActivity openTab() {
		MainActivity main = host.launch(MainActivity.class, null);
		main.findViewById(R.id.radio_button_drive_server).performClick();
		// The tab activity is reached through MainActivity's private localActivityManager field,
		// read by reflection, under the id "tab_drive_server".
		LocalActivityManager tabs = ReflectionHelpers.getField(main, "localActivityManager");
		ZiXunMainActivity tab = (ZiXunMainActivity) tabs.getActivity("tab_drive_server");
		// Ready only when all eight lists have an adapter; any one without an adapter keeps the
		// wait going.
		assertTrue(host.until(() -> {
			for (int i = 0; i < 8; i++) {
				if (tab.getListView(i).getAdapter() == null) {
					return false;
				}
			}
			return true;
		}));
		return tab;
	}

	ZiXunMoreActivity launchMore(String classId, String title) {
		// channelId "13" matches the CHANNEL that ask() writes.
		Intent intent = new Intent().putExtra("channelId", "13").putExtra("classId", classId)
				.putExtra("title", title).putExtra("num", 3);
		return host.launch(ZiXunMoreActivity.class, intent);
	}

	ZiXunMoreActivity openMore(String classId, String title) {
		ZiXunMoreActivity more = launchMore(classId, title);
		assertTrue(host.until(() -> more.items != null));
		return more;
	}

	void assertAnswer(Map<String, String> asked, String title) {
		assertTrue(host.top() instanceof ZiXunContentActivity);
		ZiXunContentActivity content = (ZiXunContentActivity) host.top();
		// contentView stays empty until the answer arrives.
		assertTrue(host.until(() -> content.contentView.getText().length() > 0));
		assertEquals(title, text(content, R.id.text_zixun_content_title));
		// SUMMARY is shown as the question and CONTENT as the answer.
		assertEquals(asked.get("SUMMARY"), content.summaryView.getText().toString());
		assertEquals(asked.get("CONTENT"), content.contentView.getText().toString());
		assertEquals(View.VISIBLE, content.findViewById(R.id.text_zixun_content_huifu).getVisibility());
	}

	/** 一个新问题（本栏目，给定时间），返回其ID */
	static String ask(String classId, long intTime) {
		Map<String, String> q = new HashMap<String, String>();
		// nanoTime gives each new question an ID of its own.
		q.put("ID", "zx" + System.nanoTime());
		q.put("CHANNEL", "13");
		q.put("CLASS", classId);
		q.put("TITLE", "新问题" + intTime);
		q.put("ADDDATE", "2013-07-01 08:00");
		q.put("INTTIME", "" + intTime);
		q.put("SUMMARY", "问" + intTime);
		q.put("CONTENT", "答" + intTime);
		// Appended straight to the live seed list, so the next request and questions() both see
		// it.
		server.seed.get("question").add(q);
		return q.get("ID");
	}

	/** 该栏目在服务端的问题，最新的在前 */
	static List<Map<String, String>> questions(String classId) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> q : server.seed.get("question")) {
			if (classId.equals(q.get("CLASS"))) {
				out.add(q);
			}
		}
		// Descending INTTIME; List.sort is stable, so records with equal times keep their seed
		// order.
		out.sort((x, y) -> Long.compare(Long.parseLong(y.get("INTTIME")), Long.parseLong(x.get("INTTIME"))));
		return out;
	}

	static List<String> ids(List<Map<String, String>> questions) {
		List<String> out = new ArrayList<String>();
		for (Map<String, String> q : questions) {
			out.add(q.get("ID"));
		}
		return out;
	}

	/** 更多列表的适配器给出的各行ID（列表要显示的数据） */
	static List<String> ids(ZiXunMoreActivity more) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < more.adapter.getCount(); i++) {
			// Adapter rows are maps keyed by lowercase "id", unlike the seed's "ID".
			out.add((String) ((Map) more.adapter.getItem(i)).get("id"));
		}
		return out;
	}

	static String row(ListView list, int position, int id) {
		// getView with a null convertView builds a fresh row, so the check does not depend on
		// which rows the ListView has laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int headerMargin(ZiXunMoreActivity more) {
		// The first child of refreshView is the pull header; a negative top margin hides part or
		// all of it.
		return ((ViewGroup.MarginLayoutParams) more.refreshView.getChildAt(0).getLayoutParams()).topMargin;
	}

	void tap(View button) {
		button.performClick();
		host.settle();
	}

	/** 点列表的一行（位置含尾部的“加载更多”） */
	void tap(ListView list, int position) {
		// The position counts the footer row too, so the last position is "load more".
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		host.settle();
	}

	void loadMore(ZiXunMoreActivity more) {
		// The footer is the adapter's last position.
		tap(more.listView, more.listView.getAdapter().getCount() - 1);
	}

	/** 手指在列表顶部向下拉 400 像素后松开 */
	void pull(ZiXunMoreActivity more) {
		long t = SystemClock.uptimeMillis();
		more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// The finger goes down at y=10 and moves in 20-pixel steps, 20 ms apart, to y=410, a drag
		// of 400 pixels before the lift.
		for (int y = 20; y <= 400; y += 20) {
			more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
		}
		more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 410, 0));
		host.settle();
	}
}
