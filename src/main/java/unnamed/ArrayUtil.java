package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Kotlin array functions as Java calls them.
 */
public final class ArrayUtil {
    private ArrayUtil() {}

    public static List take(byte[] array, int count) {
        return ArraysKt.take(array, count);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    public static ArrayList filterNotNull(Object[] array) {
        return (ArrayList) ArraysKt.filterNotNull(array);
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
