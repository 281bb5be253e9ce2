/*
 * Orders many unrelated kinds of objects through one Comparator class. The int mode given to the
 * constructor picks which branch of compare runs, and each branch casts both arguments to the type
 * it expects and compares one or a few of their fields. Two shared instances cover mode 0, which
 * orders callables by return-type specificity, and mode 1, which orders declarations by kind rank
 * and then by name using the static classRank helper. Many modes compare o2 against o1 so that
 * newest or largest items sort first. Callers must pass objects of the type the mode expects.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quarerix.summit.actions.ui.Action;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.inbox.conversation.Conversation;
import com.quarerix.summit.inbox.conversation.MessageItem;
import com.quarerix.summit.templates.db.TemplateEntry;

import java.util.Objects;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.text.Regex;

/**
 * Comparator whose ordering is selected by {@code mode}.
 */
public final class DescriptorComparator implements Comparator {
	public static final DescriptorComparator OVERRIDE_ORDER = new DescriptorComparator(0);
	public static final DescriptorComparator KIND_ORDER = new DescriptorComparator(1);
	/**
	 * Fixed at construction; any value not matched by an explicit case falls to the default
	 * branch, which behaves like mode 28.
	 */
	public final int mode;

	public DescriptorComparator(int mode) {
		this.mode = mode;
	}

	/**
	 * Ranks a declaration by kind, with higher numbers sorting earlier in mode 1: enum entry 8,
	 * constructor 7, Binding without default value 6 or with one 5, TypeParameter without default
	 * 4 or with one 3, class 2, package 1, anything else 0. The checks run in this order, so the
	 * enum-entry test takes precedence over the instanceof tests; null input is reported and never
	 * returns.
	 */
	public static int classRank(DeclarationNode descriptor) {
		if (descriptor == null) {
			DescriptorUtil.reportError(36);
			throw null;
		}
		int state = DescriptorUtil.state;
		if (DescriptorUtil.isKind(descriptor, ClassKind.ENUM_ENTRY)) {
			return 8;
		} else if (descriptor instanceof ConstructorNode) {
			return 7;
		} else if (descriptor instanceof Binding) {
			return ((Binding) descriptor).getDefaultValue() == null ? 6 : 5;
		} else if (descriptor instanceof TypeParameter) {
			return ((TypeParameter) descriptor).getDefaultValue() == null ? 4 : 3;
		} else if (descriptor instanceof ClassDescriptor) {
			return 2;
		} else {
			return descriptor instanceof PackageNode ? 1 : 0;
		}
	}

