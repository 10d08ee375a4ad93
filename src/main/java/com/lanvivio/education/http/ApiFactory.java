/*
 * Creates a Retrofit implementation of the given service interface from the Retrofit instance that
 * HttpManager supplies for one fixed server base address.
 */
package com.lanvivio.education.http;

import com.lanvivio.httplib.http.HttpManager;

/**
 * @description:retrofit实现类
 */
public class ApiFactory {

    public static <T> T getApiService(Class<T> serviceClass) {
        return HttpManager.getInstance().getRetrofit("http://www.edu-server.example/").create(serviceClass);
    }

}
