// Stand-in for the image loader's "where the bitmap came from" type (com.lib.toolkit; obfuscated com.a.a.a.a.b).
package com.lib.toolkit;

public enum LoadFrom {
	MEMORY, DISK, NETWORK, FILE
}
