package event;

/**
 * Posted when the user package (wallet) was fetched again: readers take the new values from
 * UserPkgManager.
 */
public class UserMoneyChangedEvent {
}
