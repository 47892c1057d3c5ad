/*
 * A single class whose instances, told apart by a type byte, stand in for many unrelated
 * interfaces, next to static dialog and view-animation helpers. Most interface methods return
 * fixed values: the shared DefaultStyle.EMPTY collection, an empty string array, Boolean.TRUE or
 * false, or they throw UnsupportedOperationException. The main logic is type preparation and
 * descriptor equivalence. prepareType unwraps a type and runs substituteTypeParameters on it, or
 * on both bounds of a flexible type, recursing into any enhancement. isEquivalentType and
 * isEquivalentArgument call each other to compare descriptors and then their owners. computeResult
 * reads window bounds by reflection and falls back to another provider.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Apart from toString, no method reads type, so every instance answers each interface the same
 * way.
 */
public final class ViewAnimations implements EventQuery, ClassPartsProvider, WindowBoundsProvider, DeclarationFilter, WebViewFactory, ComposableContent, StoreCleaner, EquivalencePolicy {
    /**
     * These constants create shared instances of this class and of other byte- or int-tagged
     * classes; among ViewAnimations instances, each type byte is used once.
     */
    public static final ViewAnimations Plain = new ViewAnimations((byte)1);
    public static final ViewAnimations Tilt = new ViewAnimations((byte)3);
    public static final ViewAnimations Slide = new ViewAnimations((byte)4);
    public static final ViewAnimations Fade = new ViewAnimations((byte)5);
    public static final TaggedCallback Shadow = new TaggedCallback((byte)9);
    public static final ComposerKey Start = new ComposerKey((byte)25);
    public static final ComposerKey Stop = new ComposerKey((byte)26);
    public static final ComposerKey Pause = new ComposerKey((byte)27);
    public static final ComposerKey Resume = new ComposerKey((byte)28);
    public static final TaggedTransform Bounce = new TaggedTransform((byte)10);
    public static final IndexedSpec Center = new IndexedSpec(0);
    public static final IndexedSpec Right = new IndexedSpec(1);
    public static final IndexedSpec Left = new IndexedSpec(2);
    public static final ViewAnimations Zoom = new ViewAnimations((byte)7);
    public static final ViewAnimations Spring = new ViewAnimations((byte)8);
    public static final ViewAnimations Flip = new ViewAnimations((byte)9);
    public static final ViewAnimations Dim = new ViewAnimations((byte)10);
    public static final ViewAnimations Pulse = new ViewAnimations((byte)11);
    public static final ViewAnimations Spin = new ViewAnimations((byte)12);
    /**
     * Shared zero-length array returned by getSupportedFeatures, so no new array is made on each
     * call.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final ViewAnimations Wipe = new ViewAnimations((byte)15);
    public static final ViewAnimations Reveal = new ViewAnimations((byte)16);
    public static final ViewAnimations Swipe = new ViewAnimations((byte)17);
    public static final ViewAnimations Morph = new ViewAnimations((byte)18);
    public static final ViewAnimations Accelerate = new ViewAnimations((byte)19);
    public static final ViewAnimations Drift = new ViewAnimations((byte)20);
    public static final ViewAnimations Shake = new ViewAnimations((byte)21);
    public static final ViewAnimations Blink = new ViewAnimations((byte)22);
    public static final ViewAnimations Pop = new ViewAnimations((byte)23);
    /**
     * MotionSpec numbers repeat across names, e.g. the four EnterFrom specs and EnterWithExpand
     * all pass 2, so only the name tells those apart here.
     */
    public static final MotionSpec NoMotion = new MotionSpec("NoMotion", 0);
    public static final MotionSpec AnimateBounds = new MotionSpec("AnimateBounds", 3);
    public static final MotionSpec EnterFromLeft = new MotionSpec("EnterFromLeft", 2);
    public static final MotionSpec EnterFromRight = new MotionSpec("EnterFromRight", 2);
    public static final MotionSpec EnterFromLeftDelayed = new MotionSpec("EnterFromLeftDelayed", 2);
    public static final MotionSpec EnterFromRightDelayed = new MotionSpec("EnterFromRightDelayed", 2);
    public static final MotionSpec ExitToLeft = new MotionSpec("ExitToLeft", 1);
    public static final MotionSpec ExitToRight = new MotionSpec("ExitToRight", 1);
    public static final MotionSpec EnterWithExpand = new MotionSpec("EnterWithExpand", 2);
    public static final MotionSpec ExitWithShrink = new MotionSpec("ExitWithShrink", 1);
    public static final MotionSpec EnterAsModal = new MotionSpec("EnterAsModal", 6);
    public static final MotionSpec ExitAsModal = new MotionSpec("ExitAsModal", 5);
    public static final ViewAnimations Ripple = new ViewAnimations((byte)25);
    public static final ViewAnimations Expand = new ViewAnimations((byte)26);
    public static final ViewAnimations Ease = new ViewAnimations((byte)27);
    public static final TaggedOperation Inline = new TaggedOperation((byte)27);
    public static final TaggedOperation Horizontal = new TaggedOperation((byte)28);
    public static final TaggedOperation Collapse = new TaggedOperation((byte)29);
    public static final TaggedSupplier Linear = new TaggedSupplier((byte)0);
    public static final TaggedSupplier Vertical = new TaggedSupplier((byte)1);
    public static final ViewAnimations Marquee = new ViewAnimations((byte)29);
    public final byte type;

