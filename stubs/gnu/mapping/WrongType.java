// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type for a procedure.
package gnu.mapping;

/**
 * Extends RuntimeException directly, not Kawa's WrappedException.
 */
public class WrongType extends RuntimeException {
   /** position is the argument's 1-based position, 0 when no single argument is to blame. */
   public WrongType(ClassCastException cause, String procName, int position, Object value) {
      super(procName + ": argument " + position + " has the wrong type: " + value, cause);
   }
}
