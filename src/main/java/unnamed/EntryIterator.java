/*
 * A forward-only iterator that reads an EnumEntryList by position. The public index is advanced
 * only by next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an EnumEntryList from the given index.
 */
public final class EntryIterator implements Iterator<Object> {
    public int index;
    public final EnumEntryList entries;

    public EntryIterator(int index, EnumEntryList entries) {
        this.index = index;
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() { return index < entries.size(); }

    @Override
    public final Object next() {
        // Past the end, it throws as the Iterator contract requires, instead of letting get fail.
        if (!hasNext()) throw new NoSuchElementException();
        return entries.get(index++);
    }
}
