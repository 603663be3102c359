package com.calvator.milevik.activity;

/**
 * Stops following the broker (Type 1).
 */
public class LeaseAttentionTask extends AttentionTask {

	public LeaseAttentionTask(BrokerActivity activity) {
		super(activity, activity.leaseHandler);
	}
}
