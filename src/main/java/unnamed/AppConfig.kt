package unnamed

/**
 * What the app's start found out for its screens: messagesEnabled is true when the start loaded
 * what's-new messages or found stored ones that were not deleted (the drawer then offers them).
 */
object AppConfig {
    @JvmField
    var messagesEnabled = false
}
