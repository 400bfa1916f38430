/*
 * Maps one recmode1 entry: JSON item fills a value that callers can replace, and subitem fills
 * options.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecMode1Setting {
@SerializedName("item")
	private String value;
	@SerializedName("subitem")
	private List<String> options;

	public void setValue(String value) {
		this.value = value;
	}
}
