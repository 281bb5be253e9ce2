/*
 * Metadata frame built with id "COMM" that carries a language, a description and a text. Equality
 * requires exactly the same class and equal fields, and text may be null.
 */
package unnamed;

import java.util.Objects;

public final class CommentMetadataFrame extends MetadataFrame {
  public final String language;
  public final String description;
  public final String text;

  public CommentMetadataFrame(String language, String description, String text) {
    super("COMM");
    this.language = language;
    this.description = description;
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CommentMetadataFrame other = (CommentMetadataFrame) o;
    return description.equals(other.description)
        && language.equals(other.language)
        && Objects.equals(text, other.text);
  }

  @Override
  public int hashCode() {
    // Passes language and then description through Hashing.addHash, with 527 and 31 as arguments;
    // a null text adds 0 to the hash.
    int hash = Hashing.addHash(language, 527, 31);
    hash = Hashing.addHash(description, hash, 31);
    return hash + (text != null ? text.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Prefixes the output with the inherited id field.
    return id + ": language=" + language + ", description=" + description + ", text=" + text;
  }
}
