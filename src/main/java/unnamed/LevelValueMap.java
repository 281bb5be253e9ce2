/*
 * Builds a fixed map, once at class load, that ranks tab singletons. Private-to-this and private
 * rank 0, internal and protected rank 1, and public ranks 2.
 */
package unnamed;

import kotlin.collections.builders.MapBuilder;

public abstract class LevelValueMap {
    public static final MapBuilder levelValues;

    static {
        MapBuilder mapBuilder = new MapBuilder();
        PrivateToThisTab privateToThisTab = PrivateToThisTab.INSTANCE;
        mapBuilder.put(privateToThisTab, 0);
        PrivateTab privateTab = PrivateTab.INSTANCE;
        mapBuilder.put(privateTab, 0);
        InternalTab internalTab = InternalTab.INSTANCE;
        mapBuilder.put(internalTab, 1);
        ProtectedTab protectedTab = ProtectedTab.INSTANCE;
        mapBuilder.put(protectedTab, 1);
        PublicTab publicTab = PublicTab.INSTANCE;
        mapBuilder.put(publicTab, 2);
        levelValues = mapBuilder.b();
    }
}
