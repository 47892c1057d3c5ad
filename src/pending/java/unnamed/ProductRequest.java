/*
 * One final class plays many unrelated roles, and the constructor that built an instance decides
 * which one, by what it stores in the untyped payload and the byte kind. Each callback method
 * casts payload to the object its role needs, so an instance only answers the methods of its own
 * role, and any other method fails at the cast. The visit methods and renderFunction write Kotlin
 * declaration text into a StringBuilder through a DeclarationRenderer payload. Other roles handle
 * draw scope transforms, pointer events, menus, action modes and drawers, product lists, security
 * providers, permission results, binding changes and tracks. Only onChange and toString branch on
 * kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.miberen.mapapp.AddWaypointFromMapActivity;
import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.lists.TrackListActivity;
import com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Each implemented interface is one role; which of its methods can run without a
 * ClassCastException depends on what the chosen constructor put into payload.
 */
public final class ProductRequest implements OnEventListener, MenuPresenterCallback, DeclarationVisitor, ResultListener, InstanceFactory, ResultCallback, DrawTransformer, NeighborSource, ValueProvider, ElevationListener, ActionModeCallback, AnchorListener, SessionObserver, AccessibilityActionHandler {
    /**
     * Shared instance that getInstance creates on first use; its payload stays null and its kind
     * is 0.
     */
    public static ProductRequest instance;
    /**
     * Shared constant options object built once with three zero values and two false flags, for
     * callers that need no special settings.
     */
    public static final Options defaultOptions = new Options(0, 0, 0, false, false);
    /**
     * Instance whose payload is the nine-value float matrix and whose kind is 1, which is what
     * makes toString return "Bradford".
     */
    public static final ProductRequest BRADFORD;
    /**
     * Role tag set once by the constructor; onChange checks for 9 and toString for 1, while other
     * constructors set values such as 23, 24 and 29.
     */
    public final byte kind;
    /**
     * Role object; it is not final, so its type depends on the constructor used and each method
     * casts it to the type it expects.
     */
    public Object payload;

    static {
        // Bradford chromatic adaptation matrix
        float[] bradfordMatrix = {0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F};
        // Kind 1 lets toString name this instance without adding a field.
        BRADFORD = new ProductRequest(bradfordMatrix, (byte) 1);
    }

