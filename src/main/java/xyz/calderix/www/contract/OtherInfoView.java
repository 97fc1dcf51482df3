/*
 * Shows another user's info and signals that a follow toggle has happened.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.OtherInfo;

public interface OtherInfoView {
    public void showOtherInfo(OtherInfo otherInfo);
    public void showFollowToggled();
}
