/*
 * Result returned after a demand is published, adding the count of notified customers as a
 * nullable Long.
 */
package com.calvator.milevik.bean;

public class ReqResultBean extends BaseResultBean {
    /**
     * 发布需求后通知用户的数量
     */
    public Long NoticeCustCount;

    public Long getNoticeCustCount() {
        return NoticeCustCount;
    }

    public void setNoticeCustCount(Long noticeCustCount) {
        NoticeCustCount = noticeCustCount;
    }

}
