package xyz.calderix.www.contract;

public interface LoadErrorView {
    /**
     * Called once the receiver address has been saved.
     */
    public void showAddressSaved();
}
