/*
 * A modifier element that builds a SettingsNode carrying source and enabled, and on update writes
 * the same two fields into an existing node.
 */
package unnamed

class SettingsNodeSpec(
    private val source: ItemCounter,
    private val enabled: Boolean,
) : ModifierNodeElement<ComposeNode>() {
  override fun create(): ComposeNode {
    val cs = SettingsNode()
    cs.source = source
    cs.enabled = enabled
    return cs
  }

  override fun update(node: ComposeNode) {
    val cs = node as SettingsNode
    cs.source = source
    cs.enabled = enabled
  }

  override fun equals(other: Any?): Boolean {
    if (other !is SettingsNodeSpec) {
      return false
    }
    // Two specs count as equal only when both the source and the flag match. hashCode below
    // combines the same two fields, so equal specs also hash alike.
    return source == other.source && enabled == other.enabled
  }

  override fun hashCode(): Int {
    var hashcode = source.hashCode()
    // 1237 is the hash code of a constant false
    hashcode = (hashcode * 31 + 1237) * 31 + enabled.hashCode()
    return hashcode
  }
}
