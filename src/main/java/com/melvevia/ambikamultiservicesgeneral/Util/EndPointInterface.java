/*
 * Declares the Retrofit calls to the server. One generic call takes any method name and a map body
 * and returns raw JSON; UtilMethods.post goes through it. The typed calls below it post request
 * objects and parse the answer into their own response classes.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Request.HeavyrefreshRequest;
import com.melvevia.ambikamultiservicesgeneral.Api.Request.OptionalOperatorRequest;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.OperatorOptionalResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The company's API server: JSON posted to App/&lt;method&gt;, answered with a statuscode (1 for
 * success) and a msg.
 */
public interface EndPointInterface {

    /**
     * The method name fills the path, so "GetBalance" posts to App/GetBalance, and the map becomes
     * the JSON body.
     */
    @POST("App/{method}")
    Call<JsonObject> App(@Path("method") String method, @Body Map<String, Object> request);

    @POST("App/GetOperatorOptionals")
    Call<OperatorOptionalResponse> GetOperatorOptionals(@Body OptionalOperatorRequest request);

    @POST("App/DTHSimplePlanInfo")
    Call<DthPlanInfoResponse> DTHSimplePlanInfo(@Body ROfferRequest request);

    @POST("App/DTHCustomerInfo")
    Call<DTHInfoResponse> DTHCustomerInfo(@Body ROfferRequest request);

    @POST("App/DTHHeavyRefresh")
    Call<DthPlanInfoResponse> DTHHeavyRefresh(@Body HeavyrefreshRequest request);
}
