package unnamed;

/** An SQL aggregate over a column. */
public enum AggregateFn {
    MIN("MIN"),
    MAX("MAX");

    public final String sqlFunction;

    AggregateFn(String sqlFunction) {
        this.sqlFunction = sqlFunction;
    }
}