    public ViewAnimations(byte type) {
        this.type = type;
    }

    /**
     * Builds the arguments only: a null title is left out, and "bt.pos.visible" is set false.
     */
    public static final BaseActionDialogFragment newMessageDialog(String title, String message) {
        BaseActionDialogFragment dialog = new BaseActionDialogFragment();
        Bundle arguments = new Bundle();
        if(title != null) {
            arguments.putString("title", title);
        }

        arguments.putString("msg", message);
        arguments.putBoolean("bt.pos.visible", false);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Differs from newMessageDialog by turning off "bt.neg.visible" and, only when there is a
     * title, applying the DialogWithTitle style.
     */
    public static final BaseActionDialogFragment newTitledDialog(String title, String message) {
        BaseActionDialogFragment dialog = new BaseActionDialogFragment();
        Bundle arguments = new Bundle();
        if(title != null) {
            arguments.putString("title", title);
            dialog.setStyle(0, R.style.DialogWithTitle);
        }

        arguments.putString("msg", message);
        arguments.putBoolean("bt.neg.visible", false);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static final void reveal(View view) {
        // Visibility 0 is View.VISIBLE; a view that is already visible, or not attached to a
        // window, is left alone.
        if((view.getVisibility() != 0) && (view.isAttachedToWindow())) {
            try {
                // The reveal circle starts at the centre and its end radius equals the longer
                // side, e.g. a 300×120 view gives centre (150, 60) and radius 300.
                Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0.0f, Math.max(view.getWidth(), view.getHeight()));
                view.setVisibility(0);
                animator.start();
            }
            catch(Exception e) {
            }
        }
    }

    public static final void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        // Skips showing a dialog when the activity is null, finishing or destroyed.
        if((activity != null) && !activity.isFinishing() && !activity.isDestroyed()) {
            showDialogWithManager(activity.getSupportFragmentManager(), dialog, false, tag);
        }
    }

    public static final void showDialogWithManager(FragmentManager manager, DialogFragment dialog, boolean addDirectly, String tag) {
        if(manager == null) {
            return;
        }

        try {
            // One fresh BackStackRecord on the manager serves as the transaction that both drops
            // any earlier fragment and adds the dialog.
            BackStackRecord transaction = new BackStackRecord(manager);
            // Whatever E returns for the tag, when it is non-null, is passed to l on this same
            // transaction before the dialog is added.
            Fragment previous = manager.E(tag);
            if(previous != null) {
                transaction.l(previous);
            }

            if(!addDirectly) {
                // show takes over committing this transaction, so the method returns instead of
                // running the direct-add path.
                dialog.show(transaction, tag);
                return;
            }

            // Container id 0 adds the dialog without placing it in a view container.
            transaction.doAddOp(0, dialog, tag, 1);
            transaction.j(true, true);
        }
        catch(Exception e) {
        }
    }

