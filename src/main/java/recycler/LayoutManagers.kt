/*
 * Builds a default linear layout manager, which is vertical, for a RecyclerView from any Context.
 */
package recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun Context.createLinearLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)
