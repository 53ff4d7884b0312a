package ed;

import java.util.List;

/** Receives the contacts picked to share to. */
public interface ContactSelectListener {
    void sendMessageToList(List chatList);
}
