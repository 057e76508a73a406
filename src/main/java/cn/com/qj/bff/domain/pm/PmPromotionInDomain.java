/*
 * A serializable data holder for one promotion record in the bff domain layer. Every member is a
 * private field with a plain getter and setter, and there is no validation, default, copying or
 * derived value, so each field stays null until a caller sets it. Most fields carry a @ColumnName
 * label naming the column or meaning they stand for. The rest (sort, pbCodeSort, skillStock, the
 * range list and the values from leftLimitNum onward) are extra values carried alongside. Coded
 * states are stored as the raw Integer or String that the labels describe, and nothing in the
 * class checks that a value is one of the listed codes.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PmPromotionInDomain extends BaseDomain implements Serializable{
	/**
	 * Fixed so that serialized instances keep deserializing after compatible field changes.
	 * Changing this value makes previously serialized objects fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5541792948578017879L;
	@ColumnName("主键")
		private Integer promotionInId;
		@ColumnName("资源类别")
		private String goodsClass;
		
		@ColumnName("代码")
		private String promotionInCode;
		/**
		 * Held as a String even though the label codes it as 0 for an activity and 1 for a coupon.
		 * Compare it against "0" or "1", not against integers.
		 */
		@ColumnName("0活动1卷")
		private String promotionInType;
		@ColumnName("父营销编号")
		private String promotionPcode;
		/**
		 * Also a String despite its 0 main / 1 sub coding, read together with promotionPcode,
		 * which holds the parent's number.
		 */
		@ColumnName("0主1子")
		private String promotionType;
		/**
		 * Integer state whose label lists 0 unfinished, 1 finished and 2 failed. Null is possible
		 * and must be handled before unboxing.
		 */
		@ColumnName("0未完成1完成2失败")
		private Integer promotionState;
		@ColumnName("激活人头像")
		private String promotionActurl;
		/**
		 * Per its label the value is in minutes, so a caller working in milliseconds multiplies by
		 * 60000 (for example 15 becomes 900000).
		 */
		@ColumnName("支付时间（分）")
		private Integer promotionPaytime;
		@ColumnName("支付后核销数量")
		private Integer couponOnceNump;
		@ColumnName("实际开团CODE")
		private String promotionActcode;
		@ColumnName("实际开团名称")
		private String promotionActname;
		@ColumnName("营销基本编号")
		private String pbCode;
		@ColumnName("营销名称")
		private String pbName;
		@ColumnName("营销编号")
		private String promotionCode;
		@ColumnName("营销活动名字")
		private String promotionName;
		@ColumnName("优惠券批次")
		private String couponBatch;
		/**
		 * Begin and end are mutable java.util.Date objects kept by reference. Nothing here checks
		 * that the begin time precedes the end time.
		 */
		@ColumnName("开始时间")
		private Date promotionBegintime;
		@ColumnName("结束时间")
		private Date promotionEndtime;
		private Integer sort;//排序
		private String pbCodeSort;//排序
		@ColumnName("领取开始时间")
		private Date receiveStart;
		@ColumnName("领取结束时间")
		private Date receiveEnd;
		/**
		 * The label maps nine codes, 0 through 8, onto discount kinds. The value is stored
		 * unchecked, so an out-of-range code passes through unchanged.
		 */
		@ColumnName("优惠类型(一口价-0折扣-1返现-2减现-3包邮-4赠品-5积分-6随机返现-7优惠券-8)")
		private Integer discType;
	    @ColumnName("优惠说明")
		private String discName;
		/**
		 * BigDecimal amounts keep their scale: 5.0 and 5.00 are not equal under equals, so compare
		 * them with compareTo.
		 */
		@ColumnName("优惠数目")
		private BigDecimal discAmount;
		/**
		 * Together with discEnd this forms a discount interval. The class does not enforce
		 * discStart <= discEnd, and either bound may be null.
		 */
		@ColumnName("优惠开始区间")
		private BigDecimal discStart;
		@ColumnName("优惠结束区间")
		private BigDecimal discEnd ;
		/**
		 * Per the label, 0 means unlimited participation, so a limit check must treat 0 as no cap
		 * rather than as zero allowed uses.
		 */
		@ColumnName("参与次数(0不限次数)")
		private Integer promotionFrequency;
		@ColumnName("是否抹零")
		private Integer promotionMoling;
		@ColumnName("优惠券单次总张数")
		private Integer couponOnceNums;
		@ColumnName("优惠券单次发放张数")
		private Integer couponOnceNumd;
		@ColumnName("每个人数（团购）")
		private Integer couponOnceNumso;
		@ColumnName("每个已经使用人数")
		private Integer couponOnceNumsod;
		/**
		 * Like promotionPaytime, this single-coupon validity is labelled in minutes.
		 */
		@ColumnName("单个时效性（分）")
		private Integer couponOnceOdate;
		@ColumnName("营销页面URL")
		private String promotionUrl;
		/**
		 * The 0 all / 1 specified flags here and on promotionDis and promotionTer pair with the
		 * collection strings ppmemMemcode, channelCode and promotionTerstr, whose labels name the
		 * specified merchants, channels and terminals.
		 */
		@ColumnName("指定商家0全部1指定")
		private Integer promotionMem;
		@ColumnName("APPCODE")
		private String appmanageIcode;
		@ColumnName("指定渠道0全部1指定")
		private Integer promotionDis;
		@ColumnName("指定终端（产品）0全部1指定")
		private Integer promotionTer;
		@ColumnName("卖家名称")
		private String memberName;
		@ColumnName("卖家CODE")
		private String memberCode;
		@ColumnName("租户CODE")
		private String tenantCode;
		/**
		 * The label gives 0 for system activation and 1 for member activation.
		 */
		@ColumnName("激活方式(系统0会员1)")
		private Integer activationMode;
		/**
		 * rangeType selects which kind of scope applies (0 site-wide through 5 specific SKU, per
		 * the label), and rangeCode holds the matching scope number.
		 */
		@ColumnName("营销范围类型(全场0指定店铺1指定类型2指定品牌3指定分类4指定商品sku5)")
		private Integer rangeType;
		/**
		 * targetType codes the audience (0 all through 4 member, per the label), and targetCode
		 * carries the group, tag or member code that the type refers to.
		 */
		@ColumnName("营销对象(所有0会员等级1会员组2会员标签3会员4)")
		private Integer targetType;
		@ColumnName("优先级")
		private Integer priority;
		/**
		 * sharetype, refundtype and returngoodstype all use 0 for not allowed and 1 for allowed,
		 * according to their labels.
		 */
		@ColumnName("是否可叠加使用(不可以-0可以-1)")
		private Integer sharetype;
		@ColumnName("退款类型(不可以-0可以-1)")
		private Integer refundtype;
		@ColumnName("退货类型(不可以-0可以-1)")
		private Integer returngoodstype;
		/**
		 * The label lists six distribution modes, 0 to 5. As with the other coded fields, the
		 * value is not checked.
		 */
		@ColumnName("发送方式(会员领取-0订单返现-1推荐返利-2订单自动算-3活动自动发-4会员互赠-5)")
		private Integer sendtype;
		@ColumnName("指定终端代码")
		private String promotionTerstr;
		@ColumnName("指定范围编号")
		private String rangeCode;
		@ColumnName("渠道集合")
		private String channelCode;
		@ColumnName("商家集合")
		private String ppmemMemcode;
		@ColumnName("营销对象code(根据对象编号来获取是会员组标签会员的code)")
		private String targetCode;
		//商品信息
		private Integer skillStock;
		/**
		 * Annotated ordering value, distinct from the unannotated sort field.
		 */
		@ColumnName("排序")
		private Integer sorting;
		@ColumnName("skuNo")
	    private String skuNo;
	    @ColumnName("skuCode")
	    private String skuCode;
	    private List<PmPromotionRangelistReDomain>     pmPromotionRangeList;
	    @ColumnName("三方代码")
		private String promotionOcode;
		@ColumnName("三方状态")
		private String promotionOstate;
		@ColumnName("渠道代码")
		private String channelDiscode;
		@ColumnName("渠道名称")
		private String channelName;
		@ColumnName("门店CODE")
		private String memberCcode;
		@ColumnName("门店名称")
		private String memberCname;
		/**
		 * Holds the earlier promotion number, kept next to promotionCode rather than replacing it.
		 */
		@ColumnName("老营销编号")
		private String promotionOldcode;
		@ColumnName("下级业务状态")
		private Integer dataOpnextbillstate;
		@ColumnName("0自己发布1.渠道推送2.中间数据")
		private Integer promotionOrgin;//0自己发布1.渠道推送2.中间数据
		@ColumnName("成团条件0达到人数1时间到")
		private Integer promotionOkconf;//成团条件0达到人数1时间到
		/**
		 * The display window is stored separately from the begin/end and receive windows, and no
		 * ordering between them is enforced.
		 */
		@ColumnName("显示开始时间")
		private Date promotionShowstime;//显示开始时间
		@ColumnName("显示结束时间")
		private Date promotionShowetime;//显示结束时间
		@ColumnName("必选商品选择种类")
		private Integer couponOnceCnums;
		/**
		 * The only Long field in the class. Unboxing a null value into a primitive long throws a
		 * NullPointerException.
		 */
		private Long leftLimitNum;//剩余限购数量
		
		private Date warmUpDate;//预热时间
		/**
		 * Plain String flag with no label and no defined values in this class.
		 */
		private String priceFlag;
		private BigDecimal discountAmount;//优惠金额
		private String discountName;//优惠标签
		private Integer availabledate;//有效天数
		private String activityStatus;//活动状态
		/**
		 * Nothing in this class fills this value; it holds whatever time the caller assigned.
		 */
		private Date nowDate;//服务器当前时间
		/**
		 * Unlabelled price value, kept as BigDecimal like the other monetary fields.
		 */
		private BigDecimal pricesetNprice; 
		/**
		 * The getters and setters below only read or assign their field, with no side effects, so
		 * any call order is valid.
		 */
		public String getPbCodeSort() {
			return pbCodeSort;
		}
		public void setPbCodeSort(String pbCodeSort) {
			this.pbCodeSort = pbCodeSort;
		}
		public Integer getSort() {
			return sort;
		}
		public void setSort(Integer sort) {
			this.sort = sort;
		}
		public String getSkuNo() {
			return skuNo;
		}
		public void setSkuNo(String skuNo) {
			this.skuNo = skuNo;
		}
		public String getSkuCode() {
			return skuCode;
		}
		public void setSkuCode(String skuCode) {
			this.skuCode = skuCode;
		}
		public Integer getSorting() {
			return sorting;
		}
		public void setSorting(Integer sorting) {
			this.sorting = sorting;
		}
		public Integer getSkillStock() {
			return skillStock;
		}
		public void setSkillStock(Integer skillStock) {
			this.skillStock = skillStock;
		}
		/**
		 * Returns the same list instance that was set, so a caller's changes to it are visible
		 * through this object.
		 */
		public List<PmPromotionRangelistReDomain> getPmPromotionRangeList() {
			return pmPromotionRangeList;
		}
		/**
		 * Stores the given list reference as is, including null.
		 */
		public void setPmPromotionRangeList(
				List<PmPromotionRangelistReDomain> pmPromotionRangeList) {
			this.pmPromotionRangeList = pmPromotionRangeList;
		}
		public Integer getPromotionInId() {
			return promotionInId;
		}
		public void setPromotionInId(Integer promotionInId) {
			this.promotionInId = promotionInId;
		}
		public String getPromotionInCode() {
			return promotionInCode;
		}
		public void setPromotionInCode(String promotionInCode) {
			this.promotionInCode = promotionInCode;
		}
		public String getPromotionInType() {
			return promotionInType;
		}
		public void setPromotionInType(String promotionInType) {
			this.promotionInType = promotionInType;
		}
		public String getPromotionPcode() {
			return promotionPcode;
		}
		public void setPromotionPcode(String promotionPcode) {
			this.promotionPcode = promotionPcode;
		}
		public String getPromotionType() {
			return promotionType;
		}
		public void setPromotionType(String promotionType) {
			this.promotionType = promotionType;
		}
		public Integer getPromotionState() {
			return promotionState;
		}
		public void setPromotionState(Integer promotionState) {
			this.promotionState = promotionState;
		}
		public String getPromotionActurl() {
			return promotionActurl;
		}
		public void setPromotionActurl(String promotionActurl) {
			this.promotionActurl = promotionActurl;
		}
		public Integer getPromotionPaytime() {
			return promotionPaytime;
		}
		public void setPromotionPaytime(Integer promotionPaytime) {
			this.promotionPaytime = promotionPaytime;
		}
		public Integer getCouponOnceNump() {
			return couponOnceNump;
		}
		public void setCouponOnceNump(Integer couponOnceNump) {
			this.couponOnceNump = couponOnceNump;
		}
		public String getPromotionActcode() {
			return promotionActcode;
		}
		public void setPromotionActcode(String promotionActcode) {
			this.promotionActcode = promotionActcode;
		}
		public String getPromotionActname() {
			return promotionActname;
		}
		public void setPromotionActname(String promotionActname) {
			this.promotionActname = promotionActname;
		}
		public String getPbCode() {
			return pbCode;
		}
		public void setPbCode(String pbCode) {
			this.pbCode = pbCode;
		}
		public String getPbName() {
			return pbName;
		}
		public void setPbName(String pbName) {
			this.pbName = pbName;
		}
		public String getPromotionCode() {
			return promotionCode;
		}
		public void setPromotionCode(String promotionCode) {
			this.promotionCode = promotionCode;
		}
		public String getPromotionName() {
			return promotionName;
		}
		public void setPromotionName(String promotionName) {
			this.promotionName = promotionName;
		}
		public String getCouponBatch() {
			return couponBatch;
		}
		public void setCouponBatch(String couponBatch) {
			this.couponBatch = couponBatch;
		}
		/**
		 * Returns the stored Date itself, so mutating the result changes this object's begin time.
		 */
		public Date getPromotionBegintime() {
			return promotionBegintime;
		}
		/**
		 * Keeps the caller's Date reference, so later changes the caller makes to that Date show
		 * through here.
		 */
		public void setPromotionBegintime(Date promotionBegintime) {
			this.promotionBegintime = promotionBegintime;
		}
		public Date getPromotionEndtime() {
			return promotionEndtime;
		}
		public void setPromotionEndtime(Date promotionEndtime) {
			this.promotionEndtime = promotionEndtime;
		}
		public Date getReceiveStart() {
			return receiveStart;
		}
		public void setReceiveStart(Date receiveStart) {
			this.receiveStart = receiveStart;
		}
		public Date getReceiveEnd() {
			return receiveEnd;
		}
		public void setReceiveEnd(Date receiveEnd) {
			this.receiveEnd = receiveEnd;
		}
		public Integer getDiscType() {
			return discType;
		}
		public void setDiscType(Integer discType) {
			this.discType = discType;
		}
		public String getDiscName() {
			return discName;
		}
		public void setDiscName(String discName) {
			this.discName = discName;
		}
		/**
		 * May return null; callers doing arithmetic must check for it first.
		 */
		public BigDecimal getDiscAmount() {
			return discAmount;
		}
		public void setDiscAmount(BigDecimal discAmount) {
			this.discAmount = discAmount;
		}
		public BigDecimal getDiscStart() {
			return discStart;
		}
		public void setDiscStart(BigDecimal discStart) {
			this.discStart = discStart;
		}
		public BigDecimal getDiscEnd() {
			return discEnd;
		}
		public void setDiscEnd(BigDecimal discEnd) {
			this.discEnd = discEnd;
		}
		/**
		 * Remember that 0 from this getter means unlimited, not zero.
		 */
		public Integer getPromotionFrequency() {
			return promotionFrequency;
		}
		public void setPromotionFrequency(Integer promotionFrequency) {
			this.promotionFrequency = promotionFrequency;
		}
		public Integer getPromotionMoling() {
			return promotionMoling;
		}
		public void setPromotionMoling(Integer promotionMoling) {
			this.promotionMoling = promotionMoling;
		}
		public Integer getCouponOnceNums() {
			return couponOnceNums;
		}
		public void setCouponOnceNums(Integer couponOnceNums) {
			this.couponOnceNums = couponOnceNums;
		}
		public Integer getCouponOnceNumd() {
			return couponOnceNumd;
		}
		public void setCouponOnceNumd(Integer couponOnceNumd) {
			this.couponOnceNumd = couponOnceNumd;
		}
		public Integer getCouponOnceNumso() {
			return couponOnceNumso;
		}
		public void setCouponOnceNumso(Integer couponOnceNumso) {
			this.couponOnceNumso = couponOnceNumso;
		}
		public Integer getCouponOnceNumsod() {
			return couponOnceNumsod;
		}
		public void setCouponOnceNumsod(Integer couponOnceNumsod) {
			this.couponOnceNumsod = couponOnceNumsod;
		}
		public Integer getCouponOnceOdate() {
			return couponOnceOdate;
		}
		public void setCouponOnceOdate(Integer couponOnceOdate) {
			this.couponOnceOdate = couponOnceOdate;
		}
		public String getPromotionUrl() {
			return promotionUrl;
		}
		public void setPromotionUrl(String promotionUrl) {
			this.promotionUrl = promotionUrl;
		}
		public Integer getPromotionMem() {
			return promotionMem;
		}
		public void setPromotionMem(Integer promotionMem) {
			this.promotionMem = promotionMem;
		}
		public String getAppmanageIcode() {
			return appmanageIcode;
		}
		public void setAppmanageIcode(String appmanageIcode) {
			this.appmanageIcode = appmanageIcode;
		}
		public Integer getPromotionDis() {
			return promotionDis;
		}
		public void setPromotionDis(Integer promotionDis) {
			this.promotionDis = promotionDis;
		}
		public Integer getPromotionTer() {
			return promotionTer;
		}
		public void setPromotionTer(Integer promotionTer) {
			this.promotionTer = promotionTer;
		}
		public String getMemberName() {
			return memberName;
		}
		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}
		public String getMemberCode() {
			return memberCode;
		}
		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}
		public String getTenantCode() {
			return tenantCode;
		}
		public void setTenantCode(String tenantCode) {
			this.tenantCode = tenantCode;
		}
		public Integer getActivationMode() {
			return activationMode;
		}
		public void setActivationMode(Integer activationMode) {
			this.activationMode = activationMode;
		}
		public Integer getRangeType() {
			return rangeType;
		}
		public void setRangeType(Integer rangeType) {
			this.rangeType = rangeType;
		}
		public Integer getTargetType() {
			return targetType;
		}
		public void setTargetType(Integer targetType) {
			this.targetType = targetType;
		}
		public Integer getPriority() {
			return priority;
		}
		public void setPriority(Integer priority) {
			this.priority = priority;
		}
		public Integer getSharetype() {
			return sharetype;
		}
		public void setSharetype(Integer sharetype) {
			this.sharetype = sharetype;
		}
		public Integer getRefundtype() {
			return refundtype;
		}
		public void setRefundtype(Integer refundtype) {
			this.refundtype = refundtype;
		}
		public Integer getReturngoodstype() {
			return returngoodstype;
		}
		public void setReturngoodstype(Integer returngoodstype) {
			this.returngoodstype = returngoodstype;
		}
		public Integer getSendtype() {
			return sendtype;
		}
		public void setSendtype(Integer sendtype) {
			this.sendtype = sendtype;
		}
		public String getPromotionTerstr() {
			return promotionTerstr;
		}
		public void setPromotionTerstr(String promotionTerstr) {
			this.promotionTerstr = promotionTerstr;
		}
		public String getRangeCode() {
			return rangeCode;
		}
		public void setRangeCode(String rangeCode) {
			this.rangeCode = rangeCode;
		}
		/**
		 * Returns the raw channel collection string; any splitting or parsing happens outside this
		 * class.
		 */
		public String getChannelCode() {
			return channelCode;
		}
		public void setChannelCode(String channelCode) {
			this.channelCode = channelCode;
		}
		public String getPpmemMemcode() {
			return ppmemMemcode;
		}
		public void setPpmemMemcode(String ppmemMemcode) {
			this.ppmemMemcode = ppmemMemcode;
		}
		public String getTargetCode() {
			return targetCode;
		}
		public void setTargetCode(String targetCode) {
			this.targetCode = targetCode;
		}
		public String getPromotionOcode() {
			return promotionOcode;
		}
		public void setPromotionOcode(String promotionOcode) {
			this.promotionOcode = promotionOcode;
		}
		public String getPromotionOstate() {
			return promotionOstate;
		}
		public void setPromotionOstate(String promotionOstate) {
			this.promotionOstate = promotionOstate;
		}
		public String getChannelDiscode() {
			return channelDiscode;
		}
		public void setChannelDiscode(String channelDiscode) {
			this.channelDiscode = channelDiscode;
		}
		public String getMemberCname() {
			return memberCname;
		}
		public void setMemberCname(String memberCname) {
			this.memberCname = memberCname;
		}
		public String getChannelName() {
			return channelName;
		}
		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}
		public String getMemberCcode() {
			return memberCcode;
		}
		public void setMemberCcode(String memberCcode) {
			this.memberCcode = memberCcode;
		}
		public String getPromotionOldcode() {
			return promotionOldcode;
		}
		public void setPromotionOldcode(String promotionOldcode) {
			this.promotionOldcode = promotionOldcode;
		}
		public Integer getDataOpnextbillstate() {
			return dataOpnextbillstate;
		}
		public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
			this.dataOpnextbillstate = dataOpnextbillstate;
		}
		public Integer getPromotionOrgin() {
			return promotionOrgin;
		}
		public void setPromotionOrgin(Integer promotionOrgin) {
			this.promotionOrgin = promotionOrgin;
		}
		/**
		 * A null result means no remaining limit was set; it is not the same as zero.
		 */
		public Long getLeftLimitNum() {
			return leftLimitNum;
		}
		public void setLeftLimitNum(Long leftLimitNum) {
			this.leftLimitNum = leftLimitNum;
		}
		public Date getWarmUpDate() {
			return warmUpDate;
		}
		public void setWarmUpDate(Date warmUpDate) {
			this.warmUpDate = warmUpDate;
		}
		public String getPriceFlag() {
			return priceFlag;
		}
		public void setPriceFlag(String priceFlag) {
			this.priceFlag = priceFlag;
		}
		/**
		 * Separate from discAmount, which carries its own annotated column label; setting one
		 * leaves the other unchanged.
		 */
		public BigDecimal getDiscountAmount() {
			return discountAmount;
		}
		public void setDiscountAmount(BigDecimal discountAmount) {
			this.discountAmount = discountAmount;
		}
		public String getDiscountName() {
			return discountName;
		}
		public void setDiscountName(String discountName) {
			this.discountName = discountName;
		}
		public Integer getPromotionOkconf() {
			return promotionOkconf;
		}
		public void setPromotionOkconf(Integer promotionOkconf) {
			this.promotionOkconf = promotionOkconf;
		}
		public Date getPromotionShowstime() {
			return promotionShowstime;
		}
		public void setPromotionShowstime(Date promotionShowstime) {
			this.promotionShowstime = promotionShowstime;
		}
		public Date getPromotionShowetime() {
			return promotionShowetime;
		}
		public void setPromotionShowetime(Date promotionShowetime) {
			this.promotionShowetime = promotionShowetime;
		}
		public Integer getCouponOnceCnums() {
			return couponOnceCnums;
		}
		public void setCouponOnceCnums(Integer couponOnceCnums) {
			this.couponOnceCnums = couponOnceCnums;
		}
		public String getGoodsClass() {
			return goodsClass;
		}
		public void setGoodsClass(String goodsClass) {
			this.goodsClass = goodsClass;
		}
		public Integer getAvailabledate() {
			return availabledate;
		}
		public void setAvailabledate(Integer availabledate) {
			this.availabledate = availabledate;
		}
		public String getActivityStatus() {
			return activityStatus;
		}
		public void setActivityStatus(String activityStatus) {
			this.activityStatus = activityStatus;
		}
		public BigDecimal getPricesetNprice() {
			return pricesetNprice;
		}
		public void setPricesetNprice(BigDecimal pricesetNprice) {
			this.pricesetNprice = pricesetNprice;
		}
		/**
		 * Returns the caller-assigned Date, or null if none was set.
		 */
		public Date getNowDate() {
			return nowDate;
		}
		public void setNowDate(Date nowDate) {
			this.nowDate = nowDate;
		}
		
		
}
