/*
 * Places the parts of a decorated input box inside a PlacementScope and returns Unit.INSTANCE. The
 * container goes at the origin. Leading and trailing parts sit at the two edges, offset within the
 * height left above the supporting part. Prefix, input, label and suffix form one row, and the
 * supporting part goes below everything else. When state.value holds a box, that box is placed too
 * and the row is pushed below it. Otherwise each part's y comes from config.verticalPosition,
 * using a padding converted to pixels. Throughout, each part's scrollX and scrollY are used as its
 * horizontal and vertical extent.
 */
package unnamed;

public final class DecorationBoxMeasurePolicy implements Function {
	public final ComputeState state;
	public final DecorationConfig config;
	public final int contentHeight;
	public final int verticalPadding;
	public final MeasureScope measureScope;
	public final int width;
	public final int height;

	public final ViewportState2 input;
	public final ViewportState2 label;
	public final ViewportState2 leading;
	public final ViewportState2 trailing;
	public final ViewportState2 prefix;
	public final ViewportState2 suffix;
	public final ViewportState2 container;
	public final ViewportState2 supporting;
	public final float bias;

  public DecorationBoxMeasurePolicy(ComputeState state, DecorationConfig config, int contentHeight, int verticalPadding, MeasureScope measureScope, int width, int height, ViewportState2 input, ViewportState2 label, ViewportState2 leading, ViewportState2 trailing, ViewportState2 prefix, ViewportState2 suffix, ViewportState2 container, ViewportState2 supporting, float bias) {
    this.state = state;
    this.config = config;
    this.contentHeight = contentHeight;
		this.verticalPadding = verticalPadding;
    this.measureScope = measureScope;
    this.width = width;
    this.height = height;
    this.input = input;
    this.label = label;
    this.leading = leading;
    this.trailing = trailing;
    this.prefix = prefix;
    this.suffix = suffix;
    this.container = container;
    this.supporting = supporting;
		this.bias = bias;
  }

