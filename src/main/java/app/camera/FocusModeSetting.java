/*
 * Maps one focus mode entry: JSON item fills the readable value, and subitem fills the options
 * list.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FocusModeSetting {
@SerializedName("item")
	private String value;
	@SerializedName("subitem")
	private List<String> options;

	public String getValue() {
		return value;
	}
}
