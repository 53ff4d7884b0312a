package zyxd.ycm.live.mvp.presenter;

import contract.WebLoadingHelper;

/**
 * The profile-completion presenter: keeps the page its requests report their loading state to.
 */
public class PerfectInfoPresenter {
    private WebLoadingHelper view;

    public void attachView(WebLoadingHelper view) {
        this.view = view;
    }
}
