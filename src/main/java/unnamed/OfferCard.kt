package unnamed

/**
 * One card of the offer screen: the product's texts and its store entry.
 */
class OfferCard(
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val features: String,
    @JvmField val priceText: String,
    @JvmField val actionLabel: String,
    @JvmField val productEntry: Transition?,
)
