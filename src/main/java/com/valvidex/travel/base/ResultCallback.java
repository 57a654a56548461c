/*
 * Implemented by the base screens and adapters that hand calls to NetworkApi.subscribe.
 */
package com.valvidex.travel.base;

import com.valvidex.travel.network.response.ApiResponse;

/**
 * Receives the parsed result of a network call on the main thread.
 */
public interface ResultCallback {
    void onResult(ApiResponse response);
}
