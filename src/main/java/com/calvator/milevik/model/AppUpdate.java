/*
 * Holds the fields of an update record: a new version, introduction text, a nickname, three client
 * OS values and a URL. Each field is tagged with an @ApiField key identical to its own name and is
 * reached through plain getters and setters, with no computation or checks.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class AppUpdate extends Response{
	@ApiField("NewVersion")
	private String NewVersion;

	@ApiField("Introduction")
	private String Introduction;

	@ApiField("AppNickName")
    private String AppNickName;
	
	@ApiField("ClientOS")
    private String ClientOS;
	
	@ApiField("ClientOSVersion")
    private String ClientOSVersion;
	
	@ApiField("ClientOSName")
    private String ClientOSName;
	/**
	 * Url has a getter but no setter in this class, so outside code can read it but cannot assign
	 * it through this API; like the other fields it stays null until filled.
	 */
	@ApiField("Url")
	private String Url;

	public String getNewVersion() {
		return NewVersion;
	}

	public void setNewVersion(String newVersion) {
		NewVersion = newVersion;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public String getAppNickName() {
		return AppNickName;
	}

	public void setAppNickName(String appNickName) {
		AppNickName = appNickName;
	}

	public String getClientOS() {
		return ClientOS;
	}

	public void setClientOS(String clientOS) {
		ClientOS = clientOS;
	}

	public String getClientOSVersion() {
		return ClientOSVersion;
	}

	public void setClientOSVersion(String clientOSVersion) {
		ClientOSVersion = clientOSVersion;
	}

	public String getClientOSName() {
		return ClientOSName;
	}

	public void setClientOSName(String clientOSName) {
		ClientOSName = clientOSName;
	}
	
	public String getUrl() {
		return Url;
	}
}
