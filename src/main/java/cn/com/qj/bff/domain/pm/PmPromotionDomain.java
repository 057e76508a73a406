/*
 * Holds one promotion record: the promotion's own columns plus nine lists of child records for
 * ranges, targets, terminals, conditions, discounts, channels, merchants and suppliers, with one
 * more range list for deletions. Every instance field is read and written only through a plain
 * getter and setter that store or return the value as given, with no validation, defaulting,
 * copying or cross-field checks. Whatever a caller sets, including null, is exactly what a later
 * reader gets back. All instance fields are boxed or reference types, so an unset number reads as
 * null, not 0. No call order is required between members.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseDomain and implements Serializable, so the fields declared here form part of the
 * serialized shape together with anything the base class adds.
 */
public class PmPromotionDomain extends BaseDomain implements Serializable {
    /**
     * Fixed serial version: keeping it while changing fields lets Java serialization still match
     * old and new forms, and changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 8782689347934089708L;
    /**
     * Integer key labelled as the primary key; it stays null until a caller sets it, since nothing
     * here assigns it.
     */
    @ColumnName("主键")
    private Integer promotionId;
    
    @ColumnName("营销基本编号")
    private String pbCode;
    
    @ColumnName("营销名称")
    private String pbName;

    @ColumnName("营销编号")
    private String promotionCode;
    
    @ColumnName("营销活动名字")
    private String promotionName;
    
    /**
     * The label documents "0" for an activity and "1" for a coupon, but the type is String, so
     * callers must compare against "0"/"1" text rather than the numbers 0/1.
     */
    @ColumnName("0活动1卷")
    private String promotionInType;
    
    @ColumnName("优惠券批次")
    private String couponBatch;
    
    @ColumnName("父营销编号")
    private String promotionPcode;
    
    /**
     * Also a String code: the label gives "0" for a main promotion and "1" for a child, which
     * pairs with promotionPcode holding the parent's code for a child.
     */
    @ColumnName("0主1子")
    private String promotionType;

    /**
     * The label gives 0 for all suppliers and 1 for specified ones; with 1, pmPromotionSupList is
     * the natural place for the chosen suppliers, but no code here ties the flag to the list.
     */
    @ColumnName("指定供应商0全部1指定")
    private Integer promotionSup;
    
    @ColumnName("老营销编号")
    private String promotionOldcode;

    
    @ColumnName("下级业务状态")
    private Integer dataOpnextbillstate;
    
    @ColumnName("实际开团名称")
    private String promotionActname;
    
    @ColumnName("支付后核销数量")
    private Integer couponOnceNump;
    
    @ColumnName("实际开团CODE")
    private String promotionActcode;
    
    /**
     * Same 0 all / 1 specified convention as promotionSup, here for merchants, matching
     * pmPromotionMemList.
     */
    @ColumnName("指定商家0全部1指定")
    private Integer promotionMem;
    
    /**
     * Same convention for channels, matching pmPromotionDisList.
     */
    @ColumnName("指定渠道0全部1指定")
    private Integer promotionDis;
    
    /**
     * Same convention for terminals or products, matching pmPromotionTerminalList.
     */
    @ColumnName("指定终端（产品）0全部1指定")
    private Integer promotionTer;
    
    /**
     * Start and end of the promotion are independent Date fields; nothing here checks that the
     * start precedes the end.
     */
    @ColumnName("开始时间")
    private Date promotionBegintime;
    
    @ColumnName("结束时间")
    private Date promotionEndtime;
    
    /**
     * Claim window, separate from the promotion's own start/end window; the two are not compared
     * here.
     */
    @ColumnName("领取开始时间")
    private Date receiveStart;
    
    @ColumnName("领取结束时间")
    private Date receiveEnd;
    
    /**
     * The label states 0 means unlimited participation; null is a different state from 0, and
     * unboxing a null Integer into an int throws NullPointerException.
     */
    @ColumnName("参与次数(0不限次数)")
    private Integer promotionFrequency;
    
