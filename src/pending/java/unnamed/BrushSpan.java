/*
 * Text span that paints its characters with a shader derived from a Brush. Each draw-state update
 * passes the paint and the stored size to LoadCallback.applyAlpha and then installs the shader,
 * which is created lazily on the first update and reused afterwards.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
    public final Brush brush;
    public final float size;
    public final MutableLiveValue sizeState;
    public final Lazy shader;

    public BrushSpan(Brush brush, float f) {
        this.brush = brush;
        this.size = f;
        // Observable state seeded with a SizeUtils built from a fixed constant.
        this.sizeState = ComposeStates.mutableStateOf(new SizeUtils(9205357640488583168L));
        // Lazy, so the shader is computed once by the Initializer and then reused for every draw.
        this.shader = Lazies.lazy(new Initializer(this, (byte) 12));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        LoadCallback.applyAlpha(textPaint, this.size);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
