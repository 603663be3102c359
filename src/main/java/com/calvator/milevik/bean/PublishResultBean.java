/*
 * Result bean returned after publishing, adding to BaseResultBean the number of customers
 * notified, held as a nullable Long.
 */
package com.calvator.milevik.bean;

/**
 * 发布信息返回
 * 
 */
public class PublishResultBean extends BaseResultBean {

    private static final long serialVersionUID = 5115431016810087230L;

    /**
     * 通知用户的数量
     */
    public Long NoticeCustCount;

    public Long getNoticeCustCount() {
        return NoticeCustCount;
    }

    public void setNoticeCustCount(Long noticeCustCount) {
        NoticeCustCount = noticeCustCount;
    }

}
