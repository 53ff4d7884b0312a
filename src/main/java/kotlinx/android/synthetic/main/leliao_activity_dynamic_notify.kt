// Stands where the removed Kotlin Android Extensions plugin's output stood for this layout.
package kotlinx.android.synthetic.main.leliao_activity_dynamic_notify

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.leliao.liao.R

/**
 * These first four end in !!, so reading one before setContentView, or on a layout without the id,
 * throws NullPointerException. Each read is a fresh lookup.
 */
val Activity.dynamicNotifyVP: ViewPager2 get() = findViewById<ViewPager2>(R.id.dynamicNotifyVP)!!
val Activity.dynamicNotifyTab: TabLayout get() = findViewById<TabLayout>(R.id.dynamicNotifyTab)!!
val Activity.notifyLikeTab: View get() = findViewById<View>(R.id.notifyLikeTab)!!
val Activity.notifyCommentTab: View get() = findViewById<View>(R.id.notifyCommentTab)!!
val Activity.notifyAitTab: View get() = findViewById<View>(R.id.notifyAitTab)!!
/**
 * From here on the getters are nullable: a missing id gives null instead of throwing, so callers
 * need ?. or a null check.
 */
val Activity.notifyTitleLike: TextView? get() = findViewById<TextView>(R.id.notifyTitleLike)
val Activity.notifyTitleComment: TextView? get() = findViewById<TextView>(R.id.notifyTitleComment)
val Activity.notifyTitleAit: TextView? get() = findViewById<TextView>(R.id.notifyTitleAit)
val Activity.notifyRedLike: View? get() = findViewById<View>(R.id.notifyRedLike)
val Activity.notifyRedComment: View? get() = findViewById<View>(R.id.notifyRedComment)
val Activity.notifyRedAit: View? get() = findViewById<View>(R.id.notifyRedAit)
