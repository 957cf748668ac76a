/*
 * Builds three clients for ApiEndpoints, each on its own base URL, and exposes them as api, api2
 * and api3. The constructor calls invokeEndPoints, so the clients are ready as soon as an instance
 * exists.
 */
package com.talletra.kohenoor.endpoints;

import retrofit.RestAdapter;

public class RetrofitCaller {


    RestAdapter restAdapter;
    RestAdapter restAdapter2;
    RestAdapter restAdapter3;
    // The system property news.backend, when set, points all three at another server (the stand-in
    // in stubs/ on this machine).
    String baseUrl=System.getProperty("news.backend", "https://www.mainstation.example");
    /**
     * Field initializers run before the constructor body, so the property is read once per
     * instance, before invokeEndPoints uses these values.
     */
    String baseUrl2=System.getProperty("news.backend", "http://otherstation.example");
    String baseUrl3=System.getProperty("news.backend", "http://thirdsite.example");
    public ApiEndpoints api;
    public ApiEndpoints api2;
    public ApiEndpoints api3;
    public RetrofitCaller() {

        invokeEndPoints();

    }

    public void invokeEndPoints(){

        restAdapter = new RestAdapter.Builder().setEndpoint(baseUrl).build();
        api = restAdapter.create(ApiEndpoints.class);

        restAdapter2 = new RestAdapter.Builder().setEndpoint(baseUrl2).build();
        api2 = restAdapter2.create(ApiEndpoints.class);

        restAdapter3 = new RestAdapter.Builder().setEndpoint(baseUrl3).build();
        api3 = restAdapter3.create(ApiEndpoints.class);

    }

}
