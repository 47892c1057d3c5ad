/*
 * Lays out an int color array as a grid that is three cells wide when the view is taller than wide
 * and three cells tall otherwise, draws each cell as a rectangle or circle, and lets the user pick
 * one by tapping. onMeasure picks a size from the color count, and onSizeChanged then fixes the
 * counts, cell size and centering offsets that onDraw and onTouchEvent both rely on. The selection
 * is held as a row and column, and getColorAt turns that pair into an array index that depends on
 * orientation. A selection requested before the first layout waits in pendingIndex until
 * onSizeChanged. Saved state keeps row, column and orientation.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.PaletteDisplayMode;
import unnamed.ColorPaletteViewSavedState;
import unnamed.ColorTools;
import unnamed.IndexListener;

/**
 * A grid view to select a color from a color palette.
 */
public final class ColorPaletteView extends View {

    /**
     * Palette loaded from a resource; stays null if no attributes were given or loading failed,
     * and every reader checks for null.
     */
    public int[] colors;
    public final Paint fillPaint;
    public final Paint selectionPaint;
    public final Paint borderPaint;
    public final Paint defaultMarkerPaint;

    public IndexListener colorSelectListener;

    /**
     * Set only in onSizeChanged, so both are zero before the first layout, which
     * setSelectedColorFromIndex uses to defer a selection.
     */
    public int rowCount;
    public int columnCount;

    public float cellSize;
    public float offsetX;
    public float offsetY;

    /**
     * -1 in either field means nothing is selected.
     */
    public int selectedRow;
    public int selectedColumn;

    public final float spacing;

    /**
     * True when the last size had width greater than height; it decides both the grid shape and
     * the index mapping in getColorAt.
     */
    public boolean landscape;

    public final RectF cellRect;

    public PaletteDisplayMode displayMode = PaletteDisplayMode.Rectangles;

    /**
     * If an index is already set, but the view dimensions are not yet set we keep the index
     * here until we can set the values.
     */
    public int pendingIndex;

    /**
     * Only set by setDefaultColor and never cleared; in circle mode it adds a small dot to each
     * cell holding defaultColor.
     */
    public boolean hasDefaultColor;
    public int defaultColor;

    public final Drawable checkIcon;
    /**
     * Set only when setSelectedColor finds a match; it gates the selection ring in circle mode
     * only, since rectangle mode draws the selection regardless.
     */
    public boolean showSelection;

    /**
     * Constructor
     *
     * @param context the context to use.
     * @param attrs   the set of attributes.
     */
    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        selectionPaint = new Paint();
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(0xccffffff);
        float sw = getResources().getDimension(R.dimen.dip3);
        selectionPaint.setStrokeWidth(sw);
        selectionPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(context.getColor(R.color.jk_icon_fg_daynight));
        sw = getResources().getDimension(R.dimen.dip1);
        borderPaint.setStrokeWidth(sw);
        borderPaint.setAntiAlias(true);

        defaultMarkerPaint = new Paint();
        defaultMarkerPaint.setColor(context.getColor(R.color.jk_icon_fg_daynight));
        defaultMarkerPaint.setAntiAlias(true);
        defaultMarkerPaint.setStyle(Paint.Style.FILL);

        spacing = getResources().getDimension(R.dimen.dp9);

        // -1 marks both "no selection" and "no pending index".
        selectedRow = selectedColumn = pendingIndex = -1;

        cellRect = new RectF();

        if (attrs != null) {
            try {
                // The custom attribute holds the resource id of an int array, falling back to the
                // default palette; any exception is swallowed and leaves colors null.
                int id = attrs.getAttributeResourceValue("http://miberen.com", "colorpalette", R.array.colorpalette_default);
                colors = getResources().getIntArray(id);
            } catch (Exception ignored) {
            }
        }

