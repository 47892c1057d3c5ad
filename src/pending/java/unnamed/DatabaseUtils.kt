/*
 * Collects unrelated static helpers in one companion object. They cover reflection lookups that
 * climb the superclass chain, key-parameter parsing through a global registry, WebView script
 * calls, class-header metadata reading, text cursor and selection geometry, animation and
 * lifecycle suspension, vector-tree copying, JSON and text parsing, and a SQLite UUID backfill.
 * Only a few methods call each other: findField and findMethod feed invokeMethod and
 * fieldAccessor, callOmidBridge runs scripts through evaluateJavascript, createRichTextNode calls
 * copyLayoutTree, parseContentEntry calls splitTitleBody, and hashObject calls mixHash. Several
 * helpers pack two 32-bit values into one Long, with the first value in the high half, and unpack
 * them with shr 32 and a low mask.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import sun.misc.Unsafe

/**
 * Subclasses only supply describe(); every helper sits in the companion object and needs no
 * instance.
 */
abstract class DatabaseUtils {
    abstract fun describe(): String

    companion object {
        /**
         * Rotation distance applied by mixHash between its two multiplications.
         */
        const val HASH_ROTATE_BITS = 15

        /**
         * Looks in the object's runtime class first and then in each superclass, so inherited
         * private fields are found too. The first class that declares the name wins, so a subclass
         * field hides a same-named field higher up. The field is made accessible before it is
         * returned. When the chain runs out at null, a ReflectionException naming the field and
         * the runtime class is thrown.
         */
        fun findField(fieldName: String, objectInstance: Any): Field {
            var clazz: Class<*>? = objectInstance.javaClass

            while (clazz != null) {
                try {
                    val field = clazz.getDeclaredField(fieldName)
                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }
                    return field
                } catch (e: NoSuchFieldException) {
                    // NoSuchFieldException is the normal signal to move one level up and is never
                    // rethrown.
                    clazz = clazz.superclass
                }
            }

            throw ReflectionException(TextConcat.join("Failed to find a field named ", fieldName, " on an object of instance ", objectInstance.javaClass.name))
        }

        /**
         * Uses the same superclass walk as findField, but matches the name together with the exact
         * parameter types. Only superclass links are followed, so methods declared only on
         * interfaces are not found. The error message lists the parameter classes and the starting
         * type.
         */
        fun findMethod(clazz: Class<*>, methodName: String, vararg parameters: Class<*>): Method {
            var classInstance: Class<*>? = clazz

            while (classInstance != null) {
                try {
                    val method = classInstance.getDeclaredMethod(methodName, *parameters)
                    if (!method.isAccessible) {
                        method.isAccessible = true
                    }
                    return method
                } catch (e: NoSuchMethodException) {
                    classInstance = classInstance.superclass
                }
            }

            throw ReflectionException(String.format("Could not find a method named %s with parameters %s in type %s", methodName, parameters.asList(), clazz))
        }

        /**
         * Looks up a one-argument method on the target's runtime class and calls it with
         * parameter, which may be null. The result goes through returnType.cast, so a result of
         * another type fails inside the try. Like any exception from the invoked method, it then
         * surfaces as a ReflectionException that carries the cause. A missing method is thrown by
         * findMethod before the try, so it is not wrapped a second time.
         */
        fun invokeMethod(objectInstance: Any, methodName: String, returnType: Class<*>, parameterType: Class<*>, parameter: Serializable?): Any? {
            val method = findMethod(objectInstance.javaClass, methodName, parameterType)
            try {
                return returnType.cast(method.invoke(objectInstance, parameter))
            } catch (e: Exception) {
                throw ReflectionException("Failed to invoke method $methodName on an object of type ${objectInstance.javaClass}", e)
            }
        }

        fun fieldAccessor(objectInstance: Any, fieldName: String, genericType: Class<*>): ReflectiveFieldRef {
            // The zero-length array is built only for its class, so ReflectiveFieldRef receives
            // the array type of genericType (String gives String[]) together with the opened
            // field.
            return ReflectiveFieldRef(objectInstance, findField(fieldName, objectInstance), java.lang.reflect.Array.newInstance(genericType, 0).javaClass, 28.toByte())
        }

        /**
         * Turns serialized key-template bytes into KeyParameters. A proto parse failure is
         * rethrown as GeneralSecurityException, so callers only handle one exception type. The
         * template's type URL, converted to bytes, is used twice: inside the serialization and as
         * part of the lookup key in the registry's parser map.
         */
        @Throws(GeneralSecurityException::class)
        fun parseKeyParameters(bytes: ByteArray): KeyParameters {
            val template: KeyTemplateMessage
            try {
                template = KeyTemplateMessage.parseFrom(bytes, ExtensionRegistry.emptyRegistry)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to parse proto", e)
            }
            val holder = SerializationRegistryHolder.globalInstance
            val objectIdentifier = AsciiBytes.fromString(template.typeUrl())
            val serialization = ParametersSerialization(template, objectIdentifier)
            // The registry is read from registryRef at call time rather than cached here.
            val registry = holder.registryRef.get() as KeyParserRegistry
            val parserKey = ParametersParserKey(ParametersSerialization::class.java, objectIdentifier)
            // Without a registered parser the serialization is wrapped as-is.
            if (!registry.parametersParsers.containsKey(parserKey)) {
                return LegacyParameters(serialization)
            }
            // When a parser is registered under the pair (ParametersSerialization, type id),
            // parsing is handed to the holder.
            return holder.parseParameters(serialization)
        }

