/*
 * Holds a single vodlink string and, unlike the list responses, does not extend BaseBean.
 */
package so.fast.ss.reference.bean;

public class MVDetailResp {
	public String vodlink;
}
