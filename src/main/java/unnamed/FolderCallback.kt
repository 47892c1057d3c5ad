package unnamed

/**
 * The host of the folder picker (FolderSelectDialogFragment): the folder rows of a level, the
 * picked folder (-1: the top level) and a cancel; as the picker's providerAccess it also finds a
 * listed folder, its path of names and the folder that a picked row stands for.
 */
interface FolderCallback {
    fun getFolders(folderId: Long): List<BaseFolder>?

    fun onFolderSelected(folderId: Long, folder: Any?)

    fun onFolderSelectionCanceled()

    fun getFolder(folderId: Long): FolderItem?

    fun getPath(folderId: Long): String?

    fun getFolderModel(folder: FolderItem): FolderItem?
}
