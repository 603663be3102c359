/*
 * Sends a request described by a BaseRequest through WebUtils and turns the returned text into the
 * request's response model. Each method follows the same three steps: build an ObjectJsonParser
 * for the request's response class, send to the server URL joined with the API method name, then
 * parse the returned string. They differ only in which WebUtils call they make, the file arguments
 * they add and the timeout values they pass.
 */
package com.calvator.milevik;

import com.calvator.milevik.parser.ModelObj;
import com.calvator.milevik.parser.ObjectJsonParser;
import com.calvator.milevik.request.BaseRequest;
import com.calvator.milevik.util.FileItem;
import com.calvator.milevik.util.WebUtils;

import java.io.IOException;
import java.util.Map;

public class Client {


	public static final String TAG = "com.calvator.milevik.Client";

	public<T extends ModelObj> T doRawPost(BaseRequest<T> req) throws IOException {
		ObjectJsonParser<T> rsp = new ObjectJsonParser<T>(req.getResponseClass());
		// The URL is a plain concatenation with no separator inserted, so the server URL and
		// method name must already join correctly, for example a base ending in a slash.
		String ret = WebUtils.doRawPost(req.getServerUrl()+req.getApiMethodName(), req.getTextParams(), 10000, 10000);
		T t= rsp.parse(ret);
		return t;
	}
	
	public<T extends ModelObj> T doJsonPost(BaseRequest<T> req) throws IOException {
		ObjectJsonParser<T> rsp = new ObjectJsonParser<T>(req.getResponseClass());
		String ret = WebUtils.doJsonPost(req.getServerUrl()+req.getApiMethodName(), req.getTextParams(), 10000, 10000);
		T t= rsp.parse(ret);
		return t;
	}
	
	public<T extends ModelObj> T doMixPost(BaseRequest<T> req,Map<String,FileItem> fileParams) throws IOException{
		ObjectJsonParser<T> rsp = new ObjectJsonParser<T>(req.getResponseClass());
		// Mixed text-and-file posts pass 60000 for both timeout arguments, against 10000 in every
		// other method here.
		String ret = WebUtils.doMixPost(req.getServerUrl()+req.getApiMethodName(), req.getTextParams(), fileParams, 60000, 60000);
		T t= rsp.parse(ret);
		return t;
	}

	public<T extends ModelObj> T doUploadPost(BaseRequest<T> req,FileItem uploadFile) throws IOException{
		ObjectJsonParser<T> rsp = new ObjectJsonParser<T>(req.getResponseClass());
		String ret = WebUtils.doUploadPost(req.getServerUrl()+req.getApiMethodName(), req.getTextParams(), uploadFile, 10000, 10000);
		T t= rsp.parse(ret);
		return t;
	}
	
	public<T extends ModelObj> T doGet(BaseRequest<T> req) throws IOException{
		ObjectJsonParser<T> rsp = new ObjectJsonParser<T>(req.getResponseClass());
		String ret = WebUtils.doGet(req.getServerUrl()+req.getApiMethodName(), req.getTextParams(), 10000, 10000);
		T t= rsp.parse(ret);
		return t;
	}
}
