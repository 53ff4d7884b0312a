package event;

/** Posted when a dynamic's comment count is known anew. */
public class DynamicCommentCountEvent {
    private final String dynamicId;
    private final int commentCount;

    public DynamicCommentCountEvent(String dynamicId, int commentCount) {
        this.dynamicId = dynamicId;
        this.commentCount = commentCount;
    }

    public String getDynamicId() { return dynamicId; }

    public int getCommentCount() { return commentCount; }
}
