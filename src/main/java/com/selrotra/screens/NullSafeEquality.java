/*
 * Compares by toString text: a String argument directly, and otherwise any object whose class this
 * is an instance of. null gives false.
 */
package com.selrotra.screens;

public class NullSafeEquality {
	/**
	 * {@inheritDoc}
	 *
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		boolean retVal = false;


		if (obj != null) {
			if (obj instanceof String) {
				retVal = toString().equals(obj);
			} else if (obj.getClass().isInstance(this)) {
				retVal = toString().equals(obj.toString());
			}
		}

		return retVal;
	}
}
