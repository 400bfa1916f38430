/*
 * Empty interface: it declares no methods, so implementing it adds no behavior.
 */
package com.zennolor.jp.lumixlab.widget;

public interface PreviewMarker {
}
