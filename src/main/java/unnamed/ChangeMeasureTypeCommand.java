/*
 * Holds one mode switch of a measurement as an undoable command; execute must run before undo,
 * since undo restores the value that execute saved.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** Switches a measurement between path and area; its undo switches back. */
public final class ChangeMeasureTypeCommand {
    public final MeasureModel model;
    public final ScreenTileMapView2 mapView;
    public final MeasureType type;
    public boolean previousArea;

    public ChangeMeasureTypeCommand(MeasureModel model, ScreenTileMapView2 mapView, MeasureType type) {
        this.model = model;
        this.mapView = mapView;
        this.type = type;
    }

    public final void execute() {
        // Saving the prior flag lets undo restore it exactly, even when execute changed nothing.
        previousArea = model.areaMode.value;
        model.areaMode.value = type == MeasureType.AREA;
        mapView.postInvalidate();
    }

    public final void undo() {
        model.areaMode.value = previousArea;
        mapView.postInvalidate();
    }
}
