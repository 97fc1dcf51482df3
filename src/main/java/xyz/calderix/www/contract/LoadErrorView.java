package xyz.calderix.www.contract;

public interface LoadErrorView {
    /**
     * Called to hide the first loading state.
     */
    public void onFirstHidden();
}
