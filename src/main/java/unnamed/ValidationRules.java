/*
 * Defines, as one static list, the checks that a function declared under each operator name must
 * pass. Each CheckGroup pairs one name, a name collection or a name pattern with an array of
 * CallChecks, some with an extra check object. The list is built once when the class initializes
 * and is not changed here.
 */
package unnamed;

import kotlin.Unit;

import java.util.Arrays;
import java.util.List;

public abstract class ValidationRules {
   /**
    * Each entry applies its checks to the functions its names match, and the list order follows
    * the operator names below.
    */
   public static final List rules;

   static {
      // For example, get needs member-or-extension plus a parameter count of 1, set a count of 2
      // plus the setter check, getValue and setValue counts of 2 and 3 with no defaults or varargs
      // and a property parameter, contains and hasNext a Boolean return, compareTo an Int return,
      // assignment operators a Unit return, and equals must be a member. inc and dec share one
      // group, and the last group matches names by the component regex, with null in the name
      // slots.
      rules = ListFactory.of(new CheckGroup[]{new CheckGroup(OperatorNames.GET, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, new ParameterCountCheck(1)}), new CheckGroup(OperatorNames.SET, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, new ParameterCountCheck(2)}, AdditionalChecks.SETTER_CHECK), new CheckGroup(OperatorNames.GET_VALUE, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, DelegateCheck.NO_DEFAULTS_OR_VARARGS, new ParameterCountCheck(2), DelegateCheck.PROPERTY_PARAMETER}), new CheckGroup(OperatorNames.SET_VALUE, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, DelegateCheck.NO_DEFAULTS_OR_VARARGS, new ParameterCountCheck(3), DelegateCheck.PROPERTY_PARAMETER}), new CheckGroup(OperatorNames.PROVIDE_DELEGATE, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, DelegateCheck.NO_DEFAULTS_OR_VARARGS, new ParameterCountCheck(), DelegateCheck.PROPERTY_PARAMETER}), new CheckGroup(OperatorNames.INVOKE, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION}), new CheckGroup(OperatorNames.CONTAINS, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS, BooleanReturnCheck.INSTANCE}), new CheckGroup(OperatorNames.ITERATOR, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.NO_PARAMETERS}), new CheckGroup(OperatorNames.NEXT, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.NO_PARAMETERS}), new CheckGroup(OperatorNames.HAS_NEXT, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.NO_PARAMETERS, BooleanReturnCheck.INSTANCE}), new CheckGroup(OperatorNames.RANGE_TO, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS}), new CheckGroup(OperatorNames.RANGE_UNTIL, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS}), new CheckGroup(OperatorNames.EQUALS, new CallCheck[]{MemberKindCheck.MEMBER}, AdditionalChecks.EQUALS_CHECK), new CheckGroup(OperatorNames.COMPARE_TO, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, IntReturnCheck.INSTANCE, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS}), new CheckGroup(OperatorNames.BINARY_OPERATIONS, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS}), new CheckGroup(OperatorNames.UNARY_OPERATIONS, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.NO_PARAMETERS}), new CheckGroup(ListFactory.of(new Name[]{OperatorNames.INC, OperatorNames.DEC}), new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION}, AdditionalChecks.INCREMENT_CHECK), new CheckGroup(OperatorNames.ASSIGNMENT_OPERATIONS, new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, UnitReturnCheck.INSTANCE, ParameterShapeCheck.SINGLE_PARAMETER, DelegateCheck.NO_DEFAULTS_OR_VARARGS}), new CheckGroup(null, OperatorNames.COMPONENT_REGEX, null, ReflectionMapper.NULL_MEMBER_B, Arrays.copyOf(new CallCheck[]{MemberKindCheck.MEMBER_OR_EXTENSION, ParameterShapeCheck.NO_PARAMETERS}, 2))});
   }
}
