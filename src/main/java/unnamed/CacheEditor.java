package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/CacheEditor.java: its four fields, in which
// RerouteHandler keeps the turn being announced (owner, values, closed, holder), with the no-argument
// constructor RerouteHandler calls, until the whole file comes in and replaces it.

public final class CacheEditor {

    public Object owner;
    public Object values;
    public boolean closed;
    public Object holder;

    public CacheEditor() {
    }
}
