/*
 * Stand-in for the Fluence payment server (a server that cannot be had here), on the JDK's HTTP
 * server. A POST of the form fields (terminalId, amount like "12,50", ...) stores the payment and
 * answers a new transaction id. A GET ?transactionId=ID answers {"mainStatus":"0"} at the first
 * poll, {"mainStatus":"50"} at the second, then {"mainStatus":"100","amount":"<cents>"}, or
 * {"mainStatus":"-1"} (refused) for an amount of zero; an unknown id answers 404.
 * Run: java standins.FluenceServer PORT
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FluenceServer {

	private final HttpServer server;
	private final AtomicInteger lastTransactionId = new AtomicInteger();
	private final Map<String, Long> amountsInCents = new ConcurrentHashMap<String, Long>();
	private final Map<String, Integer> polls = new ConcurrentHashMap<String, Integer>();

	private FluenceServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	/**
	 * Starts the server on the port (0 takes a free one).
	 */
	public static FluenceServer start(int port) throws IOException {
		FluenceServer fluenceServer = new FluenceServer(port);
		fluenceServer.server.start();
		return fluenceServer;
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestMethod().equals("POST")) {
			String transactionId = "T" + lastTransactionId.incrementAndGet();
			String amount = form(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).get("amount");
			amountsInCents.put(transactionId,
					new BigDecimal(amount.replace(',', '.')).movePointRight(2).longValueExact());
			reply(exchange, 200, transactionId);
			return;
		}
		String query = exchange.getRequestURI().getRawQuery();
		String transactionId = query == null ? null : form(query).get("transactionId");
		Long amountInCents = transactionId == null ? null : amountsInCents.get(transactionId);
		if (amountInCents == null) {
			reply(exchange, 404, "unknown transaction");
			return;
		}
		int poll = polls.merge(transactionId, 1, Integer::sum);
		if (poll == 1) {
			reply(exchange, 200, "{\"mainStatus\":\"0\"}");
		} else if (poll == 2) {
			reply(exchange, 200, "{\"mainStatus\":\"50\"}");
		} else if (amountInCents == 0) {
			reply(exchange, 200, "{\"mainStatus\":\"-1\"}");
		} else {
			reply(exchange, 200, "{\"mainStatus\":\"100\",\"amount\":\"" + amountInCents + "\"}");
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			String[] nameAndValue = pair.split("=", 2);
			if (nameAndValue.length == 2) {
				fields.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		FluenceServer fluenceServer = start(Integer.parseInt(args[0]));
		System.out.println("Fluence server listening at " + fluenceServer.getUrl());
	}
}
