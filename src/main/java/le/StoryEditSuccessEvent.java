package le;

/** Posted when a story episode was saved on the story edit page. */
public class StoryEditSuccessEvent {
}
