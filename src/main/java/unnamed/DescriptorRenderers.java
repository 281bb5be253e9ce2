/*
 * Builds eleven RendererOptions sets in the static initializer and passes each one to a new `a`
 * instance. The sets combine settings such as modifiers, defined-in output, the classifier name
 * policy, the parameter name policy and the text format. Only three of the instances are kept, in
 * public static fields, and subclasses supply render for a Name.
 */
package unnamed;

import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;

public abstract class DescriptorRenderers {
    public static final kotlin.reflect.jvm.internal.impl.renderer.a ALL_EXCEPT_ANNOTATIONS_RENDERER;
    public static final kotlin.reflect.jvm.internal.impl.renderer.a SHORT_NAMES_IN_TYPES_RENDERER;
    public static final kotlin.reflect.jvm.internal.impl.renderer.a DEBUG_RENDERER;

    static {
        // Every block below follows the same order: create the options, call its setters, then set
        // locked as the final step.
        RendererOptions emptyModifiers = new RendererOptions();
        emptyModifiers.setModifiers(EmptySet.INSTANCE);
        emptyModifiers.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(emptyModifiers);
        RendererOptions noDefinedIn = new RendererOptions();
        noDefinedIn.setWithDefinedIn(false);
        noDefinedIn.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(noDefinedIn);
        RendererOptions compact = new RendererOptions();
        compact.setWithDefinedIn(false);
        compact.setModifiers(EmptySet.INSTANCE);
        compact.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(compact);
        RendererOptions compactWithoutSuperTypes = new RendererOptions();
        compactWithoutSuperTypes.setWithDefinedIn(false);
        compactWithoutSuperTypes.setModifiers(EmptySet.INSTANCE);
        compactWithoutSuperTypes.setWithoutSuperTypes(true);
        compactWithoutSuperTypes.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(compactWithoutSuperTypes);
        // PATH is held in shortPolicy and reused by the names-only and short-names sets, so all
        // three share one classifier name policy.
        RendererOptions shortTypes = new RendererOptions();
        shortTypes.setModifiers(EmptySet.INSTANCE);
        DescriptorRendererKind shortPolicy = DescriptorRendererKind.PATH;
        shortTypes.setClassifierNamePolicy(shortPolicy);
        shortTypes.setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED);
        shortTypes.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(shortTypes);
        // The most reduced set: no defined-in part, no modifiers, no type parameters or
        // supertypes, and no parameter names. It also places the receiver after the name, turns
        // companion object names on and starts output from the name.
        RendererOptions namesOnly = new RendererOptions();
        namesOnly.setWithDefinedIn(false);
        namesOnly.setModifiers(EmptySet.INSTANCE);
        namesOnly.setClassifierNamePolicy(shortPolicy);
        namesOnly.setWithoutTypeParameters(true);
        namesOnly.setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.NONE);
        namesOnly.setReceiverAfterName(true);
        namesOnly.setRenderCompanionObjectName(true);
        namesOnly.setWithoutSuperTypes(true);
        namesOnly.setStartFromName(true);
        namesOnly.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(namesOnly);
        RendererOptions allExceptAnnotations = new RendererOptions();
        allExceptAnnotations.setModifiers(DescriptorRendererModifier.ALL_EXCEPT_ANNOTATIONS);
        allExceptAnnotations.locked = true;
        // Stored set: all modifiers except annotations, with every other option at its default.
        ALL_EXCEPT_ANNOTATIONS_RENDERER = new kotlin.reflect.jvm.internal.impl.renderer.a(allExceptAnnotations);
        RendererOptions allModifiers = new RendererOptions();
        allModifiers.setModifiers(DescriptorRendererModifier.ALL);
        allModifiers.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(allModifiers);
        // Differs from shortTypes only in keeping the default modifiers, because it never calls
        // setModifiers.
        RendererOptions shortNames = new RendererOptions();
        shortNames.setClassifierNamePolicy(shortPolicy);
        shortNames.setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED);
        shortNames.locked = true;
        SHORT_NAMES_IN_TYPES_RENDERER = new kotlin.reflect.jvm.internal.impl.renderer.a(shortNames);
        // Debug set: debug mode, fully qualified classifier names and all modifiers.
        RendererOptions debug = new RendererOptions();
        debug.setDebugMode(true);
        debug.setClassifierNamePolicy(DescriptorRendererKind.FULLY_QUALIFIED);
        debug.setModifiers(DescriptorRendererModifier.ALL);
        debug.locked = true;
        DEBUG_RENDERER = new kotlin.reflect.jvm.internal.impl.renderer.a(debug);
        // Has the same modifiers as the debug set but uses HTML text format and leaves debug mode
        // and the name policy at their defaults.
        RendererOptions html = new RendererOptions();
        html.setTextFormat(RenderingFormat.HTML);
        html.setModifiers(DescriptorRendererModifier.ALL);
        html.locked = true;
        new kotlin.reflect.jvm.internal.impl.renderer.a(html);
    }

    /**
     * Implemented by subclasses; it takes a Name and a boolean flag.
     */
    public abstract String render(Name name, boolean z);

}
