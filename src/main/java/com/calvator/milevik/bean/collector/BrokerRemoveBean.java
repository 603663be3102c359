/*
 * Extends RemoveBean with a Cid string and a boxed IsRemoveAttention flag. Both start null, so the
 * flag has three states: true, false or unset.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.RemoveBean;

public class BrokerRemoveBean extends RemoveBean {

	private static final long serialVersionUID = 5392972938733953181L;
	public String Cid;
	public Boolean IsRemoveAttention;
	public String getCid() {
		return Cid;
	}
	public Boolean getIsRemoveAttention() {
		return IsRemoveAttention;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	public void setIsRemoveAttention(Boolean isRemoveAttention) {
		IsRemoveAttention = isRemoveAttention;
	}
	
}
