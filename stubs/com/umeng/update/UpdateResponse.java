// Stand-in for Umeng update's UpdateResponse (com.umeng.update): the newest version the update server offers.
package com.umeng.update;

public class UpdateResponse {
	/** Version name shown to the user. */
	public String version;
	/** The version's versionCode, where the server gives it. */
	public String versionCode;
	/** What the version changes. */
	public String updateLog;
	/** Package size in bytes, as text. */
	public String target_size;
	/** Where the package is downloaded from. */
	public String path;
}
