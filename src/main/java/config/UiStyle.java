package config;

/** The look of the login and home pages the build ships with. */
public enum UiStyle {
    UI1, UI3, UI4, UI5, UI_YDD, UI_BDXY, UI_LL, UI_AY, UI_TCCL, UI_MY, UI_HXL, UI_FJCL,
    UI_FJSL
}
