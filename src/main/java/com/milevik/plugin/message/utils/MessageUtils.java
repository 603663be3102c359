package com.milevik.plugin.message.utils;

import com.calvator.milevik.net.ApiClient;
import com.google.gson.Gson;
import com.milevik.plugin.message.model.Token;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The chat's calls of the server: plain HTTP on the "api/chat/..." paths under the server_url
 * setting, form parameters in, JSON out.
 */
public class MessageUtils {
	private static final int TIMEOUT = 10000;

	/**
	 * Asks the chat server for a token for this device. Null when the server cannot be reached.
	 */
	public static Token requestToken(String clientId) {
		try {
			Map<String, Object> params = new java.util.LinkedHashMap<String, Object>();
			params.put("ClientId", clientId);
			return new Gson().fromJson(post("api/chat/gettoken", params, null), Token.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The full address of a server path ("api/chat/send") or of a file URL the server gave
	 * ("/chatfile/x.amr").
	 */
	public static String url(String path) {
		String base = ApiClient.getApiBase();
		return base + (path.startsWith("/") ? path.substring(1) : path);
	}

	public static String post(String path, Map<String, Object> params, String cookie) throws IOException {
		HttpURLConnection connection = open(url(path), cookie);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		byte[] body = encode(params).getBytes("UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(body);
		out.close();
		return read(connection);
	}

	public static String get(String path, Map<String, Object> params, String cookie) throws IOException {
		String query = encode(params);
		HttpURLConnection connection = open(url(path) + (query.length() > 0 ? "?" + query : ""), cookie);
		return read(connection);
	}

	/**
	 * Sends the file's bytes as the body; the server answers with the FileUrl it keeps it under.
	 */
	public static String upload(String path, Map<String, Object> params, File file, String cookie) throws IOException {
		HttpURLConnection connection = open(url(path) + "?" + encode(params), cookie);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		InputStream in = new FileInputStream(file);
		OutputStream out = null;
		try {
			out = connection.getOutputStream();
			copy(in, out);
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
		return read(connection);
	}

	/**
	 * Fetches a file the server keeps (its FileUrl) into the given file.
	 */
	public static void download(String fileUrl, File target) throws IOException {
		HttpURLConnection connection = open(url(fileUrl), null);
		if (connection.getResponseCode() != 200) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		InputStream in = connection.getInputStream();
		OutputStream out = null;
		try {
			out = new FileOutputStream(target);
			copy(in, out);
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}

	private static HttpURLConnection open(String url, String cookie) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
		if (cookie != null && cookie.length() > 0) {
			connection.setRequestProperty("Cookie", cookie);
		}
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		int code = connection.getResponseCode();
		if (code != 200) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return query.toString();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
