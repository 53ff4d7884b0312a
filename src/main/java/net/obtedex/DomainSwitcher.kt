/*
 * Picks a reachable server domain on a background thread, outside production builds only. It
 * downloads a domain list, or falls back to the cached copy if the download is empty. Each parsed
 * item is resolved by DNS and marked useful when its address is in its own legal_ip list. The item
 * matching the stored current domain is kept if it is useful; otherwise the first useful item is
 * chosen. The result may switch the app's domain and is always announced as an EventDomainState.
 * The running flag stops overlapping refreshes.
 */
package net.obtedex

import base.TaskRunner
import android.text.TextUtils
import app.common.AppLogger
import app.common.ChannelStore
import app.common.JsonUtil
import app.common.SpStore
import jallalix.AppConfig
import jallalix.SplashAdManager
import com.jaltavel.baselibrary.bean.ChangeNetInfo
import com.jaltavel.baselibrary.bean.ChangeNetItem
import com.jaltavel.baselibrary.event.EventDomainState
import org.greenrobot.eventbus.EventBus
import app.common.CommonUtils
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.HttpDownloader
import zyxd.ycm.live.utils.NetHelper

class DomainSwitcher {
    /**
     * Cleared and refilled by each refresh while the worker holds this list's monitor; getDomains
     * hands out this same list.
     */
    private val domains: MutableList<ChangeNetItem> = mutableListOf()
    /**
     * Set just before the worker starts and cleared on every exit path of refreshDomains, so a
     * later start is possible again.
     */
    private val running = AtomicBoolean(false)
    private var worker: Thread? = null

    fun start() {
        startRefresh(null)
    }

