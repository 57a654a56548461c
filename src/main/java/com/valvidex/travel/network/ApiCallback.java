/*
 * Turns both Retrofit outcomes into one ApiResponse through NetworkApi's parsers, so a caller
 * handles success and failure in the same onResult.
 */
package com.valvidex.travel.network;

import com.valvidex.travel.base.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the parsed response, or the parsed failure, to the callback.
 */
class ApiCallback implements Callback {

    private final ResultCallback callback;

    ApiCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // With a null callback the call is fire and forget: nothing is parsed and the result is
        // dropped.
        if (callback != null) {
            callback.onResult(NetworkApi.parseResponse(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (callback != null) {
            callback.onResult(NetworkApi.parseError(t));
        }
    }
}
