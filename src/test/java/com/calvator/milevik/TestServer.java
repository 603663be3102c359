package com.calvator.milevik;

import com.calvator.milevik.net.ApiClient;

import server.ReplacementServer;

/**
 * Starts the replacement server in-process once (on a free port) and points the app's one server
 * setting, ApiClient.serverUrl, at it. Tests call start() (or url()) in @Before.
 */
public class TestServer {

	private static ReplacementServer server;

	private TestServer() {
	}

	/**
	 * Starts the server unless it runs already, and sets ApiClient.serverUrl to it.
	 */
	public static synchronized ReplacementServer start() {
		if (server == null) {
			try {
				server = ReplacementServer.start(0);
			} catch (Exception e) {
				throw new IllegalStateException("replacement server did not start", e);
			}
			final ReplacementServer started = server;
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					started.stop();
				}
			});
		}
		ApiClient.serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
		return server;
	}

	/**
	 * The server's address, ending in '/', e.g. "http://127.0.0.1:41234/" (starts it if needed).
	 */
	public static String url() {
		start();
		return ApiClient.serverUrl;
	}
}
