package zyxd.ycm.live.utils;

import match.VideoMatchState;

/**
 * Business state helpers shared by pages and flows.
 */
public class BusinessHelper {
    /** True while a quick video match (video dating) runs. */
    public static boolean inVideoDating() {
        return VideoMatchState.isMatching();
    }
}
