/*
 * Static helpers for null-tolerant equality and comparison, null-to-empty string conversion, and
 * copying between primitive and boxed long and int arrays. The private constructor throws
 * AssertionError, so the class cannot be instantiated, even through reflection.
 */
package com.pelrerel.commonlibs.utils;

public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 判断对象是否相等,equalsObject
     *
     * @return {@code true}: 相等<br> {@code false}: 不相等
     */
    public static boolean isEquals(Object actual, Object expected) {
        // The same reference, including two nulls, is equal. Otherwise a null actual never equals
        // a non-null expected, and a non-null actual decides through its own equals.
        return actual == expected
                || (actual == null ? expected == null : actual
                .equals(expected));
    }

    /**
     * 为null时候转换string 类型
     */
    public static String nullStrToEmpty(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * long[] 转 Long[]
     */
    public static Long[] transformLongArray(long[] ps) {
        // A null array throws NullPointerException at ps.length; an empty array gives an empty
        // result.
        Long[] reps = new Long[ps.length];
        for (int i = 0; i < ps.length; i++) {
            reps[i] = ps[i];
        }
        return reps;
    }

    public static long[] transformLongArray(Long[] ps1) {
        long[] reps = new long[ps1.length];
        for (int i = 0; i < ps1.length; i++) {
            // Unboxing a null element throws NullPointerException, so every element must be
            // non-null.
            reps[i] = ps1[i];
        }
        return reps;
    }


    /**
     * int[] 转 Integer[]
     */
    public static Integer[] transformIntArray(int[] ps) {
        Integer[] reps = new Integer[ps.length];
        for (int i = 0; i < ps.length; i++) {
            reps[i] = ps[i];
        }
        return reps;
    }



    public static int[] transformIntArray(Integer[] ps1) {
        int[] reps = new int[ps1.length];
        for (int i = 0; i < ps1.length; i++) {
            // The same rule as the long version applies: a null element fails on unboxing.
            reps[i] = ps1[i];
        }
        return reps;
    }

    public static <V> int compare(V o1, V o2) {
        // Nulls sort first: compare(null, x) is -1, compare(x, null) is 1, and two nulls give 0.
        // Otherwise o1 must be Comparable, or the cast throws ClassCastException.
        return o1 == null ? (o2 == null ? 0 : -1) : (o2 == null ? 1 : ((Comparable) o1).compareTo(o2));
    }

}
