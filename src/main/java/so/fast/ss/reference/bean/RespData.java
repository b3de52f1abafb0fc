/*
 * Extends BaseBean with infoCode, an error string and a string data payload.
 */
package so.fast.ss.reference.bean;

public class RespData extends BaseBean {

	public int infoCode;
	public String error;
	public String data;

}
