/*
 * Runs the notes tab of the main screen: a pager of five article pages, each an embedded activity
 * under NotesMainActivity's activityManager with ids "A" to "E", and each with views named by its
 * PAGES entry. Articles added to the server's "article" seed are recorded in added and removed
 * after each test. drop and restore take a method out of the server's private method table to
 * force failures. The touch helpers build MotionEvent sequences and then idle the host, so list
 * loads, image downloads and replies finish before assertions. The last test checks
 * NewsListHandler's static result slots directly.
 */
package com.cyvirel.traffic.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvirel.traffic.Host;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.PathConfig;
import com.cyvirel.traffic.model.ServerSettings;
import com.cyvirel.traffic.tool.NewsListHandler;
import com.cyvirel.traffic.tool.ResponseParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The notes tab's jobs driven through its screens against the stand-in service, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	/**
	 * Id suffixes for each page in pager order, e.g. "kuaixun" gives rab_kuaixun and
	 * list_notes_kuaixun for page 1.
	 */
	static final String[] PAGES = { "dongtai", "kuaixun", "gonggao", "anquan", "jingzhong" };
	/**
	 * The title expected at row 0 of each page on first load.
	 */
	static final String[] FIRST = { "市交警支队开展夏季道路交通安全整治", "张周路东段施工半幅通行", "关于机动车检验标志电子化的公告", "高速公路行车安全常识", "一起酒后驾驶事故的教训" };
	/**
	 * The number of rows each page shows after its first load.
	 */
	static final int[] FIRST_PAGE_ROWS = { 10, 4, 3, 3, 3 };
	static final String NO_MORE = "已无更多数据", NO_ANSWER = "服务器未响应";

	Host host = new Host();
	NotesMainActivity notes;
	/**
	 * Articles this test seeded, so removeAddedArticles removes exactly them.
	 */
	final List<Map<String, String>> added = new ArrayList<Map<String, String>>();

	@Before
	public void service() throws Exception {
		Host.server();
	}

	@After
	public void removeAddedArticles() throws Exception {
		// Removes by map equality; an entry changed after add is still the same instance in both
		// lists, so it still matches.
		Host.server().seed.get("article").removeAll(added);
	}

	@Test
	public void pagerFollowsSwipesAndTabsAndBouncesBackFromTheBlankSixthPage() {
		open();
		assertEquals(6, notes.pagerAdapter.getCount());
		assertEquals(5, notes.tabGroup.getChildCount());
		// One swipe from the first page lands on page 1.
		swipe(notes.viewPager);
		assertTab(1);
		notes.findViewById(R.id.rab_jingzhong).performClick();
		host.settle();
		assertTab(4);
		// A swipe from the last tab moves toward the sixth page and must end back on page 4.
		swipe(notes.viewPager);
		assertTab(4);
		assertEquals(FIRST[4], titles(list(4)).get(0));
	}

	@Test
	public void eachPageLoadsItsFirstArticlesWhenFirstShown() {
		open();
		for (int page = 0; page < 5; page++) {
			List<String> titles = titles(show(page));
			assertEquals(FIRST[page], titles.get(0));
			assertEquals(FIRST_PAGE_ROWS[page], titles.size());
			// The page's progress bar is gone once the rows have arrived.
			assertEquals(View.GONE, view(page, "lin_notes_%s_progressBar").getVisibility());
			String screen = host.screen();
			assertTrue(screen.contains(FIRST[page]));
			// && binds tighter than ||, so only page 0 checks its date and summary text.
			assertTrue(page > 0 || screen.contains("2013-05-20") && screen.contains("即日起至8月底，全市集中整治酒后驾驶、超速、超载等交通违法行为。"));
		}
	}

	@Test
	public void aFailedFirstLoadShowsTheMessageAndRetryReloads() throws Exception {
		// Without SearchArticle every first load fails; the finally block puts it back even if an
		// assertion throws.
		Object search = drop("SearchArticle");
		try {
			open();
			for (int page = 0; page < 5; page++) {
				// Tabs are clicked directly, because show() would wait for an adapter that never
				// comes.
				notes.findViewById(id("rab_" + PAGES[page])).performClick();
				host.settle();
				assertEquals(NO_ANSWER, ((TextView) view(page, "text_notes_%s")).getText().toString());
				assertEquals(View.VISIBLE, view(page, "btn_notes_%s").getVisibility());
			}
		} finally {
			restore("SearchArticle", search);
		}
		for (int page = 0; page < 5; page++) {
			notes.findViewById(id("rab_" + PAGES[page])).performClick();
			host.tap(Host.word(view(page, "btn_notes_%s"))); // 按钮上的文字不挡点击
			assertEquals(FIRST[page], titles(show(page)).get(0));
			// Once loaded, what Host.word gives for the retry button has no height.
			assertEquals(0, Host.word(view(page, "btn_notes_%s")).getHeight());
			assertEquals(View.GONE, view(page, "text_notes_%s").getVisibility());
			assertEquals(View.GONE, view(page, "btn_notes_%s").getVisibility());
		}
	}

	@Test
	public void pullingDownPutsNewerArticlesOnTopAndTheLabelTellsOfIt() throws Exception {
		open();
		ListView list = show(0);
		// The refresh label sits in the list's parent, next to the pull header.
		TextView label = (TextView) ((View) list.getParent()).findViewById(R.id.refresh_updated_at);
		// INTTIME 1369999999, with channel 25 and class 1 as used for page 0's articles here.
		add("1901", "25", "1", 1369999999L);
		pull(list);
		// 11 rows are the 10 first-page rows plus the new article, and the header must be
		// collapsed again.
		assertTrue(host.until(() -> titles(list).size() == 11 && headerHidden(list)));
		assertEquals("新文章1901", titles(list).get(0));
		assertEquals(FIRST[0], titles(list).get(1));
		pull(list); // 没有更新的文章：不重复添加，标签说明刚刷新过
		host.settle();
		assertTrue(host.until(() -> headerHidden(list)));
		assertEquals(11, titles(list).size());
		assertEquals("刚刚更新", label.getText().toString());
	}

	@Test
	public void afterARefreshEachRowShowsItsOwnPictureOrNone() throws Exception {
		// An image is cached at basePath plus the hash code of its URL; deleting the file forces a
		// new download.
		new File(PathConfig.basePath + fileUrl("notes_kuaixun.png").hashCode()).delete();
		open();
		ListView list = show(0);
		assertTrue(host.until(() -> image(list, 0) != null && image(list, 1) != null));
		add("1903", "25", "1", 1369999999L);
		added.get(0).put("IMG", "notes_kuaixun.png"); // 新图片，落在已下载过的第一行
		add("1904", "25", "1", 1369999998L); // 没有图片
		pull(list);
		// 12 = 10 + 2: the new article with a picture at row 0, the one without at row 1, and the
		// former row 0 at row 2.
		assertTrue(host.until(() -> titles(list).size() == 12 && headerHidden(list) && image(list, 0) != null));
		assertNull(image(list, 1));
		assertNotNull(image(list, 2));
		// Row 2 keeps its own picture instead of showing the one loaded for the new row 0.
		assertNotSame(image(list, 2), image(list, 0));
	}

	@Test
	public void theFooterAppendsOlderArticlesUntilThereAreNoMore() {
		open();
		ListView list = show(0);
		tap(footer(list));
		// The footer adds the two older articles, making 12.
		assertTrue(host.until(() -> titles(list).size() == 12));
		assertEquals("清明节期间祭扫路段交通疏导", titles(list).get(10));
		assertEquals("交警支队公布一季度交通事故情况", titles(list).get(11));
		tap(footer(list));
		assertTrue(host.until(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(12, titles(list).size());
		// When nothing is left, the footer's label is back to its idle text.
		assertEquals("点击加载更多", ((TextView) footer(list).findViewById(R.id.load_description)).getText().toString());
	}

	@Test
	public void rowImagesAreDownloadedToTheBaseFolderAndKeptInMemory() throws Exception {
		File file = new File(PathConfig.basePath + fileUrl("notes_dongtai.png").hashCode());
		file.delete();
		open();
		ListView list = show(0);
		assertTrue(host.until(() -> image(list, 0) != null));
		// The cached file has the same length as the served file under stubs/webserver/files.
		assertEquals(new File("stubs/webserver/files/notes_dongtai.png").length(), file.length());
		file.delete();
		((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		host.idleFor(100);
		assertNotNull(image(list, 0));
		assertFalse(file.exists()); // 内存中已有，不再下载
	}

	@Test
	public void tappingARowOpensTheArticleWithItsImagesAndBackClosesIt() throws Exception {
		new File(PathConfig.basePath + fileUrl("welcome_android.png").hashCode()).delete();
		open();
		tap(show(0).getChildAt(1));
		assertTrue(host.until(() -> host.top() instanceof NotesContentActivity));
		NotesContentActivity article = (NotesContentActivity) host.top();
		// The body picture is scaled to the screen width minus 10, e.g. 480 gives 470.
		assertTrue(host.until(() -> bodyImageWidth(article) == article.screenWidth - 10));
		String screen = host.screen();
		for (String text : new String[] { "交管动态", "高考期间考点周边实行交通管制", "2013-05-18", "考试时段内部分路段临时禁止社会车辆通行，请提前规划出行路线。" }) {
			assertTrue(text, screen.contains(text));
		}
		article.findViewById(R.id.btn_notes_content_title_back).performClick();
		assertTrue(article.isFinishing());
	}

	/** A picture that cannot be fetched leaves the next to show; an article gone since shows the message of a laid-out reply. */
	@Test
	public void anArticleShowsThePicturesItCanFetchAndAGoneOneTheMessage() throws Exception {
		new File(PathConfig.basePath + fileUrl("wait_page_one.png").hashCode()).delete();
		add("2990", "25", "1", 1399999999L);
		// The first image points at port 1 on the loopback address, which cannot be fetched; the
		// second uses the ^img: form.
		added.get(0).put("CONTENT", "<img src=\"http://127.0.0.1:1/files/gone.png\"/>^img:wait_page_one.png"); // 图片服务器不可达
		open();
		View row = show(0).getChildAt(0);
		tap(row);
		assertTrue(host.until(() -> host.top() instanceof NotesContentActivity));
		NotesContentActivity article = (NotesContentActivity) host.top();
		assertTrue(host.until(() -> {
			ImageSpan[] images = ((Spanned) article.contentView.getText()).getSpans(0, article.contentView.getText().length(), ImageSpan.class);
			// Both spans are present and the second is scaled to the screen width minus 10, while
			// the first stays unloaded.
			return images.length == 2 && images[1].getDrawable().getBounds().width() == article.screenWidth - 10;
		}));
		article.findViewById(R.id.btn_notes_content_title_back).performClick();
		host.settle();
		// The article is removed from the server, but the list still shows its row, so tapping it
		// again asks for an article that is gone.
		removeAddedArticles();
		Host.server().indented = true;
		try {
			tap(row);
			assertTrue(host.until(() -> host.top() instanceof NotesContentActivity && host.top() != article));
			assertTrue(host.until(() -> "文章不存在".equals(((NotesContentActivity) host.top()).titleView.getText().toString())));
		} finally {
			Host.server().indented = false;
		}
	}

	@Test
	public void theFaGuiJiaoYuAndJianYiPagesWorkWhenStarted() throws Exception {
		Class<?>[] pages = { NotesFaGuiActivity.class, NotesJiaoYuActivity.class, NotesJianYiActivity.class };
		// Per page: id suffix, expected first title, and the channel and class given to the
		// article added for it.
		String[][] page = { { "fagui", "道路交通安全法", "6", "12" }, { "jiaoyu", "驾驶人安全文明驾驶培训班开班", "16", "57" },
				{ "jianyi", "关于增设行人过街信号灯的建议", "13", "25" } };
		for (int i = 0; i < 3; i++) {
			// add titles articles "新文章" + id, e.g. i = 0 gives id "190" and title "新文章190".
			String newest = "新文章19" + i;
			Activity activity = host.launch(pages[i].asSubclass(Activity.class), null);
			ListView list = (ListView) activity.findViewById(id("list_notes_" + page[i][0]));
			assertTrue(host.until(() -> list.getAdapter() != null));
			assertEquals(page[i][1], titles(list).get(0));
			add("19" + i, page[i][2], page[i][3], 1369999999L);
			pull(list);
			assertTrue(host.until(() -> titles(list).get(0).equals(newest)));
			ShadowToast.reset();
			tap(footer(list));
			assertTrue(host.until(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast())));
			// Goes back to the top after the footer tap, so row 0 is laid out and can be tapped.
			list.setSelection(0);
			host.idleFor(100);
			tap(list.getChildAt(0));
			// The article's body is add's CONTENT, "正文" + id.
			assertTrue(host.until(() -> host.top() instanceof NotesContentActivity && host.screen().contains(newest.replace("新文章", "正文"))));
		}
	}

	@Test
	public void pagingFollowsTheRowsIntTimeBothWays() throws Exception {
		for (int i = 0; i < 20; i++) {
			// INTTIME runs from 1360000000 down to 1359999981, older than page 1's seeded rows,
			// e.g. i = 19 gives 1359999981.
			add(String.valueOf(2900 + i), "7", "2", 1360000000L - i);
		}
		open();
		ListView list = show(1);
		// The first load is 10 rows: the 4 seeded articles plus the 6 newest added ones.
		assertEquals(10, titles(list).size());
		tap(footer(list));
		assertTrue(host.until(() -> titles(list).size() == 20)); // 一页（10条）早于最后一行
		tap(footer(list));
		// The second footer tap brings the last 4 added articles, 24 in all, with the oldest,
		// 2919, at the end.
		assertTrue(host.until(() -> titles(list).size() == 24));
		assertEquals("新文章2919", titles(list).get(23));
		add("2990", "7", "2", 1370000001L);
		add("2991", "7", "2", 1370000002L);
		pull(list);
		assertTrue(host.until(() -> titles(list).size() == 26));
		assertEquals("新文章2991", titles(list).get(0));
		assertEquals("新文章2990", titles(list).get(1));
		assertEquals(FIRST[1], titles(list).get(2));
		// 26 distinct titles means no row was added twice from either side.
		assertEquals(26, new HashSet<String>(titles(list)).size());
	}

	@Test
	public void aFailedRefreshOrLoadMoreToastsTheMessageAndKeepsTheRows() throws Exception {
		open();
		ListView list = show(0);
		// Without SearchArticleTime, both the refresh and the footer load fail while the
		// first-load method still answers.
		Object search = drop("SearchArticleTime");
		try {
			pull(list);
			assertTrue(host.until(() -> NO_ANSWER.equals(ShadowToast.getTextOfLatestToast()) && headerHidden(list)));
			ShadowToast.reset();
			tap(footer(list));
			assertTrue(host.until(() -> NO_ANSWER.equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			restore("SearchArticleTime", search);
		}
		// The 10 rows loaded before the failures are still there.
		assertEquals(10, titles(list).size());
	}

	@Test
	public void rowsArrivingWhileTheUserScrollsAreTakenInByTheList() throws Exception {
		open();
		ListView list = show(0);
		// Page 0's own activity, whose items list shows when the reply has been taken in, before
		// the list catches up.
		NotesDongTaiActivity page = (NotesDongTaiActivity) notes.activityManager.getActivity("A");
		synchronized (Host.server()) { // 服务暂不答复：点了加载更多后滚回顶部（页脚离开列表）
			tap(footer(list));
			list.setSelection(0);
			host.idleFor(100);
		}
		// The reply arrives once the monitor is released; items has the 2 older rows added.
		assertTrue(host.until(() -> page.items.size() == 12));
		host.idleFor(100);
		assertEquals(12, titles(list).size());
		add("1902", "25", "1", 1369999999L);
		synchronized (Host.server()) { // 刷新等待答复时往下翻（顶部已收起）
			pull(list);
			list.setSelection(5);
			host.idleFor(100);
			// An upward drag while the refresh is still waiting for its reply.
			drag(list, 300, 200);
		}
		// The refresh reply adds the new article to items.
		assertTrue(host.until(() -> page.items.size() == 13));
		host.idleFor(100);
		// After idling, the ListView shows the new row on top as well.
		assertEquals("新文章1902", titles(list).get(0));
		tap(list.getChildAt(0));
		assertTrue(host.until(() -> host.top() instanceof NotesContentActivity));
	}

	@Test
	public void eachHandlerSlotHoldsOnlyItsLastReply() {
		String ok = "<result><success>true</success><errNo>0</errNo><errorMessage>ok</errorMessage>";
		// Type 3 with two DATA rows; the default constructor below fills the type-0 slot with a
		// failure reply.
		ResponseParser.parse(ok + "<DATA><ID>1</ID><TITLE>甲</TITLE></DATA><DATA><ID>2</ID><TITLE>乙</TITLE></DATA></result>", new NewsListHandler(3));
		ResponseParser.parse("<result><success>false</success><errNo>1</errNo><errorMessage>出错了</errorMessage></result>", new NewsListHandler());
		// A failed reply leaves its slot's list empty but keeps the status and message.
		assertEquals(0, NewsListHandler.listType0.size());
		assertEquals("false", NewsListHandler.resultType0.getStatus());
		assertEquals("出错了", NewsListHandler.resultType0.getMessage());
		assertEquals(2, NewsListHandler.listType3.size());
		assertEquals("true", NewsListHandler.resultType3.getStatus());
		// Type-3 rows come back as ServerSettings, with TITLE read by getPort and ID by getHost.
		assertEquals("乙", ((ServerSettings) NewsListHandler.listType3.get(1)).getPort());
		ResponseParser.parse(ok + "<DATA><ID>3</ID><TITLE>丙</TITLE></DATA></result>", new NewsListHandler(3));
		// A new type-3 reply replaces the slot's list; it is not appended.
		assertEquals(1, NewsListHandler.listType3.size());
		assertEquals("3", ((ServerSettings) NewsListHandler.listType3.get(0)).getHost());
	}

	/** The main screen as the launcher shows it; its notes tab (the first) is the pager. */
	void open() {
		MainActivity main = host.launch(MainActivity.class, null);
		// The main screen's private tab manager, read by reflection.
		LocalActivityManager tabs = ReflectionHelpers.getField(main, "localActivityManager");
		notes = (NotesMainActivity) tabs.getActivity("tab_notes");
	}

	/** Taps the page's tab and waits until its list has rows. */
	ListView show(int page) {
		notes.findViewById(id("rab_" + PAGES[page])).performClick();
		ListView list = list(page);
		// An adapter is set once the page's first reply has been turned into rows.
		assertTrue(host.until(() -> list.getAdapter() != null));
		host.idleFor(100);
		return list;
	}

	ListView list(int page) {
		return (ListView) view(page, "list_notes_%s");
	}

	View view(int page, String name) {
		// The page index picks the embedded activity letter and the view name, e.g. page 1 with
		// "list_notes_%s" gives list_notes_kuaixun in activity "B".
		return notes.activityManager.getActivity("ABCDE".substring(page, page + 1)).findViewById(id(String.format(name, PAGES[page])));
	}

	int id(String name) {
		// getIdentifier gives 0 for an unknown name, and findViewById(0) then finds nothing.
		return host.top().getResources().getIdentifier(name, "id", "com.cyvirel.traffic");
	}

	void assertTab(int index) {
		assertEquals(index, notes.viewPager.getCurrentItem());
		RadioButton tab = (RadioButton) notes.findViewById(id("rab_" + PAGES[index]));
		assertTrue(tab.isChecked());
		assertEquals(0xff045bbd, tab.getCurrentTextColor());
		// The cursor's left margin moves one cursor width per tab, e.g. tab 3 gives 3 ×
		// cursorWidth.
		assertEquals(notes.cursorWidth * index, ((ViewGroup.MarginLayoutParams) notes.cursor.getLayoutParams()).leftMargin);
	}

	/** The rows' titles, checking that the ListView took in every row of its adapter. */
	static List<String> titles(ListView list) {
		// The ListView's count must match its adapter, proving it took in the latest rows.
		assertEquals(list.getAdapter().getCount(), list.getCount());
		List<String> titles = new ArrayList<String>();
		// The last item is the footer, so it is left out of the titles.
		for (int i = 0; i < list.getCount() - 1; i++) {
			titles.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("title"));
		}
		return titles;
	}

	static boolean headerHidden(ListView list) {
		// The pull header is the first child of the list's parent.
		View header = ((ViewGroup) list.getParent()).getChildAt(0);
		// Collapsed means its top margin is minus its height, e.g. a height of 80 gives -80.
		return ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin == -header.getHeight();
	}

	static Bitmap image(ListView list, int row) {
		Object image = ((ImageView) list.getChildAt(row).findViewById(R.id.Text_notes_list_style_img)).getDrawable();
		// null when the row's image is not a bitmap, as for a row with no picture.
		return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
	}

	static int bodyImageWidth(NotesContentActivity article) {
		CharSequence body = article.contentView.getText();
		ImageSpan[] images = body instanceof Spanned ? ((Spanned) body).getSpans(0, body.length(), ImageSpan.class) : new ImageSpan[0];
		// -1 unless the body holds exactly one ImageSpan.
		return images.length == 1 ? images[0].getDrawable().getBounds().width() : -1;
	}

	/** A finger pulling the list (scrolled to its top) down far enough to release into a refresh. */
	void pull(ListView list) {
		list.setSelection(0);
		host.idleFor(100);
		// A 400-pixel downward drag starting near the top of the list.
		drag(list, 10, 410);
	}

	void drag(ListView list, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves 40 ms apart, each a tenth of the way, e.g. from 10 to 410 step 5 is at y
			// 210.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		// The release comes 450 ms after the press, at the end point.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 100, toY, 0));
		host.settle();
	}

	/** A finger swiping the pager one page on (right to left). */
	void swipe(View pager) {
		long t = SystemClock.uptimeMillis();
		// Starts 10 pixels from the right edge at mid height.
		int y = pager.getHeight() / 2, x = pager.getWidth() - 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// 25 pixels left every 20 ms, 250 pixels in all, before the release at 220 ms.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - 25 * i, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 250, y, 0));
		// The pager needs time after the release to scroll to its page.
		host.idleFor(500);
	}

	/** A finger tapping a row (or the footer) of its list. */
	void tap(View row) {
		// The row must be a direct child of a ListView, because the touch goes to the list.
		ListView list = (ListView) row.getParent();
		// The row's centre in the list's coordinates.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		host.idleFor(200);
	}

	/** Scrolls to the end of the list and gives its footer. */
	View footer(ListView list) {
		list.setSelection(list.getCount() - 1);
		host.idleFor(100);
		// After selecting the last position, the footer is the last child laid out.
		return list.getChildAt(list.getChildCount() - 1);
	}

	void add(String id, String channel, String classId, long time) throws Exception {
		Map<String, String> article = new LinkedHashMap<String, String>();
		// An empty IMG means the row has no picture.
		String[] fields = { "ID", id, "CHANNEL", channel, "CLASS", classId, "TITLE", "新文章" + id, "ADDDATE", "2013-06-01",
				"INTTIME", String.valueOf(time), "IMG", "", "SUMMARY", "摘要" + id, "CONTENT", "正文" + id };
		for (int i = 0; i < fields.length; i += 2) {
			article.put(fields[i], fields[i + 1]);
		}
		// Added to the server's seed and to added, so the @After method removes it again.
		Host.server().seed.get("article").add(article);
		added.add(article);
	}

	/** The service stops answering a method (a SOAP fault) until it is put back. */
	static Object drop(String method) throws Exception {
		// Map.remove gives the previous answer, or null if the method was absent, and restore puts
		// that back.
		return ReflectionHelpers.<Map<String, Object>>getField(Host.server(), "methods").remove("/webserver/ArticleWebServer.asmx/" + method);
	}

	static void restore(String method, Object answer) throws Exception {
		ReflectionHelpers.<Map<String, Object>>getField(Host.server(), "methods").put("/webserver/ArticleWebServer.asmx/" + method, answer);
	}

	static String fileUrl(String name) throws Exception {
		// The URL under which the server serves a file, whose hash code names its cache file.
		return "http://127.0.0.1:" + Host.server().port() + "/files/" + name;
	}
}
