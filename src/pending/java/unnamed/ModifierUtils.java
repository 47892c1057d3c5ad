/*
 * Static helpers for a map app's cache folders, licence gate, free-version limits and route
 * intents, plus color-space matrix math, a Kotlin-to-JVM type mapper, font-family XML parsing,
 * component dependency ordering and Compose styling constants. getCacheRoot is the base for
 * getCacheSubdir, getTileCacheFile, getTileFile and createStorageInfo callers, and it persists the
 * chosen folder in default preferences on first use. isLicensed caches a positive result in the
 * static licensed flag, and checkWaypointLimit uses it to decide whether to open
 * showFreeVersionDialog. toSrgb and chromaticAdapt chain transformVector3, invertMatrix3x3 and
 * multiplyMatrix3x3. parseFontFamily leans on loadCertificates and skipSubTree, and mapType
 * recurses into itself and into getInternalName.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract, so it is never instantiated for its static helpers, yet it still carries the instance
 * method computeTileIndex from TileIndexComputer for concrete subclasses.
 */
public abstract class ModifierUtils implements TileIndexComputer {
    /**
     * These final fields get their values only in the static block at the end of the class,
     * several of them as aliases of earlier fields, so they are read in declaration order there.
     */
    public static final ComposableContent surfaceContainerLowStyle;
    public static final ComposableContent surfaceStyle;
    public static final ComposableContent outlineStyle;
    public static final ComposableContent primaryStyle;
    public static final ComposableContent primaryContainerStyle;
    public static final FontKeyProvider defaultTextStyle;
    public static final ColorRole activeColor;
    public static final LazyHolder defaultTween;
    public static final ComposableContent onSurfaceStyle;
    public static final ShapeHolder defaultShape;
    public static final ComposableContent shapeStyle;
    public static final Flags resultBuffer;

    public static boolean offlineMode;
    public static boolean debugEnabled;
    public static final ComposableContent onPrimaryContainerStyle;
    /**
     * In this class it is only ever set to true, by isLicensed, so once true it stays true for the
     * process.
     */
    public static boolean licensed;

    public static final ByteCodec BYTE_CONSTANT = new ByteCodec((byte) 26);
    public static final ComposableContent rippleContent;
    public static final ColorRole surfaceContainerLowColor;
    public static final ColorRole surfaceColor;
    public static final float disabledAlpha;
    public static final ColorRole defaultContainerColor;
    public static final float defaultScale;
    public static final ColorRole onSurfaceColor;
    public static final float pressedAlpha;
    public static final ColorRole pressedColor;
    public static final float hoverAlpha;
    public static final ColorRole hoverColor;
    public static final float focusAlpha;
    public static final ColorRole surfaceContainerHighestColor;
    public static final float draggedAlpha;
    public static final ColorRole draggedColor;
    public static final ShapeKey cornerFullShape;
    public static final float iconSizeSmall;
    public static final ColorRole onPrimaryColor;
    public static final float iconSizeMedium;
    public static final ColorRole onPrimaryContainerColor;
    public static final ColorRole primaryColor;
    public static final float iconSizeLarge;
    public static final float spacingSmall;
    public static final float strokeWidth;
    public static final ShapeKey defaultShapeAlias;
    public static final float spacingLarge;
    public static final ColorRole outlineColor;
    public static final ColorRole borderColor;
    public static final float spacingMedium;
    public static final ColorRole selectedColor;
    public static final ColorRole selectedContainerColor;
    public static final Encoder2 defaultFloatSpec;
    public static final ThreadGuard defaultIntSpec;

