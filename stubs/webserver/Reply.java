// Part of the traffic web service stand-in: builds the compact inner XML that the app's SAX
// handlers read (no whitespace between tags; records inside DATA; values escaped as XML text).
// errTag is the error-number spelling the reading handler expects ("errNo" or "errorNo").
package webserver;

import java.util.Map;

final class Reply {
	final StringBuilder xml = new StringBuilder("<result>");

	static Reply success(String errTag) {
		return new Reply().add("success", "true").add(errTag, "0").add("errorMessage", "ok");
	}

	static Reply failure(String errTag, String message) {
		return new Reply().add("success", "false").add(errTag, "1").add("errorMessage", message);
	}

	Reply add(String tag, String value) {
		xml.append('<').append(tag).append('>').append(value == null ? "" : TrafficServer.escape(value)).append("</").append(tag).append('>');
		return this;
	}

	/** One record: the given fields in order inside DATA. */
	Reply data(Map<String, String> fields) {
		xml.append("<DATA>");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			add(field.getKey(), field.getValue());
		}
		xml.append("</DATA>");
		return this;
	}

	@Override
	public String toString() {
		return xml + "</result>";
	}
}
