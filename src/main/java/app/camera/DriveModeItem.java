package app.camera;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Drive mode setting item from the camera.
 */
public final class DriveModeItem {

    /**
     * Item identifier
     */
    @SerializedName("item")
    private String item;

    /**
     * List of sub-item names
     */
    @SerializedName("subitem")
    private List<String> subitems;

    /**
     * Get the item identifier.
     *
     * @return the item string
     */
    public final String getItem() {
        // Returned unchanged. describeValue passes it straight through, so a null item reaches its
        // caller.
        return item;
    }

    /**
     * Set the item identifier.
     *
     * @param item the item string to set
     */
    public final void setItem(String item) {
        // Only item has a setter. subitems has no getter or setter, so only deserialization fills
        // it.
        this.item = item;
    }
}
