/*
 * Binder-style interface, since it extends IInterface. It offers getters for markers, options,
 * readiness and enabled flags, and for bearing, tilt, minimum zoom and zoom level. It also has
 * text getters and setters for a callback, a click listener and padding, plus clearOverlays.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IStreetViewDelegate extends IInterface {

    List getMarkers();

    Bundle getOptions();

    boolean isReady();

    Controller getController();

    String getToken();

    co2 getWrappedView();

    co2 getWrappedMap();

    co2 getWrappedObject();

    float getBearing();

    float getTilt();

    float getMinZoom();

    boolean isEnabled();

    double getZoomLevel();

    fb9 getProjection();

    ld8 getUiSettings();

    String getAddress();

    String getTag();

    void setCallback(co2 listener);

    String getLocale();

    void clearOverlays();

    void setOnClickListener(co2 params);

    void setPadding(co2 left, co2 top, co2 right);

    String getTitleText();

    String getSnippet();

}
