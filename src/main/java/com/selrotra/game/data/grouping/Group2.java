package com.selrotra.game.data.grouping;

import com.selrotra.game.data.DataRecord;
import java.util.ArrayList;

/**
 * 
 * Group of songs according to an established filter
 * 
 * */
public final class Group2 {

	/**
	 * Starts empty, so a group read without items still returns a list instead of null.
	 */
	private ArrayList<DataRecord> items = new ArrayList<DataRecord>();

	/**
	 * The tag the group is filtered by ("Classic", "Career").
	 */
	private String tag;

	/**Get a list of the record of the song
	 * @return list of the record
	 * */
	public final ArrayList<DataRecord> getItems() {
		return items;
	}

	public final String getTag() {
		return tag;
	}

}
