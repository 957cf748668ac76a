/*
 * Declares the server calls the app makes, each mapped by annotation to a relative path. The GET
 * methods return nothing and deliver their parsed result later through a Callback; six news
 * categories share one result type and differ only in path. The one POST sends form fields and
 * returns a Call that the caller runs itself. RetrofitCaller turns this interface into clients
 * bound to different base URLs.
 */
package com.talletra.kohenoor.endpoints;

import com.talletra.kohenoor.models.AdModel;
import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.models.Message;
import com.talletra.kohenoor.models.ModelforIndividualPrograms;
import com.talletra.kohenoor.models.TickerModel;
import com.talletra.kohenoor.models.modelForProgramListIndrawer;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiEndpoints {


    @GET("/data/daily")
    void getLatestResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/pakistan")
    void getNationalResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/world")
    void getWorldResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/business")
    void getKarobarResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/sports")
    void getSportsResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/entertainment")
    void getEntertainmentResponce(Callback<ArrayList<AllnewsModel>> callback);

    @GET("/data/ticker")
    void getTickerTextResponce(Callback<List<TickerModel>> callback);

    @GET("/getdata/programs")
    void getProgramListFordrawer(Callback<ArrayList<modelForProgramListIndrawer>> callback);

    /**
     * The id fills the path segment, so id 12 requests /getdata/programs/12; search fills its
     * keyword in the same way.
     */
    @GET("/getdata/programs/{id}")
    void getProgramforId(@Path("id") String id, Callback<ArrayList<ModelforIndividualPrograms>> callback);

    @GET("/search/{keyword}")
    void getSearchhResult(@Path("keyword") String keyword, Callback<ArrayList<AllnewsModel>> callback);

    @GET("/getdata/ad")
    void getAdvertismentData( Callback<AdModel> callback);

    /**
     * Each Field becomes one name=value pair in the url-encoded body.
     */
    @FormUrlEncoded
    @POST("/epaper/api/stationpost.php")
    Call<Message> postData(@Field("encoded") String code, @Field("name") String name,
                      @Field("caption") String caption, @Field("tokenid") String id);

}
