/*
 * Static helpers over Object arrays: joining into a string, random shuffling with one shared
 * Random, copying, identity search and an in-place quicksort driven by a Comparer.
 */
package com.valtato.util;

import java.util.Enumeration;
import java.util.Random;

public class Arrays {
	private Arrays() {
	}

	public static String mkString(Object[] arr, String prefix, String sep, String postfix) {
		StringBuffer buf = new StringBuffer(prefix);
		for (int i = 0; i < arr.length; i++) {
			if (i > 0)
				buf.append(sep);
			buf.append(arr[i]);
		}
		buf.append(postfix);
		return buf.toString();
	}

	public static String mkString(Object[] arr, String sep) {
		return mkString(arr, "", sep, "");
	}

	public static String toString(Object[] arr) {
		return mkString(arr, "[", ",", "]");
	}

	private static Random rand = new Random();

	/**
	 * Fisher-Yates shuffle of the range from inclusive to to exclusive; indices are drawn relative
	 * to from, so elements outside the range never move.
	 */
	public static void shuffle(Object[] arr, int from, int to) {
		for (int i = to - from - 1; i > 0; i--) {
			int j = rand.nextInt(i + 1);
			swap(arr, i + from, j + from);
		}
	}

	public static void shuffle(Object[] arr, int from) {
		shuffle(arr, from, arr.length);
	}

	public static void shuffle(Object[] arr) {
		shuffle(arr, 0);
	}

	/**
	 * Shuffles the whole array and returns the new index of the element that started at mark: for
	 * instance, if position 2 is swapped with 0 while mark is 0, mark becomes 2.
	 */
	public static int shuffleWithMark(Object[] arr, int mark) {
		for (int i = arr.length - 1; i > 0; i--) {
			int j = rand.nextInt(i + 1);
			swap(arr, i, j);
			if (mark == i)
				mark = j;
			else if (mark == j)
				mark = i;
		}
		return mark;
	}

	private static void swap(Object[] arr, int i, int j) {
		Object tmp = arr[i];
		arr[i] = arr[j];
		arr[j] = tmp;
	}

	/**
	 * dst must hold at least src.length elements or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void copyInto(Object[] src, Object[] dst) {
		final int LEN = src.length;
		for (int i = 0; i < LEN; i++) {
			dst[i] = src[i];
		}
	}

	public static void copyInto(Enumeration src, Object[] dst) {
		int i = 0;
		while (src.hasMoreElements()) {
			dst[i++] = src.nextElement();
		}
	}

	/**
	 * Compares by reference, not with equals.
	 */
	public static boolean contains(Object[] arr, Object obj) {
		for (int i = 0; i < arr.length; i++) {
			if (obj == arr[i])
				return true;
		}
		return false;
	}

	private static void sort(Object[] arr, int low, int high, Comparer cmp) {
		int l = low, h = high;
		if (l >= h)
			return;
		if (l == h-1) {
			if (cmp.greaterThan(arr[l], arr[h]))
				swap(arr, l, h);
			return;
		}
		// The middle element is parked at high so the partition scan runs over low..high-1; for
		// low 0 and high 4 the pivot comes from index 2.
		int pivotIdx = (l+h)/2;
		Object pivot = arr[pivotIdx];

		arr[pivotIdx] = arr[h];
		arr[h] = pivot;

		h--;
		while (l < h) {
			while (!cmp.greaterThan(arr[l], pivot) && l < h)
				l++;
			while (!cmp.greaterThan(pivot, arr[h]) && l < h)
				h--;
			if (l<h)
				swap(arr, l, h);
		}

		// arr[h] is not greater than the pivot: it stays left of it
		if (!cmp.greaterThan(arr[h], pivot))
			l = ++h;

		// swapping to return the pivot
		arr[high] = arr[h];
		arr[h] = pivot;

		// recursion
		sort(arr, low, l-1, cmp);
		sort(arr, h+1, high, cmp);
	}

	/**
	 * An empty array gives high -1, which the range check returns on at once.
	 */
	public static void sort(Object[] arr, Comparer cmp) {
		sort(arr, 0, arr.length-1, cmp);
	}
}
