/*
 * Declares the server's endpoints for Retrofit. Every call is a POST, and all of them except the
 * avatar upload send a BaseRequestBean JSON body that wraps a payload. Each returns an Observable
 * of BaseBean, so a BaseObserver can handle code and message in one place.
 */
package com.app.ganggoubao.module.http

import com.app.ganggoubao.module.apibean.*
import com.app.ganggoubao.module.base.BaseBean
import com.app.ganggoubao.module.base.BaseRequestBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface ApiService {
    @POST("process/index")
    fun processIndex(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<ProcessIndex>>

    /**
     * Returns the areas under parent_id as pairs of id and name.
     */
    @POST("area")
    fun area(@Body body: BaseRequestBean<RequestArea>): Observable<BaseBean<AreaBean>>

    /**
     * Both process saves type their data as Any, so only the code and message carry meaning.
     */
    @POST("process/apply")
    fun saveProcessApply(@Body body: BaseRequestBean<RequestProcessApply>): Observable<BaseBean<Any>>

    @POST("process/order")
    fun saveProcessOrder(@Body body: BaseRequestBean<RequestProcessOrder>): Observable<BaseBean<Any>>

    /**
     * userInfo2 sends an empty payload, while userInfo3 below names another user by id.
     */
    @POST("user/info")
    fun userInfo2(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<UserInfoData>>

    @POST("user/other")
    fun userInfo3(@Body body: BaseRequestBean<RequstId>): Observable<BaseBean<UserInfoData>>

    @POST("user/save")
    fun saveUserInfo(@Body body: BaseRequestBean<RequestSaveUserInfo>): Observable<BaseBean<Any>>

    @POST("job/list")
    fun jobList(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<JobData>>

    /**
     * Both collections and circlesForUser are paged by the page number in their payload.
     */
    @POST("collections")
    fun collections(@Body body: BaseRequestBean<RequestCollections>): Observable<BaseBean<Collections>>

    @POST("circle/user")
    fun circlesForUser(@Body body: BaseRequestBean<RequestCircleUser>): Observable<BaseBean<CircleData>>

    /**
     * Like and collection requests return no typed data; success is read from the code alone.
     */
    @POST("circle/like")
    fun communityLike(@Body body: BaseRequestBean<RequestCircleLike>): Observable<BaseBean<Any>>

    @POST("circle/collection")
    fun communityCollection(@Body body: BaseRequestBean<RequestCircleId>): Observable<BaseBean<Any>>

    @POST("circle/delete")
    fun deleteCommunity(@Body body: BaseRequestBean<RequstId>): Observable<BaseBean<Any>>

    /**
     * A multipart form in which each map entry becomes one part named by its key; it has no
     * BaseRequestBean wrapper, so no timestamp or sign is sent.
     */
    @Multipart
    @POST("upload/member_icon")
    fun uploadMemberIcon(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): Observable<BaseBean<Upload>>

    @POST("alipay/bind")
    fun bindAlipay(@Body request: BaseRequestBean<RequestBindAlipay>): Observable<BaseBean<Any>>

    @POST("sms/send")
    fun sendVerCode(@Body body: BaseRequestBean<RequestSendCode>): Observable<BaseBean<Any>>

    @POST("friend/handle")
    fun handleFriend(@Body body: BaseRequestBean<RequestFriend>): Observable<BaseBean<Any>>

    /**
     * Returns the other user's mobile number, which may come back null.
     */
    @POST("user/contact")
    fun contact(@Body body: BaseRequestBean<RequstId>): Observable<BaseBean<ContactData>>

    @POST("account/detail")
    fun accountDetail(@Body body: BaseRequestBean<RequestPage>): Observable<BaseBean<Account>>

    /**
     * These list calls return the list itself as data rather than an object holding it.
     */
    @POST("valueservice/list")
    fun valueServices(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<List<ListIncremant>>>

    @POST("store/mine")
    fun myStores(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<List<ServiceStoresBean>>>

    @POST("account/settlements")
    fun settlements(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<List<OrderSettlementItem>>>

    @POST("user/discuss")
    fun userDiscuss(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<List<UserDiscussItem>>>

    @POST("user/likes")
    fun userLikes(@Body body: BaseRequestBean<RequestBean>): Observable<BaseBean<List<UserLikeItem>>>
}
