/*
 * Builds a modifier chain for composed pager content. The chain starts from a navigation-bound
 * modifier, built over a FlowEmitter kept by the composer, and adds a pager content element that
 * carries the pager state, transition state, animation flag and callback captured at construction.
 * composeContent receives its modifier, composer and int argument untyped. All of its work runs
 * between a startGroup and an endGroup call on the composer, and these calls must stay paired.
 */
package unnamed;

public final class ComposableContentFactory implements ComposeFunction3 {
    public final NavigationController navController;
    public final PagerStateHolder pagerState;
    public final boolean animated;
    public final TransitionStateHolder transitionState;
    public final Callback contentScope;

    public ComposableContentFactory(Callback callback, NavigationController navController, TransitionStateHolder transitionState, PagerStateHolder pagerState, boolean animated) {
        this.navController = navController;
        this.pagerState = pagerState;
        this.animated = animated;
        this.transitionState = transitionState;
        this.contentScope = callback;
    }

    @Override
    public final Object composeContent(Object obj, Object obj2, Object obj3) {
        Modifier3 composed = (Modifier3)obj;
        Composer composer = (Composer)obj2;
        ((Number)obj3).intValue();
        composer.startGroup(-1525724089);
        // On first composition the slot holds ComposerEmpty.EMPTY, so a FlowEmitter is created
        // through PaintFactory; otherwise the remembered instance is reused.
        Object remembered = composer.rememberedValue();
        FlowEmitter sizeAnimationState = (FlowEmitter) (remembered == ComposerEmpty.EMPTY ? PaintFactory.create(composer) : remembered);
        Modifier3 initializer = ModifierFactory.create(NoopModifier.INSTANCE, sizeAnimationState, this.navController);
        TransitionStateHolder transition = this.transitionState;
        Callback contentScope = this.contentScope;
        PagerStateHolder pagerState = this.pagerState;
        boolean animated = this.animated;
        // The pager element is appended after the navigation-bound modifier, so it follows it in
        // the chain and shares the same FlowEmitter.
        Modifier3 modifier = initializer.and(new PagerContentElement(pagerState, sizeAnimationState, null, animated, transition, contentScope));
        composer.endGroup(false);
        return modifier;
    }
}
