package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's listOf for one element.
 */
public final class Lists {
    private Lists() {}

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
