/*
 * Rent listing request; adds nothing to PublishBean except its own serial id.
 */
package com.calvator.milevik.bean;

/**
 * 我要出租
 */
public class RentBean extends PublishBean {
	private static final long serialVersionUID = 3977152430548447983L;
}
