/*
 * Fills each row's child views from cursor columns, with special handling of suggestion rows when
 * stringConverter is set. swapCursor first resolves fromColumns to column indices, which bindView
 * reads in step with viewIds. Both arrays must therefore be in matching order, with at least as
 * many columns as view ids. Text goes to TextViews, and image cells are read as a resource number
 * or otherwise as a URI.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

public final class SuggestionCursorAdapter extends BaseCursorAdapter {
    public EmptyMarker stringConverter;
    /**
     * Set by mapColumns, and null while no cursor is attached.
     */
    public int[] columnIndices;
    /**
     * The column that convertToString returns; -1 or below means none.
     */
    public int labelColumn;
    public int[] viewIds;

    @Override
    public final void bindView(View view, Cursor cursor) {
        EmptyMarker stringConverter = this.stringConverter;
        int[] viewIds = this.viewIds;
        int length = viewIds.length;
        int[] columnIndices = this.columnIndices;
        for (int i = 0; i < length; i++) {
            View child = view.findViewById(viewIds[i]);
            if (child != null) {
                if (stringConverter != null) {
                    int columnIndex = columnIndices[i];
                    // A cursor without a term column reports -1, which never equals a resolved
                    // index, so this branch is skipped.
                    if (columnIndex == cursor.getColumnIndex("term")) {
                        ((TextView) child).setText(cursor.getString(columnIndex));
                        continue;
                    }
                    if (columnIndex == cursor.getColumnIndex("sugType")) {
                        int suggestionType = cursor.getInt(columnIndex);
                        Context context = child.getContext();
                        String label;
                        // Label the suggestion by its type
                        switch (suggestionType) {

                            case 11:
                                label = context.getString(R.string.nearby);
                                break;
                            case 10:
                                label = context.getString(R.string.poi);
                                break;
                            case 4:
                                label = context.getString(R.string.route);
                                break;
                            case 3:
                                label = context.getString(R.string.track);
                                break;
                            case 2:
                                label = context.getString(R.string.waypoint);
                                break;
                            case 0:
                                label = context.getString(R.string.history);
                                break;
                            // Types without a case leave the label null, which hides the view.
                            default:
                                label = null;
                                break;
                        }
                        // Hidden when there is no label or only whitespace, and made visible
                        // otherwise, since row views can be reused.
                        if (label == null || StringsJVM.isBlank(label)) {
                            child.setVisibility(8);
                        } else {
                            TextView textView = (TextView) child;
                            textView.setText(label);
                            textView.setVisibility(0);
                        }
                        continue;
                    }
                }
                String value = cursor.getString(columnIndices[i]);
                // Null cells bind as empty text.
                if (value == null) {
                    value = "";
                }
                if (child instanceof TextView) {
                    ((TextView) child).setText(value);
                } else if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    try {
                        // A numeric cell is taken as a drawable resource id. Anything else,
                        // including an empty cell, is parsed as a URI.
                        imageView.setImageResource(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        imageView.setImageURI(Uri.parse(value));
                    }
                } else {
                    ErrorReporter.report(child.getClass().getName() + " is not a  view that can be bounds by this SimpleCursorAdapter");
                    // Stops binding the remaining views of this row.
                    return;
                }
            }
        }
    }



    @Override
    public final String convertToString(Cursor cursor) {
        int i = labelColumn;
        if (i <= -1) {
            // With no label column, returns the cursor's own string form, or empty text for a null
            // cursor.
            return cursor == null ? "" : cursor.toString();
        } else {
            return cursor.getString(i);
        }
    }

    public final void mapColumns(Cursor cursor, String[] columnNames) {
        if (cursor != null) {
            int length = columnNames.length;
            int[] current = columnIndices;
            // The existing array is reused when the count matches, so a new one is allocated only
            // when the column count changes.
            if (current == null || current.length != length) {
                columnIndices = new int[length];
            }
            for (int i = 0; i < length; i++) {
                // Throws if a named column is absent from the cursor.
                columnIndices[i] = cursor.getColumnIndexOrThrow(columnNames[i]);
            }
            return;
        }
        // With no cursor there are no indices.
        columnIndices = null;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // Indices are resolved before the new cursor is installed. fromColumns must be set first
        // whenever the cursor is not null.
        mapColumns(cursor, fromColumns);
        return super.swapCursor(cursor);
    }

    public String[] fromColumns;
}
