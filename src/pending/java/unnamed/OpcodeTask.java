/*
 * Runs one action on a MapSettingsFragment, chosen by a fixed opcode. Opcodes 0 and 4 both call
 * FileExporter2.finish and return Unit. Opcodes 1, 2, 3 and 5 enable, select, reset or clear the
 * fragment's layer state. Opcode 6 sends the current zoom to the folder selection handler's
 * dispatcher. Every case other than 0 and 4 returns Boolean.TRUE.
 */
package unnamed;

public final class OpcodeTask implements Callback {
   public OpcodeTask(MapSettingsFragment target, byte opcode) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public final Object call() {
      byte opcode = this.opcode;
      Unit unit = Unit.INSTANCE;
      MapSettingsFragment target = this.target;

      LayerState layerState;
      switch(opcode) {
         case 0:
            FileExporter2.finish(target);
            return unit;
         case 1:
            layerState = target.layerState;
            layerState.setEnabled(true);
            break;
         case 2:
            layerState = target.layerState;
            layerState.setSelected(true);
            break;
         case 3:
            layerState = target.layerState;
            layerState.reset();
            break;
         case 4:
            FileExporter2.finish(target);
            return unit;
         case 5:
            layerState = target.layerState;
            layerState.clear();
            break;
         case 6:
            TrackerEventHandler handler = target.folderSelection.handler;
            int zoom = target.viewState.zoom;
            handler.viewModel.dispatcher.dispatch(zoom);
            break;
         // Any opcode above 6 lands here. If the folder selection is not ready the zoom state is
         // updated; otherwise its lifecycle registry is refreshed, but only when it is non-null.
         default:
            ItemState folderSelection = target.folderSelection;
            DistanceModel zoomState = target.zoomState;
            if (!folderSelection.isReady()) {
               DistanceModel.update(zoomState);
               break;
            }

            Object lifecycleRegistry = folderSelection.lifecycleRegistry;
            if (lifecycleRegistry != null) {
               ((LifecycleObserverAdapter) lifecycleRegistry).refresh();
            }
            break;
      }

      return Boolean.TRUE;
   }

   public final byte opcode;
   public final MapSettingsFragment target;
}
