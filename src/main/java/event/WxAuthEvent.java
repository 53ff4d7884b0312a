package event;

/** Posted when a WeChat authorisation came back: the web page refreshes its WeChat info. */
public class WxAuthEvent {
}
