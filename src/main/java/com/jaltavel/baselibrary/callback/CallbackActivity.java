/*
 * Single-method callback that hands a FragmentActivity back to its caller.
 */
package com.jaltavel.baselibrary.callback;

import androidx.fragment.app.FragmentActivity;

public interface CallbackActivity {
    void back(FragmentActivity activity);
}
