/*
 * Empty interface with no methods, so it serves only as a type.
 */
package com.zennolor.jp.lumixlab.widget;

public interface SelectionMarker {
}
