package unnamed

/**
 * One app message as stored in the "messages" table: the content is markdown-like text whose
 * first line is the title.
 */
class MessageItem(
    val id: Long,
    var state: MessageState,
    val time: Long,
    val title: String?,
    val content: String?,
    val lang: String?,
    val tier: String?,
    val ttl: Int
) {
    /** First non-blank line after the title. */
    var description: String? = null
}
