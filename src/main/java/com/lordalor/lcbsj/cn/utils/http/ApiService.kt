/*
 * Declares the backend HTTP endpoints for login, payments, withdrawals, loan-aid applications and
 * orders, a post-and-reply feed, reports and red-packet activities. Retrofit turns each method
 * into a POST to a path relative to the base URL, and every @Query argument is appended to the URL
 * rather than put in the body. Only two methods upload multipart file parts, and four send a typed
 * @Body. Some routes have several methods, such as the putModifyData and putApplyData overloads,
 * which each send a different subset of fields to one path. Each call returns a new Observable
 * that sends its request only when subscribed.
 */
package com.lordalor.lcbsj.cn.utils.http

import com.lordalor.lcb.cn.ui.home.mvp.bean.User3ElementsVerifyBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ApplyBtan
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BayServiceBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyLamBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyServiceByRechargeBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ChatBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ClientDetailsBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateInitBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluatePinglunBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.FundByBusinessIdBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.LatelyApplyBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ListByPurcchaseBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ModifyBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.RefundBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.RefusesBuyBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.UploadImageBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddCircleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddReplyBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CancelLikesBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CircleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.DeleteCommentBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.DeleteCycleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.ClickLogBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.RecentQueryBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.CommectBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.NewRegisterBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.RegisterBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.ui.pay.bean.BonusPayBean
import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyArbitrationBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.CancelSignBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.CancelSignCusBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.GiveMoneyBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.LaunchSignBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.OffProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductApplyBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ReleaseProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.SureSignBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.UpdateApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ApplyArbitrationBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ProductApplyBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ReleaseProductBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.UpdateApplyDetailsBody
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AppealForFreezeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.DisburseDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.MoreStatBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.RefundDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TemplateBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.UploadAppealBean
import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean
import com.lordalor.lcbsj.cn.ui.user.authentication.AuthenticationBean
import com.lordalor.lcbsj.cn.ui.user.authentication.GetAuthenticationBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AliPayNickNameBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AlipayAuthInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AvatarBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BindPhoneBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CalcPaymentFeeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.EmbodyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.InviteCodeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.LogoutBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NoWeChatWithDrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PassWordBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.QueryRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WeChatWithdrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit's create() generates the implementation, so no method here is written by hand. Retrofit
 * reads a method's annotations when it is first called, unless eager validation is on, and throws
 * at that point for a bad declaration such as a bean with no converter. Returning Observable needs
 * an RxJava 2 call adapter on the Retrofit builder. With the standard adapter, a non-2xx response
 * reaches onError as an HttpException instead of a parsed bean. The converter registered on that
 * builder decides how each response bean is read.
 */
interface ApiService {



	/**
	 * 提交联系方式
	 */

	@POST("loanAid/modifyData")
	fun putAllData(@Query("laUserId")laUserId:String,
				@Query("realName")realName:String,
				@Query("identityNo")identityNo:String,
				@Query("address")address:String,
				@Query("identityTerm")identityTerm:String,
				@Query("businessPhone")businessPhone:String,
				@Query("mainProject")mainProject:String,
				@Query("businessRange")businessRange:String,
				@Query("identityFrontImage")identityFrontImage:String,
				@Query("identityReverseImage")identityReverseImage:String,
				@Query("workUnit")workUnit:String,
				@Query("workProofImage")workProofImage:String,
				@Query("livingImage")livingImage:String,
				@Query("headImage")headImage:String,
				@Query("workImage")workImage:String):Observable<ModifyBean>



	/**
	 * 上传头像
	 */
	@Multipart
	@POST("experience/uploadImage")
	fun putUploadImageData(@Part file:MultipartBody.Part):Observable<UploadImageBean>



		/**
         * 修改贷款列表
         */
        @POST("loanAid/modifyData")
        fun putModifyData(@Query("laUserId")userId:String,
                          @Query("organizationType")organizationType:String,
                          @Query("organizationFullName")organizationFullName:String,
                          @Query("organizationAbbreviation")organizationAbbreviation:String,
                          @Query("teamName")teamName:String,
                          @Query("teamDescption")teamDescption:String,
                          @Query("city")city:String,
                          @Query("businessPhone")businessPhone:String,
                          @Query("address")address:String,
                          @Query("loanFee")loanFee:String,
                          @Query("otherFee")otherFee:String,
                          @Query("headImage")headImage:String,
                          @Query("personalLogoImage")personalLogoImage:String,
                          @Query("workImage")workImage:String,
                          @Query("workProofImage")workProofImage:String,
                          @Query("businessLicenseImage")businessLicenseImage:String,
                          @Query("laborContractImage")laborContractImage:String):Observable<ModifyBean>

