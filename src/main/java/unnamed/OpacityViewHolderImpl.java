package unnamed;

/** The opacity views of a legend row whose view its legend entry makes (LegendWebViewFactory). */
public final class OpacityViewHolderImpl extends OpacityViewHolder {
}
