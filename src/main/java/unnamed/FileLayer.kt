package unnamed

import java.io.File

/** A layer read from a local map file. */
interface FileLayer {
    var file: File?
}
