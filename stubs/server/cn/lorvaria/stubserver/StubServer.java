// Stand-in for the servers the code names (zhushouapi.site.example, pass.portal.example and the image
// hosts): a small HTTP server reached as the HTTP proxy, answering from stubs/server/data.json and
// the users registered while it runs.
package cn.lorvaria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

	/** One entry of data.json; an article is under a typeid or an arcenumid. */
	static class Article {
		String aid, title, writer, pubdate, body;
		Integer typeid, arcenumid;
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static int proxyPort;

	private final List<Article> articles;
	/** user name -> {password, uid} */
	private final Map<String, String[]> users = new ConcurrentHashMap<>();

	StubServer(List<Article> articles) {
		this.articles = new ArrayList<>(articles);
		// newest first
		this.articles.sort((a, b) -> b.pubdate.compareTo(a.pubdate));
	}

	/** Starts the server once on a free loopback port and makes it this JVM's HTTP proxy. */
	public static synchronized int startAsProxy() {
		if (proxyPort == 0) {
			proxyPort = start(0).getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		return proxyPort;
	}

	public static void main(String[] args) {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server on 127.0.0.1:" + server.getAddress().getPort());
	}

	private static HttpServer start(int port) {
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
			StubServer stub = new StubServer(Arrays.asList(GSON.fromJson(in, Article[].class)));
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", stub::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("stub server cannot start", e);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host != null ? host.replaceFirst(":\\d+$", "") : uri.getHost();
			String path = uri.getPath();
			Map<String, String> params = new HashMap<>();
			parse(uri.getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(ex);
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path));
				return;
			}
			Object reply = null;
			if ("zhushouapi.site.example".equals(host) && "/index.php".equals(path) && "Article".equals(params.get("m"))) {
				reply = "lists".equals(params.get("a")) ? lists(params) : "detail".equals(params.get("a")) ? detail(params) : null;
			} else if ("pass.portal.example".equals(host) && "/api2/reg/".equals(path)) {
				reply = register(params);
			} else if ("pass.portal.example".equals(host) && "/user/loginjsonp/".equals(path)) {
				reply = login(params, ex);
			}
			if (reply == null) {
				send(ex, 404, "text/plain; charset=utf-8", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private Map<String, Object> lists(Map<String, String> params) {
		List<Map<String, Object>> found = new ArrayList<>();
		String typeid = params.get("typeid"), arcenumid = params.get("arcenumid");
		for (Article a : articles) {
			if ((typeid == null || typeid.equals(String.valueOf(a.typeid)))
					&& (arcenumid == null || arcenumid.equals(String.valueOf(a.arcenumid)))) {
				found.add(item(a));
			}
		}
		int page = number(params.get("page"), 1), size = number(params.get("pageSize"), 20);
		int from = Math.min(found.size(), (page - 1) * size);
		int pages = (found.size() + size - 1) / size;
		Map<String, Object> reply = status(1);
		reply.put("total", found.size());
		reply.put("next", page < pages);
		reply.put("data", found.subList(from, Math.min(found.size(), from + size)));
		return reply;
	}

	private Map<String, Object> detail(Map<String, String> params) {
		for (Article a : articles) {
			if (a.aid.equals(params.get("aid"))) {
				Map<String, Object> data = item(a);
				data.put("body", "<p>" + a.body + "</p>");
				Map<String, Object> reply = status(1);
				reply.put("data", data);
				return reply;
			}
		}
		return message(0, "文章不存在");
	}

	private Map<String, Object> register(Map<String, String> params) {
		String name = params.get("username"), password = params.get("password");
		if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
			return message(0, "用户名和密码不能为空");
		}
		synchronized (users) {
			if (users.containsKey(name)) {
				return message(-1, "用户名已存在");
			}
			users.put(name, new String[] { password, String.valueOf(1001 + users.size()) });
		}
		return message(1, "注册成功");
	}

	private Map<String, Object> login(Map<String, String> params, HttpExchange ex) {
		String[] user = users.get(String.valueOf(params.get("username")));
		if (user == null) {
			return message(-1, "用户不存在");
		}
		if (!user[0].equals(params.get("password"))) {
			return message(-2, "密码错误");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("uid", user[1]);
		info.put("username", params.get("username"));
		Map<String, Object> reply = status(1);
		reply.put("info", info);
		reply.put("msg", "登录成功");
		String token = user[1] + "-" + UUID.randomUUID().toString().replace("-", "");
		ex.getResponseHeaders().add("Set-Cookie", "Lorvaria_auth_info=" + token + "; Path=/");
		return reply;
	}

	private static Map<String, Object> item(Article a) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("aid", a.aid);
		m.put("title", a.title);
		m.put("litpic", "http://img.site.example/a" + a.aid + ".png");
		m.put("pubdate", a.pubdate);
		m.put("writer", a.writer);
		return m;
	}

	private static Map<String, Object> status(int status) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", status);
		return m;
	}

	private static Map<String, Object> message(int status, String msg) {
		Map<String, Object> m = status(status);
		m.put("msg", msg);
		return m;
	}

	private static int number(String s, int fallback) {
		try {
			int n = Integer.parseInt(s);
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** A 32x32 PNG of one colour, taken from the path. */
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xFFFFFF;
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = ex.getRequestBody().read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
