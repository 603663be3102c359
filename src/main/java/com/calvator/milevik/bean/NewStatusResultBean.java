/*
 * Result holding the list of NewStatus options. The getter returns the stored ArrayList itself,
 * which is null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class NewStatusResultBean extends BaseResultBean {

	public ArrayList<NewStatus> NewStatusList;

	public ArrayList<NewStatus> getNewStatusList() {
		return NewStatusList;
	}

	public void setNewStatusList(ArrayList<NewStatus> NewStatusList) {
		this.NewStatusList = NewStatusList;
	}

}
