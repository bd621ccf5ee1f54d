package com.calmedor.weightrecord.repository;

import android.content.Context;

import com.calmedor.weightrecord.common.RetrofitManager;
import com.fenvatia.library.Repository;
import com.fenvatia.library.ServiceFactory;

/**
 * Base for repositories, handing out remote API services and local DAOs from one ServiceFactory.
 * The no-argument constructor uses the RetrofitManager singleton, while the other accepts any
 * factory. getService is only an alias of getApi.
 */
public abstract class BaseRepository implements Repository {

    protected ServiceFactory repositoryManager;

    public BaseRepository() {
        this(RetrofitManager.getInstance());
    }

    public BaseRepository(ServiceFactory repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * DAOs need a Context for creation; API services are looked up by class alone.
     */
    public <T> T getDao(Context context, Class<T> classDao) {
        return repositoryManager.create(context, classDao);
    }

    public <T> T getApi(Class<T> classApi) {
        return repositoryManager.get(classApi);
    }

    public <T> T getService(Class<T> classApi) {
        return getApi(classApi);
    }
}
