/*
 * Gathers unrelated static helpers on one companion object: runtime-permission wrappers, cached
 * device-feature checks, a bit-level byte decoder, composer and modifier helpers, a themed
 * ColorStateList loader, and constant tables of numbers and event names. The feature checks and
 * the ArrowDropDown getter share nullable companion fields: null means not computed yet, and the
 * first call fills the field for the life of the process. loadColorStateList keeps its cache in
 * ColorStateListCache and touches it only while holding that object's lock. The permission helpers
 * treat POST_NOTIFICATIONS specially below SDK 33, where it is answered or dropped without asking
 * the activity. decodeBytesWithSwap returns a BitReader whose bits readVariableLengthValue can
 * consume.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.widget.EditText
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.miberen.northamerica.free.R
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import kotlin.math.min

abstract class ComposableLambdas {

    /**
     * Draws a quarter arc of radius f1 * f and then a line to (radius, 0). Example: f = 2 and f1 =
     * 3 give radius 6, so the line ends at (6, 0), because the cosine term is written as 1.0 and
     * sin(0) is 0.
     */
    open fun drawArcSegment(ly: ShapePathBuilder, f: Float, f1: Float) {
        val f2 = f1 * f
        ly.arcTo(f2, 180.0f, 90.0f)
        val radius = f2.toDouble()
        ly.lineTo((1.0 * radius).toFloat(), (Math.sin(Math.toRadians(0.0)) * radius).toFloat())
    }

    companion object {

        /**
         * Built on the first read of ArrowDropDown and returned on every read after that.
         */
        @JvmField
        var arrowDropDownIcon: IconVector? = null

        /**
         * Lazily cached feature flags: null until the matching check first runs, then fixed for
         * the process.
         */
        @JvmField
        var hasWatchFeature: Boolean? = null

        @JvmField
        var isGoogleCnDeviceField: Boolean? = null

        @JvmField
        var hasServicesUpdaterFeature: Boolean? = null

        @JvmField
        var firstExtraFeature: Boolean? = null

        @JvmField
        var secondExtraFeature: Boolean? = null

        @JvmField
        var thirdExtraFeature: Boolean? = null

        @JvmField
        val defaultLambdas = DefaultLambdas(4)

        @JvmField
        val wrappedLambda = LambdaWrapper(MarkerObject(12))

        @JvmField
        val containerShape = ShapeKeys.CornerFull

        @JvmField
        val defaultAlpha = 1.0f

        /**
         * These specs are built with false as the second argument, where rememberCachedValue
         * passes true.
         */
        @JvmField
        val PrimaryRippleSpec = RestartableLambda(-663479904, false, RippleFactory(3))

        @JvmField
        val SecondaryRippleSpec = RestartableLambda(1476774101, false, DialogButtonContent(28))

        @JvmField
        val TertiaryRippleSpec = RestartableLambda(240530122, false, RippleFactory(4))

        @JvmField
        val QuaternaryRippleSpec = RestartableLambda(-94903773, false, DialogButtonContent(29))

        @JvmField
        val QuinaryRippleSpec = RestartableLambda(-744345460, false, RippleFactoryAlt(0))

        @JvmField
        val emptyBytes = ByteArray(0)

        @JvmField
        val containerColor = ColorRole.PrimaryContainer

        @JvmField
        val smallPadding = 6.0f

        @JvmField
        val mediumPadding = 6.0f

        @JvmField
        val largePadding = 8.0f

        @JvmField
        val extraPadding = 6.0f

        @JvmField
        val coroutineLock = Any()

        @JvmField
        val emptyLinkedStateArray = emptyArray<AnnotatedType>()

        @JvmField
        val defaultCacheKey = ByteCodec(3)

        /**
         * Sixteen entries, so any 4-bit index is in range.
         */
        @JvmField
        val channelsByMode = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        /**
         * Sixteen entries; -1 sits at the positions that have no rate.
         */
        @JvmField
        val sampleRates = intArrayOf(
            -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
        )

        @JvmField
        val bitrates = intArrayOf(
            64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048,
            2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
        )

        @JvmField
        val hdSampleRates = intArrayOf(
            8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800, 12000, 24000, 48000,
            96000, 192000, 384000
        )

        /**
         * Each of these four-entry tables matches readVariableLengthValue, whose index into
         * lengthBits reaches 3.
         */
        @JvmField
        val headerSizeBits = intArrayOf(5, 8, 10, 12)

        @JvmField
        val frameSizeBits = intArrayOf(6, 9, 12, 15)

        @JvmField
        val countBits = intArrayOf(2, 4, 6, 8)

        @JvmField
        val payloadSizeBits = intArrayOf(9, 11, 13, 16)

        @JvmField
        val extraSizeBits = intArrayOf(5, 8, 10, 12)

        @JvmField
        val defaultProvider = ProviderLambdas(25)

        @JvmField
        val defaultFactory = FactoryLambdas(20)

        /**
         * Same length (33) as reservedEventShortNames, and the two line up by position: index 17
         * is "error" here and "_err" there.
         */
        @JvmField
        val reservedEventNames = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive",
            "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression",
            "screen_view", "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val adImpressionEvents = arrayOf("ad_impression")

        /**
         * Some positions repeat the long name instead of a short one, and "_cmp" appears twice, at
         * the positions of ga_campaign and firebase_campaign.
         */
        @JvmField
        val reservedEventShortNames = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e",
            "_ai", "_vs", "_ep", "_cmp"
        )

        @JvmField
        val ecommerceEventNames = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )

        /**
         * AbortedException is swallowed, so an aborted block returns normally; any other exception
         * reaches the caller.
         */
        @JvmStatic
        suspend fun runSuspendingBlock(f: SuspendCallback, v1: ValueBlock) {
            try {
                CoroutineScopes.runInScope(SuspendBlocks(f, v1, null, 4))
            } catch (e: AbortedException) {
                // an aborted block ends normally
            }
        }

        @JvmStatic
        fun shouldShowPermissionRationale(activity: Activity, permission: String): Boolean {

            // Below SDK 33, POST_NOTIFICATIONS is not a runtime permission, so there is never a
            // rationale to show. This test runs first, so on SDK 32 that permission still returns
            // false.
            if (Build.VERSION.SDK_INT < 33 &&
                TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)
            ) {
                return false
            } else if (Build.VERSION.SDK_INT >= 32) {
                return activity.shouldShowRequestPermissionRationale(permission)
            } else if (Build.VERSION.SDK_INT == 31) {
                // On SDK 31 the PackageManager method is looked up by reflection. If the lookup or
                // the call fails in any of the three ways caught below, the answer comes from the
                // activity instead.
                return try {
                    val packageManager = activity.application.packageManager
                    PackageManager::class.java
                        .getMethod("shouldShowRequestPermissionRationale", *arrayOf<Class<*>>(String::class.java))
                        .invoke(packageManager, permission) as Boolean
                } catch (ex: NoSuchMethodException) {
                    activity.shouldShowRequestPermissionRationale(permission)
                } catch (ex: InvocationTargetException) {
                    activity.shouldShowRequestPermissionRationale(permission)
                } catch (ex: IllegalAccessException) {
                    activity.shouldShowRequestPermissionRationale(permission)
                }
            } else {
                return activity.shouldShowRequestPermissionRationale(permission)
            }
        }

        @JvmStatic
        fun showAnnotationDialog(activity: AppActivity, title: String?, message: AnnotationMessage, annoKey: String?) {
            val fragment: Fragment = AnnotationDialogFragment()
            val bundle = Bundle()
            // Literal text wins; the string resource is read only when the message carries no
            // text.
            var text = message.text as String?
            if (text == null) {
                text = activity.getString(message.textResId)
            }
            bundle.putString("dlg.msg_string", text)
            if (title != null) {
                bundle.putString("dlg.title", title)
            }
            bundle.putString("anno_pkey", annoKey)
            bundle.putBoolean("containsLinks", message.containsLinks)
            fragment.arguments = bundle
            val supportFragmentManager = activity.supportFragmentManager
            // The lookup uses the same "frag.anno" tag the new fragment is added under, so a
            // dialog found by it is handed to this transaction before the add.
            val transaction = BackStackRecord(supportFragmentManager)
            // replace a dialog that is still shown
            val existing = supportFragmentManager.E("frag.anno")
            if (existing != null) {
                transaction.l(existing)
            }
            transaction.doAddOp(0, fragment, "frag.anno", 1)
            transaction.j(true, true)
        }

        @JvmStatic
        fun registerPrivacyTypes(ab: TypeRegistry) {
            RegistryHolder.privacy
            PrivacyType.entries.map { it.value }
        }

        @JvmStatic
        fun clipToBounds(xa1: Modifier3): Modifier3 = xa1.then(ClipToBoundsElement())

        @JvmStatic
        fun isGoogleCnDevice(context: Context): Boolean {
            // The first call queries the package manager, and later calls return the cached answer
            // even when given another Context.
            if (isGoogleCnDeviceField == null) {
                isGoogleCnDeviceField = context.packageManager.hasSystemFeature("cn.google")
            }
            return isGoogleCnDeviceField!!
        }

        /**
         * Counts up to three leading 1 bits as n, adds 1 shl lengthBits[i] for every i below n,
         * then reads lengthBits[n] more bits. With headerSizeBits [5, 8, 10, 12]: prefix 0 reads 5
         * bits (0..31); prefix 10 gives 32 plus 8 bits (32..287); prefix 110 gives 288 plus 10
         * bits; prefix 111 gives 1312 plus 12 bits. Each prefix starts its range where the one
         * before it ends.
         */
        @JvmStatic
        fun readVariableLengthValue(os: BitReader, lengthBits: IntArray): Int {
            var n = 0
            while (n < 3) {
                if (os.readBit()) n++ else break
            }

            var value = 0
            for (i in 0 until n) {
                value += 1 shl lengthBits[i]
            }
            value += os.readBits(lengthBits[n])

            return value
        }

        @JvmStatic
        fun decodeBytesWithSwap(bs: ByteArray): BitReader {
            // For these four lead bytes the input array is wrapped as is, without copying.
            if (bs[0] == 0x7F.toByte()
                || bs[0] == 0x64.toByte()
                || bs[0] == 0x40.toByte()
                || bs[0] == 0x71.toByte()) {
                return BitReader(bs.size, bs)
            }

            // From here on only the copy is changed, so the caller's array stays as it was.
            var copy = bs.copyOf()
            // swap the bytes of each 16-bit word
            if (copy[0] == 0xFE.toByte()
                || copy[0] == 0xFF.toByte()
                || copy[0] == 0x25.toByte()
                || copy[0] == 0xF2.toByte()
                || copy[0] == 0xE8.toByte()) {
                // Stepping to size - 1 leaves a trailing odd byte in place.
                for (i in 0 until copy.size - 1 step 2) {
                    val temp = copy[i]
                    copy[i] = copy[i + 1]
                    copy[i + 1] = temp
                }
            }
            val os = BitReader(copy.size, copy)
            // pack the 14 payload bits of each 16-bit word into a continuous stream
            if (copy[0] == 0x1F.toByte()) {
                // One reader reads 16-bit words while os writes at its own bit position. The write
                // position moves 14 bits per 16 read, so it always stays behind the read position.
                val us = BitReader(copy.size, copy)
                while (us.bitsLeft() >= 16) {
                    us.skipBits(2)
                    val b = us.readBits(14)
                    // w is how many of the 14 bits fit in the current output byte. The mask keeps
                    // the byte's bits above bitOffset and below shift. Example at bitOffset 0: w =
                    // 8, and the remaining 6 bits go to the top of the next byte. At bitOffset 6:
                    // w = 2, one full middle byte is written, and the last 4 bits land in the top
                    // of the byte after it.
                    val w = min(8 - os.bitOffset, 14)
                    val bitOffset = os.bitOffset
                    val shift = 8 - bitOffset - w
                    val data = os.data
                    val byteOffset = os.byteOffset
                    val head = (data[byteOffset].toInt() and ((0xFF00 shr bitOffset) or ((1 shl shift) - 1))).toByte()
                    data[byteOffset] = head
                    var x = 14 - w
                    val bits = b and 0x3FFF
                    data[byteOffset] = (head.toInt() or ((bits ushr x) shl shift)).toByte()
                    var index = byteOffset + 1
                    // Full bytes are written while more than 8 bits remain. Exactly 8 left skips
                    // the loop, and the tail then writes a whole byte with tailShift 0.
                    while (x > 8) {
                        x -= 8
                        os.data[index] = (bits ushr x).toByte()
                        index++
                    }
                    val tailShift = 8 - x
                    val tail = (os.data[index].toInt() and ((1 shl tailShift) - 1)).toByte()
                    os.data[index] = tail
                    os.data[index] = (tail.toInt() or ((bits and ((1 shl x) - 1)) shl tailShift)).toByte()
                    os.skipBits(14)
                    os.checkOffset()
                }
            }
            // Rewinds to the start of the copy so the caller reads the packed stream from bit 0.
            os.data = copy
            os.byteOffset = 0
            os.bitOffset = 0
            os.byteLimit = copy.size
            return os
        }

        /**
         * Restartable group that emits the node built from [modifier] and [factory].
         */
        @JvmStatic
        fun ComposeIconWrapper(
            modifier: Modifier3,
            factory: NodeFactory,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-932836462)
            // Bit 4 or 2 records whether modifier changed, and bit 32 or 16 whether factory
            // changed. When the bits under 0x13 equal 18 (both unchanged and bit 0 of changed
            // clear), the second argument to shouldExecute is false.
            val mod = (if (composer.changed(modifier)) 4 else 2) or changed or
                    (if (composer.changedInstance(factory)) 32 else 16)
            if (composer.shouldExecute(mod and 1, (mod and 0x13) != 18)) {
                ClampUtils.emit(composer, NodeModifiers.combine(modifier, factory))
            } else {
                composer.skipToGroupEnd()
            }
            // A non-null restart scope gets a block built from the same modifier, factory and
            // changed value, so a restart can run this group again with them.
            composer.endRestartGroup()?.let { scope ->
                scope.updateBlock = ComposeContainerLambda(modifier, factory, changed, 7)
            }
        }

        /**
         * Packs a Float and two booleans into a single Long for compact storage
         */
        @JvmStatic
        fun packFloatAndFlags(value: Float, isSet: Boolean, isInterpolating: Boolean): Long {
            // Example: 1.0f has raw bits 0x3F800000; with isSet true and isInterpolating false the
            // result is 0x3F80000000000001. The flags take bits 0 and 1, and the float takes bits
            // 32 to 63.
            val rawValue = value.toRawBits()
            // Pack the value in the upper 32 bits
            val packedValue = rawValue.toLong() shl 32
            // Pack the boolean flags into the lowest bits of the int
            val flags = (if (isSet) 0x00000001L else 0x00000000L) or (if (isInterpolating) 0x00000002L else 0x00000000L)
            // Combine them into a single Long
            return packedValue or (flags and 0x00000000FFFFFFFFL)
        }

        @JvmStatic
        fun createPaint(): PaintWrapper {
            // Flags 7 are Paint's ANTI_ALIAS_FLAG, FILTER_BITMAP_FLAG and DITHER_FLAG together.
            return PaintWrapper(Paint(7))
        }

        @JvmStatic
        fun multiply(xa1: Modifier3, block: ValueBlock): Modifier3 =
            xa1.then(ModifierElement(block))

        @JvmStatic
        fun applyWithConfig(container: Modifier3, resolver: SplitState, isContentData: Boolean, mode: FloatAnimator): Modifier3 =
            container.then(AlignedRowElement(resolver, isContentData, mode))

        /**
         * Three bits per slot, ten slots per Int, starting at bit 1. Example: slot 12 gives 12 %
         * 10 * 3 + 1 = 7; slot 9 gives a shift of 28.
         */
        @JvmStatic
        fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

        @JvmStatic
        suspend fun traverseDescendants(za: NodeOwner, f: SuspendCallback) {
            if (za.modifierNode().isAttached) {
                if (!za.modifierNode().isAttached) {
                    NodeChecks.fail("visitAncestors called on an unattached node")
                }
                // The walk starts at the parent of this node's modifier node and climbs up. Once a
                // layout node is used up, it moves to the parent layout node and starts again at
                // that node's tail.
                var node: ModifierNode2? = za.modifierNode().parent
                var layoutNode: LayoutTreeNode? = FileExporter2.requireLayoutNode(za)
                var found: ModifierNode2? = null
                search@ while (true) {
                    found = null
                    if (layoutNode == null) {
                        break
                    }
                    // A layout node whose head shows no 0x80000 in its aggregate child kinds holds
                    // no matching node, so its chain is skipped.
                    if (((layoutNode.nodes.head as ModifierNode2).aggregateChildKindSet and 0x80000) != 0) {
                        while (node != null) {
                            if ((node.kindSet and 0x80000) != 0) {
                                found = node
                                // Depth-first search through delegates. A single matching delegate
                                // is followed directly with continue; when there are several, all
                                // of them go on the stack and are popped one at a time.
                                var stack: NodeStack? = null
                                while (found != null) {
                                    if (found is ShapeContentBlock) {
                                        // The labeled break keeps found set to the first
                                        // ShapeContentBlock. Every other way out leaves found
                                        // null, because it is cleared at the top of each round.
                                        break@search
                                    }
                                    if ((found.kindSet and 0x80000) != 0 && found is DelegatingModifierNode) {
                                        var delegate: ModifierNode2? = found.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x80000) != 0) {
                                                if (++count == 1) {
                                                    found = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeStack(0, arrayOfNulls<ModifierNode2>(16))
                                                    }
                                                    if (found != null) {
                                                        stack.add(found)
                                                        found = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    found = FileExporter2.popOrNull(stack)
                                }
                            }
                            node = node.parent
                        }
                    }
                    layoutNode = layoutNode.parentNode()
                    node = layoutNode?.nodes?.tail as TailNode?
                }
                val target = found as ShapeContentBlock?
                if (target != null) {
                    val coordinates = FileExporter2.requireCoordinates(za)
                    // Only the nearest matching ancestor is asked to bring this node's coordinates
                    // into view.
                    target.bringChildIntoView(coordinates, BoundsLambdas(f, coordinates, 13))
                }
            }
        }

        @JvmStatic
        fun toSetOfItems(lw: AnnotatedType): Set<String> =
            when (lw) {
                is MapHost -> lw.names()
                else -> HashSet<String>(lw.elementCount()).apply {
                    for (i in 0..<lw.elementCount()) add(lw.elementName(i))
                }
            }

        @JvmStatic
        fun isValid(text: EditText, invalidText: String?): Boolean {
            val s = text.text.toString()
            // Returns true when the text is empty or only whitespace. In that case the error is
            // shown (if invalidText is given) and the field takes focus; non-blank text clears any
            // error and returns false.
            return if (s.isBlank()) {
                invalidText?.let { text.error = it }
                text.requestFocus()
                true
            } else {
                text.error = null
                false
            }
        }

        @JvmStatic
        fun isNotificationPermissionOn(context: Context, perm: String?): Int {
            if (perm != null) {
                // Below SDK 33 the answer comes from whether notifications are enabled, mapped to
                // 0 and -1, the values of PERMISSION_GRANTED and PERMISSION_DENIED.
                if (Build.VERSION.SDK_INT < 33 &&
                    TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, perm)
                ) {
                    return if (EventQueue2(context).notificationManager.areNotificationsEnabled()) {
                        0
                    } else -1
                }
                // Checked against this process's own pid and uid.
                return context.checkPermission(perm, Process.myPid(), Process.myUid())
            }
            Checks.fail("permission must be non-null")
            return 0
        }

        @JvmStatic
        fun toRuleArray(l: List<AnnotatedType>?): Array<AnnotatedType> {
            // Null and empty lists both return the one shared empty array, so callers must not
            // write into the result.
            val length =
                    if (l == null || l.isEmpty()) null
                    else l
            return if (length != null) {
                length.toTypedArray()
            } else {
                emptyLinkedStateArray
            }
        }

        @JvmStatic
        fun requireBooleanFlag(t: ViewState) {
            FlagLayout.count
            // Only bitWidth 1 with value 1 passes; anything else is reported with the flag in the
            // message.
            if (t.bitWidth == 1 && t.value == 1) {
                return
            }
            Logger3.fail("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $t was passed")
        }

        @JvmStatic
        fun getAccuracyLabel(context: Context, accuracy: Int): String {
            // A null application context or resources falls through to the fixed fallback text
            // after the when.
            val app = context.applicationContext

            // Values 0 to 3 map to the four accuracy strings; any other value, including
            // negatives, maps to the unknown string.
            return when (accuracy) {
                0 -> app?.resources?.getString(R.string.acc_unreliable)
                1 -> app?.resources?.getString(R.string.acc_low)
                2 -> app?.resources?.getString(R.string.acc_medium)
                3 -> app?.resources?.getString(R.string.acc_high)
                else -> app?.resources?.getString(R.string.unknown)
            } ?: "err: frs!"

        }

        @JvmStatic
        val ArrowDropDown: IconVector
            get() {
                if (arrowDropDownIcon != null) {
                    return arrowDropDownIcon!!
                }
                // Built once and kept in arrowDropDownIcon.
                val builder = IconVectorBuilder("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                PathDefaults.defaultFillType
                val fill = SolidFill(ColorValues.defaultColor)
                val nodes = ArrayList<Any>(32)
                // Path in the 24x24 viewport: moves to (7, 10), draws to (12, 15), then to (17,
                // 10), and closes back, giving a triangle that points down.
                nodes.add(MoveToNode(7.0f, 10.0f))
                nodes.add(RelativeLineToNode(5.0f, 5.0f))
                nodes.add(RelativeLineToNode(5.0f, -5.0f))
                nodes.add(CloseNode.instance)
                IconVectorBuilder.addPath(builder, nodes, fill)
                arrowDropDownIcon = builder.build()
                return arrowDropDownIcon!!
            }

        @JvmStatic
        fun loadColorStateList(context: Context, resId: Int): ColorStateList {
            val res: Resources = context.resources
            val theme: Resources.Theme? = context.theme
            // The cache is keyed by Resources and theme, and entries under a key are keyed by
            // resId.
            val key =
                ResourceKey(res, theme)
            var csl: ColorStateList? = null
            synchronized(ColorStateListCache.lock) {
                val cspArray = ColorStateListCache.cache[key]
                if (cspArray != null && cspArray.size() > 0) {
                    val cachedCsp = cspArray[resId]
                    if (cachedCsp != null) {
                        // A cached entry is used only if the configuration is equal and the theme
                        // hash matches, with 0 standing for a null theme. A stale entry is
                        // removed, so the next step loads it fresh.
                        if (cachedCsp.configuration == key.resources.configuration
                            && (if (theme == null) cachedCsp.themeHash == 0 else cachedCsp.themeHash == theme.hashCode())
                        ) {
                            csl = cachedCsp.value
                        } else {
                            cspArray.remove(resId)
                        }
                    }
                }
            }
            if (csl != null) {
                return csl!!
            }
            // The TypedValue is reused through ColorStateListCache.typedValue, so a new one is
            // made only when that holder is empty.
            val tv: TypedValue = ColorStateListCache.typedValue.get() ?: TypedValue().also {
                ColorStateListCache.typedValue.set(it)
            }
            res.getValue(resId, tv, true)
            // Values outside the color-int type range are treated as XML and inflated. Plain color
            // ints skip inflation and are left to the framework call at the end.
            if (tv.type < TypedValue.TYPE_FIRST_COLOR_INT
                || tv.type > TypedValue.TYPE_LAST_COLOR_INT
            ) {
                val f: XmlResourceParser = res.getXml(resId)
                try {
                    csl = ColorStateListInflater.inflate(res, f, theme)
                } catch (e: Exception) {
                    // An inflation failure is only logged. csl stays null, so the framework call
                    // at the end handles the resource.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            if (csl != null) {
                // The lock is taken again to store the result, so between lookup and store another
                // thread may have added its own entry.
                synchronized(ColorStateListCache.lock) {
                    var cspArray = ColorStateListCache.cache[key]
                    if (cspArray == null) {
                        cspArray = SparseArray()
                        ColorStateListCache.cache[key] = cspArray
                    }
                    cspArray.append(
                        resId,
                        ThemedResourceKey(
                            csl!!,
                            key.resources.configuration,
                            theme
                        )
                    )
                }
                return csl!!
            }
            // Color values and lists that could not be inflated are left to the framework
            return res.getColorStateList(resId, theme)
        }

        @JvmStatic
        fun getNativePaint(cva1: PaintWrapper?): Paint {
            if (cva1 !is PaintWrapper) {
                Preconditions2.fail("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
                        + cva1!!::class.simpleName)
            }
            // Returns the Paint held by the wrapper.
            return cva1.paint as Paint
        }

        @JvmStatic
        fun parseIntOrDefault(txtChartSizeMin: EditText, i: Int): Int =
            try {
                // Surrounding whitespace is trimmed first. Example: " 12 " gives 12, while "",
                // "3.5" or a number outside Int range gives i.
                txtChartSizeMin.text.toString().trim().toInt()
            } catch (nfe: NumberFormatException) {
                i
            }

        @JvmStatic
        fun isSerializableType(ei: ChartDataSource): Boolean {
            // A name outside SerializableTypes.names is false at once. A known fqName with no
            // value parameters is true. Otherwise, eligible descriptors are true if any overridden
            // descriptor passes this same test, checked recursively.
            return if (ei.name in SerializableTypes.names) {
                if (!CollectionUtils.containsElement(
                        SerializableTypes.fqNames,
                        DescriptorUtils.fqNameOf(ei)
                    ) || ei.valueParameters().isNotEmpty()
                ) {
                    if (Helpers2.isEligible(ei)) {
                        val arguments: Collection<ChartDataSource> = ei.overriddenDescriptors()
                        arguments.any { isSerializableType(it) }
                    } else false
                } else true
            } else false
        }

        @JvmStatic
        fun createEmptyModifier(): Modifier3 = BlankModifier()

        @JvmStatic
        fun isGoogleServicesUpdater(context: Context): Boolean {
            // The result needs both system features and is cached after the first call.
            hasServicesUpdaterFeature?.let {
                return it
            }
                ?: run {
                    val packageManager: PackageManager = context.packageManager
                    hasServicesUpdaterFeature = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
                            && packageManager.hasSystemFeature("cn.google.services")
                    return hasServicesUpdaterFeature!!
                }

        }

        @JvmStatic
        fun isWatchDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            // Cached after the first call, like the other feature checks.
            if (hasWatchFeature == null) {
                hasWatchFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }
            return hasWatchFeature!!
        }

        @JvmStatic
        fun registerMarketingTypes(ab: TypeRegistry) {
            RegistryHolder.marketing
            MarketingType.entries.map { it.value }
        }

        @JvmStatic
        fun registerAnalyticsTypes(ab: TypeRegistry) {
            RegistryHolder.analytics
            AnalyticsType.entries.map { it.value }
        }

        @JvmStatic
        fun rememberCachedValue(
            key: Int, calculation: LambdaBlock,
            composer: GroupComposer
        ): RestartableLambda {
            // On first composition the slot is empty, so a tracked lambda is created and stored.
            // After that the same instance comes back on every recomposition.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === ComposerSentinels.empty) {
                rememberedValue = RestartableLambda(key, true, calculation)
                composer.updateRememberedValue(rememberedValue)
            }
            val edt = rememberedValue as RestartableLambda
            // A new calculation replaces the block. Scopes are invalidated only when a block was
            // already set and the lambda is tracked, so setting the first block triggers nothing.
            if (edt.block != calculation) {
                val firstInvocation = edt.block == null
                edt.block = calculation
                if (!firstInvocation) {
                    if (edt.tracked) {
                        val uc = edt.scope
                        if (uc != null) {
                            val node: ScopeOwner? = uc.owner
                            node?.invalidate(uc, null)
                            edt.scope = null
                        }
                        // Every scope that read the old block is invalidated and the list is
                        // cleared, so later reads register fresh scopes.
                        val freeReferentSnapshots = edt.scopes
                        if (freeReferentSnapshots != null) {
                            for (i in 0 until freeReferentSnapshots.size) {
                                val scope = freeReferentSnapshots[i] as RestartScope
                                val node: ScopeOwner? = scope.owner
                                node?.invalidate(scope, null)
                            }
                            freeReferentSnapshots.clear()
                        }
                    }
                }
            }
            return edt
        }

        @JvmStatic
        fun requestPermissionsCompat(activity: Activity, permissions: Array<String?>, requestCode: Int) {

            val filtered: MutableSet<Int> = HashSet()
            // Any null or empty entry reports an error and returns before anything is requested.
            for (i in permissions.indices) {
                if (TextUtils.isEmpty(permissions[i])) {
                    Logger3.failArgument("Permission request for permissions ${Arrays.toString(permissions)} must not contain null or empty values")
                    return
                }
                if (Build.VERSION.SDK_INT < 33
                    && TextUtils.equals(permissions[i], Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    filtered.add(i)
                }
            }
            val filteredCount = filtered.size
            // Example on SDK 31: [CAMERA, POST_NOTIFICATIONS] marks index 1, so a one-entry array
            // [CAMERA] is requested. If every entry is dropped, nothing is requested.
            var filteredPermissions =
                if (filteredCount > 0) arrayOfNulls<String>(permissions.size - filteredCount) else permissions
            if (filteredCount > 0) {
                if (filteredCount == permissions.size) {
                    return
                }
                var filteredIndex = 0
                for (i in permissions.indices) {
                    if (!filtered.contains(i)) {
                        filteredPermissions[filteredIndex] = permissions[i]
                        filteredIndex += 1
                    }
                }
            }
            if (activity is FragmentActivity) {
                // FragmentActivity instances check the request code before the request is sent.
                activity.validateRequestPermissionsRequestCode(requestCode)
            }
            activity.requestPermissions(filteredPermissions, requestCode)
        }
    }
}
