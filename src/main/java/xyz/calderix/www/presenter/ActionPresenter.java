/*
 * Sends single-field profile edits for a user to the server and, after each one succeeds, tells
 * the EmptyView through showSaved. Each method builds its own ApiSubscriber, starts the call with
 * subscribe and passes the reply through HttpResultFunc first. None of them keeps state between
 * calls, so they can be called in any order.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.contract.EmptyView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.net.api.OrderService;

//修改状态，设置备注，关注
public class ActionPresenter extends BasePresenter<EmptyView> {

    public ActionPresenter(Context context, EmptyView model) {
        super(context, model);
    }


    /**
     * Sends only the nickname; the other member fields go as null, so the server decides whether
     * nulls leave them unchanged.
     */
    public void saveNickname(String userId, String nickname) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.showSaved();
            }
        }, context, false);

        // The nickname goes in the second argument position; the sex method below puts its value
        // in the fourth, and both leave the third as null.
        subscribe(create(MemberService.class).editMemberInfo(userId, nickname, null, null)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * Sends only the sex, with the nickname and the head image as null.
     */
    public void saveSex(String userId, String sex) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.showSaved();
            }
        }, context, false);

        subscribe(create(MemberService.class).editMemberInfo(userId, null, null, sex)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * Unlike the two profile edits, the synopsis goes through OrderService rather than
     * MemberService, with only the user id and the text.
     */
    public void saveSynopsis(String userId, String synopsis) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.showSaved();
            }
        }, context, false);
        subscribe(create(OrderService.class).editSynopsis(userId, synopsis)
                .map(new HttpResultFunc()), subscriber);
    }
}
