package common;

/** Where a picture preview was opened from (9 = the owner's album), for what the preview offers. */
public class ItemClickAction {
    private final int from;

    public ItemClickAction(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
