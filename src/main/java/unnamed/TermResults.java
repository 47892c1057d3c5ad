package unnamed;

/** The result groups of the last place search, with the term they were found for. */
public final class TermResults {
    public final String term;
    public final Object value;

    public TermResults(String term, Object value) {
        this.term = term;
        this.value = value;
    }
}
