/*
 * Computes a set of fees from mj and jg: their product zj is the base for every percentage fee,
 * one flat fee is chosen by tier of jg, and each fee is rounded to two decimals before being
 * stored in an SfjsBean.
 */
package com.calvator.milevik.utils;

import com.calvator.milevik.bean.SfjsBean;

public class SfjsUtils {

	public static SfjsBean getSfjs(float mj,float jg){
		SfjsBean sfjsBean = new SfjsBean();
		float zj = mj * jg;
		//契税 
		float qs = 0;
		if(mj <= 9432.0f){//小于等于9432,1.5%
			qs = zj * 15f / 1000f;
		}else if(mj > 9432.0f){//大于9432,3%
			qs = zj * 3f / 100f;
		}
		//印花税
		float yhs = zj * 5f/ 10000f;
		//公证费
		float gzf = zj * 3f/ 1000f;
		//买卖手续费,按单价分档
		float cqzf = 0;
		if(jg <= 120.0f){//小于等于120元 500
			cqzf = 500;
		}else if(jg > 120.0f&&jg <= 5000.0f){//大于120元小于等于5000元 1500
			cqzf = 1500;
		}else if(jg > 5000.0f){//大于5000元 5000
			cqzf = 5000;
		}
		//产权手续费,总价的千分之三
		float mmsxf = zj * 3f / 1000f;
		
		//round:四舍五入;保留两位小数
		sfjsBean.setZj(zj);
		// Math.round(x*100)/100f rounds to two places, e.g. 12.346 becomes 1234.6, rounds to 1235,
		// then 12.35.
		sfjsBean.setYhs(Math.round(yhs*100)/100f);
		sfjsBean.setGzf(Math.round(gzf*100)/100f);
		sfjsBean.setQs(Math.round(qs*100)/100f);
		sfjsBean.setCqsxf(Math.round(mmsxf*100)/100f);
		sfjsBean.setMmsxf(Math.round(cqzf*100)/100f);
		
		return sfjsBean;
	}
}
