package app.camera;

import java.util.List;

/**
 * options has no accessor here; only value can be read or replaced.
 */
public final class FocalSetting {
@R4.b_2("item")
	private String value;
	@R4.b_2("subitem")
	private List<String> options;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
