package com.selrotra.game.data.grouping;

import java.util.ArrayList;

public class Holder {

	/**
	 * Starts empty, so getEntries never returns null on a new Holder.
	 */
	private ArrayList<Group2> entries = new ArrayList<Group2>();

	/**
	 * @return the groups of songs
	 * */
	
	public final ArrayList<Group2> getEntries() {
		return entries;
	}

}
