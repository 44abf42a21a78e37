/*
 * Stand-in for the app's server (appapi.traffic.example:8080, traffic.example:8080), which can't be
 * had here. A small HTTP server on 127.0.0.1:8080 that answers the app's requests from the small
 * data set in the *Routes classes beside it, computed from each request's parameters.
 */
package trafficserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrafficServer implements HttpHandler {

	public static final int PORT = 8080;

	/** One request: its name (the path segment after sinot/, or the last one) and its parameters. */
	public interface Route {
		void handle(HttpExchange exchange, Map<String, String> params) throws IOException;
	}

	private static HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();

	public TrafficServer() {
		HomeRoutes.register(routes);
		TrainRoutes.register(routes);
		FlightRoutes.register(routes);
		RoadRoutes.register(routes);
		ParcelRoutes.register(routes);
		FineRoutes.register(routes);
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new TrafficServer());
		server.start();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("traffic server stand-in on http://127.0.0.1:" + PORT + "/sinot/");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String[] parts = path.split("/");
			String name = "";
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].equals("sinot") && i + 1 < parts.length) {
					name = parts[i + 1];
					break;
				}
			}
			if (name.isEmpty() && parts.length > 0) {
				name = parts[parts.length - 1];
			}
			Route route = routes.get(name);
			if (route == null) {
				send(exchange, 404, "text/plain", ("no such request: " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
			route.handle(exchange, params);
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	public static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw == null || raw.isEmpty()) {
			return params;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	public static void json(HttpExchange exchange, String body) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
