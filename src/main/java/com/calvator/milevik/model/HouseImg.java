/*
 * Describes one house image by resource id, title, path, file name and category, and makes it
 * Android Parcelable so it can travel in a Parcel. writeToParcel and CREATOR work as a pair: the
 * creator rebuilds an instance through the five-argument constructor, reading fields in the order
 * they were written.
 */
package com.calvator.milevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class HouseImg extends Response implements Parcelable{
	@ApiField("ResId")
	private Long ResId;
	@ApiField("Title")
	private String Title;
	@ApiField("Path")
	private String Path;
	@ApiField("FileName")
	private String FileName;
	/**
	 * 分类(如：外观、内饰等)
	 */
	@ApiField("Category")
	private String Category;
	public Long getResId() {
		return ResId;
	}
	public void setResId(Long resId) {
		ResId = resId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	public HouseImg() {
		super();
	}
	public HouseImg(Long resId, String title, String path, String fileName,
			String category) {
		super();
		ResId = resId;
		Title = title;
		Path = path;
		FileName = fileName;
		Category = category;
	}
	public void setPath(String path) {
		Path = path;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	/**
	 * getPic returns the Path field; FileName has a setter and is parcelled, but this class gives
	 * it no getter.
	 */
	public String getPic() {
		return Path;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	/**
	 * Field order here must match the read order in createFromParcel, or strings land in the wrong
	 * fields silently. ResId is written with writeValue, so a null ResId is carried as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.ResId);
		dest.writeString(this.Title);
		dest.writeString(this.Path);
		dest.writeString(this.FileName);
		dest.writeString(this.Category);
	}
	
	public static final Parcelable.Creator<HouseImg> CREATOR = new Parcelable.Creator<HouseImg>(){
	    @Override
	    public HouseImg createFromParcel(Parcel source) {
	    	// Java evaluates arguments left to right, so the five reads run in the order ResId,
	    	// Title, Path, FileName, Category, matching the constructor's parameters. The Long
	    	// cast also accepts a null from readValue.
	    	return new HouseImg((Long) source.readValue(HouseImg.class.getClassLoader()),source.readString(),source.readString(),source.readString(),source.readString());
	    }
	 
	    @Override
	    public HouseImg[] newArray(int size) {
	        return new HouseImg[size];
	    }
	};

}
