/*
 * Fetches one member's profile and hands it to the ChatView, together with the chat entry and list
 * position the caller passed in, so the view can act on the tapped item once the profile arrives.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import cn.qualerel.chat.dao.ChatListInfo;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.ChatView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;

/**
 * 获取用户信息
 */
public class ChatUserPresenter extends BasePresenter<ChatView> {

    public ChatUserPresenter(Context context, ChatView model) {
        super(context, model);
    }

    /**
     * chatInfo and position are not sent to the server. They are held final so the success
     * callback can return them unchanged alongside the fetched UserInfo.
     */
    public void loadChatUser(final String userId, final ChatListInfo chatInfo, final int position) {
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(new SuccessListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                model.onChatItemClick(data, chatInfo, position);
            }
        }, context, false);
        subscribe(create(MemberService.class).getMemberInfo(userId)
                .map(new HttpResultFunc()), subscriber);
    }
}
