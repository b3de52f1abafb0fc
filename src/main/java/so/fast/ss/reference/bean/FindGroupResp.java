/*
 * Response shape: BaseBean code and msg, plus paging info and FindGroupItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class FindGroupResp extends BaseBean {
	public PageInfo pageInfo;
	public List<FindGroupItem> data;
}
