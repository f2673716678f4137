// Part of the traffic web service stand-in: RoadBroadcast.asmx (GetRoadBroadcast, AddRoadBroadcast,
// UploadResume, UpdatePass) and FtpWebServer.asmx (UploadResume, AddFtpInfo). Broadcasts start from
// the seed's "road" records and live in memory; uploads are put together from their chunks per user
// and file name, and a published or registered file is stored in the server's uploads dir, served
// under /files/. Who is an admin (official reports, audit) is read from the seed users (kind "user",
// fields userCode and is_admin).
package webserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoadService {
	/** The columns of a broadcast, in the order GetRoadBroadcast sends them when no fields are asked. */
	static final String[] COLUMNS = { "ROAD_ID", "USER_CODE", "BROADCAST_TYPE", "BROADCAST_TIME", "BROADCAST_INT",
			"BROADCAST_INFO", "AUDIO_FILE", "IMAGE_FILE", "THUMBNAIL", "AUDIO_LONG", "drivingdirection", "address",
			"precision", "latitude" };
	/** Columns holding a file name, sent as an absolute URL. */
	static final String FILE_COLUMNS = "AUDIO_FILE,IMAGE_FILE,THUMBNAIL";
	/** Page size when the client sends none; five rows keep a reply well under 4 KB. */
	static final int PAGE_SIZE = 5;

	final List<Map<String, String>> broadcasts = new ArrayList<Map<String, String>>();
	/** Uploads being put together, by userCode/fileName.fileType, and the tag each expects next. */
	final Map<String, ByteArrayOutputStream> staged = new HashMap<String, ByteArrayOutputStream>();
	final Map<String, Integer> nextTag = new HashMap<String, Integer>();
	/** Files registered by AddFtpInfo. */
	final List<Map<String, String>> ftpFiles = new ArrayList<Map<String, String>>();
	int lastId;
	long lastInt;

	RoadService(TrafficServer server) {
		for (Map<String, String> seed : server.seed("road")) {
			Map<String, String> broadcast = new LinkedHashMap<String, String>(seed);
			broadcasts.add(broadcast);
			lastId = Math.max(lastId, Integer.parseInt(broadcast.get("ROAD_ID")));
			lastInt = Math.max(lastInt, Long.parseLong(broadcast.get("BROADCAST_INT")));
		}
	}

	static void register(TrafficServer server) {
		RoadService road = new RoadService(server);
		server.register("RoadBroadcast", "GetRoadBroadcast", road::getRoadBroadcast);
		server.register("RoadBroadcast", "AddRoadBroadcast", road::addRoadBroadcast);
		server.register("RoadBroadcast", "UploadResume", road::uploadResume);
		server.register("RoadBroadcast", "UpdatePass", road::updatePass);
		server.register("FtpWebServer", "UploadResume", road::uploadResume);
		server.register("FtpWebServer", "AddFtpInfo", road::addFtpInfo);
	}

	/** is_admin of a user, as the accounts keep it; unknown users are not admins. */
	static boolean isAdmin(TrafficServer server, String userCode) {
		Map<String, String> user = server.userService.users.get(userCode);
		return user != null && "1".equals(user.get("is_admin"));
	}

	/**
	 * Broadcasts matching every non-empty filter (isofficial, ispass, isvalid, userCode, broadcastType),
	 * newest first: upOrDown "1" those newer than intTime, "0" those older, otherwise the newest page.
	 */
	String getRoadBroadcast(Map<String, String> params, TrafficServer server) {
		String[][] filters = { { "isofficial", "isofficial" }, { "ispass", "ispass" }, { "isvalid", "isvalid" },
				{ "userCode", "USER_CODE" }, { "broadcastType", "BROADCAST_TYPE" } };
		long cursor;
		int pageSize;
		try {
			cursor = param(params, "intTime").isEmpty() ? -1 : Long.parseLong(param(params, "intTime"));
			pageSize = param(params, "pageSize").isEmpty() ? PAGE_SIZE : Integer.parseInt(param(params, "pageSize"));
		} catch (NumberFormatException e) {
			return Reply.failure("errorNo", "参数格式不正确").toString();
		}
		String upOrDown = param(params, "upOrDown");
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> broadcast : broadcasts) {
			boolean match = true;
			for (String[] filter : filters) {
				String wanted = param(params, filter[0]);
				match &= wanted.isEmpty() || wanted.equals(value(broadcast, filter[1]));
			}
			long time = Long.parseLong(broadcast.get("BROADCAST_INT"));
			if (cursor >= 0 && "1".equals(upOrDown)) {
				match &= time > cursor;
			} else if (cursor >= 0 && "0".equals(upOrDown)) {
				match &= time < cursor;
			}
			if (match) {
				found.add(broadcast);
			}
		}
		found.sort((a, b) -> Long.compare(Long.parseLong(b.get("BROADCAST_INT")), Long.parseLong(a.get("BROADCAST_INT"))));
		String[] fields = param(params, "fields").isEmpty() ? COLUMNS : param(params, "fields").split(",");
		Reply reply = Reply.success("errorNo");
		for (Map<String, String> broadcast : found.subList(0, Math.min(pageSize, found.size()))) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (String field : fields) {
				String column = column(field.trim());
				if (column != null) {
					String v = value(broadcast, column);
					row.put(column, FILE_COLUMNS.contains(column) && !v.isEmpty() ? server.fileUrl(v) : v);
				}
			}
			reply.data(row);
		}
		return reply.toString();
	}

	/**
	 * A new broadcast of the user, pending audit (ispass 0, isvalid 1), official when the user is an
	 * admin; its image and recording are taken from the user's uploads and stored under names of its own.
	 */
	String addRoadBroadcast(Map<String, String> params, TrafficServer server) {
		String userCode = param(params, "userCode");
		String type = param(params, "broadcastType");
		if (userCode.isEmpty()) {
			return Reply.failure("errorNo", "请先登录").toString();
		}
		if (!type.matches("[0-4]")) {
			return Reply.failure("errorNo", "路况类型不正确").toString();
		}
		ByteArrayOutputStream image = null, audio = null;
		String imageFile = param(params, "image_file"), audioFile = param(params, "audio_file");
		if (!imageFile.isEmpty() && (image = staged.get(userCode + "/" + imageFile)) == null) {
			return Reply.failure("errorNo", "图片未上传").toString();
		}
		if (!audioFile.isEmpty() && (audio = staged.get(userCode + "/" + audioFile)) == null) {
			return Reply.failure("errorNo", "录音未上传").toString();
		}
		int id = ++lastId;
		lastInt = Math.max(lastInt + 1, System.currentTimeMillis() / 1000);
		Map<String, String> broadcast = new LinkedHashMap<String, String>();
		broadcast.put("ROAD_ID", String.valueOf(id));
		broadcast.put("USER_CODE", userCode);
		broadcast.put("BROADCAST_TYPE", type);
		broadcast.put("BROADCAST_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lastInt * 1000)));
		broadcast.put("BROADCAST_INT", String.valueOf(lastInt));
		broadcast.put("BROADCAST_INFO", clean(param(params, "broadcastInfo")));
		broadcast.put("AUDIO_LONG", audio == null ? "" : clean(param(params, "audio_long")));
		broadcast.put("drivingdirection", clean(param(params, "drivingdirection")));
		broadcast.put("address", clean(param(params, "address")));
		broadcast.put("precision", clean(param(params, "precision")));
		broadcast.put("latitude", clean(param(params, "latitude")));
		broadcast.put("isofficial", isAdmin(server, userCode) ? "1" : "0");
		broadcast.put("ispass", "0");
		broadcast.put("isvalid", "1");
		try {
			if (image != null) {
				String name = "road" + id + "." + extension(imageFile);
				store(server, name, image);
				staged.remove(userCode + "/" + imageFile);
				broadcast.put("IMAGE_FILE", name);
				broadcast.put("THUMBNAIL", name);
			}
			if (audio != null) {
				String name = "road" + id + "." + extension(audioFile);
				store(server, name, audio);
				staged.remove(userCode + "/" + audioFile);
				broadcast.put("AUDIO_FILE", name);
			}
		} catch (IOException e) {
			return Reply.failure("errorNo", "文件保存失败").toString();
		}
		broadcasts.add(broadcast);
		return new Reply().add("success", "true").add("errorNo", "0").add("errorMessage", "发布成功，等待审核").toString();
	}

	/** One chunk of a file: tag 0 starts userCode/fileName.fileType afresh, each later tag appends the next. */
	String uploadResume(Map<String, String> params, TrafficServer server) {
		String userCode = param(params, "userCode");
		String fileName = param(params, "fileName"), fileType = param(params, "fileType");
		if (userCode.isEmpty()) {
			return Reply.failure("errorNo", "请先登录").toString();
		}
		if (fileName.isEmpty() || fileType.isEmpty()) {
			return Reply.failure("errorNo", "缺少文件名").toString();
		}
		String key = userCode + "/" + fileName + "." + fileType;
		int tag;
		byte[] data;
		try {
			tag = Integer.parseInt(param(params, "tag"));
			data = Base64.getMimeDecoder().decode(param(params, "fileData"));
		} catch (IllegalArgumentException e) {
			return Reply.failure("errorNo", "数据格式不正确").toString();
		}
		if (tag == 0) {
			staged.put(key, new ByteArrayOutputStream());
		} else if (!staged.containsKey(key) || nextTag.get(key) != tag) {
			return Reply.failure("errorNo", "分块顺序不正确").toString();
		}
		staged.get(key).write(data, 0, data.length);
		nextTag.put(key, tag + 1);
		return Reply.success("errorNo").toString();
	}

	/** Sets ispass of a broadcast to 1 (approved) or -1 (rejected); admins only. */
	String updatePass(Map<String, String> params, TrafficServer server) {
		String isPass = param(params, "ispass");
		if (!isAdmin(server, param(params, "userCode"))) {
			return Reply.failure("errorNo", "没有审核权限").toString();
		}
		if (!"1".equals(isPass) && !"-1".equals(isPass)) {
			return Reply.failure("errorNo", "审核结果不正确").toString();
		}
		for (Map<String, String> broadcast : broadcasts) {
			if (broadcast.get("ROAD_ID").equals(param(params, "roadId"))) {
				broadcast.put("ispass", isPass);
				return Reply.success("errorNo").toString();
			}
		}
		return Reply.failure("errorNo", "该路况不存在").toString();
	}

	/** Registers an uploaded file of the user when its size matches, and stores it. */
	String addFtpInfo(Map<String, String> params, TrafficServer server) {
		String userCode = param(params, "userCode");
		String file = param(params, "fileName") + "." + param(params, "fileType");
		ByteArrayOutputStream data = staged.get(userCode + "/" + file);
		if (userCode.isEmpty()) {
			return Reply.failure("errNo", "请先登录").toString();
		}
		if (data == null) {
			return Reply.failure("errNo", "文件未上传").toString();
		}
		if (!String.valueOf(data.size()).equals(param(params, "fileSize"))) {
			return Reply.failure("errNo", "文件大小不符").toString();
		}
		String name = "ftp" + (ftpFiles.size() + 1) + "." + extension(file);
		try {
			store(server, name, data);
		} catch (IOException e) {
			return Reply.failure("errNo", "文件保存失败").toString();
		}
		staged.remove(userCode + "/" + file);
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("userCode", userCode);
		record.put("fileName", file);
		record.put("fileSize", param(params, "fileSize"));
		record.put("readperm", param(params, "readperm"));
		record.put("file", name);
		ftpFiles.add(record);
		return new Reply().add("success", "true").add("errNo", "0").add("errorMessage", "上传成功").toString();
	}

	static void store(TrafficServer server, String name, ByteArrayOutputStream data) throws IOException {
		Files.write(new File(server.uploads, name).toPath(), data.toByteArray());
	}

	/** The column a requested field names, matched without regard to case; null for none. */
	static String column(String field) {
		for (String column : COLUMNS) {
			if (column.equalsIgnoreCase(field)) {
				return column;
			}
		}
		return null;
	}

	static String extension(String file) {
		return file.substring(file.lastIndexOf('.') + 1);
	}

	static String value(Map<String, String> record, String field) {
		String v = record.get(field);
		return v == null ? "" : v;
	}

	static String param(Map<String, String> params, String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	/** Text kept on one line (the reply escapes & < >). */
	static String clean(String text) {
		return text.replaceAll("[\\r\\n]+", " ");
	}
}