		@POST("loanAid/apply")
		fun putApplyData(@Query("laUserId")userId:String,
						 @Query("organizationType")organizationType:String,
						 @Query("organizationFullName")organizationFullName:String,
						 @Query("organizationAbbreviation")organizationAbbreviation:String,
						 @Query("teamName")teamName:String,
						 @Query("teamDescption")teamDescption:String,
						 @Query("city")city:String,
						 @Query("businessPhone")businessPhone:String,
						 @Query("address")address:String,
						 @Query("loanFee")loanFee:String,
						 @Query("otherFee")otherFee:String,
						 @Query("headImage")headImage:String,
						 @Query("personalLogoImage")personalLogoImage:String,
						 @Query("workImage")workImage:String,
						 @Query("workProofImage")workProofImage:String,
						 @Query("businessLicenseImage")businessLicenseImage:String,
						 @Query("laborContractImage")laborContractImage:String,
						 @Query("isFinish")isFinish:Int):Observable<ApplyBtan>


	@POST("loanAid/apply")
	fun putApplyData(@Query("laUserId")userId:String,
					 @Query("organizationType")organizationType:String,
					 @Query("organizationFullName")organizationFullName:String,
					 @Query("organizationAbbreviation")organizationAbbreviation:String,
					 @Query("teamName")teamName:String,
					 @Query("teamDescption")teamDescption:String,
					 @Query("city")city:String,
					 @Query("businessPhone")businessPhone:String,
					 @Query("address")address:String,
					 @Query("loanFee")loanFee:String,
					 @Query("otherFee")otherFee:String,
					 @Query("isFinish")isFinish:Int):Observable<ApplyBtan>


	@POST("loanAid/apply")
	fun putApplyDatas(@Query("laUserId")userId:String,
					 @Query("workImage")workImage:String,
					 @Query("livingImage")livingImage:String,
					 @Query("workProofImage")workProofImage:String,
					 @Query("isFinish")isFinish:Int):Observable<ApplyBtan>

		/**
         *认证/修改数据
         */
        @POST("loanAid/modifyData")
        fun putModifyData(@Query("laUserId")userId:String,
                          @Query("realName")realName:String,
                          @Query("identityNo")identityNo:String,
                          @Query("address")address:String,
                          @Query("identityTerm")identityTerm:String,
                          @Query("headImage")headImage:String,
                          @Query("businessPhone")businessPhone:String,
                          @Query("mainProject")mainProject:String,
                          @Query("businessRange")businessRange:String,
                          @Query("identityFrontImage")identityFrontImage:String,
                          @Query("identityReverseImage")identityReverseImage:String,
                          @Query("workUnit")workUnit:String):Observable<ModifyBean>

        @POST("loanAid/modifyData")
        fun putModifyData(@Query("laUserId")userId:String,
                          @Query("workProofImage")workProofImage:String,
                          @Query("livingImage")livingImage:String,
                          @Query("workImage")headImage:String):Observable<ModifyBean>


        /**
         * 用户登录
         */

        @POST("business-user/shortcut-login")
          fun getLoginData(@Query("mobile")mobile:String,@Query("checkCode")smsCode:String
                          ,@Query("deviceCode")code:String):Observable<LoginBean>

        /**
         *绑定手机号
         */
        @POST("user/bindPhone")
        fun setBindPhoneData(@Query("userType")userType:Int, @Query("smsCode")smsCode:String, @Query("newPhone")newPhone:String,
                             @Query("userId")userId:String): Observable<BindPhoneBean>

        /**
         * 点击统计上传
         */
        @POST("market/addFdMarketClickLog")
        fun setClickLog(@Query("marketId")marketId:String,
                        @Query("userId")userId:String,
                        @Query("riskGrade")riskGrade:String,
                        @Query("clickType")clickType:String): Observable<ClickLogBean>

        /**
         * 首页最近三个产品
         */
        @POST("laOrder/myApply")
        fun myApply(@Query("busiNo")busiNo:Int,
                    @Query("pageNo")pageNo:Int,
                    @Query("laUserId")userId:String):Observable<ApplyForBean>





        /**
         * 修改用户信息
         */
        @POST("business-user/modifyCompanyInfo")
        fun setNickName(@Query("companyId")companyId:String,
                        @Query("companyName")nickName:String,
                        @Query("logo")logo:String): Observable<SetCompanyInfoBean>

        /**
         * 每天钱包wxPay
         */
        @POST("pay/wxPay")
        fun getWxPayData(@Query("userId")userId:String,
                         @Query("goodsName")goodsName:String,
                         @Query("payMoney")payMoney:String,
                         @Query("companyId")companyId:String,
                         @Query("userType")userType:String):Observable<WxPayBean>
        /**
         * 奖励金支付
         */
        @POST("pay/bonusPay")
        fun getBonusPay(@Query("userId")userId:String,
                        @Query("payMoney")payMoney:String,
                        @Query("companyId")companyId:String,
                        @Query("userType")userType:String):Observable<BonusPayBean>
        /**
         *支付宝支付
         */
        @POST("pay/newAslipay")
        fun getAliData(@Query("userId")userId:String,
                       @Query("payMoney")payMoney:String,
                       @Query("trueName")trueName:String,
                       @Query("cardNo")cardNo:String,
                       @Query("mobile")mobile:String,
                       @Query("bankNo")bankNo:String,
                       @Query("payConfId")payConfid:String,
                       @Query("templateId")templateId:String,
                       @Query("queryMode")queryMode:String,
                       @Query("type")type:Int,
                       @Query("shareProfitType")shareProfitType:String,
                       @Query("userType")userType:String,
                       @Query("companyId")companyId:String):Observable<AliBean>

