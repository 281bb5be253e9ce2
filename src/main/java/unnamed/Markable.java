/*
 * A marker interface: it adds nothing to Taggable.
 */
package unnamed;

public interface Markable extends Taggable{
}
