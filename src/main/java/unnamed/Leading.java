package unnamed;

/**
 * What a bottom menu row shows before its title: an icon or a (person or community) image.
 */
public abstract class Leading {
}
