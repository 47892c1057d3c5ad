/*
 * Immutable value holding eight offer fields, with equals, hashCode and toString over all of them
 * in declaration order.
 */
package unnamed;

import java.time.LocalDate;
import java.time.Period;

public final class SpecialOffer {
    public final int percent;
    public final LocalDate endDate;
    public final Period introDuration;
    public final String introPrice;
    public final String struckPrice;
    public final String introPeriod;
    public final LocalDate offerEndDate;
    public final Long offerEndMillis;

    /**
     * Fields are stored as given, without checks.
     */
    public SpecialOffer(int percent, LocalDate endDate, Period introDuration, String introPrice, String struckPrice, String introPeriod, LocalDate offerEndDate, Long offerEndMillis) {
        this.percent = percent;
        this.endDate = endDate;
        this.introDuration = introDuration;
        this.introPrice = introPrice;
        this.struckPrice = struckPrice;
        this.introPeriod = introPeriod;
        this.offerEndDate = offerEndDate;
        this.offerEndMillis = offerEndMillis;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise the other object must be a SpecialOffer
        // with equal fields.
        if (this != other) {
            if (other instanceof SpecialOffer) {
                SpecialOffer that = (SpecialOffer) other;
                // Fields are compared with the null-tolerant areEqual, except introPrice, which
                // calls its own equals and so must not be null on this side.
                if (this.percent == that.percent && Intrinsics.areEqual(this.endDate, that.endDate)
                        && Intrinsics.areEqual(this.introDuration, that.introDuration)
                        && this.introPrice.equals(that.introPrice)
                        && Intrinsics.areEqual(this.struckPrice, that.struckPrice)
                        && Intrinsics.areEqual(this.introPeriod, that.introPeriod)
                        && Intrinsics.areEqual(this.offerEndDate, that.offerEndDate)
                        && Intrinsics.areEqual(this.offerEndMillis, that.offerEndMillis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash in the same field order as equals. Each nullable field adds 0 when
        // null, and the two string fields go through Strings.hashStep.
        int result = Integer.hashCode(this.percent) * 31;
        result = (result + (this.endDate == null ? 0 : this.endDate.hashCode())) * 31;
        result = (result + (this.introDuration == null ? 0 : this.introDuration.hashCode())) * 31;
        result = Strings.hashStep(this.introPrice, result, 31);
        result = (result + (this.struckPrice == null ? 0 : this.struckPrice.hashCode())) * 31;
        result = Strings.hashStep(this.introPeriod, result, 31);
        result = (result + (this.offerEndDate == null ? 0 : this.offerEndDate.hashCode())) * 31;
        return result + (this.offerEndMillis != null ? this.offerEndMillis.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SpecialOffer(percent=");
        sb.append(this.percent);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", introDuration=");
        sb.append(this.introDuration);
        sb.append(", introPrice=");
        sb.append(this.introPrice);
        sb.append(", struckPrice=");
        // struckPrice, introPeriod and the separators around them are appended in one call,
        // keeping the same field order as the other labels.
        StringBuilders.appendAll(sb, this.struckPrice, ", introPeriod=", this.introPeriod, ", offerEndDate=");
        return sb.append(this.offerEndDate).append(", offerEndMillis=").append(this.offerEndMillis).append(")").toString();
    }
}
