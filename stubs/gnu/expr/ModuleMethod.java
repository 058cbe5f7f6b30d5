// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its ModuleBody runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Routes calls to its ModuleBody: applyN has matchN vet the arguments, throws WrongType on a
 * nonzero code, naming any bad argument, then runs the apply the context's count picks.
 */
public class ModuleMethod {
   public final ModuleBody module;
   public final int selector;
   public final String name;

   public ModuleMethod(ModuleBody module, int selector, String name) {
      this.module = module;
      this.selector = selector;
      this.name = name;
   }

   public Object apply0() throws Throwable {
      return module.apply0(this);
   }

   public Object apply1(Object arg) throws Throwable {
      return module.apply1(this, arg);
   }

   public Object apply2(Object arg1, Object arg2) throws Throwable {
      return module.apply2(this, arg1, arg2);
   }

   /** The general call: runs only when the body's matchN accepts the arguments, with what it left in the context. */
   public Object applyN(Object[] args) throws Throwable {
      CallContext context = new CallContext();
      int code;
      switch(args.length) {
      case 0:
         code = module.match0(this, context);
         break;
      case 1:
         code = module.match1(this, args[0], context);
         break;
      case 2:
         code = module.match2(this, args[0], args[1], context);
         break;
      case 4:
         code = module.match4(this, args[0], args[1], args[2], args[3], context);
         break;
      default:
         code = ModuleBody.NO_MATCH;
      }

      if(code != 0) {
         int position = code - ModuleBody.NO_MATCH_BAD_TYPE;
         if(position < 1 || position > args.length) {
            position = 0;
         }
         throw new WrongType(null, name, position, position == 0 ? null : args[position - 1]);
      }

      switch(context.pc) {
      case 0:
         return module.apply0(this);
      case 1:
         return module.apply1(this, context.value1);
      case 2:
         return module.apply2(this, context.value1, context.value2);
      default:
         return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
      }
   }
}
