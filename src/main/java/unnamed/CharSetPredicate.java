/*
 * Tests whether a boxed Character is absent from a fixed char array. The constructors only choose
 * the mode, and both modes scan the array linearly and give the same answer.
 */
package unnamed;

public final class CharSetPredicate implements Transform {
  public final char[] chars;
  public final int mode;

  public CharSetPredicate(CharSetFilter owner, char[] chars) {
    this.mode = 0;
    this.chars = chars;
  }

  public CharSetPredicate(char[] chars) {
    this.mode = 1;
    this.chars = chars;
  }

  // Returns true when the character is not one of the configured chars.
  @Override
  public final Object apply(Object object) {
    switch (this.mode) {
      default: {
        // Unboxing throws for null or non-Character input, and an empty array lets every character
        // pass.
        char c = (Character)object;
        char[] chars = this.chars;
        for (char value : chars) {
          if (value == c) {
            return false;
          }
        }
        return true;
      }
      case 0:
    }
    char c = (Character)object;
    char[] chars = this.chars;
    int index = -1;
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == c) {
        index = i;
        break;
      }
    }
    return index < 0;
  }
}
