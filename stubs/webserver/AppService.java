// Part of the traffic web service stand-in: AppWebServer.asmx. CheckAppVersion answers the newest
// release among the seed's "app" records, with the URL its package is served under.
package webserver;

import java.util.Map;

final class AppService {
	static void register(TrafficServer server) {
		server.register("AppWebServer", "CheckAppVersion", AppService::checkAppVersion);
	}

	static String checkAppVersion(Map<String, String> params, TrafficServer server) {
		Map<String, String> latest = null;
		for (Map<String, String> app : server.seed("app")) {
			if (latest == null || Integer.parseInt(app.get("VERSION_CODE")) > Integer.parseInt(latest.get("VERSION_CODE"))) {
				latest = app;
			}
		}
		if (latest == null) {
			return Reply.failure("errNo", "没有可用版本").toString();
		}
		return Reply.success("errNo").add("VERSION_CODE", latest.get("VERSION_CODE"))
				.add("VERSION_NAME", latest.get("VERSION_NAME"))
				.add("VERSION_DOWNURL", server.fileUrl(latest.get("VERSION_NAME"))).toString();
	}
}