    /**
     * Does nothing in production or while a refresh is running; onComplete is posted to the main
     * thread only once candidate selection has been reached.
     */
    fun startRefresh(onComplete: (() -> Unit)?) {
        if (AppConfig.isEnvProduction()) return
        if (running.get()) return

        try {
            worker?.interrupt()
            worker = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        running.set(true)
        val thread = Thread {
            // The lock on domains is held for the whole refresh, network and DNS calls included.
            synchronized(domains) { refreshDomains(this, onComplete) }
        }
        worker = thread
        try {
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing running lets startRefresh launch a new worker even if the interrupted thread is
     * still finishing.
     */
    fun stopWorker() {
        try {
            running.set(false)
            worker?.interrupt()
            worker = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDomains(): List<ChangeNetItem> {
        return domains
    }

    /**
     * Stores both the bare host and the full formalDomain, then rebuilds networking, splash ads
     * and app init around the new base URL; a null item is ignored.
     */
    fun switchDomain(changeNetItem: ChangeNetItem?) {
        if (changeNetItem == null) return
        AppLogger.log("当前正在返回的数据信息啊网络切换:" + changeNetItem.formalDomain)
        SpStore.putString("key_change_net_obtedex", changeNetItem.domain)
        SpStore.putString("key_change_net_complete_domain", changeNetItem.formalDomain)
        AppLogger.log("网络请求 changeNet:" + changeNetItem.formalDomain)
        ChannelStore.setCurrentDomain(changeNetItem.formalDomain)
        AppConfig.changedDomain = changeNetItem.formalDomain
        NetHelper.reset(changeNetItem.formalDomain, 4)
        SplashAdManager.getInstance().reset(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
        AppInit.getInstance().resetInit()
    }

    private fun resolveHostAddress(host: String?): String {
        var address = ""
        try {
            // An unresolvable host yields "", which refreshDomains treats as not useful.
            address = InetAddress.getByName(host).hostAddress
            AppLogger.log("当前的信息ip地址信息协议：" + address)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            AppLogger.log("当前的信息ip地址信息协议,失败：$address")
        }
        return address
    }

    companion object {
        private fun refreshDomains(domainSwitcher: DomainSwitcher, onComplete: (() -> Unit)?) {
            domainSwitcher.domains.clear()
            // The URL comes from the system property when set, otherwise from the base server plus
            // a fixed config path.
            var result = HttpDownloader().downloadFiles(System.getProperty("leliao.domain.list", CommonUtils.getBaseServer() + "res/system/domain-node/prod/cfg.json"))
            if ((result.isNullOrEmpty())) {
                // The cached form is a ChangeNetInfo wrapper whose items already carry
                // formalDomain, saved by the download branch below.
                result = ChannelStore.getDomainListJson()
                if (result.isNullOrEmpty()) {
                    domainSwitcher.running.set(false)
                    return
                }
                try {
                    val changeNetInfo = JsonUtil.fromJson(result, ChangeNetInfo::class.java) as ChangeNetInfo
                    val whitelist = changeNetInfo.a
                    if (!whitelist.isNullOrEmpty()) {
                        domainSwitcher.domains.addAll(whitelist)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    domainSwitcher.running.set(false)
                    return
                }
            } else {
                try {
                    // Downloaded JSON is a bare array; each element is re-serialized and parsed
                    // again to get a typed ChangeNetItem.
                    val whitelist = JsonUtil.fromJson(result, List::class.java) as List<Any?>
                    for (whitelistDomain in whitelist) {
                        if (whitelistDomain == null) continue
                        val item = JsonUtil.fromJson(JsonUtil.toJson(whitelistDomain), ChangeNetItem::class.java) as ChangeNetItem
                        item.formalDomain = item.https_protocol_header + item.domain + File.separator
                        domainSwitcher.domains.add(item)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    domainSwitcher.running.set(false)
                    return
                }

                // Only a non-empty parsed list replaces the cached copy.
                if (domainSwitcher.domains.size > 0) {
                    val changeNetInfo = ChangeNetInfo()
                    changeNetInfo.a = domainSwitcher.domains
                    val jsonWhitelist = JsonUtil.toJson(changeNetInfo)
                    ChannelStore.saveDomainListJson(jsonWhitelist)
                }
            }

            // With no items, the refresh ends without onComplete or any event.
            if (domainSwitcher.domains.size <= 0) {
                domainSwitcher.running.set(false)
                return
            }
            val currentDomain = ChannelStore.getCurrentDomain()
            var selected: ChangeNetItem? = null
            try {
                // 操作一个list副本，对副本进行遍历
                val whitelist0 = mutableListOf<ChangeNetItem>().apply { addAll(domainSwitcher.domains) }

                // 1- 解析每个域名的IP，校验是否在合法IP列表中
                for ((index, item) in whitelist0.withIndex()) {
                    AppLogger.log("当前正在返回的数据信息啊网络切换：" + item + ".domain")
                    val currentDomainAddress = domainSwitcher.resolveHostAddress(item.domain)
                    // 返回结果是否有效?
                    if (!TextUtils.isEmpty(currentDomainAddress) && item.legal_ip.contains(currentDomainAddress)) {
                        item.isUseful = true
                        whitelist0[index] = item

                        // 找当前域名是否在这个列表中
                        if (TextUtils.equals(currentDomain, item.formalDomain)) {
                            selected = item
                        }
                    } else {
                        item.isUseful = false
                        whitelist0[index] = item
                        // 找当前域名是否在这个列表中
                        if (TextUtils.equals(currentDomain, item.formalDomain)) {
                            selected = item
                        }
                    }
                }

                // 2- 当前域名不可用，取第一个可用的
                if (selected == null || !selected.isUseful) {
                    // For example, if the current item B is not useful and the list is [A not
                    // useful, B, C useful], C is chosen.
                    selected = null
                    for (whitelistDomain0 in whitelist0) {
                        if (whitelistDomain0.isUseful) {
                            selected = whitelistDomain0
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After an exception, finally still runs, but no event is posted.
                return
            } finally {
                // Runs on both normal and exceptional exit, so onComplete is queued before any
                // switch or event below.
                domainSwitcher.running.set(false)
                TaskRunner.postMain { if (onComplete != null) onComplete.invoke() }
            }

            if (selected != null && selected.isUseful) {
                // The domain is switched only while AppInit reports a domain failure; otherwise
                // only the event is sent.
                if (AppInit.domainFail) {
                    domainSwitcher.switchDomain(selected)
                }
                EventBus.getDefault().post(EventDomainState(true))
            } else {
                // False is posted when no item resolved to a legal address.
                EventBus.getDefault().post(EventDomainState(false))
            }
        }
    }
}
