/*
 * Callbacks through which the account-settings logic hands its results to the screen: bind state,
 * bind and unbind results per type, uploaded and saved head image URLs, and the address.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.OtherBindStatus;

/**
 * Account settings: third party binding, the head image and the address. type is "1" for QQ and
 * "2" for WeChat.
 */
public interface AccountBindView {
    public void showBindStatus(OtherBindStatus bindStatus);
    public void showBindResult(String type);
    public void showUnbindResult(String type);
    public void showUploadResult(String url);
    public void showSaveResult(String url);
    public void showAddress(AddressInfo address);
}
