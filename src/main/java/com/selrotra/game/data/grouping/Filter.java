package com.selrotra.game.data.grouping;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface responsible for filtering the songs, this will depend on the
 * attributes of tag
 * */
public interface Filter {

	/**
	 * Returns a new list of the groups that pass, and the given list is left as it is.
	 */
	public ArrayList<Group2> filter(List<Group2> songs);

}
