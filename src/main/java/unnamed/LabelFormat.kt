package unnamed

/** Joins two numbers into a label, e.g. concat(3, 16, "(", " - ", ")") gives "(3 - 16)". */
object LabelFormat {
    @JvmStatic
    fun concat(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        prefix + first + separator + second + suffix
}
