/*
 * Five named toolbar sections; their ordinals follow declaration order.
 */
package app.listeners;

public enum ToolbarSection {

    BottomMenu,
    TopMenu,
    ActiveToolBar,
    LutSelect,
    CameraIsControl
}
