/*
 * A measure scope that can also produce a list from composable content for a given slot id.
 */
package unnamed;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function2;

import java.util.List;

public interface ListProducer extends MeasureScope {
    List produce(Function2 content, Object slotId);
}
