package app.dynamic;

/** Told when a dynamic's like is tapped in a list: the type, the dynamic id and the like state to ask for (1 like, 2 unlike). */
public interface DynamicView {
    void onUpdate(Long typeId, String dynamicId, int likeState);
}
