package app.camera;

import java.util.List;

/**
 * value has a getter but no setter; options has no accessor.
 */
public final class FocusModeSetting {
@R4.b_2("item")
	private String value;
	@R4.b_2("subitem")
	private List<String> options;

	public String getValue() {
		return value;
	}
}
