/*
 * Consent per type is a tri-state map entry: true for granted, false for denied, and null or
 * absent for uninitialized. Instances come from a Bundle of "granted"/"denied" strings, from a
 * policy string, or from the constructors. intersect and withFallback combine two instances into a
 * new one and leave both inputs unchanged. toPolicyString and fromPolicyString round-trip the
 * first two policy types.
 */
package unnamed;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Holds the granted, denied or uninitialized state of each consent type.
 */
public final class ConsentSettings {

    /**
     * Both types are uninitialized, so isAllowed returns true for every type; fromBundle returns
     * this shared instance for a null bundle.
     */
    public static final ConsentSettings EMPTY = new ConsentSettings((Boolean) null, (Boolean) null);

    /**
     * EnumMap allows null values, so a type may map to null or be missing entirely; every method
     * here reads both cases as uninitialized.
     */
    public final EnumMap<ConsentType, Boolean> settings = new EnumMap<>(ConsentType.class);

    public static ConsentSettings fromBundle(Bundle consentSettings) {
        if (consentSettings == null) {
            return EMPTY;
        }

        EnumMap<ConsentType, Boolean> settings = new EnumMap<>(ConsentType.class);

        for (ConsentType consentType : ConsentType.values()) {
            // Any string other than exactly "granted" or "denied", including a missing key, is
            // stored as null.
            String status = consentSettings.getString(consentType.key);
            Boolean val = null;
            if (status != null) {
                if (status.equals("granted")) {
                    val = true;
                } else if (status.equals("denied")) {
                    val = false;
                }
            }
            // Every ConsentType gets an entry here, even when its value is null.
            settings.put(consentType, val);
        }

        return new ConsentSettings(settings);
    }

    public static ConsentSettings fromPolicyString(String policyParam) {
        EnumMap<ConsentType, Boolean> settings = new EnumMap<>(ConsentType.class);

        // After a two-character prefix the string holds one flag per policy type, in the order of
        // ConsentType.POLICY_ORDER: 0=denied; 1=granted; -=uninitialized
        if (policyParam != null) {
            // Only the first two entries of POLICY_ORDER are read, and the two prefix characters
            // are skipped whatever they hold. Example: "G110" makes the first type granted and the
            // second denied.
            for (int i = 0; i < 2; i++) {
                ConsentType consentType = ConsentType.POLICY_ORDER[i];
                int flagIndex = 2 + i;
                // A string too short to reach a flag leaves that type out of the map, which reads
                // as uninitialized; a null string gives an empty map.
                if (flagIndex < policyParam.length()) {
                    char flag = policyParam.charAt(flagIndex);
                    Boolean val = null;
                    switch (flag) {
                        case '0':
                            val = false;
                            break;
                        case '1':
                            val = true;
                            break;
                        default:
                            break;
                    }
                    settings.put(consentType, val);
                }
            }
        }
        return new ConsentSettings(settings);
    }

    /**
     * Sets only the two storage types; any other ConsentType stays absent.
     */
    public ConsentSettings(Boolean adsSetting, Boolean analyticsSetting) {
        settings.put(ConsentType.AD_STORAGE, adsSetting);
        settings.put(ConsentType.ANALYTICS_STORAGE, analyticsSetting);
    }

    public ConsentSettings(EnumMap<ConsentType, Boolean> sourceValue) {
        // Entries are copied into this instance's own map, so later changes to sourceValue do not
        // reach it.
        this.settings.putAll(sourceValue);
    }

    /**
     * Updates the allowed status for each ConsentType by taking the most restrictive setting.
     */
    public final ConsentSettings intersect(ConsentSettings other) {
        EnumMap<ConsentType, Boolean> result = new EnumMap<>(ConsentType.class);
        for (ConsentType d : ConsentType.values()) {
            Boolean val = settings.get(d);
            Boolean valOther = other.settings.get(d);
            // Uninitialized defers to the other side, and two known values are ANDed. Granted with
            // denied gives denied, only granted with granted gives granted, and both null stays
            // null.
            if (val == null) {
                val = valOther;
            } else if (valOther != null) {
                val = val && valOther;
            }
            result.put(d, val);
        }
        return new ConsentSettings(result);
    }

