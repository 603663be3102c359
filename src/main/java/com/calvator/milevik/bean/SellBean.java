/*
 * Sale listing request; adds nothing to PublishBean except its own serial id.
 */
package com.calvator.milevik.bean;

/**
 * 我要卖房
 */
public class SellBean extends PublishBean {
	private static final long serialVersionUID = 926932650219630255L;
}
