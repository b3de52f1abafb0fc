/*
 * Response whose payload is one string data field beside code and msg.
 */
package so.fast.ss.reference.bean;

public class LoginResp extends BaseBean {
	public String data;
}
