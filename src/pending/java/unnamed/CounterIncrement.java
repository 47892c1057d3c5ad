/*
 * Increments the count kept for one key's name in a shared counter registry, holding the
 * registry's lock for the read and the write.
 */
package unnamed;

public final class CounterIncrement implements Action {
    public final CounterRegistry registry;
    public final CounterKey key;

    public CounterIncrement(CounterRegistry registry, CounterKey key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void incrementCounter() {
        CounterKey key = this.key;
        CounterRegistry registry = this.registry;
        String str = key.name;
        synchronized (registry.lock) {
            Integer num = (Integer) registry.counts.get(str);
            // A missing name starts the count at 1, so a first call stores 1 and a stored 4
            // becomes 5.
            int count = (num == null) ? 1 : num.intValue() + 1;
            registry.counts.put(str, Integer.valueOf(count));
        }
    }
}
