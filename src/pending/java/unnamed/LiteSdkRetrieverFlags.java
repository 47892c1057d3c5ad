/*
 * Declares three named configuration flags with defaults: two booleans that are off by default and
 * one long version value.
 */
package unnamed;

public abstract class LiteSdkRetrieverFlags {
    public static final FlagFactory adapterEnabled = FlagFactory.booleanFlag("gads:lite_sdk_retriever:adapter:enable", false);
    public static final FlagFactory dynamiteVersion = FlagFactory.longFlag("gads:lite_sdk_retriever:dynamite_version", 232400000L);
    public static final FlagFactory versionNumberEnabled = FlagFactory.booleanFlag("gads:lite_sdk_retriever:version_number:enable", false);
}
