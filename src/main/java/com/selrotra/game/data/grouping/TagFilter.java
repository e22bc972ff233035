package com.selrotra.game.data.grouping;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter that keeps only the groups carrying one given tag.
 */
public final class TagFilter implements Filter {

	private String tag;

	/**
	 * @param tag tag the groups are filtered by
	 * */
	public TagFilter(String tag) {
		this.tag = tag;
	}

	/*
	 * Keeps the non-null groups whose tag matches this filter's tag
	 * */
	@Override
	public final ArrayList<Group2> filter(List<Group2> songs) {
		ArrayList<Group2> filterEntries = new ArrayList<Group2>();
		// Null entries in the input list are skipped and never reach the result.
		for (Group2 song : songs) {
			if (song != null) {
				if (song.getTag().equals(this.tag)) {
					filterEntries.add(song);
				}
			}
		}
		return filterEntries;
	}

}
