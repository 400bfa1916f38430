package app.camera;

import java.util.List;

/**
 * value has a setter but no getter, unlike RecMode2Setting.
 */
public final class RecMode1Setting {
@R4.b_2("item")
	private String value;
	@R4.b_2("subitem")
	private List<String> options;

	public void setValue(String value) {
		this.value = value;
	}
}
