/*
 * Registration result that declares nothing beyond a serialVersionUID over BaseResultBean.
 */
package com.calvator.milevik.bean;

/**
 * 注册结果返回
 * 
 */
public class RegResult extends BaseResultBean {

    private static final long serialVersionUID = -8220733257415276606L;

}
