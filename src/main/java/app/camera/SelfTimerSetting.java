/*
 * Maps one selftimer entry, where item is a replaceable value and subitem is a single string
 * rather than a list.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class SelfTimerSetting {
@SerializedName("item")
	private String value;
	@SerializedName("subitem")
	private String subValue;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
