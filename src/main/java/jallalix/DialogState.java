/*
 * Static flags that the home dialogs set and clear between themselves.
 */
package jallalix;

public abstract class DialogState {
    public static boolean dialogShown = false;
    public static boolean dynamicDialogActive = false;
    //记录首页动态弹窗是否正在展示
    public static boolean boyDialogActive = false;
}
