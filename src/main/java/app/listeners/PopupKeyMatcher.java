/*
 * Predicate that matches popup beans by key. Every mode, including the default, returns whether
 * the tested item's key equals the stored bean's key, so the mode does not change the result.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;

import java.util.function.Predicate;

public final class PopupKeyMatcher implements Predicate {
   public final int mode;
   public final PopupWindowBean bean;

   public PopupKeyMatcher(PopupWindowBean bean, int mode) {
      this.mode = mode;
      this.bean = bean;
   }

   /**
    * The item must be a PopupWindowBean with a non-null key, since it is cast and its key's equals
    * is called.
    */
   public final boolean test(Object item) {
      PopupWindowBean target = this.bean;
      PopupWindowBean candidate = (PopupWindowBean)item;
      switch(this.mode) {
      case 0:
         return candidate.getKey().equals(target.getKey());
      case 1:
         return candidate.getKey().equals(target.getKey());
      case 2:
         return candidate.getKey().equals(target.getKey());
      case 3:
         return candidate.getKey().equals(target.getKey());
      default:
         return candidate.getKey().equals(target.getKey());
      }
   }
}
