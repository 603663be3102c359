/*
 * Serializable type with no fields; only its serial id is declared.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 广告
 */
public class Ad implements Serializable {
	private static final long serialVersionUID = -3720958657989204912L;
}
