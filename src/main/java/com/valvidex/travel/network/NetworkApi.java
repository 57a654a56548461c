/*
 * Builds Retrofit calls for the travel backend and turns their results into ApiResponse objects.
 * Static facade methods prepare arguments before calling the shared proxy: they hash passwords,
 * join region codes, turn lists into JSON strings, build multipart bodies, and add the current
 * city and fixed page sizes. The Call is returned without being run. Callers then pass it to
 * subscribe to run it in the background through ApiCallback, or to parseCall to run it blocking.
 * Both paths end in parseResponse or parseError. init must run first, because the static service
 * field stays null until it does.
 */
package com.valvidex.travel.network;

import android.content.Intent;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.core.ServiceFactory;
import com.valvidex.travel.network.api.ErrorMessages;
import com.valvidex.travel.network.bean.ADItem;
import com.valvidex.travel.network.bean.ApplyBean;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.network.bean.GroupShareBean;
import com.valvidex.travel.network.bean.HtmlBean;
import com.valvidex.travel.network.bean.LoginBean;
import com.valvidex.travel.network.bean.PackageTravelOrderListBean;
import com.valvidex.travel.network.bean.ProductItemBean;
import com.valvidex.travel.network.bean.ProductReginItem;
import com.valvidex.travel.network.bean.RegionItem;
import com.valvidex.travel.network.bean.RequestBean;
import com.valvidex.travel.network.bean.ShareBean;
import com.valvidex.travel.network.bean.SignUpInfoBean;
import com.valvidex.travel.network.bean.SignUpMemberBean;
import com.valvidex.travel.network.bean.SmsCodeBean;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.bean.VersionBean;
import com.valvidex.travel.network.bean.WantResourceBean;
import com.valvidex.travel.network.bean.image.UpImageBean;
import com.valvidex.travel.network.bean.line.DiyLineDetail;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.line.RouteItem;
import com.valvidex.travel.network.bean.line.RouteSubmit;
import com.valvidex.travel.network.bean.line.ShareRoute;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;
import com.valvidex.travel.network.bean.order.PackagetravelOrderBean;
import com.valvidex.travel.network.bean.order.PaymentPersonBean;
import com.valvidex.travel.network.bean.order.ProductBean;
import com.valvidex.travel.network.bean.order.SKUBean;
import com.valvidex.travel.network.bean.order.WXPayment;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.network.bean.resource.ResourceInfo;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.tools.BitmapUtils;
import com.valvidex.travel.tools.Logger;
import com.valvidex.travel.tools.Md5Utils;
import com.valvidex.travel.tools.MsgToast;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network api.
 */
public class NetworkApi {


    interface ApiService {
        /**
         * Receives the password already hashed by the facade login method, so this field never
         * carries the plain text.
         */
        @FormUrlEncoded
        @POST(value = "user/login")
        Call<RequestBean<LoginBean>> login(
                @Field(value = "mobile_phone") String mobilePhone,
                @Field(value = "password") String password,
                @Field(value = "device_token") String deviceToken
        );

        /**
         * Registration and password reset both send an sms_code. That code presumably comes from
         * getSmsCode, called earlier with a matching sms_code_type.
         */
        @FormUrlEncoded
        @POST(value = "user/register")
        Call<RequestBean> register(
                @Field(value = "mobile_phone") String mobilePhone,
                @Field(value = "password") String password,
                @Field(value = "sms_code") String smsCode
        );

        @FormUrlEncoded
        @PUT(value = "user/password")
        Call<RequestBean> resetPassword(
                @Field(value = "mobile_phone") String mobilePhone,
                @Field(value = "password") String password,
                @Field(value = "sms_code") String smsCode
        );

        /**
         * A GET with query parameters, so the phone number appears in the request URL rather than
         * in a form body.
         */
        @GET(value = "service/smscode")
        Call<RequestBean<SmsCodeBean>> getSmsCode(
                @Query(value = "mobile_phone") String mobilePhone,
                @Query(value = "sms_code_type") String smsCodeType
        );

        @GET(value = "user/info")
        Call<RequestBean<User>> getUserInfo(@Query(value = "im_id") String imId);

        @FormUrlEncoded
        @PUT(value = "user/info")
        Call<RequestBean<User>> updateUserInfo(
                @Field(value = "nickname") String nickname,
                @Field(value = "email") String email,
                @Field(value = "avatar") String avatar,
                @Field(value = "sex") String sex,
                @Field(value = "id_name") String idName,
                @Field(value = "id_type") String idType,
                @Field(value = "id_number") String idNumber
        );

        @FormUrlEncoded
        @POST(value = "user/logout")
        Call<RequestBean> logout(@Field(value = "NULL") String NULL);

        @GET(value = "group/member")
        Call<RequestBean<GroupMembersBean>> getGroupMemberList(@Query(value = "group_number") String groupNumber);

