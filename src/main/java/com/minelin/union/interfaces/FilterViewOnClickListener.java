/*
 * Six no-argument callbacks that the owner of a filter view implements, one for each control it
 * reacts to.
 */
package com.minelin.union.interfaces;

public interface FilterViewOnClickListener {

	public void onEndDatePack();

	public void onStartDatePack();

	public void noPlanClick();

	public void inPlaningClick();

	public void planDoneClick();

	public void onShopNameSelected();

}
