/*
 * Result carrying one flag that says whether the building is favourited.
 */
package com.calvator.milevik.bean;

public class IsAttentionResult extends BaseResultBean {

	/**
	 * 是否收藏该楼盘结果类
	 */
	private static final long serialVersionUID = -3108814699537173924L;
	/**
	 * Unlike the other beans, this flag is private, so it is reachable only through the accessors.
	 * As a primitive, it reads false when never set.
	 */
	private boolean IsAttention;

	/**
	 * 是否被收藏
	 * 
	 * @return true表示已经收藏
	 */
	public boolean isIsAttention() {
		return IsAttention;
	}

	/**
	 * 设置收藏状态
	 * 
	 * @param isAttention
	 *            true表示被收藏
	 */
	public void setIsAttention(boolean isAttention) {
		this.IsAttention = isAttention;
	}

}
