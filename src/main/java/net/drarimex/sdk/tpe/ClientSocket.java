package net.drarimex.sdk.tpe;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class ClientSocket {
	
	/**
	 * Taille du BUFFER_SIZE
	 */
	public static final int BUFFER_SIZE = 1024;
	
	/**
	 * Numéro de Port du serveur
	 */
	private int port;

	/**
	 * Adresse IP du serveur
	 */
	private String host = null;

	/**
	 * Socket permettant la connexion avec le serveur
	 */
	private Socket socket = null;

	/**
	 * Constructeur de ClientSocket
	 * @param host IP du serveur
	 * @param port numéro du port du serveur 
	 */
	public ClientSocket(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Permet d'initier la connexion Socket avec le serveur
	 * @throws IOException
	 */
	private void connectWithServer() throws IOException {
		// Reuses the existing socket; a new one is opened only while the field is still null.
		if (socket == null) {
			socket = new Socket(host, port);
		}
	}

	/**
	 * Permet de clore la connexion Socket à la fin de la transaction
	 */
	private void disConnectWithServer() {
		if (socket != null) {
			if (socket.isConnected()) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			socket = null;
		}
	}

	
	/**
	 * Permet d'envoyer la requête sous forme de trame en byte, précédée de
	 * deux octets indiquant la taille du message.
	 * Si le message est NULL on ne fait rien.
	 * @param message message à envoyer
	 * @throws IOException
	 */
	public void sendDataWithString(String message) throws IOException {
		if (message != null) {
			connectWithServer();
			byte[] bytesMessage = message.getBytes();

			// Calcul la taille du message à envoyer
			byte[] finalFrame = new byte[bytesMessage.length + 2];
			// The two prefix bytes carry the byte count in base 100, e.g. 345 bytes gives 3
			// then 45; counts of 25600 or more no longer fit.
			finalFrame[0] = (byte) (bytesMessage.length / 100); // on aura le
																// chiffre des
																// centaine de
																// la taille du
																// message
			finalFrame[1] = (byte) (bytesMessage.length % 100); // On aura le
																// chiffre des
																// dizaines et
																// des unités de
																// la taille du
																// message.
			// Mise en place du message à envoyer
			for (int i = 2; i < bytesMessage.length + 2; i++) {
				finalFrame[i] = bytesMessage[i - 2];
			}
			// envoi au serveur
			socket.getOutputStream().write(finalFrame);
			socket.getOutputStream().flush();
		}
	}

	/**
	 * Recoit la réponse du serveur
	 * @return String contenant la réponse du serveur
	 */
	public String receiveDataFromServer() {
		try {
			String message = null;
			int charsRead = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			// The two length bytes are read and dropped, then the next read (at most BUFFER_SIZE
			// bytes) becomes the message.
			new DataInputStream(socket.getInputStream()).readFully(buffer, 0, 2);
			charsRead = socket.getInputStream().read(buffer);
			if (charsRead != -1) {
				message = new String(buffer, 0, charsRead);
			}
			// The socket is closed after one reply; a later send opens a new one.
			disConnectWithServer();
			return message;
		} catch (IOException ioe) {
			// Network errors are reported as null instead of being thrown.
			disConnectWithServer();
			return null;
		}
	}

}
