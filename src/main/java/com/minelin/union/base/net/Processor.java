/*
 * Paging settings kept in public int fields; the index starts at 1 and the size at -1.
 */
package com.minelin.union.base.net;

public class Processor {

	public int pageSize = -1;
	public int pageIndex = 1;
}
