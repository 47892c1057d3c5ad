/*
 * Compares two types after unwrapping both requests under the default equivalence rules.
 * isSameType builds a checker state with the flag false and defers to Alignment2.equalTypes.
 * isSameTypeStrict builds it with the flag true, returns true at once when both unwrap to the same
 * object, and otherwise compares through areEqualTypes with the state's context.
 */
package unnamed;

public final class TypeEqualityChecker implements TypeEquivalence {
 public final ViewAnimations equivalenceRules;
 public final Sorter lookup;

 public TypeEqualityChecker() {
    ViewAnimations rules = ViewAnimations.DEFAULT;
    this.equivalenceRules = rules;
  this.lookup = new Sorter(Sorter.DEFAULT);
 }


 public final boolean isSameType(Request2 first, Request2 second) {
  TypeCheckerState state = CoroutineLauncher.createState(false, null, this.equivalenceRules, 6);
  ChainStep firstType = first.getUnwrapped();
  ChainStep secondType = second.getUnwrapped();
  return Alignment2.equalTypes(state, firstType, secondType);
 }

 public final boolean isSameTypeStrict(Request2 first, Request2 second) {
  TypeCheckerState state = CoroutineLauncher.createState(true, null, this.equivalenceRules, 6);
  ChainStep firstType = first.getUnwrapped();
  ChainStep secondType = second.getUnwrapped();
  if (firstType == secondType) {
   return true;
  } else {
   EntryRepository context = (EntryRepository) state.context;
   return Alignment2.INSTANCE.areEqualTypes(state, context, firstType, secondType);
  }
 }
}
