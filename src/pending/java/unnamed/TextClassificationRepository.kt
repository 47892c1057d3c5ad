package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Classifies text selections with a [TextClassifier] and keeps the [ClassificationResult] of the
 * last classification as state.
 *
 * @param context                  the context used to load the action icons
 * @param localeList               An optional override to the default list of locales used for
 * classification
 */
class TextClassificationRepository(
    private val scope: MapCacheRecord,
    private val context: Context,
    private val sourceProvider: PrefsStore,
    private val localeList: Settings?
) : TextClassificationSource {

    /**
     * The system classifier is fetched lazily once and then reused. Access is guarded by lock.
     */
    private var textClassifier: TextClassifier? = null
    private val mutex = Mutex()

    /**
     * Classifies [text] at [selection], unless the last result already belongs to the same text
     * and selection.
     */
    suspend fun classifyText(
        text: CharSequence,
        selection: Long,
        textClassifier: TextClassifier,
    ) {
        // Only reading and writing resultState take the mutex. The classification itself runs
        // unlocked, so two concurrent calls may both classify and the last write wins.
        val cachedState = mutex.withLock { resultState.value }
        if (cachedState != null && selection.isSameSelection(cachedState.selection)
            && text == cachedState.text
        ) {
            return
        }
        val result = toResult(
            text,
            selection,
            textClassifier.classifyText(
                TextClassification.Request.Builder(
                    text, selection.startOf,
                    selection.endOf
                )
                    .setDefaultLocales(buildLocaleList()).build()
            )
        )
        mutex.withLock {
            resultState.value = result
        }
    }

    fun toResult(
        text: CharSequence, selection: Long,
        classification: TextClassification
    ): ClassificationResult {
        // Load the icons; only the first action and actions that want to show one get an icon.
        val icons = ArrayList<Drawable?>(classification.actions.size)
        for (i in classification.actions.indices) {
            val action = classification.actions[i]
            // Only the first action, or an action that asks for an icon, gets an icon loaded. The
            // icons list always matches the actions list in size and order, using null where there
            // is no icon.
            val actionOrNull = if (i == 0 || action.shouldShowIcon()) action else null
            if (actionOrNull != null) {
                val icon = actionOrNull.icon
                icons.add(if (icon == null) null else icon.loadDrawable(context))
            } else {
                icons.add(null)
            }
        }
        return ClassificationResult(text, selection, classification, icons)
    }

    private val resultState: MutableLiveValue<ClassificationResult?> =
        ComposeStates.createState(null)

    private val lock = Any()

    /**
     * Configured locales override the default ones. With no override, the locales of the current
     * locale config are used.
     */
    fun buildLocaleList(): LocaleList {
        return if (localeList != null) {
            val locales =
                localeList.locales.map { it.locale }
                    .toTypedArray()
            LocaleList(*locales)
        } else {
            LocaleList(
                *buildDefault().current().localeConfig().locales
            )
        }
    }

    override suspend fun classifyWithContext(text: CharSequence, selection: Long) {
        // Empty text and collapsed selections are ignored, so no request is made for them.
        if (text.isNotEmpty() && !selection.isCollapsed) {
            // Classification runs in the context given by scope.
            withContext(scope) {
                val classifier = synchronized(lock) {
                    textClassifier ?: context.getSystemService(TextClassificationManager::class.java)
                        .textClassifier.also { textClassifier = it }
                }
                classifyText(
                    text,
                    selection,
                    classifier,
                )
            }
        }
    }
}