    public static final void showDialogFromFragment(Fragment fragment, DialogFragment dialog) {
        // Fixed tag "dialog": a second call on the same parent manager replaces the first dialog.
        showDialogWithManager(fragment.getParentFragmentManager(), dialog, false, "dialog");
    }

    public static final void fadeOut(Context context, View view) {
        if(context == null || view == null) {
            return;
        }

        // 8 is View.GONE; a view that is already gone needs no fade.
        if(view.getVisibility() == 8) {
            return;
        }

        // A view that is not currently shown is set gone at once, skipping the animation.
        if(!view.isShown()) {
            view.setVisibility(8);
            return;
        }

        Object tag = view.getTag();
        // The "inFadeOut" tag keeps repeat calls from restarting a fade that is already running.
        if((tag == null) || !tag.equals("inFadeOut")) {
            view.setTag("inFadeOut");
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            animation.setAnimationListener(new FadeOutListener(view, (byte)1));
            view.startAnimation(animation);
        }
    }

    /**
     * Returns a replacement only for captured types and for nullable intersection types; any other
     * simple type comes back as the same object.
     */
    public static final SimpleType substituteTypeParameters(SimpleType type) {
        TypeConstructor constructor = type.getConstructor();
        boolean isCaptured = constructor instanceof CapturedTypeConstructor;
        UnwrappedType nullableAlternative = null;
        IntersectionType newIntersection = null;
        // A captured type becomes a NewCapturedType with FOR_SUBTYPING status that keeps the
        // original attributes and nullability.
        if(isCaptured) {
            CapturedTypeConstructor captured = (CapturedTypeConstructor)constructor;
            TypeProjection projection = captured.projection;
            TypeProjection inProjection;
            // Only an in-projection supplies a lower type; for any other projection kind, the
            // lower type stays null.
            if(projection.getProjectionKind() == Variance.IN_VARIANCE) {
                inProjection = projection;
            }
            else {
                inProjection = null;
            }

            KotlinType projectionType;
            UnwrappedType lowerType;
            if(inProjection != null && (projectionType = inProjection.getType()) != null) {
                lowerType = projectionType.unwrap();
            }
            else {
                lowerType = null;
            }

            NewCapturedTypeConstructor newConstructor = captured.newConstructor;
            // The new constructor is built once from the unwrapped supertypes and stored back on
            // the captured constructor. Later calls on the same captured type reuse it, so this
            // mutates the argument's constructor.
            if(newConstructor == null) {
                Iterable supertypes = (Iterable)captured.getSupertypes();
                int capacity = CollectionSizes.sizeOrDefault(supertypes, 10);
                ArrayList list = new ArrayList<>(capacity);
                for(KotlinType supertype : (Iterable<KotlinType>)supertypes) {
                    list.add(supertype.unwrap());
                }

                ListSupplier supplier = new ListSupplier(list, (byte)1);
                newConstructor = new NewCapturedTypeConstructor(projection, supplier, null, 8);
                captured.newConstructor = newConstructor;
            }

            TypeAttributes attributes = type.getAttributes();
            boolean nullable = type.isMarkedNullable();
            CaptureStatus status = CaptureStatus.FOR_SUBTYPING;
            return new NewCapturedType(status, newConstructor, lowerType, attributes, nullable, 32);
        }

        // A nullable intersection is rebuilt with every member made nullable, e.g. a nullable
        // intersection of A and B becomes one of A? and B?, and its alternative type is made
        // nullable too.
        if((constructor instanceof IntersectionType) && (type.isMarkedNullable())) {
            IntersectionType intersection = (IntersectionType)constructor;
            Iterable members = intersection.intersectedTypes;
            int capacity = CollectionSizes.sizeOrDefault(members, 10);
            ArrayList list = new ArrayList<>(capacity);
            int changed = 0;
            for(KotlinType member : (Iterable<KotlinType>)members) {
                UnwrappedType nullableMember = NullabilityUtils.makeNullable(member);
                list.add(nullableMember);
                changed = 1;
            }

            // changed stays 0 only when the intersection has no members; the type is then created
            // from the original intersection.
            if(changed != 0) {
                KotlinType alternative = intersection.alternativeType;
                if(alternative != null) {
                    nullableAlternative = NullabilityUtils.makeNullable(alternative);
                }

                list.isEmpty();
                // The LinkedHashSet keeps first-seen order and collapses members that are equal.
                LinkedHashSet set = new LinkedHashSet<>(list);
                set.hashCode();
                newIntersection = new IntersectionType(set);
                newIntersection.alternativeType = nullableAlternative;
            }

            type = (newIntersection != null ? newIntersection : intersection).createType();
        }

        return type;
    }

