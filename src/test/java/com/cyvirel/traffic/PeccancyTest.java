/*
 * Drives the car-service screens end to end under Robolectric, each test starting logged out. A
 * test reaches a screen through MainActivity's tabs or a direct launch, fills fields, clicks, and
 * checks the text, list rows, toasts and dialogs that the SOAP replies produce. The helpers chain:
 * main launches the main screen, carTab switches to the car tab and takes the embedded
 * PeccancyMainActivity from the container's LocalActivityManager, and child fetches that tab's
 * pages "A" and "B" the same way. click settles the host after every click so queued work runs
 * before assertions, and host.until is asserted wherever a reply must arrive first. soap, register
 * and signIn set up server and session state without going through the screens.
 */
package com.cyvirel.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.driver.DriverMainActivity;
import com.cyvirel.traffic.driver.PecDrivNoDabhActivity;
import com.cyvirel.traffic.driver.PecDrivNoDabhResultActivity;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.peccancy.PeccancyActivity;
import com.cyvirel.traffic.peccancy.PeccancyAddCarInfoActivity;
import com.cyvirel.traffic.peccancy.PeccancyMainActivity;
import com.cyvirel.traffic.peccancy.PeccancyManageActivity;
import com.cyvirel.traffic.peccancy.PeccancyResultActivity;
import com.cyvirel.traffic.tool.ApiClient;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Car services: the car tab's pager, violation and licence queries, saved cars, car management. */
@RunWith(RobolectricTestRunner.class)
public class PeccancyTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets its own Host; tests read the
	 * top activity, the screen text and pending work through it.
	 */
	Host host = new Host();

	@Before
	public void service() throws Exception {
		Host.server();
		// The session fields are static, so a login from an earlier test would otherwise carry
		// over; each test starts logged out with an empty account unless it calls signIn.
		SessionState.loggedIn = false;
		SessionState.account = "";
	}

	/** A SOAP call to the stand-in, as the app makes it. */
	public static String soap(String endpoint, String method, String... pairs) {
		// Built like the app's requests: namespace ServiceUrls.baseUrl, with the SOAP action
		// formed as baseUrl followed by the method name.
		SoapObject request = new SoapObject(ServiceUrls.baseUrl, method);
		// pairs alternate name and value, so ("userCode", "u", "plateNo", "p") adds two
		// properties; an odd count reads past the end of the array on the last name.
		for (int i = 0; i < pairs.length; i += 2) {
			request.addProperty(pairs[i], pairs[i + 1]);
		}
		// Returns the raw reply text, which callers search for markers such as
		// <success>true</success> or <DATA>.
		return ApiClient.sendRequest(endpoint, ServiceUrls.baseUrl + method, request);
	}

	/**
	 * Registers through AddUser with the password "pw" plus the name, so "pec_saved" gets
	 * "pwpec_saved", the password typed on the login screen later; the test fails unless the reply
	 * reports success.
	 */
	static void register(String user) {
		assertTrue(soap(ServiceUrls.userServiceUrl, "AddUser", "userCode", user, "password", "pw" + user, "email", "", "phone", "",
				"pw_ts", "0", "pw_da", "x").contains("<success>true</success>"));
	}

	/** A user of the test's own, logged in as LandResultLoginTask leaves the session. */
	static void signIn(String user) {
		register(user);
		// Sets the session statics directly, skipping the login screen; the account must be set
		// for the car screens to load this user's cars.
		SessionState.account = user;
		SessionState.loggedIn = true;
	}

	static <T> T child(Activity container, String id) {
		// Reads the container's private localActivityManager field by reflection; the shadowed
		// getActivity returns null for an id that was never started.
		LocalActivityManager manager = ReflectionHelpers.getField(container, "localActivityManager");
		// The cast is unchecked, so a wrong T only fails at the caller's assignment, not here.
		@SuppressWarnings("unchecked")
		T activity = (T) manager.getActivity(id);
		return activity;
	}

	MainActivity main() {
		return host.launch(MainActivity.class, null);
	}

	PeccancyMainActivity carTab(MainActivity main) {
		// The click alone does not bring up the tab's content; settle lets the embedded activity
		// start before it is looked up under "tab_car_server".
		main.findViewById(R.id.radio_button_car_server).performClick();
		host.settle();
		return child(main, "tab_car_server");
	}

	/**
	 * Sets text only, with no focus change; tests that depend on focus call requestFocus
	 * themselves.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		host.settle();
	}

	/**
	 * type is the 0-based spinner position of the vehicle type; plate and vin fill the plate and
	 * identification fields before the search button is clicked.
	 */
	void searchCar(PeccancyActivity page, int type, String plate, String vin) {
		((Spinner) page.findViewById(R.id.spinner_peccancy_cllx)).setSelection(type);
		type(page, R.id.Edit_peccancy_plateNumber, plate);
		type(page, R.id.Edit_peccancy_sbh, vin);
		click(page, R.id.Btn_peccancy_peccanceSearch);
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	static String rowText(ListView list, int position, int id) {
		// Asks the adapter for a new row view, so it reads what the adapter binds at that position
		// whether or not the ListView has laid out the row.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void carTabPagesAndHeaderSearch() {
		PeccancyMainActivity tab = carTab(main());
		ViewPager pager = (ViewPager) tab.findViewById(R.id.vpager_peccancy);
		// The car tab's pager holds three pages, with the car page selected first.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(((RadioButton) tab.findViewById(R.id.rab_peccancy_car)).isChecked());

		// Selecting the driver page moves the pager to item 1, recolors its label and shifts the
		// cursor image right.
		click(tab, R.id.rab_peccancy_driver);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0xFF045BBD, ((RadioButton) tab.findViewById(R.id.rab_peccancy_driver)).getCurrentTextColor());
		assertTrue(((RelativeLayout.LayoutParams) tab.findViewById(R.id.img_peccancy_main_cursor).getLayoutParams()).leftMargin > 0);
		// The pager's page 1 activity is embedded under id "B" and page 0's under "A".
		PecDrivNoDabhActivity driver = child(tab, "B");
		type(driver, R.id.Edit_pec_drivNo_dabh_jszh, "370303198505052345");
		type(driver, R.id.Edit_pec_drivNo_dabh_dabh, "370300654321");
		// The header search button searches with the fields of the page that is showing, so here
		// it opens the licence result.
		click(tab, R.id.Btn_peccancy_main_search);
		assertTrue(host.top() instanceof PecDrivNoDabhResultActivity);
		assertTrue(host.until(() -> host.screen().contains("李红")));
		click(host.top(), R.id.btn_peccancy_drivno_dabh_result_back);

		click(tab, R.id.rab_peccancy_car);
		assertEquals(0, pager.getCurrentItem());
		// Back on the car page, the cursor returns to a left margin of 0.
		assertEquals(0, ((RelativeLayout.LayoutParams) tab.findViewById(R.id.img_peccancy_main_cursor).getLayoutParams()).leftMargin);
		PeccancyActivity car = child(tab, "A");
		type(car, R.id.Edit_peccancy_plateNumber, "y2468");
		type(car, R.id.Edit_peccancy_sbh, "246810");
		((Spinner) car.findViewById(R.id.spinner_peccancy_cllx)).setSelection(3);
		click(tab, R.id.Btn_peccancy_main_search);
		assertTrue(host.top() instanceof PeccancyResultActivity);
		assertTrue(host.until(() -> host.screen().contains("共 1 条违章信息")));
		assertTrue(host.screen().contains("货运机动车超过核定载质量"));
	}

	@Test
	public void violationQueryShowsViolationsAndSavesTheCar() {
		// Logged in, so a successful query is also saved to this user's cars.
		signIn("pec_query");
		PeccancyMainActivity tab = carTab(main());
		PeccancyActivity car = child(tab, "A");
		searchCar(car, 0, "a1234", "123456");
		assertTrue(host.until(() -> host.screen().contains("共 2 条违章信息")));
		// The plate typed as "a1234" is expected on screen as "鲁CA1234".
		assertTrue(host.screen().contains("鲁CA1234"));
		ListView violations = list(host.top(), R.id.peccancy_result_list);
		assertEquals("人民西路与共青团路路口", rowText(violations, 0, R.id.Text_peccancy_result_style_mywfdz));
		assertEquals("2013-05-02 08:15", rowText(violations, 0, R.id.Text_peccancy_result_style_mywfsj));
		assertEquals("驾驶机动车违反道路交通信号灯通行", rowText(violations, 0, R.id.Text_peccancy_result_style_mywfxw));
		assertEquals("柳泉路北京路口", rowText(violations, 1, R.id.Text_peccancy_result_style_mywfdz));

		// 返回后主界面恢复，车辆页重新加载：查询过的车已加入用户的车辆
		click(host.top(), R.id.btn_peccancy_result_back);
		assertTrue(host.top() instanceof MainActivity);
		// The car list belongs to the embedded car page, which reloads when the main screen
		// resumes; exactly one car is expected.
		ListView cars = list(car, R.id.list_peccancy_carinfo);
		assertTrue(host.until(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1));
		assertTrue(host.screen().contains("鲁CA1234"));
	}

	@Test
	public void savedCarsAfterLoginOpenTheirViolations() {
		register("pec_saved");
		// Saves a car of type "01" for the user directly on the service before the app starts, so
		// only the login can bring it to the screen.
		soap(ServiceUrls.carInfoServiceUrl, "AddCarInfo", "userCode", "pec_saved", "plateNo", "鲁CB5678", "type", "01", "carNo", "654321");
		MainActivity main = main();
		// 通过登录界面登录
		main.findViewById(R.id.radio_button_more).performClick();
		host.settle();
		click(child(main, "tab_more"), R.id.btn_main_more_title_land);
		type(host.top(), R.id.Edit_land_name, "pec_saved");
		type(host.top(), R.id.Edit_land_password, "pwpec_saved");
		click(host.top(), R.id.Btn_land);
		// A successful login is expected to put a new MainActivity on top rather than reuse the
		// first one.
		assertTrue(host.until(() -> host.top() instanceof MainActivity && host.top() != main));

		PeccancyActivity car = child(carTab((MainActivity) host.top()), "A");
		ListView cars = list(car, R.id.list_peccancy_carinfo);
		assertTrue(host.until(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1));
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("鲁CB5678", ((TextView) row.findViewById(R.id.Text_peccancy_carinfo_style_plateno)).getText().toString());
		assertEquals("654321", ((TextView) row.findViewById(R.id.Text_peccancy_carinfo_style_carno)).getText().toString());
		// Type "01" is expected to show the daxingche image.
		assertEquals(R.drawable.daxingche, shadowOf(((ImageView) row.findViewById(R.id.img_peccancy_carinfo_style_img)).getDrawable()).getCreatedFromResId());

		// Clicking a saved car runs its violation query without any typing.
		cars.performItemClick(row, 0, 0);
		host.settle();
		assertTrue(host.top() instanceof PeccancyResultActivity);
		assertTrue(host.until(() -> host.screen().contains("共 1 条违章信息")));
		assertTrue(host.screen().contains("滨博高速淄博段"));
	}

	@Test
	public void licenceQueryShowsTheLicenceAndItsViolations() {
		PecDrivNoDabhActivity driver = child(carTab(main()), "B");
		type(driver, R.id.Edit_pec_drivNo_dabh_jszh, "370302198001011234");
		type(driver, R.id.Edit_pec_drivNo_dabh_dabh, "370300123456");
		click(driver, R.id.Btn_pec_drivNo_dabh_Search);
		Activity result = host.top();
		assertTrue(result instanceof PecDrivNoDabhResultActivity);
		assertTrue(host.until(() -> host.screen().contains("张建国")));
		// fields and ids run in parallel: fields[i][0] is a label looked for anywhere on screen,
		// and fields[i][1] must be the text of view ids[i]; both hold nine entries.
		String[][] fields = { { "驾驶证号：", "370302198001011234" }, { "档案编号：", "370300123456" }, { "姓名：", "张建国" }, { "准驾车型：", "C1" },
				{ "驾驶证状态：", "正常" }, { "初次领证日期：", "2004-06-01" }, { "驾驶证有效期：", "2016-06-01" }, { "违法累计积分：", "6" },
				{ "清分日期：", "2013-06-01" } };
		int[] ids = { R.id.Text_peccancy_drivno_dabh_result_myjszh, R.id.Text_peccancy_drivno_dabh_result_mydabh,
				R.id.Text_peccancy_drivno_dabh_result_myxingm, R.id.Text_peccancy_drivno_dabh_result_myzjcx,
				R.id.Text_peccancy_drivno_dabh_result_myjszzt, R.id.Text_peccancy_drivno_dabh_result_mycclzrq,
				R.id.Text_peccancy_drivno_dabh_result_myjszyxq, R.id.Text_peccancy_drivno_dabh_result_mywfljjf,
				R.id.Text_peccancy_drivno_dabh_result_myqfrq };
		String screen = host.screen();
		for (int i = 0; i < ids.length; i++) {
			assertTrue(screen.contains(fields[i][0]));
			assertEquals(fields[i][1], text(result, ids[i]));
		}
		ListView violations = list(result, R.id.peccancy_drivno_dabh_result_list);
		// The licence result also lists this licence's two violations; row 1 is expected to show
		// as paid.
		assertEquals(2, violations.getAdapter().getCount());
		assertEquals("人民西路与共青团路路口", rowText(violations, 0, R.id.Text_peccancy_drivno_dabh_result_style_mywfdz));
		assertEquals("2012-11-20 09:00", rowText(violations, 1, R.id.Text_peccancy_drivno_dabh_result_style_mywfsj));
		assertEquals("机动车违反规定使用专用车道", rowText(violations, 1, R.id.Text_peccancy_drivno_dabh_result_style_mywfxw));
		assertEquals("已缴款", rowText(violations, 1, R.id.Text_peccancy_drivno_dabh_result_style_myjkbj));

		click(result, R.id.btn_peccancy_drivno_dabh_result_back);
		// Back from the result returns to the main screen.
		assertTrue(host.top() instanceof MainActivity);
	}

	/** Replies laid out with line breaks read as compact ones: a query, the car it saves, a licence. */
	@Test
	public void laidOutRepliesReadAsCompactOnes() {
		signIn("pec_indent");
		PeccancyMainActivity tab = carTab(main());
		PeccancyActivity car = child(tab, "A");
		// The server is static and shared, so the flag is reset in finally even when an assertion
		// fails, and later tests get compact replies again.
		Host.server.indented = true;
		try {
			searchCar(car, 0, "a1234", "123456");
			assertTrue(host.until(() -> host.screen().contains("共 2 条违章信息")));
			assertEquals("人民西路与共青团路路口", rowText(list(host.top(), R.id.peccancy_result_list), 0, R.id.Text_peccancy_result_style_mywfdz));
			click(host.top(), R.id.btn_peccancy_result_back);
			ListView cars = list(car, R.id.list_peccancy_carinfo);
			// The saved car proves that the reply to the car-saving call is also read correctly
			// when laid out.
			assertTrue(host.until(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1));
			assertEquals("鲁CA1234", rowText(cars, 0, R.id.Text_peccancy_carinfo_style_plateno));

			PecDrivNoDabhActivity driver = child(tab, "B");
			type(driver, R.id.Edit_pec_drivNo_dabh_jszh, "370302198001011234");
			type(driver, R.id.Edit_pec_drivNo_dabh_dabh, "370300123456");
			click(driver, R.id.Btn_pec_drivNo_dabh_Search);
			assertTrue(host.until(() -> host.screen().contains("张建国")));
			assertEquals("C1", text(host.top(), R.id.Text_peccancy_drivno_dabh_result_myzjcx));
			assertEquals("已缴款", rowText(list(host.top(), R.id.peccancy_drivno_dabh_result_list), 1, R.id.Text_peccancy_drivno_dabh_result_style_myjkbj));
		} finally {
			Host.server.indented = false;
		}
	}

	@Test
	public void driverMainOpensTheLicenceForm() {
		// Opened directly, not as a tab, so the licence form runs as a separate screen on top.
		DriverMainActivity start = host.launch(DriverMainActivity.class, null);
		click(start, R.id.imgbtn_peccancy_main_driverinfo);
		Activity form = host.top();
		assertTrue(form instanceof PecDrivNoDabhActivity);
		type(form, R.id.Edit_pec_drivNo_dabh_jszh, "370303198505052345");
		type(form, R.id.Edit_pec_drivNo_dabh_dabh, "370300654321");
		click(form, R.id.Btn_pec_drivNo_dabh_Search);
		assertTrue(host.until(() -> host.screen().contains("A2")));
		click(host.top(), R.id.btn_peccancy_drivno_dabh_result_back);
		click(form, R.id.btn_peccancy_drivno_dabh_title_back);
		// Both back buttons finish their own screens, leaving the same DriverMainActivity instance
		// on top.
		assertSame(start, host.top());
	}

	@Test
	public void carManagementAddsAndDeletesCars() {
		signIn("pec_manage");
		MainActivity main = main();
		main.findViewById(R.id.radio_button_more).performClick();
		host.settle();
		click(child(main, "tab_more"), R.id.lin_main_more_cheliang);
		Activity manage = host.top();
		assertTrue(manage instanceof PeccancyManageActivity);
		// A new user has no cars, so the empty-list message is expected.
		assertTrue(host.until(() -> host.screen().contains("您还未注册任何车辆")));

		click(manage, R.id.btn_peccancy_manage_addcar);
		Activity add = host.top();
		assertTrue(add instanceof PeccancyAddCarInfoActivity);
		((Spinner) add.findViewById(R.id.spinner_peccancy_addcar_cllx)).setSelection(2);
		type(add, R.id.Edit_peccancy_addcar_plateNumber, "m8888");
		type(add, R.id.Edit_peccancy_addcar_sbh, "888888");
		click(add, R.id.btn_peccancy_addcar_title_add);
		assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
		// Adding closes the add screen and returns to the same management screen, whose list
		// reloads.
		assertSame(manage, host.top());
		ListView cars = list(manage, R.id.list_peccancy_manage_carinfo);
		assertTrue(host.until(() -> cars.getAdapter().getCount() == 1));
		assertTrue(host.screen().contains("鲁CM8888"));
		assertFalse(host.screen().contains("您还未注册任何车辆"));

		cars.getAdapter().getView(0, null, cars).findViewById(R.id.btn_peccancy_manage_carinfo_style_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(host.screen().contains("确认删除 鲁CM8888"));
		// Cancelling the confirmation keeps the car both in the list and on the service, as the
		// FindCarInfo call confirms.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle();
		assertEquals(1, cars.getAdapter().getCount());
		assertTrue(soap(ServiceUrls.carInfoServiceUrl, "FindCarInfo", "userCode", "pec_manage").contains("鲁CM8888"));

		cars.getAdapter().getView(0, null, cars).findViewById(R.id.btn_peccancy_manage_carinfo_style_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(host.until(() -> host.screen().contains("您还未注册任何车辆")));
		assertEquals(0, cars.getAdapter().getCount());
		assertFalse(soap(ServiceUrls.carInfoServiceUrl, "FindCarInfo", "userCode", "pec_manage").contains("鲁CM8888"));
	}

	@Test
	public void carManagementAddsACarAfterItsListFailedToLoad() {
		signIn("pec_offline");
		MainActivity main = main();
		main.findViewById(R.id.radio_button_more).performClick();
		host.settle();
		// 车辆服务一时连不上：列表加载失败
		String service = ServiceUrls.carInfoServiceUrl;
		// Points the car service at an address the test expects to fail, so the list load shows
		// the no-response message.
		ServiceUrls.carInfoServiceUrl = "http://127.0.0.1:1/webserver/CarInfoWebServer.asmx";
		try {
			click(child(main, "tab_more"), R.id.lin_main_more_cheliang);
			assertTrue(host.until(() -> host.screen().contains("服务器未响应")));
		} finally {
			// Restored in finally before the add, so the add reaches the working service and the
			// test leaves the shared URL unchanged.
			ServiceUrls.carInfoServiceUrl = service;
		}
		Activity manage = host.top();
		click(manage, R.id.btn_peccancy_manage_addcar);
		type(host.top(), R.id.Edit_peccancy_addcar_plateNumber, "m8888");
		type(host.top(), R.id.Edit_peccancy_addcar_sbh, "888888");
		((Spinner) host.top().findViewById(R.id.spinner_peccancy_addcar_cllx)).setSelection(2);
		click(host.top(), R.id.btn_peccancy_addcar_title_add);
		assertSame(manage, host.top());
		// Even after the failed load, the list is expected to show the new car.
		assertTrue(host.until(() -> host.screen().contains("鲁CM8888")));
	}

	@Test
	public void carQueryRefusesEmptyFieldsAndReportsAnUnknownCar() {
		MainActivity main = main();
		PeccancyActivity car = child(carTab(main), "A");
		searchCar(car, 0, "", "123456");
		// The plate check comes first, so with a missing plate the VIN is never examined.
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		// 识别号框得到又失去焦点：灰色提示不是输入
		EditText vin = (EditText) car.findViewById(R.id.Edit_peccancy_sbh);
		vin.setText("");
		vin.requestFocus();
		car.findViewById(R.id.Edit_peccancy_plateNumber).requestFocus();
		type(car, R.id.Edit_peccancy_plateNumber, "a1234");
		click(car, R.id.Btn_peccancy_peccanceSearch);
		assertEquals("请输入车辆识别号", ShadowToast.getTextOfLatestToast());
		// Neither refusal opens a result screen.
		assertSame(main, host.top());

		// 不认识的车显示服务的消息；未登录时车辆页不加载车辆
		searchCar(car, 1, "a1234", "123456");
		assertTrue(host.until(() -> host.screen().contains("未查到该车辆，请核对车辆类型、车牌号和识别号")));
		click(host.top(), R.id.btn_peccancy_result_back);
		// Not logged in, so returning from the result does not load a car list and the adapter
		// stays null.
		assertNull(list(car, R.id.list_peccancy_carinfo).getAdapter());
	}

	@Test
	public void licenceQueryRefusesEmptyFieldsAndReportsAWrongArchiveNumber() {
		PecDrivNoDabhActivity driver = child(carTab(main()), "B");
		// With both fields empty, the licence number is reported first.
		click(driver, R.id.Btn_pec_drivNo_dabh_Search);
		assertEquals("请输入驾驶证号", ShadowToast.getTextOfLatestToast());
		type(driver, R.id.Edit_pec_drivNo_dabh_jszh, "370302198001011234");
		// Moving focus into and out of the archive field must not count its hint as input.
		driver.findViewById(R.id.Edit_pec_drivNo_dabh_dabh).requestFocus();
		driver.findViewById(R.id.Edit_pec_drivNo_dabh_jszh).requestFocus();
		click(driver, R.id.Btn_pec_drivNo_dabh_Search);
		assertEquals("请输入档案号", ShadowToast.getTextOfLatestToast());

		type(driver, R.id.Edit_pec_drivNo_dabh_dabh, "370300654321");
		click(driver, R.id.Btn_pec_drivNo_dabh_Search);
		assertTrue(host.until(() -> host.screen().contains("驾驶证号与档案编号不符")));
		// On a mismatch the result screen shows the message and leaves the name field empty.
		assertEquals("", text(host.top(), R.id.Text_peccancy_drivno_dabh_result_myxingm));
	}

	@Test
	public void carManagementNeedsLoginAndRefusesUnknownCars() {
		MainActivity main = main();
		main.findViewById(R.id.radio_button_more).performClick();
		host.settle();
		click(child(main, "tab_more"), R.id.lin_main_more_cheliang);
		// Without a login the management screen refuses to open and the main screen stays on top.
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertSame(main, host.top());

		signIn("pec_refused");
		// The same main screen works after signIn, so the login check is expected to read the
		// session at click time.
		click(child(main, "tab_more"), R.id.lin_main_more_cheliang);
		click(host.top(), R.id.btn_peccancy_manage_addcar);
		Activity add = host.top();
		type(add, R.id.Edit_peccancy_addcar_plateNumber, "a1234");
		EditText vin = (EditText) add.findViewById(R.id.Edit_peccancy_addcar_sbh);
		// Focusing in and out leaves the VIN field holding only its hint, so the add must report
		// the VIN missing.
		vin.requestFocus();
		add.findViewById(R.id.Edit_peccancy_addcar_plateNumber).requestFocus();
		click(add, R.id.btn_peccancy_addcar_title_add);
		assertEquals("请输入车辆识别号", ShadowToast.getTextOfLatestToast());

		type(add, R.id.Edit_peccancy_addcar_sbh, "000000");
		click(add, R.id.btn_peccancy_addcar_title_add);
		assertEquals("未查到该车辆，请核对车辆类型、车牌号和识别号", ShadowToast.getTextOfLatestToast());
		// An unknown car keeps the add screen open and saves nothing; the user has no <DATA> on
		// the service.
		assertSame(add, host.top());
		assertFalse(soap(ServiceUrls.carInfoServiceUrl, "FindCarInfo", "userCode", "pec_refused").contains("<DATA>"));
	}
}
