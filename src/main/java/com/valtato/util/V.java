/*
 * Static argument checks that throw unchecked exceptions when a condition fails, with an optional
 * message; the private constructor prevents instances.
 */
package com.valtato.util;

/**
 * Общий класс проверки переменных
 */
public class V {
    private V() {
    }

    public static void notNull(Object x, String message) {
        if (x == null) throw new NullPointerException(message);
    }

    public static void notNull(Object x) {
        if (x == null) throw new NullPointerException();
    }

    /**
     * The range is half-open, so inInterval(5, 0, 5) throws while inInterval(0, 0, 5) passes.
     */
    public static void inInterval(int x, int minValue, int excludedMaxValue) {
        if (!(x >= minValue && x < excludedMaxValue)) throw new IndexOutOfBoundsException();
    }

    public static void inInterval(int x,int minValue,int excludedMaxValue,String message){
        if (!(x>=minValue && x< excludedMaxValue)) throw new IndexOutOfBoundsException(message);
    }

    public static void assume(boolean x, String message) {
        if (!x) throw new AssumptionException(message);
    }

    public static void assume(boolean x) {
        if (!x) throw new AssumptionException();
    }

    /**
     * Thrown by assume; as an IllegalStateException it needs no throws declaration at call sites.
     */
    public static class AssumptionException extends IllegalStateException {
        public AssumptionException() {
        }

        public AssumptionException(String s) {
            super(s);
        }
    }
}
