/*
 * Makes a list of FilterNode children act as one FilterNode by forwarding each call to every child
 * in list order. The collectInto methods let all children append to the single destination the
 * caller passes. The collectList variants concatenate each child's returned list into a new
 * ArrayList. applyAll chains the children, so each one receives the Selection returned by the one
 * before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class ChainedFilter implements FilterNode {

  /**
   * List order sets both the order of collected results and the order of the applyAll chain. With
   * no children, nothing is appended, the list methods return empty lists, and applyAll returns
   * its input unchanged.
   */
  public final List<FilterNode> children;

  public ChainedFilter(List<FilterNode> children) {
    this.children = children;
  }

  @Override
  public void collectInto(ClassDescriptor cls, ArrayList<? super CallableDescriptor> dest, Context2 context) {
    for (FilterNode child : children) {
      child.collectInto(cls, dest, context);
    }
  }

  @Override
  public void collectIntoWithSource(ClassDescriptor cls, Name source, ArrayList<? super CallableDescriptor> dest, Context2 context) {
    for (FilterNode child : children) {
      child.collectIntoWithSource(cls, source, dest, context);
    }
  }

  @Override
  public void collectIntoBuilder(ClassDescriptor cls, Name source, ListBuilder<? super CallableDescriptor> dest, Context2 context) {
    for (FilterNode child : children) {
      child.collectIntoBuilder(cls, source, dest, context);
    }
  }

  @Override
  public void collectIntoSource(ClassDescriptor cls, Name param, ArrayList<? super CallableDescriptor> dest, Context2 context) {
    for (FilterNode child : children) {
      child.collectIntoSource(cls, param, dest, context);
    }
  }

  @Override
  public ArrayList<CallableDescriptor> collectList(ClassDescriptor cls, Context2 context) {
    ArrayList<CallableDescriptor> result = new ArrayList<>();
    for (FilterNode child : children) {
      // The result is a new list on each call; the children's returned lists are only read,
      // through CollectionUtils.addAll.
      CollectionUtils.addAll(result, child.collectList(cls, context));
    }
    return result;
  }

  @Override
  public ArrayList<CallableDescriptor> collectListNested(ClassDescriptor cls, Context2 context) {
    ArrayList<CallableDescriptor> result = new ArrayList<>();
    for (FilterNode child : children) {
      CollectionUtils.addAll(result, child.collectListNested(cls, context));
    }
    return result;
  }

  @Override
  public ArrayList<CallableDescriptor> collectListByTag(ClassDescriptor cls, Context2 context) {
    ArrayList<CallableDescriptor> result = new ArrayList<>();
    for (FilterNode child : children) {
      CollectionUtils.addAll(result, child.collectListByTag(cls, context));
    }
    return result;
  }

  @Override
  public Selection applyAll(ClassDescriptor cls, Selection input, Context2 context) {
    // Example with children A then B: the result is B.applyAll(cls, A.applyAll(cls, input,
    // context), context), so swapping the two children can change the outcome.
    Selection current = input;
    for (FilterNode child : children) {
      current = child.applyAll(cls, current, context);
    }
    return current;
  }
}
