/*
 * Contract for processing Format2 items: an eligibility test, a priority and the processing step.
 */
package unnamed;

public interface ItemProcessor {

    public static final Flags DEFAULT = new Flags((byte) 25);

    boolean isEligible(Format2 item);

    int priority(Format2 item);

    ProcessingResult process(Format2 item);
}
