/*
 * Callback that hands a single int state to its listener, whose meaning each caller decides.
 */
package callback;

public interface UpdateListener {
    void onUpdate(int state);
}
