/*
 * Wraps three MessageService calls for the signed-in user: the unread count, one page of messages,
 * and marking messages as read. Each call subscribes on the io scheduler and delivers on the main
 * thread. The user id is read from UserInfoCache at call time.
 */
package com.calmedor.weightrecord.model;

import com.calmedor.weightrecord.common.bean.DanmuMessageResponse;
import com.calmedor.weightrecord.common.bean.UnreadMessageCount;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.MessageService;
import com.calmedor.weightrecord.login.UserInfoCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>描述：消息相关Model</p>
 */
public class MessageModel extends BaseModel {

    /**
     * Number of messages requested per page by getMessageList.
     */
    private static final int PAGESIZE = 20;

    /**
     * 获取最新未读数量
     */
    public Observable<HttpResponse<UnreadMessageCount>> getUnreadCount() {
        return getRetrofitService(MessageService.class).getUnreadCount(UserInfoCache.getInstance().getCurrentUID(),1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取留言列表
     * @param page 页码
     */
    public Observable<HttpResponse<List<DanmuMessageResponse>>> getMessageList(int page) {
        return getRetrofitService(MessageService.class).getMessageList(page,PAGESIZE,UserInfoCache.getInstance().getCurrentUID(),1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 消息已读
     */
    public Observable<Boolean> read() {
        return getRetrofitService(MessageService.class).read(UserInfoCache.getInstance().getCurrentUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        // This map comes after observeOn, so it runs on the main thread. It emits
                        // true only when the result code is 0.
                        return httpResponse.getResult().getCode()==0;
                    }
                });
    }
}