        /**
         * Returns the input unchanged when it already is a LazySupplier or a
         * SerializableLazySupplier, so a supplier is never wrapped twice. A Serializable delegate
         * gets the serializable wrapper, so the result stays Serializable. Any other delegate is
         * stored in a new plain LazySupplier.
         */
        fun memoize(delegate: ValueSupplier): ValueSupplier {
            if (delegate !is LazySupplier) {
                if (delegate is SerializableLazySupplier) {
                    return delegate
                }
                if (delegate is Serializable) {
                    return SerializableLazySupplier(delegate)
                }
                val supplier = LazySupplier()
                supplier.delegate = delegate
                return supplier
            }
            return delegate
        }

        /**
         * Does nothing for a null view or a null or empty script. The script runs through
         * evaluateJavascript with no result callback. If that throws IllegalStateException, the
         * same script is loaded as a javascript: URL instead.
         */
        fun evaluateJavascript(view: WebView?, js: String?) {
            if (view == null || TextUtils.isEmpty(js)) {
                return
            }
            try {
                view.evaluateJavascript(js, null)
            } catch (e: IllegalStateException) {
                view.loadUrl("javascript: $js")
            }
        }

        /**
         * Builds a call such as if(window.omidBridge!==undefined){omidBridge.setState("x",3,null)}
         * from the function setState and the arguments "x", 3 and null, so the script does nothing
         * on a page without the bridge object. A null argument is written as null. A string is
         * wrapped in double quotes unless it starts with '{'. Any other value is written through
         * its toString.
         */
        fun callOmidBridge(view: WebView?, function: String?, vararg parameters: Any?) {
            if (view == null) {
                return
            }

            val sb = StringBuilder(128)
            sb.append("if(window.omidBridge!==undefined){omidBridge.")
            sb.append(function)
            sb.append("(")

            for (parameter in parameters) {
                when {
                    parameter == null -> {
                        sb.append("null")
                    }
                    parameter is String -> {
                        val parameterString = parameter.toString()
                        if (parameterString.startsWith("{")) {
                            sb.append(parameterString) // Do not add quotes around serialized JSON object strings
                        } else {
                            sb.append('"').append(parameterString).append('"')
                        }
                    }
                    else -> {
                        sb.append(parameter)
                    }
                }
                sb.append(",")
            }

            // Every argument left a trailing comma. For zero arguments there is no comma to drop,
            // and cutting a character would remove the '(' instead.
            if (parameters.isNotEmpty()) sb.setLength(sb.length - 1) // delete last comma
            val script = sb.append(")}").toString()

            val viewHandler = view.handler
            // When the view has a handler whose looper is not the current thread's, the script is
            // posted to that handler. Otherwise it runs at once; this includes a view with no
            // handler, such as one not attached to a window.
            if (viewHandler != null && Looper.myLooper() != viewHandler.looper) {
                viewHandler.post(ScriptTask(view, script, 17.toByte()))
            } else {
                evaluateJavascript(view, script)
            }
        }

        /**
         * Produces the method name, then the parameter types formatted with
         * JoinFormatter.DESCRIPTOR and joined with no separator inside parentheses, then
         * TypeMapper.descriptorOf the return type.
         */
        fun getMethodSignature(method: Method): String {
            val builder = StringBuilder()
            builder.append(method.name)
                .append(ArraysUtil.joinToString(method.parameterTypes, "", "(", ")", JoinFormatter.DESCRIPTOR, 24))
                .append(TypeMapper.descriptorOf(method.returnType))
            return builder.toString()
        }

        fun readValue(holder: ValueHolder, property: PropertyRef): Any? {
            return holder.get()
        }

