package loggers;

/** The named logger that recorded log events belong to. */
public class AppUtils {
    private final String name;

    public AppUtils(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
