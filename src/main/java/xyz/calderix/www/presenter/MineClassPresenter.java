/*
 * Loads the member's own classes in pages of 20 and keeps the page counter between calls, so each
 * load after the first continues from the last successful page. A refresh resets the counter to
 * zero before the request. Success increments it and tells the view whether a full page came back.
 * Failure reports onLoadFailed.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.contract.MineClassView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class MineClassPresenter extends BasePresenter<MineClassView>{

    private int page = 0;

    public MineClassPresenter(Context context, MineClassView view) {
        super(context, view);
    }

    public void loadMineClasses(String memberId, final boolean refresh) {
        if (refresh) {
            page = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<MineClassInfo>>() {
            @Override
            public void onSuccess(List<MineClassInfo> list) {
                page++;
                model.showMineClasses(list, refresh, list.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                model.onLoadFailed();
            }
        });

        // The offset is computed from page when the request is built, before the success callback
        // increments it. For example, page 3 asks for items from 60.
        subscribe(ApiFactory.create(ClassService.class)
                .getMyClasses(memberId, page * 20)
                .map(new HttpResultFunc()), subscriber);

    }
}
