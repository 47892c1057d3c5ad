package unnamed;

/**
 * Autofill keys made from autofill hint names. A single shared instance is held in instance.
 */
public final class AutofillFields {
    public static final AutofillFields instance = new AutofillFields();
    public static final AutofillKey passwordKey;
    public static final AutofillKey emailKey;
    public static final AutofillKey phoneNumberKey;

    static {
        // Every hint name goes through ModifierBuilder.create in this order. Only the password,
        // email address and phone number results are kept in fields. The other results are
        // discarded, so adding a field means capturing the matching call's return value here.
        ModifierBuilder.create("username");
        passwordKey = ModifierBuilder.create("password");
        emailKey = ModifierBuilder.create("emailAddress");
        ModifierBuilder.create("newUsername");
        ModifierBuilder.create("newPassword");
        ModifierBuilder.create("postalAddress");
        ModifierBuilder.create("postalCode");
        ModifierBuilder.create("creditCardNumber");
        ModifierBuilder.create("creditCardSecurityCode");
        ModifierBuilder.create("creditCardExpirationDate");
        ModifierBuilder.create("creditCardExpirationMonth");
        ModifierBuilder.create("creditCardExpirationYear");
        ModifierBuilder.create("creditCardExpirationDay");
        ModifierBuilder.create("addressCountry");
        ModifierBuilder.create("addressRegion");
        ModifierBuilder.create("addressLocality");
        ModifierBuilder.create("streetAddress");
        ModifierBuilder.create("extendedAddress");
        ModifierBuilder.create("extendedPostalCode");
        ModifierBuilder.create("personName");
        ModifierBuilder.create("personGivenName");
        ModifierBuilder.create("personFamilyName");
        ModifierBuilder.create("personMiddleName");
        ModifierBuilder.create("personMiddleInitial");
        ModifierBuilder.create("personNamePrefix");
        ModifierBuilder.create("personNameSuffix");
        phoneNumberKey = ModifierBuilder.create("phoneNumber");
        ModifierBuilder.create("phoneNumberDevice");
        ModifierBuilder.create("phoneCountryCode");
        ModifierBuilder.create("phoneNational");
        ModifierBuilder.create("gender");
        ModifierBuilder.create("birthDateFull");
        ModifierBuilder.create("birthDateDay");
        ModifierBuilder.create("birthDateMonth");
        ModifierBuilder.create("birthDateYear");
        ModifierBuilder.create("smsOTPCode");

    }


}
