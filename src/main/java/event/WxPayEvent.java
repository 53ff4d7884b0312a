package event;

/** Posted when a WeChat payment came back: the web page refreshes and reloads. */
public class WxPayEvent {
}
