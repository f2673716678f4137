/*
 * Runs the road-report screens end to end under Robolectric: each test opens activities through
 * the shared Host, acts as a user would (taps, pulls, long presses, camera results), then checks
 * list rows, toasts and what the SOAP service holds afterwards. Before each test Host.server() is
 * called and SessionState is cleared. Reports that a test creates directly through SOAP are
 * recorded in published and rejected after the test. Each user-step helper at the end calls
 * host.settle(), so the assertions that follow see the UI after its queued work has run.
 */
package com.cyvirel.traffic.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.ksoap2.serialization.SoapObject;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvirel.traffic.Host;
import com.cyvirel.traffic.LandActivity;
import com.cyvirel.traffic.MainActivity;
import com.cyvirel.traffic.PeccancyTest;
import com.cyvirel.traffic.R;
import com.cyvirel.traffic.model.PathConfig;
import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.model.SessionState;
import com.cyvirel.traffic.tool.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The road jobs, run through the screens against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class RoadTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own Host; its top()
	 * and outside list are what the tests read to see the current screen and the intents sent out.
	 */
	final Host host = new Host();
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds ROAD_IDs created from jiaojing01's side, either by publish or read back from the audit
	 * list; rejectPublished walks it after the test.
	 */
	final List<String> published = new ArrayList<String>();

	@Before
	public void service() throws Exception {
		// Host.server() is called again later to reach the indented flag of the same server
		// object.
		Host.server();
		SessionState.clear();
	}

	/** Reports published by another phone are rejected afterwards, so they leave every list. */
	@After
	public void rejectPublished() {
		for (String id : published) {
			// Sets ispass to -1 as jiaojing01 for each recorded id.
			PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.updatePassMethod, "userCode", "jiaojing01", "roadId", id, "ispass", "-1");
		}
	}

	/** Each list loads once, when first shown: the official page on creation, the user page when selected. */
	@Test
	public void roadTabShowsTheOfficialListAndTheUserListWhenSelected() {
		RoadMainActivity road = roadTab(host.launch(MainActivity.class, null));
		// "A" and "B" are the ids under which the road screen's local activity manager holds the
		// official page and the user page.
		RoadJiaoJingActivity jiaoJing = (RoadJiaoJingActivity) road.localActivityManager.getActivity("A");
		RoadCheYouActivity cheYou = (RoadCheYouActivity) road.localActivityManager.getActivity("B");
		// getCount() includes the footer row, so subtracting 1 leaves the 5 official rows.
		assertEquals(5, jiaoJing.listView.getCount() - 1);
		// The user page has not been selected yet, so its spinner still shows and its item list is
		// still empty.
		assertEquals(View.VISIBLE, cheYou.progressBar.getVisibility());
		assertTrue(cheYou.itemList.isEmpty());
		// 官方、已审核的路况，最新的在前：类型图标、用户、时间、文字、位置、方向和缩略图
		assertTrue(host.screen().contains("北园高架由西向东缓行"));
		Map first = (Map) jiaoJing.itemList.get(0);
		assertEquals("泉城广场周边车多缓行", first.get("info"));
		assertEquals(R.drawable.road_huanxing_1, first.get("type"));
		Map withImage = (Map) jiaoJing.itemList.get(3);
		assertEquals("济南市历下区解放路", withImage.get("weizhi"));
		ImageView thumbnail = (ImageView) row(jiaoJing.listView, 3).findViewById(R.id.img_road_list_style_img);
		// The thumbnail is cached as a file named by the hashCode of the image URL under
		// PathConfig.basePath.
		assertTrue(new File(PathConfig.basePath + withImage.get("img").hashCode()).exists());
		assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
		Map withDirection = (Map) jiaoJing.itemList.get(2);
		assertEquals("东", withDirection.get("fangxiang"));

		// Selecting page 1 is what starts the user list's first load.
		road.viewPager.setCurrentItem(1);
		host.settle();
		assertEquals(5, cheYou.itemList.size());
		assertEquals(View.GONE, cheYou.progressBar.getVisibility());
		// Switching to the official tab and back ends on page 1 with the same 5 rows, so
		// reselecting a page does not load it again.
		click(road.findViewById(R.id.rab_road_jiaojing));
		click(road.findViewById(R.id.rab_road_cheyou));
		assertEquals(1, road.viewPager.getCurrentItem());
		assertEquals(5, cheYou.itemList.size());
		// No row in the user list belongs to the admin account jiaojing01.
		for (Object row : cheYou.itemList) {
			assertFalse("jiaojing01".equals(((Map) row).get("usercode")));
		}
		// 首次加载的行与翻页加载的行，各列取法相同
		Map withAudio = (Map) cheYou.itemList.get(position(cheYou.itemList, "花园路有剐蹭，占了一条车道"));
		assertEquals("3s", withAudio.get("audio_length"));
		assertEquals("西", withAudio.get("fangxiang"));
		loadMore(cheYou.listView);
		// The older page is polled for with host.until, because its rows may arrive after settle
		// returns.
		assertTrue(host.until(() -> position(cheYou.itemList, "山大路早高峰堵得厉害") >= 0));
		Map older = (Map) cheYou.itemList.get(position(cheYou.itemList, "山大路早高峰堵得厉害"));
		assertEquals("济南市历下区山大路", older.get("weizhi"));
		assertEquals("南", older.get("fangxiang"));
		assertTrue(((String) older.get("img")).endsWith("/files/road_seed_8.png"));
	}

	/** The footer appends older rows until "已无更多数据"; a pull with nothing newer changes nothing. */
	@Test
	public void footerAppendsOlderRowsUntilNoMoreAndPullKeepsTheList() {
		RoadJiaoJingActivity jiaoJing = (RoadJiaoJingActivity) roadTab(host.launch(MainActivity.class, null)).localActivityManager.getActivity("A");
		// The first footer tap brings one older row: 5 + 1 = 6 items, and with the footer the list
		// counts 7.
		loadMore(jiaoJing.listView);
		assertEquals(6, jiaoJing.itemList.size());
		assertEquals("经十路与历山路路口车辆拥挤，请绕行", ((Map) jiaoJing.itemList.get(5)).get("info"));
		assertEquals(7, jiaoJing.listView.getCount());
		// A second tap finds nothing older, so only the toast appears and the size stays 6.
		loadMore(jiaoJing.listView);
		assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(6, jiaoJing.itemList.size());
		pull(jiaoJing.listView);
		assertEquals(6, jiaoJing.itemList.size());
		assertEquals("泉城广场周边车多缓行", ((Map) jiaoJing.itemList.get(0)).get("info"));
	}

	/** A row's ▶ plays its recording from the service and the icon comes back when it ends. */
	@Test
	public void playButtonPlaysTheRowsRecording() {
		RoadJiaoJingActivity jiaoJing = (RoadJiaoJingActivity) roadTab(host.launch(MainActivity.class, null)).localActivityManager.getActivity("A");
		loadMore(jiaoJing.listView);
		// Row 5 is the one appended by the footer; its audio URL points at the service's files.
		String audio = (String) ((Map) jiaoJing.itemList.get(5)).get("audio");
		assertTrue(audio.endsWith("/files/road_seed_1.amr"));
		// MediaInfo(3000, 0) tells ShadowMediaPlayer this source lasts 3000 ms with no preparation
		// delay, so idling 3500 ms runs playback past its end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(3000, 0));
		View play = row(jiaoJing.listView, 5).findViewById(R.id.btn_road_list_style_play);
		assertEquals(View.VISIBLE, play.getVisibility());
		host.tap(Host.word(play));
		// getCreatedFromResId reports which drawable the button's background was built from.
		assertEquals(R.drawable.playing, shadowOf(play.getBackground()).getCreatedFromResId());
		host.idleFor(3500);
		assertEquals(R.drawable.player, shadowOf(play.getBackground()).getCreatedFromResId());
	}

	/** Publishing with text, state, place, compass direction, recording and image; it waits for audit. */
	@Test
	public void publishUploadsImageAndRecordingAndAddsAReportAwaitingAudit() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(117.02);
		fix.setLatitude(36.65);
		// The last known GPS fix must be set before the release screen opens; the screen shows it
		// as 117.02 and 36.65.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// The orientation sensor is registered before the screen opens so the screen can attach a
		// listener to it.
		shadowOf(sensors).addSensor(orientation);
		RoadReleaseActivity release = openRelease(login("zhang01", "abc123"));
		assertEquals("117.02", release.longitudeView.getText().toString());
		assertEquals("36.65", release.latitudeView.getText().toString());
		// An azimuth of 92 degrees is shown as "东".
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] { 92, 0, 0 }).setTimestamp(1).build());
		host.settle();
		assertEquals("东", release.directionView.getText().toString());

		release.contentEdit.setText("泺源大街车多缓行，注意绕行");
		// Spinner position 1 ends up as BROADCAST_TYPE 1 in the stored report, as the regex below
		// checks.
		release.lukuangSpinner.setSelection(1);
		// The 150000-byte recording is later downloaded from the service and must come back with
		// exactly that size.
		record(release, 150000);
		assertTrue(release.audioLengthView.getText().toString().matches("\\d+s"));
		// Gives the recorded file a 1000 ms duration so the release screen's own play button can
		// be exercised.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(release.recorder.getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		host.tap(Host.word(release.playButton));
		assertEquals(R.drawable.playing, shadowOf(release.playButton.getBackground()).getCreatedFromResId());

		click(release.imageButton);
		// The image button opens the choice screen on top; its camera button sends an
		// ACTION_IMAGE_CAPTURE intent out of the app.
		RoadChoiceImgActivity choice = (RoadChoiceImgActivity) host.top();
		click(choice.cameraButton);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, host.outside.get(host.outside.size() - 1).getAction());
		// Request code 1 is the camera request; after the result the confirm bar appears, and
		// confirming returns to the release screen with imageSaved set.
		cameraResult(choice, 1);
		assertEquals(View.VISIBLE, choice.confirmLayout.getVisibility());
		click(choice.confirmButton);
		assertTrue(host.top() == release && release.imageSaved);
		// The saved picture's length is kept to compare with the uploaded image.
		long imageSize = new File(release.getFilesDir(), "1.jpg").length();

		click(release.submitButton);
		// Publishing runs in the background, so the success toast is polled for before the screen
		// is checked for finishing.
		assertTrue(host.until(() -> "信息发布成功".equals(ShadowToast.getTextOfLatestToast())));
		host.settle();
		assertTrue(host.top() != release && release.isFinishing());
		// Asks the service for zhang01's reports still waiting for audit (ispass 0).
		SoapObject query = new SoapObject(ServiceUrls.baseUrl, ServiceUrls.getRoadBroadcastMethod).addProperty("userCode", "zhang01").addProperty("ispass", "0");
		String pending = ApiClient.sendRequest(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastUrl, query);
		// The regex requires the tags in this order; group 1 is the audio URL and group 2 the
		// image URL, each downloaded by size() to compare byte counts.
		Matcher report = Pattern.compile("<BROADCAST_TYPE>1</BROADCAST_TYPE>.*?<BROADCAST_INFO>泺源大街车多缓行，注意绕行</BROADCAST_INFO>"
				+ "<AUDIO_FILE>(.+?)</AUDIO_FILE><IMAGE_FILE>(.+?)</IMAGE_FILE>.*?<drivingdirection>东</drivingdirection>"
				+ "<address>[^<]*</address><precision>117.02</precision><latitude>36.65</latitude>").matcher(pending);
		assertTrue(pending, report.find());
		assertEquals(150000, size(report.group(1)));
		assertEquals(imageSize, size(report.group(2)));
	}

	/** An admin passes a pending report (after playing it); it leaves the audit list and tops the user list. */
	@Test
	public void adminPassesAPendingReportWhichThenShowsInItsList() throws Exception {
		MainActivity main = login("jiaojing01", "jj123456");
		RoadMainActivity road = roadTab(main);
		RoadCheYouActivity cheYou = (RoadCheYouActivity) road.localActivityManager.getActivity("B");
		click(road.findViewById(R.id.rab_road_cheyou));
		// Before the audit, the pending report is not at the top of the user list.
		assertFalse("经十东路下班拥挤".equals(((Map) cheYou.itemList.get(0)).get("info")));

		RoadShenHeActivity audit = openAudit(main);
		int position = position(audit.items, "经十东路下班拥挤");
		View row = row(audit.listView, position);
		// The audit row shows its audio URL as text; the test registers that URL with the media
		// player shadow.
		String audio = ((TextView) row.findViewById(R.id.text_road_shenhe_list_style_audio)).getText().toString();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(3000, 0));
		View play = row.findViewById(R.id.btn_road_shenhe_list_style_play);
		click(play);
		assertEquals(R.drawable.playing, shadowOf(play.getBackground()).getCreatedFromResId());
		host.idleFor(3500);
		assertEquals(R.drawable.player, shadowOf(play.getBackground()).getCreatedFromResId());

		click(row.findViewById(R.id.btn_shenhe_list_style_tongguo));
		assertTrue(host.screen().contains("是否  通过  此条路况信息？"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask(); // 确认：审核请求在后台发出
		shadowOf(Looper.getMainLooper()).runOneTask(); // 对话框关闭
		// 请求返回、结果交给UI线程之后，UI线程接手之前，用户上滑列表：列表与它的数据仍须一致
		for (long end = System.currentTimeMillis() + 20000; !MainActivity.uiHandler.hasMessages(0) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// Scrolling now makes the list draw rows while the reply is still queued.
		scrollUp(audit.listView);
		assertTrue(host.until(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
		// Once handled, the passed report is gone from both the audit data and the screen.
		assertEquals(-1, position(audit.items, "经十东路下班拥挤"));
		assertFalse(host.screen().contains("经十东路下班拥挤"));
		// A pull with nothing new keeps the same count, and the other pending report stays.
		int pending = audit.items.size();
		pull(audit.listView);
		assertEquals(pending, audit.items.size());
		assertTrue(position(audit.items, "历山路口电动车与轿车相撞") >= 0);
		loadMore(audit.listView);
		assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
		click(audit.backButton);
		assertTrue(host.top() == main);

		// After a pull the passed report is the newest row of the user list.
		pull(cheYou.listView);
		assertEquals("经十东路下班拥挤", ((Map) cheYou.itemList.get(0)).get("info"));
	}

	/** A report newer than the last pull lands on an already-fetched row and shows its own picture. */
	@Test
	public void aNewReportAfterAPullShowsItsOwnPicture() throws Exception {
		MainActivity main = login("jiaojing01", "jj123456");
		ListView official = ((RoadJiaoJingActivity) roadTab(main).localActivityManager.getActivity("A")).listView;
		// For each size a report with a size×size picture is published, passed as jiaojing01 and
		// pulled in; the top row must show that report's own picture, not the one cached for the
		// row that held it before.
		for (int size : new int[] { 30, 40 }) {
			PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.updatePassMethod, "userCode", "jiaojing01", "roadId", publish(size), "ispass", "1");
			pull(official);
			assertTrue(host.until(() -> pictureWidth(official, R.id.img_road_list_style_img) == size));
		}
		ListView audit = openAudit(main).listView;
		// The audit list does the same with reports left pending, using sizes 50 and 60.
		for (int size : new int[] { 50, 60 }) {
			publish(size);
			pull(audit);
			assertTrue(host.until(() -> pictureWidth(audit, R.id.img_road_shenhe_list_style_img) == size));
		}
	}

	/** A report text with "&", in replies laid out with line breaks, reaches the audit list whole. */
	@Test
	public void aTextWithAnAmpersandReachesTheAuditListWholeFromALaidOutReply() throws Exception {
		// Adds a pending report whose text contains "&" directly through SOAP as zhang01.
		PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.addRoadBroadcastMethod, "userCode", "zhang01", "broadcastType", "2", "broadcastInfo", "车多 & 缓行");
		MainActivity main = login("jiaojing01", "jj123456");
		// With indented set, the server's replies carry line breaks; finally resets it so later
		// tests get unindented replies.
		Host.server().indented = true;
		try {
			RoadShenHeActivity audit = openAudit(main);
			int position = position(audit.items, "车多 & 缓行");
			assertTrue(position >= 0);
			// The report's id is recorded so rejectPublished removes it after the test.
			published.add((String) ((Map) audit.items.get(position)).get("id"));
		} finally {
			Host.server().indented = false;
		}
	}

	/** Only an admin sees the audit entry; its listener refuses anyone else. */
	@Test
	public void auditIsRefusedToAUserWhoIsNoAdmin() {
		// zhang01 is no admin: the entry lukuang0 is hidden, and tapping the audit entry only
		// shows a toast and leaves main on top.
		MainActivity main = login("zhang01", "abc123");
		Activity more = tab(main, R.id.radio_button_more, "tab_more");
		assertEquals(View.GONE, more.findViewById(R.id.lin_main_more_lukuang0).getVisibility());
		click(more.findViewById(R.id.lin_main_more_lukuangshenhe));
		assertEquals("您没有审核权限！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() == main);
	}

	/** Without text, image, recording, position and direction nothing is sent. */
	@Test
	public void emptyFormIsNotPublished() {
		RoadReleaseActivity release = openRelease(host.launch(MainActivity.class, null));
		// Tapping the location and direction buttons alone does not count as input, so submitting
		// shows the empty-form toast.
		click(release.locationButton);
		click(release.directionButton);
		click(release.submitButton);
		assertEquals("您未输入任何信息", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() == release);
	}

	/** A refused chunk shows the service's reply and stops the chain: nothing is published. */
	@Test
	public void failedUploadStopsThePublishing() throws Exception {
		RoadReleaseActivity release = openRelease(host.launch(MainActivity.class, null));
		// No one is logged in here, so the service refuses the recording's upload.
		release.contentEdit.setText("未登录的发布");
		record(release, 1000);
		click(release.submitButton);
		// release.message is polled for the failure text; the toast carries the service's reply,
		// which contains "请先登录".
		assertTrue(host.until(() -> "上传失败".equals(release.message)));
		host.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("请先登录"));
		assertTrue(host.top() == release);
	}

	/** A failed first load shows the message and the retry button; retry loads the list. */
	@Test
	public void failedLoadsShowTheMessageAndRetryLoads() {
		String service = ServiceUrls.roadBroadcastServiceUrl;
		ServiceUrls.roadBroadcastServiceUrl = "http://127.0.0.1:1/webserver/RoadBroadcast.asmx";
		RoadJiaoJingActivity jiaoJing;
		RoadShenHeActivity audit;
		try {
			jiaoJing = (RoadJiaoJingActivity) roadTab(host.launch(MainActivity.class, null)).localActivityManager.getActivity("A");
			audit = host.launch(RoadShenHeActivity.class, null);
		} finally {
			// The URL is restored in finally, before the retries, so they reach the working
			// service.
			ServiceUrls.roadBroadcastServiceUrl = service;
		}
		assertEquals("服务器未响应", audit.statusText.getText().toString());
		host.tap(Host.word(audit.retryButton));
		// After retry the audit list has rows and its status text is hidden.
		assertTrue(audit.items.size() > 0);
		assertEquals(View.GONE, audit.statusText.getVisibility());
		assertEquals("服务器未响应", jiaoJing.textView.getText().toString());
		assertEquals(View.VISIBLE, jiaoJing.retryButton.getVisibility());
		host.tap(Host.word(jiaoJing.retryButton));
		assertEquals(5, jiaoJing.itemList.size());
		// After a successful retry the official page's retry button takes no height.
		assertEquals(0, Host.word(jiaoJing.retryButton).getHeight());
		assertEquals(View.GONE, jiaoJing.textView.getVisibility());
	}

	/** Photo upload: a prompt without a photo; the camera's photo goes up in chunks and is saved. */
	@Test
	public void photoIsTakenUploadedAndSaved() {
		login("zhang01", "abc123");
		PhotoActivity photo = host.launch(PhotoActivity.class, null);
		// Submitting without a photo opens a dialog asking for one, which is dismissed before the
		// camera is used.
		click(photo.submitButton);
		assertTrue(host.screen().contains("请选择照片或拍一张照片"));
		ShadowDialog.getLatestDialog().dismiss();
		click(photo.cameraButton);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, host.outside.get(host.outside.size() - 1).getAction());
		cameraResult(photo, 1);
		click(photo.submitButton);
		assertTrue(host.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		// The photo screen's fileSize must equal the saved 1.jpg length, so the whole file went
		// up.
		assertEquals(new File(photo.getFilesDir(), "1.jpg").length(), photo.fileSize);
	}

	// ---- the user's steps ----

	void click(View view) {
		view.performClick();
		// settle runs the work the click queued before the caller asserts.
		host.settle();
	}

	/** Logs in through the login screen; the app returns to a new main screen. */
	MainActivity login(String user, String password) {
		LandActivity land = host.launch(LandActivity.class, null);
		((EditText) land.findViewById(R.id.Edit_land_name)).setText(user);
		((EditText) land.findViewById(R.id.Edit_land_password)).setText(password);
		click(land.findViewById(R.id.Btn_land));
		// Login finishes in the background, so this waits until a main screen is on top and
		// SessionState.loggedIn is set.
		assertTrue(host.until(() -> host.top() instanceof MainActivity && SessionState.loggedIn));
		host.settle();
		return (MainActivity) host.top();
	}

	Activity tab(MainActivity main, int radio, String id) {
		((RadioButton) main.findViewById(radio)).setChecked(true);
		host.settle();
		LocalActivityManager tabs = ReflectionHelpers.getField(main, "localActivityManager");
		return tabs.getActivity(id);
	}

	RoadMainActivity roadTab(MainActivity main) {
		// The road screen is the "tab_my_load" tab.
		return (RoadMainActivity) tab(main, R.id.radio_button_my_load, "tab_my_load");
	}

	RoadReleaseActivity openRelease(MainActivity main) {
		click(roadTab(main).releaseButton);
		return (RoadReleaseActivity) host.top();
	}

	RoadShenHeActivity openAudit(MainActivity main) {
		// The audit screen opens from the "tab_more" tab's lukuangshenhe entry and comes on top.
		click(tab(main, R.id.radio_button_more, "tab_more").findViewById(R.id.lin_main_more_lukuangshenhe));
		return (RoadShenHeActivity) host.top();
	}

	/** Holds the record button and lets go; the test writes the file as the device's recorder would. */
	void record(RoadReleaseActivity release, int bytes) throws Exception {
		// The long click starts recording; the file at the recorder's path is then filled with the
		// given number of zero bytes.
		assertTrue(release.recordButton.performLongClick());
		FileOutputStream out = new FileOutputStream(release.recorder.getFilePath());
		out.write(new byte[bytes]);
		out.close();
		long now = SystemClock.uptimeMillis();
		// An ACTION_UP at (5, 5) releases the button, which stops recording and shows the play
		// button.
		release.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		host.settle();
		assertEquals(View.VISIBLE, release.playButton.getVisibility());
	}

	/** The camera's answer to request 1, delivered as the device would. */
	void cameraResult(Activity activity, int request) {
		// A 320×240 bitmap goes in the "data" extra; onActivityResult is called by reflection with
		// RESULT_OK and the given request code.
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, request),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
		host.settle();
	}

	/** Another phone of jiaojing01 publishes a report with a size×size picture; returns its ROAD_ID. */
	String publish(int size) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encodes a size×size PNG, uploads it as "other" with type png and tag "0", then adds a
		// report naming "other.png" with the text "另一部手机" plus size.
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.uploadResumeMethod, "userCode", "jiaojing01", "fileName", "other", "fileType", "png", "tag", "0",
				"fileData", Base64.getEncoder().encodeToString(png.toByteArray()));
		PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.addRoadBroadcastMethod, "userCode", "jiaojing01", "broadcastType", "2", "broadcastInfo", "另一部手机" + size,
				"image_file", "other.png");
		// The id is read from jiaojing01's pending reports, matched by the report's unique text;
		// the id is recorded for rejection and returned.
		Matcher id = Pattern.compile("<ROAD_ID>(\\d+)</ROAD_ID><BROADCAST_INFO>另一部手机" + size + "<")
				.matcher(PeccancyTest.soap(ServiceUrls.roadBroadcastServiceUrl, ServiceUrls.getRoadBroadcastMethod, "userCode", "jiaojing01", "ispass", "0", "fields", "ROAD_ID,BROADCAST_INFO"));
		assertTrue(id.find());
		published.add(id.group(1));
		return id.group(1);
	}

	/** The width of the top row's picture; -1 while it shows none. */
	static int pictureWidth(ListView list, int image) {
		// Child index 0 minus the first visible position is adapter row 0; the callers pull first,
		// so that row is on screen.
		Object picture = ((ImageView) list.getChildAt(-list.getFirstVisiblePosition()).findViewById(image)).getDrawable();
		// Any drawable that is not a BitmapDrawable, or one without a bitmap, counts as no picture
		// and gives -1.
		Bitmap bitmap = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
		return bitmap == null ? -1 : bitmap.getWidth();
	}

	/** Taps the list's footer ("load more"). */
	void loadMore(ListView list) {
		// The footer is the list's last adapter position; a fresh view of it is built and clicked
		// as an item.
		int footer = list.getCount() - 1;
		list.performItemClick(list.getAdapter().getView(footer, null, list), footer, list.getItemIdAtPosition(footer));
		host.settle();
	}

	/** Pulls the list down with a finger and lets go. */
	void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 10 and moves in 50-pixel steps to 650, each event 50 ms later
		// per step, so the list is dragged 640 pixels down before release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 650; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
		host.settle();
	}

	/** Slides the list up with a finger, towards its end. */
	void scrollUp(ListView list) {
		long t = SystemClock.uptimeMillis();
		// The finger starts 10 pixels above the list's bottom and moves up in 50-pixel steps to y
		// 10 before release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, list.getHeight() - 10, 0));
		for (int y = list.getHeight() - 60; y >= 10; y -= 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + list.getHeight() - y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + list.getHeight(), MotionEvent.ACTION_UP, 100, 10, 0));
		host.settle();
	}

	/** The row at the position, scrolled into view. */
	View row(ListView list, int position) {
		// setSelection scrolls the row into view; its child index is the position minus the first
		// visible position.
		list.setSelection(position);
		host.settle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static int position(List rows, String info) {
		// Returns the index of the first row whose "info" equals the text, or -1 when no row
		// matches.
		for (int i = 0; i < rows.size(); i++) {
			if (info.equals(((Map) rows.get(i)).get("info"))) {
				return i;
			}
		}
		return -1;
	}

	static long size(String url) throws Exception {
		// Downloads the whole body and counts its bytes, which the tests compare with the sizes of
		// the uploaded files.
		InputStream in = new URL(url).openStream();
		long n = in.readAllBytes().length;
		in.close();
		return n;
	}
}
