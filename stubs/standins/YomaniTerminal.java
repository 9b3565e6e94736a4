/*
 * Stand-in for a Yomani payment terminal on the network (a device that cannot be had here): a TCP
 * server that reads each Concert request frame, preceded by its 2 length bytes in base 100, and
 * answers it with the same POS number, amount, payment method, currency and private data. Status
 * '9' when the delay asks for an immediate answer, '7' for an amount of zero, else '0'; the
 * response field (spaces) only when the request's indicator asks for it. The answer goes out in one
 * write, preceded by its 2 length bytes.
 * Run: java standins.YomaniTerminal PORT
 */
package standins;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class YomaniTerminal implements Runnable {

	private final ServerSocket serverSocket;

	private YomaniTerminal(int port) throws IOException {
		serverSocket = new ServerSocket(port);
	}

	/**
	 * Starts the terminal on the port (0 takes a free one) in a daemon thread.
	 */
	public static YomaniTerminal start(int port) throws IOException {
		YomaniTerminal terminal = new YomaniTerminal(port);
		Thread thread = new Thread(terminal, "yomani-terminal");
		thread.setDaemon(true);
		thread.start();
		return terminal;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	@Override
	public void run() {
		while (true) {
			try (Socket socket = serverSocket.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] request = new byte[in.readUnsignedByte() * 100 + in.readUnsignedByte()];
				in.readFully(request);
				String answer = answer(new String(request, StandardCharsets.US_ASCII));
				OutputStream out = socket.getOutputStream();
				out.write(((char) (answer.length() / 100) + "" + (char) (answer.length() % 100) + answer)
						.getBytes(StandardCharsets.US_ASCII));
				out.flush();
			} catch (IOException e) {
				System.err.println("Yomani terminal: " + e);
			}
		}
	}

	private static String answer(String request) {
		String posNumber = request.substring(0, 2);
		String amount = request.substring(2, 10);
		char indicator = request.charAt(10);
		String paymentMethod = request.substring(11, 12);
		String currency = request.substring(13, 16);
		String privateData = request.substring(16, 26);
		String delay = request.substring(26, 30);
		String status = delay.equals("A011") ? "9" : Long.parseLong(amount) == 0 ? "7" : "0";
		String responseField = indicator == '1' ? " ".repeat(55) : "";
		return posNumber + status + amount + paymentMethod + responseField + currency + privateData;
	}

	public static void main(String[] args) throws Exception {
		YomaniTerminal terminal = start(Integer.parseInt(args[0]));
		System.out.println("Yomani terminal listening on port " + terminal.getPort());
		Thread.currentThread().join();
	}
}
