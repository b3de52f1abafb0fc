/*
 * Response shape: BaseBean code and msg, plus paging info and BrandListItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class BrandResp extends BaseBean {
	public PageInfo pageInfo;
	public List<BrandListItem> data;
}
