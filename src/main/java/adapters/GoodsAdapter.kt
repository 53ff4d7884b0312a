package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.GoodsInfo
import com.leliao.liao.R

/**
 * The offers of the recharge dialogs (mode 0 the regular recharge, 1 the first-recharge offer):
 * what each gives and its price, the selected one (i = 1) drawn as chosen.
 */
class GoodsAdapter(data: MutableList<GoodsInfo>, private val mode: Int) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.leliao_item_recharge_goods, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsInfo) {
        holder.setText(R.id.goodsName, item.b ?: "")
        holder.setText(R.id.goodsPrice, item.c ?: "")
        holder.itemView.setBackgroundResource(
            if (item.i == 1) R.drawable.leliao_bg_pay_chose else R.drawable.leliao_bg_pay_unchose
        )
    }
}
