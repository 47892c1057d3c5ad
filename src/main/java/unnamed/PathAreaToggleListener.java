/*
 * Switches the measurement between path and area when a toggle becomes checked. It pushes a
 * type-change command onto the controller's model and then refreshes the controller. Kind 0
 * selects path, and any other kind selects area.
 */
package unnamed;

import android.widget.CompoundButton;

import com.miberen.mapapp.ScreenTileMapView2;

public final class PathAreaToggleListener implements CompoundButton.OnCheckedChangeListener {

  public final byte kind;
  public final MeasureController controller;
  public final ScreenTileMapView2 mapView;

  public PathAreaToggleListener(MeasureController measureController, ScreenTileMapView2 mapView, byte b) {
    this.kind = b;
    this.controller = measureController;
    this.mapView = mapView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    byte b = this.kind;
    ScreenTileMapView2 mapView = this.mapView;
    MeasureController controller = this.controller;
    switch (b) {
      case 0:
        buttonView.getClass();
        // No command is pushed when modeChanged is set or the button was unchecked. The flag is
        // cleared in every case, so it suppresses at most one callback.
        if (!controller.modeChanged && isChecked) {
          MeasureModel model = controller.measureModel;
          // Without a model, the controller is still refreshed, but no command is recorded.
          if (model != null) {
            model.push(new ChangeMeasureTypeCommand(model, mapView, MeasureType.PATH));
          }
          controller.refresh();
        }
        controller.modeChanged = false;
        return;
      default:
        buttonView.getClass();
        if (!controller.modeChanged && isChecked) {
          MeasureModel model2 = controller.measureModel;
          if (model2 != null) {
            model2.push(new ChangeMeasureTypeCommand(model2, mapView, MeasureType.AREA));
          }
          controller.refresh();
        }
        controller.modeChanged = false;
        return;
    }
  }
}
