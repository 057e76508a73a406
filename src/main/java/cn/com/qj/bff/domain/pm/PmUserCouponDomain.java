/*
 * Holds one user coupon record as plain data. Each private field has a getter and setter that only
 * read or assign it, with no validation, defaults or derived values. Most fields carry a
 * @ColumnName label naming the column, and several labels list the codes the field may hold. No
 * call order is required: a caller sets whichever fields it has, and the rest stay null. Setters
 * for Date, BigDecimal and Map fields keep the caller's reference as given.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null, including
 * the Integer and BigDecimal counters and amounts. Readers must check for null before unboxing or
 * doing arithmetic.
 */
public class PmUserCouponDomain extends BaseDomain implements Serializable {
	/**
	 * Because the UID is fixed, Java serialization keeps accepting streams written before fields
	 * were added or removed. Fields missing from a stream come back null, and fields in the stream
	 * that the class no longer has are dropped.
	 */
	private static final long serialVersionUID = 2784221804088483490L;
	// 主键
	@ColumnName("主键")
    private Integer usercouponId;   
	@ColumnName("用户优惠券编号")
    private String usercouponCode;
	@ColumnName("营销基本编号")
    private String pbCode;
	@ColumnName("营销名称")
    private String pbName;
	@ColumnName("业务代码")
    private String usercouponOcode;
	@ColumnName("类型")
    private String promotionInType;
	@ColumnName("父营销编号")
    private String promotionPcode;
	/**
	 * The main-or-child flag is kept as a String, so compare it with "0" or "1" as text.
	 * promotionDis uses an Integer for a similar 0/1 flag, so the two need different comparisons.
	 */
	@ColumnName("0主1子")
    private String promotionType;
	@ColumnName("支付后核销数量")
    private Integer couponOnceNump;
	@ColumnName("实际开团CODE")
    private String promotionActcode;
	@ColumnName("实际开团名称")
    private String promotionActname;
	@ColumnName("营销编号")
    private String promotionCode;   
	@ColumnName("优惠券名")
    private String promotionName;   
	@ColumnName("优惠券批次")
    private String couponBatch;  
	@ColumnName("优惠券编号")
    private String couponNo;
	/**
	 * couponOnceNumso, couponOnceNumsod and couponOddamount are independent counters. No setter
	 * checks one against another, so a used count of 5 against a per-group count of 3 is stored as
	 * given.
	 */
	@ColumnName("每个人数（团购）")
    private Integer couponOnceNumso;
	@ColumnName("每个已经使用人数")
    private Integer couponOnceNumsod;
	@ColumnName("优惠券剩余次数")
    private Integer couponOddamount;    
	@ColumnName("LOGO")
    private String pbLogo;
	/**
	 * The label maps codes 0 through 8 to kinds of discount. Nothing here checks the range, so a
	 * value such as 12 is stored unchanged, and readers must handle unknown codes.
	 */
	@ColumnName("优惠类型(一口价-0折扣-1返现-2减现-3包邮-4赠品-5积分-6随机返现-7优惠券-8)") 
    private Integer discType;
	@ColumnName("优惠说明")
    private String discName;   
	@ColumnName("优惠数目")
    private BigDecimal discAmount;   
	/**
	 * discStart and discEnd bound a discount range, but nothing keeps discStart at or below
	 * discEnd. A start of 100 with an end of 50 is accepted as is.
	 */
	@ColumnName("优惠开始区间")
    private BigDecimal discStart;  
	@ColumnName("优惠结束区间")
    private BigDecimal discEnd;
	@ColumnName("优惠券金额")
    private BigDecimal couponAmount;
	/**
	 * couponStart and couponEnd keep the Date objects the caller passed in. Mutating such a Date
	 * later, for example with setTime, also changes the value this record holds.
	 */
	@ColumnName("优惠券开始")
    private Date couponStart;   
	@ColumnName("优惠券结束")
    private Date couponEnd;
	@ColumnName("用户CODE")
    private String memberCode;    
	@ColumnName("用户名称")
    private String memberName;
	@ColumnName("APPCODE")
    private String appmanageIcode;	
	/**
	 * userCode and proappCode share the same column label, so the label alone cannot tell them
	 * apart; go by the field name.
	 */
	@ColumnName("代码")
    private String userCode;   
	@ColumnName("登录名")
    private String userName;
	@ColumnName("代码")
    private String proappCode;
	/**
	 * Holds 0 for all channels or 1 for specified channels. The specified channel codes sit in
	 * promotionDisstr as a single String, which this class never splits or checks.
	 */
	@ColumnName("指定渠道0全部1指定")
    private Integer promotionDis;
	@ColumnName("分销渠道代码") 
    private String channelCode;
	@ColumnName("分销渠道名称") 
	private String channelName;
	@ColumnName("租户CODE")
    private String tenantCode;
	@ColumnName("用户CODE(买家)")
    private String memberBcode;
	@ColumnName("用户名称(买家)")
    private String memberBname;
	/**
	 * The source code is a String with values 0 (claimed), 1 (issued by the system) or 2
	 * (forwarded). The memberM and userM fields after it hold the source user named in their
	 * labels.
	 */
	@ColumnName("来源0领取1系统发放2转发")
    private String usercouponOrgin;
	
	@ColumnName("来源用户CODE")
    private String memberMcode;    
	@ColumnName("来源用户名称")
    private String memberMname;
	@ColumnName("来源代码")
    private String userMcode;   
	@ColumnName("来源登录名")
    private String userMname;
	
