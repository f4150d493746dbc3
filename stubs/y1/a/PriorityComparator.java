// Stand-in for gRPC's provider comparator (not public there): lower priority first, then by class name.
package y1.a;

import io.grpc.InternalServiceProviders.PriorityAccessor;

import java.util.Comparator;

public class PriorityComparator<T> implements Comparator<T> {
    private final PriorityAccessor<T> accessor;

    public PriorityComparator(PriorityAccessor<T> accessor) {
        this.accessor = accessor;
    }

    @Override
    public int compare(T first, T second) {
        int byPriority = Integer.compare(accessor.getPriority(first), accessor.getPriority(second));
        if (byPriority != 0) {
            return byPriority;
        }
        return first.getClass().getName().compareTo(second.getClass().getName());
    }
}
