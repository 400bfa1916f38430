package app.camera;

/**
 * The subitem field is a single String here, not a list.
 */
public final class SelfTimerSetting {
@R4.b_2("item")
	private String value;
	@R4.b_2("subitem")
	private String subValue;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
