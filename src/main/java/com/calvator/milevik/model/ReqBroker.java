package com.calvator.milevik.model;

/**
 * 接收需求的经纪人
 */
public class ReqBroker extends Broker {
}
