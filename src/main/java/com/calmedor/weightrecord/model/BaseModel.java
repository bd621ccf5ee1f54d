package com.calmedor.weightrecord.model;

import android.content.Context;

import com.calmedor.weightrecord.common.RetrofitManager;
import com.fenvatia.library.IBaseModel;
import com.fenvatia.library.IRepositoryManager;

/**
 * <p>描述：数据层Base类</p>
 */
public abstract class BaseModel implements IBaseModel {

    /**
     * Set once in the constructor. Every service and database lookup goes through it.
     */
    protected IRepositoryManager mRepositoryManager;

    public BaseModel() {
        // Models made this way share the one RetrofitManager instance.
        this(RetrofitManager.getInstance());
    }

    /**
     * 传入指定的IRepositoryManager，方便依赖注入
     * 如果需要使用单例则使用默认构造
     * @param repositoryManager
     * @see #BaseModel()
     */
    public BaseModel(IRepositoryManager repositoryManager) {
        mRepositoryManager = repositoryManager;
    }

    public <T> T getRetrofitService(Class<T> serviceClass) {
        return mRepositoryManager.obtainRetrofitService(serviceClass);
    }

    /**
     * 自定义增加的数据库获取
     * @param context
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> T getDatabase(Context context, Class<T> tClass) {
        return mRepositoryManager.obtainDatabase(context,tClass);
    }
}