	@ColumnName("公司代码")
    private String companyCode;
	@ColumnName("公司简称")
    private String companyShortname;
	@ColumnName("部门代码")
    private String departCode;
	@ColumnName("部门简称")
    private String departShortname;
	@ColumnName("员工代码")
    private String employeeCode;
	@ColumnName("员工名称")
    private String employeeName;
	
	@ColumnName("指定渠道代码")
    private String promotionDisstr;
	@ColumnName("资源类别")
    private String goodsClass;
    
    private String tradeChannel;
    
    /**
     * The label defines 0 as a fixed end time and 1 as an end relative to a per-coupon duration in
     * minutes. This class derives no end date from it; couponEnd holds only what a caller set.
     */
    @ColumnName("0 固定结束时间  1 相对结束时间（和单个时效性（分））")
    private Integer couponType;
    
    /**
     * discNums and discUsenums are counts kept as Strings. Non-numeric text is stored without
     * complaint and fails only where a caller parses it.
     */
    @ColumnName("总的使用次数")
    private String discNums;

    @ColumnName("每个用户可以使用次数")
    private String discUsenums;

    @ColumnName("开始时间")
    private Date discBegintime;

    @ColumnName("结束时间")
    private Date discEndtime;
    
    @ColumnName("营销优惠编号")
    private String ppdCode;
    
    /**
     * The field is package-private and unlabelled. The setter stores the caller's map itself, so
     * later puts by the caller show through the getter.
     */
    Map<String, String> contractBillcodeMap;
    
    public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public Integer getUsercouponId() {
		return usercouponId;
	}

	public void setUsercouponId(Integer usercouponId) {
		this.usercouponId = usercouponId;
	}

	public String getUsercouponCode() {
		return usercouponCode;
	}

	public void setUsercouponCode(String usercouponCode) {
		this.usercouponCode = usercouponCode;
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

	public String getUsercouponOcode() {
		return usercouponOcode;
	}

	public void setUsercouponOcode(String usercouponOcode) {
		this.usercouponOcode = usercouponOcode;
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

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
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

	public Integer getCouponOddamount() {
		return couponOddamount;
	}

	public void setCouponOddamount(Integer couponOddamount) {
		this.couponOddamount = couponOddamount;
	}

	public String getPbLogo() {
		return pbLogo;
	}

	public void setPbLogo(String pbLogo) {
		this.pbLogo = pbLogo;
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

	public BigDecimal getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(BigDecimal couponAmount) {
		this.couponAmount = couponAmount;
	}

	public Date getCouponStart() {
		return couponStart;
	}

	public void setCouponStart(Date couponStart) {
		this.couponStart = couponStart;
	}

	public Date getCouponEnd() {
		return couponEnd;
	}

	public void setCouponEnd(Date couponEnd) {
		this.couponEnd = couponEnd;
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

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public Integer getPromotionDis() {
		return promotionDis;
	}

	public void setPromotionDis(Integer promotionDis) {
		this.promotionDis = promotionDis;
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

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getUsercouponOrgin() {
		return usercouponOrgin;
	}

	public void setUsercouponOrgin(String usercouponOrgin) {
		this.usercouponOrgin = usercouponOrgin;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public String getUserMcode() {
		return userMcode;
	}

	public void setUserMcode(String userMcode) {
		this.userMcode = userMcode;
	}

	public String getUserMname() {
		return userMname;
	}

	public void setUserMname(String userMname) {
		this.userMname = userMname;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyShortname() {
		return companyShortname;
	}

	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartShortname() {
		return departShortname;
	}

	public void setDepartShortname(String departShortname) {
		this.departShortname = departShortname;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getPromotionDisstr() {
		return promotionDisstr;
	}

	public void setPromotionDisstr(String promotionDisstr) {
		this.promotionDisstr = promotionDisstr;
	}

	public String getDiscNums() {
		return discNums;
	}

	public void setDiscNums(String discNums) {
		this.discNums = discNums;
	}

	public String getDiscUsenums() {
		return discUsenums;
	}

	public void setDiscUsenums(String discUsenums) {
		this.discUsenums = discUsenums;
	}

	public Date getDiscBegintime() {
		return discBegintime;
	}

	public void setDiscBegintime(Date discBegintime) {
		this.discBegintime = discBegintime;
	}

	public Date getDiscEndtime() {
		return discEndtime;
	}

	public void setDiscEndtime(Date discEndtime) {
		this.discEndtime = discEndtime;
	}

	public String getPpdCode() {
		return ppdCode;
	}

	public void setPpdCode(String ppdCode) {
		this.ppdCode = ppdCode;
	}

	/**
	 * Returns the boxed Integer. Unboxing it to int while it is still unset throws a
	 * NullPointerException.
	 */
	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getTradeChannel() {
		return tradeChannel;
	}

	public void setTradeChannel(String tradeChannel) {
		this.tradeChannel = tradeChannel;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes made through the result change this
	 * record. It is null until the setter runs.
	 */
	public Map<String, String> getContractBillcodeMap() {
		return contractBillcodeMap;
	}

	/**
	 * A null argument is accepted and clears the map reference.
	 */
	public void setContractBillcodeMap(Map<String, String> contractBillcodeMap) {
		this.contractBillcodeMap = contractBillcodeMap;
	}
}
