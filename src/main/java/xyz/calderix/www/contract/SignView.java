/*
 * Sign screen callbacks: sign info, an integer count, a load error and hiding loading.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.SignInfo;

public interface SignView {
    public void showCount(int count);
    public void showSignInfo(SignInfo signInfo);
    public void showLoadError();
    public void hideLoading();
}
