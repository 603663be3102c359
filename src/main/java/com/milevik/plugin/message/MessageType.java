package com.milevik.plugin.message;

/**
 * 消息类型. The name is what goes over the wire and into the local store.
 */
public enum MessageType {
	Text, Face, Image, Voice, House, Location, Description, ReqBuy, ReqRent, Rent, Sell
}
