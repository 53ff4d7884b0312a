// Stands where the removed kotlinx.android.synthetic plugin's output for this layout stood.
package kotlinx.android.synthetic.main.leliao_activity_beauty_man

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.leliao.liao.R
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Each getter calls findViewById again on every read, with no caching. It only works once
 * setContentView has put this layout in place. The !! turns an id that is missing from the current
 * content view into a NullPointerException at the read, instead of a null.
 */
val Activity.pusher_tx_cloud_view: TXCloudVideoView get() = findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view)!!
/**
 * The type argument is not checked against the layout: if the id belongs to another kind of view,
 * the read throws ClassCastException.
 */
val Activity.beauty_tencet_process: SeekBar get() = findViewById<SeekBar>(R.id.beauty_tencet_process)!!
val Activity.beauty_reset_man: TextView get() = findViewById<TextView>(R.id.beauty_reset_man)!!
val Activity.lin_my: LinearLayout get() = findViewById<LinearLayout>(R.id.lin_my)!!
val Activity.lin_mb: LinearLayout get() = findViewById<LinearLayout>(R.id.lin_mb)!!
val Activity.lin_hr: LinearLayout get() = findViewById<LinearLayout>(R.id.lin_hr)!!
val Activity.beauty_bg1: ImageView get() = findViewById<ImageView>(R.id.beauty_bg1)!!
val Activity.beauty_bg2: ImageView get() = findViewById<ImageView>(R.id.beauty_bg2)!!
val Activity.beauty_bg3: ImageView get() = findViewById<ImageView>(R.id.beauty_bg3)!!
val Activity.beauty_text1: TextView get() = findViewById<TextView>(R.id.beauty_text1)!!
val Activity.beauty_text2: TextView get() = findViewById<TextView>(R.id.beauty_text2)!!
val Activity.beauty_text3: TextView get() = findViewById<TextView>(R.id.beauty_text3)!!
