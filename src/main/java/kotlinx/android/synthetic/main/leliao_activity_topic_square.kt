// Stands where the removed Kotlin Android Extensions plugin's output stood for this layout.
package kotlinx.android.synthetic.main.leliao_activity_topic_square

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.leliao.liao.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * These are non-null getters: each read repeats findViewById and throws NullPointerException if
 * the id is absent.
 */
val Activity.topicSquareRefresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.topicSquareRefresh)!!
val Activity.topicSquareRl: RecyclerView get() = findViewById<RecyclerView>(R.id.topicSquareRl)!!
/**
 * nullLl, nullTip, nullIcon and nullBtn are nullable and give null when their id is missing from
 * the current content view.
 */
val Activity.nullLl: LinearLayout? get() = findViewById<LinearLayout>(R.id.nullLl)
val Activity.nullTip: TextView? get() = findViewById<TextView>(R.id.nullTip)
val Activity.nullIcon: ImageView? get() = findViewById<ImageView>(R.id.nullIcon)
val Activity.nullBtn: TextView? get() = findViewById<TextView>(R.id.nullBtn)
