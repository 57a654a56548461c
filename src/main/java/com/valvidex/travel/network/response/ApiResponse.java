package com.valvidex.travel.network.response;

/**
 * A parsed network result: success, data, message and code, and the request it answers.
 */
public class ApiResponse {

    private Object data;
    private boolean success;
    private String msg;
    private int code;
    private String networkUrl;
    private String requestUrl;

    public ApiResponse() {
    }

    public ApiResponse(Object data, boolean success, String msg, int code, String networkUrl) {
        this.data = data;
        this.success = success;
        this.msg = msg;
        this.code = code;
        this.networkUrl = networkUrl;
    }

    /**
     * Whether the request's path contains the given endpoint path, e.g. "product/date".
     */
    public boolean isRequest(String path) {
        return networkUrl != null && networkUrl.contains(path);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The path of the request that reached the server.
     */
    public void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
