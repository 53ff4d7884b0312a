/*
 * Lists which corners or edges of an image get rounded corners.
 */
package app.common;

public enum ImageStyle {
    TOP,/*上下左右的组合,右上、右下、左上、左下*/
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ALL,
    TOP_HOME_ICON
}
