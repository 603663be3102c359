/*
 * Stream helpers: one reads a text line from a PushbackInputStream, one drains a stream into a
 * byte array, and three overloads write a Bitmap, a stream or bytes to a file; readStream and the
 * stream-copying save close the input they are given.
 */
package com.calvator.milevik.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class StreamUtil {

	public static String readLine(PushbackInputStream in) throws IOException {
		char buf[] = new char[128];
		int room = buf.length;
		int offset = 0;
		int c;
		loop: while (true) {
			switch (c = in.read()) {
			case -1:// 流结束
			case '\n':// 行结束
				break loop;
			case '\r':
				// "\r\n" 与单独的 "\r" 都视为行结束
				int c2 = in.read();
				if ((c2 != '\n') && (c2 != -1))
					in.unread(c2);
				break loop;
			default:
				// Grows the buffer by 128 chars: when the 129th char arrives, offset is 128, room
				// drops to -1, a 256-char array is made and room becomes 256-128-1=127, this
				// char's slot already counted.
				if (--room < 0) {
					char[] lineBuffer = buf;
					buf = new char[offset + 128];
					room = buf.length - offset - 1;
					System.arraycopy(lineBuffer, 0, buf, 0, offset);

				}
				buf[offset++] = (char) c;
				break;
			}
		}
		// null means end of stream with nothing read; an empty line returns "" instead.
		if ((c == -1) && (offset == 0))
			return null;
		return String.copyValueOf(buf, 0, offset);

	}

	/**
	 * 将一个输入流转换字节数组
	 */
	public static byte[] readStream(InputStream inputStream) throws IOException {

		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) > 0) {
			bos.write(buffer, 0, len);
		}
		bos.close();
		inputStream.close();
		return bos.toByteArray();
	}

	/**
	 * 保存到文件
	 */
	public static void save(File file, Bitmap bitmap) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
		out.flush();
		out.close();
	}

	/**
	 * 保存到文件
	 */
	public static void save(File file, InputStream inputStream)
			throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len = 0;
		// ok turns true only after a full copy and close; otherwise the partial file is closed and
		// deleted, and the input stream is closed either way.
		boolean ok = false;
		try {
			while ((len = inputStream.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			ok = true;
		} finally {
			if (!ok) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
				file.delete();
			}
			inputStream.close();
		}
	}

	public static void save(File file, byte[] bytes) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
	}

}
