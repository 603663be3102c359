package com.calvator.milevik;

import com.calvator.milevik.parser.ModelObj;

/**
 * Base of the replies and models of the Client calls.
 */
public class Response extends ModelObj {

}
