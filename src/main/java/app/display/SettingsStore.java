package app.display;

import java.util.ArrayList;

/**
 * The AF frame overlays of the latest status packet, with the size of the live view surface that
 * they are laid out on.
 */
public final class SettingsStore {
    public ArrayList displayStates = new ArrayList();
    public int width;
    public int height;
}
