// Stand-in for the video site, which can't be had here: a small HTTP server over a folder of
// video files, on 127.0.0.1. Run: java stubs/site/VideoSite.java FOLDER [PORT] (port 8080 by default).
//   GET /search?q=TEXT  a JSON array of {title, time, link, quality}, one per file whose name
//                       contains TEXT, case-insensitive (quality 248 for .webm, 18 otherwise)
//   GET /video/FILE     the file's bytes; 404 for a file that isn't there
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoSite {

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		start(new File(args[0]), port);
		System.out.println("Video site on http://127.0.0.1:" + port + "/ over " + args[0]);
	}

	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/search", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String text = query != null && query.startsWith("q=")
					? URLDecoder.decode(query.substring(2), "UTF-8").toLowerCase() : "";
			StringBuilder json = new StringBuilder("[");
			File[] files = folder.listFiles();
			for (File file : files == null ? new File[0] : files) {
				String name = file.getName();
				if (!file.isFile() || !name.toLowerCase().contains(text)) {
					continue;
				}
				int dot = name.lastIndexOf('.');
				json.append(json.length() > 1 ? "," : "")
						.append("{\"title\":").append(quote(dot > 0 ? name.substring(0, dot) : name))
						.append(",\"time\":").append(quote(new SimpleDateFormat("yyyy-MM-dd HH:mm")
								.format(new Date(file.lastModified()))))
						.append(",\"link\":").append(quote(base + "/video/"
								+ URLEncoder.encode(name, "UTF-8").replace("+", "%20")))
						.append(",\"quality\":\"").append(name.toLowerCase().endsWith(".webm") ? "248" : "18")
						.append("\"}");
			}
			send(exchange, 200, json.append("]").toString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/video/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath().substring("/video/".length()));
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
