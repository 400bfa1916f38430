/*
 * Three selection states: selected, unselected, or none.
 */
package app.listeners;

public enum  SelectionState {
  SELECT,UNSELECT,NULL
}
