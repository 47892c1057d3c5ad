package unnamed;

/** Vector arithmetic on points of one kind, as the line simplification uses it. */
public interface PointMath {
    double distanceSquared(Object a, Object b);

    Object subtract(Object a, Object b);

    double dot(Object a, Object b);

    Object scale(Object v, double factor);
}
