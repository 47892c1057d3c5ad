/*
 * Names the two settings sections: units and formats, and map marker.
 */
package unnamed;

public enum SettingsSection {
    UnitsAndFormats,
    MapMarker;
}
