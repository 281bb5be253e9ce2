/*
 * List view over one of two sources, chosen by the constructor: the groups of a match result (kind
 * 0) or another list (kind 1). For a match, size is the group count plus one, and a group with no
 * value reads as "". Lookups by element turn away non-String values without scanning. For a list
 * source, get maps each index through ListIndices.delegateIndex, and iterators are
 * IndexedListIterator instances over this view.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class MatchGroupList extends AbstractList2 {

	public MatchGroupList(MatchResult source) {
		super(0);
		this.source = source;
		this.kind = 0;
	}

	@Override
	public int size3() {
		if (kind != 0) return ((List) this.source).size();
		MatchResult source = (MatchResult) this.source;
		// Example: a pattern with two groups gives size 3, so indices 0 through 2 are valid.
		return (int) (source.matcher.groupCount() + 1);
	}

	@Override
	public boolean contains(Object element) {
		switch (kind) {
			case 0:
				// Group values are Strings, so any other element is reported absent without a
				// scan.
				if (!(element instanceof String)) return false;
				return super.contains((String) element);
			default:
				return super.contains(element);
		}}

public MatchGroupList(List source) {
		super(0);
	this.kind = 1;
		Objects.requireNonNull(source);
		this.source = source;
}

	@Override
	public Object get(int index) {
		switch (kind) {
			case 0:
				MatchResult source = (MatchResult) this.source;
				String group = source.matcher.group(index);
				// A null group becomes "", so a get on a match never returns null.
				return group != null ? group : "";
			default:
				List source1 = (List) this.source;
				// The index passes through ListIndices.delegateIndex with this view before it is
				// used on the backing list.
				return source1.get(ListIndices.delegateIndex(index, this));
		}}

	@Override
	public int indexOf(Object element) {
		switch (kind) {
			case 0:
				if (!(element instanceof String)) return -1;
				return super.indexOf((String) element);
			default:
				return super.indexOf(element);
		}}

	@Override
	public Iterator iterator() {
		return switch (kind) {
			case 1 -> new IndexedListIterator(this, 0);
			// A match-group view falls back to the inherited iterator.
			default -> super.iterator();
		};
	}

	@Override
	public int lastIndexOf(Object element) {
		switch (kind) {
			case 0:
				if (!(element instanceof String)) return -1;
				return super.lastIndexOf((String) element);
			default:
				return super.lastIndexOf(element);
		}}

	@Override
	public java.util.ListIterator listIterator() {
		return switch (kind) {
			case 1 -> new IndexedListIterator(this, 0);
			default -> super.listIterator();
		};
	}

	@Override
	public ListIterator listIterator(int index) {
		return switch (kind) {
			case 1 -> new IndexedListIterator(this, index);
			default -> super.listIterator(index);
		};
	}
 public final Object source;
	public final int kind;

}
