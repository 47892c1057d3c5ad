package unnamed;

public interface TripleArgFunction extends Target {
    Object apply(Object first, Object second, Object third);
}
