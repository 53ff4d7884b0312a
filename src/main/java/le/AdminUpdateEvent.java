package le;

/** Posted when the account's bound phone changed: the account page shows the number as bound. */
public class AdminUpdateEvent {
}
