/*
 * Defines a synthesized function declaration whose substitute step also restores parameter names
 * carried by the parameter types. Construction fixes empty annotations, a default name and no
 * source, marks the function as an operator and keeps the suspend flag, which copyWithKind passes
 * on to each new instance. substitute first runs the parent substitution. When parameter types
 * carry names that differ from the current ones, it then copies the parameters under those names
 * and runs the parent substitution again through superSubstitute with the new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class FunctionSubstitutor extends SimpleFunctionBase {

   public FunctionSubstitutor(DeclarationNode containingDeclaration, FunctionSubstitutor original,
         CallableMemberDescriptor.Kind kind, boolean isSuspend) {
      super(
            containingDeclaration,
            original,
            Info.EMPTY,
            NameConstants.DEFAULT_NAME,
            kind,
            AnnotationSource.NONE);
      isOperator = true;
      this.isSuspend = isSuspend;
      hasStableParameterNames = false;
   }

   @Override
   public final boolean isExternal() {
      return false;
   }

   @Override
   public final Declaration copyWithKind(
                     AnnotationSet annotations,
                     DeclarationNode declarationDescriptor,
                     TypeParameter copyOverrides,
                     Identifier name,
                     AnnotationSource source,
                     CallableMemberDescriptor.Kind kind) {
      // Only the new container and kind are used. Annotations are null-checked but otherwise
      // ignored, name and source are ignored, and copyOverrides must be a FunctionSubstitutor or
      // null, or the cast throws.
      declarationDescriptor.getClass();
      kind.getClass();
      annotations.getClass();
      return new FunctionSubstitutor(
            declarationDescriptor,
            (FunctionSubstitutor) copyOverrides,
            kind,
            this.isSuspend);
   }

   @Override
   public final Declaration substitute(CopyConfiguration originalSubstitutor) {
      // The parent substitution may return null, which is passed straight back; the cast assumes
      // that the parent returns a FunctionSubstitutor.
      FunctionSubstitutor functionSubstitutor = (FunctionSubstitutor) super.substitute(originalSubstitutor);
      Declaration result = functionSubstitutor;
      if (result == null) {
         return null;
      }
      List valueParameters = result.getValueParameters();
      valueParameters.getClass();
      if (!valueParameters.isEmpty()) {
         // Only rename when some parameter type carries a parameter name.
         Iterator iterator = valueParameters.iterator();
         Type qType;
         do {
            if (!iterator.hasNext()) {
               return result;
            }
            qType = ((ValueParameter) iterator.next()).getType();
            qType.getClass();
         } while (CollectionUtils.parameterNameOf(qType) == null);

         // oldParamNames holds one entry per parameter, in parameter order, with null wherever the
         // type carries no name.
         Iterable originalParameters = result.getValueParameters();
         originalParameters.getClass();
         ArrayList oldParamNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(originalParameters, 10));
         for (ValueParameter valueParameter : (Iterable<ValueParameter>) originalParameters) {
            Type parameterType = valueParameter.getType();
            parameterType.getClass();
            oldParamNames.add(CollectionUtils.parameterNameOf(parameterType));
         }

         // paramIndexOffset counts parameters beyond the collected names; when it is 0, parameter
         // i is matched with name i.
         int paramIndexOffset = result.getValueParameters().size() - oldParamNames.size();
         boolean hasMissingName = true;
         if (paramIndexOffset == 0) {
            List currentParameters = result.getValueParameters();
            currentParameters.getClass();
            // If every type-carried name equals the parameter's current name, result is returned
            // unchanged. A null entry compared with a non-null parameter name counts as different,
            // so a missing name forces the rebuild.
            ArrayList namePairs = IterableZipUtils.zip(oldParamNames, currentParameters);
            if (namePairs.isEmpty()) {
               return result;
            }
            Iterator pairIterator = namePairs.iterator();
            Pair pair;
            do {
               if (!pairIterator.hasNext()) {
                  return result;
               }
               pair = (Pair) pairIterator.next();
            } while (Equality.areEqual((Identifier) pair.getFirst(), ((ValueParameter) pair.getSecond()).getName()));
         }

         Iterable parameters = result.getValueParameters();
         parameters.getClass();
         ArrayList newParameters = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parameters, 10));
         for (ValueParameter valueParameter : (Iterable<ValueParameter>) parameters) {
            Identifier itemname = valueParameter.getName();
            itemname.getClass();
            // Example: with offset 0, names [a, null] and parameters p0, p1, parameter 0 becomes a
            // and parameter 1 keeps p1. A negative newParamIndex also keeps the current name. Each
            // copy keeps its index and is owned by functionSubstitutor.
            int index = valueParameter.index;
            int newParamIndex = index - paramIndexOffset;
            if (newParamIndex >= 0) {
               Identifier newParamName = (Identifier) oldParamNames.get(newParamIndex);
               if (newParamName != null) {
                  itemname = newParamName;
               }
            }
            newParameters.add(valueParameter.copy(functionSubstitutor, itemname, index));
         }

         CopyConfiguration copyConfiguration =
               result.newCopyBuilder(kotlin.reflect.jvm.internal.impl.types.b.b);
         // Set when at least one parameter name could not be taken from its type.
         label: {
            if (!oldParamNames.isEmpty()) {
               Iterator nameIterator = oldParamNames.iterator();
               do {
                  if (!nameIterator.hasNext()) {
                     hasMissingName = false;
                     break label;
                  }
               } while ((Identifier) nameIterator.next() != null);
               break label;
            }
            hasMissingName = false;
         }

         copyConfiguration.hasSynthesizedParameterNames = hasMissingName;
         copyConfiguration.newValueParameters = newParameters;
         // The copy keeps the original of the first substitution. superSubstitute calls the
         // parent's substitute directly, because calling substitute here would re-enter this
         // override.
         copyConfiguration.original = functionSubstitutor.getOriginal();
         result = ((FunctionSubstitutor) result).superSubstitute(copyConfiguration);
         result.getClass();
      }
      return result;
   }

   @Override
   public final boolean isTailrec() {
      return false;
   }

   @Override
   public final boolean isInline() {
      return false;
   }

   private Declaration superSubstitute(CopyConfiguration configuration) {
      return super.substitute(configuration);
   }
}