	@Override
	public final int compare(final Object o1, Object o2) {
		// A pair of arguments whose types do not match what the mode's branch casts to throws
		// ClassCastException.
		switch(this.mode) {
			case 0:
				CallableInfo a = (ParameterDescriptor)o1;
				CallableInfo b = (ParameterDescriptor)o2;
				// A null substitutor means the type parameters could not be matched; the pair is
				// reported and treated as equal.
				TypeSubstitutor typeSubstitutor = OverridingUtil.findTypeParameterMatch(a.getTypeParameters(), b.getTypeParameters());
				if (typeSubstitutor != null) {
					// Rewrites a's return type in terms of b's type parameters so the two return
					// types can be tested for subtyping.
					Type2 aReturnType = typeSubstitutor.substitute(a.getReturnType(), a.getName());
					Type2 bReturnType = b.getReturnType();
					boolean implicitCastFromAToB = Intrinsics.isSubtypeOf(aReturnType, bReturnType);
					boolean implicitCastFromBToA = Intrinsics.isSubtypeOf(bReturnType, aReturnType);
					// The strictly more specific return type sorts first; for example, if a
					// returns String and b returns Object, only the first check holds and the
					// result is -1.
					if (implicitCastFromAToB && !implicitCastFromBToA) {
						return -1;
					} else if (implicitCastFromBToA && !implicitCastFromAToB) {
						return 1;
					} else {
						// When subtyping does not decide (both directions hold or neither does), a
						// return type that is a type parameter sorts after one that is not.
						boolean aHasTypeParameter = aReturnType instanceof TypeParameterType && ((TypeParameterType) aReturnType).getTypeParameter() != null;
						boolean bHasTypeParameter = bReturnType instanceof TypeParameterType && ((TypeParameterType) bReturnType).getTypeParameter() != null;
						if (aHasTypeParameter && !bHasTypeParameter) {
							return 1;
						}

						if (bHasTypeParameter && !aHasTypeParameter) {
							return -1;
						}

						return 0;
					}
				} else {
					ErrorReporter.report("Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '", a, "' '", b);
					return 0;
				}
			case 1:
				DeclarationNode x = (DeclarationNode)o1;
				DeclarationNode y = (DeclarationNode)o2;
				// Subtracts x's rank from y's so higher ranks come first; for example, an enum
				// entry x (8) against a class y (2) gives 2 - 8 = -6, so x sorts first.
				int rankMaybe = classRank(y) - classRank(x);
				int order;
				Object boxedOrder;
				if (rankMaybe != 0) {
					order = rankMaybe;
					boxedOrder = rankMaybe;
				} else {
					// Two enum entries compare equal, leaving their relative order to the sort;
					// other equal-rank pairs fall through to comparing name strings.
					if (DescriptorUtil.isKind(x, ClassKind.ENUM_ENTRY)) {
						if (DescriptorUtil.isKind(y, ClassKind.ENUM_ENTRY)) {
							order = 0;
							boxedOrder = 0;
							return boxedOrder != null ? order : 0;
						}
					}

					Name nameX = x.getName();
					Name nameY = y.getName();
					int ret = nameX.value.compareTo(nameY.value);
					if (ret != 0) {
						order = ret;
						boxedOrder = ret;
					} else {
						order = 0;
						boxedOrder = null;
					}
				}

				return boxedOrder != null ? order : 0;
			case 2:
				// Newest timestamp first; Long.compareTo avoids the overflow that subtracting two
				// longs could cause.
				return Long.valueOf(((Action) o2).timestamp).compareTo(((Action) o1).timestamp);
			case 3:
				return Long.valueOf(((Action) o2).timestamp).compareTo(((Action) o1).timestamp);
			case 4:
				return Long.valueOf(((Action) o2).timestamp).compareTo(((Action) o1).timestamp);
			case 5:
				int[] a1 = (int[])o1;
				int[] b1 = (int[])o2;
				// Ascending by the first element, so both arrays must have at least one element.
				return a1[0] - b1[0];
			case 6:
				String a2 = (String)o1;
				String b2 = (String)o2;
				int lenA = a2.length();
				int lenB = b2.length();
				int minLen = Math.min(lenA, lenB);

				// Characters before index 4 are not compared.
				for(int i = 4; i < minLen; ++i) {
					char ca = a2.charAt(i);
					char cb = b2.charAt(i);
					if (ca != cb) {
						// Collapses the char difference to -1 or 1.
						return Intrinsics.compare(ca, cb) < 0 ? -1 : 1;
					}
				}

				// When the compared region matches, the shorter string sorts first: "abcdXY"
				// against "wxyzXYZ" matches at indices 4 and 5, then lengths 6 < 7 give -1.
				// Strings of four characters or fewer are ordered by length alone.
				return lenA == lenB ? 0 : (lenA < lenB ? -1 : 1);
			case 7:
				return ComparisonsKt.compareValues(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.g((ClassDescriptor)o1).a.a, kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.g((ClassDescriptor)o2).a.a);
			case 8:
				// Descending by index.
				return ((IndexedNode)o2).getIndex() - ((IndexedNode)o1).getIndex();
			case 9:
				// Descending by key; Kotlin's compareValues counts null as smallest, so null keys
				// end up last.
				return ComparisonsKt.compareValues(((Keyed)o2).key, ((Keyed)o1).key);
			case 10:
				return ComparisonsKt.compareValues(((Keyed)o2).key, ((Keyed)o1).key);
			case 11:
				return Long.valueOf(((MessageItem)o2).timestamp).compareTo(((MessageItem)o1).timestamp);
			case 12:
				// Drafts are ordered oldest first, unlike the other timestamp modes.
				return Long.valueOf(((DraftEntry)o1).timestamp).compareTo(((DraftEntry)o2).timestamp);
			case 13:
				return Long.valueOf(((Conversation)o2).timestamp).compareTo(((Conversation)o1).timestamp);
			case 14:
				View o1x = (View)o1;
				View o2x = (View)o2;
				WeakHashMap views = ViewTracking.views;
				float zA = o1x.getZ();
				float zB = o2x.getZ();
				// Higher elevation sorts first; a NaN Z makes both tests fail and gives 0.
				int zOrder = zA > zB ? -1 : (zA < zB ? 1 : 0);
				return zOrder;
			case 15:
				return ComparisonsKt.compareValues(((Parameter)o1).getName(), ((Parameter)o2).getName());
			case 16:
				Priority p1 = (Priority)o1;
				Priority p2 = (Priority)o2;
				// Ascending by priority value.
				return p1.value - p2.value;
			case 17:
				return Long.valueOf(((TemplateEntry)o2).timestamp).compareTo(((TemplateEntry)o1).timestamp);
			case 18:
				RowState a4 = (RowState) o1;
				RowState b4 = (RowState) o2;
				boolean nullA = a4.recyclerView == null;
				boolean nullB = b4.recyclerView == null;
				int retx;
				// Rows that have a RecyclerView come first, then sticky rows, then higher
				// rowIndex, then lower columnIndex. For example, two non-sticky rows with indices
				// 3 and 5 give 5 - 3 = 2, so the row with index 5 sorts first.
				if (nullA != nullB) {
					retx = nullA ? 1 : -1;
				} else if (a4.sticky != b4.sticky) {
					retx = b4.sticky ? 1 : -1;
				} else {
					int compare3 = b4.rowIndex - a4.rowIndex;
					if (compare3 != 0) {
						retx = compare3;
					} else {
						int compare4 = a4.columnIndex - b4.columnIndex;
						if (compare4 != 0) {
							retx = compare4;
						} else {
							retx = 0;
						}
					}
				}

				return retx;
			case 19:
				return Long.valueOf(((HiddenPostKey)o2).timestamp).compareTo(((HiddenPostKey)o1).timestamp);
			case 20:
				// The most recently modified backup file sorts first.
				return Long.valueOf(((BackupInfo)o2).file.lastModified()).compareTo(Long.valueOf(((BackupInfo)o1).file.lastModified()));
			case 21:
				Entry e1 = (Entry)o2;
				Objects.checkIndex(0, 4);
				if (e1 != null) {
					long firstStamp;
					// Takes the timestamp from o2 and compares it with o1's, so the newest entry
					// sorts first. Each of the three Entry subtypes supplies its item's timestamp;
					// null or any other subtype goes to BranchErrors.noMatch and yields 0.
					if (e1 instanceof TopicEntry) {
						firstStamp = ((TopicEntry) e1).item.timestamp;
					} else if (e1 instanceof PostEntry) {
						firstStamp = ((PostEntry) e1).item.getTimestamp();
					} else {
						if (!(e1 instanceof CommentEntry)) {
							BranchErrors.noMatch();
							return 0;
						}

						firstStamp = ((CommentEntry) e1).item.timestamp;
					}

					final Long idToCompare = firstStamp;
					Entry e2 = (Entry) o1;
					Objects.checkIndex(0, 4);
					if (e2 != null) {
						if (e2 instanceof TopicEntry) {
							return ((Comparable)idToCompare).compareTo(Long.valueOf(((TopicEntry) e2).item.timestamp));
						} else if (e2 instanceof PostEntry) {
							return ((Comparable)idToCompare).compareTo(Long.valueOf(((PostEntry) e2).item.getTimestamp()));
						} else if (e2 instanceof CommentEntry) {
							return ((Comparable)idToCompare).compareTo(Long.valueOf(((CommentEntry) e2).item.timestamp));
						}
					}
				}
				BranchErrors.noMatch();
				return 0;
			case 22:
				return ComparisonsKt.compareValues(((Method)o1).getName(), ((Method)o2).getName());
			case 23:
				return ComparisonsKt.compareValues(((Method)o1).getName(), ((Method)o2).getName());
			case 24:
				OverloadPair a3 = (OverloadPair)o1;
				OverloadPair b3 = (OverloadPair)o2;
				Regex pattern = Reference2.PATTERN;
				Integer result = OverloadResolver.compareOverloads(a3, b3);
				// A null result from compareOverloads is treated as equal.
				return result != null ? result : 0;
			case 25:
				// Natural ordering; both arguments must be mutually Comparable.
				return ((Comparable)o1).compareTo(o2);
			case 26:
				return Integer.valueOf(((Versioned)o1).version).compareTo(((Versioned)o2).version);
			case 27:
				return Long.valueOf(((Stamped)o1).stamp).compareTo(((Stamped)o2).stamp);
			case 28:
				// Map entries are ordered by their Integer value, largest first.
				return ComparisonsKt.compareValues((Integer)((Map.Entry)o2).getValue(), (Integer)((Map.Entry)o1).getValue());
			default:
				return ComparisonsKt.compareValues((Integer)((Map.Entry)o2).getValue(), (Integer)((Map.Entry)o1).getValue());
		}
	}
}
