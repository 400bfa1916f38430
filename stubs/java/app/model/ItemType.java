/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.model;

public final class ItemType {
    public final int id;

    private ItemType(int id) {
        this.id = id;
    }

    public static ItemType fromId(int id) {
        return new ItemType(id);
    }
}
