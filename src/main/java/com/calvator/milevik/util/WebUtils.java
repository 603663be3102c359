/*
 * Each public call builds its whole body in memory, then post opens the connection through open,
 * writes the body with a fixed length and hands the connection to getResponse, which picks the
 * charset with charsetOf and reads the reply through read. buildQuery and writeTextParts share
 * textOf, so GET, form and multipart calls drop the same null keys and values and render objects
 * the same way. The class holds no state besides the shared Gson instance, and every connection is
 * disconnected before the call returns.
 */
package com.calvator.milevik.util;

import com.calvator.milevik.Constants;
import com.calvator.milevik.utils.StreamUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP calls of the Client: GET with the parameters in the query, POST of a form, of JSON, of a
 * multipart body. Each returns the reply body; a status of 400 or more is an IOException. Null
 * parameters are not sent.
 */
public class WebUtils {

	/**
	 * Shared for JSON bodies and for turning non-simple parameter values into text.
	 */
	private static final Gson GSON = new Gson();

	private WebUtils() {
	}

	public static String doGet(String url, Map<String, Object> params, int connectTimeout,
			int readTimeout) throws IOException {
		String query = buildQuery(params);
		String fullUrl = url;
		if (query.length() > 0) {
			fullUrl = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(fullUrl, "GET", connectTimeout, readTimeout);
		try {
			return getResponse(conn);
		} finally {
			// Disconnects even when getResponse throws for an error status.
			conn.disconnect();
		}
	}

	/**
	 * POST of the parameters as an application/x-www-form-urlencoded body.
	 */
	public static String doRawPost(String url, Map<String, Object> params, int connectTimeout,
			int readTimeout) throws IOException {
		// The same text buildQuery makes for GET, sent as UTF-8 bytes in the body.
		byte[] body = buildQuery(params).getBytes(Constants.CHARSET_UTF8);
		return post(url, "application/x-www-form-urlencoded;charset=" + Constants.CHARSET_UTF8, body,
				connectTimeout, readTimeout);
	}

	/**
	 * POST of the parameters as one JSON object; nested values (a query object) become JSON objects.
	 */
	public static String doJsonPost(String url, Map<String, Object> params, int connectTimeout,
			int readTimeout) throws IOException {
		// A null map is sent as the empty object "{}".
		String json = params == null ? "{}" : GSON.toJson(params);
		return post(url, "application/json;charset=" + Constants.CHARSET_UTF8,
				json.getBytes(Constants.CHARSET_UTF8), connectTimeout, readTimeout);
	}

	/**
	 * multipart/form-data POST of the text parameters and the files, each file under its key.
	 */
	public static String doMixPost(String url, Map<String, Object> params,
			Map<String, FileItem> fileParams, int connectTimeout, int readTimeout) throws IOException {
		// "----" plus the 32 hex characters of a random UUID, so it is unlikely to appear inside
		// any part.
		String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeTextParts(body, boundary, params);
		if (fileParams != null) {
			for (Map.Entry<String, FileItem> entry : fileParams.entrySet()) {
				// A null FileItem is skipped instead of producing an empty part.
				if (entry.getValue() != null) {
					writeFilePart(body, boundary, entry.getKey(), entry.getValue());
				}
			}
		}
		// The closing delimiter has a trailing "--", which marks the end of the body.
		body.write(("--" + boundary + "--\r\n").getBytes(Constants.CHARSET_UTF8));
		return post(url, "multipart/form-data;charset=" + Constants.CHARSET_UTF8 + ";boundary=" + boundary,
				body.toByteArray(), connectTimeout, readTimeout);
	}

	/**
	 * multipart/form-data POST of the text parameters and one file under the key "file".
	 */
	public static String doUploadPost(String url, Map<String, Object> params, FileItem uploadFile,
			int connectTimeout, int readTimeout) throws IOException {
		String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeTextParts(body, boundary, params);
		if (uploadFile != null) {
			writeFilePart(body, boundary, "file", uploadFile);
		}
		body.write(("--" + boundary + "--\r\n").getBytes(Constants.CHARSET_UTF8));
		return post(url, "multipart/form-data;charset=" + Constants.CHARSET_UTF8 + ";boundary=" + boundary,
				body.toByteArray(), connectTimeout, readTimeout);
	}

	private static String post(String url, String contentType, byte[] body, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout);
		try {
			// Output must be enabled before the stream is opened, and the fixed length lets the
			// body be sent with a Content-Length instead of chunking.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// The reply is read only after the output stream is closed, so the whole body has been
			// handed over.
			return getResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, String method, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setDoInput(true);
		// Caches are off so each call reaches the server.
		conn.setUseCaches(false);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("Accept", "application/json,text/plain,*/*");
		return conn;
	}

	private static String getResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Worked out before the status check, so error bodies are decoded the same way as normal
		// replies.
		String charset = charsetOf(conn.getContentType());
		// The error body is put into the message, giving for example "404 Not Found " followed by
		// whatever the server sent; a missing error stream leaves it empty.
		if (code >= 400) {
			InputStream err = conn.getErrorStream();
			String msg = err == null ? "" : read(err, charset);
			throw new IOException(code + " " + conn.getResponseMessage() + " " + msg);
		}
		return read(conn.getInputStream(), charset);
	}

