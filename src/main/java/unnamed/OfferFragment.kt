/*
 * Shows purchasable offers as a scrollable list of Compose cards inside a fragment, and blurs the
 * surrounding views while the fragment's view exists. onCreate wires a BillingManager and an
 * optional market Uri into the fragment-scoped MediaViewModel. onResume asks that manager to
 * refresh product details through the view model's listener. onCreateView hosts OfferContent in a
 * ComposeView, and the render functions here build each card: badge, timer, features, price or
 * purchase state, and a button that calls launchPurchase. onViewCreated blurs sibling views up to
 * the content root and records them, and onDestroyView removes those blurs.
 */
package unnamed

import android.graphics.RenderEffect
import android.graphics.Shader
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.miberen.northamerica.free.R
import kotlinx.coroutines.delay
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Presents the available offers as cards and blurs the views behind it.
 */
class OfferFragment : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment. onCreate, onResume and the
     * purchase button all reach it through getOfferViewModel.
     */
    private val viewModelLazy: MediaViewModel by viewModels()

    companion object {
        // Orange gradient used for discount badges and offer buttons.
        val gradientStartColor: Color = Color(0xFFEF6C00)
        // Start and end of the gradient that renderDiscountBadge and the special-offer purchase
        // button draw.
        val gradientEndColor: Color = Color(0xFFE65100)
        val accentColor: Color = Color(0xFFEF6C00)
        val darkTextColor: Color = Color(0xFFB34700)
        // darkTextColor and lightTextColor are the two choices contrastTextColor makes; the badge,
        // timer, period label, checkmarks and strike line all take their tint from it.
        val lightTextColor: Color = Color(0xFFFFB74D)
        val cardShape = RoundedCornerShape(16.dp)

        // Bullet glyphs that mark "primary" lines in a description entry. Any line
        // starting with one of these gets a checkmark icon instead of indentation.
        val bulletPrefixes = listOf("•", "・", "·", "●", "‣", "-", "*")

        // Price tag outline with a notched left edge.
        val badgeShape = GenericShape { size, _ ->
            moveTo(size.height / 2f, 0f)
            // With the first and last points at x = height/2, the left end narrows to a point at
            // mid-height. For a 40px tall tag, the tip sits at (0, 20) and the slanted edges meet
            // the straight ones at x = 20. The hole drawn in renderDiscountBadge is centred on
            // that x.
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(size.height / 2f, size.height)
            lineTo(0f, size.height / 2f)
            close()
        }

        /**
         * Picks dark or light accent text based on how bright the surface colour is.
         * Returns [darkTextColor] / [lightTextColor].
         */
        @Composable
        fun contrastTextColor(): Color {
            // Luminance runs from 0 (black) to 1 (white). A dark theme surface such as 0.1 falls
            // below the 0.5 cut-off and gets the light accent. A white surface at 1.0 gets the
            // dark one.
            val luminance = MaterialTheme.colorScheme.surface.luminance()
            return if (luminance < 0.5f) lightTextColor else darkTextColor
        }
    }

    /**
     * Renders the countdown clock character by character. Digits animate when they change;
     * the ":" delimiters are dimmed on odd seconds to create a ticking effect.
     *
     * @param countdownText The formatted countdown string to render.
     * @param parseTextStyle The text style to apply to the digits.
     * @param color The color for the parsed digits.
     */
    @Composable
    fun renderCountdownDigits(
        countdownText: String, parseTextStyle: TextStyle, color: Color
    ) {
        // Character.digit returns -1 for a non-digit, so the parity test below first checks for a
        // non-negative value. last() throws on an empty string, so the caller must pass at least
        // one character.
        val lastDigit = Character.digit(countdownText.last(), 10)
        // For "00:01:09" the last digit is 9, which is odd, so every colon is drawn at half alpha.
        // On the next second, "00:01:08", the colons return to full alpha, which gives the blink.
        val isOddSecond = lastDigit >= 0 && lastDigit % 2 != 0
        Row {
            countdownText.forEachIndexed { index, c ->
                key(index) {
                    when (c) {
                        ':' -> {
                            Text(
                                ":",
                                modifier = Modifier.alpha(if (isOddSecond) 0.5f else 1.0f),
                                color = color,
                                style = parseTextStyle
                            )
                        }
                        else -> {
                            // The new digit slides in from above while the old one slides out
                            // downward, both fading.
                            AnimatedContent(
                                targetState = c,
                                transitionSpec = {
                                    (slideInVertically { -it } + fadeIn()) togetherWith
                                        (slideOutVertically { it } + fadeOut())
                                },
                                label = "countdownChar",
                            ) { digit ->
                                Text("$digit", color = color, style = parseTextStyle)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the tilted gradient price tag showing the discount percentage.
     */
    @Composable
    fun renderDiscountBadge(percent: Int) {

        // Read from the theme so the punched hole shows the card's surface colour through the
        // gradient.
        val holeColor = MaterialTheme.colorScheme.surface
        val tagStringColor = MaterialTheme.colorScheme.onSurfaceVariant

        // U+2212 is the typographic minus sign, so a percent of 20 renders as "−20%".
        val maskCharacter = "\u2212"
        val labelText = "${maskCharacter}${percent}%"

        // Modifier order matters here. The outer padding leaves room for the string, which is
        // drawn before the shadow and background and therefore sits beneath the tag. rotate tilts
        // everything after it. The second drawBehind comes after the background, so the hole is
        // painted on top of the gradient. The inner start padding of 26dp keeps the label clear of
        // the pointed end and the hole.
        Text(
            labelText,
            modifier = Modifier
                .padding(start = 18.dp, top = 10.dp, end = 4.dp, bottom = 6.dp)
                .rotate(-7f)
                .drawBehind {
                    // the string the tag hangs on
                    drawLine(
                        color = tagStringColor,
                        start = Offset(size.height / 2f, size.height / 2f),
                        end = Offset(size.height / 2f - 6.dp.toPx(), -size.height / 2f),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
                .shadow(4.dp, badgeShape)
                .background(
                    Brush.linearGradient(listOf(gradientStartColor, gradientEndColor)),
                    badgeShape
                )
                .drawBehind {
                    // the punched hole of the tag
                    drawCircle(
                        color = holeColor,
                        radius = 3.dp.toPx(),
                        center = Offset(size.height / 2f, size.height / 2f),
                    )
                }
                .padding(start = 26.dp, top = 4.dp, end = 14.dp, bottom = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * Renders the description blob line by line. Blank lines are skipped; lines
     * starting with one of [bulletPrefixes] get a checkmark icon, every other line
     * is indented to align its text under the checked lines' text.
     */
    @Composable
    fun renderBulletList(description: String) {
        // Read once here so every checkmark in the list shares one tint.
        val iconTint = contrastTextColor()
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {

            // Splitting, trimming and dropping empties means "\n• Fast\n\n  note" yields exactly
            // two entries, "• Fast" and "note".
            val lines = description.lines().map { it.trim() }.filter { it.isNotEmpty() }

            lines.forEach { line ->
                val matchedPrefix = bulletPrefixes.firstOrNull { line.startsWith(it) }
                // After removing the prefix the text is trimmed again, so "•   Fast" shows as
                // "Fast". A line that is only a bullet gives an empty string, not null, and still
                // gets a checkmark.
                val primaryText = matchedPrefix?.let { line.removePrefix(it).trim() }

                if (primaryText != null) {
                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = iconTint,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = primaryText,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                } else {
                    // Icon width (16dp) + spacing (8dp): indent by 24dp to line up with checked lines.
                    Text(
                        text = line,
                        modifier = Modifier.padding(start = 24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /**
     * Countdown to the end of an offer. Far away deadlines only show a
     * "limited offer" hint; closer ones show the days and an HH:MM:SS clock.
     * Nothing is shown once the deadline has passed.
     */
    @Composable
    fun renderOfferTimer(
        deadlineEpochMillis: Long,
    ) {
        // remember has no key, so this value is only the first frame's estimate. The effect below
        // keeps it current.
        var remainingMillis by remember { mutableStateOf(deadlineEpochMillis - System.currentTimeMillis()) }
        // Keyed on the deadline, so a new deadline cancels the old loop and starts a fresh one.
        // Each write to remainingMillis triggers recomposition, which makes the clock tick.
        LaunchedEffect(deadlineEpochMillis) {
            // Re-evaluate the remaining time once per second until the deadline passes.
            while (true) {
                remainingMillis = deadlineEpochMillis - System.currentTimeMillis()
                // Stopping here ends the coroutine. The check below then keeps the composable
                // empty from that point on.
                if (remainingMillis <= 0L) break
                delay(1000L)
            }
        }

        if (remainingMillis <= 0L) return
        val variableColorInitializedValue = contrastTextColor()
        val textStyle = MaterialTheme.typography.bodyMedium

        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Deadlines further away than Formatter2.TRIAL_PERIOD_MILLIS get only the calendar
            // icon and the generic limited-offer text, with no clock.
            if (remainingMillis > Formatter2.TRIAL_PERIOD_MILLIS) {
                Icon(
                    imageVector = Icons.Filled.DateRange,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = variableColorInitializedValue,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    stringResource(R.string.offer_limited),
                    color = variableColorInitializedValue,
                    style = textStyle,
                )
            } else {
                // Worked example: 90,061,000 ms left gives 90,061 s, which is 1 day. Hours are 25
                // % 24 = 1, minutes are 1,501 % 60 = 1 and seconds are 1, giving "01:01:01" with a
                // separate day label.
                val totalRemainingSeconds = (remainingMillis / 1000L).coerceAtLeast(0L)
                val countdownDays = totalRemainingSeconds / 86_400L

                val presentedDays =
                    if (countdownDays > 0) {
                        // MeasureFormat with WIDE width spells out the unit in the device locale,
                        // for example "1 day" or "3 days" in English. Zero days produces no label
                        // at all.
                        MeasureFormat.getInstance(
                            Locale.getDefault(), MeasureFormat.FormatWidth.WIDE
                        ).format(
                            Measure(
                                countdownDays,
                                MeasureUnit.DAY
                            )
                        )
                    } else {
                        null
                    }

                // always two digits (HH:MM:SS clock) so widths are stable
                val presentedHours = (totalRemainingSeconds / 3600L) % 24L
                // The modulo operations drop whole days and hours, because the day count is shown
                // separately before the clock.
                val presentedMins = (totalRemainingSeconds / 60L) % 60L
                val presentedSE = totalRemainingSeconds % 60L
                // Locale.ROOT keeps ASCII digits and a fixed "HH:MM:SS" shape, so
                // renderCountdownDigits sees the same positions every second.
                val clockText = String.format(
                    Locale.ROOT, "%02d:%02d:%02d", presentedHours, presentedMins, presentedSE
                )

                // Text before and after the placeholder of "Ends in [time]".
                val placeholder = stringResource(R.string.offer_ends_in_0)
                // For a template "Ends in %1$s" this gives "Ends in " before and "" after. If the
                // marker is missing, the whole string becomes the leading text and the trailing
                // part stays empty, because of the "" default.
                val labelLeading = placeholder.substringBefore("%1\$s")
                val labelTrailing = placeholder.substringAfter("%1\$s", "")
                val boldStyle = textStyle.copy(fontWeight = FontWeight.Bold)
                // The timer text and digits take the same theme-driven accent colour as the
                // limited-offer branch.
                val timerColor = contrastTextColor()

                if (labelLeading.isNotEmpty()) {
                    Text(
                        labelLeading,
                        color = timerColor,
                        style = textStyle,
                    )
                }

                if (presentedDays != null) {
                    Text(
                        "$presentedDays ",
                        color = timerColor,
                        style = boldStyle,
                    )
                }

                // Only the clock part goes through the per-character animation. The day label and
                // surrounding words are plain Text.
                renderCountdownDigits(
                    clockText,
                    boldStyle,
                    timerColor,
                )

                if (labelTrailing.isNotEmpty()) {
                    Text(
                        labelTrailing,
                        color = timerColor,
                        style = textStyle,
                    )
                }
            }
        }
    }

    /**
     * Shows the optional crossed-out label, the title and the description of a
     * special offer on a shared baseline.
     */
    @Composable
    fun renderOfferDetails(
        data: SpecialOffer,
    ) {
        // Used for the strike line so it matches the accent colour of the rest of the offer.
        val strikeColor = contrastTextColor()
        // Children that use alignBy(FirstBaseline) share one baseline despite their different type
        // sizes. The Bottom alignment only places the children without alignBy, such as the
        // spacers.
        Row(verticalAlignment = Alignment.Bottom) {
            val label = data.label
            if (label != null) {
                Text(
                    label,
                    modifier = Modifier
                        .alignBy(FirstBaseline)
                        .drawWithContent {
                            // Drawing the content first, then the line, puts the strike over the
                            // text at half its height, 2dp thick.
                            drawContent()
                            drawLine(
                                color = strikeColor,
                                start = Offset(0f, size.height / 2f),
                                end = Offset(size.width, size.height / 2f),
                                strokeWidth = 2.dp.toPx(),
                            )
                        },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The title is the only bold, headline-sized element in the row.
            Text(
                data.title,
                modifier = Modifier.alignBy(FirstBaseline),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                data.description,
                modifier = Modifier.alignBy(FirstBaseline),
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }

    /**
     * Scrollable list of offer cards on a surface variant background.
     */
    @Composable
    fun renderOfferList(
        offers: List<OfferCard>,
    ) {
        val background = MaterialTheme.colorScheme.surfaceVariant
        Column(
            modifier = Modifier.background(background, RectangleShape),
        ) {
            // The top padding is zero so the first card starts flush under whatever sits above
            // this column.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each offer becomes one lazily composed renderOfferCard, separated by 8dp.
                items(offers) { offer ->
                    renderOfferCard(offer)
                }
            }
        }
    }

    /**
     * A single offer: title with the optional discount badge and timer, the
     * feature list, the price or purchase state and the purchase button.
     */
    @Composable
    fun renderOfferCard(
        offerEntry: OfferCard,
    ) {
        // requireContext throws if the fragment is detached, so this composable must only run
        // while the fragment's view is alive.
        val context = requireContext()
        // productEntry is a pair-like holder. "from" carries the product details and "to" carries
        // an existing purchase, and either one can be null.
        val productInfo = offerEntry.productEntry?.from
        // A null result means no special offer. Then the header shows the summary, the price
        // section uses the plain price path, and the button uses the solid primary colour instead
        // of the gradient.
        val specialOffer = Formatter2.buildOffer(context, productInfo)

        Column(modifier = Modifier.padding(16.dp)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    offerEntry.title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )
                if (specialOffer != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        renderDiscountBadge(specialOffer.percent)
                        val period = specialOffer.period
                        // Period equality compares years, months and days fields separately, so
                        // P12M does not match Period.ofYears(1) and falls into the generic "first
                        // X" branch. With no period and no end date, no period text is shown.
                        val periodText: String? = when {
                            period == null -> specialOffer.endDate?.let { endDate ->
                                context.getString(
                                    R.string.offer_until_0,
                                    endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                                )
                            }
                            period == Period.ofYears(1) -> context.getString(R.string.offer_first_year)
                            period == Period.ofMonths(1) -> context.getString(R.string.offer_first_month)
                            period == Period.ofDays(7) -> context.getString(R.string.offer_first_week)
                            else -> context.getString(R.string.offer_first_0, Formatter2.formatPeriod(period))
                        }
                        if (periodText != null) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                periodText,
                                color = contrastTextColor(),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                    // The deadline is only passed on when present. Offers without one get no
                    // timer.
                    val deadline = specialOffer.deadlineMillis
                    if (deadline != null) {
                        renderOfferTimer(deadline.toLong())
                    }
                } else {
                    Text(
                        offerEntry.summary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Features are always listed, whether or not a special offer or a purchase exists.
                renderBulletList(offerEntry.features)
            }

            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val purchase = offerEntry.productEntry?.to
                if (purchase != null) {
                    // A negative purchaseTime means no usable timestamp, so the generic
                    // already-owned text is shown instead of a date. dateUtils must already be set
                    // by onCreate.
                    val purchasedText = if (purchase.purchaseTime >= 0L) {
                        context.getString(R.string.purchased_on_0, dateUtils.formatDate(purchase.purchaseTime))
                    } else {
                        context.getString(R.string.item_already_owned)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            purchasedText,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_check_circle_green_24dp),
                            contentDescription = "Purchased",
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                } else {
                    // Introductory pricing phases of the active subscription offer.
                    val pricingText: SpannableStringBuilder? = if (specialOffer != null && productInfo != null) {
                        val today = LocalDate.now()
                        // Selection uses today's date, which Formatter2.selectSubscription
                        // receives together with the product.
                        val phases = Formatter2.selectSubscription(productInfo, today)?.pricingPhases?.pricingPhaseList
                        if (phases != null && phases.size >= 2) {
                            Formatter2.buildPhaseSummary(context, ArrayList(phases), today)
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (specialOffer != null) {
                        renderOfferDetails(specialOffer)
                        if (pricingText != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                pricingText.toString(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    } else {
                        // Price and its duration, for one-time products or single-phase subscriptions.
                        val priceLabel: Pair<String, String>? = productInfo?.let { info ->
                            val today = LocalDate.now()
                            // A current one-time product takes precedence. Subscription phases are
                            // consulted only when it is null.
                            val oneTimeOffer = Formatter2.selectCurrentProduct(info)
                            val price: String
                            val durationText: String
                            if (oneTimeOffer != null) {
                                // rentalPeriod is parsed with Period.parse, which expects ISO-8601
                                // text such as "P3D" and throws DateTimeParseException on anything
                                // else.
                                val rentalPeriod = oneTimeOffer.rentalDetails?.rentalPeriod
                                price = oneTimeOffer.formattedPrice
                                durationText = if (rentalPeriod != null) {
                                    context.getString(
                                        R.string.price_for_duration_0,
                                        Formatter2.formatPeriod(Period.parse(rentalPeriod))
                                    )
                                } else {
                                    context.getString(R.string.one_time)
                                }
                            } else {
                                val phases = Formatter2.selectSubscription(info, today)?.pricingPhases?.pricingPhaseList
                                // Anything other than exactly one phase yields null from the let,
                                // so the card falls back to offerEntry.priceText below.
                                if (phases == null || phases.size != 1) return@let null
                                price = phases.first().formattedPrice
                                durationText = context.getString(
                                    R.string.price_postfix_subscription_period_0_default,
                                    Formatter2.getPeriodLabel(phases.first().billingPeriod)
                                )
                            }
                            // Titlecasing only the first character turns a lowercase label such as
                            // "one time" into "One time" while leaving the rest untouched.
                            price to durationText.replaceFirstChar { it.titlecase(Locale.getDefault()) }
                        }

                        if (priceLabel != null) {
                            Text(
                                priceLabel.first,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.headlineMedium,
                            )
                            Text(
                                priceLabel.second,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        } else {
                            Text(
                                offerEntry.priceText,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    // The container colour is made transparent and the background is painted with
                    // a modifier instead. That lets a gradient Brush fill the button, which
                    // containerColor alone cannot take.
                    val buttonBackground: Brush = if (specialOffer != null) {
                        Brush.horizontalGradient(listOf(gradientStartColor, gradientEndColor))
                    } else {
                        SolidColor(MaterialTheme.colorScheme.primary)
                    }
                    val buttonContentColor = if (specialOffer != null) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.onPrimary
                    }
                    // Elevation is nulled because the shadow modifier already supplies depth.
                    // Without that, two shadows would stack.
                    Button(
                        onClick = { getOfferViewModel().launchPurchase(requireActivity(), offerEntry) },
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .height(52.dp)
                            .shadow(3.dp, ButtonDefaults.shape)
                            .background(buttonBackground, ButtonDefaults.shape),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = buttonContentColor,
                        ),
                        elevation = null,
                    ) {
                        Text(offerEntry.actionLabel, fontWeight = FontWeight.Bold)
                    }

                    // The renew-and-cancel note appears only with a special offer whose
                    // multi-phase pricing summary was built.
                    if (specialOffer != null && pricingText != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            stringResource(R.string.offer_auto_renew_cancel_anytime),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    /**
     * Full-width card showing a message on the error container colours.
     */
    @Composable
    fun renderMessageCard(
        message: String,
    ) {
        // Uses the error container colour pair, so the text contrasts with the background in both
        // light and dark schemes.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
        ) {
            Text(
                message,
                modifier = Modifier.padding(16.dp),
            )
        }
    }

    /**
     * Assigned in onCreate and read by renderOfferCard while formatting purchase dates. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var dateUtils: DateFormats

    // Render-effect blurs attached to siblings of our host view; cleared in
    // [onDestroyView] so the underlying UI is unblurred when we leave this fragment.
    private val blurredViews = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireActivity()
        dateUtils = DateFormats(context)
        // Any exception while reading the parcelable is swallowed and treated as if no Uri had
        // been supplied.
        val requestMenuModel: Parcelable? = arguments?.takeIf { it.containsKey("market_uri") }
            ?.let {
                try {
                    it.getParcelable<Parcelable>("market_uri")
                } catch (e: Exception) {
                    null
                }
            }

        // getFeatures and createProvider receive the activity and its application, and the result
        // is cast to BillingManager, so the provider must be of that type.
        val billingManager = CoroutineScopes.getFeatures(context).createProvider(context.application) as BillingManager
        val viewModel = getOfferViewModel()
        viewModel.billingManager = billingManager
        // The stored parcelable has to be a Uri or absent for this cast to succeed. Storing both
        // values on the view model makes them available to onResume and the purchase flow.
        viewModel.marketUri = requestMenuModel as Uri?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // This ties disposal of the composition to the fragment's view lifecycle rather than
            // to window detachment. The UI therefore survives a detach and reattach but is
            // released when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The context and this fragment are handed to OfferContent, which builds the
                // screen from there.
                OfferContent(context, this@OfferFragment)
            }
        }
    }

    override fun onDestroyView() {
        // setRenderEffect exists only from API 31. On older versions the list is empty anyway, so
        // clearing it is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurredViews.forEach { it.setRenderEffect(null) }
        }
        // The blurs are removed before super.onDestroyView so the views behind are back to normal
        // as this view goes away.
        blurredViews.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Refresh the product details whenever the screen becomes visible again.
        val viewModel = getOfferViewModel()
        val billingManager = viewModel.billingManager
        // Until onCreate has set a manager, nothing is queried. Otherwise every resume triggers a
        // fresh product-details query, whose results reach the view model through offersListener.
        if (billingManager != null) {
            billingManager.queryProductDetails(
                viewModel.offersListener()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Blur everything around our view so it reads as "behind" the
        // offer UI. Render effects need API 31.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        // An attached view already has its real parent chain, so blurring can run immediately.
        if (view.isAttachedToWindow) {
            blurSiblingViews(view)
            return
        }
        // Defer until the view joins its window so the parent chain is walkable.
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the blur is applied only once even if the
                // view is attached again later.
                v.removeOnAttachStateChangeListener(this)
                blurSiblingViews(view)
            }

            // Nothing to undo on detach; blur removal belongs to onDestroyView.
            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        view.addOnAttachStateChangeListener(listener)
    }

    /**
     * Walks the parent chain up to the content root and applies a blur
     * [RenderEffect] to every visible sibling of each ancestor. Records each
     * blurred view into [blurredViews] so they get restored on destroy.
     */
    fun blurSiblingViews(view: View) {
        // 12 density-independent pixels turned into pixels; on a 2.75 density screen the radius is
        // 33px. A single RenderEffect instance is shared by every blurred view.
        val radius = resources.displayMetrics.density * 12
        val blur = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)

        var current: View = view
        var parent = view.parent
        // The loop stops when the parent is no longer a ViewGroup, for example at the view root,
        // or after the content root has been handled.
        while (parent is ViewGroup) {
            val group = parent
            for (i in 0 until group.childCount) {
                val sibling = group.getChildAt(i)
                // The view on the path to our fragment stays sharp. Only its siblings are blurred,
                // level by level.
                if (sibling === current) continue
                // Views that are INVISIBLE or GONE are skipped, so they keep no render effect and
                // are not recorded.
                if (sibling.visibility != View.VISIBLE) continue
                // Example: if our view sits in a container inside the content root, the other
                // children of that container are blurred first. Then the container's siblings in
                // the content root are blurred, and the loop stops.
                sibling.setRenderEffect(blur)
                blurredViews.add(sibling)
            }
            // Stop once the platform content root has been processed.
            if (group.id == android.R.id.content) break
            current = group
            parent = group.parent
        }
    }

    /**
     * Every use of the view model in this fragment goes through this accessor. The first call
     * creates it, so the fragment must already be attached when the call is made.
     */
    fun getOfferViewModel(): MediaViewModel {
        return viewModelLazy
    }
}
