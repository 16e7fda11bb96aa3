/*
 * Stand-in for the exam server, which can't be had here: a small working replacement built on the
 * JDK's com.sun.net.httpserver. It answers every endpoint ExamService calls, computing each answer
 * from the request and the data file examserver-data.xml, in the XML shapes ExamService parses.
 * It is also the licence server: activatesn always refuses and getsn lists no serial number.
 */
package examserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ExamServer {
	private static final int PAGE_SIZE = 20;
	private static final int APK_SIZE = 16384;

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Document data;
	private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<String, List<Map<String, String>>>();
	private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<String, AtomicInteger>();
	private volatile String version;

	private ExamServer(int port, Document data) throws IOException {
		this.data = data;
		this.version = ((Element) data.getElementsByTagName("version").item(0)).getAttribute("current");
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(executor);
		http.start();
	}

	/** Starts the server on the port (0 = a free port) with the data file examserver-data.xml. */
	public static ExamServer start(int port) throws IOException {
		return new ExamServer(port, load(null));
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Parameters (query and form) of each request received for the action, in order. */
	public List<Map<String, String>> getReceived(String action) {
		List<Map<String, String>> list = received.get(action);
		if (list == null) return new ArrayList<Map<String, String>>();
		synchronized (list) {
			return new ArrayList<Map<String, String>>(list);
		}
	}

	/** Number of requests received for the action. */
	public int getHits(String action) {
		AtomicInteger n = hits.get(action);
		return n == null ? 0 : n.get();
	}

	/** Sets the version the server reports as current. */
	public void setVersion(String v) {
		version = v;
	}

	public static void main(String[] args) throws Exception {
		ExamServer server = new ExamServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, load(args.length > 1 ? args[1] : null));
		System.out.println("ExamServer listening on http://localhost:" + server.getPort() + "/");
		Thread.currentThread().join();
	}

	private static Document load(String path) throws IOException {
		InputStream in = null;
		if (path == null) in = ExamServer.class.getResourceAsStream("/examserver-data.xml");
		if (in == null) {
			if (path == null) path = System.getProperty("examserver.data", "stubs/data/examserver-data.xml");
			in = new FileInputStream(new File(path));
		}
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IOException("cannot read exam server data: " + e, e);
		} finally {
			in.close();
		}
	}

	//----- 请求处理 -----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String action = ex.getRequestURI().getPath().substring(1);
			Map<String, String> params = parse(ex.getRequestURI().getRawQuery(), false);
			params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), true));
			hits.computeIfAbsent(action, k -> new AtomicInteger()).incrementAndGet();
			List<Map<String, String>> list = received.computeIfAbsent(action, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
			list.add(params);
			if (action.startsWith("download/")) {
				byte[] apk = new byte[APK_SIZE];
				apk[0] = 'P'; apk[1] = 'K'; apk[2] = 3; apk[3] = 4;
				send(ex, 200, "application/vnd.android.package-archive", apk);
				return;
			}
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<response>");
			if (!answer(action, params, sb, "http://" + (ex.getRequestHeaders().containsKey("Host") ? ex.getRequestHeaders().getFirst("Host") : "localhost:" + getPort()))) {
				send(ex, 404, "text/plain; charset=utf-8", ("no such action: " + action).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (action.equals("buy")) {
				send(ex, 200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			sb.append("</response>\n");
			send(ex, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (NumberFormatException e) {
			send(ex, 400, "text/plain; charset=utf-8", ("bad parameter: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Writes the body of the answer to the action into sb; false for an unknown action. */
	private boolean answer(String action, Map<String, String> p, StringBuilder sb, String base) {
		if (action.equals("gettestpapers")) {
			List<Element> papers = byCourse("paper", num(p, "cid"));
			tag(sb, "data", String.valueOf(papers.size()));
			for (Element e : page(papers, num(p, "page"))) {
				sb.append("<testpaper>");
				tag(sb, "paperid", e.getAttribute("id"));
				tag(sb, "courseid", e.getAttribute("course"));
				tag(sb, "name", e.getAttribute("name"));
				tag(sb, "year", e.getAttribute("year"));
				tag(sb, "lastmodified", e.getAttribute("lastmodified"));
				sb.append("</testpaper>");
			}
		} else if (action.equals("gettestpaper")) {
			Element paper = find("paper", String.valueOf(num(p, "pid")));
			if (paper != null) paper(sb, paper);
		} else if (action.equals("getquestions")) {
			String keyword = p.containsKey("keyword") ? p.get("keyword") : "";
			List<Element> found = new ArrayList<Element>();
			for (Element q : byCourse("question", num(p, "cid"))) {
				if (text(q, "content").contains(keyword)) found.add(q);
			}
			for (Element q : page(found, num(p, "page"))) question(sb, q, null);
		} else if (action.equals("getquestionsfortest")) {
			int type = num(p, "type"), cate = num(p, "cate"), count = num(p, "num");
			List<Element> found = new ArrayList<Element>();
			for (Element q : byCourse("question", num(p, "cid"))) {
				if ((type <= 0 || type == Integer.parseInt(q.getAttribute("type")))
						&& (cate <= 0 || cate == Integer.parseInt(q.getAttribute("category")))) found.add(q);
			}
			Collections.shuffle(found);
			for (Element q : found.subList(0, count <= 0 ? found.size() : Math.min(count, found.size()))) question(sb, q, null);
		} else if (action.equals("getcourses")) {
			for (Element c : all("course")) {
				sb.append("<course>");
				tag(sb, "courseid", c.getAttribute("id"));
				tag(sb, "name", c.getAttribute("name"));
				tag(sb, "hascht", c.getAttribute("hascht"));
				tag(sb, "hasinfo", c.getAttribute("hasinfo"));
				sb.append("</course>");
			}
		} else if (action.equals("getfaqs")) {
			for (Element f : all("faq")) {
				sb.append("<faq>");
				tag(sb, "id", f.getAttribute("id"));
				tag(sb, "question", text(f, "title"));
				tag(sb, "questioncolor", f.getAttribute("questioncolor"));
				tag(sb, "answer", text(f, "answer"));
				tag(sb, "top", f.getAttribute("top"));
				tag(sb, "sortno", f.getAttribute("sortno"));
				tag(sb, "pubdate", f.getAttribute("pubdate"));
				sb.append("</faq>");
			}
		} else if (action.equals("getexamnotice")) {
			tag(sb, "result", "1");
			tag(sb, "content", text(data.getDocumentElement(), "notice"));
		} else if (action.equals("getproductpurchase") || action.equals("buy")) {
			Element product = find("product", p.get("purchase"));
			if (product == null) product = all("product").get(0);
			String url = product.getAttribute("producturl");
			if (url.startsWith("/")) url = base + url;
			if (action.equals("buy")) {
				sb.setLength(0);
				sb.append("<html><body><h3>").append(esc(product.getTextContent().trim())).append("</h3><p>￥")
						.append(esc(product.getAttribute("price"))).append("</p></body></html>");
				return true;
			}
			tag(sb, "purchaseid", product.getAttribute("purchaseid"));
			tag(sb, "summary", product.getTextContent().trim());
			tag(sb, "price", product.getAttribute("price"));
			tag(sb, "producturl", url);
		} else if (action.equals("activatesn")) {
			tag(sb, "result", "0");
			tag(sb, "message", "序列号无效或已被使用。");
		} else if (action.equals("getsn")) {
			// 不列出任何序列号
		} else if (action.equals("getversion")) {
			String current = version;
			if (compareVersions(current, p.get("ver")) > 0) {
				tag(sb, "result", "1");
				tag(sb, "version", current);
				tag(sb, "description", ((Element) data.getElementsByTagName("version").item(0)).getAttribute("description"));
				tag(sb, "downurl", base + "/download/exam10051.apk");
			} else {
				tag(sb, "result", "0");
			}
		} else if (action.equals("getupdatelogs")) {
			for (Element l : all("log")) {
				sb.append("<log>");
				tag(sb, "kind", l.getAttribute("kind"));
				tag(sb, "lastmodified", l.getAttribute("lastmodified"));
				sb.append("</log>");
			}
		} else if (action.equals("getconfig")) {
			tag(sb, "config", text(data.getDocumentElement(), "config"));
		} else if (action.equals("feedback") || action.equals("correct")) {
			tag(sb, "result", "1");
		} else {
			return false;
		}
		return true;
	}

	/** One paper: paperid before the sections, sectionid before the questions (ExamService relies on it). */
	private void paper(StringBuilder sb, Element paper) {
		sb.append("<testpaper>");
		tag(sb, "paperid", paper.getAttribute("id"));
		tag(sb, "name", paper.getAttribute("name"));
		tag(sb, "lastmodified", paper.getAttribute("lastmodified"));
		NodeList sections = paper.getElementsByTagName("section");
		for (int i = 0; i < sections.getLength(); i++) {
			Element s = (Element) sections.item(i);
			sb.append("<section>");
			tag(sb, "sectionid", s.getAttribute("id"));
			tag(sb, "sectionno", s.getAttribute("no"));
			tag(sb, "title", s.getAttribute("title"));
			sb.append("<questions>");
			NodeList items = s.getElementsByTagName("item");
			for (int j = 0; j < items.getLength(); j++) {
				Element item = (Element) items.item(j);
				question(sb, find("question", item.getAttribute("question")), item);
			}
			sb.append("</questions></section>");
		}
		sb.append("</testpaper>");
	}

	/** One question; item (a paper's entry) adds id, questionno and score. */
	private void question(StringBuilder sb, Element q, Element item) {
		sb.append("<question>");
		if (item != null) tag(sb, "id", item.getAttribute("id"));
		tag(sb, "questionid", q.getAttribute("id"));
		if (item != null) {
			tag(sb, "questionno", item.getAttribute("no"));
			tag(sb, "score", item.getAttribute("score"));
		}
		tag(sb, "courseid", q.getAttribute("course"));
		tag(sb, "type", q.getAttribute("type"));
		tag(sb, "category", q.getAttribute("category"));
		tag(sb, "content", text(q, "content"));
		tag(sb, "options", text(q, "options"));
		tag(sb, "answers", text(q, "answers"));
		tag(sb, "explain", text(q, "explain"));
		sb.append("</question>");
	}

	//----- 工具方法 -----

	private List<Element> all(String name) {
		NodeList nodes = data.getElementsByTagName(name);
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
		return list;
	}

	private List<Element> byCourse(String name, int cid) {
		List<Element> list = new ArrayList<Element>();
		for (Element e : all(name)) {
			if (e.getAttribute("course").equals(String.valueOf(cid))) list.add(e);
		}
		list.sort((a, b) -> Integer.compare(Integer.parseInt(a.getAttribute("id")), Integer.parseInt(b.getAttribute("id"))));
		return list;
	}

	/** The element with that id (products: that purchaseid), or null. */
	private Element find(String name, String id) {
		for (Element e : all(name)) {
			if (e.getAttribute(name.equals("product") ? "purchaseid" : "id").equals(id)) return e;
		}
		return null;
	}

	private static List<Element> page(List<Element> list, int page) {
		int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, list.size());
		return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
	}

	private static String text(Element parent, String child) {
		NodeList nodes = parent.getElementsByTagName(child);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	private static int num(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? 0 : Integer.parseInt(v.trim());
	}

	/** Compares dotted versions by their numeric parts ("1.10" > "1.9"). */
	static int compareVersions(String a, String b) {
		String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0) return c;
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** Parses k=v&k=v; the app sends the query raw, except keyword, which it URL-encodes (UTF-8). */
	private static Map<String, String> parse(String s, boolean form) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (s == null || s.isEmpty()) return map;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			if (form || k.equals("keyword")) {
				k = URLDecoder.decode(k, StandardCharsets.UTF_8);
				v = URLDecoder.decode(v, StandardCharsets.UTF_8);
			}
			map.put(k, v);
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void tag(StringBuilder sb, String name, String value) {
		sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
