/*
 * Response shape: BaseBean code and msg, plus paging info and BrandModelListItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class BrandModelResp extends BaseBean {
	public PageInfo pageInfo;
	public List<BrandModelListItem> data;
}