	@POST("pay/newAslipay")
	fun getAliPayData(@Query("userId")userId:String,
					 @Query("payMoney")payMoney:String,
					 @Query("trueName")trueName:String,
					 @Query("cardNo")cardNo:String,
					 @Query("mobile")mobile:String,
					 @Query("bankNo")bankNo:String,
					 @Query("payConfId")payConfid:String,
					 @Query("templateId")templateId:String,
					 @Query("queryMode")queryMode:String,
					 @Query("type")type:Int,
					 @Query("shareProfitType")shareProfitType:String,
					 @Query("userType")userType:String,
					 @Query("companyId")companyId:String,
					 @Query("businessId")businessId:String):Observable<AliBean>

        /**
         * 钱包
         */
        @POST("home/personalCenter")
        fun getUserData(@Query("userId")userId: String,@Query("type")userType:String):Observable<UserBean>

        /**
         *首页历史查询
         */
        @POST("report/recent-query-log")
        fun getRecentQuery(@Query("queryMode")queryMode:String):Observable<RecentQueryBean>

	/**
	 * Pages the feed by pageNo. The Kotlin parameter userId is sent under the key sysUserId, and
	 * only the annotation string decides what the server reads. Renaming the parameter changes
	 * nothing on the wire; changing the string in the annotation does.
	 */
	@POST("communication/listCycle")
	fun getListCycle(@Query("pageNo")pageNo: Int,@Query("sysUserId")userId: String):Observable<CircleBean>

	/**
	 * Sends the reply text, its Int type and the sender's sysUserId together with the
	 * communicationId it belongs to. The name argument goes out as replyName. Because content is a
	 * query value, Retrofit percent-encodes it into the URL, so a long reply makes a long URL
	 * rather than a larger body.
	 */
	@POST("communication/addReply")
	fun getAddPelyData(@Query("communicationId")communicationId: String
	,@Query("type")type: Int,
					   @Query("content")content: String,
					   @Query("sysUserId")sysUserId: String,
					   @Query("replyName")name: String):Observable<AddReplyBean>

	/**
	 * Sends only replyId; no user identifier is included in this request's query.
	 */
	@POST("communication/deleteComment")
	fun deleteCommentData(@Query("replyId")replyId: String):Observable<DeleteCommentBean>

	/**
	 * Works like deleteCommentData but for a whole post: a single communicationId query value and
	 * nothing else.
	 */
	@POST("communication/deleteCycle")
	fun delCycleData(@Query("communicationId")communicationId: String):Observable<DeleteCycleBean>

	/**
	 * images is one String, so if several images are involved the caller joins them into one value
	 * first, and that value is sent as one percent-encoded query parameter. payWay is an Int
	 * written as decimal text; for example, 1 becomes payWay=1.
	 */
	@POST("communication/addCommunication")
	fun getAddCircleData(@Query("content")content: String,@Query("images")images: String
						 ,@Query("sysUserId")userId: String,@Query("payWay")payWay: Int):Observable<AddCircleBean>

	/**
	 * The Kotlin parameter is cycledId, but the request carries it under cycleId next to
	 * sysUserId.
	 */
	@POST("communication/cancelLikes")
	fun getCancelLiesData(@Query("cycleId")cycledId: String,@Query("sysUserId")userId: String):Observable<CancelLikesBean>

	/**
	 * The parameter order here is userId, pageNo, busiNo, while myApply takes busiNo, pageNo,
	 * userId. pageNo and busiNo are both Int, so swapping them at a call site compiles and
	 * silently sends each value under the other key.
	 */
	@POST("laProduct/myProduct")
	fun getMyProduct(@Query("laUserId")userId: String,@Query("pageNo")pageNo: Int,@Query("busiNo")busiNo: Int):Observable<MyProductBean>

	/**
	 * Sends ReleaseProductBody as the request body, serialized by whichever converter the Retrofit
	 * instance has. Unlike the query-based methods, none of its fields appear in the URL.
	 */
	@POST("laProduct/releaseProduct")
	fun releaseProduct(@Body body: ReleaseProductBody): Observable<ReleaseProductBean>

	/**
	 * Takes only the product id, under the key laProductId.
	 */
	@POST("laProduct/offProduct")
	fun offProduct(@Query("laProductId")laProductId: String):Observable<OffProductBean>

	/**
	 * Carries nothing but the page number, so the parameters of this request do not tie the result
	 * to any user or company.
	 */
	@POST("laProduct/productList")
	fun getProductList(@Query("pageNo")pageNo: Int) :Observable<ProductListBean>

	/**
	 * Looks up one product by laProductId, the same key that offProduct sends.
	 */
	@POST("laProduct/productBaseInfo")
	fun getProductBaseInfo(@Query("laProductId")laProductId: String) :Observable<ProductBaseInfoBean>

	/**
	 * Like releaseProduct, the whole request travels as a converted ProductApplyBody, and the
	 * method adds no query parameters.
	 */
	@POST("laOrder/productApply")
	fun getProductApply(@Body body: ProductApplyBody): Observable<ProductApplyBean>