        checkIcon = context.getDrawable(R.drawable.ic_check_white_24dp);
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.dp12);
        if (checkIcon != null) {
            // Bounds are centred on the origin so that translating the canvas to a cell centre
            // centres the icon there.
            checkIcon.setBounds(-iconSize, -iconSize, iconSize, iconSize);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        // State is only wrapped when a full selection exists; otherwise the plain super state is
        // returned and no selection survives.
        if (p != null && selectedColumn != -1 && selectedRow != -1) {
            ColorPaletteViewSavedState sis = new ColorPaletteViewSavedState(p);
            sis.landscape = landscape ? 1 : 0;
            sis.column = selectedColumn;
            sis.row = selectedRow;
            return sis;
        }
        return p;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof ColorPaletteViewSavedState) {
            ColorPaletteViewSavedState sis = (ColorPaletteViewSavedState) state;
            super.onRestoreInstanceState(sis.getSuperState());

            final int c = sis.column;
            final int r = sis.row;
            if (c != -1 && r != -1) {
                // When orientation changed the grid is transposed, so row and column swap to keep
                // the same color: portrait row 1, column 2 is index 1*3+2=5, and landscape row 2,
                // column 1 is 2+1*3=5.
                if ((landscape ? 1 : 0) == sis.landscape) {
                    this.selectedColumn = c;
                    this.selectedRow = r;
                } else {
                    this.selectedColumn = r;
                    this.selectedRow = c;
                }

                if (colorSelectListener != null)
                    colorSelectListener.onIndexChanged(getSelectedColor());
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void setColorSelectListener(IndexListener listener) {
        this.colorSelectListener = listener;
    }

    public IndexListener getColorSelectListener() {
        return colorSelectListener;
    }

    public int getSelectedColor() {
        // Without a selection white is reported.
        if (selectedColumn == -1 || selectedRow == -1) {
            return Color.WHITE;
        }
        return getColorAt(selectedRow, selectedColumn);
    }

    public int getColorAt(int row, int column) {
        if (colors == null) {
            return Color.WHITE;
        }
        final int idx;
        // Portrait counts across rows of three, landscape down columns of three; row 2, column 1
        // portrait and row 1, column 2 landscape both give index 7. Indexes outside the array
        // yield white.
        if (!landscape) { // row == Y axis, column == X axis
            idx = row * 3 + column;
        } else {
            idx = row + column * 3;
        }
        return idx >= 0 && idx < colors.length ? colors[idx] : Color.WHITE;
    }

    public void setColorPalette(int resid) {
        // Only the array is replaced; row and column counts are recomputed at the next
        // onSizeChanged.
        colors = getResources().getIntArray(resid);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Orientation follows the view's own shape, not the device's.
        landscape = w > h;
        int colorCnt = colors != null ? colors.length : 0;

        int _cols, _rows;
        if (!landscape) {
            _cols = columnCount = 3;
            // Integer division means a count that is not a multiple of three leaves the remainder
            // out of the grid, e.g. 10 colors give 3 rows of 3.
            _rows = rowCount = colorCnt / 3;
        } else {
            _rows = rowCount = 3;
            _cols = columnCount = colorCnt / 3;
        }

        // Each axis reserves count+2 spacings and the smaller fit wins. Example: 300x500, spacing
        // 9, 12 colors portrait: (300-45)/3=85 and (500-54)/4=111.5, so cells are 85;
        // offsetX=(300-273)/2=13.5 and offsetY=(500-367)/2=66.5 centre the grid.
        float cs = Math.min(((float) w - (_cols + 2) * spacing) / _cols, ((float) h - (_rows + 2) * spacing) / _rows);
        cellSize = cs;
        offsetX = (w - (cellSize * columnCount + spacing * (columnCount - 1))) / 2f;
        offsetY = (h - (cellSize * rowCount + spacing * (rowCount - 1))) / 2f;
        // Counts are now known, so a selection requested earlier can be resolved.
        if (pendingIndex != -1) {
            setSelectedColorFromIndex(pendingIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Only ACTION_UP selects; returning true for the other actions keeps the view receiving
        // the rest of the gesture, including the up event.
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Dividing by cell plus spacing folds the gap to the right of a cell into that
                // cell; the int cast truncates toward zero, so a tap up to one step left of the
                // grid still maps to column 0.
                final int col = (int) ((event.getX() - offsetX) / (cellSize + spacing));
                if (col < 0 || col >= columnCount) {
                    return false;
                }
                final int row = (int) ((event.getY() - offsetY) / (cellSize + spacing));
                if (row < 0 || row >= rowCount) {
                    return false;
                }

                int color = getColorAt(row, col);

                selectedColumn = col;
                selectedRow = row;
                invalidate();

                if (colorSelectListener != null) {
                    colorSelectListener.onIndexChanged(color);
                }
                return true;
        }
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int cnt = colors != null ? colors.length : 0;
        int maxCols;
        int maxRows;
        // Orientation here comes from the measure spec sizes, mirroring the actual-size test in
        // onSizeChanged.
        if (widthSize <= heightSize) {
            maxCols = 3;
            maxRows = cnt / 3;
        } else {
            maxRows = 3;
            maxCols = cnt / 3;
        }

        final float space = spacing;

        // With a fixed width the cell size follows from the width and the height from that cell
        // size, used only if it fits the bound.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            float tmpCellSize = (widthSize - space * (maxCols + 2)) / maxCols;
            float height = tmpCellSize * maxRows + space * maxRows;
            if (height < heightSize) {
                setMeasuredDimension(widthSize, (int) height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // With both sides bounded, the side that limits the cells is shrunk to three quarters
            // and the other side derived from the resulting cell size.
            if (maxCols * widthSize > maxRows * heightSize) {
                widthSize = (int) (widthSize * 0.75f);
                float tmpCellSize = (widthSize - space * (maxCols + 2)) / maxCols;
                int height = (int) (tmpCellSize * maxRows + space * maxRows);
                setMeasuredDimension(widthSize, height);
            } else {
                heightSize = (int) (heightSize * 0.75f);
                float tmpCellSize = (heightSize - space * (maxRows + 2)) / maxRows;
                int width = (int) (tmpCellSize * maxCols + space * maxCols);
                setMeasuredDimension(width, heightSize);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (colors == null) {
            return;
        }

        final int cnt = colors.length;

        int idx = 0;
        for (int rIdx = 0; rIdx < rowCount; rIdx++) {
            for (int cIdx = 0; cIdx < columnCount; cIdx++) {
                if (idx > cnt) {
                    return;
                }
                // Each cell starts index*(cellSize+spacing) past the offset, the same step
                // onTouchEvent divides by.
                float left = offsetX + cIdx * cellSize + cIdx * spacing;
                float top = offsetY + rIdx * cellSize + rIdx * spacing;
                cellRect.set(left, top, left + cellSize, top + cellSize);

                int color = getColorAt(rIdx, cIdx);

                fillPaint.setColor(color);
                // Circle mode draws a filled disc plus a border ring; every other mode fills the
                // rectangle.
                switch (displayMode) {
                    case Circles:
                        float radius = cellSize / 2;
                        float cellCX = cellRect.centerX();
                        float cellCY = cellRect.centerY();
                        canvas.drawCircle(cellCX, cellCY, radius, fillPaint);
                        // The border ring is inset by its stroke width so it stays inside the
                        // filled disc.
                        canvas.drawCircle(cellCX, cellCY, radius - borderPaint.getStrokeWidth(), borderPaint);
                        if (showSelection && selectedColumn == cIdx && selectedRow == rIdx) {
                            // The ring color is derived from the cell's own fill color.
                            selectionPaint.setColor(ColorTools.hsvToArgb(fillPaint.getColor(), 255));
                            canvas.drawCircle(cellCX, cellCY, radius - selectionPaint.getStrokeWidth(), selectionPaint);
                            if (checkIcon != null) {
                                canvas.save();
                                canvas.translate(cellCX, cellCY);
                                checkIcon.draw(canvas);
                                canvas.restore();
                            }
                        } else if (hasDefaultColor && color == defaultColor) {
                            // The default marker is only drawn when the cell is not drawn as
                            // selected; its radius is one ninth of the cell's.
                            canvas.drawCircle(cellCX, cellCY, radius / 9, defaultMarkerPaint);
                        }
                        break;
                    default:
                        canvas.drawRect(cellRect, fillPaint);
                        // Rectangle mode marks the selection without checking showSelection.
                        if (selectedColumn == cIdx && selectedRow == rIdx) {
                            selectionPaint.setColor(ColorTools.hsvToArgb(fillPaint.getColor(), 255));
                            canvas.drawRect(cellRect, selectionPaint);
                            cellCX = cellRect.centerX();
                            cellCY = cellRect.centerY();
                            if (checkIcon != null) {
                                canvas.save();
                                canvas.translate(cellCX, cellCY);
                                checkIcon.draw(canvas);
                                canvas.restore();
                            }
                        }
                }
                idx++;
            }
        }
    }

    public void setSelectedColor(int value) {
        if (colors == null) {
            return;
        }
        final int cnt = colors.length;
        int i = 0;
        // The first matching entry wins when the palette holds duplicates.
        for (; i < cnt; i++) {
            if (colors[i] == value) {
                showSelection = true;
                break;
            }
        }
        // color not part of the palette
        if (i >= cnt) {
            // With no match, -1 leaves any current selection unchanged once layout is done, but
            // still clears a pending index.
            i = -1;
        }
        setSelectedColorFromIndex(i);
    }

    private void setSelectedColorFromIndex(int _idx) {
        // do not calculate if one of the dependent values is zero
        if (columnCount == 0 || rowCount == 0) {
            // Kept for onSizeChanged to apply once the counts are non-zero.
            pendingIndex = _idx;
            return;
        }
        pendingIndex = -1;

        if (_idx != -1) {
            if (!landscape) {
                // Portrait: index 7 with 3 columns gives column 1, row 2; the min calls clamp an
                // index past the grid to the last row or column. Landscape: with 3 rows, index 7
                // gives column 2, row 1, matching getColorAt.
                selectedColumn = Math.min(_idx % columnCount, columnCount - 1);
                selectedRow = Math.min(_idx / columnCount, rowCount - 1);
            } else {
                selectedColumn = Math.min(_idx / rowCount, columnCount - 1);
                selectedRow = Math.min(_idx % rowCount, rowCount - 1);
            }
            // postInvalidate lets this run from onSizeChanged or any other thread.
            postInvalidate();
        }
    }

    public void setDefaultColor(int value) {
        // The marker only shows in circle mode, and only on the next redraw.
        hasDefaultColor = true;
        defaultColor = value;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDisplayMode(PaletteDisplayMode m) {
        this.displayMode = m;
    }

    public PaletteDisplayMode getDisplayMode() {
        return displayMode;
    }
}
