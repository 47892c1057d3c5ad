/*
 * Packs many unrelated small computations behind one a() call: the kind byte picks a switch
 * branch, and context and payload are cast to whatever that branch needs, so a caller must pair
 * each kind with matching objects. Six branches (3, 7, 9, 23, 24 and the default) share one way of
 * choosing a default view model provider factory. The others build or look up descriptors and
 * types, drive a reader loop to its end, update a view model's folder, or speak a voice sample.
 * All three fields are final and are set once by a constructor. Any throwable from a branch is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;
import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holder for several small computations; {@code kind} selects which one {@link #a()} runs.
 */
public final class ComputeTask implements f92 {
    /**
     * Branch selector read by a(); the values 0 to 27 each have a case, and any other value,
     * negatives included, falls to the default factory branch.
     */
    public final byte kind;
    /**
     * Each branch casts this to its own type, so a wrong type for the chosen kind fails with
     * ClassCastException inside a().
     */
    public final Object context;
    public final Object payload;

    public ComputeTask(Object payload, Object context, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Always yields kind 21, the branch that reads context as an ok3 and payload as an oe5.
     */
    public ComputeTask(ok3 context, hf5 extra, oe5 payload) {
        this.kind = 21;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Takes context and payload in the opposite order of the (payload, context, kind) constructor.
     */
    public ComputeTask(Object context, Object callback, boolean reversed, byte kind) {
        this.kind = kind;
        this.context = context;
        this.payload = callback;
    }

    /**
     * Runs the branch chosen by kind and returns its value; branches with nothing to return give
     * the shared t47.a, and some failure paths return null instead.
     */
    @Override
    public final Object a() {
        // The whole switch sits in one try, so any Throwable, checked or not, leaves through
        // sneakyThrow and a() needs no throws clause.
        try {
            byte kind = this.kind;
            // Returned as is by case 18 when there are no type arguments; case 22 maps over it
            // when the holder's value is null.
            List items = eq1.a;
            t47 unit = t47.a;
            rj3 receiverType = null;
            IOException ioException = null;
            di2 factoryOwner = null;
            // In the factory branches this doubles as a flag that is non-null only when the
            // payload's value is a di2; cases 19 and 26 also use it for their answer.
            Object result = null;
            Object context = this.context;
            Object payload = this.payload;
            switch (kind) {
                case 0: {
                    return new f5((g5) payload, (fu3) context);
                }
                case 1: {
                    v17 attributes = v17.c;
                    z17 typeConstructor = ((g5) payload).m0();
                    List arguments = Collections.EMPTY_LIST;
                    // The a5 wraps this very task with byte 2; together with the storage manager
                    // it forms the ym3 handed to w53.G along with an empty argument list and
                    // false.
                    a5 scopeComputation = new a5(this, (byte) 2);
                    // fu3.e is a static field; requireNonNull throws NullPointerException if it is
                    // still null when this branch runs.
                    xt3 storageManager = fu3.e;
                    return w53.G(new ym3(Objects.requireNonNull(storageManager), scopeComputation), attributes,
                            typeConstructor, arguments, false);
                }
                case 2: {
                    Class annotationClass = (Class) context;
                    Map values = (Map) payload;
                    // Output is '@' and the canonical class name, then uq0.y0 appends the map
                    // entries joined by ", " between "(" and ")", each rendered by yl.c; for a
                    // class p.A with two entries the text is @p.A(x, y), where x and y are those
                    // renderings.
                    StringBuilder builder = new StringBuilder();
                    builder.append('@');
                    builder.append(annotationClass.getCanonicalName());
                    uq0.y0((Iterable) values.entrySet(), builder, ", ", "(", ")", yl.c, 48);
                    return builder.toString();
                }
                case 3: {
                    // The payload's value is fetched once; if it is a di2 whose own default
                    // factory is non-null, that factory wins, otherwise the context's factory is
                    // used. Example: a value that is not a di2, or a di2 returning null, both fall
                    // through to the eb0 context.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((eb0) context).getDefaultViewModelProviderFactory();
                    // Calling getClass() on a null reference throws NullPointerException, so a
                    // null factory from the context fails here instead of being returned.
                    factory.getClass();
                    return factory;
                }
                case 4: {
                    ly6 resolverContext = (ly6) context;
                    // Case 4 reads the annotations from a wo0 payload, while case 5 receives them
                    // directly; both null-check context and annotations with getClass() and then
                    // run the same lookup through the resolver's components.
                    ks annotations = ((wo0) payload).getAnnotations();
                    resolverContext.getClass();
                    annotations.getClass();
                    return ((es) ((a53) resolverContext.b).j).b((n53) ((pj3) resolverContext.d).getValue(),
                            annotations);
                }
                case 5: {
                    ly6 resolverContext = (ly6) context;
                    ks annotations = (ks) payload;
                    resolverContext.getClass();
                    annotations.getClass();
                    return ((es) ((a53) resolverContext.b).j).b((n53) ((pj3) resolverContext.d).getValue(),
                            annotations);
                }
                case 6: {
                    be1 scope = (be1) context;
                    a75 proto = (a75) payload;
                    return uq0.Y0(((rd1) scope.q.a).e.b(scope.C, proto));
                }
                case 7: {
                    // Same factory choice as case 3, with the fallback taken from a gg1 context.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((gg1) context).getDefaultViewModelProviderFactory();
                    factory.getClass();
                    return factory;
                }
                case 8: {
                    e26 functions = new e26();
                    // Each la2 that M() yields is mapped through w_2 with the c37 context, in
                    // iteration order, and added to a new e26; an empty M() adds nothing.
                    for (la2 function : (Collection<la2>) ((na2) payload).M()) {
                        functions.add(function.w_2((c37) context));
                    }
                    return functions;
                }
                case 9: {
                    // Same factory choice as case 3, with the fallback taken from a vf2 context.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((vf2) context).getDefaultViewModelProviderFactory();
                    factory.getClass();
                    return factory;
                }
                case 10: {
                    ql2 connection = (ql2) payload;
                    tl2 reader = (tl2) context;
                    // Both codes start as INTERNAL_ERROR and keep that value only if something
                    // other than an IOException escapes the loop; the finally block reports
                    // whichever pair is current.
                    et1 connectionErrorCode = et1.INTERNAL_ERROR;
                    et1 streamErrorCode = et1.INTERNAL_ERROR;
                    try {
                        // The first read, with true, must succeed or the branch ends as a protocol
                        // error; later reads with false repeat until b returns false.
                        if (!reader.b(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        while (reader.b(false, this)) {}
                        // Reached only when the loop ends normally: the connection code becomes
                        // NO_ERROR and the stream code CANCEL.
                        connectionErrorCode = et1.NO_ERROR;
                        streamErrorCode = et1.CANCEL;
                    } catch (IOException e) {
                        ioException = e;
                        connectionErrorCode = et1.PROTOCOL_ERROR;
                        streamErrorCode = et1.PROTOCOL_ERROR;
                    } finally {
                        // Runs on every exit path, so the connection always gets the final codes
                        // and the reader is passed to zn7.a; an IOException does not escape, it is
                        // handed over here and the branch still returns unit.
                        connection.b(connectionErrorCode, streamErrorCode, ioException);
                        zn7.a(reader);
                    }
                    return unit;
                }
                case 11: {
                    JPCMoveDBItemActivity activity = (JPCMoveDBItemActivity) context;
                    JPCMoveDBItemViewModel viewModel = activity.getViewModel();
                    FolderItem folder = (FolderItem) payload;
                    // The folder is stored on the view model before either refresh call runs, and
                    // refreshItems is called ahead of refreshState.
                    viewModel.targetFolder.setValue(folder);
                    viewModel.refreshItems();
                    viewModel.refreshState();
                    return unit;
                }
                case 12: {
                    ly6 resolverContext = (ly6) context;
                    g43 javaType = (g43) payload;
                    // Resolves javaType.a through j of the d of the hb4 held in the resolver's
                    // components, then takes O1(); the getClass call rejects a null type.
                    k06 type = ((hb4) ((a53) resolverContext.b).h).d.j(javaType.a).O1();
                    type.getClass();
                    return type;
                }
                case 13: {
                    g73 scope = (g73) payload;
                    fu3 storageManager = (fu3) context;
                    h92 lookup = scope.b;
                    hb4 module = scope.a;
                    // Builds an ABSTRACT, INTERFACE descriptor named g73.g inside the declaration
                    // that lookup.h returns for the module, with supertypes taken from
                    // module.d.e() through wn7.K.
                    g71 containingDeclaration = (g71) lookup.h(module);
                    of4 name = g73.g;
                    List supertypes = wn7.K(module.d.e());
                    qa4 modality = qa4.ABSTRACT;
                    to0 classKind = to0.INTERFACE;
                    no0 classDescriptor = new no0(containingDeclaration, name, modality, classKind, supertypes,
                            storageManager);
                    // C is called right after construction with a yp0 bound to the same storage
                    // manager and descriptor, lq1.a and null, before the descriptor is returned.
                    classDescriptor.C(new yp0(storageManager, classDescriptor), lq1.a, null);
                    return classDescriptor;
                }
                case 14: {
                    og3 owner = (j73) payload;
                    fu3 storageManager = (fu3) context;
                    hb4 module = owner.l();
                    module.getClass();
                    // module.getClass() rejects a null module first; the a5 then gets the owner
                    // with kind byte 23.
                    a5 computation = new a5(owner, (byte) 23);
                    return new m73(module, storageManager, computation);
                }
                case 15: {
                    m73 settings = (m73) payload;
                    fu3 storageManager = (fu3) context;
                    // settings.c().a is read twice, once as the module searched and once as the
                    // module of the new ly6 context, with g73.h as the class id.
                    hb4 module = settings.c().a;
                    ro0 classId = g73.h;
                    hb4 ownerModule = settings.c().a;
                    return vd0.i(module, classId, new ly6(storageManager, ownerModule)).O1();
                }
                case 16: {
                    yj3 classDescriptor = (yj3) context;
                    db4 declaration = (db4) payload;
                    ly6 outerContext = classDescriptor.n;
                    a53 components = (a53) outerContext.b;
                    // The new a53 receives the fourteen components of the outer one in the same
                    // order and types, and the new ly6 reuses the outer c and d, so the child
                    // context holds the same parts as the class's context in a distinct object.
                    a53 copiedComponents = new a53((fu3) components.a, (ci7) components.b, (w48) components.c,
                            (fe1) components.d, (wl5) components.e, (je9) components.f, (ge0) components.g,
                            (hb4) components.h, (gg5) components.i, (es) components.j, (bm5) components.k,
                            (qi4) components.l, (bva) components.m, (n59) components.n);
                    ly6 childContext = new ly6(copiedComponents, (v27) outerContext.c, (pj3) outerContext.d);
                    g71 containingDeclaration = classDescriptor.J_2();
                    containingDeclaration.getClass();
                    cf5 javaClass = classDescriptor.h;
                    // The yj3 gets the child context, the null-checked container from J_2(), the
                    // class's own h and the payload declaration.
                    return new yj3(childContext, containingDeclaration, javaClass, declaration);
                }
                case 17: {
                    ma3 function = (ma3) context;
                    String name = (String) payload;
                    ja3 container = function.e;
                    String signature = function.f;
                    container.getClass();
                    signature.getClass();
                    Iterable candidates;
                    ArrayList matching;
                    // The name "<init>" makes this scan the constructors from container.i(); any
                    // other name is looked up through container.j with of4.e of the name.
                    if (name.equals("<init>")) {
                        candidates = uq0.Y0((Iterable) container.i());
                        matching = new ArrayList<>();
                        for (Object candidate : candidates) {
                            ry0 constructor = (ry0) candidate;
                            String descriptor;
                            // For most constructors the descriptor is just qn5.c(constructor).m();
                            // only when u0() is true and tt2.c accepts the constructed class is it
                            // rebuilt.
                            if (constructor.u0()) {
                                fp0 constructedClass = constructor.J();
                                constructedClass.getClass();
                                if (tt2.c(constructedClass)) {
                                    String jvmSignature = qn5.c(constructor).m();
                                    // That rebuild needs k96.x0 to find "constructor-impl" and
                                    // k96.q0 to find ")V" in the signature; otherwise ug4.l is
                                    // called with the details and the branch returns null.
                                    if (!k96.x0(jvmSignature, "constructor-impl", false)
                                            || !k96.q0(jvmSignature, ")V", false)) {
                                        ug4.l("Invalid signature of ", constructor, ": ", jvmSignature);
                                        return null;
                                    }
                                    // The rebuilt descriptor is d96.Q0 of the signature with "V",
                                    // followed by vo0.b of the owning class id's b(); that text is
                                    // what gets compared with the wanted signature.
                                    String withoutReturnType = d96.Q0(jvmSignature, "V");
                                    fp0 ownerClass = constructor.J();
                                    ownerClass.getClass();
                                    ro0 classId = od1.f(ownerClass);
                                    classId.getClass();
                                    descriptor = withoutReturnType.concat(vo0.b(classId.b()));
                                } else {
                                    descriptor = qn5.c(constructor).m();
                                }
                            } else {
                                descriptor = qn5.c(constructor).m();
                            }
                            // cx2.d decides a match; every candidate is tried, so two constructors
                            // with equal descriptors both land in matching.
                            if (cx2.d(descriptor, signature)) {
                                matching.add(candidate);
                            }
                        }
                    } else {
                        candidates = container.j(of4.e(name));
                        matching = new ArrayList<>();
                        for (Object candidate : candidates) {
                            if (cx2.d(qn5.c((la2) candidate).m(), signature)) {
                                matching.add(candidate);
                            }
                        }
                    }
                    // Exactly one match is required. Example: zero matches, or two, throw f31
                    // naming the function, signature and container, followed by the candidates
                    // joined by newlines, or " no members found" when that text is empty.
                    if (matching.size() != 1) {
                        String members = uq0.z0((Iterable) candidates, "\n", null, null, yl.f0, 30);
                        String message = fy0.q("Function '", name, "' (JVM signature: ", signature,
                                ") not resolved in ").append(container)
                                .append(':').append(members.length() == 0 ? " no members found" : "\n".concat(members))
                                .toString();
                        throw new f31(message);
                    }
                    // Reached only with a single element in matching, which is returned as an la2.
                    return (la2) uq0.P0(matching);
                }
                case 18: {
                    sc3 type = (sc3) context;
                    f92 javaTypeComputation = (f92) payload;
                    List typeArguments = type.a.f();
                    // With no type arguments, items keeps its shared default and is returned
                    // without building anything.
                    if (!typeArguments.isEmpty()) {
                        rc3 parametersComputation = new rc3(type, (byte) 1);
                        // One pj3 is built for all arguments and shared by every e74 below, each
                        // of which also records its own index.
                        pj3 parameterizedTypeArguments = s23.G(gn3.PUBLICATION, parametersComputation);
                        int capacity = wq0.k0(typeArguments, 10);
                        ArrayList projections = new ArrayList<>(capacity);
                        items = projections;
                        Iterator iterator = typeArguments.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int nextIndex = index + 1;
                            // index turns negative only after int overflow; then wn7.d0() is
                            // called, and throw null raises NullPointerException if that call
                            // returns.
                            if (index < 0) {
                                wn7.d0();
                                throw null;
                            }
                            x27 argument = (x27) element;
                            wc3 projection;
                            // Arguments for which c() is true become the shared wc3.c and skip the
                            // type conversion.
                            if (argument.c()) {
                                projection = wc3.c;
                            } else {
                                xg3 argumentType = argument.b();
                                argumentType.getClass();
                                // A null javaTypeComputation makes every argument's e74 null too.
                                e74 argumentJavaType = javaTypeComputation == null ? null
                                        : new e74(type, index, parameterizedTypeArguments);
                                sc3 argumentKType = new sc3(argumentType, argumentJavaType, false);
                                // Ordinal 0 gives INVARIANT, 1 gives IN and 2 gives OUT; any other
                                // ordinal calls qr0.e() and the branch returns null instead of a
                                // list. Example: an argument whose a() has ordinal 1 becomes
                                // wc3(IN, its sc3).
                                int ordinal = argument.a().ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            qr0.e();
                                            return null;
                                        }
                                        projection = new wc3(xc3.OUT, argumentKType);
                                    } else {
                                        projection = new wc3(xc3.IN, argumentKType);
                                    }
                                } else {
                                    projection = new wc3(xc3.INVARIANT, argumentKType);
                                }
                            }
                            projections.add(projection);
                            // index advances after every element, c() arguments included, so each
                            // e74 index matches the argument's position in typeArguments.
                            index = nextIndex;
                        }
                    }
                    return items;
                }
                case 19: {
                    uc3 cached = (uc3) context;
                    tc3 parameter = (tc3) payload;
                    // A non-null cached value is returned as is; only a null one triggers the
                    // search below.
                    if (cached == null) {
                        g71 container = parameter.a.J_2();
                        container.getClass();
                        Object computed;
                        // A db4 container is handled directly by tc3.f, an ei0 container through
                        // its own J_2(), and any other kind calls xz1.A and returns null.
                        if (container instanceof db4) {
                            computed = tc3.f((db4) container);
                        } else {
                            if (!(container instanceof ei0)) {
                                xz1.A("Unknown type parameter container: ", container);
                                return null;
                            }
                            g71 outerContainer = ((ei0) container).J_2();
                            outerContainer.getClass();
                            z93 owner;
                            // When the ei0's outer container is not a db4, the ei0 must also be a
                            // ge1 whose s1() is an i83 with a non-null c; each failed step calls
                            // xz1.A and returns null.
                            if (outerContainer instanceof db4) {
                                owner = tc3.f((db4) outerContainer);
                            } else {
                                ge1 deserialized;
                                if (container instanceof ge1) {
                                    deserialized = (ge1) container;
                                } else {
                                    deserialized = null;
                                }
                                if (deserialized == null) {
                                    xz1.A("Non-class callable descriptor must be deserialized: ", container);
                                    return null;
                                }
                                de1 containerSource = deserialized.s1();
                                i83 binarySource;
                                if (containerSource instanceof i83) {
                                    binarySource = (i83) containerSource;
                                } else {
                                    binarySource = null;
                                }
                                sf5 binaryClass;
                                if (binarySource != null) {
                                    binaryClass = binarySource.c;
                                } else {
                                    binaryClass = null;
                                }
                                if (binaryClass == null) {
                                    binaryClass = null;
                                }
                                if (binaryClass == null) {
                                    xz1.A("Container of deserialized member is not resolved: ", deserialized);
                                    return null;
                                }
                                Class jClass = binaryClass.a;
                                // The z93 owner comes from wf5.a.b applied to the Java class held
                                // in the binary class's a.
                                owner = (z93) wf5.a.b(jClass);
                            }
                            // f1 receives a w48 wrapping the owner with byte 7 plus unit, and its
                            // outcome is cast to uc3.
                            computed = container.f1(new w48(owner, (byte) 7), unit);
                        }
                        result = (uc3) computed;
                    } else {
                        result = cached;
                    }
                    return result;
                }
                case 20: {
                    return new ek3(((fk3) context).a, (lf5) payload);
                }
                case 21: {
                    // state.a is cast to y55 and null-checked with getClass, so a null or a wrong
                    // type throws; otherwise the branch returns null.
                    ok3 owner = (ok3) context;
                    oe5 state = (oe5) payload;
                    Object value = owner.b.b;
                    ((y55) state.a).getClass();
                    return null;
                }
                case 22: {
                    li4 holder = (li4) context;
                    ch3 substitutor = (ch3) payload;
                    // A null value from holder.e falls back to items; each d67 is passed through q
                    // with the substitutor and the results keep their order in a new ArrayList.
                    List value = (List) holder.e.getValue();
                    if (value != null) {
                        items = value;
                    }
                    int capacity = wq0.k0(items, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        list.add(((d67) iterator.next()).q(substitutor));
                    }
                    return list;
                }
                case 23: {
                    // Same factory choice as case 3, with the fallback taken from an nl4 context.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((nl4) context).getDefaultViewModelProviderFactory();
                    factory.getClass();
                    return factory;
                }
                case 24: {
                    // Same factory choice as case 3, with the fallback taken from an fu5 context.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((fu5) context).getDefaultViewModelProviderFactory();
                    factory.getClass();
                    return factory;
                }
                case 25: {
                    TTSVoiceSelectionActivity activity = (TTSVoiceSelectionActivity) context;
                    TTSVoiceSelectionViewModel viewModel = activity.getViewModel();
                    Voice voice = (Voice) payload;
                    voice.getClass();
                    // The sample text is a string resource read through the application context of
                    // the view model's context; getClass rejects a null voice or a null sample.
                    String sample = viewModel.context.getApplicationContext()
                            .getString(R.string.altitude_reference_msl_egm96_summary);
                    sample.getClass();
                    TextToSpeech tts = viewModel.tts;
                    // The voice is set before speak so the sample uses it; queue mode 0 is
                    // TextToSpeech.QUEUE_FLUSH, which drops anything still queued.
                    tts.setVoice(voice);
                    // The utterance id is the counter's value before the post-increment, so
                    // consecutive calls use ids such as "0" then "1" if the counter starts at
                    // zero.
                    tts.speak(sample, 0, null, String.valueOf(viewModel.utteranceCounter++));
                    return unit;
                }
                case 26: {
                    s17 owner = (s17) context;
                    ho0 constructor = (ho0) payload;
                    fu3 storageManager = owner.Z;
                    qe1 typeAlias = owner.f0;
                    ks annotations = constructor.getAnnotations();
                    // A kind of 0 throws NullPointerException through throw null before anything
                    // is built.
                    int constructorKind = constructor.O();
                    if (constructorKind == 0) {
                        throw null;
                    }
                    qe1 typeAliasDescriptor = owner.f0;
                    u46 source = typeAliasDescriptor.j();
                    source.getClass();
                    na2 descriptor = new s17(storageManager, typeAlias, constructor, owner, annotations,
                            constructorKind, source);
                    c37 substitutor;
                    // Without O2() the substitutor stays null and the branch returns null, because
                    // result is set only further down.
                    if (typeAliasDescriptor.O2() == null) {
                        substitutor = null;
                    } else {
                        substitutor = c37.d(typeAliasDescriptor.P2());
                    }
                    if (substitutor != null) {
                        rj3 dispatchReceiver = constructor.n;
                        // receiverType stays null when the constructor has no dispatch receiver; a
                        // present one is substituted and also stored in result, which the later
                        // assignment replaces.
                        if (dispatchReceiver != null) {
                            receiverType = dispatchReceiver.w(substitutor);
                            result = receiverType;
                        }
                        Iterable contextReceivers = constructor.Q1();
                        contextReceivers.getClass();
                        int capacity = wq0.k0(contextReceivers, 10);
                        ArrayList substitutedReceivers = new ArrayList<>(capacity);
                        // Every context receiver is substituted in order; an empty Q1() gives an
                        // empty list.
                        for (rj3 receiver : (Iterable<rj3>) contextReceivers) {
                            substitutedReceivers.add(receiver.w(substitutor));
                        }
                        List typeParameters = typeAliasDescriptor.l2();
                        List valueParameters = owner.l1();
                        xg3 returnType = owner.g;
                        returnType.getClass();
                        // S2 fills the new descriptor with the alias's type parameters, the
                        // owner's value parameters and return type, FINAL modality and the alias's
                        // f, with null as its first argument.
                        descriptor.S2(null, receiverType, substitutedReceivers, typeParameters, valueParameters,
                                returnType, qa4.FINAL, typeAliasDescriptor.f);
                        result = descriptor;
                    }
                    return result;
                }
                case 27: {
                    vx7 owner = (vx7) context;
                    x75 proto = (x75) payload;
                    kh pair = (kh) owner.b;
                    // owner.b is read as a kh whose a supplies the rd1 and whose b supplies the
                    // qf4 passed with the proto to e.d.
                    return ((rd1) pair.a).e.d(proto, (qf4) pair.b);
                }
                default: {
                    // Same factory choice as case 3, with the fallback taken from a u67 context;
                    // every kind without its own case lands here.
                    mc7 value = (mc7) ((pj3) payload).getValue();
                    if (value instanceof di2) {
                        factoryOwner = (di2) value;
                        result = factoryOwner;
                    }
                    jc7 factory;
                    if (result != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((u67) context).getDefaultViewModelProviderFactory();
                    factory.getClass();
                    return factory;
                }
            }
        } catch (Throwable thrown) {
            // The throwable propagates unchanged, not wrapped in another exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
