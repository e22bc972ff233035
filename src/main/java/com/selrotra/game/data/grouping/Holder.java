package com.selrotra.game.data.grouping;

import java.util.ArrayList;

public class Holder {

	/**
	 * Starts empty, so getEntries never returns null on a new Holder.
	 */
	private ArrayList<TaggedSongGroup> entries = new ArrayList<TaggedSongGroup>();

	/**
	 * @return the groups of songs
	 * */
	
	public final ArrayList<TaggedSongGroup> getEntries() {
		return entries;
	}

}
