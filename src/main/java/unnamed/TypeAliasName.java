/*
 * Value type wrapping a type alias name; equality and hash code depend only on that string.
 */
package unnamed;

public final class TypeAliasName
  extends EmojiTextViewBase
{
  
  public final String name;
  
  public TypeAliasName(String str)
  {
    this.name = str;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TypeAliasName)) {
      return false;
    }
    TypeAliasName that = (TypeAliasName)other;
    return Equality.areEqual(this.name, that.name);
  }
  
  @Override
  public int hashCode()
  {
    // A null name makes hashCode throw NullPointerException, while equals compares through
    // Equality.areEqual.
    return this.name.hashCode();
  }
  
  @Override
  public String toString()
  {
    // Produces text like TypeAlias(name=foo), with the closing parenthesis appended.
    return CommunityRefUtils.appendStringAndChar(new StringBuilder("TypeAlias(name="), this.name, ')');
  }
}
