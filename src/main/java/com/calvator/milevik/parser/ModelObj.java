package com.calvator.milevik.parser;

/**
 * Base of every object the JSON parser fills: replies, and the models nested in them.
 */
public abstract class ModelObj {

}
