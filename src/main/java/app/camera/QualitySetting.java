package app.camera;

import java.util.List;

/**
 * value can be read and replaced; options has no accessor here.
 */
public final class QualitySetting {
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
