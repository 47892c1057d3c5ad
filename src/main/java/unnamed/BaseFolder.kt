package unnamed

/** A row of the folder picker: a folder and how many folders it holds. */
class BaseFolder(val item: FolderItem, val childFolders: Int) {
    val parentId: Long
        get() = item.parentId

    /** A folder that holds folders opens on a tap; one without is picked. */
    fun hasSelectableChildren(): Boolean = childFolders > 0

    override fun toString(): String = item.name
}