    @ColumnName("是否抹零")
    private Integer promotionMoling;
    
    @ColumnName("优惠券单次总张数")
    private Integer couponOnceNums;
    
    @ColumnName("营销页面URL")
    private String promotionUrl;
    
    @ColumnName("卖家CODE")
    private String memberCode;
    
    @ColumnName("卖家名称")
    private String memberName;
    
    @ColumnName("APPCODE")
    private String appmanageIcode;

    @ColumnName("租户CODE")
    private String tenantCode;

    /**
     * The label gives 0 for system activation and 1 for member activation.
     */
    @ColumnName("激活方式(系统0会员1)")
    private Integer activationMode;

    /**
     * The label lists the range codes: 0 whole store, 1 specified shop, 2 type, 3 brand, 4
     * category, 5 SKU. The matching entries belong in pmPromotionRangeList.
     */
    @ColumnName("营销范围类型(全场0指定店铺1指定类型2指定品牌3指定分类4指定商品sku5)")
    private Integer rangeType;

    /**
     * The label lists target codes: 0 all, 1 member level, 2 member group, 3 member tag, 4
     * individual member. The entries belong in pmPromotionTargetList.
     */
    @ColumnName("营销对象(所有0会员等级1会员组2会员标签3会员4)")
    private Integer targetType;

    @ColumnName("优先级")
    private Integer priority;

    /**
     * This field and refundtype and returngoodstype share one encoding per their labels: 0 not
     * allowed, 1 allowed.
     */
    @ColumnName("是否可叠加使用(不可以-0可以-1)")
    private Integer sharetype;

    @ColumnName("退款类型(不可以-0可以-1)")
    private Integer refundtype;

    @ColumnName("退货类型(不可以-0可以-1)")
    private Integer returngoodstype;

    /**
     * The label lists send codes 0 through 5: member claim, order cashback, referral rebate,
     * automatic on order, automatic by activity, member gift.
     */
    @ColumnName("发送方式(会员领取-0订单返现-1推荐返利-2订单自动算-3活动自动发-4会员互赠-5)")
    private Integer sendtype;
    
    @ColumnName("资源类别")
    private String goodsClass;
    
    /**
     * Carries the same "coupon batch" label as couponBatch but is a separate field; setting one
     * leaves the other untouched.
     */
    @ColumnName("优惠券批次")
    private String couponBatchCode;
    
    @ColumnName("商铺分类代码")
    private String classtreeShopcode;
    
    @ColumnName("商铺分类名称")
    private String classtreeShopname;
    
    /**
     * Amount held as BigDecimal, so decimal values such as 9.90 keep their exact scale, unlike
     * with a double.
     */
    @ColumnName("营销金额")
    private BigDecimal promotionPamt;
    
    @ColumnName("每个人数（团购）")
    private Integer couponOnceNumso;
    
    @ColumnName("每个已经使用人数")
    private Integer couponOnceNumsod;
    
    /**
     * The label gives this duration in minutes, as with promotionPaytime below; e.g. 30 means half
     * an hour, and no conversion is done here.
     */
    @ColumnName("单个时效性（分）")
    private Integer couponOnceOdate;
    
    @ColumnName("支付时间（分）")
    private Integer promotionPaytime;
    
    /**
     * The label gives 0 not completed, 1 completed, 2 failed.
     */
    @ColumnName("0未完成1完成2失败")
    private Integer promotionState;
    
    @ColumnName("激活人头像")
    private String promotionActurl;
    
    @ColumnName("三方代码")
    private String promotionOcode;
    
    @ColumnName("三方状态")
    private String promotionOstate;
    
    @ColumnName("渠道代码")
    private String channelCode;
    
    @ColumnName("渠道名称")
    private String channelName;
    
    @ColumnName("门店CODE")
    private String memberCcode;
    
    @ColumnName("门店名称")
    private String memberCname;

