package unnamed

/**
 * Reads the WMS capabilities at capsUrl and shows them in the dialog as LaunchBlock kind 18 does (the service
 * texts unless hidden, those of the dialog's layer, else the root layer, and its CRS list).
 */
suspend fun loadCapabilities(dialog: CapabilitiesDialog, capsUrl: String) =
    LaunchBlock.show(dialog, capsUrl, dialog.layerId, dialog.serviceGroupHidden, dialog::setFieldText)
