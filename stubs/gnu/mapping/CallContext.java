// Stand-in for Kawa's gnu.mapping.CallContext: what a ModuleBody's matchN accepted for a call.
package gnu.mapping;

public class CallContext {
   public Object proc;
   /** The number of arguments, which chooses the applyN that runs the call. */
   public int pc;
   public Object value1, value2, value3, value4;
}
