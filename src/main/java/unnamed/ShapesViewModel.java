package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of ImportShapesActivity, under the names the screen observes; what each holds follows
 * the callback the screen gives it (ImportShapesUiCallback): statusData the file's name, messageData
 * the name field's error, nameData the read shapes (shown on the map), countData, pointsData and
 * pathsData the counts of points, paths and polygons, polygonsData a message to toast. The three
 * import flags follow the screen's switches.
 */
public final class ShapesViewModel extends ViewModel {
    public final MutableLiveData statusData = new MutableLiveData();
    public final MutableLiveData messageData = new MutableLiveData();
    public final MutableLiveData nameData = new MutableLiveData();
    public final MutableLiveData countData = new MutableLiveData();
    public final MutableLiveData pointsData = new MutableLiveData();
    public final MutableLiveData pathsData = new MutableLiveData();
    public final MutableLiveData polygonsData = new MutableLiveData();
    public boolean importPoints = true;
    public boolean importPaths = true;
    public boolean importPolygons = true;
}
