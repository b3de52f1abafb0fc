/*
 * Response carrying BaseBean code and msg plus userId and uid strings.
 */
package so.fast.ss.reference.bean;

public class CheckCodeResp extends BaseBean {
	public String userId;
	public String uid;
}
