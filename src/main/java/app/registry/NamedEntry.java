package app.registry;

/** An entry that EntryRegistry files under its name. */
public interface NamedEntry {
    String getName();
}
