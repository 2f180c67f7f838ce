// Stand-in for the contest web service, which can't be had here (see README).
package contest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the contest web service, which can't be had here: a small HTTP server on this
 * machine that keeps the contest in memory. Each call is a POST of form fields to
 * /WebServices/{call} and is answered with JSON {"Status", "msg", "Data"}; uploaded pictures are
 * served back at /photos/{id}. The rules come from stubs/rules.html.
 * Start from the project's root: java stubs/contest/ContestServer.java [port, 8080 if not given]
 */
public class ContestServer {

	static class Entry {
		String id, owner, url, file;
		byte[] image;
		Set<String> voters = new HashSet<>();
		int reports;
	}

	final HttpServer server;
	final List<Entry> photos = new ArrayList<>();

	public ContestServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/WebServices/", this::call);
		server.createContext("/photos/", this::picture);
		server.start();
	}

	public String serviceUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/WebServices/";
	}

	public void stop() {
		server.stop(0);
	}

	void call(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2)
				form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
		}
		String path = exchange.getRequestURI().getPath();
		String reply;
		try {
			reply = answer(path.substring(path.lastIndexOf('/') + 1), form,
					"http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/");
		} catch (Exception e) {
			reply = reply("ERROR", "The request failed: " + e, null);
		}
		send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	synchronized String answer(String call, Map<String, String> form, String pictures) throws IOException {
		String user = form.getOrDefault("user_id", "");
		Entry photo = find(form.get("photo_id"));
		switch (call) {
		case "upload":
			Entry added = new Entry();
			added.id = String.valueOf(photos.size() + 1);
			added.owner = user;
			added.file = form.getOrDefault("photo_name", "");
			added.image = Base64.getDecoder().decode(form.get("image"));
			added.url = pictures + added.id;
			photos.add(added);
			return reply("OK", "Your photo is in the contest.", null);
		case "gallery":
			if (photos.isEmpty())
				return reply("ERROR", "There are no photos in the contest yet.", null);
			return reply("OK", "", list(photos, null));
		case "user_photos":
			int votes = 0;
			for (Entry entry : photos)
				if (entry.owner.equals(user))
					votes += entry.voters.size();
			String own = item(user, form.getOrDefault("user_photo", ""), votes, form.getOrDefault("user_name", ""));
			String mine = list(photos, user);
			return reply("OK", "", "[" + own + (mine.length() > 2 ? "," : "") + mine.substring(1));
		case "vote":
			if (photo == null)
				return reply("ERROR", "There is no such photo.", null);
			if (!photo.voters.add(user))
				return reply("ERROR", "You have voted for this photo already.", null);
			return reply("OK", "Thank you for your vote.", null);
		case "report":
			if (photo == null)
				return reply("ERROR", "There is no such photo.", null);
			photo.reports++;
			return reply("OK", "The photo " + photo.file + " is reported; thank you.", null);
		case "rules":
			return reply("OK", "", quote(new String(Files.readAllBytes(Paths.get("stubs/rules.html")), StandardCharsets.UTF_8)));
		default:
			return reply("ERROR", "There is no call " + call + ".", null);
		}
	}

	/**
	 * The photos of owner, or all when owner is null, most votes first; equal votes keep upload order.
	 */
	String list(List<Entry> all, String owner) {
		List<Entry> chosen = new ArrayList<>();
		for (Entry entry : all)
			if (owner == null || entry.owner.equals(owner))
				chosen.add(entry);
		chosen.sort((a, b) -> b.voters.size() - a.voters.size());
		List<String> items = new ArrayList<>();
		for (Entry entry : chosen)
			items.add(item(entry.id, entry.url, entry.voters.size(), entry.file));
		return "[" + String.join(",", items) + "]";
	}

	static String item(String id, String name, int votes, String file) {
		return "{\"id\":" + quote(id) + ",\"name\":" + quote(name) + ",\"rating\":\"" + votes + "\",\"photo_name\":" + quote(file) + "}";
	}

	static String reply(String status, String msg, String data) {
		return "{\"Status\":" + quote(status) + ",\"msg\":" + quote(msg) + (data == null ? "" : ",\"Data\":" + data) + "}";
	}

	static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray())
			out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return out.append('"').toString();
	}

	synchronized Entry find(String id) {
		for (Entry entry : photos)
			if (entry.id.equals(id))
				return entry;
		return null;
	}

	void picture(HttpExchange exchange) throws IOException {
		Entry found = find(exchange.getRequestURI().getPath().substring("/photos/".length()));
		if (found == null)
			send(exchange, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
		else
			send(exchange, 200, "application/octet-stream", found.image);
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		ContestServer contest = new ContestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Contest server at " + contest.serviceUrl());
	}
}
