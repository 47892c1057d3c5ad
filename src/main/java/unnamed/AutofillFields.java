/*
 * Creates Compose autofill ContentType values from a fixed list of hint names once, when the class
 * is first initialized. Three of them are published as constants, for password, email address and
 * phone number fields. Callers read the static fields, and instance holds no state of its own.
 */
package unnamed;

import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.ContentType_androidKt;

public final class AutofillFields {
    public static final AutofillFields instance = new AutofillFields();
    /**
     * Built from the "password" hint. Like emailKey and phoneNumberKey, it is assigned exactly
     * once in the static block, so it is set by the time any caller can read it.
     */
    public static final ContentType passwordKey;
    public static final ContentType emailKey;
    public static final ContentType phoneNumberKey;

    static {
        // Every hint name goes through ContentType(String) in this order. Only the password,
        // email address and phone number results are kept in fields. The other results are
        // discarded, so adding a field means capturing the matching call's return value here.
        ContentType_androidKt.ContentType("username");
        // This result has to be captured, because a final static field left unassigned would fail
        // compilation.
        passwordKey = ContentType_androidKt.ContentType("password");
        emailKey = ContentType_androidKt.ContentType("emailAddress");
        ContentType_androidKt.ContentType("newUsername");
        ContentType_androidKt.ContentType("newPassword");
        ContentType_androidKt.ContentType("postalAddress");
        ContentType_androidKt.ContentType("postalCode");
        ContentType_androidKt.ContentType("creditCardNumber");
        ContentType_androidKt.ContentType("creditCardSecurityCode");
        ContentType_androidKt.ContentType("creditCardExpirationDate");
        ContentType_androidKt.ContentType("creditCardExpirationMonth");
        ContentType_androidKt.ContentType("creditCardExpirationYear");
        ContentType_androidKt.ContentType("creditCardExpirationDay");
        ContentType_androidKt.ContentType("addressCountry");
        ContentType_androidKt.ContentType("addressRegion");
        ContentType_androidKt.ContentType("addressLocality");
        ContentType_androidKt.ContentType("streetAddress");
        ContentType_androidKt.ContentType("extendedAddress");
        ContentType_androidKt.ContentType("extendedPostalCode");
        ContentType_androidKt.ContentType("personName");
        ContentType_androidKt.ContentType("personGivenName");
        ContentType_androidKt.ContentType("personFamilyName");
        ContentType_androidKt.ContentType("personMiddleName");
        ContentType_androidKt.ContentType("personMiddleInitial");
        ContentType_androidKt.ContentType("personNamePrefix");
        ContentType_androidKt.ContentType("personNameSuffix");
        // Only "phoneNumber" is kept from the phone hints; "phoneNumberDevice", "phoneCountryCode"
        // and "phoneNational" are created and dropped.
        phoneNumberKey = ContentType_androidKt.ContentType("phoneNumber");
        ContentType_androidKt.ContentType("phoneNumberDevice");
        ContentType_androidKt.ContentType("phoneCountryCode");
        ContentType_androidKt.ContentType("phoneNational");
        ContentType_androidKt.ContentType("gender");
        ContentType_androidKt.ContentType("birthDateFull");
        ContentType_androidKt.ContentType("birthDateDay");
        ContentType_androidKt.ContentType("birthDateMonth");
        ContentType_androidKt.ContentType("birthDateYear");
        ContentType_androidKt.ContentType("smsOTPCode");

    }


}
