package com.valtato.util;

import org.junit.Test;

import java.util.Random;
import java.util.Vector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ArraysTest {
    private static final Comparer INTEGERS = new Comparer() {
        public boolean greaterThan(Object x, Object y) {
            return ((Integer) x).intValue() > ((Integer) y).intValue();
        }
    };

    private static Integer[] numbers(int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) result[i] = new Integer(values[i]);
        return result;
    }

    @Test
    public void mkStringAndToString() {
        Object[] arr = {new Integer(1), "a", null};
        assertEquals("[1,a,null]", Arrays.toString(arr));
        assertEquals("<1; a; null>", Arrays.mkString(arr, "<", "; ", ">"));
        assertEquals("", Arrays.mkString(new Object[0], ","));
    }

    @Test
    public void shuffleMovesOnlyTheRangeAndShuffleWithMarkFollowsTheMark() {
        for (int n = 0; n < 50; n++) {
            Integer[] arr = numbers(new int[]{0, 1, 2, 3, 4, 5, 6});
            Arrays.shuffle(arr, 2, 5);
            assertEquals(0, arr[0].intValue());
            assertEquals(1, arr[1].intValue());
            assertEquals(5, arr[5].intValue());
            assertEquals(6, arr[6].intValue());
            Arrays.sort(arr, INTEGERS);
            assertArrayEquals(numbers(new int[]{0, 1, 2, 3, 4, 5, 6}), arr);

            Arrays.shuffle(arr);
            Object marked = arr[n % 7];
            assertSame(marked, arr[Arrays.shuffleWithMark(arr, n % 7)]);
        }
    }

    @Test
    public void sortPutsAnyArrayInOrder() {
        Integer[] arr = numbers(new int[]{0, 3, 0, 3});
        Arrays.sort(arr, INTEGERS);
        assertArrayEquals(numbers(new int[]{0, 0, 3, 3}), arr);

        Random random = new Random(1);
        for (int n = 0; n < 500; n++) {
            int[] values = new int[random.nextInt(12)];
            for (int i = 0; i < values.length; i++) values[i] = random.nextInt(5);
            arr = numbers(values);
            Arrays.sort(arr, INTEGERS);
            java.util.Arrays.sort(values);
            assertArrayEquals(numbers(values), arr);
        }
    }

    @Test
    public void containsAndCopyInto() {
        Object a = "a", b = new Integer(2);
        Object[] arr = {a, b};
        assertTrue(Arrays.contains(arr, b));
        assertFalse(Arrays.contains(arr, new Integer(2)));
        Object[] copy = new Object[3];
        Arrays.copyInto(arr, copy);
        assertArrayEquals(new Object[]{a, b, null}, copy);
        Vector v = new Vector();
        v.addElement(b);
        v.addElement(a);
        Arrays.copyInto(v.elements(), copy);
        assertArrayEquals(new Object[]{b, a, null}, copy);
    }
}
