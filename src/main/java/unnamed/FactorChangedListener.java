package unnamed;

/** Told the new factor when a multiply button's factor changes. */
public interface FactorChangedListener {
    void onFactorChanged(int factor);
}
