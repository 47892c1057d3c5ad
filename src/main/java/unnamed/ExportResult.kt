package unnamed

/**
 * Where an export went, as the MediaStore names it: the file's display name and its folder
 * (e.g. "Download/"). Shown as the folder followed by the name.
 */
class ExportResult(val displayName: String?, val relativePath: String?) {
    override fun toString(): String {
        val dir = relativePath ?: ""
        return if (dir.isEmpty() || dir.endsWith("/")) dir + (displayName ?: "") else dir + "/" + (displayName ?: "")
    }
}