	@Override
	public final Object measure(Object obj1) {
		PlacementScope scope = (PlacementScope) obj1;
		ComputeState state = this.state;
		Object stateValue = state.value;
		DecorationConfig config = this.config;
		ViewportState2 input = this.input;

		MeasureScope measureScope = this.measureScope;
		int width = this.width;
		int height = this.height;
		ViewportState2 label = this.label;
		ViewportState2 leading = this.leading;
		ViewportState2 trailing = this.trailing;
		ViewportState2 prefix = this.prefix;
		ViewportState2 suffix = this.suffix;
		ViewportState2 container = this.container;
		ViewportState2 supporting = this.supporting;

		// A non-null state value is the extra box that must be placed above the input row.
		if (stateValue != null) {
			int vt_txt_pad;

			// When centered, the state box's offset comes from contentHeight minus the box's
			// height. Otherwise it is labelOffset in pixels plus verticalPadding.
			if (config.centered) {
				int stateScrollY = ((ViewportState2) stateValue).scrollY;
				vt_txt_pad = ArgUtils.center(contentHeight - stateScrollY, 2f, 1f);
			} else {
				vt_txt_pad = measureScope.roundToPx(config.labelOffset) + verticalPadding;
			}

			ViewportState2 stateBox = (ViewportState2) state.value;
			// The input row starts just below the state box, plus verticalPadding.
			int inp_pos = stateBox.scrollY + verticalPadding;

			LayoutDirection layoutDirection = measureScope.getLayoutDirection();

			Alignment position = config.alignment;

			PlacementScope.place(scope, container, 0, 0);

			// bottom is where the supporting part begins. Without a supporting part it equals the
			// full height.
			int bottom = height - (supporting == null ? 0 : supporting.scrollY);

			if (leading != null) { // leading, vertically centered above the supporting content
				PlacementScope.placeRelative(scope, leading, 0, ArgUtils.center(bottom - leading.scrollY, 2f, 1f));
			}

			// y of the state box, interpolated by bias
			int labTop = LocationUtils.lerp(vt_txt_pad, bias, verticalPadding);

			// lOffset is the width of whichever part sits at the start edge: leading in
			// left-to-right layouts, trailing otherwise.
			int lOffset = layoutDirection == LayoutDirection.Ltr
				? (leading == null ? 0 : leading.scrollX)
				: (trailing == null ? 0 : trailing.scrollX);

			// A missing alignment reports an error and returns null before any remaining part is
			// placed.
			if (position == null) {
				CryptoHelper.error("Unknown position: ", position);
				return null;
			}

			// The factor is 1 + -1 = 0 in left-to-right layouts, so txtLeft equals lOffset.
			// Otherwise it is 2, so txtLeft is the whole free width plus lOffset. Example: with
			// width 300, leading 40, trailing 40 and a state box 100 wide, a right-to-left layout
			// has free width 120 and txtLeft = 120 + 40 = 160.
			int txtLeft = Math.round((1f + (layoutDirection == LayoutDirection.Ltr ? -1f : -1f * -1f)) * ((width
				- (leading == null ? 0 : leading.scrollX)
				- (trailing == null ? 0 : trailing.scrollX)
				- stateBox.scrollX
				) / 2f)) + lOffset;

			LazyFactory2.check(position);

			// Both ends of the horizontal interpolation are the same txtLeft expression. Only the
			// vertical labTop value depends on bias through two different ends.
			scope.placeAt(stateBox, LocationUtils.lerp(txtLeft, bias,
				Math.round((1f + (layoutDirection == LayoutDirection.Ltr ? -1f : -1f * -1f)) * ((width
					- (leading == null ? 0 : leading.scrollX)
					- (trailing == null ? 0 : trailing.scrollX)
					- stateBox.scrollX
					) / 2f)) + lOffset), labTop, 0f);

			if (prefix != null) {
				ViewportState2 pf = prefix;

				int pflab;
				if (leading == null) {
					pflab = 0;
				} else {
					pflab = leading.scrollX;
				}

				PlacementScope.placeRelative(scope, pf, pflab, inp_pos);
			}

			// The input and the label share this x and the same y, so the label is drawn over the
			// input.
			int xoff = (leading == null ? 0 : leading.scrollX) + (prefix == null ? 0 : prefix.scrollX);

			PlacementScope.placeRelative(scope, input, xoff, inp_pos);

			if (label != null) {
				PlacementScope.placeRelative(scope, label, xoff, inp_pos);
			}

			if (suffix != null) {
				int sfx1;
				if (trailing == null) {
					sfx1 = 0;
				} else {
					sfx1 = trailing.scrollX;
				}

				// The suffix is right-aligned so its right edge touches the trailing part, or the
				// box edge when there is no trailing part.
				PlacementScope.placeRelative(scope, suffix, width - sfx1 - suffix.scrollX, inp_pos);
			}

			if (trailing != null) {
				// The trailing part's right edge is flush with the full width.
				PlacementScope.placeRelative(scope, trailing, width - trailing.scrollX, ArgUtils.center(bottom - trailing.scrollY, 2f, 1f));
			}

			if (supporting != null) {
				PlacementScope.placeRelative(scope, supporting, 0, bottom);
			}
		} else {
			// Density converts the configured padding value to pixels. For example, 16 at density
			// 2.5 gives mindim 40.
			float density = measureScope.getDensity();

			PlacementScope.placeWithLayer(scope, container, 0L);

			int bottom = height - (supporting == null ? 0 : supporting.scrollY);

			int mindim = MathUtils.roundToInt(config.padding.value * density);

			if (leading != null) {
				PlacementScope.placeRelative(scope, leading, 0, ArgUtils.center(bottom - leading.scrollY, 2f, 1f));
			}
			if (prefix != null) {
				PlacementScope.placeRelative(scope, prefix, leading == null ? 0 : leading.scrollX, DecorationConfig.verticalPosition(config, bottom, mindim, prefix));
			}
			PlacementScope.placeRelative(scope, input, (prefix == null ? 0 : prefix.scrollX) + (leading == null ? 0 : leading.scrollX), DecorationConfig.verticalPosition(config, bottom, mindim, input));
			if (label != null) {
				PlacementScope.placeRelative(scope, label, (prefix == null ? 0 : prefix.scrollX) + (leading == null ? 0 : leading.scrollX), DecorationConfig.verticalPosition(config, bottom, mindim, label));
			}
			if (suffix != null) {
				int sfx2;
				if (trailing == null) {
					sfx2 = 0;
				} else {
					sfx2 = trailing.scrollX;
				}

				PlacementScope.placeRelative(scope, suffix, width - sfx2 - suffix.scrollX, DecorationConfig.verticalPosition(config, bottom, mindim, suffix));
			}
			if (trailing != null) {
				PlacementScope.placeRelative(scope, trailing, width - trailing.scrollX, ArgUtils.center(bottom - trailing.scrollY, 2f, 1f));
			}
			if (supporting != null) {
				PlacementScope.placeRelative(scope, supporting, 0, bottom);
			}
		}

		return Unit.INSTANCE;
	}
}
