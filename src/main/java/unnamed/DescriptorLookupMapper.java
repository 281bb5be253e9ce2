/*
 * Maps a Name to a result from the owner's delegate scope. Mode 0 looks up functions, any other
 * mode looks up variables, and both pass the name and what was found to owner.resolve. Both
 * lookups use FOR_NON_TRACKED_SCOPE.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class DescriptorLookupMapper implements Transform {

  public final int mode;
  public final DelegatingScope owner;

  public DescriptorLookupMapper(DelegatingScope owner, int i) {
    mode = i;
    this.owner = owner;
  }

  @Override
  public Object apply2(Object name) {
    switch (mode) {
      case 0:
        Name name2 = (Name) name;
        // A null name is reported with code 8 (code 4 in the variable branch). If reportNull
        // returns, throw null raises a NullPointerException.
        if (name2 == null) {
          DelegatingScope.reportNull(8);
          throw null;
        }
        return owner.resolve(name2, owner.getDelegateScope().getFunctions(name2, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
      default:
        Name name3 = (Name) name;
        if (name3 == null) {
          DelegatingScope.reportNull(4);
          throw null;
        }
        return owner.resolve(name3, owner.getDelegateScope().getVariables(name3, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
    }
  }
}
