/*
 * Declares what an analytics measurement backend offers: the app instance id, GMP app id, current
 * screen and current time; setting the user id and consent defaults; logging events; and reading,
 * setting or removing user and conditional user properties.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementBridge {
    String getAppInstanceId();

    void setUserId(String str);

    List getConditionalUserProperties(String str, String str2);

    Map getUserProperties(String str, String str2, boolean z);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setConsentDefaults(Bundle bundle);

    long getCurrentTimeMillis();

    String getGmpAppId();

    void logEvent(String str, String str2, Bundle bundle);

    void removeUserProperty(String str);

    void setConditionalUserProperty(String str, String str2, Bundle bundle);

    int getMaxUserProperties(String str);
}
