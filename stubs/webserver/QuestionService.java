// Part of the traffic web service stand-in: the consultation (Q&A) methods of ArticleWebServer.asmx.
// SearchQuestion pages the seed's "question" records of one channel/class, newest first;
// SearchQuestionTime pages them by the INTTIME cursor (upOrDown 1 = all newer, 0 = a page older,
// intTime "" = the newest page); SearchQuestionById answers one question (summary) and its answer
// (content). Every list row carries INTTIME, whatever `fields` asks for: it is the client's cursor.
package webserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestionService {
	static final int DEFAULT_PAGE_SIZE = 10;

	static void register(TrafficServer server) {
		server.register("ArticleWebServer", "SearchQuestion", QuestionService::searchQuestion);
		server.register("ArticleWebServer", "SearchQuestionTime", QuestionService::searchQuestionTime);
		server.register("ArticleWebServer", "SearchQuestionById", QuestionService::searchQuestionById);
	}

	static String searchQuestion(Map<String, String> params, TrafficServer server) {
		List<Map<String, String>> rows = matching(params, server);
		int size = number(param(params, "pageSize"), DEFAULT_PAGE_SIZE);
		int page = number(param(params, "pageNo"), 1);
		int from = Math.min(rows.size(), (page - 1) * size);
		return list(rows.subList(from, Math.min(rows.size(), from + size)), param(params, "fields"));
	}

	static String searchQuestionTime(Map<String, String> params, TrafficServer server) {
		List<Map<String, String>> rows = matching(params, server);
		String intTime = param(params, "intTime");
		int size = number(param(params, "pageSize"), DEFAULT_PAGE_SIZE);
		if (intTime.isEmpty()) {
			return list(rows.subList(0, Math.min(rows.size(), size)), param(params, "fields"));
		}
		long cursor;
		try {
			cursor = Long.parseLong(intTime);
		} catch (NumberFormatException e) {
			return Reply.failure("errNo", "intTime格式错误").toString();
		}
		List<Map<String, String>> picked = new ArrayList<Map<String, String>>();
		boolean newer = "1".equals(param(params, "upOrDown"));
		for (Map<String, String> row : rows) {
			long time = Long.parseLong(row.get("INTTIME"));
			if (newer ? time > cursor : time < cursor && picked.size() < size) {
				picked.add(row);
			}
		}
		return list(picked, param(params, "fields"));
	}

	static String searchQuestionById(Map<String, String> params, TrafficServer server) {
		for (Map<String, String> question : server.seed("question")) {
			if (question.get("ID").equals(param(params, "id"))) {
				return Reply.success("errNo").add("summary", question.get("SUMMARY"))
						.add("content", question.get("CONTENT")).toString();
			}
		}
		return Reply.failure("errNo", "该问题不存在").toString();
	}

	/** The questions of the asked channel and class ("" matches all) whose title holds `title`, newest first. */
	static List<Map<String, String>> matching(Map<String, String> params, TrafficServer server) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> question : server.seed("question")) {
			if (matches(param(params, "channelId"), question.get("CHANNELID"))
					&& matches(param(params, "classId"), question.get("CLASSID"))
					&& question.get("TITLE").contains(param(params, "title"))) {
				rows.add(question);
			}
		}
		rows.sort((a, b) -> Long.compare(Long.parseLong(b.get("INTTIME")), Long.parseLong(a.get("INTTIME"))));
		return rows;
	}

	/** A parameter's value; "" when the request left it out. */
	static String param(Map<String, String> params, String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	static boolean matches(String wanted, String value) {
		return wanted.isEmpty() || wanted.equals(value);
	}

	static int number(String value, int fallback) {
		try {
			int n = Integer.parseInt(value);
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** A success reply with one DATA a row: ID, TITLE, ADDDATE, INTTIME, then SUMMARY if `fields` names it. */
	static String list(List<Map<String, String>> rows, String fields) {
		List<String> asked = Arrays.asList(fields.toUpperCase().split("\\s*,\\s*"));
		Reply reply = Reply.success("errNo");
		for (Map<String, String> row : rows) {
			Map<String, String> data = new LinkedHashMap<String, String>();
			data.put("ID", row.get("ID"));
			data.put("TITLE", row.get("TITLE"));
			data.put("ADDDATE", row.get("ADDDATE"));
			data.put("INTTIME", row.get("INTTIME"));
			if (asked.contains("SUMMARY")) {
				data.put("SUMMARY", row.get("SUMMARY"));
			}
			reply.data(data);
		}
		return reply.toString();
	}
}
