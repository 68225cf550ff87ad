package collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** A sorted copy of the list; the list itself is left as it is. */
    public static <T> List<T> sortedWith(List<T> list, Comparator<? super T> comparator) {
        ArrayList<T> copy = new ArrayList<>(list);
        copy.sort(comparator);
        return copy;
    }
}
