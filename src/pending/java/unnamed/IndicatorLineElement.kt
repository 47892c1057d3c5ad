/*
 * Describes an ns2 node by four inputs plus two fixed thickness values. a() builds a fresh node
 * from them. b(node) copies only the values that differ onto an existing node and calls h1 once at
 * the end if any flagged value changed. equals and hashCode use the same four inputs, so elements
 * with equal inputs match.
 */
package unnamed

class IndicatorLineElement(
	private val enabled: Boolean,
	private val interactionSource: qd4,
	private val colors: si6,
	private val textFieldShape: mx5?,
) : cb4<ns2>() {
	override fun a(): ns2 {
		return ns2(
			enabled,
			interactionSource,
			colors,
			textFieldShape,
		)
	}

	override fun b(node: ns2) {
		var isCacheInvalid = false
		if (node.x != enabled) {
			node.x = enabled
			isCacheInvalid = true
		}

		// Compared by identity. For a new source, the old D receives c(null) before D is replaced
		// by a new j61.s result, and this branch alone leaves isCacheInvalid untouched.
		if (node.y !== interactionSource) {
			node.y = interactionSource
			node.D?.c(null)
			node.D = j61.s(node.S0(), null, null, ms2(node, null, 3), 3)

		}

		if (node.F != colors) {
			node.F = colors
			isCacheInvalid = true
		}

		if (node.K != textFieldShape) {
			if (node.K != textFieldShape) {
				node.K = textFieldShape
				node.T.e1()
			}
			isCacheInvalid = true
		}

		// The constants 2.0f and 1.0f are written back to A and B whenever gi1.b does not hold for
		// the stored value.
		if (!gi1.b(node.A, 2.0f)) {
			node.A = 2.0f
			isCacheInvalid = true
		}

		if (!gi1.b(node.B, 1.0f)) {
			node.B = 1.0f
			isCacheInvalid = true
		}

		if (isCacheInvalid) {
			node.h1()
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IndicatorLineElement) return false

		if (enabled != other.enabled) return false
		if (interactionSource != other.interactionSource) return false
		if (colors != other.colors) return false
		if (textFieldShape != other.textFieldShape) return false
		if (!gi1.b(2.0f, 2.0f)) return false
		if (!gi1.b(1.0f, 1.0f)) return false

		return true
	}

	override fun hashCode(): Int {
		var result = enabled.hashCode()
		result = 31 * result + false.hashCode()
		result = 31 * result + interactionSource.hashCode()
		result = 31 * result + colors.hashCode()
		result = 31 * result + (textFieldShape?.hashCode() ?: 0)
		result = 31 * result + (2f.hashCode())
		result = 31 * result + (1f.hashCode())
		return result
	}

	override fun toString() = "IndicatorLineElement(" +
			"enabled=$enabled, " +
			"isError=false, " +
			"interactionSource=$interactionSource, " +
			"colors=$colors, " +
			"textFieldShape=$textFieldShape, " +
			"focusedIndicatorLineThickness=${gi1.c(2.0f)}, " +
			"unfocusedIndicatorLineThickness=${gi1.c(1.0f)}" +
			")"
}
