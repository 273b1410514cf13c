/*
 * Single callback that receives the position of a clicked item.
 */
package com.minelin.union.interfaces;

public interface ItemOnClickListener {
	public void onItemClick(int position);
}
