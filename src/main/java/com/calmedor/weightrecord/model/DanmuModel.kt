/*
 * DanmuModel wraps the DanmuService Retrofit calls for danmu posts: saving, liking, deleting,
 * reporting, shielding, listing and fetching comments. Each method first reads the UID from
 * UserInfoCache and sends null when nobody is logged in. The action methods subscribe themselves,
 * running the request on the io scheduler and delivering on the main thread, and report the
 * outcome through an AsyncListener. The list and get methods return Observables for the caller to
 * subscribe. saveDanmu reads the last two weights from the local database, can wait for
 * DanmuManager to refresh its list, and then posts the new entry.
 */
package com.calmedor.weightrecord.model

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.http.DanmuService
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.db.WeightBaseService
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.fenvatia.library.util.ResultCallback
import com.fenvatia.library.util.AsyncListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DanmuModel:BaseModel() {
    fun saveDanmu(text:String,key:Long?,isEdit:Boolean,needRefreshData:Boolean,asyncListener:AsyncListener<Boolean>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        // The sign-in day count and the creation time are captured once, before any async work, so
        // the request and the locally patched response carry the same values.
        val recordDay = SignCardManager.getInstance().signDayCount
        // The time is in seconds, not milliseconds.
        val createTime = System.currentTimeMillis()/1000
        val targetType = UserInfoCache.getInstance().targetType
        // These vars are written inside flatMap and read again in onNext, so the patched response
        // shows exactly the weight values that were sent.
        var weight: Float? = null
        var weightChange:Float? = null
        // This emits the weight list once, either right away or, when a refresh is requested, from
        // inside the refresh callback.
        Observable.create<List<WeightChart>> {
            val weightChanrts = WeightBaseService.getInstance(MainApplication.mContext).lastTwoWeight
            // Optionally refresh the danmu data first, then emit the last two weights
            if(needRefreshData){
                // The callback ignores the refreshed list; it is used only to hold back the save
                // until the refresh reports done.
                DanmuManager.getInstance(MainApplication.mContext).requestDanmuList(object :ResultCallback<List<DanmuResponse>?>{
                    override fun done(t: List<DanmuResponse>?) {
                        it.onNext(weightChanrts)
                    }
                })
            }else{
                it.onNext(weightChanrts)
            }

        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).flatMap {
            // With an empty list both values stay null. With one entry only weight is set. For
            // example, weights 70.5 then 71.0 give weightChange = 70.5 - 71.0 = -0.5.
            if(it.size>0){
                weight = it[0].weight
            }
            if(it.size>1){
                weightChange = it[0].weight-it[1].weight
            }
            // If data is null, the !! throws inside map, the error reaches onError, and the
            // listener gets false.
            return@flatMap getRetrofitService(DanmuService::class.java).saveDanmu(createTime,key,recordDay,text,targetType,uid,weight,weightChange).map { it.data!! }.subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }.subscribe(object :HttpErrorObserver<DanmuResponse>(MainApplication.mContext){
            // The server response is overwritten with the local user and input values before it is
            // stored or shown.
            override fun onNext(t: DanmuResponse) {
                super.onNext(t)
                val userInfo = UserInfoCache.getInstance().currentUser
                t.year = userInfo.year
                t.sex = userInfo.sex
                t.userid = userInfo.userId
                t.weightChange = weightChange
                t.targetType = targetType
                t.recordDay = recordDay
                t.weight = weight
                t.text = text
                // createTime is converted from Long to Int through its string form.
                t.createTime = createTime.toString().toInt()
                t.likeCount = 0
                t.likeStatus = 2
                // Only new entries are added to DanmuManager. Edits skip this step.
                if(!isEdit){
                    DanmuManager.getInstance(MainApplication.mContext).addDanmu(t)
                }
                asyncListener.done(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })

    }

    fun like(isLike:Boolean,danmuId:Long?,asyncListener: AsyncListener<Boolean>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        // The flag is inverted, so passing true (already liked) sends 0 and passing false sends 1.
        val like = !isLike
        // The mapped Boolean is not read; any emission reports true, and only an error reports
        // false.
        getRetrofitService(DanmuService::class.java).like(uid,if(like){1}else{0},danmuId).map { it.result!=null }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :HttpErrorObserver<Boolean>(MainApplication.mContext){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                asyncListener.done(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })
    }
    fun deleteDanmu(danmuId: Long?,asyncListener: AsyncListener<Boolean>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        // The second delete argument is always null here; only the danmu id and the UID are sent.
        getRetrofitService(DanmuService::class.java).delete(danmuId,null,uid).map { it.result!=null }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :HttpErrorObserver<Boolean>(MainApplication.mContext){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                asyncListener.done(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })
    }
    fun deleteComment(commentId:Int,asyncListener:AsyncListener<Int>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        // The listener gets the server's commentStatus on success and -1 on error.
        getRetrofitService(DanmuService::class.java).delComment(commentId,uid).map { it.data.commentStatus }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :HttpErrorObserver<Int>(MainApplication.mContext){
            override fun onNext(t: Int) {
                super.onNext(t)
                asyncListener.done(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(-1)
            }
        })
    }
    fun reportDanmu(commentId:Int?,status:Int,reason:String,danmuResponse: DanmuResponse?,asyncListener: AsyncListener<Boolean>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        // A null danmuResponse sends null for both the danmu id and its owner's id, so the report
        // then rests on commentId alone.
        getRetrofitService(DanmuService::class.java).report(commentId,danmuResponse?.id,danmuResponse?.userid?:null,reason,status,uid).map { it.result!=null }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :HttpErrorObserver<Boolean>(MainApplication.mContext){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                asyncListener.done(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })
    }
    fun shieldDanmu(danmuId: Long?,asyncListener: AsyncListener<Boolean>){
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        getRetrofitService(DanmuService::class.java).shield(danmuId,uid).map { it.result!=null }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object :HttpErrorObserver<Boolean>(MainApplication.mContext){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                asyncListener.done(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })
    }
    /**
     * No schedulers are applied here, so the caller must choose the threads when it subscribes.
     */
    fun list():Observable<List<DanmuResponse>>{

        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }
        return getRetrofitService(DanmuService::class.java).list(uid,2).map { it.data!! }
    }
    /**
     * When nobody is logged in, an empty list is returned at once and no request is made; the same
     * holds for listMyLikeDanmu.
     */
    fun listMyDanmu(page:Int):Observable<List<DanmuResponse>>{
        if(UserInfoCache.getInstance().isLogin){
            val uid = UserInfoCache.getInstance().currentUID
            return getRetrofitService(DanmuService::class.java).listUserDanmu(page, PAGE_SIZE,uid,1).map { it.data!! }
        }else{
            return Observable.just(ArrayList<DanmuResponse>())
        }

    }
    fun listMyLikeDanmu(page:Int):Observable<List<DanmuResponse>>{
        if(UserInfoCache.getInstance().isLogin){
            val uid = UserInfoCache.getInstance().currentUID
            return getRetrofitService(DanmuService::class.java).listLikeDanmu(page, PAGE_SIZE,uid,1).map { it.data!! }
        }else{
            return Observable.just(ArrayList<DanmuResponse>())
        }

    }
    /**
     * Unlike the list methods, this one already runs on io and delivers on the main thread.
     */
    fun getDanmu(id:Long):Observable<DanmuResponse>{
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }


        return getRetrofitService(DanmuService::class.java).getDanmu(id,uid,1).map { it.data!! }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }
    /**
     * Comments are paged by lastId with PAGE_SIZE items per request, and the result is delivered
     * on the main thread.
     */
    fun getDanmuComment(lastId:Int,danmuId:Long):Observable<List<DanmuResponse.Comment>>{
        val uid = if(UserInfoCache.getInstance().isLogin){
            UserInfoCache.getInstance().currentUID
        }else{
            null
        }

        return getRetrofitService(DanmuService::class.java).listComment(danmuId,lastId,PAGE_SIZE,uid,1).map { it.data!! }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
    companion object{
        /**
         * This is the number of items asked for in each paged request by listMyDanmu,
         * listMyLikeDanmu and getDanmuComment.
         */
        val PAGE_SIZE = 20
    }



}
