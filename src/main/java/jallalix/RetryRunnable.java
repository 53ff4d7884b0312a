/*
 * Re-runs the edit-detail request for the owning callback's user when the 3-second retry delay
 * fires.
 */
package jallalix;

class RetryRunnable implements Runnable {
    final EditDetailCallback owner;

    RetryRunnable(EditDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.requestDetail(owner.userId);
    }
}
