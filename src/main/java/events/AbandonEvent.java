package events;

/** Posted when the user turns the first-recharge offer down in its retain dialog. */
public class AbandonEvent {
}
