/*
 * Extends BaseResponse and carries a list of ReqBroker entries under the key Broker together with
 * a boxed ReqId. Both start as null until set.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.model.ReqBroker;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetMessageGroupResponse extends BaseResponse{
	@ApiField("Broker")
	private List<ReqBroker> Broker;
	@ApiField("ReqId")
	private Long ReqId;

	public Long getReqId() {
		return ReqId;
	}

	public void setReqId(Long reqId) {
		ReqId = reqId;
	}

	public List<ReqBroker> getBroker() {
		return Broker;
	}

	public void setBroker(List<ReqBroker> brokerIds) {
		Broker = brokerIds;
	}
}
