// Part of the traffic web service stand-in: ArticleWebServer.asmx, the articles (the notes tab) and
// the consultation questions, the seed's "article" and "question" records. SearchArticle and
// SearchQuestion answer a page of a channel/class, newest first. SearchArticleTime and
// SearchQuestionTime page by the INTTIME cursor: upOrDown 1 gives every record newer than intTime,
// 0 a page of those older, and an empty intTime the newest page. SearchArticleById answers the
// article body itself as HTML; SearchQuestionById a question (summary) and its answer (content).
// Every list row carries INTTIME, whatever "fields" asks: it is the client's cursor.
package webserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArticleService {
	/** Page size when the request sends none (load more sends pageSize ""). */
	static final int DEFAULT_PAGE_SIZE = 10;
	/** Reply columns in the order the list handler reads them; INTTIME is sent whatever "fields" asks. */
	static final String[] COLUMNS = { "ID", "TITLE", "ADDDATE", "INTTIME", "IMG", "SUMMARY" };

	static void register(TrafficServer server) {
		server.register("ArticleWebServer", "SearchArticle", (p, s) -> search(p, s, "article"));
		server.register("ArticleWebServer", "SearchArticleTime", (p, s) -> searchTime(p, s, "article"));
		server.register("ArticleWebServer", "SearchArticleById", ArticleService::searchArticleById);
		server.register("ArticleWebServer", "SearchQuestion", (p, s) -> search(p, s, "question"));
		server.register("ArticleWebServer", "SearchQuestionTime", (p, s) -> searchTime(p, s, "question"));
		server.register("ArticleWebServer", "SearchQuestionById", ArticleService::searchQuestionById);
	}

	static String search(Map<String, String> params, TrafficServer server, String kind) {
		List<Map<String, String>> rows = matching(params, server, kind);
		int size = number(params.get("pageSize"), DEFAULT_PAGE_SIZE);
		int from = (int) Math.min(rows.size(), (number(params.get("pageNo"), 1) - 1L) * size);
		return list(rows.subList(from, (int) Math.min(rows.size(), (long) from + size)), params, server);
	}

	static String searchTime(Map<String, String> params, TrafficServer server, String kind) {
		List<Map<String, String>> rows = matching(params, server, kind);
		int size = number(params.get("pageSize"), DEFAULT_PAGE_SIZE);
		String cursor = value(params, "intTime");
		if (cursor.isEmpty()) {
			return list(rows.subList(0, Math.min(rows.size(), size)), params, server);
		}
		long anchor;
		try {
			anchor = Long.parseLong(cursor);
		} catch (NumberFormatException e) {
			return Reply.failure("errNo", "intTime无效").toString();
		}
		boolean newer = "1".equals(value(params, "upOrDown"));
		List<Map<String, String>> picked = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			long time = Long.parseLong(row.get("INTTIME"));
			if (newer ? time > anchor : time < anchor) {
				picked.add(row);
			}
		}
		if (!newer && picked.size() > size) {
			picked = picked.subList(0, size);
		}
		return list(picked, params, server);
	}

	static String searchArticleById(Map<String, String> params, TrafficServer server) {
		for (Map<String, String> article : server.seed("article")) {
			if (article.get("ID").equals(value(params, "id"))) {
				StringBuilder html = new StringBuilder("<div>");
				for (String paragraph : article.get("CONTENT").split("\\^")) {
					if (paragraph.startsWith("img:")) {
						html.append("<img src=\"").append(server.fileUrl(paragraph.substring(4))).append("\"/>");
					} else {
						html.append("<p>").append(paragraph).append("</p>");
					}
				}
				return html.append("</div>").toString();
			}
		}
		return Reply.failure("errNo", "文章不存在").toString();
	}

	static String searchQuestionById(Map<String, String> params, TrafficServer server) {
		for (Map<String, String> question : server.seed("question")) {
			if (question.get("ID").equals(value(params, "id"))) {
				return Reply.success("errNo").add("summary", question.get("SUMMARY"))
						.add("content", question.get("CONTENT")).toString();
			}
		}
		return Reply.failure("errNo", "该问题不存在").toString();
	}

	/** The records of the asked channel and class ("" or "0": any class), title keyword and isTop, newest first. */
	static List<Map<String, String>> matching(Map<String, String> params, TrafficServer server, String kind) {
		String classId = value(params, "classId");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> article : server.seed(kind)) {
			if (article.get("CHANNEL").equals(value(params, "channelId"))
					&& (classId.isEmpty() || classId.equals("0") || article.get("CLASS").equals(classId))
					&& article.get("TITLE").contains(value(params, "title"))
					&& (value(params, "isTop").isEmpty() || value(params, "isTop").equals(article.getOrDefault("ISTOP", "0")))) {
				rows.add(article);
			}
		}
		rows.sort((a, b) -> Long.compare(Long.parseLong(b.get("INTTIME")), Long.parseLong(a.get("INTTIME"))));
		return rows;
	}

	/** A list reply: one DATA a row with the columns "fields" names (all when empty) plus INTTIME. */
	static String list(List<Map<String, String>> rows, Map<String, String> params, TrafficServer server) {
		Set<String> fields = new HashSet<String>(Arrays.asList(value(params, "fields").toUpperCase().split(",")));
		Reply reply = Reply.success("errNo");
		for (Map<String, String> row : rows) {
			Map<String, String> data = new LinkedHashMap<String, String>();
			for (String column : COLUMNS) {
				if (column.equals("INTTIME") || fields.contains(column) || value(params, "fields").isEmpty()) {
					String cell = row.get(column);
					if (cell != null) {
						data.put(column, column.equals("IMG") && !cell.isEmpty() ? server.fileUrl(cell) : cell);
					}
				}
			}
			reply.data(data);
		}
		return reply.toString();
	}

	static String value(Map<String, String> params, String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	static int number(String text, int otherwise) {
		try {
			int n = Integer.parseInt(text == null ? "" : text.trim());
			return n > 0 ? n : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
