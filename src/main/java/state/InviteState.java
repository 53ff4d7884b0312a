package state;

/** While blocked, new call invitations are turned away. */
public class InviteState {
    public static boolean blocked;
}