    /**
     * Updates the allowed status for each ConsentType by preferring this instance. The fallback argument will be
     * used for uninitialized ConsentTypes.
     */
    public final ConsentSettings withFallback(ConsentSettings fallback) {
        EnumMap<ConsentType, Boolean> result = new EnumMap<>(ConsentType.class);
        for (ConsentType d : ConsentType.values()) {
            Boolean val = settings.get(d);
            // Only a null or absent entry takes the fallback's value, so an explicit denial here
            // wins over a grant in the fallback.
            if (val == null) {
                val = fallback.settings.get(d);
            }
            result.put(d, val);
        }
        return new ConsentSettings(result);
    }

    public final boolean isAllowed(ConsentType type) {
        Boolean value = settings.get(type);
        // If a consent setting hasn't been set, assume that consent was granted.
        return value == null || value;
    }

    /**
     * Reports whether any listed type went from granted or uninitialized in oldSettings to denied
     * here. The test compares references to Boolean.FALSE, which is what autoboxed false values
     * are. Example: old null and new false gives true, while old false and new false gives false;
     * passing no types gives false.
     */
    public final boolean hasNewDenial(ConsentSettings oldSettings, ConsentType... consentTypes) {
        for (ConsentType consentType : consentTypes) {
            Boolean oldValue = oldSettings.settings.get(consentType);
            Boolean newValue = settings.get(consentType);
            if (oldValue != Boolean.FALSE && newValue == Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the policy string: "G1" followed by one flag for each of the first two policy types.
     * <p>
     * G1 - 1/0/-
     */
    public final String toPolicyString() {
        // Example: first type granted and second missing gives "G11-", which fromPolicyString
        // reads back to the same two values.
        StringBuilder value = new StringBuilder();
        value.append("G1");

        for (int i = 0; i < 2; i++) {
            ConsentType consentType = ConsentType.POLICY_ORDER[i];
            Boolean allowed = settings.get(consentType);
            char policyStatus;
            if (allowed == null) {
                policyStatus = '-';
            } else if (allowed) {
                policyStatus = '1';
            } else {
                policyStatus = '0';
            }
            value.append(policyStatus);
        }

        return value.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false.
        if (!(obj instanceof ConsentSettings))
            return false;

        ConsentSettings c = (ConsentSettings) obj;
        // Each value maps to 0 for uninitialized, 1 for granted and 2 for denied, so a null entry
        // equals a missing one.
        for (ConsentType d : ConsentType.values()) {
            Boolean val = settings.get(d);
            final int status;
            if (val == null) {
                status = 0;
            } else if (val) {
                status = 1;
            } else {
                status = 2;
            }

            Boolean valOther = c.settings.get(d);
            final int statusOther;
            if (valOther == null) {
                statusOther = 0;
            } else if (valOther) {
                statusOther = 1;
            } else {
                statusOther = 2;
            }
            if (status != statusOther) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 0/1/2 codes as equals, folded with 31 over all types in enum order, so
        // equal instances hash alike.
        int hash = 17;
        for (ConsentType d : ConsentType.values()) {
            Boolean value = settings.get(d);
            final int status;
            if (value == null) {
                status = 0;
            } else if (value) {
                status = 1;
            } else {
                status = 2;
            }
            hash = hash * 31 + status;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("settings: ");
        ConsentType[] types = ConsentType.values();
        // Lists every ConsentType in declaration order, separated by commas, with uninitialized
        // shown for null or missing entries.
        for (int i = 0; i < types.length; i++) {
            ConsentType d = types[i];
            if (i != 0) {
                result.append(", ");
            }
            result.append(d.name()).append("=");
            Boolean status = settings.get(d);
            if (status == null) {
                result.append("uninitialized");
            } else {
                result.append(status ? "granted" : "denied");
            }
        }
        return result.toString();
    }
}