    /**
     * Builds a TlsHandshake from a finished SSL session after rejecting a null cipher suite, the
     * two null-cipher suite names, a null protocol and the protocol "NONE". Each rejection goes to
     * a reporting helper, and null is returned only if that helper returns.
     */
    public static TlsHandshake handshakeFromSession(SSLSession session) {
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            // Both the TLS and the older SSL spelling of the null cipher suite count as no
            // negotiated suite, so the check must test both names.
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuiteEntry suite = CipherSuiteEntry.registry.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersionEntry tlsVersion = TlsVersionLookup.forJavaName(protocol);
                        List peerCertificates;
                        try {
                            // An unauthenticated peer makes getPeerCertificates throw, so that
                            // case becomes an empty list instead of failing the whole handshake.
                            peerCertificates = ListUtils.toList(session.getPeerCertificates());
                        } catch (SSLPeerUnverifiedException e) {
                            peerCertificates = EmptyListValue.INSTANCE;
                        }
                        return new TlsHandshake(tlsVersion, suite, ListUtils.toList(session.getLocalCertificates()),
                                new PeerCertificatesSupplier(peerCertificates, (byte) 1));
                    }
                    ParseLog.failArgument("tlsVersion == NONE");
                    return null;
                }
                ErrorReporter.failNull("tlsVersion == null");
                return null;
            }
            // The message carries the suite name, so a rejected suite can be told apart from a
            // missing one.
            ParseLog.failArgument("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        ErrorReporter.failNull("cipherSuite == null");
        return null;
    }

    /**
     * Creates only one level with mkdir and ignores its result, so the File is returned even when
     * creation failed; subdirName must name a direct child of the cache root.
     */
    public static File getCacheSubdir(@NonNull Context c, @NonNull String subdirName) {
        File cacheRoot = getCacheRoot(c);
        File dir = new File(cacheRoot, subdirName);
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    /**
     * Returns null when there is no tile source, when its dirPrefix is null, or when isOpaque is
     * true; otherwise the prefix becomes a path under the tilecache folder of the cache root.
     */
    public static File getTileFile(@NonNull Context ctx, TileSource tileSrc) {
        String str;
        return tileSrc != null && (str = tileSrc.dirPrefix) != null && !tileSrc.isOpaque()
                ? getTileCacheFile(ctx, str) : null;
    }

    @NonNull
    public static File getTileCacheFile(@NonNull Context ctx, @NonNull String path) {
        // Each call reads preferences and may create the root and its .nomedia marker via
        // getCacheRoot, so callers in tight loops pay that cost every time.
        return new File(new File(ModifierUtils.getCacheRoot(ctx), "tilecache/"), path);
    }

    /**
     * A lookup finds the value in the scope's own map, then in the parent context's map, then
     * falls back to the key's default. A stored null counts as absent, so it never shadows the
     * parent's value.
     */
    public static final Object getCompositionValue(CompositionScope u, LocalKey key) {
        Object value = u.localValues.values.get(key);
        if (value == null) {
            Object parentValue = u.parentContext.localValues.values.get(key);
            return parentValue == null ? key.defaultValue : parentValue;
        }
        return value;
    }

    /**
     * Like getCompositionValue but with no parent step: the scope's own value, else the key's
     * default.
     */
    public static final Object getLocalValue(LocalScope scope, LocalKey key) {
        Object value = scope.localValues.values.get(key);
        if (value == null) {
            Object obj = key.defaultValue;
            return obj;
        }
        return value;
    }

    @NonNull
    public static File getCacheRoot(@NonNull Context context) {
        File c;
        SharedPreferences.Editor persister;
        // Switching to the application context keeps preference access off any short-lived
        // activity context the caller passed in.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String str = sp.getString("sdcard.cache.root", null);
        if (str == null) {
            // The app-specific external files folder is preferred; when it is unavailable (null)
            // the shared external storage root is used instead.
            c = context.getExternalFilesDir(null);
            if (c == null)
                c = Environment.getExternalStorageDirectory();
            persister = sp.edit();
            persister.putString("sdcard.cache.root", c.getAbsolutePath());
            // apply writes asynchronously, so the in-memory preferences already hold the path for
            // the next call even before it reaches disk.
            persister.apply();
        } else {
            c = new File(str);
        }
        // Only the last path component is created; a missing parent leaves the folder absent and
        // the result still returned.
        if (!c.exists())
            c.mkdir();
        try {
            // A .nomedia file tells Android's media scanner to skip the folder, so cached tiles do
            // not show up in galleries. Failure to create it is ignored on purpose, because the
            // cache still works without it.
            File noMediaFile = new File(c, ".nomedia");
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
        }
        return c;
    }

    /**
     * Matrices here are 3×3 in column-major order: indices 0–2 hold the first column. The inverse
     * is the adjugate (transposed cofactors) divided by the determinant, written back in the same
     * layout. A singular matrix gives det 0 and the float division yields infinities or NaN; no
     * exception is raised.
     */
    public static final float[] invertMatrix3x3(float[] matrix) {
        float m00 = matrix[0];
        float m01 = matrix[3];
        float m02 = matrix[6];
        float m10 = matrix[1];
        float m11 = matrix[4];
        float m12 = matrix[7];
        float m20 = matrix[2];
        float m21 = matrix[5];
        float m22 = matrix[8];
        // The first three cofactors also expand the determinant along the first row, so they are
        // computed once and reused for both.
        float cof0 = (m11 * m22) - (m12 * m21);
        float cof1 = (m12 * m20) - (m10 * m22);
        float cof2 = (m10 * m21) - (m11 * m20);
        float det = (cof0 * m00) + (cof1 * m01) + (cof2 * m02);
        // The result has the input's length, so an array longer than 9 keeps zeros past index 8;
        // an input shorter than 9 fails on the reads above.
        float[] inverse = new float[matrix.length];
        inverse[0] = cof0 / det;
        inverse[1] = cof1 / det;
        inverse[2] = cof2 / det;
        inverse[3] = ((m02 * m21) - (m01 * m22)) / det;
        inverse[4] = ((m22 * m00) - (m02 * m20)) / det;
        inverse[5] = ((m20 * m01) - (m21 * m00)) / det;
        inverse[6] = ((m01 * m12) - (m02 * m11)) / det;
        inverse[7] = ((m02 * m10) - (m12 * m00)) / det;
        inverse[8] = ((m00 * m11) - (m01 * m10)) / det;
        return inverse;
    }

    /**
     * Only a positive result is cached; a negative one asks the licence checker again on every
     * call, so a later purchase is picked up without a restart.
     */
    public static boolean isLicensed(@NonNull Application application) {
        if (licensed)
            return true;
        Context appContext = application.getApplicationContext();
        boolean iabPlayInstalledValid = AppConfigProvider.from(appContext).licenseChecker(application).isLicensed(appContext);
        if (iabPlayInstalledValid)
            licensed = iabPlayInstalledValid;
        return iabPlayInstalledValid;
    }

    /**
     * Maps a Kotlin type to a JVM type descriptor, steered by the EdgeFlags. Value-class markers
     * are rewritten to function types, primitives, primitive arrays and mapped classes are handled
     * by the labelled block, and then intersections, error classes, arrays, inline classes, enum
     * entries, type parameters and aliases are tried in order. Most branches recurse with a
     * transformed type, so each recursion must move toward a class or primitive constructor.
     */
    public static final Object mapType(Request2 kotlinType, EdgeFlags edge) {
        Classifier typeCtorDecl = kotlinType.getConstructor().getDeclaration();
        TypeCategory inlineClassFq2 = null;
        TypeCategory inlineClassFq;
        // The category is looked up only for declarations that are AbstractDescriptor instances
        // and marked by BuiltInTypes; anything else gets no category and skips the rewrite below.
        if (typeCtorDecl != null && (typeCtorDecl instanceof AbstractDescriptor) && BuiltInTypes.isMarkedClass(typeCtorDecl)) {
            int initMarker = DescriptorNames.INIT;
            ClassName fqName = DescriptorFqNames.fqNameOf(typeCtorDecl);
            inlineClassFq = LoadCallback.categoryOf(fqName);
        } else {
            inlineClassFq = null;
        }
        TypeTag valueClassTag = TypeTag.VALUE_CLASS;
        if (Objects2.areEqual(inlineClassFq, valueClassTag)) {
            TypeCheckerContext checkerContext = TypeCheckingContexts.DEFAULT;
            Classifier typeCtorDecl2 = kotlinType.getConstructor().getDeclaration();
            if (typeCtorDecl2 != null && (typeCtorDecl2 instanceof AbstractDescriptor) && BuiltInTypes.isMarkedClass(typeCtorDecl2)) {
                int initMarker = DescriptorNames.INIT;
                ClassName fqName = DescriptorFqNames.fqNameOf(typeCtorDecl2);
                inlineClassFq2 = LoadCallback.categoryOf(fqName);
            }
            Objects2.areEqual(inlineClassFq2, valueClassTag);
            BuiltInTypes builtIns = TypeUtils.builtInsOf(kotlinType);
            AnnotationList annotations = kotlinType.getAnnotations();
            Request2 receiverType = LoadCallback.receiverTypeOf(kotlinType);
            List contextReceivers = LoadCallback.contextReceiversOf(kotlinType);
            Iterable parameterArguments = LoadCallback.parameterArgumentsOf(kotlinType);
            // The list is sized from the argument count, with 10 as the fallback when the iterable
            // has no known size.
            ArrayList parameterTypes = new ArrayList<>(CollectionSizes.sizeOrDefault(parameterArguments, 10));
            for (TypeArgument argument : (Iterable<TypeArgument>) parameterArguments) {
                parameterTypes.add(argument.getType());
            }
            TypeAttributes attributes = TypeAttributes.EMPTY;
            TypeConstructorNode anyConstructor = TypeCheckingContexts.DEFAULT.anyTypeConstructor();
            LoadCallback.returnTypeOf(kotlinType);
            // The last type argument is taken as the return type; it is wrapped as a projection
            // and appended after the parameter types, and the rebuilt function type then returns
            // the unit type.
            Request2 returnType = ((TypeArgument) CollectionUtils.last(kotlinType.getArguments())).getType();
            ArrayList allParameterTypes = CollectionUtils.plus(parameterTypes,
                    Checks.projectionType(attributes, anyConstructor, Lists3.listOf(new SimpleProjection(returnType)), false));
            SimpleTypeRef unitType = TypeUtils.builtInsOf(kotlinType).getUnitType();
            // Nullability of the original type is carried onto the rebuilt function type before
            // recursing, so a nullable value is still seen as nullable by later branches.
            return mapType(LoadCallback.createFunctionType(builtIns, annotations, receiverType, contextReceivers,
                    allParameterTypes, unitType, false).withNullability(kotlinType.isMarkedNullable()), edge);
        }

        // A flexible type is reduced to its lower bound, so the primitive and class checks below
        // always work on a simple type.
        SimpleTypeRef simpleType = ColorMatrices.asSimpleType(kotlinType);
        if (simpleType == null) {
            FlexibleTypeRef flexibleType = ColorMatrices.asFlexibleType(kotlinType);
            if (flexibleType != null) {
                simpleType = ColorMatrices.lowerBound(flexibleType);
                if (simpleType == null) {
                    simpleType = ColorMatrices.asSimpleType(kotlinType);
                    simpleType.getClass();
                }
            } else {
                simpleType = ColorMatrices.asSimpleType(kotlinType);
                simpleType.getClass();
            }
        }

        TypeConstructorNode c = ColorMatrices.constructorOf(simpleType);
        Object mapped;
        // The labelled block ends with mapped set either to a descriptor or to null; null sends
        // control on to the structural cases after it.
        mapping:
        {
            if (ColorMatrices.isClassConstructor(c)) {
                PrimitiveKind primitive;
                if (c instanceof TypeConstructorNode) {
                    Classifier declaration = ((TypeConstructorNode) c).getDeclaration();
                    primitive = BuiltInTypes.primitiveTypeOf((AbstractDescriptor) declaration);
                } else {
                    StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(c)
                            .append(", ");
                    Class cls = c.getClass();
                    ErrorReporter.failUnsupported(PaintFactory.describe(ViewModelClassRef.INSTANCE, cls, sb));
                    primitive = null;
                }
                if (primitive != null) {
                    JvmPrimitiveDesc primitiveDesc;
                    // The primitive kind's ordinal picks the JVM primitive, e.g. ordinal 4 gives
                    // INT and ordinal 7 gives DOUBLE; any other ordinal goes to the
                    // unreachable-branch helper.
                    switch (primitive.ordinal()) {
                        case 0:
                            primitiveDesc = JvmTypeDesc.BOOLEAN;
                            break;
                        case 1:
                            primitiveDesc = JvmTypeDesc.CHAR;
                            break;
                        case 2:
                            primitiveDesc = JvmTypeDesc.BYTE;
                            break;
                        case 3:
                            primitiveDesc = JvmTypeDesc.SHORT;
                            break;
                        case 4:
                            primitiveDesc = JvmTypeDesc.INT;
                            break;
                        case 5:
                            primitiveDesc = JvmTypeDesc.FLOAT;
                            break;
                        case 6:
                            primitiveDesc = JvmTypeDesc.LONG;
                            break;
                        case 7:
                            primitiveDesc = JvmTypeDesc.DOUBLE;
                            break;
                        default:
                            Unreachable.noWhenBranch();
                            return null;
                    }

                    boolean nullableFlag;
                    // A primitive is treated as nullable either when the type itself is nullable
                    // or when it carries the nullability annotation. In either case boxIfNeeded
                    // gets true, so for example a nullable Int is not left as a bare int.
                    if (!ColorMatrices.isNullable(kotlinType)) {
                        QualifiedName nullable = KnownNames.NULLABILITY_ANNOTATION;
                        nullable.getClass();
                        if (!ColorMatrices.hasAnnotation(kotlinType, nullable)) {
                            nullableFlag = false;
                        } else {
                            nullableFlag = true;
                        }
                    } else {
                        nullableFlag = true;
                    }
                    mapped = ResultUtil.boxIfNeeded(primitiveDesc, nullableFlag);
                } else {
                    PrimitiveKind arrayPrimitive;
                    if (c instanceof TypeConstructorNode) {
                        Classifier declaration = ((TypeConstructorNode) c).getDeclaration();
                        arrayPrimitive = BuiltInTypes.primitiveArrayTypeOf((AbstractDescriptor) declaration);
                    } else {
                        StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(c).append(", ");
                        Class cls = c.getClass();
                        ErrorReporter.failUnsupported(PaintFactory.describe(ViewModelClassRef.INSTANCE, cls, sb));
                        arrayPrimitive = null;
                    }
                    if (arrayPrimitive != null) {
                        PrimitiveDescriptors primitiveType = (PrimitiveDescriptors) PrimitiveDescriptors.BY_KIND.get(arrayPrimitive);
                        if (primitiveType == null) {
                            PrimitiveDescriptors.throwMissing(6);
                            throw null;
                        }
                        // A primitive array maps to "[" followed by its element descriptor, so an
                        // int array gives "[" plus the int descriptor.
                        mapped = Alignment2.typeFromDescriptor("[".concat(primitiveType.descriptor));
                    } else {
                        boolean arrayClassA;
                        if (c instanceof TypeConstructorNode) {
                            Classifier nullable4 = ((TypeConstructorNode) c).getDeclaration();
                            arrayClassA = nullable4 != null && BuiltInTypes.isMarkedClass(nullable4);
                        } else {
                            StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(c).append(", ");
                            Class cls = c.getClass();
                            ErrorReporter.failUnsupported(PaintFactory.describe(ViewModelClassRef.INSTANCE, cls, sb));
                            arrayClassA = false;
                        }
                        if (arrayClassA) {
                            ClassName fqName;
                            if (c instanceof TypeConstructorNode) {
                                Classifier nullable5 = ((TypeConstructorNode) c).getDeclaration();
                                nullable5.getClass();
                                AbstractDescriptor descriptor = (AbstractDescriptor) nullable5;
                                int initMarker = DescriptorNames.INIT;
                                fqName = DescriptorFqNames.fqNameOf(descriptor);
                            } else {
                                StringBuilder sb2 = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                        .append(c).append(", ");
                                Class cls2 = c.getClass();
                                ErrorReporter.failUnsupported(PaintFactory.describe(ViewModelClassRef.INSTANCE, cls2, sb2));
                                fqName = null;
                            }
                            String prefix = ClassIdMapping.PREFIX;
                            ClassIdRef classId = ClassIdMapping.toJavaClassId(fqName);
                            if (classId != null) {
                                collections:
                                {
                                    // Unless keepKotlinTypes is set, a class whose Java id appears
                                    // in the collection mutability mappings is left unmapped here
                                    // (mapped = null). That leaves it to the generic class branch
                                    // below instead of the Java class id.
                                    if (!edge.keepKotlinTypes) {
                                        List mappings = ClassIdMapping.collectionMappings;
                                        if (mappings == null || !mappings.isEmpty()) {
                                            Iterator iterator = mappings.iterator();
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break collections;
                                                }
                                            } while (!((MutabilityMapping) iterator.next()).javaClass.equals(classId));
                                            // mapped collection classes are left to the caller
                                            mapped = null;
                                            break mapping;
                                        }
                                    }
                                }
                                // Any other class with a Java class id mapping becomes an object
                                // descriptor built from that id's internal name.
                                String internalName = InternalNames.internalNameOf(classId);
                                mapped = new JvmObjectDesc(internalName);
                            } else {
                                mapped = null;
                            }
                        } else {
                            mapped = null;
                        }
                    }
                }
            } else {
                mapped = null;
            }
        }
        if (mapped != null) {
            // Every descriptor found by the block is passed through boxIfNeeded with
            // boxPrimitives, so a caller can force boxed forms, for example for generic arguments.
            return ResultUtil.boxIfNeeded(mapped, edge.boxPrimitives);
        }

        TypeConstructorNode constructor = kotlinType.getConstructor();
        // An intersection type must have an owner type to fall back to; the owner is normalized
        // and mapped instead, and without one an AssertionError is thrown.
        if (constructor instanceof IntersectionType) {
            IntersectionType z1r = (IntersectionType) constructor;
            Request2 nullable6 = z1r.owner;
            if (nullable6 == null) {
                String e = CollectionUtils.joinToString(z1r.types, null, null, null, null, 63);
                throw new AssertionError("There should be no intersection type in existing descriptors, but found: ".concat(e));
            }
            return mapType(TypeUtils.normalized(nullable6), edge);
        }

        Classifier typeCtorDecl3 = constructor.getDeclaration();
        if (typeCtorDecl3 != null) {
            // Error classes map to the fixed name error/NonExistentClass, so unresolved types
            // still yield a descriptor.
            if (Constants2.isError(typeCtorDecl3)) {
                JvmObjectDesc instance = new JvmObjectDesc("error/NonExistentClass");
                AbstractDescriptor db = (AbstractDescriptor) typeCtorDecl3;
                return instance;
            }

            if (typeCtorDecl3 instanceof AbstractDescriptor) {
                if (BuiltInTypes.isArray(kotlinType)) {
                    if (kotlinType.getArguments().size() == 1) {
                        TypeArgument arg = (TypeArgument) kotlinType.getArguments().get(0);

                        Request2 argType = arg.getType();
                        argType.getClass();

                        Object arrayElem;
                        // An in-projected element is mapped to java/lang/Object. Otherwise the
                        // variance ordinal picks the child flags: 0 uses invariantArgumentFlags, 1
                        // uses inArgumentFlags and any other uses argumentFlags, each only when
                        // non-null, with the current flags kept as fallback.
                        if (arg.getVariance() == VarianceKind.IN_VARIANCE) {
                            arrayElem = new JvmObjectDesc("java/lang/Object");
                        } else {
                            VarianceKind var = arg.getVariance();
                            int ordinal = var.ordinal();
                            EdgeFlags childEdgeFlags;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    childEdgeFlags = edge.argumentFlags;
                                    if (childEdgeFlags != null) {
                                        edge = childEdgeFlags;
                                    }
                                } else {
                                    childEdgeFlags = edge.inArgumentFlags;
                                    if (childEdgeFlags != null) {
                                        edge = childEdgeFlags;
                                    }
                                }
                            } else {
                                childEdgeFlags = edge.invariantArgumentFlags;
                                if (childEdgeFlags != null) {
                                    edge = childEdgeFlags;
                                }
                            }
                            arrayElem = mapType(argType, edge);
                        }
                        return Alignment2.typeFromDescriptor("[".concat(Alignment2.descriptorOf((JvmTypeDesc) arrayElem)));
                    }
                    // An array type with zero or several type arguments is rejected through the
                    // failure helper.
                    ParseLog.failState("arrays must have one type argument");
                    return null;
                }

                if (InlineChecks.isInlineClass(typeCtorDecl3) && !edge.skipDelegation) {
                    // The inline class is approximated to its delegated type. The recursion
                    // rebuilds the flags with true in the second position, where this call would
                    // otherwise read skipDelegation, so the approximated type does not enter this
                    // branch again.
                    Request2 delegatedTypeApprox = (Request2) ModifierBuilder.approximate(
                            new TypeSystem((byte) 26, false), kotlinType, new HashSet<>());

                    if (delegatedTypeApprox != null) {
                        return mapType(
                                delegatedTypeApprox,
                                new EdgeFlags(edge.boxPrimitives, true, edge.argumentFlags, edge.keepKotlinTypes,
                                        edge.inArgumentFlags, edge.invariantArgumentFlags, edge.mapTypeAliases,
                                        edge.keepInlineWrappers));
                    }
                }

                AbstractDescriptor db = (AbstractDescriptor) typeCtorDecl3;
                db.getOriginal().getClass();
                // An enum entry has no JVM class of its own, so its containing enum class is named
                // instead.
                if (db.getKind() == ClassKindValue.ENUM_ENTRY) {
                    DeclarationContainer container = db.getContainingDeclaration();
                    db = (AbstractDescriptor) container;
                }

                String nullable8 = getInternalName(db.getOriginal());
                return new JvmObjectDesc(nullable8);
            }

            if (typeCtorDecl3 instanceof TypeParameterRef) {
                // A type parameter maps as its representative upper bound, made nullable again
                // when the use site was marked nullable.
                Request2 type = TypeUtils.representativeUpperBound((TypeParameterRef) typeCtorDecl3);
                if (kotlinType.isMarkedNullable()) {
                    type = NullabilityUtils.makeNullableAsSpecified(type, true);
                }
                return mapType(type, edge);
            }

            // Aliases are expanded only when mapTypeAliases is set; otherwise they reach the
            // unsupported-type report.
            if (typeCtorDecl3 instanceof TypeAliasRef && edge.mapTypeAliases) {
                return mapType(((TypeAliasRef) typeCtorDecl3).expandedType(), edge);
            }

            TypeErrors.unsupported("Unknown type ", kotlinType);
            return null;
        }

        TypeErrors.unsupported("no descriptor for type constructor of ", kotlinType);
        return null;
    }

    /**
     * Multiplies two column-major 3×3 matrices, lhs times rhs. For example, entry 0 is row 0 of
     * lhs dotted with column 0 of rhs. If either array is shorter than 9, a zero matrix is
     * returned instead of throwing.
     */
    public static final float[] multiplyMatrix3x3(float[] lhs, float[] rhs) {
        float[] product = new float[9];
        if (lhs.length < 9 || rhs.length < 9) {
            return product;
        }
        product[0] = (lhs[3] * rhs[1]) + (lhs[0] * rhs[0]) + (lhs[6] * rhs[2]);
        product[1] = (lhs[4] * rhs[1]) + (lhs[1] * rhs[0]) + (lhs[7] * rhs[2]);
        product[2] = (lhs[5] * rhs[1]) + (lhs[2] * rhs[0]) + (lhs[8] * rhs[2]);
        product[3] = (lhs[3] * rhs[4]) + (lhs[0] * rhs[3]) + (lhs[6] * rhs[5]);
        product[4] = (lhs[4] * rhs[4]) + (lhs[1] * rhs[3]) + (lhs[7] * rhs[5]);
        product[5] = (lhs[5] * rhs[4]) + (lhs[2] * rhs[3]) + (lhs[8] * rhs[5]);
        product[6] = (lhs[3] * rhs[7]) + (lhs[0] * rhs[6]) + (lhs[6] * rhs[8]);
        product[7] = (lhs[4] * rhs[7]) + (lhs[1] * rhs[6]) + (lhs[7] * rhs[8]);
        product[8] = (lhs[5] * rhs[7]) + (lhs[2] * rhs[6]) + (lhs[8] * rhs[8]);
        return product;
    }

    /**
     * Multiplies a column-major 3×3 matrix by a 3-vector in place: the input array is overwritten
     * and returned. If the matrix or vector is too short, the vector comes back untouched.
     */
    public static final float[] transformVector3(@NonNull float[] matrix, float[] vector) {
        if (matrix.length < 9 || vector.length < 3) {
            return vector;
        }
        // The components are copied first because vector[0] and vector[1] are overwritten before
        // the later rows read them.
        float x = vector[0];
        float y = vector[1];
        float z = vector[2];
        vector[0] = (matrix[3] * y) + (matrix[0] * x) + (matrix[6] * z);
        vector[1] = (matrix[4] * y) + (matrix[1] * x) + (matrix[7] * z);
        vector[2] = (matrix[5] * y) + (matrix[2] * x) + (matrix[8] * z);
        return vector;
    }

    /**
     * The mask follows a default-argument bit pattern: bit 4 replaces alignment with the default
     * and bit 16 replaces alpha with 1.0. Only these two bits are read; contentScale and the tint
     * are always used as passed.
     */
    public static Modifier3 withBackground(Modifier3 xa,
                                           PainterHandle painter, AlignmentSpec alignment, ScaleMode contentScale, float alpha, TintFilter cr,
                                           int mask) {
        if ((mask & 4) != 0) {
            alignment = Alignment2.DEFAULT_ALIGNMENT;
        }
        if ((mask & 16) != 0) {
            alpha = 1.0f;
        }
        return xa.and(new PainterElement(painter, alignment, contentScale, alpha, cr));
    }

    /**
     * Reads a font-family XML resource. When the family has no provider authority or package, it
     * returns a FontFileFamily of its font children, or null if there are none. Otherwise it
     * returns a ProviderFontFamily built from fallback children or from the query attributes. The
     * parser must be positioned before the root element.
     */
    public static FontFamilyEntry parseFontFamily(@NonNull XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        // Comments, whitespace and processing instructions before the root are skipped, so the
        // root check sees the first real element.
        do {
            type = parser.next();
            if (type == XmlPullParser.START_TAG)
                break;
        } while (type != XmlPullParser.END_DOCUMENT);

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray typedArray = resources
                    .obtainAttributes(Xml.asAttributeSet(parser),
                            FontStyleables.FONT_FAMILY);
            String authority = typedArray.getString(0);
            String providerPackage = typedArray.getString(5);
            String query = typedArray.getString(6);
            String fallbackQuery = typedArray.getString(2);
            int certsId = typedArray.getResourceId(1, 0);
            // Defaults when an attribute is absent: ttc index 1, weight 500, and resource id 0 for
            // the certificates, which loadCertificates turns into an empty list.
            int ttcSubIndex = typedArray.getInteger(3, 1);
            int weight = typedArray.getInteger(4, 500);
            String variationSettings = typedArray.getString(7);
            // The typed array is recycled right after reading, before the children are parsed, so
            // none of its values may be read later.
            typedArray.recycle();
            if (authority == null || providerPackage == null) {
                ArrayList array = new ArrayList();
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("font")) {
                            TypedArray array1 = resources
                                    .obtainAttributes(Xml.asAttributeSet(parser),
                                            FontStyleables.FONT);
                            // Each font attribute exists at two indices; the first of each pair is
                            // used when present, else the second. A missing weight gives 400, and
                            // italic is true only when the stored value is exactly 1.
                            int weightVal = array1.getInt(array1.hasValue(8) ? 8 : 1, 400);
                            boolean italicVal = 1 == array1.getInt(array1.hasValue(6) ? 6 : 2, 0);
                            int sel = array1.hasValue(9) ? 9 : 3;
                            String path = array1.getString(array1.hasValue(7) ? 7 : 4);
                            int ttcIndex = array1.getInt(sel, 0);
                            // sel was the ttc-index slot just above and is reused here for the
                            // slot holding the resource id and file name.
                            sel = array1.hasValue(5) ? 5 : 0;
                            int resId = array1.getResourceId(sel, 0);
                            String filename = array1.getString(sel);
                            array1.recycle();
                            // Any nested elements inside a font tag are skipped, so only the
                            // font's own attributes build its entry.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skipSubTree(parser);
                            }
                            array.add(new FontFileEntry(weightVal, ttcIndex, resId,
                                    filename, path, italicVal));
                        } else {
                            skipSubTree(parser);
                        }
                    }
                }

                if (array.isEmpty()) {
                    return null;
                }
                FontFileEntry[] families = (FontFileEntry[]) array.toArray(new FontFileEntry[0]);
                return new FontFileFamily(families);
            } else {
                // Certificates are loaded once and shared by every provider request of this
                // family.
                List certs = loadCertificates(resources, certsId);
                List<ProviderFontRequest> allFallbacks = new ArrayList();

                ProviderFontRequest fallback;
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("fallback")) {
                            TypedArray fallbackAttrs = resources.obtainAttributes(
                                    Xml.asAttributeSet(parser), FontStyleables.FALLBACK);

                            // The finally block recycles the fallback's attributes even when a
                            // missing query throws.
                            try {
                                String fallbackQuery2 = fallbackAttrs.getString(0);
                                String ttcIndex = fallbackAttrs.getString(1);
                                String variationSettings2 = fallbackAttrs.getString(2);

                                if (fallbackQuery2 == null) {
                                    throw new XmlPullParserException("query attribute must be set in fallback element");
                                }

                                while (parser.next() != XmlPullParser.END_TAG) {
                                    skipSubTree(parser);
                                }

                                fallback = new ProviderFontRequest(authority, providerPackage, fallbackQuery2, certs, ttcIndex, variationSettings2);
                            } finally {
                                fallbackAttrs.recycle();
                            }

                            allFallbacks.add(fallback);
                        } else {
                            skipSubTree(parser);
                        }
                    }
                }

                // Explicit fallback children take precedence; the family's own query attributes
                // are used only when there are none.
                if (!allFallbacks.isEmpty()) {
                    return new ProviderFontFamily(allFallbacks, ttcSubIndex, weight, variationSettings);
                }

                // With no fallback children, the query forms the first request and the fallback
                // query, if any, a second one. For example, query "a" with fallbackQuery "b" gives
                // two requests in that order.
                if (query != null) {
                    ProviderFontRequest fallback1 = new ProviderFontRequest(authority, providerPackage, query, certs, null, null);
                    allFallbacks.add(fallback1);

                    if (fallbackQuery != null) {
                        ProviderFontRequest fallback2 = new ProviderFontRequest(authority, providerPackage, fallbackQuery, certs, null, null);
                        allFallbacks.add(fallback2);
                    }
                    return new ProviderFontFamily(allFallbacks, ttcSubIndex, weight, variationSettings);
                }

                ErrorReporter.failMissing("The provider font XML requires query attribute or fallback children.");
                return null;
            }
        }

        skipSubTree(parser);
        return null;
    }

    /**
     * Loads provider certificates from an array resource as a list of sets, each a list of
     * Base64-decoded byte arrays. A resource id of 0 or an empty array gives an empty list.
     */
    public static List loadCertificates(Resources resources, int resId) {
        Object value;
        if (resId == 0) {
            value = Collections.emptyList();
            return (List) value;
        }
        TypedArray typedArray = null;
        try {
            typedArray = resources.obtainTypedArray(resId);
            ArrayList certSets = new ArrayList();
            if (typedArray.length() == 0) {
                value = Collections.emptyList();
                return (List) value;
            }

            // The first entry's type decides the layout. If it is 1, every entry is a resource id
            // of a further string array, and each becomes one set. Otherwise the array itself is
            // one set of Base64 strings.
            int type = typedArray.getType(0);
            int index = 0;
            if (type != 1) {
                String[] stringArray = resources.getStringArray(resId);
                ArrayList certs = new ArrayList();
                int length = stringArray.length;
                while (index < length) {
                    byte[] decoded = Base64.decode(stringArray[index], 0);
                    certs.add(decoded);
                    index++;
                }
                certSets.add(certs);

            } else {
                for (int setIndex = 0; setIndex < typedArray.length(); setIndex++) {
                    int resourceId = typedArray.getResourceId(setIndex, 0);
                    // Entries whose resource id reads as 0 are skipped, so they add no empty set.
                    if (resourceId != 0) {
                        String[] setStrings = resources.getStringArray(resourceId);
                        ArrayList setCerts = new ArrayList();
                        int setLength = setStrings.length;
                        int certIndex = 0;
                        while (certIndex < setLength) {
                            byte[] setDecoded = Base64.decode(setStrings[certIndex], 0);
                            setCerts.add(setDecoded);
                            certIndex++;
                        }
                        certSets.add(setCerts);
                    }
                }
            }
            value = certSets;
        } finally {
            // The finally block recycles the typed array on every path, including the early empty
            // return.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        return (List) value;
    }

    /**
     * The factory is remembered in the composer slot and rebuilt only when input 0 changed or the
     * slot still holds the empty sentinel. The factory then feeds the saveable state call, so the
     * state survives recomposition and saved-state restore.
     */
    public static final ListSupplier rememberLayoutState(@NonNull ComposerState ec) {
        Object[] objArr = new Object[0];
        boolean changed = ec.changed(0);
        Object objR = ec.rememberedValue();

        if (changed || objR == EmptyKeyHolder.EMPTY) {
            objR = new LazyFactory((byte) 13);
            ec.updateRememberedValue(objR);
        }
        StateFactory factory = (StateFactory) objR;
        return (ListSupplier) JsonUtils.rememberSaveableFlags(objArr, ListSupplier.SAVER, factory, ec, 0);
    }

    /**
     * z true selects the vertical axis. Three modifiers are chained in order: an edge clip along
     * the axis, an overlay element wired to the provider's interactions, and a settings node that
     * also receives z.
     */
    public static Modifier3 applyOrientation(Modifier3 m, @NonNull ListSupplier itemsProvider,
                                             boolean z) {
        ScrollAxis vertical = ScrollAxis.Vertical;
        ScrollAxis orientation = z ? vertical : ScrollAxis.Horizontal;

        FlowEmitter lazyLayoutSemantics = itemsProvider.interactions;
        NoopModifier m2 = NoopModifier.INSTANCE;

        return m.and(orientation == vertical ? Objects2.withEdge(m2, EdgeClip.VERTICAL) : Objects2.withEdge(m2, EdgeClip.HORIZONTAL))
                .and(new TileOverlayElement(null, null, null, lazyLayoutSemantics, orientation,
                        itemsProvider, true, true)).and(new SettingsNodeSpec(itemsProvider, z));
    }

    /**
     * The "piap" flag is always set; the message is added only when non-null, so the dialog must
     * supply its own text when it is missing.
     */
    public static void showFreeVersionDialog(FragmentActivity activity, String msg) {
        GoProDialogFragment dialog = new GoProDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("piap", true);
        if (msg != null)
            args.putString("msg", msg);
        dialog.setArguments(args);
        ViewAnimations.showDialog(activity, dialog, "dialog");
    }

    /**
     * Must be called right after a START_TAG has been read: depth starts at 1, each nested start
     * adds one and each end removes one. The loop ends on the END_TAG that closes the starting
     * element.
     */
    public static void skipSubTree(@NonNull XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }

    /**
     * Both endpoints are turned into GeoPoint4, reusing instances that already are one. A
     * Waypoint's name is copied as the "name" extra so the route can label it. The main activity
     * is then opened with a calc_route request and the two points in order.
     */
    public static void startRouteActivity(@NonNull FragmentActivity activity, GeoPoint2 start, GeoPoint2 end) {
        GeoPoint4 route1;
        if (start instanceof GeoPoint4) {
            route1 = (GeoPoint4) start;
        } else {
            route1 = new GeoPoint4(start);
            if (start instanceof Waypoint)
                route1.setExtra("name", ((Waypoint) start).name);
        }

        GeoPoint4 route2;
        if (end instanceof GeoPoint4) {
            route2 = (GeoPoint4) end;
        } else {
            route2 = new GeoPoint4(end);
            if (end instanceof Waypoint)
                route2.setExtra("name", ((Waypoint) end).name);
        }

        // The target class comes from the app config provider, so the intent reaches whichever
        // main activity that configuration names.
        Intent intent = new Intent(activity, AppConfigProvider.from(activity).mainActivityClass());
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(536870912);
        intent.putExtra("com.miberen.view.what", "calc_route");
        intent.putExtra("agPoints", Lists3.arrayListOf(new GeoPoint4[]{route1, route2}));
        activity.startActivity(intent);
    }

    /**
     * The int scale is widened to long before multiplying, so only long overflow can occur, and it
     * wraps silently.
     */
    public static void scaleOffsetInto(long x, long y, int scale, @NonNull LatLonPoint outPos) {
        long factor = scale;
        outPos.x = x * factor;
        outPos.y = y * factor;
    }

    /**
     * A FailureBox's exception is rethrown unchanged through sneakyThrow, checked ones included,
     * without being wrapped; any other object is treated as success and nothing happens.
     */
    public static void throwIfFailed(@NonNull Object error) {
        try {
            if (error instanceof FailureBox)
                throw ((FailureBox) error).exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clamps value to [0, 1] and writes it at idx, returning 1 on success. A value outside the
     * range by more than about 1e-6 stores NaN and returns 0. For example 1.0000005 stores 1.0 and
     * returns 1, 1.5 stores NaN and returns 0, and a NaN input also stores NaN and returns 0.
     */
    public static final int clampFractionInto(float value, float[] components, int idx) {
        float v = value < 0.0f ? 0.0f : value;
        if (v > 1.0f)
            v = 1.0f;

        if (Math.abs(v - value) > 1.05E-6f) {
            components[idx] = Float.NaN; // out of range: store NaN and report failure
            return 0;
        }

        components[idx] = v;
        return !Float.isNaN(v) ? 1 : 0;
    }

    public static final DensityImpl buildDensity(@NonNull Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleConverter scalingOrigin = FontScaleConverters.forScale(fontScale);

        // Scales without a prepared converter fall back to a linear one built from the same scale.
        if (scalingOrigin == null) {
            scalingOrigin = new LinearFontScaleConverter((float) fontScale);
        }

        return new DensityImpl((float) context.getResources().getDisplayMetrics().density, fontScale, scalingOrigin);
    }

    /**
     * For sources whose model matches the RGB model id, a white point more than 0.001 away in x or
     * y is adapted to the reference white. The transform becomes the adaptation matrix times the
     * source transform, while primaries and transfer functions are kept. Every other source is
     * returned as is.
     */
    public static ColorSpace2 toSrgb(ColorSpace2 source) {
        WhitePointXY destWhitePoint = StandardIlluminants.REFERENCE;
        ProductRequest adaptation = ProductRequest.DEFAULT_ADAPTATION;
        if (ColorModels.sameModel(source.model, 12884901888L)) {
            RgbSpace rgbSource = (RgbSpace) source;
            WhitePointXY sourceWhitePoint = rgbSource.whitePoint;

            if (!isNearlyEqual(sourceWhitePoint, destWhitePoint)) {
                float[] destXyz = destWhitePoint.toXyz();
                float[] chad = chromaticAdapt((float[]) adaptation.matrix, sourceWhitePoint.toXyz(), destXyz);
                float[] flat = multiplyMatrix3x3(chad, rgbSource.transform);

                return new RgbSpace(rgbSource.label, rgbSource.primaries, destWhitePoint, flat, rgbSource.oetf, rgbSource.eotf, rgbSource.minValue, rgbSource.maxValue, rgbSource.transferParams, -1);
            }
        }
        return source;
    }

    /**
     * Returns an offset from the scroll position, the last scroll and the size, with the order of
     * checks mirrored for RTL. With size 100 and lastScroll 30: LTR scroll 50 gives 20 and LTR
     * scroll 10 gives 10. RTL scroll 50 gives 50, because 70 > 50 is tested first. When lastScroll
     * ≥ size, RTL gives 0 and LTR gives size − lastScroll.
     */
    public static final int computeScrollOffset(int scroll, int lastScroll, int size,
                                                boolean rtl) {
        if (lastScroll >= size) {
            return rtl ? 0 : size - lastScroll;
        }
        if (!rtl) {
            if (lastScroll <= scroll)
                return scroll - lastScroll;
            if (size - lastScroll > scroll)
                return scroll;
            return 0;
        }
        if (size - lastScroll > scroll)
            return scroll;
        if (lastScroll <= scroll)
            return scroll - lastScroll;
        return size - lastScroll;
    }

    /**
     * Returns true when the action must be blocked. That happens only for unlicensed users who
     * already have 10 or more waypoints, and the free-version dialog is shown then. With 9
     * waypoints the call returns false and nothing is shown.
     */
    public static boolean checkWaypointLimit(@NonNull FragmentActivity activity) {
        Application application = activity.getApplication();
        if (!ModifierUtils.isLicensed(application)) {
            Context applicationContext = activity.getApplicationContext();
            if (((WaypointStore) WaypointStore.HOLDER.get(applicationContext)).count() >= 10L) {
                showFreeVersionDialog(activity, activity.getString(R.string.dlg_free_version_restricted_to_0_waypoints_msg, Integer.valueOf(10)));
                return true;
            }
        }
        return false;
    }

    /**
     * A maximum of Integer.MAX_VALUE on the scrolling axis stands for an unbounded constraint, and
     * that is reported as an illegal state with guidance. The cross axis is not checked.
     */
    public static final void checkInfiniteConstraints(long constraints, @NonNull ScrollAxis orientation) {
        if (orientation == ScrollAxis.Vertical) {
            int height = ConstraintBits.maxHeight(constraints);
            if (height == Integer.MAX_VALUE) {
                LayoutErrors.throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
                return;
            }
        } else {
            int width = ConstraintBits.maxWidth(constraints);
            if (width == Integer.MAX_VALUE) {
                LayoutErrors.throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
                return;
            }
        }
    }

    /**
     * Computes a von Kries style adaptation: the inverse matrix times a cone-space scale times the
     * matrix. The scale per channel is destination over source cone response.
     */
    public static final float[] chromaticAdapt(@NonNull float[] matrix, float[] srcWhite, float[] dstWhite) {
        // transformVector3 overwrites its argument, so srcWhite and dstWhite themselves hold the
        // cone responses after these calls.
        float[] srcCone = transformVector3(matrix, srcWhite);
        float[] dstCone = transformVector3(matrix, dstWhite);
        float sx = dstCone[0] / srcCone[0];
        float sy = dstCone[1] / srcCone[1];
        float sz = dstCone[2] / srcCone[2];
        // The array below is the matrix with row 0 scaled by sx, row 1 by sy and row 2 by sz in
        // column-major layout. That is the diagonal scale applied on the left before the inverse.
        return multiplyMatrix3x3(invertMatrix3x3(matrix),
                new float[]{
                        matrix[0] * sx, matrix[1] * sy, matrix[2] * sz,
                        matrix[3] * sx, matrix[4] * sy, matrix[5] * sz,
                        matrix[6] * sx, matrix[7] * sy, matrix[8] * sz
                });
    }

    /**
     * The same instance is equal at once; otherwise both chromaticity coordinates must differ by
     * less than 0.001.
     */
    public static final boolean isNearlyEqual(WhitePointXY a, WhitePointXY b) {
        if (a == b) {
            return true;
        }
        return Math.abs(a.x - b.x) < 0.001f && Math.abs(a.y - b.y) < 0.001f;
    }

    @NonNull
    public static final String getInternalName(@NonNull AbstractDescriptor db) {
        DeclarationContainer container = db.getContainingDeclaration();
        NameRef name = db.getName();
        NameRef noName = NameDefaults.NO_NAME;

        // Null or special names use the anonymous placeholder identifier, so the walk always has a
        // segment to append.
        String simpleName = (name == null || name.special ? NameDefaults.ANONYMOUS : name).identifier();
        if (container instanceof PackageContainer) {
            QualifiedName b = ((PackageContainerImpl) (PackageContainer) container).fqName;
            boolean isRoot = b.path.isRoot();
            return isRoot ? simpleName : StringTransforms.replace(b.path.text, '.', '/') + '/' + simpleName;
        }
        AbstractDescriptor parent;
        if (container instanceof AbstractDescriptor) {
            parent = (AbstractDescriptor) container;
        } else {
            parent = null;
        }
        StringBuilder sb;
        if (parent != null) {
            String parentJvm = getInternalName(parent);
            sb = new StringBuilder(parentJvm);
            sb.append('$');
            sb.append(simpleName);
            return sb.toString();
        }
        Unreachable.unexpected("Unexpected container: ", container, " for ", db);
        return null;
    }

    /**
     * Converts value in the unit with ordinals 2 to 6 to milliseconds, capping the result at
     * 4611686018427387903. Other ordinals are rejected. For example, 3 in the 60,000 multiplier
     * unit gives 180,000.
     */
    public static final long durationToMillis(long value, @NonNull DurationUnitKind unit) {
        long unitMult;
        switch (unit.ordinal()) {
            case 6:
                unitMult = 86_400_000;
                break;
            case 5:
                unitMult = 3_600_000;
                break;
            case 4:
                unitMult = 60_000;
                break;
            case 3:
                unitMult = 1_000;
                break;
            case 2:
                unitMult = 1;
                break;
            default:
                Unreachable.invalidArgument("Wrong unit for millisMultiplier: ", unit);
                return 0L;
        }
        if (value == 0)
            return 0;
        // Single-unit and unit-multiplier cases skip the overflow test and only apply the cap.
        if (value == 1) {
            return (unitMult <= 4611686018427387903L) ? unitMult : 4611686018427387903L;
        }
        if (unitMult == 1) {
            return (value < 4611686018427387903L) ? value : 4611686018427387903L;
        }
        // the product fits when the combined bit lengths stay below 63
        int leadingZeros = Long.numberOfLeadingZeros(value);
        // A product of two numbers with bit lengths p and q is below 2^(p+q). When p + q is under
        // 63 it cannot overflow. For example, 3 has bit length 2 and 60,000 has 16, so the
        // multiply is done directly.
        if (128 - leadingZeros - Long.numberOfLeadingZeros(unitMult) < 63) {
            return value * unitMult;
        }
        // At a combined length of exactly 63 the product still fits in a long, but it may exceed
        // the cap, so it is multiplied and then compared.
        if (128 - leadingZeros - Long.numberOfLeadingZeros(unitMult) <= 63) {
            long result = value * unitMult;
            if (result <= 4611686018427387903L) {
                return result;
            }
        }
        return 4611686018427387903L;
    }

    /**
     * The same instance gets an identity connector. Two spaces both of the RGB model get the
     * specialised RgbConnector. Any other pair uses the generic connector.
     */
    public static final ColorConnector createTransform(ColorSpace2 source, ColorSpace2 destination) {
        if (source == destination) {
            return new IdentityConnector(source, source, 1);
        }
        if (ColorModels.sameModel(source.model, 12884901888L) && ColorModels.sameModel(destination.model, 12884901888L)) {
            return new RgbConnector((RgbSpace) source, (RgbSpace) destination);
        }
        return new ColorConnector(source, destination, 0);
    }

    /**
     * Free space is read from the file system behind dir through StatFs. The label is the internal
     * or external string, and the folder is marked default only when its absolute path equals
     * defaultDirPath exactly.
     */
    public static CacheFolder createStorageInfo(@NonNull Context context, @NonNull File dir, boolean external, boolean canRemove, String defaultDirPath) {
        long availableBytes = new StatFs(dir.getAbsolutePath()).getAvailableBytes();

        String label = context.getString(external ? R.string.external : R.string.internal);
        CacheFolder info = new CacheFolder(dir, label, availableBytes, canRemove);
        // mark the folder matching the given path as default
        if (defaultDirPath != null && defaultDirPath.equals(dir.getAbsolutePath()))
            info.isDefault = true;
        return info;
    }

    /**
     * Orders component specs by dependency and fails on duplicates or cycles. Providers are
     * indexed by type and multi-binding flag, non-deferred dependencies are linked, and then nodes
     * are released Kahn-style from those with no dependents.
     */
    public static void resolveDependencies(ArrayList libraries) {
        Set set;
        HashMap hashIdentityMap = new HashMap(libraries.size());

        for (Iterator it = libraries.iterator(); it.hasNext(); ) {
            ComponentSpec library = (ComponentSpec) it.next();
            // One node is made per library and shared by every type it provides, so a library may
            // sit in several sets yet stays one node.
            ComponentNode node = new ComponentNode(library);
            for (Class cls : (Set<Class>) library.providedTypes) {
                boolean isMulti = library.multiBinding;
                CacheKey2 key = new CacheKey2(cls, isMulti);
                if (!hashIdentityMap.containsKey(key)) {
                    hashIdentityMap.put(key, new HashSet());
                }
                set = (Set) hashIdentityMap.get(key);
                // A second provider for a non-multi key is reported as a duplicate and the method
                // stops there; multi-binding keys accept any number of providers.
                if (!set.isEmpty() && !isMulti) {
                    ErrorReporter.failDuplicate(cls, ".", "Multiple components provide ");
                    return;
                }
                set.add(node);
            }
        }
        for (Set<ComponentNode> set2 : (Collection<Set<ComponentNode>>) hashIdentityMap.values()) {
            for (ComponentNode node2 : set2) {

                for (DependencySpec dependency : (Set<DependencySpec>) node2.component.dependencies) {
                    if (!dependency.deferred) {
                        // A dependency of kind 2 is looked up under the multi-binding key. A type
                        // that no component provides adds no edge.
                        Set<ComponentNode> hashSet = (Set<ComponentNode>) hashIdentityMap.get(new CacheKey2(dependency.type, dependency.kind == 2));
                        if (hashSet != null) {
                            for (ComponentNode node3 : hashSet) {
                                node2.dependencies.add(node3);
                                node3.dependents.add(node2);
                            }
                        }
                    }
                }
            }
        }
        // The union of all sets removes the repeats of nodes providing several types, so each node
        // is counted once below.
        HashSet hashSet2 = new HashSet();
        for (Set set3 : (Collection<Set>) hashIdentityMap.values()) {
            hashSet2.addAll(set3);
        }
        HashSet hashSet3 = new HashSet();
        for (ComponentNode node4 : (Set<ComponentNode>) hashSet2) {
            if (node4.dependents.isEmpty()) {
                hashSet3.add(node4);
            }
        }
        // topological sort: a cycle leaves nodes that are never released
        int i = 0;
        // Releasing a node removes it from the dependents of what it depends on; a node becomes
        // ready once nothing left depends on it. Nodes on a cycle never reach that state.
        while (!hashSet3.isEmpty()) {
            ComponentNode node5 = (ComponentNode) hashSet3.iterator().next();
            hashSet3.remove(node5);
            i++;

            for (ComponentNode node6 : (Set<ComponentNode>) node5.dependencies) {
                node6.dependents.remove(node5);
                if (node6.dependents.isEmpty()) {
                    hashSet3.add(node6);
                }
            }
        }
        // The released count falls short of the library count when a cycle blocked release. The
        // nodes still holding both dependents and dependencies are then reported in the exception.
        if (i != libraries.size()) {
            ArrayList cycleMembers = new ArrayList();
            for (ComponentNode node7 : (Set<ComponentNode>) hashSet2) {
                if (!node7.dependents.isEmpty() && !node7.dependencies.isEmpty()) {
                    cycleMembers.add(node7.component);
                }
            }
            throw new MessageException("Dependency cycle detected: " + Arrays.toString(cycleMembers.toArray()));
        }
    }

    /**
     * Create the upload request from an URI.
     *
     * @param cr the content resolver to access content provider via URI.
     * @param uri the URI.
     * @param callback the callback.
     * @return the upload request
     */
    @NonNull
    public static final UploadRequest createUploadRequest(@NonNull ContentResolver cr,
                                                          @NonNull Uri uri, ProgressCallback callback) {
        try {
            // An unknown MIME type falls back to application/octet-stream.
            String contentType = cr.getType(uri);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            String filename = null;
            // The display name comes from the provider's "_display_name" column and is read only
            // when the cursor has a first row and the column exists.
            Cursor cursor = cr.query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int colIdx = cursor.getColumnIndex("_display_name");
                        if (colIdx >= 0) {
                            filename = cursor.getString(colIdx);
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // On failure the cursor is closed while the original exception is
                        // rethrown; on success it is closed right after the read.
                        MapUiUtils.closeFinally(cursor, e);
                    }
                }
                cursor.close();
            }
            if (filename == null) {
                // With no display name, a name is made from "upload_" and the current time in
                // milliseconds.
                filename = Helpers.concat("upload_", System.currentTimeMillis());
            }
            String contentMimeType = contentType;
            return Checks.pairOf(filename, new UriRequestBody(cr, uri, contentMimeType, callback));
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TileIndex2 computeTileIndex(double x, double y, int zoom, int tileSize, @NonNull TileIndex2 out, boolean useMod) {
        double tiles = Math.pow(2.0, zoom);
        double dTileX = x / tileSize;

        // The explicit floor for negatives is needed because a long cast truncates toward zero, so
        // −0.04 would become 0.
        long tx = useMod ? (long) Math.min(Math.max(dTileX, 0.0), tiles - 1.0) :
                (dTileX < 0.0 ? (long) Math.floor(dTileX) : (long) dTileX);
        out.tileX = tx;

        double dTileY = y / tileSize;

        long ty = useMod ? (long) Math.min(Math.max(dTileY, 0.0), tiles - 1.0) :
                (dTileY < 0.0 ? (long) Math.floor(dTileY) : (long) dTileY);
        out.tileY = ty;
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Each Compose content holder is created with a fixed key, a flag and a dispatcher byte
        // that selects its body.
        ComposableContent e = new ComposableContent(2074861639, false,
                new DialogButtonContent((byte) 9));
        surfaceContainerLowStyle = e;

        ComposableContent e2 = new ComposableContent(1802807045, false,
                new DialogButtonContent((byte) 10));
        surfaceStyle = e2;

        ComposableContent e3 = new ComposableContent(2134228671, false, new ComposeLambdaDispatcher((byte) 13));
        onSurfaceStyle = e3;

        ComposableContent e4 = new ComposableContent(-1060731041, false, new DialogButtonContent((byte) 11));
        outlineStyle = e4;

        ComposableContent e5 = new ComposableContent(-1190800422, false, new DialogButtonContent((byte) 12));
        primaryStyle = e5;

        ComposableContent e6 = new ComposableContent(955766043, false, new DialogButtonContent((byte) 13));
        primaryContainerStyle = e6;

        ComposableContent e7 = new ComposableContent(-1465814858, false, new ComposeLambdaDispatcher((byte) 14));
        shapeStyle = e7;

        ComposableContent e8 = new ComposableContent(2141645142, false, new ComposeLambdaDispatcher((byte) 15));
        onPrimaryContainerStyle = e8;

        ComposableContent e9 = new ComposableContent(-1606256420, false, new RippleFactoryAlt((byte) 26));
        rippleContent = e9;
        surfaceContainerLowColor = ColorRole.SurfaceContainerLow;
        surfaceColor = ColorRole.Surface;
        disabledAlpha = 0.38f;
        defaultTextStyle = new FontKeyProvider((byte) 9);
        defaultShape = new ShapeHolder((byte) 5);
        // Several roles are aliases of earlier fields, so order matters here. The default
        // container color is the surface color. The pressed, hover and active colors all resolve
        // to OnSurface, and the dragged and selected colors resolve to SurfaceContainerHighest.
        defaultContainerColor = surfaceColor;
        defaultScale = 1.0f;
        onSurfaceColor = ColorRole.OnSurface;
        pressedAlpha = 0.38f;
        pressedColor = onSurfaceColor;
        hoverAlpha = 0.12f;
        hoverColor = pressedColor;
        focusAlpha = 0.38f;
        surfaceContainerHighestColor = ColorRole.SurfaceContainerHighest;
        draggedAlpha = 0.38f;
        draggedColor = surfaceContainerHighestColor;
        activeColor = hoverColor;
        cornerFullShape = ShapeKey.CornerFull;
        iconSizeSmall = 28.0f;
        onPrimaryColor = ColorRole.OnPrimary;

        float iconM = 24.0f;
        iconSizeMedium = iconM;
        onPrimaryContainerColor = ColorRole.OnPrimaryContainer;
        primaryColor = ColorRole.Primary;
        float iconL = 40.0f;
        iconSizeLarge = iconL;
        spacingSmall = 32.0f;
        strokeWidth = 2.0f;
        // The default shape alias is the full-corner shape, and the border color below is the
        // outline color, each set after its source.
        defaultShapeAlias = cornerFullShape;
        float spacing = 52.0f;
        spacingLarge = spacing;
        outlineColor = ColorRole.Outline;
        borderColor = outlineColor;
        spacingMedium = 16.0f;
        selectedColor = draggedColor;
        selectedContainerColor = selectedColor;
        resultBuffer = new Flags((byte) 18);
        defaultTween = new LazyHolder((byte) 12);
        defaultFloatSpec = new Encoder2((byte) 15);
        defaultIntSpec = new ThreadGuard((byte) 6);
    }
}
