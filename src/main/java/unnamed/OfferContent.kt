package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import com.miberen.northamerica.free.R

/**
 * The offer screen: the offer cards, or a message card while loading or when the store answered
 * with an error.
 */
@Composable
fun OfferContent(context: Context, fragment: OfferFragment) {
    val viewModel = fragment.getOfferViewModel()
    val message = viewModel.state.value as String?
    @Suppress("UNCHECKED_CAST")
    val offers = viewModel.channel as List<OfferCard>
    when {
        message != null -> fragment.renderMessageCard(message)
        offers.isEmpty() -> fragment.renderMessageCard(context.getString(R.string.loading_please_wait))
        else -> fragment.renderOfferList(offers)
    }
}