    @Override
    public final void clearStore(ClearableStore store) {
        // Forwards straight to the store; nothing is kept here.
        store.clear();
    }

    @Override
    public final Collection getExtraSupertypes(AbstractDescriptor descriptor) {
        // Returns the same shared DefaultStyle.EMPTY as the other lookups below, whatever
        // descriptor is passed.
        return DefaultStyle.EMPTY;
    }

    @Override
    public final Rect computeResult(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            // Reads the non-public windowConfiguration field of Configuration by reflection, then
            // calls its getBounds method.
            Field field = Configuration.class.getDeclaredField("windowConfiguration");
            field.setAccessible(true);
            Object windowConfiguration = field.get(configuration);
            Object bounds = windowConfiguration.getClass().getDeclaredMethod("getBounds", null).invoke(windowConfiguration, null);
            // Copies the Rect so the caller cannot change the one held by the window
            // configuration.
            return new Rect((Rect)bounds);
        }
        catch(Exception e) {
            // Only these four reflection failures fall back: the exception is logged as a warning,
            // and KIND_4 of TypeSystemContextImpl computes the bounds instead.
            if((e instanceof NoSuchFieldException) || (e instanceof NoSuchMethodException) || (e instanceof IllegalAccessException) || (e instanceof InvocationTargetException)) {
                Log.w(WindowBoundsProviderCompanion.TAG, e);
                return TypeSystemContextImpl.KIND_4.computeResult(activity);
            }

            // Any other exception, such as one from a null field value, is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView view) {
        // Always throws, like getStatics, so no WebView provider is ever returned from this
        // instance.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public final Collection getExtraFunctionNames(AbstractDescriptor descriptor) {
        return DefaultStyle.EMPTY;
    }

    @Override
    public final boolean isFunctionAvailable(AbstractDescriptor descriptor, FunctionDescriptor function) {
        // A function counts as available unless it carries the AVAILABILITY_MARKER annotation.
        return !function.getAnnotations().hasAnnotation(AnnotationNames.AVAILABILITY_MARKER);
    }

