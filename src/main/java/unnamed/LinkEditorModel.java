/*
 * Value model holding a list of link parts, with equality, hashing and its string form all
 * delegated to that list.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkEditorModel {
  public final ArrayList linkParts;

  public LinkEditorModel(ArrayList linkParts) {
    this.linkParts = linkParts;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(other instanceof LinkEditorModel) {
      LinkEditorModel otherTyped = (LinkEditorModel)other;
      // List equality compares elements in order; a null linkParts throws here and in hashCode.
      return linkParts.equals(otherTyped.linkParts);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return linkParts.hashCode();
  }

  @Override
  public String toString() {
    return "LinkEditorModel(linkParts=" + linkParts + ")";
  }
}
