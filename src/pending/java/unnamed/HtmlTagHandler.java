/*
 * tagKind picks one of seven tag groups: getSupportedTags names that group's tags, and handleTag
 * builds the span for a matched tag. handleTag takes the context and render state from the
 * controller and finds a renderer in the registry by span class. It stores the tag's data in the
 * render state: heading level, image source and size, or link target. The span it creates goes
 * into the controller's sink at pool.size and pool.cursor. If a lookup returns null or the tag
 * data is unusable, no span is inserted.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

// Handles one group of HTML tags, chosen by tagKind, and inserts the matching span.
public final class HtmlTagHandler extends TagHandlerBase {
    public final byte tagKind;

    /**
     * The helper argument is not used; this handler always takes the img group.
     */
    public HtmlTagHandler(ResourceHelper helper) {
        this.tagKind = 2;
    }

    public HtmlTagHandler(byte kind) {
        this.tagKind = kind;
    }

    @Override
    public final void handleTag(GeoAppController controller, NodeChainKt chain, ObjectPool2 pool) {
        // When the pool reports empty, its block form is appended to the chain before the span is
        // built.
        if (pool.isEmpty()) {
            TagHandlerBase.appendTagBlock(controller, chain, pool.asBlock());
        }
        HtmlContext htmlContext = (HtmlContext) controller.primary;
        RenderState state = (RenderState) controller.secondary;
        Object tile = null;

        switch (this.tagKind) {
            case 0:
                TagRenderer renderer = htmlContext.registry.lookup(ItalicSpan.class);
                tile = renderer != null ? renderer.create(htmlContext, state) : null;
                break;
            case 1:
                TagRenderer renderer2 = htmlContext.registry.lookup(HeadingSpan.class);
                if (renderer2 != null) {
                    int level = 0;
                    try {
                        // The level is the tag name after its first character, so "h3" gives 3. A
                        // name that is not numeric prints a stack trace and leaves level 0.
                        level = Integer.parseInt(((String) pool.items).substring(1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Any level outside 1 to 6, including the 0 left by a failed parse, gives no
                    // span.
                    if (level >= 1 && level <= 6) {
                        state.set(ItemShape.HEADING_LEVEL, level);
                        tile = renderer2.create(htmlContext, state);
                    }
                }
                break;
            case 2:
                String src = (String) pool.asMap().get("src");
                // A missing or empty src gives no span.
                if (!TextUtils.isEmpty(src)) {
                    TagRenderer renderer3 = htmlContext.registry.lookup(ImageElementSpan.class);
                    if (renderer3 != null) {
                        htmlContext.environment.getClass();

                        Map attrs = pool.asMap();
                        String style = (String) attrs.get("style");
                        ScaleGestureHelper sizeW = null;
                        ScaleGestureHelper sizeH = null;
                        ImageSize imageSize = null;

                        // The inline style is read declaration by declaration for width and
                        // height, and the scan stops once both are found.
                        if (!TextUtils.isEmpty(style)) {
                            CssSource cssSource = new CssSource(style);
                            CssDeclarationIterator css = new CssDeclarationIterator(cssSource);
                            while (css.hasNext()) {
                                CssDeclaration decl = (CssDeclaration) css.next();
                                String prop = (String) decl.name;
                                if ("width".equals(prop)) {
                                    sizeW = ResourceHelper.parseFontSpec((String) decl.value);
                                } else if ("height".equals(prop)) {
                                    sizeH = ResourceHelper.parseFontSpec((String) decl.value);
                                }
                                if (sizeW != null && sizeH != null) {
                                    break;
                                }
                            }
                        }

                        // Any dimension not found in the style falls back to the width or height
                        // attribute. For example, style "width:100px" with attribute height "50"
                        // takes width from the style and height from the attribute. If neither
                        // source gives either dimension, imageSize stays null.
                        if (sizeW == null || sizeH == null) {
                            if (sizeW == null) {
                                sizeW = ResourceHelper.parseFontSpec((String) attrs.get("width"));
                            }
                            if (sizeH == null) {
                                sizeH = ResourceHelper.parseFontSpec((String) attrs.get("height"));
                            }
                            if (sizeW != null || sizeH != null) {
                                imageSize = new ImageSize(sizeW, sizeH);
                            }
                        } else {
                            // Both dimensions came from the style, so the attributes are not read.
                            imageSize = new ImageSize(sizeW, sizeH);
                        }

                        // SIZE may be set to null, and FLAG is always false for images.
                        state.set(CoordsPrefs.SOURCE, src);
                        state.set(CoordsPrefs.SIZE, imageSize);
                        state.set(CoordsPrefs.FLAG, Boolean.FALSE);
                        tile = renderer3.create(htmlContext, state);
                    }
                }
                break;
            case 3:
                String href = (String) pool.asMap().get("href");
                // A missing or empty href gives no link span.
                if (!TextUtils.isEmpty(href)) {
                    TagRenderer renderer4 = htmlContext.registry.lookup(NavigationAction.class);
                    if (renderer4 != null) {
                        state.set(ItemShape.LINK_TARGET, href);
                        tile = renderer4.create(htmlContext, state);
                    }
                }
                break;
            case 4:
                TagRenderer renderer5 = htmlContext.registry.lookup(StrongSpan.class);
                tile = renderer5 != null ? renderer5.create(htmlContext, state) : null;
                break;
            case 5:
                // Subscript and superscript spans are made directly, with codes 2 and 3, and need
                // no renderer.
                tile = new ScriptSpan((byte) 2);
                break;
            default:
                tile = new ScriptSpan((byte) 3);
                break;
        }

        if (tile != null) {
            SpanSink sink = (SpanSink) controller.tertiary;
            SpanSink.insert(sink, tile, pool.size, pool.cursor);
        }
    }

    @Override
    public final Collection getSupportedTags() {
        // Any tagKind above 5 acts as the sup group here and in handleTag.
        switch (this.tagKind) {
            case 0: return Arrays.asList("i", "em", "cite", "dfn");
            case 1: return Arrays.asList("h1", "h2", "h3", "h4", "h5", "h6");
            case 2: return Collections.singleton("img");
            case 3: return Collections.singleton("a");
            case 4: return Arrays.asList("b", "strong");
            case 5: return Collections.singleton("sub");
            default: return Collections.singleton("sup");
        }
    }
}
