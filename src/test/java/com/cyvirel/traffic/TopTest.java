/*
 * Runs the app's start, guide page, version update, main screen, "more" tab and account screens
 * under Robolectric, through a Host that launches activities, keeps their stack, collects intents
 * sent outside the app and waits until work settles. Each test begins from newProcess's reset of
 * static session and version state, with the first-run flag isFirstIn already false. Helpers find
 * a view on the top activity or inside the main screen's current tab, tap or touch it, then settle
 * the host. Toasts and dialogs are read back through Robolectric shadows. Users are created
 * straight on the server with call and newUser, so each test gets a fresh account name. Releases
 * are seeded into the server's "app" list and removed again in finally blocks.
 */
package com.cyvirel.traffic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.traffic.model.AppState;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.model.SavedLogin;
import com.cyvirel.traffic.notes.NotesMainActivity;
import com.cyvirel.traffic.peccancy.PeccancyManageActivity;
import com.cyvirel.traffic.road.RoadShenHeActivity;
import com.cyvirel.traffic.tool.ApiClient;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Start, main screen, "more" tab and account jobs, run through the screens against the
 * stand-in; job 1 (splash) is StartTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class TopTest {
	/**
	 * One Host per test; its stack, outside list and top() are what most assertions read.
	 */
	Host host = new Host();
	/**
	 * Static, so the counter keeps rising across every test of the class and is appended to each
	 * generated user name.
	 */
	static int serial;

	@Before
	public void start() throws Exception {
		// Called before anything else, so the server that call() and the screens talk to is in
		// place, and Host.server can be read directly later.
		Host.server();
		// Also run here, so static state left by an earlier test class is cleared before this test
		// starts.
		newProcess();
		// Written before any screen starts; the guide test clears the file again to get a first
		// run.
		prefs("first_pref").edit().putBoolean("isFirstIn", false).commit();
	}

	/** The app's state as a new process has it: logged out, no login read, no version info. */
	@After
	public void newProcess() {
		SessionState.clear();
		SavedLogin.userName = SavedLogin.password = SavedLogin.autoLogin = null;
		AppState.updateInfoReady = false;
		AppState.versionName = null;
	}

	/**
	 * Uses the application context and MODE_PRIVATE, so for a given name it opens the same
	 * preferences file the app's own screens use.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Calls the stand-in as the app does; kv: parameter names and values. */
	static String call(String endpoint, String method, String... kv) {
		SoapObject r = new SoapObject(ServiceUrls.baseUrl, method);
		// kv is read in (name, value) pairs, e.g. "userCode", name; an odd count throws
		// ArrayIndexOutOfBoundsException on kv[i + 1].
		for (int i = 0; i < kv.length; i += 2) {
			r.addProperty(kv[i], kv[i + 1]);
		}
		// The SOAP action is the base URL with the method name appended, e.g. base URL plus
		// "AddUser".
		String reply = ApiClient.sendRequest(endpoint, ServiceUrls.baseUrl + method, r);
		// The whole reply is the assertion message, so a failed call shows what the server
		// answered; this is a substring check only.
		assertTrue(reply, reply.contains("<success>true"));
		return reply;
	}

	/** A user of this test's own (question 1, answer 答案), made on the stand-in as the register screen does. */
	static String newUser(String pwd) {
		// The last eight digits of nanoTime plus the serial, e.g. nanoTime 123456789012 with
		// serial 0 gives "top" + 56789012 + 0 = "top567890120".
		String name = "top" + System.nanoTime() % 100000000 + serial++;
		// pw_ts "1" is the question index that the forgotten-password test reads back as item 1 of
		// spinner_pwdTs_array.
		call(ServiceUrls.userServiceUrl, "AddUser", "userCode", name, "password", pwd, "email", "a@b.c",
				"phone", "13900000000", "pw_ts", "1", "pw_da", "答案");
		return name;
	}

	/** A view of the top screen, or of the main screen's current tab (an embedded window is a root namespace of its own). */
	View view(int id) {
		Activity top = host.top();
		// The fallback goes one level deep only: a view on a page nested inside a tab, such as the
		// car tab's page "A", is not found here, so tests reach it through tab(tab(...), "A").
		if (top instanceof MainActivity && top.findViewById(id) == null) {
			top = tab((MainActivity) top, ((TabHost) top.findViewById(R.id.main_tab)).getCurrentTabTag());
		}
		return top.findViewById(id);
	}

	static Activity tab(Activity parent, String id) {
		// Reads the private localActivityManager field by reflection; getActivity gives null for
		// an id that was never started.
		return ((LocalActivityManager) ReflectionHelpers.getField(parent, "localActivityManager")).getActivity(id);
	}

	void click(int id) {
		View v = view(id);
		// isShown needs the view and every ancestor to be visible, so tapping a hidden row fails
		// here rather than firing its listener unseen. A view that is not found makes this line
		// throw NullPointerException.
		assertTrue("not shown: " + id, v.isShown());
		v.performClick();
		// Settling lets the activity or background reply started by the click finish before the
		// next step runs.
		host.settle();
	}

	void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** Touches the view as a finger does; gives the drawables it shows pressed, then released. */
	int[] touch(int id) {
		View v = view(id);
		int[] looks = new int[2];
		for (int i = 0; i < 2; i++) {
			// DOWN and then UP, both at (1,1) inside the view, so the UP also counts as a click.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 1, 1, 0));
			// Saved after each event, so the result is {pressed drawable, released drawable}, e.g.
			// {back_2, back_1} for a title-bar back button.
			looks[i] = shadowOf(v.getBackground()).getCreatedFromResId();
		}
		// The click fired by the UP may open or close a screen, and this waits for that.
		host.settle();
		return looks;
	}

	/** Taps the button and gives the text of the first toast it brings. */
	String toastAfter(int id) {
		// Clearing the shadow's toast record first means the toast found below can only come from
		// this tap.
		ShadowToast.reset();
		view(id).performClick();
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Waits until at least one toast is shown. The first toast is taken, not the latest, so a
		// later toast from the same tap is ignored.
		assertTrue(host.until(() -> !shown.isEmpty()));
		// The toast text is read from the shadow's private "text" field.
		return ReflectionHelpers.getField(Shadow.extract(shown.get(0)), "text");
	}

	/** Fills in one field after another (id, text), tapping the button after each; each tap brings its toast. */
	void form(int button, Object... steps) {
		// steps are read in triples (field id, text, expected toast), e.g. (Edit_register_name,
		// "abc", message) types "abc", taps, then checks the toast. Earlier fields keep their
		// text, so each step only fixes the complaint of the step before.
		for (int i = 0; i < steps.length; i += 3) {
			type((Integer) steps[i], (String) steps[i + 1]);
			assertEquals(steps[i + 2], toastAfter(button));
		}
	}

	MainActivity main() {
		return host.launch(MainActivity.class, null);
	}

	/** Starts the app at FirstActivity (after the splash) and runs it until it settles. */
	void startup() {
		host.launch(FirstActivity.class, null);
	}

	/** Switches the main screen to the "more" tab. */
	void moreTab() {
		click(R.id.radio_button_more);
	}

	/** Logs in from the main screen's "more" tab, back on the main screen. */
	void login(String name, String pwd) {
		moreTab();
		// The "more" tab's login button opens the login screen; the fields below belong to that
		// screen.
		click(R.id.btn_main_more_title_land);
		type(R.id.Edit_land_name, name);
		type(R.id.Edit_land_password, pwd);
		click(R.id.Btn_land);
		// A stack size of 1 means the login screen has finished and only the main screen is left.
		assertTrue(host.until(() -> host.top() instanceof MainActivity && host.stack.size() == 1));
	}

	Dialog dialog() {
		// The latest dialog may already be dismissed; giving null for that lets tests assert that
		// no dialog is up.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Presses a button of the dialog shown; its listener runs on the main looper. */
	void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		// Idling runs the listener's work, so a dialog it opens, such as the download progress, is
		// the latest dialog when the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(Dialog d) {
		// Reads the message view of an AlertDialog; any other dialog without android.R.id.message
		// throws here.
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	// 2. 引导页
	@Test
	public void guideDotsFollowThePagesAndStartOpensTheMainScreen() {
		// Clears the isFirstIn value that start() wrote, so the guide runs as on a first start;
		// the last assertion checks that it was written back as false.
		prefs("first_pref").edit().clear().commit();
		GuidePageActivity guide = host.launch(GuidePageActivity.class, null);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll);
		for (int page = 0; page < 4; page++) {
			pager.setCurrentItem(page);
			host.settle();
			for (int i = 0; i < 4; i++) {
				// Only the current page's dot is disabled, e.g. on page 2 dots 0, 1 and 3 are
				// enabled and dot 2 is not.
				assertEquals(i != page, dots.getChildAt(i).isEnabled());
			}
		}
		click(R.id.iv_start_weibo);
		assertTrue(host.until(() -> host.top() instanceof MainActivity));
		// The guide screen has closed, leaving only the main screen.
		assertEquals(1, host.stack.size());
		assertEquals("1.0", AppState.versionName); // 经启动界面（关于、版本检查、基础目录）
		assertFalse(prefs("first_pref").getBoolean("isFirstIn", true));
	}

	// 3. 启动：保存了自动登录时自行登录，然后进入主界面（设备号取不到时照样进行）
	@Test
	public void startupLogsInByItselfWithTheSavedLogin() {
		String name = newUser("pass1234");
		// Name, password and autoland "1" in the USER file are what startup reads to log in
		// without the login screen.
		prefs("USER").edit().putString("name", name).putString("pwd", "pass1234").putString("autoland", "1").commit();
		startup();
		assertTrue(host.until(() -> SessionState.loggedIn && host.top() instanceof MainActivity));
		// Settling after login lets the success toast be shown before it is read.
		host.settle();
		assertEquals(1, host.stack.size()); // 启动界面已关闭
		assertEquals(name, SessionState.account);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1.0", AppState.versionName);
		// The startup screen creates this folder on the SD card path.
		assertTrue(new File("/sdcard/Traffic").isDirectory());
	}

	// 4. 版本更新：提示、下载（进度）、交给安装程序；两个对话框的取消
	@Test
	public void newerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = new byte[300000];
		for (int i = 0; i < apk.length; i++) {
			// The (byte) cast wraps every 256 values, e.g. i = 257 gives 1, so a truncated or
			// shifted copy fails the byte comparison below.
			apk[i] = (byte) i;
		}
		Map<String, String> release = release("top_2.apk", apk);
		try {
			startup();
			// The update offer is shown over the main screen once the server's "app" list has a
			// newer release.
			assertTrue(host.until(() -> host.top() instanceof MainActivity && dialog() != null));
			assertEquals("检测到新版本，立即更新吗？", message(dialog()));
			Dialog offer = dialog();
			press(DialogInterface.BUTTON_POSITIVE);
			Dialog progress = ShadowDialog.getLatestDialog();
			// A different latest dialog proves that the positive button opened the progress dialog
			// instead of re-showing the offer.
			assertNotSame(offer, progress);
			// The download ends by sending an intent outside the app, which Host collects in
			// outside.
			assertTrue(host.until(() -> !host.outside.isEmpty()));
			host.settle();
			assertFalse(progress.isShowing());
			// The progress bar stops at 99 or above before the dialog closes.
			assertTrue(((android.widget.ProgressBar) progress.findViewById(R.id.update_progress)).getProgress() >= 99);
			Intent install = host.outside.get(0);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The file named by the intent's data must hold exactly the bytes that were served.
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			unseed(release);
		}
	}

	@Test
	public void updateCanBePutOffAndTheDownloadCancelled() throws Exception {
		// Twenty million zero bytes, large enough that the download is still running when it is
		// cancelled.
		Map<String, String> release = release("top_3.apk", new byte[20000000]);
		try {
			startup();
			assertTrue(host.until(() -> host.top() instanceof MainActivity && dialog() != null));
			press(DialogInterface.BUTTON_NEGATIVE);
			host.settle();
			assertEquals(null, dialog());
			// The put-off is not remembered between starts, so a second startup shows the offer
			// again.
			startup(); // 再次启动，再次提示
			assertTrue(host.until(() -> host.top() instanceof MainActivity && dialog() != null));
			press(DialogInterface.BUTTON_POSITIVE);
			Dialog progress = dialog();
			press(DialogInterface.BUTTON_NEGATIVE); // 下载刚开始即取消
			host.settle();
			assertFalse(progress.isShowing());
			assertTrue(host.outside.isEmpty());
			// The partial file must be shorter than the full package; a file that was never
			// created has length 0 and also passes.
			assertTrue(new File(Environment.getExternalStorageDirectory(), "download/top_3.apk").length() < 20000000);
		} finally {
			unseed(release);
		}
	}

	// 3、4. 回复带缩排换行（普通服务器的写法）：版本信息与自动登录照样读出
	@Test
	public void laidOutRepliesStillOfferTheUpdateAndLogIn() throws Exception {
		String name = newUser("pass1234");
		prefs("USER").edit().putString("name", name).putString("pwd", "pass1234").putString("autoland", "1").commit();
		Map<String, String> release = release("top_4.apk", new byte[1000]);
		// Host.server is static and shared, so the flag is reset in finally even when an assertion
		// fails.
		Host.server.indented = true;
		try {
			startup();
			assertTrue(host.until(() -> SessionState.loggedIn && host.top() instanceof MainActivity && dialog() != null));
			// Auto-login parsed the laid-out reply far enough to read the admin flag "0".
			assertEquals("0", SessionState.adminFlag); // 非管理员
			assertEquals("top_4.apk", AppState.latestVersionName);
			// The download URL is built from the server's port and its /files/ path plus the
			// release file name.
			assertEquals("http://127.0.0.1:" + Host.server.port() + "/files/top_4.apk", AppState.downloadUrl);
		} finally {
			Host.server.indented = false;
			unseed(release);
		}
	}

	/** Adds a release above the installed one to the stand-in, its package served under /files/. */
	static Map<String, String> release(String file, byte[] data) throws Exception {
		// Written into the server's uploads folder, which it serves as /files/<name>.
		Files.write(new File(Host.server.uploads, file).toPath(), data);
		Map<String, String> release = new HashMap<String, String>();
		release.put("VERSION_CODE", "2");
		// VERSION_NAME is also the file name, which unseed uses to find the file it deletes.
		release.put("VERSION_NAME", file);
		// The seed list is changed while holding the server's monitor, the same lock NotesTest
		// holds to keep the server from answering.
		synchronized (Host.server) {
			Host.server.seed.get("app").add(release);
		}
		return release;
	}

	static void unseed(Map<String, String> release) {
		synchronized (Host.server) {
			// Removes by map equality, so the exact map that release returned must be passed in.
			Host.server.seed.get("app").remove(release);
		}
		new File(Host.server.uploads, release.get("VERSION_NAME")).delete();
	}

	// 5. 主界面：五个选项卡、光标跟随；返回键询问退出
	@Test
	public void tabsMoveTheCursorAndBackAsksBeforeLeaving() {
		MainActivity main = main();
		TabHost tabs = (TabHost) main.findViewById(R.id.main_tab);
		int[] buttons = { R.id.radio_button_notes, R.id.radio_button_car_server, R.id.radio_button_drive_server,
				R.id.radio_button_my_load, R.id.radio_button_more };
		// Private field holding the cursor step width, read by reflection.
		int width = ReflectionHelpers.getField(main, "imgWidth");
		// From the last button to the first; each offset is index times width, e.g. width 144 and
		// button index 2 give 288.
		for (int i = buttons.length - 1; i >= 0; i--) {
			click(buttons[i]);
			assertEquals(i, tabs.getCurrentTab());
			// offset is a float field, compared with a delta of 0.
			assertEquals(i * width, (float) ReflectionHelpers.getField(main, "offset"), 0);
		}
		// 选项卡及其中的页面（各取第一页）
		List<Activity> pages = new ArrayList<Activity>();
		for (String id : new String[] { "tab_notes", "tab_car_server", "tab_my_load" }) {
			Activity tab = tab(main, id);
			pages.add(tab);
			pages.add(((LocalActivityManager) ReflectionHelpers.getField(tab,
					tab instanceof NotesMainActivity ? "activityManager" : "localActivityManager")).getActivity("A"));
		}
		// 快按返回键，抬起时焦点仍在主界面：同样只弹出对话框
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.settle();
		assertSame(main, host.top());
		assertFalse(main.isFinishing());
		// Closes the dialog that the quick press brought up, with the negative button, before the
		// loop begins.
		press(DialogInterface.BUTTON_NEGATIVE);
		// The negative pass must leave the main screen open and the positive pass must close it;
		// both passes check that no dialog remains.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			host.settle();
			// 抬起时焦点已在弹出的对话框上
			dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			host.settle();
			assertSame(main, host.top());
			assertEquals("确认退出吗？", message(dialog()));
			press(button);
			host.settle();
			assertEquals(null, dialog());
		}
		// No top activity means the stack is empty and the app has left.
		assertEquals(null, host.top());
		for (Activity page : pages) {
			assertTrue(page.getClass().getSimpleName(), page.isDestroyed()); // 随主界面一同销毁
		}
	}

	// 5. 再次选中车务选项卡时刷新车辆列表（此处：注销后列表清空）
	@Test
	public void reselectingTheCarTabRefreshesItsList() {
		String name = newUser("pass1234");
		// The car is added on the server for this user, so the car tab's list has exactly one row
		// after login.
		call(ServiceUrls.carInfoServiceUrl, "AddCarInfo", "userCode", name, "plateNo", "鲁CA1234", "type", "02", "carNo", "123456");
		main();
		login(name, "pass1234");
		click(R.id.radio_button_car_server);
		// The car list sits two levels down, in the car tab's page "A", which view() cannot reach.
		ListView cars = (ListView) tab(tab(host.top(), "tab_car_server"), "A").findViewById(R.id.list_peccancy_carinfo);
		assertTrue(host.until(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1));
		moreTab();
		click(R.id.btn_main_more_title_logout);
		click(R.id.radio_button_car_server);
		// Checked straight after the click, which already settled, so the list was emptied when
		// the tab was selected again.
		assertEquals(0, cars.getAdapter().getCount());
	}

	// 6. "更多"选项卡的各行（未登录）
	@Test
	public void moreTabRowsWhenLoggedOut() {
		startup();
		moreTab();
		assertTrue(view(R.id.btn_main_more_title_land).isShown());
		assertFalse(view(R.id.btn_main_more_title_logout).isShown());
		assertFalse(view(R.id.lin_main_more_lukuang0).isShown());
		assertEquals("此版块正在研发", toastAfter(R.id.lin_main_more_gerenshezhi));
		assertEquals("此版块正在研发", toastAfter(R.id.lin_main_more_gonggao));
		assertEquals("当前版本：1.0", toastAfter(R.id.lin_main_more_guanyu));
		assertEquals("请先登录！", toastAfter(R.id.lin_main_more_cheliang));
		// Each row gives the "more" tab row to tap, the screen it must open and that screen's
		// title-bar back button.
		Object[][] rows = { { R.id.lin_main_more_zhanghu, ZhangHuActivity.class, R.id.btn_zhanghu_back },
				{ R.id.lin_main_more_zhuce, RegisterActivity.class, R.id.btn_register_title_back },
				{ R.id.btn_main_more_title_land, LandActivity.class, R.id.btn_land_title_back } };
		for (Object[] row : rows) {
			click((Integer) row[0]);
			assertEquals(row[1], host.top().getClass());
			// Touching the back button shows its pressed and released drawables and then returns
			// to the main screen.
			assertArrayEquals(new int[] { R.drawable.back_2, R.drawable.back_1 }, touch((Integer) row[2])); // 11, 12. 标题栏返回
			assertTrue(host.top() instanceof MainActivity);
		}
	}

	// 6. 管理员：路况审核行、车辆管理；注销
	@Test
	public void adminSeesTheAuditRowAndLogoutHidesIt() {
		main();
		// admin01/admin123 is an account the server already holds with the admin flag set.
		login("admin01", "admin123");
		moreTab();
		assertFalse(view(R.id.btn_main_more_title_land).isShown());
		// host.screen() gives the screen's shown text; after login no "登录" label may be left
		// anywhere.
		assertFalse(host.screen().contains("登录"));
		assertTrue(view(R.id.lin_main_more_lukuang0).isShown());
		for (int row : new int[] { R.id.lin_main_more_lukuangshenhe, R.id.lin_main_more_cheliang }) {
			view(row).performClick();
			// Either screen is accepted, since the loop taps both rows with one wait condition.
			assertTrue(host.until(() -> host.top() instanceof RoadShenHeActivity || host.top() instanceof PeccancyManageActivity));
			host.top().finish();
			assertTrue(host.until(() -> host.top() instanceof MainActivity));
		}
		ShadowToast.reset();
		// Taps what Host.word gives for the logout button, as a finger would, instead of calling
		// performClick on the button.
		host.tap(Host.word(view(R.id.btn_main_more_title_logout)));
		assertTrue(host.until(() -> "用户admin01已注销！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(view(R.id.btn_main_more_title_land).isShown());
		assertFalse(host.screen().contains("注销"));
		assertFalse(view(R.id.btn_main_more_title_logout).isShown());
		assertFalse(view(R.id.lin_main_more_lukuang0).isShown());
		assertFalse(SessionState.loggedIn);
	}

	// 7. 登录：预填保存的登录；密码错误；成功后回到主界面，"更多"为注销
	@Test
	public void loginPrefilledWrongPasswordThenSuccess() {
		String name = newUser("pass1234");
		// The login screen must prefill these saved values, and the wrong password "old" makes the
		// first attempt fail.
		prefs("USER").edit().putString("name", name).putString("pwd", "old").putString("autoland", "0").commit();
		startup();
		moreTab();
		click(R.id.btn_main_more_title_land);
		assertEquals(name, ((EditText) view(R.id.Edit_land_name)).getText().toString());
		assertEquals("old", ((EditText) view(R.id.Edit_land_password)).getText().toString());
		assertEquals("用户名或密码错误", toastAfter(R.id.Btn_land));
		// After the failed attempt the main screen comes back on top.
		assertTrue(host.until(() -> host.top() instanceof MainActivity));
		assertFalse(SessionState.loggedIn);
		moreTab();
		click(R.id.btn_main_more_title_land);
		type(R.id.Edit_land_password, "pass1234");
		// Clearing the auto-login box is what makes autoland "0" in the saved preferences checked
		// below.
		view(R.id.che_land_autoLand).performClick(); // 取消自动登录
		ShadowToast.reset();
		assertArrayEquals(new int[] { R.drawable.btn_land_2, R.drawable.btn_land_1 }, touch(R.id.Btn_land));
		assertTrue(host.until(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(host.until(() -> host.top() instanceof MainActivity && host.stack.size() == 1));
		assertTrue(SessionState.loggedIn);
		assertEquals("0", SessionState.adminFlag); // 非管理员
		// The three saved values joined with slashes, e.g. "top567890120/pass1234/0".
		assertEquals(name + "/pass1234/0", prefs("USER").getString("name", "") + "/" + prefs("USER").getString("pwd", "")
				+ "/" + prefs("USER").getString("autoland", ""));
		moreTab();
		assertTrue(view(R.id.btn_main_more_title_logout).isShown());
		assertFalse(view(R.id.lin_main_more_lukuang0).isShown());
	}

	// 8. 注册（从登录界面）：表单检查、用户名已存在、成功后登录；11. 按下效果
	@Test
	public void registerChecksTheFormThenLogsTheNewUserIn() {
		main();
		moreTab();
		click(R.id.btn_main_more_title_land);
		// Touching the register button on the login screen opens the register screen.
		assertArrayEquals(new int[] { R.drawable.btn_register_2, R.drawable.btn_register_1 }, touch(R.id.Btn_land_register));
		assertTrue(host.top() instanceof RegisterActivity);
		assertEquals(2, host.stack.size()); // 登录界面已关闭
		// No serial is added, since only one name is registered in this test.
		String name = "reg" + System.nanoTime() % 100000000;
		((Spinner) view(R.id.spinner_register_ts)).setSelection(2);
		// Each step fixes the complaint of the one before: a short name, a missing password, a
		// mismatch, a missing phone, a missing answer, then "zhang01", which the server already
		// holds, is swapped for the fresh name.
		form(R.id.Btn_register,
				R.id.Edit_register_name, "abc", "用户名长度必须大于6位",
				R.id.Edit_register_name, "zhang01", "密码长度必须大于6位",
				R.id.Edit_register_password, "secret1", "您输入的两次密码不相同",
				R.id.Edit_register_password2, "secret1", "请输入正确的手机号",
				R.id.Edit_register_phone, "13912345678", "请输入答案",
				R.id.Edit_register_da, "张三", "用户名已存在",
				R.id.Edit_register_name, name, "注册成功");
		assertTrue(host.until(() -> SessionState.loggedIn && host.top() instanceof MainActivity && host.stack.size() == 1));
		assertEquals(name, SessionState.account);
		// FindUser on the server confirms that the chosen question index was saved.
		assertTrue(call(ServiceUrls.userServiceUrl, "FindUser", "userCode", name).contains("<pwTs>2</pwTs>"));
	}

	// 9. 忘记密码：用户名检查、密保问题、表单检查、答案错误、成功后用新密码登录；12. 返回
	@Test
	public void forgottenPasswordIsResetWithTheRightAnswer() {
		String name = newUser("pass1234");
		main();
		moreTab();
		click(R.id.lin_main_more_zhanghu);
		click(R.id.lin_zhanghu_forgetpwd);
		// The first visit only tests the back button, which goes straight back to the main screen.
		assertArrayEquals(new int[] { R.drawable.back_2, R.drawable.back_1 }, touch(R.id.btn_forgetpwd_title_back));
		assertTrue(host.top() instanceof MainActivity);
		click(R.id.lin_main_more_zhanghu);
		click(R.id.lin_zhanghu_forgetpwd);
		assertEquals("请输入用户名", toastAfter(R.id.Btn_forgetPwd_name));
		// Appending "x" gives a name the server does not have.
		type(R.id.Edit_forgetPwd_name, name + "x");
		assertEquals("此用户名不存在", toastAfter(R.id.Btn_forgetPwd_name));
		type(R.id.Edit_forgetPwd_name, name);
		click(R.id.Btn_forgetPwd_name);
		assertTrue(host.until(() -> host.top() instanceof ForgetPwd2Activity));
		click(R.id.btn_forgetpwd2_title_back);
		// Going back from the second step lands on the first step, not on the main screen.
		assertTrue(host.top() instanceof ForgetPwdActivity);
		click(R.id.Btn_forgetPwd_name);
		assertTrue(host.until(() -> host.top() instanceof ForgetPwd2Activity));
		assertEquals(name, ((TextView) view(R.id.Text_forgetPwd2_myname)).getText().toString());
		// The question shown is item 1 of the array, matching pw_ts "1" from newUser.
		assertEquals(host.top().getResources().getStringArray(R.array.spinner_pwdTs_array)[1],
				((TextView) view(R.id.Text_forgetPwd2_myPwdTs)).getText().toString());
		assertEquals("请输入问题答案", toastAfter(R.id.Btn_forgetPwd2));
		// The wrong answer "错" stays in place until the last step, so the server rejects the first
		// full form and accepts it once the answer is "答案".
		form(R.id.Btn_forgetPwd2,
				R.id.Edit_forgetPwd2_myPwdDa, "错", "请输入新密码",
				R.id.Edit_forgetPwd2_pwd_new, "new12345", "请输入新密码",
				R.id.Edit_forgetPwd2_pwd_new2, "new1234", "您输入的两次密码不一致",
				R.id.Edit_forgetPwd2_pwd_new2, "new12345", "密码修改失败，您输入的问题答案有误",
				R.id.Edit_forgetPwd2_myPwdDa, "答案", "密码修改成功");
		assertTrue(host.until(() -> SessionState.loggedIn && host.top() instanceof MainActivity && host.stack.size() == 1));
		// After the reset the app is logged in with the new password.
		assertEquals(name + "/new12345", SessionState.account + "/" + SessionState.password);
	}

	// 10. 修改密码：需登录；表单检查、原密码错误、成功后用新密码再次登录；12. 返回
	@Test
	public void passwordChangeNeedsLoginAndTheOldPassword() {
		String name = newUser("pass1234");
		main();
		moreTab();
		click(R.id.lin_main_more_zhanghu);
		// Before login the change-password row only shows a toast.
		assertEquals("请先登录!", toastAfter(R.id.lin_zhanghu_changepwd));
		click(R.id.btn_zhanghu_back);
		login(name, "pass1234");
		moreTab();
		click(R.id.lin_main_more_zhanghu);
		click(R.id.lin_zhanghu_changepwd);
		assertEquals(name, ((TextView) view(R.id.Text_changePwd_youname)).getText().toString());
		click(R.id.btn_changepwd_title_back);
		assertTrue(host.top() instanceof MainActivity);
		click(R.id.lin_main_more_zhanghu);
		click(R.id.lin_zhanghu_changepwd);
		assertEquals("请输入原始密码", toastAfter(R.id.Btn_changePwd));
		// The old password "wrong12" stays until the last step, so the server rejects it before
		// accepting "pass1234".
		form(R.id.Btn_changePwd,
				R.id.Edit_changePwd_old, "wrong12", "请输入新密码",
				R.id.Edit_changePwd_new, "new12345", "请输入新密码",
				R.id.Edit_changePwd_new2, "new1234", "您输入的的两次新密码不一致",
				R.id.Edit_changePwd_new2, "new12345", "输入的密码错误",
				R.id.Edit_changePwd_old, "pass1234", "修改成功");
		assertTrue(host.until(() -> host.top() instanceof MainActivity && "new12345".equals(SessionState.password)));
		// The new password is also written to the saved login.
		assertEquals("new12345", prefs("USER").getString("pwd", ""));
	}
}
