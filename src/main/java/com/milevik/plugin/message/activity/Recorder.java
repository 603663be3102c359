/*
 * Holds the file name of one recording, set when it is made.
 */
package com.milevik.plugin.message.activity;

/**
 * 一段录音
 */
class Recorder {
	String fileName;

	Recorder(String fileName) {
		this.fileName = fileName;
	}
}
