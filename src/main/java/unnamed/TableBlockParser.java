/*
 * Collects a Markdown table block and turns it into table nodes. The constructor takes the column
 * alignments and the already split header cells. setText drops the first line it receives and
 * keeps each later line as a raw body row. visit then builds a head with one header row and a body
 * from the rows split by splitCells, handing each cell's text to the inline parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableBlockParser extends InlineElement {
    public final ArrayList alignments;
    public final ReservedSlot tableBuilder;
    public final ArrayList headerCells;
    public final ArrayList bodyRows;
    public boolean headerPending;

    public TableBlockParser(ArrayList arrayList, ArrayList arrayList2) {
        this.tableBuilder = new ReservedSlot();
        this.bodyRows = new ArrayList();
        // This stays true until the first setText call, which is skipped instead of being stored
        // as a body row.
        this.headerPending = true;
        this.alignments = arrayList;
        this.headerCells = arrayList2;
    }

    // Splits a table row into cells; an escaped pipe stays part of the cell text.
    public static ArrayList splitCells(CharSequence charSequence) {
        char c;
        String charSequence2 = charSequence.toString();
        String trim = charSequence2.trim();
        // Only one leading pipe is removed after trimming; a trailing pipe just ends the last
        // cell.
        if (trim.startsWith("|")) {
            trim = trim.substring(1);
        }
        ArrayList arrayList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < trim.length()) {
            char charAt = trim.charAt(i);
            if (charAt == '\\') {
                int i2 = i + 1;
                // A backslash that is not followed by a pipe is kept as is, including one at the
                // very end.
                if (i2 >= trim.length() || trim.charAt(i2) != '|') {
                    sb.append('\\');
                } else {
                    sb.append('|');
                    i = i2;
                }
            } else {
                if (charAt != '|') {
                    c = charAt;
                } else {
                    // Each unescaped pipe closes the current cell, so "a||b" gives the cells "a",
                    // "" and "b".
                    arrayList.add(sb.toString());
                    sb.setLength(0);
                    c = '|';
                }
                if (c != '|') {
                    sb.append(charAt);
                }
            }
            i++;
        }
        // A final cell is added only if it is non-empty, so "| x | y\|z |" yields " x " and " y|z
        // ", with no empty cell after the closing pipe.
        if (sb.length() > 0) {
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    @Override // unnamed.InlineElement
    public final void setText(CharSequence charSequence) {
        if (this.headerPending) {
            this.headerPending = false;
        } else {
            this.bodyRows.add(charSequence);
        }
    }

    @Override // unnamed.InlineElement
    public final BlockNode getType() {
        return this.tableBuilder;
    }

    @Override // unnamed.InlineElement
    public final void visit(InlineContentParser inlineParser) {
        ArrayList arrayList = this.headerCells;
        // The number of header cells fixes the column count for every row.
        int size = arrayList.size();
        MarkdownNode head = new TableHeadNode();
        ReservedSlot reservedSlot = this.tableBuilder;
        MarkdownNode rootNode = reservedSlot;
        ((MarkdownNode) rootNode).appendChild(head);
        MarkdownNode headerRow = new TableRowNode();
        ((MarkdownNode) head).appendChild(headerRow);
        List arrayList2 = this.alignments;
        for (int i = 0; i < size; i++) {
            String str = (String) arrayList.get(i);
            TableCellNode cell = new TableCellNode();
            // Columns beyond the end of the alignment list keep the cell's default alignment.
            if (i < arrayList2.size()) {
                cell.alignment = (TableCell.Alignment) arrayList2.get(i);
            }
            inlineParser.parse(str.trim(), cell);
            cell.header = true;
            ((MarkdownNode) headerRow).appendChild(cell);
        }
        ArrayList arrayList3 = this.bodyRows;
        // The body node is created only with the first body row, so a table with no body rows has
        // a head only.
        MarkdownNode body = null;
        for (int i2 = 0; i2 < arrayList3.size(); i2++) {
            ArrayList splitCells = splitCells((CharSequence) arrayList3.get(i2));
            MarkdownNode row = new TableRowNode();
            for (int i3 = 0; i3 < size; i3++) {
                // Short rows are padded with empty cells, and cells beyond the header count are
                // dropped.
                String str2 = i3 < splitCells.size() ? (String) splitCells.get(i3) : "";
                TableCellNode bodyCell = new TableCellNode();
                if (i3 < arrayList2.size()) {
                    bodyCell.alignment = (TableCell.Alignment) arrayList2.get(i3);
                }
                inlineParser.parse(str2.trim(), bodyCell);
                ((MarkdownNode) row).appendChild(bodyCell);
            }
            if (body == null) {
                body = new TableBodyNode();
                ((MarkdownNode) reservedSlot).appendChild(body);
            }
            ((MarkdownNode) body).appendChild(row);
        }
    }

    @Override // unnamed.InlineElement
    public final BlockContinuation parse(InlineContext client) {
        // Any line containing a pipe continues the block at the current index; any other line gets
        // null.
        if (client.line.toString().contains("|")) {
            return BlockContinuation.atIndex(client.index);
        }
        return null;
    }
}
