/*
 * ViewModel that owns one insertion-ordered map and keeps it for as long as the ViewModel lives.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class MapBackedState extends ViewModel {
    public final LinkedHashMap map = new LinkedHashMap<>();
}
