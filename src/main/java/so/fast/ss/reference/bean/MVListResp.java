/*
 * Response with a total count and a list of MVListItem, without PageInfo.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class MVListResp extends BaseBean {
	public long total;
	public List<MVListItem> list;
}
