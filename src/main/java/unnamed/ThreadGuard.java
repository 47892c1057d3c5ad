package unnamed;

/** Lets a long import check whether it should go on. */
public interface ThreadGuard {
}