    /**
     * The label gives 0 self-published, 1 pushed by a channel, 2 intermediate data.
     */
    @ColumnName("0自己发布1.渠道推送2.中间数据")
    private Integer promotionOrgin;

    /**
     * Unlike its neighbours it has no ColumnName label, so anything that reads those labels gets
     * none for this field.
     */
    private Integer couponOnceNumd;
    @ColumnName("必选商品选择种类")
    private Integer couponOnceCnums;
    @ColumnName("显示开始时间")
    private Date promotionShowstime;
    /**
     * The label gives the group-forming condition: 0 once the head count is reached, 1 once the
     * time is up.
     */
    @ColumnName("成团条件0达到人数1时间到")
    private Integer promotionOkconf;
    @ColumnName("显示结束时间")
    private Date promotionShowetime;
    
    /**
     * Same element type as pmPromotionRangeList but kept apart, so range entries meant for removal
     * do not mix with the ones to keep.
     */
    private List<PmPromotionRangelistDomain> delPmPromotionRangeList;
    /**
     * The child lists start as null, not empty, so callers must null-check before iterating.
     */
    private List<PmPromotionTargetlistDomain> pmPromotionTargetList;
    private List<PmPromotionRangelistDomain> pmPromotionRangeList;
    private List<PmPromotionTerminalDomain> pmPromotionTerminalList;
    private List<PmPromotionConditionDomain> pmPromotionConditionList;
    private List<PmPromotionDiscountDomain> pmPromotionDiscountList;
    private List<PmPromotionDisDomain> pmPromotionDisList;
    private List<PmPromotionMemDomain> pmPromotionMemList;
    private List<PmPromotionSupDomain> pmPromotionSupList;

