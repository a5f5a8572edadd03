/*
 * Retrofit declaration of feedback submission: a form-encoded POST whose map entries become the
 * body's fields, answered with an HttpResponse that carries no data.
 */
package cn.lannenia.wlweather.api;

import cn.ralvitor.retrofit.response.EmptyResponseBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The feedback server.
 */
public interface FeedbackApi {

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<HttpResponse<EmptyResponseBean>> submitFeedback(@FieldMap Map<String, String> params);
}
