// Stand-in for the traffic web service the app talks to (its server cannot be had): a small HTTP
// server on com.sun.net.httpserver. It answers SOAP 1.1 calls on the seven /webserver/*.asmx
// paths with the reply format the app's handlers read, and serves files by GET under /files/.
// State lives in memory, seeded from seed.txt beside this file.
// Run on its own: java -cp target/classes webserver.TrafficServer PORT
package webserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class TrafficServer {
	static final String NAMESPACE = "http://www.traffic-service.example/";

	/** One SOAP method: its parameters by name ("" when missing or null) → the inner reply XML. */
	interface SoapMethod {
		String call(Map<String, String> params, TrafficServer server);
	}

	final HttpServer http;
	final Map<String, SoapMethod> methods = new HashMap<String, SoapMethod>();
	/** Seed records by kind, in file order; each record maps field names to values. */
	public final Map<String, List<Map<String, String>>> seed = new HashMap<String, List<Map<String, String>>>();
	/** Files stored by uploads; served before the seed files of the same name. */
	public final File uploads;
	/** The accounts, which other services ask about (e.g. who is an admin). */
	UserService userService;
	/** The "host:port" a request came in on, used for the absolute file URLs in replies. */
	final ThreadLocal<String> host = new ThreadLocal<String>();
	/** Set by a test: the inner replies come laid out, a line break and a tab after each closing tag. */
	public volatile boolean indented;

	TrafficServer(int port) throws IOException {
		loadSeed();
		uploads = Files.createTempDirectory("traffic-uploads").toFile();
		AppService.register(this);
		CarService.register(this);
		ArticleService.register(this);
		UserService.register(this);
		RoadService.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/webserver/", this::soap);
		http.createContext("/files/", this::file);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public static TrafficServer start(int port) throws IOException {
		return new TrafficServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		TrafficServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("traffic stand-in service on 127.0.0.1:" + server.port());
	}

	/** Registers a method on one of the seven asmx paths, e.g. ("AppWebServer", "CheckAppVersion", m). */
	void register(String service, String method, SoapMethod m) {
		methods.put("/webserver/" + service + ".asmx/" + method, m);
	}

	/** Absolute URL of a file served under /files/ for the client that is being answered. */
	String fileUrl(String name) {
		return "http://" + host.get() + "/files/" + name;
	}

	List<Map<String, String>> seed(String kind) {
		List<Map<String, String>> records = seed.get(kind);
		return records == null ? new ArrayList<Map<String, String>>() : records;
	}

	void loadSeed() throws IOException {
		InputStream in = TrafficServer.class.getResourceAsStream("seed.txt");
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			seed.computeIfAbsent(parts[0], k -> new ArrayList<Map<String, String>>()).add(record);
		}
		reader.close();
	}

	void soap(HttpExchange exchange) throws IOException {
		try {
			host.set(exchange.getRequestHeaders().getFirst("Host"));
			Element body = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "Body".equals(n.getLocalName())) {
					body = firstElement((Element) n);
				}
			}
			String name = body == null ? "" : body.getLocalName();
			SoapMethod method = methods.get(exchange.getRequestURI().getPath() + "/" + name);
			if (method == null) {
				send(exchange, 500, "text/xml; charset=utf-8", fault("No method " + name + " on "
						+ exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					params.put(n.getLocalName(), n.getTextContent());
				}
			}
			String inner;
			synchronized (this) {
				inner = method.call(params, this);
			}
			if (indented) {
				inner = inner.replaceAll("(</[^>]+>)", "$1\n\t");
			}
			String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
					+ "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + name + "Response xmlns=\""
					+ NAMESPACE + "\"><" + name + "Result>" + escape(inner) + "</" + name + "Result></" + name
					+ "Response></soap:Body></soap:Envelope>";
			send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 500, "text/xml; charset=utf-8", fault(String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
		}
	}

	void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		if (name.contains("/") || name.contains("..")) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		File stored = new File(uploads, name);
		InputStream in = stored.isFile() ? new FileInputStream(stored)
				: TrafficServer.class.getResourceAsStream("files/" + name);
		if (in == null) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		in.transferTo(data);
		in.close();
		send(exchange, 200, contentType(name), data.toByteArray());
	}

	static String contentType(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
		case "png": return "image/png";
		case "jpg": case "jpeg": return "image/jpeg";
		case "amr": return "audio/amr";
		case "apk": return "application/vnd.android.package-archive";
		default: return "application/octet-stream";
		}
	}

	static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	static String fault(String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
				+ "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>soap:Server"
				+ "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
