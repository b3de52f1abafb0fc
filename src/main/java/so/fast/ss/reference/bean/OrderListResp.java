/*
 * Response shape: BaseBean code and msg, plus paging info and OrderListItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class OrderListResp extends BaseBean {
	public PageInfo pageInfo;
	public List<OrderListItem> data;
}