	/**
	 * Both ids are Strings. userId goes out as applyUserId and laUserId as laUserId, so swapping
	 * the two arguments compiles but asks about the wrong pair.
	 */
	@POST("loanApp/getLatelyLaApply")
	fun getLatelyApplyData(@Query("applyUserId")userId: String,
						   @Query("laUserId")laUserId: String):Observable<LatelyApplyBean>

	/**
	 * Fetches one order by productApplyId, the key also sent by the sign, cancel and giveMoney
	 * calls below.
	 */
	@POST("laOrder/applyDetails")
	fun applyDetails(@Query("productApplyId")productApplyId: String): Observable<ApplyDetailsBean>

	/**
	 * makeAmount and proportion are Strings sent exactly as given, so the caller decides their
	 * number format: "1000" and "1000.00" reach the server as different text. sureSign takes an
	 * identical parameter list but posts to laOrder/sureSign and parses a SureSignBean.
	 */
	@POST("laOrder/launchSign")
	fun lanuchSign(@Query("productApplyId")productApplyId: String,@Query("makeAmount")makeAmount: String,
				   @Query("proportion")proportion: String,@Query("userId")userId: String): Observable<LaunchSignBean>

	/**
	 * Has the same three parameters in the same order as CancelSignCusData; only the path and the
	 * response type differ, so calling the wrong one compiles without complaint.
	 */
	@POST("laOrder/cancelSign")
	fun CancelSignData(@Query("productApplyId")productApplyId: String,@Query("userId")userId: String
					   ,@Query("remark")remark: String): Observable<CancelSignBean>

	/**
	 * Sends the same four query keys in the same order as lanuchSign, to a different route.
	 */
	@POST("laOrder/sureSign")
	fun sureSign(@Query("productApplyId")productApplyId: String,@Query("makeAmount")makeAmount: String,
				   @Query("proportion")proportion: String,@Query("userId")userId: String): Observable<SureSignBean>

	/**
	 * Posts to laOrder/cancelSignCus, with remark sent as free text in the query string.
	 */
	@POST("laOrder/cancelSignCus")
	fun CancelSignCusData(@Query("productApplyId")productApplyId: String,@Query("userId")userId: String,
						  @Query("remark")remark: String): Observable<CancelSignCusBean>

	/**
	 * The whole update travels in the request body as UpdateApplyDetailsBody, and nothing is added
	 * to the URL.
	 */
	@POST("laOrder/updateApplyDetails")
	fun UpdateApplyDetails(@Body body: UpdateApplyDetailsBody): Observable<UpdateApplyDetailsBean>

	/**
	 * Body-based like UpdateApplyDetails: the method adds nothing to the URL, so every value sent
	 * comes from ApplyArbitrationBody.
	 */
	@POST("laOrder/applyArbitration")
	fun applyArbitration(@Body body: ApplyArbitrationBody): Observable<ApplyArbitrationBean>

	/**
	 * userPhone is sent under the key mobile, alongside smsCode, productApplyId and userId.
	 */
	@POST("laOrder/giveMoney")
	fun giveMoney(@Query("productApplyId")productApplyId: String,
				  @Query("smsCode")smsCode: String,
				  @Query("mobile")userPhone: String,
				  @Query("userId")userId: String): Observable<GiveMoneyBean>

	/**
	 * 用户提现
	 */
	@POST("pay/wechatWithdrawal")
	fun getWeChatWithdrawal(@Query("userId") userId: String, @Query("userType") userType: Int,
							@Query("withdrawalMoney") withdrawalMoney: String, @Query("trueName") trueName: String,
							@Query("smsCode") smsCode: String, @Query("withdrawalsClient") withdrawalsClient: Int,
							@Query("openid") openid: String, @Query("nickName") nickName: String): Observable<WeChatWithdrawalBean>

	/**
	 * All six parameters are Strings, so a call with arguments out of order still compiles. The
	 * one named Code is sent as smsCode. cash is sent exactly as the caller formats it.
	 */
	@POST("pay/cashWithdrawal")
	fun getEmbodyData(@Query("cash") cash: String, @Query("type") type: String, @Query("trueName") trueName: String
					  , @Query("userId") userId: String, @Query("bankNo") bankNo: String, @Query("smsCode") Code: String): Observable<EmbodyBean>

	/**
	 * Sends nine query values. The three Ints (userType, withdrawalsClient and withdrawalsWay) are
	 * written as decimal text, and because they share a type, swapping two of them compiles.
	 * Compared with getWeChatWithdrawal, this route sends withdrawalsWay, alipayUserId and
	 * taobaoVipName where that one sends openid and nickName.
	 */
	@POST("pay/nonWeChatwithdrawal")
	fun getNoWeChatWithDrawal(@Query("userId") userId: String, @Query("userType") userType: Int,
							  @Query("withdrawalMoney") withdrawalMoney: String, @Query("withdrawalsClient") withdrawalsClient: Int,
							  @Query("smsCode") smsCode: String, @Query("withdrawalsWay") withdrawalsWay: Int,
							  @Query("alipayUserId") alipayUserId: String, @Query("trueName") trueName: String,
							  @Query("taobaoVipName") taobaoVipName: String): Observable<NoWeChatWithDrawalBean>

