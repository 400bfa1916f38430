package com.zennolor.jp.lumixlab.widget;

/**
 * An interface with no members; implementing it adds no behaviour.
 */
public interface ViewMarker {
}
