package app.camera;

import java.util.List;

/**
 * Only value is exposed, read-only; options has no accessor here.
 */
public final class JpegHeifSetting {
@R4.b_2("item")
	private String value;
	@R4.b_2("subitem")
	private List<String> options;

	public String getValue() {
		return value;
	}
}
