package com.calmedor.weightrecord.model;

import com.calmedor.weightrecord.repository.BaseRepository;

/**
 * A repository base that callers also use on its own to reach a Retrofit service.
 */
public abstract class ApiRequestBuilder extends BaseRepository {

    public <T> T create(Class<T> service) {
        return getApi(service);
    }

    public <T> T getService(Class<T> service) {
        return getApi(service);
    }
}
