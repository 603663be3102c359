/*
 * Keeps a reference to the application it is given when built.
 */
package com.calvator.milevik.helper;

import com.calvator.milevik.base.BaseApplication;

/**
 * 应用级辅助对象，随Application创建
 */
public class AppHelper {

	private final BaseApplication application;

	public AppHelper(BaseApplication application) {
		this.application = application;
	}

}