	/**
	 * Code goes out under the lowercase key code. clientType goes out as withdrawalsClient, the
	 * same key the withdrawal and bind-card calls use.
	 */
	@POST("pay/getAliPayNickName")
	fun getAliPayNickName(@Query("code") Code: String, @Query("withdrawalsClient") clientType: Int): Observable<AliPayNickNameBean>

	/**
	 * Sends the userId and the withdrawalsClient Int; the card data comes back in a BainCardBean.
	 */
	@POST("pay/getBindCard")
	fun getBainCardData(@Query("userId") userId: String, @Query("withdrawalsClient") withdrawalsClient: Int): Observable<BainCardBean>

	/**
	 * 获取验证码
	 */
	@POST("home/getSmsCode")
	fun getSmsCode(@Query("mobile") mobile: String, @Query("type") type: Int): Observable<SmsCodeBean>

	/**
	 * 贷款列表
	 */
	@POST("loanAid/initApply")
	fun getAcquistionData(@Query("laUserId") userId:String):Observable<AcquisitionBean>

	/**
	 * 单独聊天
	 */
	@POST("loanAid/getLoanApplyInfo")
	fun getChatData(@Query("applyId") applyId: String, @Query("laUserId") laUserId: String): Observable<ChatBean>

	/**
	 * Calls the same route with the same two keys as getChatData but declares ClientDetailsBean.
	 * Retrofit takes the target type from the declared return type, so one server response is
	 * parsed into whichever bean the caller chose, and fields a bean lacks are left unused.
	 */
	@POST("loanAid/getLoanApplyInfo")
	fun getLoanApplyInfo(@Query("applyId") applyId: String, @Query("laUserId") laUserId: String): Observable<ClientDetailsBean>

	/**
	 * refuseReason is free text carried in the query string, next to applyId.
	 */
	@POST("loanAid/refuseBuy")
	fun getRefuseBuyData(@Query("applyId") applyId: String, @Query("refuseReason") refuseReason: String): Observable<RefusesBuyBean>

	/**
	 * buyerLaUserId and the Int payWay are sent with applyId, and the result is parsed as a
	 * BayServiceBean.
	 */
	@POST("loanAid/buyService")
	fun payService(@Query("applyId") applyId: String, @Query("buyerLaUserId") buyerLaUserId: String
				   , @Query("payWay") payWay: Int): Observable<BayServiceBean>

	/**
	 * Sends only laUserId and payWay.
	 */
	@POST("loanAid/buyLam")
	fun getBuyLamData(@Query("laUserId") laUserId: String, @Query("payWay") payWay: Int): Observable<BuyLamBean>

	/**
	 * Takes a single rechargeId and nothing else.
	 */
	@POST("loanAid/buyServiceByRecharge")
	fun getBuyServiceByRechargeData(@Query("rechargeId") rechargeId: String): Observable<BuyServiceByRechargeBean>

	/**
	 * Pages by pageNo for one laUserId. The listByPurchase and listByNotPurchase methods below
	 * take the same (String, Int) pair but reach different routes.
	 */
	@POST("loanAid/listPublicApply")
	fun getAloneData(@Query("laUserId") laUserId: String, @Query("pageNo") pageNo: Int): Observable<AloneBean>

	/**
	 * Same arguments as getAloneData, with a different path and a different response bean.
	 */
	@POST("loanAid/listByPurchase")
	fun getListByPurcchaseData(@Query("laUserId") laUserId: String, @Query("pageNo") pageNo: Int): Observable<ListByPurcchaseBean>

	/**
	 * A third route with the laUserId and pageNo signature, parsed as a BorrowClienBean.
	 */
	@POST("loanAid/listByNotPurchase")
	fun getBorrorwClien(@Query("laUserId") laUserId: String, @Query("pageNo") pageNo: Int):Observable<BorrowClienBean>

	/**
	 * 公司数据
	 */
	@POST("home/biz-index")
	fun getHomeData(@Query("companyId") companyId: String, @Query("userId") userId: String): Observable<HomeBean>

	/**
	 * 查看模板数据
	 */
	@POST("report/sub-company-template")
	fun getDetails(@Query("parentCompanyId") companyId: String, @Query("subCompanyId") subCompayId: String): Observable<InvitePartnerDetailsBean>

	/**
	 * 报表概况
	 */
	@POST("report/company-template")
	fun getGeneralize(@Query("companyId") companyId: String, @Query("pageNo") pageNo: Int
					  , @Query("keyword") keyword: String, @Query("userId") userId: String): Observable<GeneralizeBean>

	/**
	 * 报表数据统计
	 */
	@POST("statistics/salesPerformance")
	fun getStatement(@Query("companyId") companyId: String): Observable<StatementBean>

	/**
	 * 启动页的广告界面
	 */
	@POST("common/listAd")
	fun getListAd(@Query("placeId") placeId: String): Observable<ListAdBean>

	/**
	 * 注册
	 */
	@POST("business-user/bizRegister")
	fun getRegisterData(@Query("companyName") companyName: String, @Query("userName") userName: String
						, @Query("mobile") mobile: String, @Query("checkCode") checkCode: String, @Query("password") password: String)
			: Observable<RegisterBean>

