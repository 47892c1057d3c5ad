package unnamed

/**
 * The app's decoder of its hidden strings, which the first commit holds nowhere (its caller in the
 * build: AsyncTaskCoroutine's upload to the shape conversion server). Hidden strings are not decoded
 * here: the call gives the services' localhost address, whose scheme and host the "service.host"
 * setting replaces (HttpFetcher.serviceUrl), so that setting names the server asked.
 */
object Utils {
    @JvmStatic
    fun decodeString(hidden: String, key: String): String = "https://localhost/"
}
