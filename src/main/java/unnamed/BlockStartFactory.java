/*
 * Decides whether a Markdown line opens a new block, with one branch per block kind picked by the
 * constructor's value: 0 block quote, 1 fenced code, 2 ATX or setext heading, 3 HTML block, 4
 * indented code, 5 list item, 6 table delimiter row, and any other value thematic break. tryStart
 * reads the line, its indent and its first non-space position from the InlineContext. The setext,
 * list and table branches also consult the paragraph text that FrameInfo holds. A match returns a
 * NalStreamWriter that wraps the new parsers and records where parsing resumes, as an index or as
 * a column; no match returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.commonmark.ext.gfm.tables.TableCell;

public final class BlockStartFactory extends BlockParserFactoryBase {

    /**
     * Selects the branch tryStart takes; it is set once by the constructor, so one instance
     * recognises one block kind.
     */
    public final int kind;

    public BlockStartFactory(int i) {
        this.kind = i;
    }

    /**
     * Every branch except indented code (4) and table (6) refuses lines indented by four or more
     * columns; the indented code branch requires that indent instead.
     */
    @Override
    public final NalStreamWriter tryStart(final InlineContext inlineContext, final FrameInfo frameInfo) {
        switch (this.kind) {
            case 0: {
                final int nextNonSpaceIndex = inlineContext.nextNonSpace;
                final CharSequence inputLine = inlineContext.line;
                // Only '>' at the first non-space position starts a quote, e.g. "  > a" with
                // indent 2 and nextNonSpace 2.
                if (inlineContext.indent < 4 && nextNonSpaceIndex < inputLine.length() && inputLine.charAt(nextNonSpaceIndex) == '>') {
                    // Column just after the '>': from column 0 with indent 2 the marker is at
                    // column 2, so content starts at 3, or at 4 when a space or tab follows.
                    int column = inlineContext.column + inlineContext.indent + 1;
                    // an optional space or tab after '>' belongs to the marker
                    if (nextNonSpaceIndex + 1 < inputLine.length()) {
                        final char next = inputLine.charAt(nextNonSpaceIndex + 1);
                        if (next == '\t' || next == ' ') {
                            ++column;
                        }
                    }
                    final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {new SimpleBlockParser(0)});
                    blockStart.column = column;
                    return blockStart;
                }
                return null;
            }

            case 1: {
                final int fence_indent = inlineContext.indent;
                if (fence_indent >= 4) {
                    return null;
                }
                final int fence_i0 = inlineContext.nextNonSpace;
                final CharSequence fence_input = inlineContext.line;
                final int fence_n = fence_input.length();
                // Counts the opening run of backticks and tildes together; a mixed run such as
                // "``~~~" leaves both counts non-zero, and neither branch below accepts it.
                int bc = 0, tc = 0;
                for (int fence_i1 = fence_i0; fence_i1 < fence_n; fence_i1++) {
                    final char fence_c = fence_input.charAt(fence_i1);
                    if (fence_c == '`') {
                        bc++;
                    } else if (fence_c == '~') {
                        tc++;
                    } else {
                        break;
                    }
                }
                FencedCodeParser fencedCodeParser = null;
                // Three or more of one fence character are needed: "```js" is accepted, while "``"
                // and "```a`b" are not.
                if (bc >= 3 && tc == 0) {
                    // a backtick fence may not be followed by another backtick on the same line
                    int at_close_i = fence_i0 + bc;
                    while (at_close_i < fence_input.length() && fence_input.charAt(at_close_i) != '`') {
                        ++at_close_i;
                    }
                    if (at_close_i >= fence_input.length()) {
                        fencedCodeParser = new FencedCodeParser('`', bc, fence_indent);
                    }
                } else if (tc >= 3 && bc == 0) {
                    fencedCodeParser = new FencedCodeParser('~', tc, fence_indent);
                }
                if (fencedCodeParser != null) {
                    final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {fencedCodeParser});
                    // Parsing resumes right after the fence run, using the length the new parser
                    // recorded; for "~~~~ info" starting at index 0 that is index 4.
                    blockStart.index = fence_i0 + fencedCodeParser.block.fenceLength;
                    return blockStart;
                }
                return null;
            }

            case 2: {
                final int heading_ind = inlineContext.indent;
                if (heading_ind >= 4) {
                    return null;
                }
                final int heading_i0 = inlineContext.nextNonSpace;
                final CharSequence heading_input = inlineContext.line;
                // The distance from the start to the end of the '#' run that DrawingUtils.skip
                // finds is taken as the level, e.g. 3 for "### Title".
                final int heading_level = DrawingUtils.skip('#', heading_i0, heading_input.length(), heading_input) - heading_i0;
                LeafBlockParser atx_headerBlockParser = null;
                // Runs of one to six '#' qualify; seven or more fall through to the setext checks
                // below.
                if (heading_level != 0 && heading_level <= 6) {
                    final int heading_i1 = heading_i0 + heading_level;
                    // A line made of the marker alone yields a heading with empty text.
                    if (heading_i1 >= heading_input.length()) {
                        atx_headerBlockParser = new LeafBlockParser(heading_level, "");
                    } else {
                        final char heading_c = heading_input.charAt(heading_i1);
                        // Otherwise a space or tab must follow the run, so "#Title" is no heading
                        // and atx_headerBlockParser stays null.
                        if (heading_c == ' ' || heading_c == '\t') {
                            // last character that is not a space or tab
                            int heading_j3 = heading_input.length() - 1;
                            while (heading_j3 >= heading_i1 && (heading_input.charAt(heading_j3) == '\t' || heading_input.charAt(heading_j3) == ' ')) {
                                --heading_j3;
                            }
                            // skip a closing sequence of '#'
                            int heading_j6 = heading_j3;
                            while (heading_j6 >= heading_i1 && heading_input.charAt(heading_j6) == '#') {
                                --heading_j6;
                            }
                            int heading_j7 = heading_j6;
                            while (heading_j7 >= heading_i1 && (heading_input.charAt(heading_j7) == '\t' || heading_input.charAt(heading_j7) == ' ')) {
                                --heading_j7;
                            }
                            // A trailing '#' run is dropped only when whitespace comes before it.
                            // For "# foo ##", j3 is 7, j6 is 5 and j7 is 4, giving " foo". For "#
                            // foo#", j6 and j7 are both 4, so the text " foo#" keeps its '#'. For
                            // "# ###", j7 drops below i1 and the text is empty.
                            if (heading_j7 != heading_j6) {
                                atx_headerBlockParser = new LeafBlockParser(heading_level, heading_input.subSequence(heading_i1, heading_j7 + 1).toString());
                            } else {
                                atx_headerBlockParser = new LeafBlockParser(heading_level, heading_input.subSequence(heading_i1, heading_j3 + 1).toString());
                            }
                        }
                    }
                }
                if (atx_headerBlockParser != null) {
                    final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {atx_headerBlockParser});
                    // An ATX heading consumes the whole line.
                    blockStart.index = heading_input.length();
                    return blockStart;
                }
                // Starts at level 2 for a '-' underline; it is cleared to 0 when the line is no
                // setext underline.
                int setext_level = 2;
                final char heading_c = heading_input.charAt(heading_i0);
                setext:
                {
                    if (heading_c != '-') {
                        if (heading_c != '=') {
                            setext_level = 0;
                            break setext;
                        }
                        // A level 1 underline is a run of '=' followed only by spaces or tabs,
                        // e.g. "===  ".
                        if (DrawingUtils.skipSpaceTab(DrawingUtils.skip('=', heading_i0 + 1, heading_input.length(), heading_input), heading_input.length(), heading_input) >= heading_input.length()) {
                            setext_level = 1;
                            break setext;
                        }
                    }
                    // a '=' line that is not all '=' is checked as a '-' line
                    if (DrawingUtils.skipSpaceTab(DrawingUtils.skip('-', heading_i0 + 1, heading_input.length(), heading_input), heading_input.length(), heading_input) < heading_input.length()) {
                        setext_level = 0;
                    }
                }
                // An underline makes a heading only when a paragraph is open; the paragraph's
                // collected text becomes the heading text, e.g. "Title" above "---".
                if (setext_level > 0) {
                    final StringBuilder setext_proposedStringBuilder = frameInfo.paragraphContent();
                    if (setext_proposedStringBuilder != null) {
                        final String setext_paragraphContent = setext_proposedStringBuilder.toString();
                        final LeafBlockParser setext_headerBlockParser = new LeafBlockParser(setext_level, setext_paragraphContent);
                        final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {setext_headerBlockParser});
                        blockStart.index = heading_input.length();
                        // replaceActive is set here and in the table branch, the two branches that
                        // build their block from the open paragraph's text.
                        blockStart.replaceActive = true;
                        return blockStart;
                    }
                }
                return null;
            }

            case 3: {
                final int html_i = inlineContext.nextNonSpace;
                final CharSequence html_input = inlineContext.line;
                if (inlineContext.indent < 4 && html_input.charAt(html_i) == '<') {
                    // HTML block types 1 to 7 are tried in order, and the first whose opening
                    // pattern matches the rest of the line wins; that type's closing pattern goes
                    // to the new HtmlBlockParser.
                    for (int html_type = 1; html_type <= 7; html_type += 1) {
                        // the last block type cannot interrupt a paragraph
                        if (html_type != 7 || !(((InlineElement) frameInfo.blockParser).getType() instanceof ParagraphNode)) {
                            final Pattern open = HtmlBlockParser.BLOCK_PATTERNS[html_type][0];
                            final Pattern close = HtmlBlockParser.BLOCK_PATTERNS[html_type][1];
                            if (open.matcher(html_input.subSequence(html_i, html_input.length())).find()) {
                                final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {new HtmlBlockParser(close)});
                                // The index is left at the context's current index rather than
                                // moved past the tag.
                                blockStart.index = inlineContext.index;
                                return blockStart;
                            }
                        }
                    }
                }
                return null;
            }

            case 4: {
                // Needs a non-blank line indented four or more columns, and it never opens while
                // the active block is a paragraph.
                if (inlineContext.indent >= 4 && !inlineContext.blank) {
                    if (!(inlineContext.activeBlockParser().getType() instanceof ParagraphNode)) {
                        final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {new LeafBlockParser()});
                        // Exactly four columns are consumed, so any further indent stays in the
                        // code, e.g. six spaces leave two.
                        blockStart.column = inlineContext.column + 4;
                        return blockStart;
                    }
                }
                return null;
            }

            case 5: {
                // The open block parser; it is checked later to decide whether a new item joins an
                // existing list.
                final InlineElement list_activeParser = (InlineElement) frameInfo.blockParser;
                final int list_indent = inlineContext.indent;
                if (list_indent >= 4) {
                    return null;
                }
                final int list_i = inlineContext.nextNonSpace;
                final int list_column = inlineContext.column + list_indent;

                // Whether a paragraph is open; this limits which items may interrupt it further
                // down.
                final boolean list_inParagraph = frameInfo.paragraphContent() != null;

                final CharSequence list_input = inlineContext.line;
                final char list_c = list_input.charAt(list_i);
                PositionedItem list_marker;
                markerScan:
                {
                    // A bullet must be followed by a space, a tab or the line end: "- a" and "-"
                    // pass, but "-a" does not.
                    if (list_c == '*' || list_c == '+' || list_c == '-') {
                        final int list_afterMarker = list_i + 1;
                        char list_next;
                        if (list_afterMarker < list_input.length() && (list_next = list_input.charAt(list_afterMarker)) != '\t' && list_next != ' ') {
                            list_marker = null;
                        } else {
                            final BulletListNode list_bullet = new BulletListNode();
                            list_bullet.marker = list_c;
                            list_marker = new PositionedItem(list_bullet, list_afterMarker);
                        }
                    } else {
                        // Ordered marker: one to nine digits, then '.' or ')', then a space, a tab
                        // or the line end. For example "12) x" gives start 12, delimiter ')' and a
                        // content search from index 3.
                        final int list_length = list_input.length();
                        int list_usn_i = list_i;
                        int list_usNumberLength = 0;
                        while (list_usn_i < list_length) {
                            final char list_usn_c = list_input.charAt(list_usn_i);
                            if (list_usn_c != ')' && list_usn_c != '.') {
                                // at most nine digits may come before the delimiter
                                if (list_usn_c >= '0' && list_usn_c <= '9' && ++list_usNumberLength <= 9) {
                                    list_usn_i++;
                                    continue;
                                }
                                break;
                            }
                            // A delimiter with no digits before it, as in ". x", is not a marker.
                            if (list_usNumberLength >= 1) {
                                final int list_afterMarker = list_usn_i + 1;
                                if (list_afterMarker < list_input.length()) {
                                    final char list_next = list_input.charAt(list_afterMarker);
                                    if (list_next != '\t' && list_next != ' ') {
                                        break;
                                    }
                                }
                                final String list_usNumber = list_input.subSequence(list_i, list_usn_i).toString();
                                final OrderedListNode list_orderedInstance = new OrderedListNode();
                                // Nine digits reach at most 999999999, below the int limit, so
                                // parseInt cannot overflow here.
                                list_orderedInstance.startNumber = Integer.parseInt(list_usNumber);
                                list_orderedInstance.delimiter = list_usn_c;
                                list_marker = new PositionedItem(list_orderedInstance, list_afterMarker);
                                break markerScan;
                            }
                            break;
                        }
                        list_marker = null;
                    }
                }

                PositionedItem list_startBlockParser = null;
                if (list_marker != null) {
                    final ListNode list_usKc3 = list_marker.item;
                    int list_pos = list_marker.position;
                    // Column just after the marker: for "  - x" at line column 0, list_i is 2, the
                    // marker ends at 3 and list_column is 2, so the result is 3 - 2 + 2 = 3.
                    final int list_contentColumn = list_pos - list_i + list_column;
                    int list_cFrom_column = list_contentColumn;
                    boolean list_hasContent = false;
                    while (list_pos < list_input.length()) {
                        final char list_cFrom_c = list_input.charAt(list_pos);
                        // A tab moves to the next multiple of 4, e.g. from column 5 to 4 - 1 + 5 =
                        // 8.
                        if (list_cFrom_c == '\t') {
                            list_cFrom_column = 4 - list_cFrom_column % 4 + list_cFrom_column;
                        } else if (list_cFrom_c == ' ') {
                            list_cFrom_column++;
                        } else {
                            list_hasContent = true;
                            break;
                        }
                        list_pos++;
                    }
                    // in a paragraph only a non-empty item, and of ordered lists only one starting at 1, may begin a list
                    if (!list_inParagraph || !(list_usKc3 instanceof OrderedListNode && ((OrderedListNode) list_usKc3).startNumber != 1) && list_hasContent) {
                        // Content usually starts at its first non-blank column. An empty item, or
                        // more than four columns of whitespace after the marker, makes the item
                        // start one column past the marker instead. For example "-      x" has
                        // contentColumn 1 and cFrom 7, so it starts at 2.
                        final int list_startColumn = !list_hasContent || list_cFrom_column - list_contentColumn > 4
                                ? list_contentColumn + 1 : list_cFrom_column;
                        list_startBlockParser = new PositionedItem(list_usKc3, list_startColumn);
                    }
                }

                if (list_startBlockParser != null) {
                    final ListNode list_bKc3 = list_startBlockParser.item;
                    final int list_bColumn = list_startBlockParser.position;
                    // The item parser gets its offset relative to the current column.
                    final ListItemParser list_itemParser = new ListItemParser(list_bColumn - inlineContext.column);
                    // A match means the same bullet character, or the same ordered delimiter with
                    // start numbers not compared. When they match, only the item parser is
                    // returned; a mismatch such as "*" after "-" falls through to a new list.
                    if (list_activeParser instanceof ListBlockParser) {
                        final ListNode existingMarker = ((ListBlockParser) list_activeParser).listNode;
                        // a matching marker continues the current list
                        if (existingMarker instanceof BulletListNode && list_bKc3 instanceof BulletListNode
                                ? Character.valueOf(((BulletListNode) existingMarker).marker).equals(Character.valueOf(((BulletListNode) list_bKc3).marker))
                                : existingMarker instanceof OrderedListNode && list_bKc3 instanceof OrderedListNode
                                && Character.valueOf(((OrderedListNode) existingMarker).delimiter).equals(Character.valueOf(((OrderedListNode) list_bKc3).delimiter))) {
                            final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {list_itemParser});
                            blockStart.column = list_bColumn;
                            return blockStart;
                        }
                    }
                    final ListBlockParser list_parser = new ListBlockParser(list_bKc3);
                    // A new list starts out tight.
                    list_bKc3.tight = true;
                    final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {list_parser, list_itemParser});
                    blockStart.column = list_bColumn;
                    return blockStart;
                }
                return null;
            }

            case 6: {
                final CharSequence gfm_input = inlineContext.line;
                final StringBuilder gfm_proposedStringBuilder = frameInfo.paragraphContent();
                // The header must be a single-line paragraph that contains a pipe, e.g. "a | b".
                if (gfm_proposedStringBuilder != null && gfm_proposedStringBuilder.toString().contains("|") && !gfm_proposedStringBuilder.toString().contains("\n")) {
                    final CharSequence gfm_line = gfm_input.subSequence(inlineContext.index, gfm_input.length());
                    ArrayList gfm_alignmentList = new ArrayList<>();
                    int gfm_i = 0, gfm_pipes = 0;
                    boolean gfm_hasPipe = false;
                    // Scans the delimiter row cell by cell: an optional ':', one or more '-', then
                    // an optional ':'. Both colons give CENTER, only the left LEFT, only the right
                    // RIGHT, and none null. Spaces and tabs are skipped, while two pipes with no
                    // cell between, or any other character, invalidate the row. For "|:--|--:|"
                    // the list ends as [LEFT, RIGHT].
                    while (true) {
                        if (gfm_i < gfm_line.length()) {
                            final char gfm_c = gfm_line.charAt(gfm_i);
                            if (gfm_c == '\t' || gfm_c == ' ') {
                                gfm_i += 1;
                                continue;
                            }
                            if (gfm_c != '-' && gfm_c != ':') {
                                if (gfm_c == '|') {
                                    gfm_i += 1;
                                    if (++gfm_pipes <= 1) {
                                        gfm_hasPipe = true;
                                        continue;
                                    }
                                }
                            } else if (gfm_pipes != 0 || gfm_alignmentList.isEmpty()) {
                                boolean gfm_leftColon = false;
                                if (gfm_c == ':') {
                                    gfm_leftColon = true;
                                    gfm_i += 1;
                                }
                                boolean gfm_dash = false;
                                while (gfm_i < gfm_line.length() && gfm_line.charAt(gfm_i) == '-') {
                                    gfm_dash = true;
                                    gfm_i += 1;
                                }
                                // A colon with no dashes after it is not a cell, so the row is
                                // rejected.
                                if (gfm_dash) {
                                    boolean gfm_rightColon = false;
                                    if (gfm_i < gfm_line.length() && gfm_line.charAt(gfm_i) == ':') {
                                        gfm_rightColon = true;
                                        gfm_i += 1;
                                    }
                                    gfm_alignmentList.add(gfm_leftColon && gfm_rightColon ? TableCell.Alignment.CENTER : gfm_leftColon ? TableCell.Alignment.LEFT : gfm_rightColon ? TableCell.Alignment.RIGHT : null);
                                    gfm_pipes = 0;
                                    continue;
                                }
                            }
                        } else if (gfm_hasPipe) {
                            break;
                        }
                        // not a valid delimiter row
                        gfm_alignmentList = null;
                        break;
                    }
                    if (gfm_alignmentList != null && !gfm_alignmentList.isEmpty()) {
                        final ArrayList gfm_header = TableBlockParser.splitCells(gfm_proposedStringBuilder);
                        // The delimiter row needs at least as many cells as splitCells finds in
                        // the header, so "a | b" over "|---|" is rejected.
                        if (gfm_alignmentList.size() >= gfm_header.size()) {
                            final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {new TableBlockParser(gfm_alignmentList, gfm_header)});
                            // The index is kept, and replaceActive is set because the header
                            // reuses the open paragraph's text.
                            blockStart.index = inlineContext.index;
                            blockStart.replaceActive = true;
                            return blockStart;
                        }
                    }
                }
                return null;
            }

            default: {
                if (inlineContext.indent < 4) {
                    CharSequence hr_line = inlineContext.line;

                    int hr_i = inlineContext.nextNonSpace;

                    int dash = 0, underscore = 0, asterisk = 0;
                    char hr_c;
                    // Any character other than space, tab, '*', '-' or '_' ends the check at once
                    // with null.
                    for (int j = hr_i, n = hr_line.length(); j < n; ++j) {
                        switch ((hr_c = hr_line.charAt(j))) {
                            case '\t', ' ':
                                break;
                            default:
                                return null;
                            case '*': {
                                ++asterisk;
                                break;
                            }
                            case '-': {
                                ++dash;
                                break;
                            }
                            case '_': {
                                ++underscore;
                            }
                        }
                    }

                    // We need at least 3 of a character
                    if (dash >= 3 && underscore == 0 && asterisk == 0 || underscore >= 3 && dash == 0 && asterisk == 0 || asterisk >= 3 && dash == 0 && underscore == 0) {
                        final NalStreamWriter blockStart = new NalStreamWriter(new InlineElement[] {new SimpleBlockParser(2)});
                        // The break consumes the whole line.
                        blockStart.index = hr_line.length();
                        return blockStart;
                    }
                }
                return null;
            }
        }
    }
}