    @Override
    public final void render(ComposableBlock content, GroupComposer composer, int changed) {
        composer.startRestartGroup(-2101003086);
        // Bit 32 means this instance changed and 16 means it did not; the bit is ORed into the
        // caller's flags, e.g. changed 0 with an unchanged instance gives dirty 16.
        int dirty = (composer.changed(this) ? 32 : 16) | changed;
        // The second argument is false only when the 0x13 bits of dirty equal 18, e.g. changed 2
        // with an unchanged instance gives 18 & 0x13 = 18. Dirty 16 gives 16, and dirty 34 gives
        // 2, so both of those pass true.
        if(composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            content.invoke(composer, 6);
        }
        else {
            // When not executed, the group's contents are skipped rather than invoked.
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if(scope != null) {
            // The block stored on the scope captures this, content and the caller's original
            // changed flags, not dirty.
            scope.block = new ComposeLambda2(this, content, changed, (byte)5);
        }
    }

    @Override
    public final boolean areEquivalent(Object first, Object second) {
        // Never treats two objects as equivalent, not even the same object passed twice.
        return false;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public final Collection getExtraConstructors(AbstractDescriptor descriptor) {
        return DefaultStyle.EMPTY;
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Returns the shared empty array, so no features are reported.
        return EMPTY_STRINGS;
    }

    @Override
    public final Collection lookup(Name name, AbstractDescriptor descriptor) {
        return DefaultStyle.EMPTY;
    }

    @Override
    public final Boolean isEnabled() {
        return Boolean.TRUE;
    }

    public final boolean isEquivalentArgument(TypeParameterDescriptor first, TypeParameterDescriptor second, boolean allowCopies, DescriptorPairFunction ownerCheck) {
        // Equal parameters match at once. Otherwise the parameters need different owners that
        // match and the same index, so two different parameters of the same owner never match.
        if(!first.equals(second)) {
            if(!ObjectEquality.areEqual(first.getOwner(), second.getOwner())) {
                Descriptor firstOwner = first.getOwner();
                Descriptor secondOwner = second.getOwner();
                // Owners are compared through isEquivalentType, or through ownerCheck when either
                // owner is a ChartDataSource. E.g. parameter 0 of two equivalent classes matches,
                // while parameter 0 against parameter 1 does not.
                if((!(firstOwner instanceof ChartDataSource) && !(secondOwner instanceof ChartDataSource) ? isEquivalentType(firstOwner, secondOwner, allowCopies) : ((Boolean)ownerCheck.invoke(firstOwner, secondOwner)).booleanValue())
                        && first.getIndex() == second.getIndex()) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public final boolean isEquivalentType(Descriptor first, Descriptor second, boolean allowCopies) {
        // Classes compare by type constructor, not by descriptor identity.
        if(first instanceof AbstractDescriptor && second instanceof AbstractDescriptor) {
            TypeConstructorOwner firstClass = (AbstractDescriptor)first;
            TypeConstructorOwner secondClass = (AbstractDescriptor)second;
            return ObjectEquality.areEqual(firstClass.getTypeConstructor(), secondClass.getTypeConstructor());
        }

        if(first instanceof TypeParameterDescriptor && second instanceof TypeParameterDescriptor) {
            // Type parameters go through isEquivalentArgument with the default owner check, which
            // in turn calls back here for their owners.
            return isEquivalentArgument((TypeParameterDescriptor)first, (TypeParameterDescriptor)second, allowCopies, DescriptorFunctions.DEFAULT_OWNER_CHECK);
        }

        if(first instanceof Pair2 && second instanceof Pair2) {
            Pair2 firstMember = (Pair2)first;
            Pair2 secondMember = (Pair2)second;
            if(!firstMember.equals(secondMember)) {
                // Two different callables must share a name and, when both are member descriptors,
                // the isExpect flag. They must have different owners or, with allowCopies, the
                // same source after unwrapSingleArgument, and neither may be local.
                if(ObjectEquality.areEqual(firstMember.getName(), secondMember.getName())
                        && (!(firstMember instanceof MemberDescriptor) || !(secondMember instanceof MemberDescriptor) || ((MemberDescriptor)firstMember).isExpect() == ((MemberDescriptor)secondMember).isExpect())
                        && (!ObjectEquality.areEqual(firstMember.getOwner(), secondMember.getOwner()) || allowCopies && ObjectEquality.areEqual(unwrapSingleArgument(firstMember), unwrapSingleArgument(secondMember)))
                        && !DescriptorChecks.isLocal(firstMember) && !DescriptorChecks.isLocal(secondMember)) {
                    Descriptor firstOwner = firstMember.getOwner();
                    Descriptor secondOwner = secondMember.getOwner();
                    // The owners must themselves be equivalent, which recurses up the owner chain;
                    // an owner that is a ChartDataSource fails the match.
                    if(!(firstOwner instanceof ChartDataSource) && !(secondOwner instanceof ChartDataSource) ? isEquivalentType(firstOwner, secondOwner, allowCopies) : false) {
                        EquivalentTypeMatcher matcher = new EquivalentTypeMatcher(allowCopies, firstMember, secondMember, (byte)1);
                        OverridingChecker checker = new OverridingChecker(matcher);
                        // Each member must be overridable by the other, checked in both directions
                        // with result code 1, using a matcher built from allowCopies and the two
                        // members.
                        if(checker.isOverridableBy(firstMember, secondMember, null, true).getResultCode() == 1 && checker.isOverridableBy(secondMember, firstMember, null, true).getResultCode() == 1) {
                            return true;
                        }
                    }
                }

                return false;
            }

            return true;
        }

        if(first instanceof PackageFragment && second instanceof PackageFragment) {
            // Package fragments match by their fqName rather than by identity.
            return ObjectEquality.areEqual(((PackageFragmentBase)(PackageFragment)first).fqName, ((PackageFragmentBase)(PackageFragment)second).fqName);
        }

        // Any other pairing, including two descriptors of different kinds, falls back to plain
        // equality.
        return ObjectEquality.areEqual(first, second);
    }

    public final UnwrappedType prepareType(TypeMarker type) {
        // Only KotlinType input is prepared; anything else goes to Failures.illegalArgument with
        // "Failed requirement.".
        boolean isKotlinType = type instanceof KotlinType;
        UnwrappedType noEnhancement = null;
        if(isKotlinType) {
            UnwrappedType unwrapped = ((KotlinType)type).unwrap();
            UnwrappedType prepared;
            if(unwrapped instanceof SimpleType) {
                prepared = substituteTypeParameters((SimpleType)unwrapped);
            }
            else {
                // A type that is neither simple nor flexible reaches Errors.noWhenBranchMatched.
                if(!(unwrapped instanceof FlexibleType)) {
                    Errors.noWhenBranchMatched();
                    return null;
                }

                FlexibleType flexible = (FlexibleType)unwrapped;
                SimpleType upper = flexible.upperBound;
                SimpleType lower = flexible.lowerBound;
                SimpleType newLower = substituteTypeParameters(lower);
                SimpleType newUpper = substituteTypeParameters(upper);
                // When both bounds come back as the same objects, the original flexible type is
                // reused instead of building a new one.
                prepared = newLower == lower && newUpper == upper ? unwrapped : TypeFactory.flexibleType(newLower, newUpper);
            }

            // An enhancement, if present, is prepared recursively and re-attached to the prepared
            // type; with no enhancement, null is passed.
            KotlinType enhancement = EnhancementUtils.getEnhancement(unwrapped);
            return EnhancementUtils.wrapEnhancement(prepared, enhancement != null ? prepareType(enhancement) : noEnhancement);
        }

        Failures.illegalArgument("Failed requirement.");
        return null;
    }

    public static SourceElement unwrapSingleArgument(Pair2 descriptor) {
        // Follows callables with kind code 2 down through their single overridden descriptor, and
        // returns the source of the first descriptor that is not of that kind or is not a
        // ChartDataSource.
        while(descriptor instanceof ChartDataSource) {
            ChartDataSource callable = (ChartDataSource)descriptor;
            if(callable.getKindCode() != 2) {
                break;
            }

            Collection overridden = callable.getOverriddenDescriptors();
            descriptor = (ChartDataSource)CollectionUtils.singleOrNull((Iterable)overridden);
            // Stops with null when singleOrNull yields no descriptor.
            if(descriptor == null) {
                return null;
            }
        }

        return descriptor.getSource();
    }

    public final String toString() {
        // Only type 29 has its own name; every other type falls back to Object.toString.
        switch(this.type) {
            case 29: {
                return "SingleLineCodepointTransformation";
            }
            default: {
                return super.toString();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(e) so the compiler sees a throw; the method itself never
        // returns.
        throw (T)thrown;
    }
}
