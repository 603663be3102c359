/*
 * City reply model parsed from CityName and Domain that can also be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the two strings in the same
 * order.
 */
package com.calvator.milevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 开通的城市：名称和域名（如"hangzhou"）
 */
public class PanelCity extends Response implements Parcelable {
	@ApiField("CityName")
	private String CityName;
	@ApiField("Domain")
	private String Domain;

	public String getCityName() {
		return CityName;
	}

	public String getDomain() {
		return Domain;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match createFromParcel's read order, name then domain; changing only
		// one side swaps the two strings.
		dest.writeString(CityName);
		dest.writeString(Domain);
	}

	public static final Parcelable.Creator<PanelCity> CREATOR = new Parcelable.Creator<PanelCity>() {
		@Override
		public PanelCity createFromParcel(Parcel source) {
			// Built through the implicit no-argument constructor with fields set directly, because
			// the class has no setters.
			PanelCity city = new PanelCity();
			city.CityName = source.readString();
			city.Domain = source.readString();
			return city;
		}

		@Override
		public PanelCity[] newArray(int size) {
			return new PanelCity[size];
		}
	};
}