        @GET(value = "group/member/admin")
        Call<RequestBean<List<ApplyBean>>> getApplyList();

        /**
         * next_status is a free string. The ApplyStatus constants hold the lowercase values that
         * can be passed here.
         */
        @FormUrlEncoded
        @PUT(value = "group/member/admin")
        Call<RequestBean> updateMemberStatus(
                @Field(value = "uid") String uid,
                @Field(value = "next_status") String nextStatus
        );

        /**
         * DELETE requests here carry their arguments as query parameters, not as a body, so both
         * values end up in the URL.
         */
        @DELETE(value = "group/member/admin")
        Call<RequestBean> removeGroupMember(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "member_im_id") String memberImId
        );

        /**
         * Has no parameters. Whatever set of members the server returns is decided on its side,
         * presumably from the logged-in session.
         */
        @GET(value = "group/member/patch")
        Call<RequestBean<List<User>>> getGroupMemberPatch();

        @GET(value = "group/search")
        Call<RequestBean<List<Group>>> searchGroups(@Query(value = "key") String key);

        @FormUrlEncoded
        @POST(value = "group")
        Call<RequestBean> createGroup(
                @Field(value = "name") String name,
                @Field(value = "cover") String cover,
                @Field(value = "announcement") String announcement
        );

        /**
         * Retrofit sends the boolean need_verify as the text "true" or "false".
         */
        @FormUrlEncoded
        @PUT(value = "group/admin")
        Call<RequestBean> updateGroupAdmin(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "name") String name,
                @Field(value = "cover") String cover,
                @Field(value = "announcement") String announcement,
                @Field(value = "need_verify") boolean needVerify
        );

        @FormUrlEncoded
        @POST(value = "group/member")
        Call<RequestBean<GroupMembersBean>> applyToGroup(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "message") String message
        );

        /**
         * Shares the "group" path with getGroups below. The only difference is the group_number
         * query, so passing null here sends the same request as getGroups.
         */
        @GET(value = "group")
        Call<RequestBean<Group>> getGroup(@Query(value = "group_number") String groupNumber);


        @GET(value = "group/admin")
        Call<RequestBean<List<Group>>> getGroupAdmin();

        @GET(value = "group")
        Call<RequestBean<List<Group>>> getGroups();

        /**
         * The same "product" path serves four methods. The list variants page with index and size,
         * and getProductDetail sends only product_id, yet still receives a list.
         */
        @GET(value = "product")
        Call<RequestBean<List<ProductItemBean>>> getProducts(
                @Query(value = "category_id") int categoryId,
                @Query(value = "departure") int departure,
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        @GET(value = "product")
        Call<RequestBean<List<ProductItemBean>>> getRecommendProducts(
                @Query(value = "category_id") int categoryId,
                @Query(value = "departure") int departure,
                @Query(value = "recommend") boolean recommend,
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        @GET(value = "product")
        Call<RequestBean<List<ProdutDetailBean>>> getProductDetail(@Query(value = "product_id") int productId);

        @GET(value = "product/date")
        Call<RequestBean<List<ProductBean>>> getProductDates(@Query(value = "product_id") int productId);

        /**
         * date is passed straight through as text. Its format is whatever the caller supplies,
         * typically a value from getProductDates.
         */
        @GET(value = "product/price")
        Call<RequestBean<SKUBean>> getProductPrice(
                @Query(value = "product_id") int productId,
                @Query(value = "date") String date
        );


        @GET(value = "product")
        Call<RequestBean<List<ProductItemBean>>> getProductsByDestination(
                @Query(value = "category_id") int categoryId,
                @Query(value = "destination") int destination,
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        /**
         * The three "region" methods differ by filter_by and by the bean type Gson maps the data
         * into. The facade sends "resource" and "product" as filters.
         */
        @GET(value = "region")
        Call<RequestBean<List<ResourceRegionItem>>> getResourceRegions(@Query(value = "filter_by") String filterBy);

        @GET(value = "region")
        Call<RequestBean<List<RegionItem>>> getRegions(
                @Query(value = "filter_by") String filterBy,
                @Query(value = "recommend") boolean recommend,
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        @GET(value = "region")
        Call<RequestBean<List<ProductReginItem>>> getProductRegions(@Query(value = "filter_by") String filterBy);

        @GET(value = "resource")
        Call<RequestBean<List<ResourceItem>>> getResourcePage(
                @Query(value = "category_id") int categoryId,
                @Query(value = "region_code") String regionCode,
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        @GET(value = "resource")
        Call<RequestBean<List<ResourceInfo>>> getResourceInfo(@Query(value = "resource_id") int resourceId);

        /**
         * Multipart upload. Each key in the PartMap becomes a part name, and uploadImages puts the
         * file name inside that key. type goes as its own plain-text part.
         */
        @Multipart
        @POST(value = "images")
        Call<RequestBean<UpImageBean>> uploadImages(
                @PartMap Map<String, RequestBody> params,
                @Part(value = "type") RequestBody type
        );


        @FormUrlEncoded
        @POST(value = "user/collection/product")
        Call<RequestBean> addCollection(@Field(value = "product_id") int productId);

        @DELETE(value = "user/collection/product")
        Call<RequestBean> removeCollection(@Query(value = "product_id") int productId);


        @GET(value = "wishlist")
        Call<RequestBean<List<WantResourceBean>>> getWishList(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "route_uid") int routeUid
        );

        /**
         * addWish and updateWish take the same three fields and differ only in HTTP method, POST
         * versus PUT.
         */
        @FormUrlEncoded
        @POST(value = "wishlist")
        Call<RequestBean<RequestBean>> addWish(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "route_uid") String route_uid,
                @Field(value = "resource_id") String resource_id
        );

        @FormUrlEncoded
        @PUT(value = "wishlist")
        Call<RequestBean<RequestBean>> updateWish(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "route_uid") String route_uid,
                @Field(value = "resource_id") String resource_id
        );

        @GET(value = "share/product")
        Call<RequestBean<ShareBean>> getShareProduct();

        /**
         * group_number is an int here, while every other group call uses a String.
         */
        @FormUrlEncoded
        @POST(value = "share/group")
        Call<RequestBean<GroupShareBean>> shareGroup(@Field(value = "group_number") int groupNumber);

        @GET(value = "user/collection/product")
        Call<RequestBean<List<CollectBean>>> getCollections(
                @Query(value = "index") int index,
                @Query(value = "size") int size
        );

        @GET(value = "client/version")
        Call<RequestBean<VersionBean>> getVersion();

        @GET(value = "order/package")
        Call<RequestBean<List<PackageTravelOrderListBean>>> getPackageOrders();

        /**
         * Same path as getPackageOrders. Adding order_code switches the expected data from a list
         * to a single order.
         */
        @GET(value = "order/package")
        Call<RequestBean<PackagetravelOrderBean>> getPackageOrderDetail(@Query(value = "order_code") String orderCode);

        /**
         * members is a JSON array string built by submitOrder, not a list of form fields.
         */
        @FormUrlEncoded
        @POST(value = "order/package")
        Call<RequestBean<PackagetravelOrderBean>> createPackageOrder(
                @Field(value = "product_id") int productId,
                @Field(value = "sku_id") int skuId,
                @Field(value = "booking_date") String bookingDate,
                @Field(value = "members") String members);

        @GET(value = "payment/packageorder")
        Call<RequestBean<WXPayment>> getPackagePayment(@Query(value = "order_code") String orderCode);

        @GET(value = "payment/grouporder")
        Call<RequestBean<WXPayment>> getGroupPayment(@Query(value = "order_code") String orderCode);

        @GET(value = "route")
        Call<RequestBean<RouteItem>> getRoute(@Query(value = "group_number") String groupNumber);

        @DELETE(value = "route")
        Call<RequestBean> deleteRoute(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "route_uid") int routeUid
        );

        @GET(value = "route")
        Call<RequestBean<DiyLineDetail>> getDiyRoute(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "route_uid") int routeUid
        );

        /**
         * Uses POST even though it reads as a fetch. The returned ShareRoute is built by the
         * server for the given group and route.
         */
        @FormUrlEncoded
        @POST(value = "share/route")
        Call<RequestBean<ShareRoute>> getShareRoute(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "route_uid") int routeUid
        );

        /**
         * destination is a comma-joined list of region codes produced by createDiyRoute, for
         * example "A,B".
         */
        @FormUrlEncoded
        @POST(value = "route")
        Call<RequestBean<RouteSubmit>> createRoute(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "day_count") int dayCount,
                @Field(value = "destination") String destination
        );

        /**
         * member_count is sent as text, even though it is a count.
         */
        @FormUrlEncoded
        @POST(value = "order/group")
        Call<RequestBean<RouteSubmit>> createGroupOrder(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "route_uid") int routeUid,
                @Field(value = "member_count") String memberCount,
                @Field(value = "set_out_date") String set_out_date,
                @Field(value = "departure") String departure,
                @Field(value = "transportation") String transportation);

        /**
         * route_data is the whole day-by-day JSON array from submitRouteResources, so each update
         * replaces the route's full content in one request.
         */
        @FormUrlEncoded
        @PUT(value = "route")
        Call<RequestBean> updateRoute(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "route_uid") int routeUid,
                @Field(value = "route_data") String routeData
        );

        @FormUrlEncoded
        @POST(value = "route/template")
        Call<RequestBean> createRouteTemplate(@Field(value = "group_number") String groupNumber,
                                              @Field(value = "product_id") String productId);

        @GET(value = "order/group/tour")
        Call<RequestBean<HtmlBean>> getGroupTour(@Query(value = "order_code") String orderCode);

        @GET(value = "banners/")
        Call<RequestBean<List<ADItem>>> getBanners(@Query(value = "platform") String platform);

        @FormUrlEncoded
        @POST(value = "order/group/signup")
        Call<RequestBean<RequestBean>> signUpGroup(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "order_code") String orderCode);

        /**
         * Reads sign-up details for one group. getSignUpMembers on the neighbouring path returns
         * the member list instead.
         */
        @GET(value = "order/group/signup/member")
        Call<RequestBean<SignUpInfoBean>> getSignUpInfo(@Query(value = "group_number") String groupNumber);

        @GET(value = "order/group/signup")
        Call<RequestBean<List<SignUpMemberBean>>> getSignUpMembers(@Query(value = "group_number") String groupNumber);

        @GET(value = "order/group")
        Call<RequestBean<List<GroupTravelOrderListBean>>> getGroupTravelOrders();

        /**
         * member_uid_lst is a JSON array such as "[3,7]" sent as a URL query value, so Retrofit
         * URL-encodes its brackets and commas.
         */
        @DELETE(value = "order/group/signup/member")
        Call<RequestBean<RequestBean>> removeSignUpMembers(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "member_uid_lst") String memberUidLst);

        /**
         * Used by submitPassenger with a one-element JSON array. It is a PUT, so it updates the
         * sign-up member set rather than appending through a separate create call.
         */
        @FormUrlEncoded
        @PUT(value = "order/group/signup/member")
        Call<RequestBean<RequestBean>> updateSignUpMembers(
                @Field(value = "group_number") String groupNumber,
                @Field(value = "members") String members);

        @DELETE(value = "order/group/signup")
        Call<RequestBean<RequestBean>> cancelSignUp(
                @Query(value = "group_number") String groupNumber,
                @Query(value = "order_code") String orderCode);

        /**
         * deleteGroup uses the admin path and leaveGroup the member path. Both take only
         * group_number.
         */
        @DELETE(value = "group/admin")
        Call<RequestBean> deleteGroup(@Query(value = "group_number") String groupNumber);

        @DELETE(value = "group/member")
        Call<RequestBean> leaveGroup(@Query(value = "group_number") String groupNumber);
    }

    /**
     * 申请状态
     */
    public static class ApplyStatus {
        /**
         * Lowercase strings for an application's outcome. Nothing in this class sends them itself;
         * callers pass one where a status string is expected, such as updateMemberStatus.
         */
        public static String ACCEPTED = "accepted";
        public static String REJECTED = "rejected";
        public static String IGNORED = "ignored";
    }


    /**
     * Single Retrofit proxy shared by every facade method. It stays null until init runs, so any
     * facade call before init throws NullPointerException.
     */
    private static ApiService service;

    public static void init() {
        // Calling init again replaces the proxy. Calls already created keep the instance they were
        // built from.
        service = ServiceFactory.create(ApiService.class);
    }

    /**
     * 订阅网络请求
     *
     * @param call     网络请求任务
     * @param callback 回调
     * @return 网络请求任务
     */
    public static Call subscribe(Call call, ResultCallback callback) {
        // A null call is ignored and null is returned. Otherwise the call is enqueued on OkHttp's
        // dispatcher, and ApiCallback adapts the result to ResultCallback. A Retrofit Call can run
        // only once, so passing one that was already executed or enqueued throws
        // IllegalStateException.
        if (call != null) {
            call.enqueue(new ApiCallback(callback));
        }
        // Returns the same call so the caller can cancel it later. A cancelled call ends in
        // parseError with a null message.
        return call;
    }

    /**
     * 解析网络请求
     *
     * @param call 网络请求任务
     * @return 解析后的数据
     */
    public static ApiResponse parseCall(Call call) {
        ApiResponse response = null;
        // Returns null for a null call. Otherwise execute() blocks the current thread, so on
        // Android this must not run on the main thread.
        if (call != null) {
            try {
                // Only IOException is turned into an error response. Runtime exceptions thrown by
                // execute() reach the caller unchanged.
                response = parseResponse(call.execute());
            } catch (IOException e) {
                // Network failures such as an unknown host, a timeout or a cancellation all go
                // through parseError, so they share its message mapping.
                response = parseError(e);
            }
        }
        return response;
    }

    /**
     * 解析网络请求返回
     *
     * @param reponse 网络请求返回
     * @return 解析后的数据
     */
    public static ApiResponse parseResponse(Response reponse) {
        // Turns a Retrofit Response into an ApiResponse using two status levels: the HTTP status,
        // and the code field inside the RequestBean body.
        ApiResponse response = new ApiResponse();
        try {
            boolean successful = reponse.isSuccessful();
            RequestBean data = (RequestBean) reponse.body();
            // Defaults to 0, so an HTTP success with an empty body still counts as success.
            int status = 0;
            if (data != null) {
                status = data.getCode();
                response.setData(data.getData());
                // A message from ErrorMessages for this code wins over the server's msg. The
                // server text is used only when the table has nothing for the code. For example,
                // if code 1001 has a table entry, that entry is shown; if not, data.getMsg() is
                // shown.
                response.setMsg(TextUtils.isEmpty(ErrorMessages.getMessage(status)) ? data.getMsg() : ErrorMessages.getMessage(status));
                response.setCode(status);
            }
            // Success needs both levels to agree. HTTP 200 with body code 0 succeeds, while HTTP
            // 200 with code 1001 fails but keeps its data and message.
            response.setSuccess(successful && status == 0);
            // On an HTTP failure the HTTP status replaces any body code. The message comes from
            // ErrorMessages first and otherwise from the raw error body text. string() consumes
            // the error body, so it can be read only once.
            if (!successful && reponse.errorBody() != null) {
                status = reponse.code();
                response.setMsg(TextUtils.isEmpty(ErrorMessages.getMessage(status)) ? reponse.errorBody().string() : ErrorMessages.getMessage(status));
                response.setCode(status);
                // A 401 on any request sends a not-logged-in broadcast and then logs the user out
                // through the user manager, whichever screen made the call.
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    App.getInstance().sendBroadcast(new Intent("com.yy.intent.action.NOT_LOGIN"));
                    App.getInstance().getUserManager().logout(App.getInstance());
                }
            }
            // networkResponse() is null when a response was served only from cache. The resulting
            // exception is then caught below like any other failure.
            response.setNetworkUrl(reponse.raw().networkResponse().request().url().encodedPath());
            response.setRequestUrl(reponse.raw().request().url().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above throws away what was already parsed, including data
            // and code. The result is a generic error built by parseError.
            response = parseError(new Throwable("errorbody :Exception"));
        }

        return response;
    }

    /**
     * 解析网络请求异常
     *
     * @param throwable 异常
     * @return 错误信息
     */
    public static ApiResponse parseError(Throwable throwable) {
        // Every error is logged before it is mapped. The default message is the throwable's
        // toString, which includes the class name.
        Logger.error(throwable);
        String errorMessage = throwable.toString();
        // Maps an unknown host to "网络异常" (network error) and a timeout to "网络超时" (network
        // timeout). Other exceptions keep their toString text.
        if (throwable instanceof UnknownHostException) {
            errorMessage = "网络异常";
        } else if (throwable instanceof SocketTimeoutException) {
            errorMessage = "网络超时";
        }
        // OkHttp reports a cancelled call as IOException("Canceled"), whose toString is exactly
        // this text. Setting the message to null lets callers skip showing anything for a cancel.
        if (errorMessage.equals("java.io.IOException: Canceled")) {
            errorMessage = null;
        }
        return new ApiResponse(null, false, errorMessage, -1, null);
    }

    /**
     * 发送验证码
     *
     * @param mobilePhone 手机号
     * @param codeType    验证码类型
     * @return 网络请求任务
     */
    public static Call getSmsCode(String mobilePhone, String codeType) {
        return service.getSmsCode(mobilePhone, codeType);
    }

    /**
     * 登录
     */
    public static Call login(String mobilePhone, String password, String deviceToken) {
        // login, register and resetPassword all hash the password with the same hex MD5 step. This
        // keeps the value the server stores and the value it compares in step.
        String md5Password = Md5Utils.md5Hex(password);
        return service.login(mobilePhone, md5Password, deviceToken);
    }


    /**
     * 注册
     *
     * @param mobilePhone 手机号
     * @param password    密码
     * @param smsCode     验证码
     */
    public static Call register(String mobilePhone, String password, String smsCode) {
        String md5Password = Md5Utils.md5Hex(password);
        return service.register(mobilePhone, md5Password, smsCode);
    }

    /**
     * 重置密码
     *
     * @param mobilePhone 手机号
     * @param password    密码
     * @param smsCode     验证码
     */
    public static Call resetPassword(String mobilePhone, String password, String smsCode) {
        String md5Password = Md5Utils.md5Hex(password);
        return service.resetPassword(mobilePhone, md5Password, smsCode);
    }

    public static Call getUserInfo(String imId) {
        return service.getUserInfo(imId);
    }

    public static Call updateUser(User user) {
        // Reads every field from user, so a null user throws NullPointerException. Null fields are
        // simply left out of the form.
        return service.updateUserInfo(user.getNickname(), user.getEmail(), user.getAvatar(), user.getSex(), user.getId_name(), user.getId_type(), user.getId_number());
    }

    /**
     * 登出
     */
    public static Call logout() {
        // Fills the placeholder field required by the form-encoded logout endpoint.
        return service.logout("NULL");
    }

    /**
     * 创建分组
     */
    public static Call createGroup(String groupName, String cover, String announcement) {
        return service.createGroup(groupName, cover, announcement);
    }

    /**
     * 申请加入分组
     */
    public static Call applyToGroup(String groupNumber, String message) {
        return service.applyToGroup(groupNumber, message);
    }

    /**
     * 移除分组成员
     */
    public static Call removeGroupMember(String groupNumber, String memberImId) {
        // memberImId identifies the member by IM id, not by the uid used in updateMemberStatus.
        return service.removeGroupMember(groupNumber, memberImId);
    }

    /**
     * 获取分组
     */
    public static Call getGroups() {
        return service.getGroups();
    }

    /**
     * 获取管理的分组
     */
    public static Call getAdminGroups() {
        return service.getGroupAdmin();
    }

    /**
     * 获取分组
     */
    public static Call getGroup(String groupNumber) {
        return service.getGroup(groupNumber);
    }

    /**
     * 获取分组成员补丁
     */
    public static Call getGroupMemberPatch() {
        return service.getGroupMemberPatch();
    }

    /**
     * 搜索分组
     */
    public static Call searchGroups(String key) {
        return service.searchGroups(key);
    }

    /**
     * 获取分组成员
     */
    public static Call getGroupMemberList(String groupNumber) {
        return service.getGroupMemberList(groupNumber);
    }

    /**
     * 获取入组申请列表
     */
    public static Call getApplyList() {
        return service.getApplyList();
    }

    /**
     * 更新成员状态
     */
    public static Call updateMemberStatus(String uid, String next_status) {
        return service.updateMemberStatus(uid, next_status);
    }

    /**
     * 获取所有套餐游
     *
     * @param categoryId 类别
     * @param index      分页
     */
    public static Call getProductList(int categoryId, int index) {
        // The departure city comes from App's current city, so that city must be set before
        // listing. Pages hold a fixed 10 items; index is the page number and recommend lists start
        // at 1.
        int departure = App.getInstance().getCurrentCity().getCityCode();
        return service.getProducts(categoryId, departure, index, 10);
    }

    /**
     * 获取套餐详情
     */
    public static Call getProductDetail(int productId) {
        return service.getProductDetail(productId);
    }

    /**
     * 获取推荐产品
     */
    public static Call getRecommendProducts(int categoryId) {
        int departure = App.getInstance().getCurrentCity().getCityCode();
        // Always asks for the first page of 3 recommended products from the current departure
        // city.
        return service.getRecommendProducts(categoryId, departure, true, 1, 3);
    }


    /**
     * 根据分类id获取目的地产品列表
     */
    public static Call getProductsByDestination(int desId, int categoryId, int index) {
        // The facade takes the destination id first, but the service takes the category first. The
        // arguments are swapped here on purpose, so the two signatures must not be aligned
        // blindly.
        return service.getProductsByDestination(categoryId, desId, index, 10);
    }

    /**
     * 获取推荐的目的地
     */
    public static Call getRecommendRegions(String filterBy) {
        // Always the first page of 4 recommended regions for the given filter.
        return service.getRegions(filterBy, true, 1, 4);
    }

    /**
     * 资源的目的地
     */
    public static Call getResourceRegions() {
        // "resource" and "product" pick which region set the server returns. They also decide the
        // bean type the data is parsed into.
        return service.getResourceRegions("resource");
    }

    /**
     * 产品的目的地
     */
    public static Call getProductRegions() {
        return service.getProductRegions("product");
    }


    /**
     * 移除收藏套餐
     */
    public static Call removeCollection(int produtId) {
        return service.removeCollection(produtId);
    }

    /**
     * 收藏套餐
     */
    public static Call addCollection(int produtId) {
        return service.addCollection(produtId);
    }

    /**
     * 获取收藏的套餐列表
     */
    public static Call getCollections(int index) {
        // Collections page at the same fixed size of 10 as products and resources.
        return service.getCollections(index, 10);
    }


    /**
     * 检测版本
     */
    public static Call getVersion() {
        return service.getVersion();
    }


    /**
     * 获取分享产品
     */
    public static Call getShareProduct() {
        return service.getShareProduct();
    }


    public static Call getProductDates(int productId) {
        return service.getProductDates(productId);
    }


    public static Call getProductPrice(int productId, String date) {
        return service.getProductPrice(productId, date);
    }

    public static Call getPackagePayment(String orderCode) {
        return service.getPackagePayment(orderCode);
    }

    public static Call getGroupPayment(String orderCode) {
        return service.getGroupPayment(orderCode);
    }

    /**
     * 获得套餐出行订单列表
     */
    public static Call getPackageTravelOrders() {
        return service.getPackageOrders();
    }

    public static Call getGroupTravelOrders() {
        return service.getGroupTravelOrders();
    }

    public static Call getResourcePage(int categoryId, String regionCode, int index) {

        // Resources are filtered by region code as a String. Products use an int city code
        // instead.
        return service.getResourcePage(categoryId, regionCode, index, 10);
    }

    public static Call getResourceInfo(int resourceId) {
        return service.getResourceInfo(resourceId);
    }

    public static Call getDiyRoute(String groupNumber, int route_uid) {
        return service.getDiyRoute(groupNumber, route_uid);
    }

    public static Call getRoute(String groupNumber) {
        return service.getRoute(groupNumber);
    }

    public static Call deleteRoute(String groupNumber, int route_uid) {
        return service.deleteRoute(groupNumber, route_uid);
    }

    public static Call getShareRoute(String groupNumber, int route_uid) {
        return service.getShareRoute(groupNumber, route_uid);
    }

    public static Call createDiyRoute(String groupNumber, int day_count, List<ResourceRegionItem> destination) {
        // Joins region codes with commas and no trailing separator. For codes A, B and C it gives
        // "A,B,C". An empty list sends "", and a null list throws before any request is built.
        int count = destination.size();
        String dest = "";
        for (int i = 0; i < count; i++) {
            dest += destination.get(i).getCode();
            if (count - 1 > i) {
                dest += ",";
            }
        }
        return service.createRoute(groupNumber, day_count, dest);
    }

    public static Call createRouteTemplate(String groupNumber, String productId) {
        return service.createRouteTemplate(groupNumber, productId);
    }


    public static Call submitRouteResources(String groupNumber, int routeUid, List<List<ResourceItem>> lines) {
        // Builds route_data as one JSON object per day, numbered from 1, in list order.
        JSONArray days = new JSONArray();

        int dayCount = lines.size();

        for (int i = 0; i < dayCount; i++) {

            JSONObject dayJson = new JSONObject();
            try {
                // The day number goes in as a string, so two days become "1" and "2", not numbers.
                dayJson.put("day", String.valueOf(i + 1));

                List<ResourceItem> dayResources = lines.get(i);


                JSONArray resources = new JSONArray();
                for (ResourceItem resourceItem : dayResources) {
                    JSONObject resource = new JSONObject();
                    resource.put("resource_id", resourceItem.getId());//资源ID

                    // getOptionsCurr() is -1 when no option is chosen, and then options_id is left
                    // out. Otherwise it is an index into getOptions(), and that option's id is
                    // sent. For example, index 1 sends the id of the second option.
                    if (resourceItem.getOptionsCurr() != -1) {
                        resource.put("options_id", resourceItem.getOptions().get(resourceItem.getOptionsCurr()).getId());//选项ID
                    }
                    resources.put(resource);
                }
                dayJson.put("items", resources);
                // The day is appended only after all its items succeed. A JSONException skips the
                // whole day, so later days still get their numbers from their list position.
                days.put(dayJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Example result: [{"day":"1","items":[{"resource_id":5,"options_id":9}]}]. An empty lines
        // list sends "[]".
        return service.updateRoute(groupNumber, routeUid, days.toString());
    }


    public static Call submitOrder(int productId, int skuId, String booking_date, List<PaymentPersonBean> members) {
        JSONArray membersArray = new JSONArray();

        // A null members list sends "[]" rather than failing.
        if (members != null) {

            try {
                for (PaymentPersonBean member : members) {
                    JSONObject jsonMember = new JSONObject();
                    jsonMember.put("id_name", member.getId_name());
                    jsonMember.put("id_type", member.getId_type());
                    jsonMember.put("id_number", member.getId_number());
                    jsonMember.put("mobile_phone", member.getMobile_phone());
                    // getSex() is used as an index into SEX_NAMES, and the mapped name is what
                    // gets sent. An index outside the array throws ArrayIndexOutOfBoundsException,
                    // which this catch does not handle.
                    jsonMember.put("sex", AppConstants.GenderFormatter.SEX_NAMES[member.getSex()]);
                    jsonMember.put("develop_status", member.getDevelop_status());
                    membersArray.put(jsonMember);
                }
            } catch (JSONException e) {
                // A JSONException stops the loop. Members added before it remain in the array and
                // are still sent.
                e.printStackTrace();
            }
        }


        return service.createPackageOrder(productId, skuId, booking_date, membersArray.toString());
    }

    /**
     * 分享分组
     *
     * @param groupNumber 分组编号
     */
    public static Call shareGroup(int groupNumber) {
        return service.shareGroup(groupNumber);
    }

    /**
     * 心仪列表
     */
    public static Call getWishList(String groupNumber, int route_uid) {
        return service.getWishList(groupNumber, route_uid);
    }

    /**
     * 添加心仪
     */
    public static Call addWish(String groupNumber, String route_uid, String resource_id) {
        return service.addWish(groupNumber, route_uid, resource_id);
    }

    /**
     * 更新心仪
     */
    public static Call updateWish(String groupNumber, String route_uid, String resource_id) {
        return service.updateWish(groupNumber, route_uid, resource_id);
    }

    public static Call getPackageOrderDetail(String orderCode) {
        return service.getPackageOrderDetail(orderCode);
    }

    public static Call uploadImages(String filePath, String type) throws IOException {
        // Handles exactly one file. The list and loop below produce a single part per upload.
        Logger.info(filePath);

        List<String> imagefiles = new ArrayList<>();

        File file = null;
        String compressFilePath = "";

        String fileExt = "";

        // Uploads the compressed copy from BitmapUtils, not the original file. Its returned path
        // is what gets the extension and the file name.
        compressFilePath = BitmapUtils.compressImageFile(filePath);
        imagefiles.add(compressFilePath);


        //创建 RequestBody，用于封装 请求RequestBody
        HashMap<String, RequestBody> params = new HashMap<>(imagefiles.size());
        int size = imagefiles.size();

        for (int i = 0; i < size; i++) {
            compressFilePath = imagefiles.get(i);

            fileExt = "";
            // Takes the extension, including the dot, from the last "." in the path. For
            // "/x/a.jpg" it is ".jpg". With no dot it is "".
            int extIndex = compressFilePath.lastIndexOf(".");
            if (extIndex != -1) {
                fileExt = compressFilePath.substring(extIndex, compressFilePath.length());
            }
            file = new File(compressFilePath);

            // Every part is labelled image/jpeg, whatever the extension.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // 键名中带入上传的文件名
            params.put("image\"; filename=\"photoname" + i + fileExt, requestBody);


        }


        // type is sent as a text/plain part beside the image. The throws IOException in the
        // signature belongs to the compression step.
        return service.uploadImages(params, RequestBody.create(MediaType.parse("text/plain"), type));
    }

    /**
     * 更新分组
     */
    public static Call updateGroupAdmin(String group_number, String name, String cover, String announcement, boolean need_verify) {
        return service.updateGroupAdmin(group_number, name, cover, announcement, need_verify);
    }

    public static Call getBanners() {
        return service.getBanners("app");
    }

    /**
     * Passes all values through unchanged. member_count and set_out_date are already strings,
     * formatted by the caller.
     */
    public static Call createGroupOrder(String groupNumber, int routeUid, String member_count, String set_out_date, String departure, String transportation) {
        return service.createGroupOrder(groupNumber, routeUid, member_count, set_out_date, departure, transportation);
    }

    public static Call signUpGroup(String groupNumber, String orderCode) {
        return service.signUpGroup(groupNumber, orderCode);
    }

    public static Call getSignUpInfo(String groupNumber) {
        return service.getSignUpInfo(groupNumber);
    }


    public static Call submitPassenger(String groupNumber, String id_type, String id_number, String id_name, String mobile_phone, String sex) {

        // Wraps one passenger in an array because the endpoint takes a members array. The PUT
        // updates the group's sign-up members.
        JSONArray members = new JSONArray();
        JSONObject member = new JSONObject();

        try {
            member.put("id_type", id_type);
            member.put("id_number", id_number);
            member.put("id_name", id_name);
            member.put("mobile_phone", mobile_phone);
            member.put("sex", sex);

        } catch (JSONException e) {
            // On a JSONException the partly filled member object is still sent.
            e.printStackTrace();
        }
        members.put(member);

        return service.updateSignUpMembers(groupNumber, members.toString());
    }

    public static Call getSignUpMembers(String groupNumber) {
        return service.getSignUpMembers(groupNumber);
    }

    public static Call removeSignUpMembers(String groupNumber, List<Integer> memberUids) {


        // Turns the uids into a JSON number array. For example, 3 and 7 become "[3,7]". A null
        // list throws, and a null element throws when it is unboxed.
        JSONArray array = new JSONArray();
        for (Integer memberUid : memberUids) {
            array.put(memberUid.intValue());
        }

        MsgToast.getInstance().showLongToast(array.toString());

        // The JSON text is sent as the member_uid_lst query value.
        return service.removeSignUpMembers(groupNumber, array.toString());
    }

    /**
     * Cancelling needs both the group and the order code, matching what signUpGroup sent.
     */
    public static Call cancelSignUp(String groupNumber, String orderCode) {
        return service.cancelSignUp(groupNumber, orderCode);
    }

    public static Call deleteGroup(String groupNumber) {
        return service.deleteGroup(groupNumber);
    }

    public static Call leaveGroup(String groupNumber) {
        return service.leaveGroup(groupNumber);
    }

    /**
     * Fetches an HtmlBean for a group order's tour, looked up by order code alone.
     */
    public static Call getGroupTour(String orderCode) {
        return service.getGroupTour(orderCode);
    }
}