    /**
     * Getters and setters from here on hand values through unchanged, in an order unrelated to the
     * field declarations.
     */
    public String getPbName() {
        return pbName;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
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

    public Integer getPromotionSup() {
        return promotionSup;
    }

    public void setPromotionSup(Integer promotionSup) {
        this.promotionSup = promotionSup;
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

    public Integer getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public void setCouponOnceNumd(Integer couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<PmPromotionRangelistDomain> getDelPmPromotionRangeList() {
        return delPmPromotionRangeList;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up here
     * too.
     */
    public void setDelPmPromotionRangeList(List<PmPromotionRangelistDomain> delPmPromotionRangeList) {
        this.delPmPromotionRangeList = delPmPromotionRangeList;
    }

    public Integer getPromotionOkconf() {
        return promotionOkconf;
    }

    public void setPromotionOkconf(Integer promotionOkconf) {
        this.promotionOkconf = promotionOkconf;
    }

    /**
     * Returns the stored Date object; since Date is mutable, calling setTime on the result changes
     * this object's value.
     */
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

    /**
     * Like every list getter here, it gives direct access to the held list, with null when none
     * was set.
     */
    public List<PmPromotionSupDomain> getPmPromotionSupList() {
        return pmPromotionSupList;
    }

    public void setPmPromotionSupList(List<PmPromotionSupDomain> pmPromotionSupList) {
        this.pmPromotionSupList = pmPromotionSupList;
    }

    public List<PmPromotionDisDomain> getPmPromotionDisList() {
        return pmPromotionDisList;
    }

    public void setPmPromotionDisList(List<PmPromotionDisDomain> pmPromotionDisList) {
        this.pmPromotionDisList = pmPromotionDisList;
    }

    public List<PmPromotionMemDomain> getPmPromotionMemList() {
        return pmPromotionMemList;
    }

    public void setPmPromotionMemList(List<PmPromotionMemDomain> pmPromotionMemList) {
        this.pmPromotionMemList = pmPromotionMemList;
    }

    public List<PmPromotionTargetlistDomain> getPmPromotionTargetList() {
        return pmPromotionTargetList;
    }

    public void setPmPromotionTargetList(List<PmPromotionTargetlistDomain> pmPromotionTargetList) {
        this.pmPromotionTargetList = pmPromotionTargetList;
    }

    public List<PmPromotionRangelistDomain> getPmPromotionRangeList() {
        return pmPromotionRangeList;
    }

    public void setPmPromotionRangeList(List<PmPromotionRangelistDomain> pmPromotionRangeList) {
        this.pmPromotionRangeList = pmPromotionRangeList;
    }

    public List<PmPromotionTerminalDomain> getPmPromotionTerminalList() {
        return pmPromotionTerminalList;
    }

    public void setPmPromotionTerminalList(List<PmPromotionTerminalDomain> pmPromotionTerminalList) {
        this.pmPromotionTerminalList = pmPromotionTerminalList;
    }

    public List<PmPromotionConditionDomain> getPmPromotionConditionList() {
        return pmPromotionConditionList;
    }

    public void setPmPromotionConditionList(List<PmPromotionConditionDomain> pmPromotionConditionList) {
        this.pmPromotionConditionList = pmPromotionConditionList;
    }

    public List<PmPromotionDiscountDomain> getPmPromotionDiscountList() {
        return pmPromotionDiscountList;
    }

    public void setPmPromotionDiscountList(List<PmPromotionDiscountDomain> pmPromotionDiscountList) {
        this.pmPromotionDiscountList = pmPromotionDiscountList;
    }

    /**
     * Boxed return: a caller writing int id = getPromotionId() on an unset record gets a
     * NullPointerException.
     */
    public Integer getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Integer promotionId) {
        this.promotionId = promotionId;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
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

    /**
     * Returns the String code as set; see the field for the "0"/"1" text encoding.
     */
    public String getPromotionInType() {
        return promotionInType;
    }

    public void setPromotionInType(String promotionInType) {
        this.promotionInType = promotionInType;
    }

    public String getCouponBatch() {
        return couponBatch;
    }

    public void setCouponBatch(String couponBatch) {
        this.couponBatch = couponBatch;
    }

    public Integer getPromotionMem() {
        return promotionMem;
    }

    public void setPromotionMem(Integer promotionMem) {
        this.promotionMem = promotionMem;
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

    public Date getPromotionBegintime() {
        return promotionBegintime;
    }

    /**
     * Accepts any Date, including one after promotionEndtime, since no ordering check is made.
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

    /**
     * Null here means never set, distinct from the 0 that the label treats as unlimited.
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

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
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

    /**
     * Returns the raw range code; it is not checked against pmPromotionRangeList.
     */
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

    /**
     * Returns the raw send code with no range check, so values outside the labelled 0–5 pass
     * through unchanged.
     */
    public Integer getSendtype() {
        return sendtype;
    }

    public void setSendtype(Integer sendtype) {
        this.sendtype = sendtype;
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

    public Integer getPromotionPaytime() {
        return promotionPaytime;
    }

    public void setPromotionPaytime(Integer promotionPaytime) {
        this.promotionPaytime = promotionPaytime;
    }

    /**
     * Returns the raw state code; nothing here moves it between 0, 1 and 2.
     */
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

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public Integer getPromotionOrgin() {
        return promotionOrgin;
    }

    public void setPromotionOrgin(Integer promotionOrgin) {
        this.promotionOrgin = promotionOrgin;
    }

    /**
     * Reads couponBatchCode only, never couponBatch, even though both carry the same label.
     */
    public String getCouponBatchCode() {
        return couponBatchCode;
    }

    public void setCouponBatchCode(String couponBatchCode) {
        this.couponBatchCode = couponBatchCode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    /**
     * BigDecimal is immutable, so returning the held instance cannot let callers change this
     * object's amount.
     */
    public BigDecimal getPromotionPamt() {
        return promotionPamt;
    }

    /**
     * Stores the amount as given, keeping its scale (e.g. 5 and 5.00 stay distinct for equals),
     * and does no rounding.
     */
    public void setPromotionPamt(BigDecimal promotionPamt) {
        this.promotionPamt = promotionPamt;
    }
    
    
}
