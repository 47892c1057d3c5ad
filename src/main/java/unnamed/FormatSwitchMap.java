/*
 * Maps each ExportFormat ordinal to a case number from 1 to 5, so a switch can use this table;
 * formats not listed keep the default 0.
 */
package unnamed;

/** Switch table from ExportFormat to the import cases of WaypointStore.importFile. */
public final class FormatSwitchMap {
    /**
     * Sized by values().length, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$ExportFormat = new int[ExportFormat.values().length];

    static {
        $SwitchMap$unnamed$ExportFormat[ExportFormat.GPX.ordinal()] = 1;
        $SwitchMap$unnamed$ExportFormat[ExportFormat.KML.ordinal()] = 2;
        $SwitchMap$unnamed$ExportFormat[ExportFormat.TCX.ordinal()] = 3;
        $SwitchMap$unnamed$ExportFormat[ExportFormat.CSV.ordinal()] = 4;
        $SwitchMap$unnamed$ExportFormat[ExportFormat.MIBEREN_WAYPOINT.ordinal()] = 5;
    }

    private FormatSwitchMap() {
    }
}
