/*
 * Shared response fields code and msg, serializable and usable as an HttpParam.
 */
package so.fast.ss.reference.bean;

import com.litesuits.http.request.param.HttpParam;

import java.io.Serializable;

public class BaseBean implements Serializable, HttpParam {
	public int code;
	public String msg;
}
