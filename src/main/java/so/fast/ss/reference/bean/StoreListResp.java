/*
 * Response shape: BaseBean code and msg, plus paging info and StoreListItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class StoreListResp extends BaseBean {
	public PageInfo pageInfo;
	public List<StoreListItem> data;
}
