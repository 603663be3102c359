/*
 * One new-house status option as an Integer id and a name, listed by NewStatusResultBean.
 */
package com.calvator.milevik.bean;

/**
 * 新房状态
 * 
 * @ClassName: NewStatus
 */
public class NewStatus {

	public Integer Id;// Id
	public String Name;// 名称

	public Integer getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public void setId(Integer id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

}
