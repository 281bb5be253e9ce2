/*
 * Provides Annotations in three forms chosen by kind. Kind 0 wraps a plain list of entries:
 * iteration, emptiness and toString come from the list, and matching uses the ElapsedClock
 * defaults. Kind 1 wraps a list of child Annotations and combines them: it matches when any child
 * matches, is empty when every child is, iterates the children's entries in order and finds the
 * first child result. Kind 2 holds one PathNode and answers findFirstMatch only for that node.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class WrappedCollection implements Annotations {
    public final Object value;
    public final int kind;

    /**
     * Kind 1 rejects a null list here; other kinds store the list unchecked.
     */
    public WrappedCollection(int kind, List arrayList) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                arrayList.getClass();
                this.value = arrayList;
                return;
            }
            default: {
                this.value = arrayList;
                return;
            }
        }
    }

    @Override
    public final boolean matches(PathNode path) {
        switch (kind) {
            case 0:
                return ElapsedClock.defaultMatches(this, path);
            case 1:
                path.getClass();
                // Stops at the first matching child; an empty list matches nothing.
                for (Annotations annotations : (Iterable<Annotations>) CollectionUtils.asSequence((List)value).source) {
                    if (annotations.matches(path)) {
                        return true;
                    }
                }
                return false;
            default:
                return ElapsedClock.defaultMatches(this, path);
        }
    }

    @Override
    public final boolean isEmpty() {
        final int kind = this.kind;
        Object obj = value;
        switch (kind) {
            case 0:
                return ((List)obj).isEmpty();
            case 1:
                List list=(List)obj;
                // An empty child list counts as empty; otherwise the result stays true only while
                // every child reports empty.
                if (list!=null&&list.isEmpty()) {
                    return true;
                }
                Iterator iterator=list.iterator();
                boolean hasNext = true;
                while (true) {
                    if (iterator.hasNext()) {
                        if (!((Annotations)iterator.next()).isEmpty()) {
                            hasNext = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return hasNext;
            default:
                // Kind 2 is never empty, although its iterator yields nothing.
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        Object obj = value;
        switch (kind) {
            case 0:
                return ((List)obj).iterator();
            case 1:
                FlatteningSequence sequence = kotlin.sequences.a.C(CollectionUtils.asSequence((List)obj), AnnotationLambdas.TO_ANNOTATIONS);
                return new FlatteningIterator(sequence);
            default:
                return EmptyList.INSTANCE.iterator();
        }
    }

    @Override
    public String toString() {
        Object obj=value;
        switch (kind) {
            case 0:
                return ((List)obj).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final AnnotationEntry findFirstMatch(PathNode path) {
        Object obj=value;
        switch (kind) {
            case 0:
                return ElapsedClock.defaultFindFirstMatch(this, path);
            case 1:
                path.getClass();
                return (AnnotationEntry)kotlin.sequences.a.B(kotlin.sequences.a.J(CollectionUtils.asSequence((List)obj),new AnnotationFinder(path,0)));
            default:
                path.getClass();
                // Returns the presence marker only for a path equal to the stored node, otherwise
                // null.
                return path.equals((PathNode)obj) ? PresenceDescriptor.INSTANCE:null;
        }
    }

    /**
     * Marks its instance as kind 2; the node must not be null.
     */
    public WrappedCollection(PathNode pathNode) {
        kind = 2;
        pathNode.getClass();
        value = pathNode;
    }
}
