package unnamed;

import android.text.SpannableStringBuilder;

/**
 Visitor whose callbacks do nothing unless overridden.
 */
public abstract class SpanVisitor {

    // do nothing by default
    public void onOpen(GeoAppController ly) { }

    // do nothing by default
    public void onEvent(ParamMap rList) { }

    // do nothing by default
    public void onStyle(StyleArgs yArgs) { }

    // do nothing by default
    public void onFinish(DelegatingHandler spanHandler) { }

    // do nothing by default
    public void onAttach(GeoAppController ly) { }

    // do nothing by default
    public void onMeasure(MeasureArgs measureArgs) { }

    // do nothing by default
    public void onLayout(LayoutArgs layoutArgs) { }

    // do nothing by default
    public void onDraw(SpanNode hea, SpannableStringBuilder ssb) { }

    // do nothing by default
    public void onClose(SpanNode hea) { }

    // do nothing by default
    public void onReset() { }
}