    /**
     * Builds a LongList holding a copy of values and stores it as payload with kind 23; a null
     * array gives an empty list instead.
     */
    public ProductRequest(long[] values) {
        kind = 23;
        LongList list;
        if (values != null) {
            // The copy keeps later writes to the caller's array from reaching the list.
            long[] copy = Arrays.copyOf(values, values.length);
            list = new LongList(copy.length);
            // Inserting at the list's current size appends the values; a negative size is sent to
            // Errors.illegalArgument before anything is written.
            int insertAt = list.size;
            if (insertAt < 0) {
                Errors.illegalArgument("");
                throw null;
            }
            if (copy.length != 0) {
                // Room is made for the old size plus the new values first, e.g. three values
                // appended to an empty list need capacity 3.
                list.ensureCapacity(copy.length + insertAt);
                long[] content = list.content;
                int currentSize = list.size;
                // shift the existing tail to make room for the inserted values
                if (insertAt != currentSize) {
                    ArrayUtils.copyInto(content, content, copy.length + insertAt, insertAt, currentSize);
                }
                // Writes the copied values into the backing array starting at the insertion point.
                ArrayUtils.copyInto(copy, content, insertAt, 0, copy.length);
                // Size grows by the number inserted, e.g. from 0 to 3 after three values.
                list.size += copy.length;
            }
        } else {
            // A null input still yields a usable list, so payload is never null for this
            // constructor.
            list = new LongList();
        }
        this.payload = list;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and create two instances;
     * the two-argument byte constructor leaves payload null.
     */
    public static synchronized ProductRequest getInstance() {
        ProductRequest current = ProductRequest.instance;
        if (current == null) {
            current = new ProductRequest((byte) 0, false);
            ProductRequest.instance = current;
        }
        return current;
    }

    /**
     * Wraps a platform CollectionItemInfo for one cell, with the heading flag passed as false and
     * selected as given, in a kind 2 instance.
     */
    public static ProductRequest obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new ProductRequest(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), (byte) 2);
    }

    /**
     * Rotates the canvas of the DrawScopeContext payload around a pivot packed into one long: the
     * high 32 bits hold the x float's bits and the low 32 bits the y float's bits.
     */
    public final void rotate(float degrees, long pivot) {
        DrawCanvas canvas = ((DrawScopeContext) payload).getCanvas();
        int xBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(xBits);
        int yBits = (int) (pivot & 0xffffffffL);
        // Moving to the pivot, rotating, then moving back keeps the pivot point fixed; with pivot
        // (10, 20) the calls are translate(10, 20), rotate, translate(-10, -20).
        canvas.translate(pivotX, Float.intBitsToFloat(yBits));
        canvas.rotate(degrees);
        canvas.translate(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
    }

    /**
     * Payload is the waypoint activity; a non-null result pairs the photo's Uri (first) with its
     * File (second), and a null result means failure with an optional message.
     */
    @Override
    public final void onPhotoResult(ResultPair result, String message) {
        AddWaypointFromMapActivity activity = (AddWaypointFromMapActivity) this.payload;
        if (result != null) {
            Object second = result.second;
            Object first = result.first;
            activity.getViewModel();
            Uri uri = (Uri) first;
            WaypointPhotoModel model = activity.getViewModel();
            File file = (File) second;
            // The view model keeps the photo file so the activity can use it after this callback
            // returns.
            model.photoFile = file;
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.getClass();
            // Looks for the photo fragment by the vpFrag tag, the same tag used when adding it
            // below, so a second photo reuses the fragment already on screen.
            androidx.fragment.app.Fragment existing = fragmentManager.E("vpFrag");
            if (existing != null) {
                ((ShowOrTakePhotoFragment) existing).showPhoto(uri);
            } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                androidx.fragment.app.Fragment fragment = new ShowOrTakePhotoFragment();
                Bundle bundle = new Bundle();
                // The new fragment gets the Uri as a string under photo_uri and rounded_corners
                // set to true, and goes into frag_container under the vpFrag tag.
                bundle.putString("photo_uri", uri.toString());
                bundle.putBoolean("rounded_corners", true);
                fragment.setArguments(bundle);
                transaction.d(R.id.frag_container, fragment, "vpFrag", 1);
                transaction.i();
            }
            activity.getViewModel();
            activity.getViewModel();
            // Thumbnail size in pixels, taken from the wp_list_icon_size dimension so it matches
            // the waypoint list icons.
            int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size);
            ThumbnailCallback callback = new ThumbnailCallback(activity, (byte) 3);
            file.getClass();
            // The thumbnail work runs as a coroutine on the Main dispatcher scope, given the
            // activity, the file, the icon size and a kind 3 ThumbnailCallback.
            CoroutineLauncher.launch$default(AppHelpers.scopeOf(DispatcherHolder.Main), null, null, new UndoOrThumbnailCoroutine(callback, activity, file, iconSize, null, (byte) 1), 3);
            activity.getViewModel();
            return;
        }
        // Failure path: a long toast (duration 1) shows the message only when one was given; a
        // null message shows nothing.
        if (message != null) {
            Toast.makeText(activity, message, 1).show();
        }
    }

    /**
     * Visitor methods take the StringBuilder as data, write into it through the
     * DeclarationRenderer payload, and return Unit.INSTANCE.
     */
    @Override
    public final Object visitProperty(ModuleConfig property, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DeclarationRenderer) payload).renderProperty(property, builder);
        return Unit.INSTANCE;
    }

    @Override
    public final Object visitFunction(FunctionNode function, Object data) {
        renderFunction(function, (StringBuilder) data);
        return Unit.INSTANCE;
    }

    /**
     * Renders a class header in order: context receivers, annotations, modifiers, kind keyword,
     * name, type parameters, primary constructor, supertypes and where clause.
     */
    @Override
    public final Object visitClass(AbstractDescriptor descriptor, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        RendererOptions options = renderer.options;
        int enumEntry;
        // Enum entries skip visibility, type parameters, constructor, supertypes and where clause,
        // since the flag guards all of those.
        if (descriptor.getKind() == DescriptorKind.ENUM_ENTRY) {
            enumEntry = 1;
        } else {
            enumEntry = 0;
        }
        // When the renderer starts from the name, everything before the name is left out.
        if (!renderer.startsFromName()) {
            List contextReceivers = descriptor.getContextReceivers();
            contextReceivers.getClass();
            renderer.renderContextReceivers(builder, contextReceivers);
            renderer.renderAnnotations(builder, descriptor, null);
            if (enumEntry == 0) {
                VisibilityKind visibility = descriptor.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, builder);
            }
            // Modality is left out where it is implied: an abstract interface prints no abstract,
            // and a final singleton such as an object prints no final.
            if ((descriptor.getKind() != DescriptorKind.INTERFACE || descriptor.getModality() != ModalityKind.ABSTRACT) && (!descriptor.getKind().isSingleton() || descriptor.getModality() != ModalityKind.FINAL)) {
                ModalityKind modality = descriptor.getModality();
                modality.getClass();
                renderer.renderModality(modality, builder, DeclarationRenderer.implicitModality(descriptor));
            }
            renderer.renderMemberModifiers(descriptor, builder);
            // Each modifier is written only when the renderer's modifier set allows it and the
            // descriptor has it, e.g. data appears only for a data class with DATA enabled.
            renderer.renderModifier(builder, renderer.getModifiers().contains(ModifierKind.INNER) && descriptor.isInner(), "inner");
            renderer.renderModifier(builder, renderer.getModifiers().contains(ModifierKind.DATA) && descriptor.isData(), "data");
            renderer.renderModifier(builder, renderer.getModifiers().contains(ModifierKind.INLINE) && descriptor.isInline(), "inline");
            renderer.renderModifier(builder, renderer.getModifiers().contains(ModifierKind.VALUE) && descriptor.isValue(), "value");
            renderer.renderModifier(builder, renderer.getModifiers().contains(ModifierKind.FUN) && descriptor.isFun(), "fun");
            String keyword;
            if (descriptor.isCompanionObject()) {
                keyword = "companion object";
            } else {
                // Kind ordinals map 0 to class, 1 interface, 2 enum class, 3 enum entry, 4
                // annotation class and 5 object; any other ordinal goes to Errors.noWhenBranch and
                // returns null.
                int ordinal = descriptor.getKind().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        Errors.noWhenBranch();
                                        return null;
                                    }
                                    keyword = "object";
                                } else {
                                    keyword = "annotation class";
                                }
                            } else {
                                keyword = "enum entry";
                            }
                        } else {
                            keyword = "enum class";
                        }
                    } else {
                        keyword = "interface";
                    }
                } else {
                    keyword = "class";
                }
            }
            builder.append(renderer.renderKeyword(keyword));
        }
        // Non-companion classes print their name, with a separating space unless rendering started
        // from the name.
        if (!DescriptorChecks.isCompanionDescriptor(descriptor)) {
            if (!renderer.startsFromName()) {
                DeclarationRenderer.appendSpaceIfNeeded(builder);
            }
            renderer.renderName(descriptor, builder, true);
        } else {
            // With showCompanionOwner on, a companion reads as companion object of Owner; the
            // keyword is appended here only when startsFromName skipped the keyword step above.
            OptionDelegate companionOwner = options.showCompanionOwner;
            PropertyRef companionOwnerRef = RendererOptions.PROPERTIES[31];
            companionOwner.getClass();
            companionOwnerRef.getClass();
            if ((Boolean) companionOwner.value) {
                if (renderer.startsFromName()) {
                    builder.append("companion object");
                }
                DeclarationRenderer.appendSpaceIfNeeded(builder);
                ContainerNode container = descriptor.getContainingDeclaration();
                // A companion without a containing declaration gets no of part.
                if (container != null) {
                    builder.append("of ");
                    Name name = container.getName();
                    name.getClass();
                    builder.append(renderer.renderIdentifier(name, false));
                }
            }
            // The companion's own name is printed only in verbose mode or when it differs from the
            // default companion name.
            if (renderer.isVerbose() || !Objects2.areEqual(descriptor.getName(), ReservedNames.defaultCompanion)) {
                if (!renderer.startsFromName()) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder);
                }
                Name name = descriptor.getName();
                name.getClass();
                builder.append(renderer.renderIdentifier(name, true));
            }
        }
        if (enumEntry == 0) {
            List typeParameters = descriptor.getDeclaredTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(builder, typeParameters, false);
            renderer.renderCapturedTypeParameters(descriptor, builder);
            // Singletons have no primary constructor in the header, so only other kinds can get
            // constructor(...) after the name.
            if (!descriptor.getKind().isSingleton()) {
                OptionDelegate constructorInHeader = options.primaryConstructorInHeader;
                PropertyRef constructorInHeaderRef = RendererOptions.PROPERTIES[7];
                constructorInHeader.getClass();
                constructorInHeaderRef.getClass();
                // With primaryConstructorInHeader on, a class with a primary constructor gets a
                // space, the constructor's annotations, visibility, the constructor keyword and
                // its parameters.
                if ((Boolean) constructorInHeader.value) {
                    ConstructorNode constructor = descriptor.getPrimaryConstructor();
                    if (constructor != null) {
                        builder.append(" ");
                        renderer.renderAnnotations(builder, constructor, null);
                        VisibilityKind visibility = constructor.getVisibility();
                        visibility.getClass();
                        renderer.renderVisibility(visibility, builder);
                        builder.append(renderer.renderKeyword("constructor"));
                        List valueParameters = constructor.getValueParameters();
                        valueParameters.getClass();
                        renderer.renderValueParameters(builder, valueParameters, constructor.hasSynthesizedParameterNames());
                    }
                }
            }
            OptionDelegate withoutSuperTypes = options.withoutSuperTypes;
            PropertyRef withoutSuperTypesRef = RendererOptions.PROPERTIES[22];
            withoutSuperTypes.getClass();
            withoutSuperTypesRef.getClass();
            // Supertypes are left out when withoutSuperTypes is set or when the class's default
            // type is Nothing.
            if (!(Boolean) withoutSuperTypes.value && !TypeChecks.isNothing(descriptor.getDefaultType())) {
                Collection supertypes = descriptor.getTypeConstructor().getSupertypes();
                supertypes.getClass();
                // a lone Any supertype is implicit and not rendered
                if (!supertypes.isEmpty() && (supertypes.size() != 1 || !TypeChecks.isAny((KotlinTypeRef) supertypes.iterator().next()))) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder);
                    builder.append(": ");
                    // Supertypes are joined with ", " after ": ", each rendered through a kind 1
                    // TypeRenderLambda.
                    CollectionUtils.joinTo((Iterable) supertypes, builder, ", ", null, null, new TypeRenderLambda(renderer, (byte) 1), 60);
                }
            }
            // The where clause uses the same declared type parameters rendered above.
            renderer.renderWhereClause(builder, typeParameters);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pivot encoding and order as rotate: move to the pivot, scale, move back, so the pivot
     * stays in place.
     */
    public final void scale(float scaleX, float scaleY, long pivot) {
        DrawCanvas canvas = ((DrawScopeContext) payload).getCanvas();
        int xBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(xBits);
        int yBits = (int) (pivot & 0xffffffffL);
        canvas.translate(pivotX, Float.intBitsToFloat(yBits));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
    }

    /**
     * Only casts the record, so a record that is not a Track raises a ClassCastException and a
     * Track causes nothing else.
     */
    @Override
    public final void onTrackBound(TrackRecord record) {
        ((Track) record).getClass();
    }

    /**
     * Validates a product list and, when it passes, stores an immutable copy as payload; a
     * rejected list leaves payload unchanged.
     */
    public final void setProductList(ArrayList productList) {
        if (!productList.isEmpty()) {
            HashSet productTypes = new HashSet<>();
            for (Product product : (ArrayList<Product>) productList) {
                // play pass subscriptions may be mixed with any other product type
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            // Two or more distinct types besides play_pass_subs are rejected: subs plus inapp
            // fails, while subs plus play_pass_subs counts as one type and passes.
            if (productTypes.size() <= 1) {
                payload = ImmutableLists.copyOf(productList);
                return;
            }
            ProductChecks.invalidArgument("All products should be of the same product type.");
            return;
        }
        // An empty list is rejected before any type checks.
        ProductChecks.invalidArgument("Product list cannot be empty.");
    }

    /**
     * Payload is a Toolbar; registered menu providers are told the menu closed unless the
     * presenter reports its overflow menu still showing, and the toolbar's menu callback is always
     * forwarded the change when one is set.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.payload;
        OverflowPresenter presenter = toolbar.a.B;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            // Iterating the CopyOnWriteArrayList walks a snapshot, so a provider that adds or
            // removes providers during onMenuClosed does not disturb this loop.
            for (MenuProviderRef entry : (CopyOnWriteArrayList<MenuProviderRef>) toolbar.k0.b) {
                ((ProviderEntry) entry).provider.onMenuClosed(menu);
            }
        }
        MenuCallback callback = toolbar.s0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Moves only the canvas origin; unlike inset, the draw size is left as it is.
     */
    public final void translate(float left, float top) {
        ((DrawScopeContext) payload).getCanvas().translate(left, top);
    }

    /**
     * Writes package-fragment, then the formatted qualified name, then in and the container when
     * the renderer's options show containers.
     */
    @Override
    public final Object visitPackageFragment(PackageFragmentNode fragment, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        renderer.getClass();
        QualifiedName fqName = fragment.fqName;
        builder.append(renderer.renderKeyword("package-fragment"));
        UnsafeQualifiedName unsafeName = fqName.unsafe;
        unsafeName.getClass();
        String name = renderer.formatQualifiedName(NameRendering.renderPath(UnsafeQualifiedName.pathSegments(unsafeName)));
        // An empty formatted name adds no trailing space, so the output is just the keyword.
        if (name.length() > 0) {
            builder.append(" ");
            builder.append(name);
        }
        if (renderer.options.showContainer()) {
            StringBuilder suffix = builder.append(" in ");
            renderer.renderName(fragment.getContainingDeclaration(), suffix, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a function signature: modifiers, fun, type parameters, receiver, name, value
     * parameters, return type and where clause; the part before the name is skipped when the
     * renderer starts from the name.
     */
    public final void renderFunction(FunctionNode function, StringBuilder builder) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        RendererOptions options = renderer.options;
        RendererOptions modifierOptions = renderer.options;
        if (!renderer.startsFromName()) {
            OptionDelegate skipModifiers = modifierOptions.skipModifiers;
            PropertyRef[] properties = RendererOptions.PROPERTIES;
            PropertyRef skipModifiersRef = properties[5];
            skipModifiers.getClass();
            skipModifiersRef.getClass();
            // With skipModifiers set, context receivers, annotations, visibility and all modifiers
            // are left out, but fun and the rest still print.
            if (!(Boolean) skipModifiers.value) {
                List contextReceivers = function.getContextReceiverParameters();
                contextReceivers.getClass();
                renderer.renderContextReceivers(builder, contextReceivers);
                renderer.renderAnnotations(builder, function, null);
                VisibilityKind visibility = function.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, builder);
                renderer.renderOverrideModality(function, builder);
                OptionDelegate detailedModifiers = modifierOptions.detailedModifiers;
                PropertyRef detailedModifiersRef = properties[44];
                detailedModifiers.getClass();
                detailedModifiersRef.getClass();
                // Member modifiers and the operator/infix logic below run only when
                // detailedModifiers is set; otherwise only suspend is written.
                if ((Boolean) detailedModifiers.value) {
                    renderer.renderMemberModifiers(function, builder);
                }
                renderer.renderOverride(function, builder);
                OptionDelegate detailedModifiersAgain = modifierOptions.detailedModifiers;
                PropertyRef detailedModifiersAgainRef = properties[44];
                detailedModifiersAgain.getClass();
                detailedModifiersAgainRef.getClass();
                if ((Boolean) detailedModifiersAgain.value) {
                    boolean isOperator = function.isOperator();
                    boolean infix = false;
                    boolean operator;
                    operatorCheck: {
                        // operator is printed for an operator function unless it overrides another
                        // operator function and operatorsOnOverrides is off; with no overridden
                        // functions, or none of them operator, it is printed.
                        if (isOperator) {
                            Collection overridden = function.getOverriddenDescriptors();
                            overridden.getClass();
                            Iterable overriddenIterable = (Iterable) overridden;
                            operatorOverrides: {
                                if (!((Collection) overriddenIterable).isEmpty()) {
                                    Iterator iterator = overriddenIterable.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break operatorOverrides;
                                        }
                                    } while (!((FunctionNode) iterator.next()).isOperator());
                                    OptionDelegate operatorsOnOverrides = modifierOptions.operatorsOnOverrides;
                                    PropertyRef operatorsOnOverridesRef = RendererOptions.PROPERTIES[39];
                                    operatorsOnOverrides.getClass();
                                    operatorsOnOverridesRef.getClass();
                                    if (!(Boolean) operatorsOnOverrides.value) {
                                        operator = false;
                                        break operatorCheck;
                                    }
                                }
                            }
                            operator = true;
                        } else {
                            operator = false;
                        }
                    }
                    infixCheck: {
                        // infix follows the same rule as operator, including the
                        // operatorsOnOverrides option.
                        if (function.isInfix()) {
                            Collection overridden = function.getOverriddenDescriptors();
                            overridden.getClass();
                            Iterable overriddenIterable = (Iterable) overridden;
                            infixOverrides: {
                                if (!((Collection) overriddenIterable).isEmpty()) {
                                    Iterator iterator = overriddenIterable.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break infixOverrides;
                                        }
                                    } while (!((FunctionNode) iterator.next()).isInfix());
                                    OptionDelegate operatorsOnOverrides = modifierOptions.operatorsOnOverrides;
                                    PropertyRef operatorsOnOverridesRef = RendererOptions.PROPERTIES[39];
                                    operatorsOnOverrides.getClass();
                                    operatorsOnOverridesRef.getClass();
                                    if (!(Boolean) operatorsOnOverrides.value) {
                                        break infixCheck;
                                    }
                                }
                            }
                            infix = true;
                        }
                    }
                    // Modifier order in output is tailrec, suspend, inline, infix, operator.
                    renderer.renderModifier(builder, function.isTailrec(), "tailrec");
                    renderer.renderModifier(builder, function.isSuspend(), "suspend");
                    renderer.renderModifier(builder, function.isInline(), "inline");
                    renderer.renderModifier(builder, infix, "infix");
                    renderer.renderModifier(builder, operator, "operator");
                } else {
                    renderer.renderModifier(builder, function.isSuspend(), "suspend");
                }
                renderer.renderExtraModifiers(function, builder);
                // Verbose mode adds marker comments for the two hidden states so they can be seen
                // in the text.
                if (renderer.isVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"));
            builder.append(" ");
            List typeParameters = function.getTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(builder, typeParameters, true);
            // An extension function prints its receiver's annotations and type followed by a dot,
            // e.g. String. before the name.
            ClassType receiver = function.getExtensionReceiverParameter();
            if (receiver != null) {
                renderer.renderAnnotations(builder, receiver, AnnotationSite.RECEIVER);
                KotlinTypeRef type = receiver.getType();
                type.getClass();
                builder.append(renderer.renderReceiverType(type));
                builder.append(".");
            }
        }
        renderer.renderName(function, builder, true);
        List valueParameters = function.getValueParameters();
        valueParameters.getClass();
        renderer.renderValueParameters(builder, valueParameters, function.hasSynthesizedParameterNames());
        renderer.renderReceiverAfterName(function, builder);
        KotlinTypeRef returnType = function.getReturnType();
        OptionDelegate withoutReturnType = options.withoutReturnType;
        PropertyRef[] properties = RendererOptions.PROPERTIES;
        PropertyRef withoutReturnTypeRef = properties[10];
        withoutReturnType.getClass();
        withoutReturnTypeRef.getClass();
        // The return type is written unless withoutReturnType is set; a Unit return type is
        // dropped unless renderUnitReturnType is on, so fun f(): Unit prints as fun f().
        if (!(Boolean) withoutReturnType.value) {
            OptionDelegate unitReturnType = options.renderUnitReturnType;
            PropertyRef unitReturnTypeRef = properties[9];
            unitReturnType.getClass();
            unitReturnTypeRef.getClass();
            if (!(Boolean) unitReturnType.value && returnType != null) {
                // a Unit return type is omitted unless requested
                if (!TypeChecks.isTypeNamed(returnType, BuiltinNames.unit)) {
                    builder.append(": ");
                    builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
                }
            } else {
                // This branch also covers a missing return type, which prints as [NULL].
                builder.append(": ");
                builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
            }
        }
        // The where clause uses the function's type parameters, rendered after the return type.
        List typeParameters = function.getTypeParameters();
        typeParameters.getClass();
        renderer.renderWhereClause(builder, typeParameters);
    }

    /**
     * Payload is the track list activity; an unknown id does nothing, a track in selection mode
     * toggles its selection, and any other opens its details with its id as trackId.
     */
    @Override
    public final void onItemClick(long id) {
        TrackListActivity activity = (TrackListActivity) this.payload;
        SelectableItem item = (Track) activity.getTrackAdapter().findById(id);
        if (item != null) {
            if (item.selectionMode) {
                activity.getTrackAdapter().toggleSelection(item);
                return;
            }
            Intent intent = new Intent(activity, TrackDetailsFragmentActivity.class);
            intent.putExtra("trackId", item.id);
            activity.startActivity(intent);
        }
    }

    /**
     * Renders a getter or setter according to accessorMode: ordinal 0 prints the member modifiers,
     * the keyword plus for and the owning property; 1 renders it as a full function; 2 prints
     * nothing; any other goes to Errors.noWhenBranch.
     */
    public final void renderAccessor(AccessorNode accessor, StringBuilder builder, String keyword) {
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        OptionDelegate accessorMode = renderer.options.accessorMode;
        PropertyRef accessorModeRef = RendererOptions.PROPERTIES[32];
        accessorMode.getClass();
        accessorModeRef.getClass();
        int ordinal = ((AccessorRenderMode) accessorMode.value).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return;
                }
                Errors.noWhenBranch();
                return;
            }
            renderFunction(accessor, builder);
            return;
        }
        renderer.renderMemberModifiers(accessor, builder);
        builder.append(keyword.concat(" for "));
        renderer.renderProperty(accessor.correspondingProperty, builder);
    }

    /**
     * Renders a constructor: annotations, visibility, extra modifiers, optional constructor
     * keyword and class name, parameters, a delegation call and a where clause.
     */
    @Override
    public final Object visitConstructor(ConstructorNode constructor, Object data) {
        boolean primary = constructor.primary;
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        renderer.getClass();
        renderer.renderAnnotations(builder, constructor, null);
        RendererOptions options = renderer.options;
        OptionDelegate sealedVisibility = options.sealedConstructorVisibility;
        PropertyRef[] properties = RendererOptions.PROPERTIES;
        PropertyRef sealedVisibilityRef = properties[13];
        sealedVisibility.getClass();
        sealedVisibilityRef.getClass();
        int visibilityRendered;
        // A sealed class's constructor gets no visibility unless sealedConstructorVisibility is
        // on; visibilityRendered records whether anything was written.
        if ((Boolean) sealedVisibility.value || constructor.getConstructedClass().getModality() != ModalityKind.SEALED) {
            VisibilityKind visibility = constructor.getVisibility();
            visibility.getClass();
            if (renderer.renderVisibility(visibility, builder)) {
                visibilityRendered = 1;
            } else {
                visibilityRendered = 0;
            }
        } else {
            visibilityRendered = 0;
        }
        renderer.renderExtraModifiers(constructor, builder);
        OptionDelegate constructorKeyword = options.alwaysConstructorKeyword;
        PropertyRef constructorKeywordRef = properties[40];
        constructorKeyword.getClass();
        constructorKeywordRef.getClass();
        int withKeyword;
        // the keyword may be omitted for a primary constructor without visibility
        if (!(Boolean) constructorKeyword.value && primary && visibilityRendered == 0) {
            withKeyword = 0;
        } else {
            withKeyword = 1;
        }
        // E.g. a primary constructor whose visibility printed nothing, with
        // alwaysConstructorKeyword off, gets no constructor keyword.
        if (withKeyword != 0) {
            builder.append(renderer.renderKeyword("constructor"));
        }
        AbstractDescriptor owner = constructor.getContainingClass();
        owner.getClass();
        OptionDelegate withClassName = options.constructorWithClassName;
        PropertyRef withClassNameRef = properties[25];
        withClassName.getClass();
        withClassNameRef.getClass();
        // With constructorWithClassName on, the class name and the constructor's type parameters
        // follow, separated by a space only if the keyword was written.
        if ((Boolean) withClassName.value) {
            if (withKeyword != 0) {
                builder.append(" ");
            }
            renderer.renderName(owner, builder, true);
            renderer.renderTypeParameters(builder, constructor.getTypeParameters(), false);
        }
        List valueParameters = constructor.getValueParameters();
        valueParameters.getClass();
        renderer.renderValueParameters(builder, valueParameters, constructor.hasSynthesizedParameterNames());
        OptionDelegate delegatedCall = options.delegatedConstructorCall;
        PropertyRef delegatedCallRef = properties[15];
        delegatedCall.getClass();
        delegatedCallRef.getClass();
        // For a secondary constructor with delegatedConstructorCall on, a this(...) call lists the
        // primary constructor's parameters that have no default and are not vararg.
        if ((Boolean) delegatedCall.value && !primary) {
            ConstructorBase primaryConstructor = owner.getPrimaryConstructor();
            if (primaryConstructor != null) {
                Iterable parameters = primaryConstructor.getValueParameters();
                parameters.getClass();
                ArrayList requiredParameters = new ArrayList<>();
                for (Object parameter : parameters) {
                    ValueParameterNode valueParameter = (ValueParameterNode) parameter;
                    if (!valueParameter.hasDefaultValue() && valueParameter.varargElementType == null) {
                        requiredParameters.add(parameter);
                    }
                }
                // If every primary parameter has a default or is a vararg, nothing is appended;
                // with a, b having a default and vararg c, only a is listed.
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ");
                    builder.append(renderer.renderKeyword("this"));
                    builder.append(CollectionUtils.joinToString(requiredParameters, ", ", "(", ")", ParameterNames.RENDERER, 24));
                }
            }
        }
        OptionDelegate withClassNameAgain = options.constructorWithClassName;
        PropertyRef withClassNameAgainRef = RendererOptions.PROPERTIES[25];
        withClassNameAgain.getClass();
        withClassNameAgainRef.getClass();
        // The where clause appears only when the class name and its type parameters were printed.
        if ((Boolean) withClassNameAgain.value) {
            renderer.renderWhereClause(builder, constructor.getTypeParameters());
        }
        return Unit.INSTANCE;
    }

    /**
     * Updates the adapter's selection for the track, then invalidates the open action mode, if
     * any, so its menu is prepared again for the new selection.
     */
    @Override
    public final void onSelectionChanged(HashSet selection, Object item) {
        Track track = (Track) item;
        selection.getClass();
        TrackListActivity activity = (TrackListActivity) this.payload;
        activity.getTrackAdapter().updateSelection(selection, track);
        ActionModeHandle actionMode = activity.actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /**
     * Records the current wall-clock time as the cache's last update; context and name are not
     * read.
     */
    @Override
    public final void onCacheUpdated(Context context, String name) {
        ((MapsforgeTileCacheInfo) payload).lastUpdateMillis = System.currentTimeMillis();
    }

    /**
     * Payload is the activity delegate; a closing submenu is resolved to its root menu before the
     * panel that owns that menu is searched for.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        ActivityDelegate delegate = (ActivityDelegate) this.payload;
        MenuModel rootMenu = menu.getRootMenu();
        int index = 0;
        int isSubMenu;
        if (rootMenu != menu) {
            isSubMenu = 1;
        } else {
            isSubMenu = 0;
        }
        if (isSubMenu != 0) {
            menu = rootMenu;
        }
        PanelState[] panels = delegate.panels;
        // A null panels array gives a count of 0, so no panel is found and nothing is closed.
        int count = panels != null ? panels.length : 0;
        PanelState panel;
        while (true) {
            if (index >= count) {
                panel = null;
                break;
            }
            panel = panels[index];
            if (panel != null && panel.menu == menu) {
                break;
            }
            index++;
        }
        if (panel != null) {
            // For a submenu the panel's closed callback is sent with the root menu and the panel
            // is closed with true; a root menu closes its panel with the caller's
            // allMenusAreClosing.
            if (isSubMenu != 0) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, allMenusAreClosing);
        }
    }

    /**
     * Shrinks the draw size by the four insets and moves the origin to the top-left inset; with
     * size 100x50 and insets 10, 5, 10, 5 the new size is 80x40 and the canvas is translated by
     * (10, 5).
     */
    public final void inset(float left, float top, float right, float bottom) {
        DrawScopeContext context = (DrawScopeContext) this.payload;
        DrawCanvas canvas = context.getCanvas();
        float width = Float.intBitsToFloat((int) (context.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL)) - (bottom + top);
        // Packs the new width and height in the same high/low 32-bit float layout that getSize
        // uses.
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        // A negative width or height, such as insets wider than the size, is sent to
        // ArgChecks.fail before the size is set.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int) (0xffffffffL & size)) >= 0.0F)) {
            ArgChecks.fail("Width and height must be greater than or equal to zero");
        }
        context.setSize(size);
        canvas.translate(left, top);
    }

    /**
     * Payload is a DrawerLayout; the action is handled and returns true only when both drawer
     * checks on the view pass, otherwise false tells the caller it was not consumed.
     */
    @Override
    public final boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.payload;
        if (DrawerLayout.m(view) && drawerLayout.h(view) != 2) {
            drawerLayout.c(view);
            return true;
        }
        return false;
    }

    /**
     * Payload is the search results fragment; the checked rows are gathered and, for menu item 1,
     * sent to the map screen.
     */
    @Override
    public final boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        item.getClass();
        LocationSearchResultsFragment fragment = (LocationSearchResultsFragment) this.payload;
        ArrayList selectedItems = new ArrayList<>();
        AbsListView listView = fragment.listView;
        // An uninitialized list view throws via Objects2.throwUninitialized instead of failing
        // later on null.
        if (listView == null) {
            Objects2.throwUninitialized("listView");
            throw null;
        }
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        int size = checkedItemPositions.size();
        for (int i = 0; i < size; i++) {
            // getCheckedItemPositions can keep entries whose value is false for rows that were
            // unchecked, so only true entries are taken.
            if (checkedItemPositions.valueAt(i)) {
                int position = checkedItemPositions.keyAt(i);
                AdapterView adapterView = fragment.listView;
                if (adapterView == null) {
                    Objects2.throwUninitialized("listView");
                    throw null;
                }
                Object itemAtPosition = adapterView.getItemAtPosition(position);
                itemAtPosition.getClass();
                selectedItems.add((SearchItem) itemAtPosition);
            }
        }
        // Only the item with id 1, the one added in onCreateActionMode, and only with at least one
        // checked row is handled; anything else returns false so it is not consumed.
        if (selectedItems.size() != 0 && item.getItemId() == 1) {
            if (selectedItems.size() == 0) {
                return true;
            }
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // The target screen class comes from the app configuration for this activity, with a
            // VIEW action, a marker saying search results, and the chosen items as a parcelable
            // list.
            Intent intent = new Intent(activity, AppHelpers.appConfig(activity).getMapActivityClass());
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("com.miberen.view.what", "com.miberen.view.searchresults");
            intent.putParcelableArrayListExtra("searchResults", selectedItems);
            fragment.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Payload is a ClassMapper; returns the class descriptors of a class's direct supertypes, each
     * replaced by the mapper's result when it gives one and kept as it is otherwise.
     */
    @Override
    public final Iterable getNeighbors(Object node) {
        ClassMapper mapper = (ClassMapper) this.payload;
        Collection supertypes = ((AbstractDescriptor) node).getTypeConstructor().getSupertypes();
        supertypes.getClass();
        Iterable supertypeIterable = (Iterable) supertypes;
        ArrayList neighbors = new ArrayList<>();
        for (KotlinTypeRef type : (Iterable<KotlinTypeRef>) supertypeIterable) {
            ClassifierNode declaration = type.getConstructor().getDeclaration();
            AbstractDescriptor neighbor = null;
            ClassifierNode original;
            if (declaration != null) {
                original = declaration.getOriginal();
            } else {
                original = null;
            }
            AbstractDescriptor classDescriptor;
            // A supertype whose declaration's original is not an AbstractDescriptor, or which has
            // no declaration, adds nothing to the result.
            if (original instanceof AbstractDescriptor) {
                classDescriptor = (AbstractDescriptor) original;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                neighbor = mapper.map(classDescriptor);
                if (neighbor == null) {
                    neighbor = classDescriptor;
                }
            }
            if (neighbor != null) {
                neighbors.add(neighbor);
            }
        }
        return neighbors;
    }

    /**
     * The index is not read: every index returns the payload item.
     */
    @Override
    public final ListItem get(int index) {
        return (ListItem) payload;
    }

    /**
     * Returning false leaves menu item handling to other callbacks.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    @Override
    public final Object visitGetter(GetterNode getter, Object data) {
        renderAccessor(getter, (StringBuilder) data, "getter");
        return Unit.INSTANCE;
    }

    /**
     * The two true flags are passed through to the renderer's parameter rendering.
     */
    @Override
    public final Object visitValueParameter(ValueParameterNode parameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DeclarationRenderer) payload).renderValueParameter(parameter, true, builder, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object visitTypeParameter(TypeParameterNode parameter, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DeclarationRenderer) payload).renderTypeParameter(parameter, builder, true);
        return Unit.INSTANCE;
    }

    /**
     * Only a scale change updates the scale label from the elevation view; other profile events do
     * nothing.
     */
    @Override
    public final void onProfileChanged(ProfileEvent event) {
        if (event.scaleChanged) {
            RouteDetailsFragment fragment = (RouteDetailsFragment) this.payload;
            TextView scaleView = fragment.tvXYScale;
            // Either view still uninitialized throws via Objects2.throwUninitialized.
            if (scaleView == null) {
                Objects2.throwUninitialized("tvXYScale");
                throw null;
            }
            ElevationProfileView elevView = fragment.elevView;
            if (elevView == null) {
                Objects2.throwUninitialized("elevView");
                throw null;
            }
            scaleView.setText(elevView.getXyScaleString());
            return;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionModeHandle mode) {}

    /**
     * Appends the receiver's name as it is, with no keyword or type.
     */
    @Override
    public final Object visitReceiverParameter(ClassType receiver, Object data) {
        ((StringBuilder) data).append(receiver.getName());
        return Unit.INSTANCE;
    }

    /**
     * Adds the show-on-map item with id 1, the id onActionItemClicked checks, shown in the bar if
     * there is room; returning true lets the action mode start.
     */
    @Override
    public final boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu) {
        ((MenuItemEntry) menu.add(0, 1, 0, R.string.show_on_map)).setShowAsAction(1);
        return true;
    }

    /**
     * Payload is a ProviderEngine; tries the named security providers in the listed order and
     * returns the first instance that succeeds.
     */
    @Override
    public final Object createInstance(String algorithm) {
        ProviderEngine engine = (ProviderEngine) this.payload;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Providers missing from this device are skipped, so the list can hold zero, one or
            // two entries.
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstError = null;
        // A provider that throws is passed over and the next one is tried; only the first
        // exception is kept.
        for (Provider provider : (ArrayList<Provider>) providers) {
            try {
                return engine.getInstance(algorithm, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // fall back to the default provider
        return engine.getInstance(algorithm, null);
    }

    @Override
    public final Object visitSetter(SetterNode setter, Object data) {
        renderAccessor(setter, (StringBuilder) data, "setter");
        return Unit.INSTANCE;
    }

    /**
     * Kind 9 pushes a checkbox state into the model; any other kind pushes an edit text's text.
     */
    @Override
    public final void onChange() {
        switch (kind) {
            case 9:
                {
                    BindingBase binding = (CheckBoxBinding) this.payload;
                    boolean checked = binding.checkBox.isChecked();
                    ObservableModel model = binding.model;
                    // The model is changed and property 8 notified only when the value differs, so
                    // an unchanged state sends no notification.
                    if (model != null && model.checked != checked) {
                        model.checked = checked;
                        model.notifyPropertyChanged(8);
                    }
                    return;
                }
            default:
                {
                    BindingBase binding = (TextBinding) this.payload;
                    String text = TextUtil.textOf(binding.editText);
                    ObservableModel model = binding.model;
                    // A binding without a model ignores the change; otherwise the text is set even
                    // when it has not changed.
                    if (model != null) {
                        model.setText(text);
                    }
                    return;
                }
        }
    }

    /**
     * Payload is a FragmentManager; the result maps each permission name to whether it was
     * granted, and is turned into the arrays that onRequestPermissionsResult takes.
     */
    @Override
    public final void onActivityResult(Object result) {
        Map grantResults = (Map) result;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.payload;
        // Names and flags come from keySet and values of the same map, which iterate in matching
        // order, so results[i] belongs to permissions[i].
        String[] permissions = (String[]) grantResults.keySet().toArray(new String[0]);
        ArrayList granted = new ArrayList<>(grantResults.values());
        int[] results = new int[granted.size()];
        for (int i = 0; i < granted.size(); i++) {
            // Granted becomes 0 and denied becomes -1, the platform's granted and denied codes.
            results[i] = ((Boolean) granted.get(i)).booleanValue() ? 0 : -1;
        }
        // The oldest pending launch record supplies the fragment's who and the request code; with
        // none pending a warning is logged and the result is dropped.
        LaunchedFragment launched = (LaunchedFragment) fragmentManager.G.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launched.who;
        int requestCode = launched.requestCode;
        androidx.fragment.app.Fragment fragment = fragmentManager.c.c(who);
        // A fragment that can no longer be found by its who gets no result, only a warning.
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, results);
    }

    @Override
    public final void onReset() {}

    /**
     * Only the kind 1 instance, BRADFORD, has a name; every other kind uses the default Object
     * text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    /**
     * Like visitPackageFragment but with the package keyword and in context of the module instead
     * of the container.
     */
    @Override
    public final Object visitPackageView(PackageViewNode packageView, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        renderer.getClass();
        QualifiedName fqName = packageView.fqName;
        builder.append(renderer.renderKeyword("package"));
        UnsafeQualifiedName unsafeName = fqName.unsafe;
        unsafeName.getClass();
        String name = renderer.formatQualifiedName(NameRendering.renderPath(UnsafeQualifiedName.pathSegments(unsafeName)));
        if (name.length() > 0) {
            builder.append(" ");
            builder.append(name);
        }
        if (renderer.options.showContainer()) {
            StringBuilder suffix = builder.append(" in context of ");
            renderer.renderName(packageView.module, suffix, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes annotations, visibility, member modifiers, then typealias, the name, type parameters
     * and = with the rendered underlying type.
     */
    @Override
    public final Object visitTypeAlias(TypeAliasNode typeAlias, Object data) {
        StringBuilder builder = (StringBuilder) data;
        DeclarationRenderer renderer = (DeclarationRenderer) this.payload;
        renderer.getClass();
        renderer.renderAnnotations(builder, typeAlias, null);
        VisibilityKind visibility = typeAlias.visibility;
        visibility.getClass();
        renderer.renderVisibility(visibility, builder);
        renderer.renderMemberModifiers(typeAlias, builder);
        builder.append(renderer.renderKeyword("typealias"));
        builder.append(" ");
        renderer.renderName(typeAlias, builder, true);
        renderer.renderTypeParameters(builder, typeAlias.getDeclaredTypeParameters(), false);
        renderer.renderCapturedTypeParameters(typeAlias, builder);
        builder.append(" = ").append(renderer.renderType(typeAlias.getUnderlyingType()));
        return Unit.INSTANCE;
    }

    /**
     * Returning true with no changes keeps the menu built in onCreateActionMode.
     */
    @Override
    public final boolean onPrepareActionMode(ActionModeHandle mode, MenuModel menu) {
        return true;
    }

    /**
     * Payload maps pointer ids to their last pressed state; each input pointer becomes a
     * PointerChange that pairs its current values with that previous state.
     */
    public final PointerEventBatch produceEvent(PointerInput input, PositionCalculator calculator) {
        LongObjectMap previousPointers = (LongObjectMap) this.payload;
        ArrayList pointers = (ArrayList) input.pointers;
        LongObjectMap changes = new LongObjectMap(pointers.size());
        int size = pointers.size();
        for (int i = 0; i < size; i++) {
            PointerData pointer = (PointerData) pointers.get(i);
            long pointerId = pointer.id;
            PointerSnapshot previous = (PointerSnapshot) previousPointers.get(pointerId);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer not seen before uses its own uptime and position as previous values with
            // previous down false, so a new press reads as a change from up to down.
            if (previous == null) {
                previousUptime = pointer.uptime;
                previousPosition = pointer.position;
                previousDown = false;
            } else {
                previousUptime = previous.uptime;
                previousDown = previous.down;
                // The stored position is on screen, so it is converted to local coordinates to
                // match the current position.
                previousPosition = calculator.screenToLocal(previous.positionOnScreen);
            }
            long changeId = pointer.id;
            changes.put(changeId, new PointerChange(changeId, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousUptime, previousPosition, previousDown, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalEventPosition, pointer.classification, pointer.modifierState));
            boolean down = pointer.down;
            // remember pressed pointers for the next event, forget released ones
            if (down) {
                previousPointers.put(pointerId, new PointerSnapshot(pointer.uptime, pointer.positionOnScreen, down));
            } else {
                previousPointers.remove(pointerId);
            }
        }
        return new PointerEventBatch(changes, input);
    }

    /**
     * For the root menu of a delegate with an action bar, the window callback is told the menu
     * opened unless the callback is missing or the delegate is destroyed; true is returned in
     * every case.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        ActivityDelegate delegate = (ActivityDelegate) this.payload;
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public final Object visitModule(ModuleNode module, Object data) {
        StringBuilder builder = (StringBuilder) data;
        ((DeclarationRenderer) payload).renderName(module, builder, true);
        return Unit.INSTANCE;
    }

    /**
     * Role constructor used when the caller already has the payload object; kind chooses behaviour
     * only in onChange and toString.
     */
    public ProductRequest(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Holds the target through a WeakReference, so this object does not keep the target from being
     * collected.
     */
    public ProductRequest(LifecycleTarget target) {
        kind = 29;
        target.getClass();
        payload = new WeakReference<>(target);
    }

    /**
     * Builds the payload from kind: 18 gives the LongObjectMap that produceEvent expects, 21 a
     * SizedBuffer of 10, and every other kind a NodeVector with 16 slots.
     */
    public ProductRequest(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                payload = new LongObjectMap(null);
                return;
            case 21:
                payload = new SizedBuffer(10);
                return;
            default:
                payload = new NodeVector(0, new VectorNode[16]);
                return;
        }
    }

    /**
     * Leaves payload null; the boolean is not read and only gives this constructor a different
     * signature from the one-byte constructor.
     */
    public ProductRequest(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 24 pool with no core threads, no thread limit and 60-second idle timeout; the
     * SynchronousQueue hands each task straight to a thread, so a new thread is made whenever none
     * is idle.
     */
    public ProductRequest(WorkerThreadFactory threadFactory) {
        kind = 24;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }
}
