package event;

/** Posted to close the pages above home (a notification opened home). */
public class CloseHomeEvent {
}
