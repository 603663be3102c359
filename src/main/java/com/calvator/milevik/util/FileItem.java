/*
 * Holds a file to upload, backed either by a File on disk or by bytes given up front; the bytes
 * and the MIME type are worked out on first request and then kept for later calls.
 */
package com.calvator.milevik.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import com.calvator.milevik.utils.StreamUtil;

/**
 * A file to send in a multipart or upload request: its name, its bytes and its MIME type.
 */
public class FileItem {

	private File file;
	private String fileName;
	private byte[] content;
	private String mimeType;

	/**
	 * Content stays null here, so the file is only read when getContent is first called.
	 */
	public FileItem(File file) {
		this.file = file;
		this.fileName = file.getName();
	}

	public FileItem(String fileName, byte[] content, String mimeType) {
		this.fileName = fileName;
		this.content = content;
		this.mimeType = mimeType;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() throws IOException {
		// Reads the whole file into memory once and caches it; an item built from bytes with null
		// content and no file returns null.
		if (content == null && file != null) {
			InputStream in = new FileInputStream(file);
			try {
				content = StreamUtil.readStream(in);
			} finally {
				in.close();
			}
		}
		return content;
	}

	public String getMimeType() {
		if (mimeType == null) {
			// Guessed from the name's extension; a name with no known extension falls back to
			// application/octet-stream.
			mimeType = URLConnection.guessContentTypeFromName(fileName);
			if (mimeType == null) {
				mimeType = "application/octet-stream";
			}
		}
		return mimeType;
	}
}
