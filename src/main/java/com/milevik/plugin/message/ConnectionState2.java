/*
 * Connection states, each broadcast by name when it changes.
 */
package com.milevik.plugin.message;

/**
 * 消息连接状态
 */
public enum ConnectionState2 {
	Connecting, Connected, Reconnecting, Disconnected
}
