package cn.lannenia.wlweather.drain;

/**
 * Helper utility to create optimal capacity values for open-addressing hash table sizes.
 */
public final class PowerOfTwo {

    /**
     * Return the least power of two greater than or equal to the specified value.
     * <p>
     * Note that this function will return 1 when the argument {@code n} is
     * less than or equal to 1.
     *
     * @param n The integer value we want to get the nearest power of two for.
     * @return The next power of two or the value itself if it is a power of two.
     */
    public static int tableSizeFor(final int n) {
        // Example: n = 17 gives 32 - numberOfLeadingZeros(16) = 5, so 32, while n = 16 gives 16.
        // For n <= 1 the shift is 0 or 32, and both yield 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(n - 1));
    }
}