	private static String read(InputStream in, String charset) throws IOException {
		try {
			// read closes the stream in every case, including when decoding fails.
			return new String(StreamUtil.readStream(in), charset);
		} finally {
			in.close();
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			// "application/json; charset=GBK" yields "GBK"; a missing or blank charset falls back
			// to UTF-8.
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					String cs = part.substring("charset=".length()).trim();
					if (cs.length() > 0) {
						return cs;
					}
				}
			}
		}
		return Constants.CHARSET_UTF8;
	}

	/**
	 * key=value pairs joined by '&', URL-encoded in UTF-8; null values are left out.
	 */
	private static String buildQuery(Map<String, Object> params) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String value = textOf(entry.getValue());
			// A null key or value is skipped, so {city: "sh", pi: null} gives just "city=sh".
			if (entry.getKey() == null || value == null) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			// URLEncoder turns a space into "+" and non-ASCII text into UTF-8 percent escapes.
			query.append(URLEncoder.encode(entry.getKey(), Constants.CHARSET_UTF8)).append('=')
					.append(URLEncoder.encode(value, Constants.CHARSET_UTF8));
		}
		return query.toString();
	}

	private static String textOf(Object value) {
		if (value == null) {
			return null;
		}
		// Strings, numbers, booleans, characters and enums are sent with toString, so Integer 2
		// becomes "2"; anything else, such as a QueryJson or a list, is sent as its Gson JSON
		// text.
		if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Enum) {
			return value.toString();
		}
		return GSON.toJson(value);
	}

	private static void writeTextParts(ByteArrayOutputStream body, String boundary,
			Map<String, Object> params) throws IOException {
		if (params == null) {
			return;
		}
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String value = textOf(entry.getValue());
			if (entry.getKey() == null || value == null) {
				continue;
			}
			// Each text part gets its own header naming the key and a plain-text UTF-8 content
			// type, then a blank line before the value.
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\nContent-Type: text/plain;charset=" + Constants.CHARSET_UTF8 + "\r\n\r\n";
			body.write(head.getBytes(Constants.CHARSET_UTF8));
			body.write(value.getBytes(Constants.CHARSET_UTF8));
			body.write("\r\n".getBytes(Constants.CHARSET_UTF8));
		}
	}

	private static void writeFilePart(ByteArrayOutputStream body, String boundary, String name,
			FileItem file) throws IOException {
		// The file name is placed between quotes as it is, with the MIME type from FileItem.
		String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getMimeType()
				+ "\r\n\r\n";
		body.write(head.getBytes(Constants.CHARSET_UTF8));
		// May read the file from disk at this point; null content still writes an empty part with
		// its header.
		byte[] content = file.getContent();
		if (content != null) {
			body.write(content);
		}
		body.write("\r\n".getBytes(Constants.CHARSET_UTF8));
	}
}
