package xyz.calderix.www.contract;

public interface EmptyView {
    /**
     * Called once the changed member info has been saved.
     */
    public void showSaved();
}
