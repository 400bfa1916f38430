/*
 * Enumerates the three resize modes. Values compare by identity, and their ordinals follow
 * declaration order.
 */
package resize;

public enum ResizeMode {
  RESIZE_FIT_WIDTH,
  RESIZE_FIT_HEIGHT,
  RESIZE_NONE
}
