/*
 * Plain holder for the presenter's ordered selection list and its size limit, shared with no other
 * class shown.
 */
package app.story.album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the selected items and the selection limit.
 */
public class SelectionState {

    /**
     * Default cap of 10 selected entries, replaced through setLimit.
     */
    public int limit = 10;

    public final List<String> items = new ArrayList<>();
    final HashMap<String, Integer> counter = new HashMap<>();
}
