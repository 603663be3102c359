/*
 * Result of a removal that declares only a serialVersionUID over BaseResultBean.
 */
package com.calvator.milevik.bean;

/**
 * 移除成功返回
 * 
 */
public class RemoveResult extends BaseResultBean {

    private static final long serialVersionUID = 1067517959636900484L;

}
