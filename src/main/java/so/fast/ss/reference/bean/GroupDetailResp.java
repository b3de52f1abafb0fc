/*
 * Response shape: BaseBean code and msg, plus paging info and GroupMemberItem entries.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class GroupDetailResp extends BaseBean {
	public PageInfo pageInfo;
	public List<GroupMemberItem> data;
}
