/*
 * Callbacks for an address screen: a message, an address, a bind status, a bind error, an unbind
 * result, and a code string.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.OtherBindStatus;

public interface AddressView {
    public void showMessage(String message);
    public void showAddress(AddressInfo address);
    public void showBindStatus(OtherBindStatus bindStatus);
    public void showBindError(String message);
    public void showUnbindResult(String message);
    public void showCode(String code);
}
