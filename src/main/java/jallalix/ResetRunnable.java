/*
 * Clears VideoFloatWindow's tap lock once openAnswerPage's posted delay elapses.
 */
package jallalix;

class ResetRunnable implements Runnable {
    @Override
    public void run() {
        VideoFloatWindow.isClickAnswer = false;
    }
}
