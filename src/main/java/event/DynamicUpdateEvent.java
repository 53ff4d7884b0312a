package event;

/** Posted when a dynamic's like state and like count are known anew, for lists showing it. */
public class DynamicUpdateEvent {
    private final String dynamicId;
    private final boolean liked;
    private final String likeCount;

    public DynamicUpdateEvent(String dynamicId, boolean liked, String likeCount) {
        this.dynamicId = dynamicId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getDynamicId() { return dynamicId; }

    public boolean isLiked() { return liked; }

    public String getLikeCount() { return likeCount; }
}