        /**
         * Fills a ClassHeaderVisitor from the class's declared annotations, then builds a
         * ClassHeader from what was collected. Returns null when no usable header results. The
         * header annotation and the IR annotation each get their own argument visitor. Any other
         * annotation is checked only as a legacy kind marker, and only while old metadata is not
         * ignored and no kind is set yet. The first matching legacy annotation therefore fixes the
         * kind.
         */
        fun readClassHeader(clazz: Class<*>): ReflectedClass? {
            val visitor = ClassHeaderVisitor()
            // Every slot starts cleared, so an argument that no annotation supplies reads as null
            // or 0 when the header is built.
            visitor.metadataVersion = null
            visitor.extraString = null
            visitor.extraInt = 0
            visitor.data = null
            visitor.strings = null
            visitor.incompatibleData = null
            visitor.headerKind = null
            visitor.serializedIrFields = null
            for (annotation in clazz.declaredAnnotations) {
                val annotationClass = ClassMapping.javaClassOf(ClassMapping.annotationClass(annotation))
                val classId = TypeMapper.classIdOf(annotationClass)
                val qualifiedName = classId.asFqName()
                // Annotations are told apart by the fully qualified name derived from their class
                // id, not by Class identity.
                val argumentVisitor: AnnotationArgumentVisitor? = if (qualifiedName == MetadataNames.HEADER_ANNOTATION) {
                    HeaderArgumentsVisitor(visitor, 19.toByte())
                } else if (qualifiedName == MetadataNames.IR_ANNOTATION) {
                    IrArgumentsVisitor(visitor, 19.toByte())
                } else if (!ClassHeaderVisitor.ignoreOldMetadata && visitor.headerKind == null) {
                    val kind = ClassHeaderVisitor.kindsByClassId.get(classId) as HeaderKind?
                    if (kind != null) {
                        visitor.headerKind = kind
                        KindArgumentsVisitor(visitor, 15.toByte())
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    // Arguments are read only for annotations that got a visitor; all other
                    // annotations leave the visitor untouched.
                    AnnotationReader.readArguments(argumentVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = MetadataVersion.INSTANCE
            val header: ClassHeader? = run build@{
                // Without both a kind and a metadata version there is no header to build, so the
                // result is null.
                if (visitor.headerKind == null || visitor.metadataVersion == null) {
                    return@build null
                }
                // The bit of extraInt with value 8 becomes the flag of the MetadataVersion, which
                // is then compared with MetadataVersion.INSTANCE.
                val version = MetadataVersion(visitor.metadataVersion, (visitor.extraInt and 8) != 0)
                // An incompatible version still yields a header, but its data slot is emptied and
                // the bytes are moved to incompatibleData.
                if (!version.isCompatible(currentVersion)) {
                    visitor.incompatibleData = visitor.data
                    visitor.data = null
                } else {
                    val kind = visitor.headerKind
                    // Class-like headers need their data to be usable.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) && visitor.data == null) {
                        return@build null
                    }
                }
                val serializedIrFields = visitor.serializedIrFields
                if (serializedIrFields != null) {
                    IrFieldDecoder.decode(serializedIrFields)
                }
                ClassHeader(visitor.headerKind, version, visitor.data, visitor.incompatibleData, visitor.strings, visitor.extraString, visitor.extraInt)
            }
            if (header == null) {
                return null
            }
            return ReflectedClass(clazz, header)
        }

        /**
         * Walks the event times in index order and emits one RangeEvent(ids, start, duration) for
         * each time that has items, lasting until the next event time. Times without items are
         * skipped, and so are durations of zero or less. Example: times 0, 5, 5, 9 with items at 0
         * and 5 only give (0, 5), then a skipped zero duration for the first 5, then (5, 4), and
         * time 9 is skipped because it has no items.
         */
        fun dispatchRanges(index: TimelineIndex, sink: EventSink) {
            for (i in 0 until index.eventCount()) {
                val start = index.timeAt(i)
                val ids = index.itemsAt(start)
                if (ids.isEmpty()) {
                    continue
                }
                // The last event has no following time to measure a duration against; reaching it
                // with items calls Diagnostics.failState and ends the walk.
                val duration = if (i == index.eventCount() - 1) {
                    Diagnostics.failState()
                    return
                } else {
                    index.timeAt(i + 1) - start
                }
                if (duration <= 0) {
                    continue
                }
                sink.accept(RangeEvent(ids, start, duration))
            }
        }

        /**
         * Multiplies by one constant, rotates left by HASH_ROTATE_BITS, then multiplies by
         * another. Int multiplication wraps on overflow, so no input can fail.
         */
        fun mixHash(hash: Int): Int = (hash.times(-862048943).rotateLeft(HASH_ROTATE_BITS) * 461845907).toInt()

        /**
         * A null object hashes as if its hashCode were 0, so null and any object whose hashCode is
         * 0 give the same result.
         */
        fun hashObject(obj: Any?): Int = mixHash(obj?.hashCode() ?: 0)

        /**
         * Retries compareAndSwapObject until it succeeds or the field no longer holds expected,
         * compared by reference. A failed swap while the field still holds expected is simply
         * tried again. So true means update was written, and false means some other value is now
         * in place.
         */
        fun casObjectField(unsafe: Unsafe, target: ObjectHolder, offset: Long, expected: Any?, update: Any?): Boolean {
            while (true) {
                if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                    return true
                } else if (unsafe.getObject(target, offset) !== expected) {
                    return false
                }
            }
        }

        /**
         * Puts '+' only between entries: appending "a" and then "b" to an empty builder yields
         * a+b.
         */
        fun appendJoined(builder: StringBuilder, string: String) {
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(string)
        }

        /**
         * Hands value to animate.consume and reports the returned amount to velocity. If consume
         * throws CancellationException, the controller is cancelled and 0 is reported. The
         * controller is also cancelled when the reported amount is more than 0.5 away from value.
         * Example: value 10 with 9.2 consumed differs by 0.8 and cancels, while 9.6 would not.
         */
        fun updateAnimatedValue(controller: AnimationController, animate: StateValue, velocity: ValueListener, value: Float) {
            val velocityValue = try {
                animate.consume(value)
            } catch (e: CancellationException) {
                controller.cancel()
                0.0f
            }
            velocity.onValue(velocityValue)
            if (Math.abs(value - velocityValue) > 0.5f) {
                controller.cancel()
            }
        }

        /**
         * Returns at once when the lifecycle is already at STARTED or later. Otherwise it suspends
         * until an observer resumes the continuation. The state check needs a LifecycleRegistry,
         * so any other Lifecycle fails the cast. The observer is created inside
         * suspendCancellableCoroutine and kept in observerRef, so the finally block unregisters it
         * whether the wait resumes, is cancelled or fails.
         */
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            val registry = lifecycle as LifecycleRegistry
            if (registry.state.compareTo(LifecycleState.STARTED) >= 0) {
                return
            }
            val observerRef = ValueRef()

            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val observer = ResumeOnStartObserver(continuation)
                    observerRef.value = observer
                    lifecycle.addObserver(observer)
                }
            } finally {
                (observerRef.value as StateObserver?)?.let {
                    lifecycle.removeObserver(it)
                }
            }
        }

        /**
         * Caps value on the side that magnitude points to. A positive magnitude replaces larger
         * values, a negative magnitude replaces smaller values, and a zero magnitude always gives
         * 0. Examples: (7, 5) gives 5, (3, 5) gives 3, (-7, -5) gives -5, (-3, 5) gives -3.
         */
        fun limitMagnitude(value: Float, magnitude: Float): Float = if (magnitude == 0F) {
            0F
        } else if (if (magnitude > 0F) value > magnitude else value < magnitude) {
            magnitude
        } else {
            value
        }

        /**
         * Calls Animation3.animateTo with the source, initialValue, spec and a flag for a nonzero
         * starting velocity, plus an AnimationFunction that holds value, consumed, animate and the
         * listener. It returns initialValue minus the final consumed amount, together with a copy
         * of the source built with 0f and the end velocity limited by the start velocity.
         */
        suspend fun animateSmoothly(animate: StateValue, initialValue: Float, value: Float, velocity: AnimatedSource, spec: AnimationSpecBase<Float>, velocityListener: ComposeLambda0): AnimationResult {
            val consumed = FloatHolder()

            // The starting velocity is read before the animation because the source is read again
            // afterwards, when it may hold a different velocity.
            val startVelocity = (velocity.velocity() as Number).toFloat()
            val isTouched = (velocity.velocity() as Number).toFloat() != 0F
            Animation3.animateTo(
                    velocity,
                    initialValue,
                    spec,
                    isTouched,
                    AnimationFunction(value, consumed, animate, velocityListener, 1.toByte())
            )

            // Example: a start velocity of 400 and an end velocity of 520 give 400, an end
            // velocity of 300 stays 300, and a start of 0 forces 0.
            val limitMagnitude = limitMagnitude((velocity.velocity() as Number).toFloat(), startVelocity)
            val remaining = initialValue - consumed.value
            val finalState = AnimationStates.copy(velocity, 0f, limitMagnitude, 29)
            return AnimationResult(remaining, finalState)
        }

        /**
         * Counterpart of animateSmoothly built on Animation3.animateDecay with the given
         * interpolator. The AnimationFunction is built with delta instead of a target value. It
         * returns delta minus the consumed amount, paired with the source itself rather than a
         * copy.
         */
        suspend fun animateValue(animate: StateValue, delta: Float, velocity: AnimatedSource, value: Interpolator, velocityListener: ValueListener): AnimationResult {
            val consumed = FloatHolder()

            val isTouched = (velocity.velocity() as Number).toFloat() != 0F
            Animation3.animateDecay(
                    velocity,
                    value,
                    isTouched,
                    AnimationFunction(delta, consumed, animate, velocityListener, 0.toByte())
            )
            val remaining = delta - consumed.value
            return AnimationResult(remaining, velocity)
        }

        /**
         * Walks the node tree for Filter.KEY entries, letting the listeners add items and filters
         * into one FilterList, then copies out every item that passes all filters. NONE separators
         * get special handling. Leading separators are dropped, consecutive separators collapse to
         * one, a trailing separator is removed, and separators are never filtered. Example: [NONE,
         * a, NONE, NONE, b, NONE] with all filters passing gives [a, NONE, b].
         */
        fun collectFilteredItems(owner: NodeOwner): FilteredFlow {
            val filterList = FilterList()
            val addFilterReference = FunctionReference2(1, filterList, FilterList::class.java, "addFilter", "addFilter\$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 7.toByte())
            val itemListener = RouteListener(filterList, 18.toByte())
            val listener = RouteListener(itemListener, addFilterReference)
            TreeWalker.traverse(owner, Filter.KEY, listener)

            val collected = ArrayBuffer()
            val items = filterList.items
            val content = items.content
            val count = items.size
            var skippingDupe = true
            var previous: FilterItem? = null
            val separator = NoneMarker.NONE

            for (index in 0 until count) {
                val item = content[index] as FilterItem
                // While skippingDupe is still set, leading separators are passed over without
                // clearing it. The first non-separator clears it for the rest of the walk.
                if (!skippingDupe || item !== separator) {
                    if (item === separator && previous === separator) {
                        // Do not add consecutive dupes
                    } else {
                        var passesAllFilters = true
                        if (item !== separator) {
                            // Only applies filters to non-NONE entries.
                            val filters = filterList.filters
                            val filterContent = filters.content
                            val filterCount = filters.size
                            for (filterIndex in 0 until filterCount) {
                                val filter = filterContent[filterIndex] as ComposeLambda0
                                if (!(filter.invoke(item) as Boolean)) {
                                    passesAllFilters = false
                                    break
                                }
                            }
                        }
                        if (passesAllFilters) {
                            collected.add(item)
                            // previous only moves on items that are added. So a separator, a
                            // filtered-out item and another separator still collapse into a single
                            // separator.
                            previous = item
                        }
                    }
                    skippingDupe = false
                }
            }

            val last = if (collected.isEmpty()) {
                null
            } else {
                collected.content[collected.size - 1]
            }
            // At most one trailing separator can be present, because consecutive separators were
            // never added.
            if (last === separator) {
                collected.removeAt(collected.size - 1)
            }

            // The list view is created once and cached on the buffer, so later reads of listView
            // reuse it.
            var listView = collected.listView
            if (listView == null) {
                listView = ArrayIterator(collected, 0.toByte())
                collected.listView = listView
            }
            return FilteredFlow(listView)
        }

        /**
         * True on API level 30 (Android 11, R) and above.
         */
        fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        fun isFocusBoundary(layoutNode: LayoutNode): Boolean {
            // Only a node with m set counts, and then only if its parent lacks m or i0.b is set.
            if (layoutNode.m != null) {
                val parent = layoutNode.u()
                if (parent?.m == null || layoutNode.i0.b) {
                    return true
                }
            }
            return false
        }

        /**
         * Searches the layout node's chain, starting at its head, for the first FocusNode among
         * nodes whose kindSet has the bit with value 8, and descends into delegating nodes along
         * the way. aggregateChildKindSet is checked before the walk and after each node, so the
         * walk stops once no later node carries the bit. If no FocusNode is found, found!! throws,
         * so callers must pass a node that has one. A null collapsedSemantics is replaced by a new
         * FocusStateHolder.
         */
        fun findFocusNode(layoutNode: LayoutNode, mergingEnabled: Boolean): FocusSearchResult {
            val head = layoutNode.nodes.head as ComposeNode
            var found: ComposeNode? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var current: ComposeNode? = head
                outer@ while (current != null) {
                    if ((current.kindSet and 8) != 0) {
                        var candidate: ComposeNode? = current
                        var stack: MutableVector<ComposeNode>? = null
                        while (candidate != null) {
                            if (candidate is FocusNode) {
                                found = candidate
                                break@outer
                            }
                            // A delegating node with exactly one matching delegate is followed
                            // directly. With several matches, the pending candidate and every
                            // later match go onto a stack that is created on demand with room for
                            // 16, and the walk goes on by popping.
                            if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                                var delegate: ComposeNode? = candidate.delegate
                                var matches = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(0, arrayOfNulls<ComposeNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            // Also reached after a non-matching node or a delegator with zero or
                            // several matches; the inner loop ends once pop yields null.
                            candidate = NodeStackUtil.pop(stack)
                        }
                    }
                    if ((current.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    current = current.child
                }
            }
            val node = found!!.node
            return FocusSearchResult(node,
                    mergingEnabled,
                    layoutNode,
                    layoutNode.collapsedSemantics ?: FocusStateHolder()
            )
        }

        /**
         * Keeps one TextFieldNode in the composition and rebuilds it only when the key/density
         * pair changes or nothing is remembered yet. The key value and the density are packed as
         * two Float bit patterns into one Long, so a single changed() call covers both. On a
         * rebuild, the spec tree is copied into a fresh group and the default width and height are
         * converted with density.toPx. A NaN viewport width or height falls back to the matching
         * pixel value.
         */
        fun createRichTextNode(input: TextSpanInput, composer: Composer): TextFieldNode {
            val density = composer.consume(LocalSettings.DENSITY) as Density2
            val densityValue = density.density()
            val keyValue = input.keyValue
            val changed = composer.changed((keyValue.toRawBits().toLong() shl 32) or (densityValue.toRawBits().toLong() and 0xFFFFFFFFL))
            var remembered = composer.rememberedValue()
            if (changed || remembered === EmptyKeyHolder.EMPTY) {
                val group = ComposeNode2()
                copyLayoutTree(group, input.root)
                val widthPx = density.toPx(input.defaultWidth)
                val defaultHeight = input.defaultHeight
                val heightPx = density.toPx(defaultHeight)
                val packedSize = (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xFFFFFFFFL)
                val viewportWidth = input.viewportWidth
                val viewportHeight = input.viewportHeight
                val widthMissing = viewportWidth.isNaN()
                val resolvedWidth = if (widthMissing) {
                    Float.fromBits((packedSize shr 32).toInt())
                } else {
                    viewportWidth
                }

                val heightMissing = viewportHeight.isNaN()
                val resolvedHeight = if (heightMissing) {
                    // Subtracting the high half, shifted back up, leaves only the low 32 bits,
                    // which hold the height's bit pattern.
                    Float.fromBits((packedSize - (packedSize shr 32 shl 32)).toInt())
                } else {
                    viewportHeight
                }
                val packedViewport = (resolvedWidth.toRawBits().toLong() shl 32) or (resolvedHeight.toRawBits().toLong() and 0xFFFFFFFFL)
                val node = TextFieldNode(group)
                val name = input.name
                val tintColor = input.tintColor
                val tintBlendMode = input.tintBlendMode
                // A tintColor of 16L yields no BrushHolder, so the tint filter is set to null.
                val tint = if (tintColor != 16L) {
                    BrushHolder(tintColor, tintBlendMode)
                } else {
                    null
                }
                val autoMirror = input.autoMirror

                val sizeUtils = SizeUtils(packedSize)
                node.size.setValue(sizeUtils)
                node.autoMirror.setValue(autoMirror)

                val vector = node.vector
                vector.tintFilter.setValue(tint)
                vector.viewportSize.setValue(SizeUtils(packedViewport))
                vector.name = name
                // Storing the node as the remembered value lets later compositions with the same
                // key return it without a rebuild.
                composer.updateRememberedValue(node)
                remembered = node
            }
            return remembered as TextFieldNode
        }

        /**
         * Recreates the spec's children as live nodes in group, inserting each one at the index it
         * has in the spec. StrokeStyle entries become path builders, and nested LayoutSpec entries
         * become child groups filled by recursion. Children of any other type are not copied.
         */
        fun copyLayoutTree(group: ComposeNode2, spec: LayoutSpec) {

            val children = spec.children

            for (i in 0 until children.size) {
                val value = children[i]
                when (value) {
                    is StrokeStyle -> {
                        val builder = NodeBuilder()
                        val style = value
                        builder.pathData = style.pathData
                        // Each path property write is paired with its dirty flag and invalidate(),
                        // so path, stroke and trim-path data are marked for recomputation.
                        builder.pathDirty = true
                        builder.invalidate()
                        // evenOddFill maps to fill type 1; otherwise fill type 0 is used.
                        builder.path.setFillType(if (style.evenOddFill) 1 else 0)
                        builder.invalidate()

                        builder.invalidate()
                        builder.name = style.name
                        builder.invalidate()
                        builder.fill = style.fill
                        builder.invalidate()
                        builder.fillAlpha = style.fillAlpha
                        builder.invalidate()
                        builder.stroke = style.stroke
                        builder.invalidate()
                        builder.strokeLineWidth = style.strokeLineWidth

                        builder.strokeDirty = true
                        builder.invalidate()
                        builder.strokeLineCap = style.strokeLineCap

                        builder.strokeDirty = true
                        builder.invalidate()
                        builder.strokeLineJoin = style.strokeLineJoin

                        builder.strokeDirty = true
                        builder.invalidate()
                        builder.strokeLineMiter = style.strokeLineMiter

                        builder.strokeDirty = true
                        builder.invalidate()
                        builder.trimPathStart = style.trimPathStart

                        builder.trimPathDirty = true
                        builder.invalidate()
                        builder.trimPathEnd = style.trimPathEnd

                        builder.trimPathDirty = true
                        builder.invalidate()
                        builder.trimPathOffset = style.trimPathOffset

                        builder.trimPathDirty = true
                        builder.invalidate()
                        group.insertAt(i, builder)
                    }
                    is LayoutSpec -> {
                        // This is a nested traversal, so we have to call ourselves recursively.
                        val childGroup = ComposeNode2()
                        val childSpec = value
                        childGroup.name = childSpec.name

                        childGroup.invalidate()
                        childGroup.rotation = childSpec.rotation

                        // Each transform property (rotation, scale, translation, pivot) sets
                        // matrixDirty, so the group's matrix is marked stale.
                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.scaleX = childSpec.scaleX

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.scaleY = childSpec.scaleY

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.translationX = childSpec.translationX

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.translationY = childSpec.translationY

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.pivotX = childSpec.pivotX

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.pivotY = childSpec.pivotY

                        childGroup.matrixDirty = true
                        childGroup.invalidate()
                        childGroup.clipPathData = childSpec.clipPathData

                        childGroup.clipPathDirty = true
                        childGroup.invalidate()
                        // The child group gets its whole subtree before it is inserted into group.
                        copyLayoutTree(childGroup, childSpec)
                        group.insertAt(i, childGroup)
                    }
                }
            }
        }

        /**
         * renderthemePath, assetTheme and userDefined are required, and a missing or mistyped one
         * makes the result null through the JSONException catch. resourceDir is optional and
         * becomes a File only when the key is present.
         */
        fun parseThemeConfig(json: JSONObject): RenderThemeConfig? {
            try {
                val renderthemePath = json.getString("renderthemePath")
                val assetTheme = json.getBoolean("assetTheme")
                val userDefined = json.getBoolean("userDefined")
                var resourceDir: String? = null
                if (json.has("resourceDir")) {
                    resourceDir = json.getString("resourceDir")
                }
                val resDir = if (resourceDir != null) File(resourceDir) else null
                return RenderThemeConfig(Objects.requireNonNull(renderthemePath), assetTheme, userDefined, resDir)
            } catch (e: JSONException) {
                return null
            }
        }

        /**
         * Builds an unread MessageItem from JSON. A missing id, timeStamp, content, langCode, tier
         * or ttl throws JSONException to the caller. The full content string stays as the body.
         * splitTitleBody supplies the title and, set after construction, the description.
         */
        @Throws(JSONException::class)
        fun parseContentEntry(json: JSONObject): MessageItem {
            val contentString = json.getString("content")
            val titleBodyPair = splitTitleBody(contentString)

            val id = json.getLong("id")
            val timeStamp = json.getLong("timeStamp")
            val title = titleBodyPair.first as String?
            val langCode = json.getString("langCode")
            val tier = json.getString("tier")
            val ttl = json.getInt("ttl")

            return MessageItem(id, ReadState.Unread, timeStamp, title, contentString, langCode, tier, ttl).apply {
                description = titleBodyPair.second as String?
            }
        }

        /**
         * Splits the text on newlines. Text with fewer than two lines yields an empty title and an
         * empty description. Otherwise the trimmed first line is the title, with a leading #
         * removed and the rest trimmed again. The description is the first non-blank trimmed line
         * after the title, or "..." when all of those lines are blank. Example: "# News\n\n
         * Update ready " gives "News" and "Update ready".
         */
        fun splitTitleBody(s: String): NamedValue {
            val parts = StringUtils.split(s, arrayOf("\n"))

            val title: String
            if (parts.size < 2) {
                title = ""
                return NamedValue(title, "")
            }
            title = StringUtils.trim(parts[0] as String).toString()

            val finalTitle = if (StringSearch.startsWith(title, "#", false)) {
                StringUtils.trim(title.substring(1)).toString()
            } else {
                title
            }

            var description = "..."
            loop@ for ((index, it) in parts.withIndex()) {
                if (index < 1) continue
                val trimmed = StringUtils.trim(it as String).toString()
                if (!StringUtils.isBlank(trimmed)) {
                    description = trimmed
                    break@loop
                }
            }
            return NamedValue(finalTitle, description)
        }

        /**
         * Turns map points into PathPoints that carry the running distance from the first point,
         * using the calculator between consecutive points. The first point's distance is not set
         * here. The result pairs the list with the total length, which is 0.0 for zero or one
         * point. Example: legs of 100 and 50 give running distances 100 and 150, and a total of
         * 150.
         */
        fun buildPathWithLength(pathPoints: List<MapPoint>, calculator: GeoCalculator): NamedValue {
            val getPathPoints = ArrayList<PathPoint>(pathPoints.size)
            var lastPoint: PathPoint? = null
            var distance = 0.0
            pathPoints.forEach { point ->
                val coordinate = PathPoint(point.latitude(), point.longitude(), point.altitude())
                lastPoint?.let {
                    coordinate.distance = calculator.distanceBetween(it, coordinate) + distance
                    distance = coordinate.distance
                }
                getPathPoints.add(coordinate)
                lastPoint = coordinate
            }
            return NamedValue(getPathPoints, distance)
        }

        /**
         * Packs x into the high half and y into the low half. x is the horizontal position at
         * offset, and y is the bottom of that offset's line. Each is clamped into the layout size,
         * whose width sits in the high half and height in the low half. An offset whose line lies
         * past the last line returns a fixed constant instead.
         */
        fun packCursorBounds(layoutResult: TextLayoutResult, offset: Int, isStart: Boolean, handlesCrossed: Boolean): Long {
            val paragraph = layoutResult.multiParagraph
            val size = layoutResult.size
            val line = paragraph.getLineForOffset(offset)
            if (line >= paragraph.lineCount) {
                return 9205357640488583168L
            }
            // When isStart equals handlesCrossed, the character before offset (never below 0)
            // decides the bidi run. Otherwise the character at offset does. The boolean then
            // passed on says whether that run's direction matches the paragraph direction at
            // offset.
            val offsetToCheck = if (isStart != handlesCrossed) {
                offset
            } else {
                Math.max(offset - 1, 0)
            }
            val bidiRunDirection = layoutResult.getBidiRunDirection(offsetToCheck)
            val primaryHorizontal = layoutResult.getHorizontalPosition(offset, bidiRunDirection == layoutResult.getParagraphDirection(offset))
            val x = MathUtil.clamp(primaryHorizontal, 0.0f, (size shr 32).toInt().toFloat())
            val y = MathUtil.clamp(paragraph.getLineBottom(line), 0.0f, (size and 4294967295L).toInt().toFloat())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
        }

        /**
         * Maps both ends of a packed range (start high, end low) through mapper. Each end maps to
         * a range of its own, which its anchor side may collapse onto one end. The result spans
         * the smallest to the largest mapped offset and keeps the input's direction. Example:
         * reversed range 5..2, with start mapping to 6..8 under side 1 (giving 8..8) and end
         * mapping to 3..3, returns pack(8, 3).
         */
        fun adjustSelectionRange(range: Long, mapper: OffsetMapper, anchors: RangeAnchors?): Long {
            var mappedStart = mapper.map((range shr 32).toInt(), true)
            var mappedEnd = if (RangeMath.isCollapsed(range)) {
                mappedStart
            } else {
                mapper.map((range and 0xffffffffL).toInt(), true)
            }
            val startSide: AnchorSide? = anchors?.startSide
            var endSide: AnchorSide? = null
            // A collapsed input is mapped once and uses the start side for both ends. With no
            // anchors, both sides stay null and nothing is collapsed.
            if (RangeMath.isCollapsed(range)) {
                endSide = startSide
            } else if (anchors != null) {
                endSide = anchors.endSide
            }
            // Each anchored side collapses its mapped range onto the start (ordinal 0) or the end (ordinal 1).
            if (startSide != null && !RangeMath.isCollapsed(mappedStart)) {
                when (startSide.ordinal) {
                    0 -> {
                        val start = (mappedStart shr 32).toInt()
                        mappedStart = RangeFactory.pack(start, start)
                    }
                    1 -> {
                        val end = (mappedStart and 0xffffffffL).toInt()
                        mappedStart = RangeFactory.pack(end, end)
                    }
                    else -> {
                        WhenErrors.noBranchMatched()
                        return 0L
                    }
                }
            }
            if (endSide != null && !RangeMath.isCollapsed(mappedEnd)) {
                when (endSide.ordinal) {
                    0 -> {
                        val start = (mappedEnd shr 32).toInt()
                        mappedEnd = RangeFactory.pack(start, start)
                    }
                    1 -> {
                        val end = (mappedEnd and 0xffffffffL).toInt()
                        mappedEnd = RangeFactory.pack(end, end)
                    }
                    else -> {
                        WhenErrors.noBranchMatched()
                        return 0L
                    }
                }
            }
            val min = Math.min(RangeMath.min(mappedStart), RangeMath.min(mappedEnd))
            val max = Math.max(RangeMath.max(mappedStart), RangeMath.max(mappedEnd))
            if (RangeMath.isReversed(range)) {
                return RangeFactory.pack(max, min)
            }
            return RangeFactory.pack(min, max)
        }

        /**
         * Collections of size 0 or 1 come back unchanged. Otherwise it repeatedly takes the first
         * remaining item and lets Sorter.extractOverridable return its group, with related items
         * reported into inCycle. Since remaining is only shrunk inside that call, the loop ends
         * only if it removes what it returns. A lone group with nothing reported is appended as
         * is. Otherwise the most specific member is appended last, after the reported items and
         * the members it is not more specific than.
         */
        fun sortByDependency(collection: Collection<Any?>, selector: ComposeLambda0): Collection<Any?> {
            if (collection.size <= 1) {
                return collection
            } else {
                val remaining = LinkedList<Any?>(collection)
                val sorted = LinkedSet<Any?>()
                while (!remaining.isEmpty()) {
                    val node = CollectionUtils.first(remaining)
                    val inCycle = LinkedSet<Any?>()
                    val postCycle = Sorter.extractOverridable(node, remaining, selector, SetCollector(inCycle, 23.toByte()))
                    if (postCycle.size == 1 && inCycle.isEmpty()) {
                        val single = CollectionUtils.single(postCycle)
                        sorted.add(single)
                        continue
                    }
                    val lastNode = Sorter.selectMostSpecific(postCycle, selector)
                    val lastBound = selector.invoke(lastNode) as Bound
                    for (next in postCycle) {
                        val bound = selector.invoke(next) as Bound
                        if (!Sorter.isMoreSpecific(lastBound, bound)) {
                            inCycle.add(next)
                        }
                    }
                    if (!inCycle.isEmpty()) {
                        sorted.addAll(inCycle)
                    }
                    sorted.add(lastNode)
                }
                return sorted
            }
        }

        /**
         * Returns null for special values, for strings that do not start with s, for a string
         * equal to s, and when a lowercase letter follows the prefix. The flag value 8 in i drops
         * s2. When s2 is kept, the result is s2 joined with the rest after the prefix. Without s2,
         * the value comes back unchanged unless the flag value 4 in i (aMinus1) is set.
         */
        fun stripPrefix(value: TextValue, s: String, s2: String?, i: Int): TextValue? {
            val aMinus1 = (i and 4) != 0
            val s2B = if ((i and 8) != 0) null else s2
            if (!value.special) {
                val string = value.asString()
                if (StringSearch.startsWith(string, s, false)) {
                    if (string.length != s.length) {
                        val charAtA = string[s.length]
                        if (charAtA in 'a'..'z') {
                            return null // Case change after prefix (e.g. "spam" to "spamalot").
                        } else {
                            if (s2B != null) {
                                return TextValue.identifier(s2B + StringUtils.removePrefix(s, string))
                            }
                            if (!aMinus1) {
                                return value
                            }
                            var stripped: String = StringUtils.removePrefix(s, string)
                            // Decapitalizes the rest: a leading upper-case run loses case up to
                            // the letter before the first lowercase letter, so "URLValue" becomes
                            // "urlValue", and an all-capital rest is lowercased entirely. A single
                            // leading capital is lowercased alone. The result is returned only if
                            // it is a valid identifier.
                            if (stripped.isNotEmpty() && CharUtils.isUpperCaseAt(0, stripped)) {
                                if (stripped.length != 1 && CharUtils.isUpperCaseAt(1, stripped)) {
                                    var toLowerIndex: Int? = null
                                    for (indexx in RangeIterable(0, stripped.length - 1, 1)) {
                                        if (!CharUtils.isUpperCaseAt(indexx as Int, stripped)) {
                                            toLowerIndex = indexx
                                            break
                                        }
                                    }
                                    if (toLowerIndex != null) {
                                        stripped = CharUtils.toLowerCase(stripped.substring(0, toLowerIndex - 1)) +
                                                stripped.substring(toLowerIndex - 1)
                                    } else {
                                        stripped = CharUtils.toLowerCase(stripped)
                                    }
                                } else if (stripped.isNotEmpty() &&
                                    stripped[0] in 'A'..'Z') {
                                    stripped = stripped[0].lowercaseChar().toString() + stripped.substring(1)
                                }
                            }
                            if (TextValue.isValidIdentifier(stripped)) {
                                return TextValue.identifier(stripped)
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Gives every row of table s whose uuid is NULL or empty a random value generated inside
         * SQLite. The value is lowercase hex in 8-4-4-4-12 groups, with a leading 4 in the third
         * group and 8, 9, a or b leading the fourth, the version 4 UUID layout. A read-only
         * database is left as it is rather than attempting the write.
         */
        fun populateUuids(database: SQLiteDatabase, s: String) {
            if (database.isReadOnly) {
                return
            }
            database.execSQL("UPDATE " + s +
                " SET uuid = lower(hex(randomblob(4)) || '-' || hex(randomblob(2)) || '-4' || substr(hex(randomblob(2)), 2) || '-' || substr('89ab', 1 + (abs(random()) % 4), 1) || substr(hex(randomblob(2)), 2) || '-' || hex(randomblob(6))) WHERE uuid IS NULL OR uuid = ''")
        }
    }
}
