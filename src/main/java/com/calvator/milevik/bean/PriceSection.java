/*
 * One price range option: Label is the text shown and Section is the value behind it, both plain
 * Strings with no parsing.
 */
package com.calvator.milevik.bean;

public class PriceSection {
   
	public String Label;//界面显示名称
	public String Section;//具体值
	
	public String getLabel() {
		return Label;
	}
	public String getSection() {
		return Section;
	}
	public void setLabel(String Label) {
		this.Label = Label;
	}
	public void setSection(String Section) {
		this.Section= Section;
	}
}
