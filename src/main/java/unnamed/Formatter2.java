/*
 * Turns Play Billing product details into display text: price lines, product type labels and
 * discount offers. selectCurrentProduct picks which one-time entry to show, and selectSubscription
 * picks which subscription offer to show; buildPriceLabel and buildOffer both start from these
 * picks. Phase lengths come from getPhasePeriod and are rendered by formatPeriod or
 * getPeriodLabel. Offer tags of the form ends-yyyyMMdd and discount-N supply end dates and a
 * cross-check for computed discounts. All methods are static and share no mutable state; the
 * current date comes from LocalDate.now, the system clock and the default zone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Formatter2 {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Twenty-one days in milliseconds: 21 × 86,400,000 = 1,814,400,000.
     */
    public static final long TRIAL_PERIOD_MILLIS = Duration.ofDays(21).toMillis();

    /**
     * Builds localized wide-width text from the positive year, month and day components, in that
     * order, so P1Y2M yields a year measure followed by a month measure.
     */
    public static String formatPeriod(Period period) {
        List<Measure> parts = new ArrayList<>();

        if (period.getYears() > 0) {
            parts.add(new Measure(period.getYears(), MeasureUnit.YEAR));
        }
        if (period.getMonths() > 0) {
            parts.add(new Measure(period.getMonths(), MeasureUnit.MONTH));
        }
        if (period.getDays() > 0) {
            // Day counts that are whole weeks are shown as weeks, because Period.parse turns P2W
            // into 14 days: 14 days become 2 weeks, while 10 days stay 10 days.
            if (period.getDays() % 7 == 0) {
                parts.add(new Measure(period.getDays() / 7, MeasureUnit.WEEK));
            } else {
                parts.add(new Measure(period.getDays(), MeasureUnit.DAY));
            }
        }

        // A zero period such as P0D, or one whose components are all negative, leaves the list
        // empty and falls back to the ISO text from Period.toString.
        if (parts.isEmpty()) {
            String p = period.toString();
            return p;
        }

        MeasureFormat formatter = MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.WIDE
        );

        Measure[] measuresArray = parts.toArray(new Measure[0]);
        String s = formatter.formatMeasures(measuresArray);
        return s;
    }

    // Price of the first paid phase, or Long.MAX_VALUE when every phase is free.
    public static long getFirstPhaseDuration(ProductDetails.SubscriptionOfferDetails offer) {
        // Scans phases in billing order and stops at the first positive price, so a leading free
        // trial is skipped: phases priced 0 then 4,990,000 micros return 4,990,000.
        ArrayList<ProductDetails.PricingPhase> arrayListItems = new ArrayList<>(offer.getPricingPhases().getPricingPhaseList());
        Object firstOrNull = null;
        Iterator<ProductDetails.PricingPhase> iterator = arrayListItems.iterator();
        while (iterator.hasNext()) {
            ProductDetails.PricingPhase element = iterator.next();
            ProductDetails.PricingPhase it = element;
            if (it.getPriceAmountMicros() > 0) {
                firstOrNull = element;
                break;
            }
        }

        ProductDetails.PricingPhase firstPaidPhase = (ProductDetails.PricingPhase) firstOrNull;

        // The maximum long makes an offer with no paid phase lose to every priced offer when
        // selectSubscription takes the minimum.
        return firstPaidPhase != null ? firstPaidPhase.getPriceAmountMicros() : 9223372036854775807L;
    }

    /**
     * A one-time entry chosen by selectCurrentProduct takes precedence; otherwise the subscription
     * offer from selectSubscription is described, and "???" is returned when neither yields
     * anything to show.
     */
    public static CharSequence buildPriceLabel(Context context, ProductDetails product) {
        LocalDate today = LocalDate.now();

        ProductDetails.OneTimePurchaseOfferDetails selectedDetails = selectCurrentProduct(product);

        String periodLabel;
        if (selectedDetails != null) {
            ProductDetails.OneTimePurchaseOfferDetails.RentalDetails recurring = selectedDetails.getRentalDetails();
            String isoPeriod = recurring != null ? recurring.getRentalPeriod() : null;

            // With a rental period the label reads as a price for that duration, formatted by
            // formatPeriod; without one the entry is labelled as a one-time purchase.
            if (isoPeriod != null) {
                String periodStr = formatPeriod(Period.parse(isoPeriod));
                periodLabel = context.getString(R.string.price_for_duration_0, periodStr);
            } else {
                periodLabel = context.getString(R.string.one_time);
            }

            String title = selectedDetails.getFormattedPrice();

            SpannableStringBuilder builder = new SpannableStringBuilder();

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int start = builder.length();
            builder.append(title);
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold range on the price alone, because text
            // appended at the span's end, such as the space and label below, stays outside it.
            builder.setSpan(boldSpan, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(" ").append(periodLabel);

            return builder;
        }

        ProductDetails.SubscriptionOfferDetails bestOffer = selectSubscription(product, today);

        ArrayList<ProductDetails.PricingPhase> phases = null;
        if (bestOffer != null) {
            phases = new ArrayList<>(bestOffer.getPricingPhases().getPricingPhaseList());
        }

        // A missing offer, or an offer with no pricing phases, falls through to the placeholder.
        if (phases != null && !phases.isEmpty()) {
            List<ProductDetails.PricingPhase> orderedPhases = phases;
            ProductDetails.PricingPhase finalPhase = (ProductDetails.PricingPhase) CollectionsKt.last((List) orderedPhases);

            // A single phase is a plain recurring price, shown as the bold price followed by its
            // per-period label inside a postfix string.
            if (orderedPhases.size() == 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                int priceStart = builder.length();
                builder.append(finalPhase.getFormattedPrice());
                builder.setSpan(boldSpan, priceStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.append(" ");

                String billingPeriod = finalPhase.getBillingPeriod();
                String periodLabelStr = getPeriodLabel(billingPeriod);

                builder.append(context.getString(R.string.price_postfix_subscription_period_0_default, periodLabelStr));

                return builder;
            }

            // Several phases, such as a free trial before the paid phase, are spelled out with end
            // dates by buildPhaseSummary, and the auto-renew notice follows.
            SpannableStringBuilder summary = buildPhaseSummary(context, phases, today);

            SpannableStringBuilder builder = new SpannableStringBuilder(summary)
                    .append(" ")
                    .append(context.getString(R.string.offer_auto_renew_cancel_anytime));

            return builder;
        }

        return "???";
    }

    /**
     * Returns null when no tag starts with ends-; otherwise only the first such tag is read.
     */
    public static LocalDate parseEndDate(ArrayList<String> tags) {
        Object firstTag = null;

        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
            String element = iterator.next();
            String it = element;
            // The prefix match is case-sensitive, so a tag starting with Ends- is not recognized.
            if (StringsKt.startsWith(it, "ends-", false)) {
                firstTag = element;
                break;
            }
        }

        String tag = (String) firstTag;

        if (tag != null) {
            String dateString = StringsKt.removePrefix(tag, (CharSequence) "ends-");
            try {
                // BASIC_ISO_DATE expects eight digits in yyyyMMdd order after the prefix.
                DateTimeFormatter formatter = DateTimeFormatter.BASIC_ISO_DATE;
                LocalDate parsedDate = LocalDate.parse(dateString, formatter);
                return parsedDate;
            } catch (DateTimeParseException exception) {
                // A malformed date gives the same null as a missing tag, so callers treat the
                // offer as having no end date rather than failing.
                return null;
            }
        }
        return null;
    }

    // Lists every phase but the last with its end date, then the final price per period.
    public static SpannableStringBuilder buildPhaseSummary(Context context, ArrayList phases, LocalDate today) {
        // End dates chain from today: with a P1W trial and then a P3M paid phase, the trial ends a
        // week out and the paid phase ends three months after that.
        LocalDate currentDate = today;

        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The last phase is left out of this loop because it is the recurring price, which has no
        // end date.
        for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) CollectionsKt.dropLast(phases, 1)) {
            Period periodDuration = getPhasePeriod(phase);
            currentDate = currentDate.plus(periodDuration);
            LocalDate phaseEndDate = currentDate;

            String formattedDate = phaseEndDate.format(formatter);
            // The separator goes only between phase entries, never before the first one.
            if (builder.length() > 0) {
                String separator = context.getString(R.string.offer_phase_separator);
                builder.append(separator);
            }

            // Exactly zero micros counts as free; any other amount shows its formatted price
            // together with the end date.
            if (phase.getPriceAmountMicros() == 0L) {
                String freeMsg = context.getString(R.string.offer_phase_free_until_0, formattedDate);
                builder.append(freeMsg);
            } else {
                String priceMsg = context.getString(R.string.offer_phase_price_until_0_1, phase.getFormattedPrice(), formattedDate);
                builder.append(priceMsg);
            }
        }

        // The final phase closes the text as a bold price, its per-period label and a full stop.
        ProductDetails.PricingPhase finalPhase = (ProductDetails.PricingPhase) CollectionsKt.last((List) phases);

        SpannableStringBuilder finalBuilder = builder.append(context.getString(R.string.offer_phase_separator));

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int finalPriceStart = finalBuilder.length();
        finalBuilder.append(finalPhase.getFormattedPrice());
        finalBuilder.setSpan(boldSpan, finalPriceStart, finalBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        finalBuilder.append(" ").append(getPeriodLabel(finalPhase.getBillingPeriod())).append(".");

        // finalBuilder is the same object, since SpannableStringBuilder.append returns the builder
        // itself, so the returned text includes the final phase.
        return builder;
    }

    public static Period getPhasePeriod(ProductDetails.PricingPhase phase) {
        Period parsedPeriod = Period.parse(phase.getBillingPeriod());

        // Recurrence mode 2 repeats the billing period billingCycleCount times.
        if (phase.getRecurrenceMode() == 2) {
            // Each unit is multiplied, so three cycles of P1M give P3M and three cycles of P1M2D
            // give P3M6D.
            Period finiteRes = parsedPeriod.multipliedBy(phase.getBillingCycleCount());
            return finiteRes;
        }
        // Any other recurrence mode counts as a single billing period.
        return parsedPeriod;
    }

    /**
     * Subscriptions are labelled from the first phase of the first listed offer; other products
     * look for a rental period before falling back to the one-time fee label.
     */
    public static String buildTypeLabel(Context context, ProductDetails product) {
        // areEqual also accepts a null product type, which simply takes the non-subscription path.
        boolean isSubs = Intrinsics.areEqual(product.getProductType(), "subs");

        if (isSubs) {
            String billingPeriod = null;
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers != null) {
                ProductDetails.SubscriptionOfferDetails firstOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull((List) offers);
                if (firstOffer != null) {
                    ArrayList<ProductDetails.PricingPhase> items = new ArrayList<>(firstOffer.getPricingPhases().getPricingPhaseList());

                    ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull((List) items);

                    if (firstPhase != null) {
                        billingPeriod = firstPhase.getBillingPeriod();
                    }
                }
            }

            // No offers, no phases or a blank period all fall back to the plain subscription
            // label.
            if (billingPeriod != null && !StringsKt.isBlank(billingPeriod)) {
                String formattedPeriod = getPeriodLabel(billingPeriod);
                String subTypeName = context.getString(R.string.type_1_subscription, formattedPeriod);

                return subTypeName;
            }

            String defaultSubType = context.getString(R.string.type_subscription);

            return defaultSubType;
        }

        List<ProductDetails.OneTimePurchaseOfferDetails> productDetailsList = product.getOneTimePurchaseOfferDetailsList();

        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            // The first entry with rental details decides the label; Period.parse throws on a
            // malformed rental period instead of falling back.
            for (ProductDetails.OneTimePurchaseOfferDetails element : productDetailsList) {
                ProductDetails.OneTimePurchaseOfferDetails details = element;
                ProductDetails.OneTimePurchaseOfferDetails.RentalDetails recurring = details.getRentalDetails();
                if (recurring != null) {
                    String isoPeriod = recurring.getRentalPeriod();
                    String renterTypeName = context.getString(R.string.type_1_rental, formatPeriod(Period.parse(isoPeriod)));

                    return renterTypeName;
                }
            }
        }

        String oneTimeTypeName = context.getString(R.string.type_one_time_fee);

        return oneTimeTypeName;
    }

    /**
     * Returns a SpecialOffer only when there is a discount to show. For in-app products, the
     * selected entry's price must be below its full price. For subscriptions, the offer needs at
     * least two paid phases and the first must cost less than the last. Otherwise, and for a null
     * product, it returns null.
     */
    public static SpecialOffer buildOffer(Context context, ProductDetails memo) {
        SpecialOffer specialOffer = null;
        LocalDate today = LocalDate.now();

        // A null product yields a null type, so neither branch builds an offer.
        String prodType = memo != null ? memo.getProductType() : null;
        boolean isInApp = Intrinsics.areEqual(prodType, "inapp");

        boolean isSubs = false;

        if (isInApp) {
            ProductDetails.OneTimePurchaseOfferDetails selectedDetails = selectCurrentProduct(memo);
            if (selectedDetails != null) {
                ProductDetails.OneTimePurchaseOfferDetails.ValidTimeWindow validity = selectedDetails.getValidTimeWindow();

                Long originalPriceMicros = selectedDetails.getFullPriceMicros();
                // A missing full price, or a price that is equal to or above it, means there is no
                // discount.
                if (originalPriceMicros != null && selectedDetails.getPriceAmountMicros() < originalPriceMicros) {
                    long originalMicros = originalPriceMicros;
                    long currentMicros = selectedDetails.getPriceAmountMicros();

                    ProductDetails.OneTimePurchaseOfferDetails.DiscountDisplayInfo discountHolder = selectedDetails.getDiscountDisplayInfo();
                    Integer storedDiscount = null;

                    if (discountHolder != null) {
                        Object discountValue = discountHolder.getPercentageDiscount();
                        Integer it = (Integer) discountValue;
                        storedDiscount = it;
                    }

                    // A percentage supplied by the store wins; otherwise one is derived and
                    // floored: a full price of 10,000,000 micros and a current price of 7,490,000
                    // give (1 − 0.749) × 100 = 25.1, so 25.
                    int discountPercentage = storedDiscount != null
                            ? storedDiscount.intValue()
                            : (int) Math.floor((1.0 - (double) currentMicros / originalMicros) * 100.0);

                    ProductDetails.OneTimePurchaseOfferDetails.RentalDetails recurring = selectedDetails.getRentalDetails();
                    String billingPeriod = recurring != null ? recurring.getRentalPeriod() : null;

                    String productTitle = selectedDetails.getFormattedPrice();

                    String currencyCode = selectedDetails.getPriceCurrencyCode();

                    NumberFormat formatter = NumberFormat.getCurrencyInstance();
                    formatter.setCurrency(Currency.getInstance(currencyCode));
                    // Micros are divided by one million before formatting, so 10,000,000 becomes
                    // 10.0 in the entry's currency with the default locale.
                    String formattedBasePrice = formatter.format((double) originalMicros / 1_000_000.0);

                    String periodDescription;
                    if (billingPeriod != null) {
                        String periodStr = formatPeriod(Period.parse(billingPeriod));
                        periodDescription = context.getString(R.string.price_for_duration_0, periodStr);
                    } else {
                        periodDescription = context.getString(R.string.one_time);
                    }

                    LocalDate validUntilDate = null;
                    Long validTimestamp = validity != null ? validity.getEndTimeMillis() : null;
                    if (validTimestamp != null) {
                        Instant instant = Instant.ofEpochMilli(validTimestamp.longValue());
                        // The end instant moves back 12 hours before the local date is taken, so
                        // an offer ending at local midnight reports the previous day as its last
                        // day.
                        Instant expiryInstant = instant.minus(Duration.ofHours(12));
                        ZoneId systemZone = ZoneId.systemDefault();
                        java.time.ZonedDateTime zoned = expiryInstant.atZone(systemZone);
                        validUntilDate = zoned.toLocalDate();
                    }

                    // The raw end time in milliseconds is passed along unchanged, next to the
                    // shifted date.
                    Long expiryTimestamp = null;
                    if (validity != null) {
                        expiryTimestamp = validity.getEndTimeMillis();
                    }

                    // One-time offers carry no start date and no trial period, so those two
                    // arguments are null.
                    specialOffer = new SpecialOffer(
                            discountPercentage,
                            null,
                            null,
                            productTitle,
                            formattedBasePrice,
                            periodDescription,
                            validUntilDate,
                            expiryTimestamp
                    );
                }
            }
        } else {
            String prodType2 = memo != null ? memo.getProductType() : null;
            isSubs = Intrinsics.areEqual(prodType2, "subs");

            if (isSubs) {
                ProductDetails.SubscriptionOfferDetails bestOffer = selectSubscription(memo, today);
                if (bestOffer != null) {
                    ArrayList<ProductDetails.PricingPhase> phases = new ArrayList<>(bestOffer.getPricingPhases().getPricingPhaseList());
                    ArrayList<String> tags = new ArrayList<>(bestOffer.getOfferTags());

                    ArrayList<ProductDetails.PricingPhase> paidPhases = new ArrayList<>();
                    // Free phases are dropped so that only paid prices are compared; a free trial
                    // followed by a single paid phase leaves one entry and yields no offer.
                    for (Object element : phases) {
                        ProductDetails.PricingPhase it = (ProductDetails.PricingPhase) element;
                        long priceMicros = it.getPriceAmountMicros();
                        if (priceMicros > 0L) {
                            paidPhases.add(it);
                        }
                    }

                    if (paidPhases.size() >= 2) {
                        ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.first((List) paidPhases);

                        ProductDetails.PricingPhase finalPhase = (ProductDetails.PricingPhase) CollectionsKt.last((List) paidPhases);

                        long firstPriceMicros = firstPhase.getPriceAmountMicros();
                        String firstPeriod = firstPhase.getBillingPeriod();

                        long finalPriceMicros = finalPhase.getPriceAmountMicros();
                        String finalPeriod = finalPhase.getBillingPeriod();

                        // An introductory price counts as an offer only when it is cheaper than
                        // the final recurring price.
                        if (firstPriceMicros < finalPriceMicros) {
                            // today advances through each phase up to and including the first paid
                            // phase, matched by reference. It therefore ends as the date when
                            // introductory pricing stops, including the length of any free trial
                            // before it.
                            for (ProductDetails.PricingPhase p : phases) {
                                Period durationPeriod = getPhasePeriod(p);
                                today = today.plus(durationPeriod);

                                if (p == firstPhase) {
                                    break;
                                }
                            }

                            boolean samePeriods = Intrinsics.areEqual(firstPeriod, finalPeriod);

                            // Price per month, counting 30.4375 days as one month.
                            Period firstParsed = Period.parse(firstPeriod);
                            // Dividing by the length in months puts different periods on one
                            // scale: P3M at 6,000,000 micros gives 2,000,000 per month and P1M at
                            // 4,000,000 gives 4,000,000; P1Y counts as 12 months and P1W as 7 /
                            // 30.4375 ≈ 0.23.
                            double monthlyFirstPrice = (double) firstPhase.getPriceAmountMicros() / (firstParsed.getDays() / 30.4375 + (double) firstParsed.toTotalMonths());
                            Period finalParsed = Period.parse(finalPeriod);
                            double monthlyFinalPrice = (double) finalPhase.getPriceAmountMicros() / (finalParsed.getDays() / 30.4375 + (double) finalParsed.toTotalMonths());

                            double discountPercentageFactor = 100.0;
                            // Continuing the example, (1 − 2,000,000 / 4,000,000) × 100 = 50.
                            double rawDiscount = (1.0 - (monthlyFirstPrice / monthlyFinalPrice)) * discountPercentageFactor;

                            Integer matchedDiscount = null;

                            // Only the first tag with the discount- prefix is read; a suffix that
                            // is not a base-10 integer leaves matchedDiscount null.
                            Iterator<String> tagIterator = tags.iterator();
                            Object matchingTag = null;
                            while (tagIterator.hasNext()) {
                                Object element = tagIterator.next();
                                String it = (String) element;
                                if (StringsKt.startsWith(it, "discount-", false)) {
                                    matchingTag = element;
                                    break;
                                }
                            }

                            String tagMatch = (String) matchingTag;
                            if (tagMatch != null) {
                                String numericPart = StringsKt.removePrefix(tagMatch, (CharSequence) "discount-");
                                matchedDiscount = StringsKt.toIntOrNull(numericPart, 10);
                            }

                            // The tag value is used only when it lies within one point of the
                            // computed discount: with 49.6 computed, discount-50 shows 50, while
                            // discount-40 is ignored and the floor gives 49.
                            boolean isTagTrustworthy = matchedDiscount != null && Math.abs(matchedDiscount - rawDiscount) <= 1.0;

                            int discountPercentage = isTagTrustworthy
                                    ? matchedDiscount
                                    : (int) Math.floor(rawDiscount);

                            Period trialDuration = null;
                            ProductDetails.PricingPhase firstRoundPhase = (ProductDetails.PricingPhase) CollectionsKt.first((List) phases);
                            // A trial duration is reported only when the introductory price
                            // applies from the start, with no free phase before it. normalized
                            // folds months into years, so three cycles of P6M, which give P18M,
                            // become P1Y6M.
                            if (firstPhase == firstRoundPhase) {
                                Period phasePeriod = getPhasePeriod(firstPhase);
                                trialDuration = phasePeriod.normalized();
                            }

                            String initialFormattedPrice = firstPhase.getFormattedPrice();

                            String activeFormattedPrice = null;
                            String descriptionLabel;

                            // With matching periods, the final price is shown for comparison and
                            // the label is per period. Otherwise, the label gives the total
                            // introductory length and no comparison price is set; for example,
                            // three cycles of P1M read as a price for 3 months.
                            if (samePeriods) {
                                String fPhasePrice = finalPhase.getFormattedPrice();
                                activeFormattedPrice = fPhasePrice;

                                String periodDesc = getPeriodLabel(firstPeriod);
                                descriptionLabel = periodDesc;
                            } else {
                                Period durationPeriod = getPhasePeriod(firstPhase);
                                String formattedDuration = formatPeriod(durationPeriod);
                                String durationDesc = context.getString(R.string.price_for_duration_0, formattedDuration);
                                descriptionLabel = durationDesc;
                            }

                            // Both values come from the same ends- tag; the date is kept as
                            // parsed, and the timestamp is derived from the second copy.
                            LocalDate validUntilDate = parseEndDate(tags);
                            LocalDate expiryDate = parseEndDate(tags);

                            Long expiryTimestamp = null;
                            if (expiryDate != null) {
                                // The timestamp is the start of the day after the end date in the
                                // system zone, so the whole end date counts as valid.
                                LocalDate nextDay = expiryDate.plusDays(1);
                                if (nextDay != null) {
                                    ZoneId systemZone = ZoneId.systemDefault();
                                    ChronoZonedDateTime zoned = nextDay.atStartOfDay(systemZone);
                                    if (zoned != null) {
                                        Instant instant = zoned.toInstant();
                                        if (instant != null) {
                                            expiryTimestamp = instant.toEpochMilli();
                                        }
                                    }
                                }
                            }

                            // today here is the end of introductory pricing computed above, not
                            // the current date.
                            specialOffer = new SpecialOffer(
                                    discountPercentage,
                                    today,
                                    trialDuration,
                                    initialFormattedPrice,
                                    activeFormattedPrice,
                                    descriptionLabel,
                                    validUntilDate,
                                    expiryTimestamp
                            );
                        }
                    }
                }
            }
        }

        return specialOffer;
    }

    public static String getPeriodLabel(String isoPeriod) {
        // The key is the ISO period appended to subsprd_per_, so P1M looks up subsprd_per_P1M.
        return CM.INSTANCE.getString("subsprd_per_" + isoPeriod);
    }

    // Picks the cheapest discounted entry valid now, else the first undiscounted one, else the first entry.
    public static ProductDetails.OneTimePurchaseOfferDetails selectCurrentProduct(ProductDetails product) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null product yields an empty list below, and the method then returns null.
        List<ProductDetails.OneTimePurchaseOfferDetails> details = product != null
                ? product.getOneTimePurchaseOfferDetailsList()
                : null;

        // When there is no list, the single one-time entry, if present, becomes a one-element
        // list.
        details = details != null ? details : CollectionsKt.listOfNotNull(product != null ? product.getOneTimePurchaseOfferDetails() : null);

        ArrayList<Object> filteredDetails1 = new ArrayList<>();

        for (Object element : details) {
            ProductDetails.OneTimePurchaseOfferDetails membership = (ProductDetails.OneTimePurchaseOfferDetails) element;

            ProductDetails.OneTimePurchaseOfferDetails.ValidTimeWindow activeWindow = membership.getValidTimeWindow();
            // An entry without a time window is always eligible. A missing start counts as 0, and
            // the end is exclusive, so an entry whose end equals the current time is dropped.
            if (activeWindow != null) {
                Long startMillis = activeWindow.getStartTimeMillis();
                long startTime = startMillis != null ? startMillis.longValue() : 0L;

                if (startTime > currentTimeMillis) {
                    continue;
                }

                Number endMillisNumber = activeWindow.getEndTimeMillis();
                if (endMillisNumber != null && currentTimeMillis >= endMillisNumber.longValue()) {
                    continue;
                }
            }

            filteredDetails1.add(element);
        }

        ArrayList<Object> validPromotions = new ArrayList<>();

        for (Object element : filteredDetails1) {
            ProductDetails.OneTimePurchaseOfferDetails membership = (ProductDetails.OneTimePurchaseOfferDetails) element;
            // Having discount display info is what marks an entry as a promotion.
            ProductDetails.OneTimePurchaseOfferDetails.DiscountDisplayInfo promotionHolder = membership.getDiscountDisplayInfo();
            if (promotionHolder != null) {
                validPromotions.add(element);
            }
        }

        Object cheapestPromotionObject = null;

        Iterator<Object> promoIterator = validPromotions.iterator();
        if (promoIterator.hasNext()) {
            cheapestPromotionObject = promoIterator.next();

            if (promoIterator.hasNext()) {
                ProductDetails.OneTimePurchaseOfferDetails cheapestPromo = (ProductDetails.OneTimePurchaseOfferDetails) cheapestPromotionObject;

                long minPriceMicros = cheapestPromo.getPriceAmountMicros();

                do {
                    Object element = promoIterator.next();
                    ProductDetails.OneTimePurchaseOfferDetails currentPromo = (ProductDetails.OneTimePurchaseOfferDetails) element;

                    long currentPriceMicros = currentPromo.getPriceAmountMicros();

                    // The strict comparison keeps the earliest entry when prices tie.
                    if (minPriceMicros > currentPriceMicros) {
                        cheapestPromotionObject = element;
                        minPriceMicros = currentPriceMicros;
                    }
                } while (promoIterator.hasNext());
            }
        }

        ProductDetails.OneTimePurchaseOfferDetails actualCheapestPromo = (ProductDetails.OneTimePurchaseOfferDetails) cheapestPromotionObject;

        if (actualCheapestPromo == null) {
            ProductDetails.OneTimePurchaseOfferDetails candidate = null;

            Iterator<Object> stdIterator = filteredDetails1.iterator();
            while (stdIterator.hasNext()) {
                Object element = stdIterator.next();
                ProductDetails.OneTimePurchaseOfferDetails it = (ProductDetails.OneTimePurchaseOfferDetails) element;

                if (it.getDiscountDisplayInfo() == null) {
                    candidate = (ProductDetails.OneTimePurchaseOfferDetails) element;
                    break;
                }
            }

            if (candidate == null) {
                // This fallback reads the unfiltered list, so an entry outside its time window can
                // still be returned when no entry passes the filter.
                return (ProductDetails.OneTimePurchaseOfferDetails) CollectionsKt.firstOrNull(details);
            }

            return candidate;
        }

        return actualCheapestPromo;
    }

    /**
     * Returns null for a null product or an empty offer list; otherwise it returns an offer.
     */
    public static ProductDetails.SubscriptionOfferDetails selectSubscription(ProductDetails product, LocalDate today) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product != null ? product.getSubscriptionOfferDetails() : null;

        ProductDetails.SubscriptionOfferDetails bestOffer = null;

        if (offers != null && !offers.isEmpty()) {
            ArrayList<Object> activeFlightPath = new ArrayList<>();

            for (Object element : offers) {
                ProductDetails.SubscriptionOfferDetails it = (ProductDetails.SubscriptionOfferDetails) element;
                // Offers without an offer id are never candidates here.
                if (it.getOfferId() == null) {
                    continue;
                }

                ArrayList<String> tags = new ArrayList<>(it.getOfferTags());
                LocalDate expiryDate = parseEndDate(tags);

                // An offer stays eligible through its end date itself and is skipped only once
                // today is strictly after it.
                if (expiryDate != null && expiryDate.isBefore(today)) {
                    continue;
                }

                activeFlightPath.add(element);
            }

            Object cheapestTrialObject = null;
            if (!activeFlightPath.isEmpty()) {
                Iterator<Object> trialIterator = activeFlightPath.iterator();

                if (trialIterator.hasNext()) {
                    cheapestTrialObject = trialIterator.next();
                    if (trialIterator.hasNext()) {

                        ProductDetails.SubscriptionOfferDetails cheapestOffer = (ProductDetails.SubscriptionOfferDetails) cheapestTrialObject;
                        // Candidates are ranked by the price of their first paid phase, with ties
                        // kept in list order; an offer with only free phases ranks last through
                        // its Long.MAX_VALUE.
                        long minTrialCost = getFirstPhaseDuration(cheapestOffer);

                        do {
                            Object element = trialIterator.next();
                            ProductDetails.SubscriptionOfferDetails it = (ProductDetails.SubscriptionOfferDetails) element;

                            long trialCost = getFirstPhaseDuration(it);
                            if (minTrialCost > trialCost) {
                                cheapestTrialObject = element;
                                minTrialCost = trialCost;
                            }
                        } while (trialIterator.hasNext());
                    }
                }
            }

            bestOffer = (ProductDetails.SubscriptionOfferDetails) cheapestTrialObject;
            ProductDetails.SubscriptionOfferDetails selected = bestOffer;
            // If every offer was filtered out, the first listed offer is returned, even one
            // without an id.
            Object actualBest = selected != null ? selected : CollectionsKt.first((List) offers);

            return (ProductDetails.SubscriptionOfferDetails) actualBest;
        }

        return bestOffer;
    }

    /**
     * Turns a SKU entry into a Play Billing query product with its id and type.
     */
    public static QueryProductDetailsParams.Product toProductDocument(SkuEntry spec) {
        String pid = spec.sku;
        boolean isSubscription = spec.subscription;

        QueryProductDetailsParams.Product.Builder stringPair = QueryProductDetailsParams.Product.newBuilder();
        stringPair.setProductId(pid);
        // Subscription entries are queried as subs and all others as inapp.
        String secondaryKey = isSubscription ? "subs" : "inapp";
        stringPair.setProductType(secondaryKey);

        if (!"first_party".equals(secondaryKey)) {
            return stringPair.build();
        }

        ErrorReporter.report("Serialized doc id must be provided for first party products.");
        return null;
    }

}
