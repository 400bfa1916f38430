package model;

import java.util.HashMap;
import java.util.Map;

/** Collects header values by name; ImageLoader fills the map and hands it to RequestHeaders. */
public final class HeadersBuilder {
    public boolean copyOnModify;
    public Map headers = new HashMap();
}
