package callback;

import android.view.View;

/** Called when a page's title-bar back button is pressed. */
public interface BackClickCallback {
    void onBack(View backView);
}
