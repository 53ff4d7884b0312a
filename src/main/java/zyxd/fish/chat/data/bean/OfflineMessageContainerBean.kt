package zyxd.fish.chat.data.bean

/** The ext JSON of a vendor push: the offline message it carries. */
class OfflineMessageContainerBean {
    var entity: OfflineMessageBean? = null
}
