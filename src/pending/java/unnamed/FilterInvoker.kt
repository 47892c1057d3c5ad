package unnamed

import java.util.ArrayList

// mode 0 passes on only the FeatureItem entries of a ResultHolder2, any other mode drops nulls
class FilterInvoker(
    val delegate: ValueCollector,
    val mode: Byte
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val features = ArrayList<Any?>()
                // Mode 0 assumes a ResultHolder2; any other value fails the cast and throws.
                for (f in (value as ResultHolder2).items) {
                    if (f is FeatureItem) {
                        features.add(f)
                    }
                }
                // Emits a list even when no FeatureItem is found, so the delegate may receive an
                // empty list.
                delegate.emit(features)
            }
            else -> if (value != null) {
                delegate.emit(value)
            }
        }
    }
}
