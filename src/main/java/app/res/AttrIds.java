/*
 * Holds two int arrays of attribute resource ids as static constants, in the order listed.
 */
package app.res;

/** Attribute id arrays. */
public final class AttrIds {

  public static final int[] themeAttrs =
      new int[] {2130969220, 2130969694};

  public static final int[] styleAttrs =
      new int[] {
        16842931,
        2130969233,
        2130969234,
        2130969235,
        2130969284,
        2130969297,
        2130969298
      };

  /**
   * The private constructor prevents instances; only the static arrays are used.
   */
  private AttrIds() {}
}
