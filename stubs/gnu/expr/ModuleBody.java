// Stand-in for Kawa's gnu.expr.ModuleBody: the fallback of a compiled frame for selectors it does not route.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody {
   /** matchN's rejections: of a call not taken at all, and of a bad argument (plus its 1-based position). */
   public static final int NO_MATCH = -1, NO_MATCH_BAD_TYPE = -786432;

   public Object apply0(ModuleMethod method) throws Throwable {
      throw unknown(method);
   }

   public Object apply1(ModuleMethod method, Object arg) throws Throwable {
      throw unknown(method);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      throw unknown(method);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      throw unknown(method);
   }

   public int match0(ModuleMethod method, CallContext context) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod method, Object value1, CallContext context) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod method, Object value1, Object value2, CallContext context) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      return NO_MATCH;
   }

   private static RuntimeException unknown(ModuleMethod method) {
      return new UnsupportedOperationException(method.name + ": no such call");
   }
}
