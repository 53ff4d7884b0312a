/*
 * Holds one lazily created, process-wide slot for the current JallaLixDialogManager: clearManager
 * resets that manager and empties the slot, and getManager returns null until setManager fills the
 * slot again.
 */
package jallalix;

/**
 * Process-wide slot for the current JallaLixDialogManager.
 */
public class JallaLixManagerHolder {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * holder.
     */
    private static volatile JallaLixManagerHolder instance = null;
    private JallaLixDialogManager manager;
    private String logTag = "今日缘分弹框-manager-";

    public static JallaLixManagerHolder getInstance() {
        if (instance == null) {
            synchronized (JallaLixManagerHolder.class) {
                if (instance == null) {
                    instance = new JallaLixManagerHolder();
                }
            }
        }
        return instance;
    }

    public JallaLixDialogManager getManager() {
        return manager;
    }

    public void clearManager() {
        // reset runs before the reference is dropped; with an empty slot the call does nothing.
        if (manager != null) {
            manager.reset();
            manager = null;
        }
    }

    public void setManager(JallaLixDialogManager manager) {
        this.manager = manager;
    }
}
