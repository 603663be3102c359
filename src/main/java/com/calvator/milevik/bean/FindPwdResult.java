/*
 * Adds no fields of its own and reuses everything BaseResultBean defines.
 */
package com.calvator.milevik.bean;

public class FindPwdResult extends BaseResultBean {

	private static final long serialVersionUID = -2822752422165197897L;
	
}
