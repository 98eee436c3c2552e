/*
 * Wraps an enum's values array in Kotlin's EnumEntries and shows it as a java.util list. get and
 * size delegate to it, and AbstractList's add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kotlin's EnumEntries: an enum's constants as a list.
 */
public final class EnumEntryList extends AbstractList<Object> {
    public final EnumEntries entries;

    @SuppressWarnings("unchecked")
    public EnumEntryList(Enum[] values) {
        this.entries = EnumEntriesKt.enumEntries(values);
    }

    @Override
    public final Object get(int index) { return entries.get(index); }

    @Override
    public final int size() { return entries.size(); }
}
