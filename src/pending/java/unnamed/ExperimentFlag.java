/*
 * A typed configuration flag: a key, two defaults and a type code, registered in
 * ConfigStore.shared.registry.flags as it is built. getValue picks the default from the shared
 * useAlternateDefaults setting on every call, and readFromJson and readFromPrefs use that default
 * as the fallback for the key. ConfigStore.shared must exist before any flag is constructed.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ExperimentFlag {

    public final byte source;
    public final String key;
    public final Object primaryDefault;
    public final Object alternateDefault;
    // Value type: 0 boolean, 1 int, 2 long, 3 float, otherwise string
    public byte defaultValue;

    /**
     * This constructor leaves the type code at 0, so the flag reads as boolean and the chosen
     * default must be a Boolean when read.
     */
    public ExperimentFlag(int source, String key, Object primaryDefault, Object alternateDefault) {
        super();
        this.source = ((byte) source);
        this.key = key;
        this.primaryDefault = primaryDefault;
        this.alternateDefault = alternateDefault;
        ((ArrayList) ConfigStore.shared.registry.flags).add(this);
    }

    public ExperimentFlag(int source, String key, Object primaryDefault, Object alternateDefault, byte b) {
        super();
        this.source = ((byte) source);
        this.key = key;
        this.primaryDefault = primaryDefault;
        this.alternateDefault = alternateDefault;
        this.defaultValue = b;
        ((ArrayList) ConfigStore.shared.registry.flags).add(this);
    }

    public ExperimentFlag(String key, String primaryDefault, String alternateDefault) {
        // String flags use source 1 and type code 4, which falls to the string branch.
        this(1, key, primaryDefault, alternateDefault, ((byte) 4));
    }

    public static ExperimentFlag createIntFlag(String key, int value, int altValue) {
        return new ExperimentFlag(1, key, Integer.valueOf(value), Integer.valueOf(altValue), (byte) 1);
    }

    public static ExperimentFlag createLongFlag(long value, long altValue, String key) {
        return new ExperimentFlag(1, key, Long.valueOf(value), Long.valueOf(altValue), (byte) 2);
    }

    public static void registerExperimentId() {
        // Null defaults with the string type: a missing key reads as null. The flag lands in both
        // the flags list, through the constructor, and experimentFlags.
        ExperimentFlag flag = new ExperimentFlag(1, "gads:sdk_core_constants:experiment_id", null, null, ((byte) 4));
        ((ArrayList) ConfigStore.shared.registry.experimentFlags).add(flag);
    }

    public final Object readFromJson(JSONObject jSONObject) {
        byte b = this.defaultValue;

        switch (b) {
            case 0: {
                // Types 0 to 3 unbox the default, so a null or wrongly boxed default throws here.
                return Boolean.valueOf(jSONObject.optBoolean(this.key, ((Boolean) this.getValue()).booleanValue()));
            }
            case 1: {
                return jSONObject.optInt(this.key, ((int) ((int) this.getValue())));
            }
            case 2: {
                return jSONObject.optLong(this.key, ((long) ((long) this.getValue())));
            }
            case 3: {
                // The float default is widened to double for optDouble and the result narrowed
                // back.
                return Float.valueOf(((float) jSONObject.optDouble(this.key, ((double) ((float) this.getValue())))));
            }
        }

        return jSONObject.optString(this.key, ((String) this.getValue()));
    }

    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        switch (this.defaultValue) {
            case 0: {
                return sharedPreferences.getBoolean(this.key, (Boolean) this.getValue());
            }
            case 1: {
                return sharedPreferences.getInt(this.key, (Integer) this.getValue());
            }
            case 2: {
                return sharedPreferences.getLong(this.key, (Long) this.getValue());
            }
            case 3: {
                return sharedPreferences.getFloat(this.key, (Float) this.getValue());
            }
            default: {
                return sharedPreferences.getString(this.key, (String) this.getValue());
            }
        }
    }

    public final Object getValue() {
        // Read on each call, so flipping the setting changes later reads without rebuilding flags.
        if (ConfigStore.shared.settings.useAlternateDefaults) {
            return alternateDefault;
        }

        return primaryDefault;
    }
}
