/*
 * Holds one city-scoped feedback submission: its content, a customer id, a public flag and two
 * text fields named Link and Person.
 */
package com.calvator.milevik.bean;

public class FeedbackBean extends CityBean {

	public String Content;
	/**
	 * CustId and IsPublic are primitives, so when unset they read as 0 and false.
	 */
	public long CustId;
	public boolean IsPublic;
	public String Link;
	public String Person;

	public String getContent() {
		return Content;
	}

	public long getCustId() {
		return CustId;
	}

	public String getLink() {
		return Link;
	}

	public String getPerson() {
		return Person;
	}

	public boolean isIsPublic() {
		return IsPublic;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCustId(long custId) {
		CustId = custId;
	}

	public void setIsPublic(boolean isPublic) {
		IsPublic = isPublic;
	}

	public void setLink(String link) {
		Link = link;
	}

	public void setPerson(String person) {
		Person = person;
	}
}
