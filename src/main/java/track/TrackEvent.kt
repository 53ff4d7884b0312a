package track

/**
 * An event reported by EventTracker.trackEm: its Umeng event id, its type and its name on the own server.
 */
enum class TrackEvent(val eventKey: String, val eventType: String, val eventName: String) {
    Click_LoginBT_InInformationPage("Click_LoginBT_InInformationPage", "click", "Click_LoginBT_InInformationPage"),
    Click_RefuseBT_InRetrieveDialog("Click_RefuseBT_InRetrieveDialog", "click", "Click_RefuseBT_InRetrieveDialog"),
    Click_StayBT_InRetrieveDialog("Click_StayBT_InRetrieveDialog", "click", "Click_StayBT_InRetrieveDialog"),
    Load_AgreementDialog_InLoginPage("Load_AgreementDialog_InLoginPage", "load", "Load_AgreementDialog_InLoginPage"),
    Click_RefuseBT_InAgreementDialog("Click_RefuseBT_InAgreementDialog", "click", "Click_RefuseBT_InAgreementDialog"),
    Click_AgreeBT_InAgreementDialog("Click_AgreeBT_InAgreementDialog", "click", "Click_AgreeBT_InAgreementDialog"),
    Load_LoginPage("Load_LoginPage", "load", "Load_LoginPage"),
    pop_SignIn("pop_SignIn", "load", "pop_SignIn"),
    pop_Award_SignIn("pop_Award_SignIn", "load", "pop_Award_SignIn"),
    click_BT_Award_SignIn("click_BT_Award_SignIn", "click", "click_BT_Award_SignIn"),
    click_closeBT_Award_SignIn("click_closeBT_Award_SignIn", "click", "click_closeBT_Award_SignIn")
}
