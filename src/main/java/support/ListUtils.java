/*
 * Treats a null list the same as an empty one.
 */
package support;

import java.util.List;

/** List checks. */
public class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
