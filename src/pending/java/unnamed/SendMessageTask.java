/*
 * Runnable that dispatches event 1006 to the adapter the session resolves for its last page key,
 * carrying this task's index, start time and end time. The owner's session and its page list are
 * read when run() executes, not when the task is built, so the pages present at that moment decide
 * the target.
 */
package unnamed;

public final class SendMessageTask implements Runnable {
    public final long endTime;
    public final int index;
    public final MessageOwner owner;
    public final long startTime;

    public SendMessageTask(MessageOwner messageOwner, int i, long startTime, long endTime) {
        this.owner = messageOwner;
        this.index = i;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageIndexKey pageIndexKey;
        Session session = this.owner.session;
        PageRepository pageRepository = session.repository;
        // With no pages the key stays null, and resolveAdapter receives null.
        if (((ConfigHolder3) pageRepository.pages).isEmpty()) {
            pageIndexKey = null;
        } else {
            ConfigHolder3 configHolder3 = (ConfigHolder3) pageRepository.pages;
            if (configHolder3 == null) {
                ConfigLock listIterator = configHolder3.listIterator(0);
                do {
                    pageIndexKey = (PageIndexKey) listIterator.next();
                } while (listIterator.hasNext());
            } else if (!configHolder3.isEmpty()) {
                // Takes the entry at size() - 1; with three pages it reads index 2.
                pageIndexKey = (PageIndexKey) configHolder3.get(configHolder3.size() - 1);
            } else {
                LogUtils.unreachable();
                return;
            }
        }
        AdapterHolder2 resolveAdapter = session.resolveAdapter(pageIndexKey);
        session.dispatch(resolveAdapter, 1006, new EventSink(resolveAdapter, this.index, this.startTime, this.endTime));
    }
}
