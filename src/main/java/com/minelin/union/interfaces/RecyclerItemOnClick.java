/*
 * One method that receives the index of the clicked item.
 */
package com.minelin.union.interfaces;

public interface RecyclerItemOnClick {
	public void onItemClick(int position);
}
