/*
 * Collects the lines of a pipe-delimited table block and turns them into a node tree under root. h
 * keeps the block open while the current line contains a pipe, and a stores every added line
 * except the first. g takes a parser for cell text and builds one header row from the
 * constructor's header strings, then one row for each stored line. Every row gets exactly as many
 * cells as there are headers, and each cell takes the alignment at its column index when one
 * exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a pipe table: the header cells and alignments come from the constructor,
 * the body rows are added line by line; the first added line is skipped.
 */
public final class PipeTableNode extends i1 {
    /**
     * Alignment values indexed by column; when the list is shorter than the headers, the later
     * cells leave g unset.
     */
    public final ArrayList alignments;
    public final ArrayList headers;
    public final ArrayList rows;

    public final ye6 root;
    /**
     * True until the first line arrives through a; that line is dropped rather than stored.
     */
    public boolean skipHeader;

    public PipeTableNode(ArrayList alignments, ArrayList headers) {
        root = new ye6();
        rows = new ArrayList();
        skipHeader = true;
        this.alignments = alignments;
        this.headers = headers;
    }

    /**
     * Splits one row into raw, untrimmed cells: " | a | b\|c |" gives [" a ", " b|c "], and "a||b"
     * gives ["a", "", "b"]. A leading pipe is dropped and an escaped pipe stays in the cell. A
     * backslash before any other character is kept. A final cell is added only if it is non-empty,
     * so a trailing pipe adds no empty cell.
     */
    public final static ArrayList splitPipes(CharSequence c) {
        String s = c.toString().trim();
        if (s.startsWith("|")) {
            s = s.substring(1);
        }

        ArrayList r = new ArrayList();
        StringBuilder cur = new StringBuilder();

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '|':
                    r.add(cur.toString());
                    cur.setLength(0);
                    break;

                case '\\':
                    if (i + 1 < s.length() && s.charAt(i + 1) == '|') {
                        cur.append('|');
                        i++;
                    } else {
                        cur.append('\\');
                    }
                    break;

                default:
                    cur.append(ch);
                    break;
            }
        }

        if (cur.length() > 0) {
            r.add(cur.toString());
        }

        return r;
    }

    @Override
    public final void a(CharSequence c) {
        if (skipHeader) {
            skipHeader = false;
            return;
        }

        rows.add(c);
    }

    @Override
    public final f80 e() {
        return root;
    }

    @Override
    public final void g(wt2 textParser) {
        ArrayList headers = this.headers;
        int columns = headers.size();
        bj4 root = this.root;

        bj4 header = new df6();
        root.b(header);
        bj4 headerRow = new lf6();
        header.b(headerRow);

        for (int i = 0; i < columns; i++) {
            String s = (String) headers.get(i);
            cf6 cell = new cf6();
            if (i < alignments.size()) {
                cell.g = ((bf6) alignments.get(i));
            }
            textParser.f(s.trim(), cell);
            // Header cells get f set to true; body cells leave it unset.
            cell.f = true;
            headerRow.b(cell);
        }

        bj4 body = null;

        ArrayList rows = this.rows;

        for (int row = 0, count = rows.size(); row < count; row++) {
            bj4 tableRow = new lf6();
            CharSequence rowText = (CharSequence) rows.get(row);

            ArrayList cols = splitPipes(rowText);

            // Short rows are padded with empty cells and cells beyond the header count are
            // ignored.
            for (int col = 0; col < columns; col++) {
                String s;
                if (col < cols.size()) {
                    s = (String) cols.get(col);
                } else {
                    s = "";
                }

                cf6 cell = new cf6();
                if (col < alignments.size()) {
                    cell.g = ((bf6) alignments.get(col));
                }
                textParser.f(s.trim(), cell);
                tableRow.b(cell);
            }

            // The body node is created only for the first row, so a table with no stored rows has
            // a header and no body.
            if (body == null) {
                body = new af6();
                root.b(body);
            }
            body.b(tableRow);
        }
    }

    @Override
    public final h80 h(zh1 state) {
        // Returns h80.a(state.b) when state.a contains a pipe anywhere, and null otherwise.
        if (state.a.toString().contains("|")) {
            return h80.a(state.b);
        }

        return null;
    }
}
