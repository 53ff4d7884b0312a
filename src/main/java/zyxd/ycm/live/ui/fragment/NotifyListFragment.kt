/*
 * Shows one interaction-notification list, chosen by the "type" argument. Every resume reloads
 * page 1. When offline, DynamicNotifyManager shows its error view with a retry that calls load
 * again. After a successful load, the manager updates the shared list, the adapter is refreshed,
 * and the manager decides whether the empty view shows. The three subclasses differ only in class,
 * since the type argument alone picks the list.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiRequests
import app.common.CommonUtils
import app.common.NetworkUtil
import com.jaltavel.baselibrary.bean.DynamicNotifyMsg
import com.jaltavel.baselibrary.bean.DynamicNotifyReq
import com.leliao.liao.R
import jallalix.DynamicNotifyManager

/**
 * One tab of the interaction notifications (type 0 likes, 1 comments, 2 @ mentions): loads the
 * list, shows it (tap opens the dynamic) or the empty/offline view through DynamicNotifyManager.
 */
open class NotifyListFragment : Fragment() {
    /**
     * This one list is read by the adapter and handed to DynamicNotifyManager for merging, error
     * views and jumps, so all of them see the same items.
     */
    private val list: MutableList<DynamicNotifyMsg> = ArrayList()
    private var listView: RecyclerView? = null

    /**
     * A missing arguments bundle or key gives type 0.
     */
    private val type: Int get() = arguments?.getInt("type") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.leliao_fragment_notify_list, container, false)
        listView = view.findViewById(R.id.notifyListRl)
        listView?.layoutManager = LinearLayoutManager(context)
        listView?.adapter = NotifyAdapter()
        return view
    }

    /**
     * Loading on every resume refreshes the list each time the tab comes back into view.
     */
    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        if (!NetworkUtil.isConnected()) {
            // State 0 with a retry lambda is used when offline, so retrying runs the network check
            // again.
            DynamicNotifyManager.getInstance()?.showErrorView(activity, 0, list, type) { load() }
            return
        }
        // Only success is handled; a failed request leaves the list and views as they were.
        ApiRequests.requestInteractNotify(DynamicNotifyReq(CommonUtils.getCurrentUserId(), type, 1), object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, extra: Int) {
                super.onSuccess(data, msg, code, extra)
                @Suppress("UNCHECKED_CAST")
                val page = (data as? List<DynamicNotifyMsg>) ?: emptyList()
                // The manager gets the shared list and a mutable copy of the page, and the adapter
                // is notified only afterwards.
                DynamicNotifyManager.getInstance()?.getDedList(list, page.toMutableList())
                listView?.adapter?.notifyDataSetChanged()
                // State 1 after a load, with no retry action.
                DynamicNotifyManager.getInstance()?.showErrorView(activity, 1, list, type, null)
            }
        })
    }

    private inner class NotifyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.leliao_item_dynamic_comment, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.commentItemName)?.text = item.getD()
            holder.itemView.findViewById<TextView>(R.id.commentItemContent)?.text = item.getE()
            holder.itemView.setOnClickListener {
                // The position is read at tap time, not captured at bind time, so the jump targets
                // the item now in that row.
                DynamicNotifyManager.getInstance()?.jumpToDynamicDetailAt(activity, list, holder.adapterPosition)
            }
        }

        override fun getItemCount(): Int = list.size
    }

    companion object {
        /**
         * Builds the arguments bundle that the type getter reads back.
         */
        fun args(type: Int): Bundle = Bundle().apply { putInt("type", type) }
    }
}

/** The likes tab. */
class NotifyLikesFragment : NotifyListFragment() {
    companion object {
        /**
         * The type passed in, not the subclass, decides which notifications this tab loads.
         */
        fun instance(type: Int): Fragment = NotifyLikesFragment().apply { arguments = args(type) }
    }
}

/** The comments tab. */
class NotifyCommentFragment : NotifyListFragment() {
    companion object {
        fun instance(type: Int): Fragment = NotifyCommentFragment().apply { arguments = args(type) }
    }
}

/** The @ mentions tab. */
class NotifyAitFragment : NotifyListFragment() {
    companion object {
        fun instance(type: Int): Fragment = NotifyAitFragment().apply { arguments = args(type) }
    }
}