	/**重置密码*/
	@POST("business-user/reset-password")
	fun resetPassWord(@Query("userId") userId:String,@Query("password") passwords:String,
					  @Query("checkCode") checkCode:String,@Query("mobile") mobile:String):Observable<PassWordBean>

	/**
	 * 报表模块头部试图搜索
	 */
	@POST("report/template-module")
	fun getTemplateModule(@Query("templateId") templateId: String): Observable<TemplateModuleBean>

	/**
	 * 报表内容页面
	 */
	@POST("report/getTemplate")
	fun getInquireData(@Query("templateId") templateId: Int,@Query("companyId") companyId: String,
					   @Query("userId") userId: String): Observable<InquireReportBean>

	/**获取连接参数*/
	@POST("common/connect")
	fun getConnectData(@Query("userId") userId:String,@Query("deviceCode")deviceCode:String):Observable<CommectBean>

	/**
	 * 获取报表信息
	 */
	@POST("report/company-report")
	fun getReportData(@Query("companyId") companyId: String, @Query("userId") userId: String
					  , @Query("pageNo") pageNo: Int, @Query("keyword") keyword: String): Observable<ReportBean>

	/**
	 * Password login returns the same LoginBean type as getLoginData's shortcut-login route, so
	 * code that consumes LoginBean handles both. Both send the device identifier under the key
	 * deviceCode.
	 */
	@POST("business-user/password-login")
	fun getLoginPassword(@Query("mobile") mobile: String, @Query("password") password: String, @Query("deviceCode") deviceCode: String): Observable<LoginBean>

	/**
	 * 获取借款条件查询结果
	 */
	@POST("report/queryReportForComp")
	fun getQueryReport(@Query("trueName") trueName: String, @Query("cardNo") cardNo: String
					   , @Query("mobile") mobile: String, @Query("bankNo") bankNo: String
					   , @Query("userId") userId: String, @Query("templateId") templateId: String
					   , @Query("smsCode") smsCode: String, @Query("companyId") companyId: String
					   , @Query("queryMode") queryMode: String, @Query("shareProfitType") shareProfitType: String
					   , @Query("hphm") carNums: String, @Query("hpzl") carValue: String): Observable<QueryReportBean>

	/**
	 * Pages by pageNo for a single userId.
	 */
	@POST("activity/listGiveBeike")
	fun getMyShellData(@Query("userId") userId: String, @Query("pageNo") pageNo: Int): Observable<MyShellBean>

	/**
	 * type is a String here, while several other routes declare type as Int; either way it reaches
	 * the query string as text.
	 */
	@POST("report/price-interval")
	fun getPriceInterval(@Query("companyId") companyId: String, @Query("templateId") templateId: String, @Query("type") type: String): Observable<PriceIntervalBean>

	/**
	 * Sends userId, pageNo and companyId; only pageNo is numeric.
	 */
	@POST("activity/red-packet-list")
	fun getPacketLists(@Query("userId") userId: String, @Query("pageNo") pageNo: Int, @Query("companyId") companyId: String): Observable<PacketListsBean>

	/**
	 * Pages by pageNo within one companyId.
	 */
	@POST("distribution/proxy-distribution-log")
	fun getAgencyDetals(@Query("companyId") companyId: String, @Query("pageNo") pageNo: Int): Observable<AgencyDetalsBean>

	/**
	 * 获取最新 App 版本
	 */
	@POST("common/getLastAppVersion")
	fun getLastAppVersionData(@Query("type") type: Int, @Query("versionCode") appVersionCode: Int): Observable<LastAppVersionBean>

	/**
	 * Pages the consume log of one companyId; getRechargeDetail below has the same shape.
	 */
	@POST("business-user/consume-log")
	fun getConsumeDetail(@Query("companyId") companyId: String, @Query("pageNo") pageNo: Int): Observable<ConsumeDetailBean>

	/**
	 * Same companyId and pageNo pair as getConsumeDetail, on the recharge-log route.
	 */
	@POST("business-user/recharge-log")
	fun getRechargeDetail(@Query("companyId") companyId: String, @Query("pageNo") pageNo: Int): Observable<RechargeDetailBean>

	/**
	 * Adds an Int type to the companyId and pageNo pair that the consume and recharge logs use.
	 */
	@POST("distribution/distribution-by-type")
	fun getRecharge(@Query("companyId") companyId: String, @Query("pageNo") pageNo: Int,@Query("type") type: Int): Observable<RechargeDistributionBean>

	/**
	 * Sends three values: companyId, userId and pageNo.
	 */
	@POST("business-user/subordinate-proxy")
	fun getAgency(@Query("companyId") companyId: String, @Query("userId") userId: String, @Query("pageNo") pageNo: Int): Observable<AgencyBean>

	/**
	 * price is a Double and, under Retrofit's default conversion, is sent through toString. So 9.9
	 * becomes price=9.9, and 10.0 becomes price=10.0 rather than 10.
	 */
	@POST("report/update-biz-template")
	fun getTemplate(@Query("companyId") companyId: String, @Query("templateId") templateId: String, @Query("type") type: String
					, @Query("price") price: Double, @Query("userId") userId: String): Observable<TemplateBean>

