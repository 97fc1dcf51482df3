/*
 * Shows punch info, signals a finished punch, and hides loading.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.PunchInfo;

public interface PunchView {
    public void showPunch(PunchInfo punchInfo);
    public void showPunchDone();
    public void hideLoading();
}
