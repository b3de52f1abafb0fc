/*
 * Paging counters shared by several list responses: total pages, total results, first result,
 * current page.
 */
package so.fast.ss.reference.bean;

public class PageInfo {
	public int totalPage;
	public int totalResults;
	public int firstResult;
	public int currentPage;
}
