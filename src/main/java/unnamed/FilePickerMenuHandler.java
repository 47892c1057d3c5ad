package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The file-picker menu of a rendered layer's config view: the picker whose result it waits for. */
public final class FilePickerMenuHandler {
    public final Lazy<FilePickerHelper> filePickerHelper = LazyKt.lazy(FilePickerHelper::new);
}
