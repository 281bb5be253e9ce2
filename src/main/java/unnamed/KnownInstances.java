/*
 * Combines the default instance list with extra host names, passing them through a set so that
 * duplicates are dropped before the result becomes a list.
 */
package unnamed;

import java.util.List;

public abstract class KnownInstances {
    public static final List hosts = CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plus(DefaultInstances.instances, CollectionUtils.listOf(new String[]{
            "lemmy.world",

            "piefed.social",
            "piefed.world",
            "piefed.blahaj.zone",
            "piefed.ca",
            "piefed.zip",

            "feddit.online",
            "fedinsfw.app"
    }))));
}
