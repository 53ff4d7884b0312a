package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Named on/off flags a page raises for the others while it is open (e.g. "outLoginPage").
 */
public class PageState {
    private static final PageState INSTANCE = new PageState();
    private final Map<String, Boolean> flags = new HashMap<>();

    public static PageState getInstance() {
        return INSTANCE;
    }

    public synchronized void setFlag(String name, boolean value) {
        flags.put(name, value);
    }
}
