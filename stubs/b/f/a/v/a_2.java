// Stand-in for the game engine's (libGDX) resizable ordered array: b_4 is its size; get(i), a(item)
// add, h(i) removeIndex, clear(), iteration and toString() as "[a, b, c]".
package b.f.a.v;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class a_2<T> implements Iterable<T> {
    private T[] items;
    public int b_4;
    private final boolean ordered;

    public a_2() {
        this(true, 16);
    }

    @SuppressWarnings("unchecked")
    public a_2(boolean ordered, int capacity) {
        this.ordered = ordered;
        items = (T[]) new Object[capacity];
    }

    public a_2(T[] array) {
        this(true, array.length);
        System.arraycopy(array, 0, items, 0, array.length);
        b_4 = array.length;
    }

    public T get(int index) {
        if (index >= b_4) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b_4);
        return items[index];
    }

    /** add(item). */
    public void a(T item) {
        if (b_4 == items.length) items = Arrays.copyOf(items, Math.max(8, b_4 * 7 / 4));
        items[b_4++] = item;
    }

    /** removeIndex(index): an ordered array shifts the later items down; an unordered one moves its last item in. */
    public T h(int index) {
        T item = get(index);
        b_4--;
        if (ordered) System.arraycopy(items, index + 1, items, index, b_4 - index);
        else items[index] = items[b_4];
        items[b_4] = null;
        return item;
    }

    public void clear() {
        Arrays.fill(items, 0, b_4, null);
        b_4 = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int next;

            @Override
            public boolean hasNext() {
                return next < b_4;
            }

            @Override
            public T next() {
                if (next >= b_4) throw new NoSuchElementException(String.valueOf(next));
                return items[next++];
            }
        };
    }

    @Override
    public String toString() {
        return Arrays.toString(Arrays.copyOf(items, b_4));
    }
}
