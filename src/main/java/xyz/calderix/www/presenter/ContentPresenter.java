/*
 * Serves a view of collected items. Collected news and collected classes each page through their
 * own counter, and submitAnswer adds a collection entry. The fixed strings "1" and "2" select news
 * or classes in the two collection requests. Each list asks for offset pageNo * 20 and tells the
 * view to expect more only when a full page of 20 comes back.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.NewsView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.PublicService;

public class ContentPresenter extends BasePresenter<NewsView> {
    /**
     * Page counter for the news list only. loadClasses keeps classPageNo, so the two lists page
     * independently and reloading one does not reset the other.
     */
    private int pageNo = 0;
    private int classPageNo = 0;

    public ContentPresenter(Context context, NewsView model) {
        super(context, model);
    }

    public void loadNews(String type, final boolean reload) {
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<NewsInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<NewsInfo>>() {
            @Override
            public void onSuccess(List<NewsInfo> infos) {
                // Incremented only on success, so a failed load retries the same offset.
                pageNo++;
                model.showNews(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        subscribe(create(PublicService.class).getCollectedNews(type, "1", pageNo * 20).map(new HttpResultFunc<List<NewsInfo>>()),
                subscriber);
    }

    public void loadClasses(String type, final boolean reload) {
        if (reload) {
            classPageNo = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> infos) {
                classPageNo++;
                model.showClasses(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        subscribe(create(PublicService.class).getCollectedClasses(type, "2", classPageNo * 20).map(new HttpResultFunc<List<ClassInfo>>()),
                subscriber);
    }

    /**
     * The name passed in is echoed back to the view once the collection is added. The server's
     * response itself is not used.
     */
    public void submitAnswer(String id, String content, final String name) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                model.showMessage(name);
            }
        }, context, false);

        subscribe(create(PublicService.class).addCollection(id, content, name).map(new HttpResultFunc()), subscriber);
    }
}
