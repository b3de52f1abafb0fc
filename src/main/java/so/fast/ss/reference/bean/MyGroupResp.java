/*
 * Response shape: BaseBean code and msg, plus paging info and MyGroupItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class MyGroupResp extends BaseBean {
	public PageInfo pageInfo;
	public List<MyGroupItem> data;
}
