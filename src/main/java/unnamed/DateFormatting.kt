package unnamed

import java.text.DateFormat
import java.util.Date

/** This time in milliseconds as a date in the medium form of the default locale (TracksStatsFragment's dates). */
fun Long.formatDate(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(this))
