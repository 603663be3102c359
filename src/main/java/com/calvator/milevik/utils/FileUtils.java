/*
 * Resolves the app's data directory, preferring a package-named folder on mounted external storage
 * and falling back to the internal data dir, and checks for files stored under it.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static boolean fileIsExists(Context context,String strFile) {
        try {
            // The prefix is appended to the path with no separator, so the name checked is
            // dataPath + "milevik_buyer_" + strFile; any exception reports false.
            File f=new File(FileUtils.getDataPath(context) + "milevik_buyer_" + strFile);
            if(f.exists()) {
                return true;
            }
 
        } catch (Exception e) {
            return false;
             
        }
 
        return false;
    }
	
	public static String getDataPath(Context context){
		
    	String SDPath = getSDPath();
    	String dataPath;
    	if(SDPath == null){
    		dataPath = context.getApplicationInfo().dataDir;
    	}else{
    		dataPath = SDPath + "/" + context.getApplicationInfo().packageName;
    	}
    	
    	File outDir = new File(dataPath);
    	String outPath = dataPath;
    	
    	// Creates the directory, and any missing parents, on each call where it is absent.
    	if(!outDir.exists()){
    		outDir.mkdirs();
    	}
    	return outPath;
    }
    
    /**
     * 获取当前默认的SD卡路径
      * @return 如果有SD卡返回路径，否则为null
      */
    public static String getSDPath(){ 
    	boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    	
    	File sdDir = null;
    	
    	if(sdCardExist)   
    	{                               
    		sdDir = Environment.getExternalStorageDirectory();
    		return sdDir.toString(); 
    	}   
    	
    	return null;
    }

}
