package xyz.calderix.www.contract;

public interface EmptyView {
    /**
     * Called to hide the first loading state.
     */
    public void onFirstHidden();
}
