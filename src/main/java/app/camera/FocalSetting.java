/*
 * Maps one entry of the focal list: JSON item fills value, which can be read and replaced, and
 * subitem fills options.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FocalSetting {
@SerializedName("item")
	private String value;
	@SerializedName("subitem")
	private List<String> options;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
