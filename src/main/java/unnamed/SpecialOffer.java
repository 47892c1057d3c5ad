package unnamed;

import java.time.LocalDate;
import java.time.Period;

/**
 * A discounted offer as the offer screen shows it: the discount badge, the introductory period or
 * end date, the price shown large, the regular price crossed out, and an optional deadline.
 */
public final class SpecialOffer {
    public final int percent;
    public final LocalDate phaseEnd;
    public final Period period;
    public final String title;
    public final String label;
    public final String description;
    public final LocalDate endDate;
    public final Long deadlineMillis;

    public SpecialOffer(int percent, LocalDate phaseEnd, Period period, String title, String label, String description, LocalDate endDate, Long deadlineMillis) {
        this.percent = percent;
        this.phaseEnd = phaseEnd;
        this.period = period;
        this.title = title;
        this.label = label;
        this.description = description;
        this.endDate = endDate;
        this.deadlineMillis = deadlineMillis;
    }
}
