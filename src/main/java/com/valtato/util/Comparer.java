/*
 * Ordering test used by Arrays.sort; true puts x after y.
 */
package com.valtato.util;

public interface Comparer {
	public boolean greaterThan(Object x, Object y);
}