	/**
	 * day is sent as the caller's string; no date formatting or checking happens here.
	 */
	@POST("statistics/exportReportByDay")
	fun getExport(@Query("companyId") companyId: String, @Query("day") day: String): Observable<ExportReportByDayBean>

	/**
	 * Sends only the userId.
	 */
	@POST("business-user/team-info")
	fun getTeam(@Query("userId") userId: String): Observable<TeamBean>

	/**
	 * accountType is an Int sent after pageNo; since both are Int, swapping them compiles.
	 */
	@POST("distribution/company-withdrawal-log")
	fun getWithdrawal(@Query("userId") userId: String, @Query("companyId") companyId: String
					  , @Query("pageNo") pageNo: Int, @Query("accountType") accountType: Int): Observable<WithdrawalBean>

	/**
	 * Sends companyId and userId, in that order.
	 */
	@POST("business-user/count-partner")
	fun getCpuntPartner(@Query("companyId") companyId: String, @Query("userId") userId: String): Observable<CpuntPartnerBean>

	/**用户注册*/
	@POST("business-user/bizRegister")
	fun getNewRegisterData(@Query("companyName") companyName: String, @Query("userName") userName: String
						, @Query("mobile") mobile: String, @Query("checkCode") checkCode: String, @Query("password") password: String)
			: Observable<NewRegisterBean>

	/**
	 * 获取支付宝授权信息
	 */
	@POST("pay/getAlipayAuthInfo")
	fun getAlipayAuthInfo(@Query("withdrawalsClient") clientType: Int): Observable<AlipayAuthInfoBean>

	/**
	 * Coordinates are Strings in longitude-then-latitude order and are sent as given. space is an
	 * Int, and keyword is free text that Retrofit percent-encodes.
	 */
	@POST("tool/listCreditInvestigationAddress")
	fun getCreditMapData(@Query("longitude") longitude: String, @Query("latitude") latitude: String,
						 @Query("pageNo") pageNo: Int, @Query("keyword") keyword: String, @Query("space") space: Int): Observable<CreditMapBean>

	/**
	 * 获取邀请码
	 */
	@POST("user/getInviteCode")
	fun getInviteCodeData(@Query("userId") userId: String, @Query("companyId") companyId: String
						  , @Query("channelCode") channelCode: String): Observable<InviteCodeBean>

	/**
	 * joinUserId and userId are separate String values, and type is a String on this route.
	 */
	@POST("activity/list")
	fun getPacketList(@Query("type") type: String, @Query("joinUserId") joinUserId: String
					  , @Query("pageNo") pageNo: Int, @Query("userId") userId: String): Observable<PacketListBean>

	/**
	 * Sends only a type string.
	 */
	@POST("activity/banner-list")
	fun getPacketBannerList(@Query("type") type: String): Observable<PacketBannerListBean>

	/**
	 * Sends activityId and userId.
	 */
	@POST("activity/tear-red-packet")
	fun getTearRedPacket(@Query("activityId") activityId: String, @Query("userId") userId: String): Observable<TearRedPacketBean>

	/**
	 * Pages by pageNo for one userId.
	 */
	@POST("activity/query-red-packet")
	fun getQueryRedPacket(@Query("userId") userId: String, @Query("pageNo") pageNo: Int): Observable<QueryRedPacketBean>

	/**
	 * Pages this user's entries by pageNo.
	 */
	@POST("distribution/listConsumeByUserId")
	fun getDisburseDetails(@Query("userId") userId: String,@Query("pageNo") pageNo: Int): Observable<DisburseDetailsBean>

	/**资金查询*/
	@POST("user/listRefundByUserId")
	fun getRefundDetails(@Query("userId") userId:String,@Query("pageNo")pageNo:Int):Observable<RefundDetailsBean>

	/**
	 * Sends a single businessId to user/listRefundByBusinessId and parses the result as a
	 * FundByBusinessIdBean.
	 */
	@POST("user/listRefundByBusinessId")
	fun getFunByBusinessData(@Query("businessId") businessId: String): Observable<FundByBusinessIdBean>

	/**
	 * 冻结日志列表
	 */
	@POST("business-user/listFreezeLog")
	fun getFrezzeData(@Query("accountId") userId: String, @Query("pageNo") pageNo: Int): Observable<FreezeBean>

	/**
	 * Sends eight values. successLoan is a Boolean written as isSuccessLoan=true or
	 * isSuccessLoan=false, and userId goes out as appraiseUserId. score and labels are Strings, so
	 * their format is left to the caller.
	 */
	@POST("laOrder/comments")
	fun getEvaluatePingLunData(@Query("appraiseUserId") userId: String, @Query("applyId") applyId: String
							   , @Query("evaluatedUserId") evaluatedUserId: String, @Query("score") score: String
							   , @Query("isSuccessLoan") successLoan: Boolean, @Query("content") content: String
							   , @Query("labels") labels: String, @Query("type") type: Int): Observable<EvaluatePinglunBean>

	/**
	 * Sends activityId and companyId.
	 */
	@POST("activity/biz-apply")
	fun getBizApply(@Query("activityId") activityId: String, @Query("companyId") companyId: String): Observable<BizApplyBean>

