package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Common supertype of the generated Hilt components (the application's singleton component and
 * the view model component). The entry-point interfaces each component serves are declared on the
 * component classes themselves.
 */
public abstract class ComponentBase implements GeneratedComponent {
}