	/**
	 * Sends the name, identity number and mobile as three separate query values.
	 */
	@POST("user/user3ElementsVerify")
	fun User3ElementsVerify(@Query("name")name:String,@Query("identityNo")identityNo:String,
							@Query("mobile")mobile:String):Observable<User3ElementsVerifyBean>

	@Multipart
	@POST("business-user/uploadAppeal")
	fun uploadAppealData(@Part file:MultipartBody.Part):Observable<UploadAppealBean>

	/**
	 * userId is sent under the key sysUserId.
	 */
	@POST("business-user/getAuthentication")
	fun GetAuthenticationData(@Query("sysUserId") userId: String): Observable<GetAuthenticationBean>

	/**
	 * livingPicture is a String, not a file part, so the picture must already exist as a string
	 * before this call. Like the name and identityNo, it is placed in the URL query.
	 */
	@POST("business-user/realAuthentication")
	fun RealAutentication(@Query("sysUserId") userId: String, @Query("name") name: String,
						  @Query("identityNo") identityNo: String, @Query("livingPicture") livingPicture: String): Observable<AuthenticationBean>

	/**
	 * videoAddress is a String reference rather than an upload; the freeze record is named by
	 * freezeId.
	 */
	@POST("business-user/appealForFreeze")
	fun getAppealForFreeze(@Query("userId") userId: String, @Query("freezeId") freezeId: String,
						   @Query("videoAddress") videoAddress: String): Observable<AppealForFreezeBean>

	/**
	 * money is sent as withdrawalMoney, the key the withdrawal calls use, together with the Int
	 * withdrawalsWay.
	 */
	@POST("common/calcPaymentFee")
	fun getCalcPaymentFee(@Query("withdrawalMoney") money: String, @Query("withdrawalsWay") withdrawalsWay: Int): Observable<CalcPaymentFeeBean>

	/**
	 * Sends templateId and salePrice as Strings passed through unchanged.
	 */
	@POST("common/calcRaisingPriceCost")
	fun getCalcRailingPriceCostData(@Query("templateId") templateId: String, @Query("salePrice") salePrice: String): Observable<CalcRailingPriceCostBean>

	/**
	 * Pages by pageNo for one laUserId.
	 */
	@POST("loanAppraise/laAppraiseList")
	fun getEvaluateData(@Query("laUserId") userId: String, @Query("pageNo") pageNo: Int): Observable<EvaluateBean>

	/**
	 * Takes no parameters, so Retrofit sends a POST with an empty body and no query string.
	 */
	@POST("loanAppraise/init")
	fun getEvaluateInit(): Observable<EvaluateInitBean>

	/**
	 * checkCode is sent together with companyId and sysUserId.
	 */
	@POST("business-user/accountLogOff")
	fun getLogout(@Query("companyId") companyId: String, @Query("sysUserId") sysUserId: String,
				  @Query("checkCode") checkCode: String): Observable<LogoutBean>

	/**
	 * beginTime and endTime are Strings passed through unchanged, so the caller fixes their
	 * format.
	 */
	@POST("statistics/statPerformanceByDay")
	fun getMoreStat(@Query("companyId") companyId: String, @Query("templateId") templateId: String,
					@Query("beginTime") beginTime: String, @Query("endTime") endTime: String): Observable<MoreStatBean>

	/**
	 * Sends only pageNo and noticeType; no user id appears in the query.
	 */
	@POST("notice/list")
	fun getMyNoticeData(@Query("pageNo") pageNo: Int, @Query("noticeType") noticeType: Int): Observable<MyNoticeBean>

	/**
	 * Two Ints, accountType and rechargeType, sit around the userId String; exchanging the two
	 * Ints compiles.
	 */
	@POST("pay/cashierForSdk")
	fun getPayData(@Query("accountType") accountType: Int, @Query("userId") userId: String,
				   @Query("rechargeType") rechargeType: Int): Observable<PayBean>

	/**
	 * Takes no parameters, like getEvaluateInit, so it is a POST with an empty body.
	 */
	@POST("pay/getRechargeActivity")
	fun getRechargeData(): Observable<RechargeBean>

	/**
	 * applyMoney is a Double converted with toString, so 50.0 is sent as applyMoney=50.0. userId
	 * goes out as refundUserId, and businessType is an Int.
	 */
	@POST("user/applyRefund")
	fun getRefundData(@Query("businessType") businessType: Int, @Query("businessId") businessId: String,
					  @Query("refundUserId") userId: String, @Query("applyMoney") applyMoney: Double,
					  @Query("refundReason") refundReason: String): Observable<RefundBean>

	/**
	 * A POST with an empty body and no query values.
	 */
	@POST("common/getSysTime")
	fun getSysTime(): Observable<SysTimeBean>

	/**
	 * base64Img is passed as a query value, so the whole encoded image ends up in the URL, with
	 * its characters percent-encoded by Retrofit, instead of in a request body.
	 */
	@POST("user/upload-avatar")
	fun setAvatarData(@Query("userId") userId: String, @Query("base64Img") base64Img: String): Observable<AvatarBean>



}
