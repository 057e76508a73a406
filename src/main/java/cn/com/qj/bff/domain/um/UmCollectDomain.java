/*
 * Holds one favourite record, labelled 收藏: who saved it, the terminal, product and channel it came
 * from, what kind of thing was saved, and a snapshot of its picture, text, URL, code and amounts.
 * Every field is a plain value with a getter and setter and no checks, so nulls pass through
 * unchanged. Most fields carry a ColumnName label, but collectId, goodsPro, goodsType, goodsOrigin
 * and dataState have none.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
* @DescriptionUmCollectDomain 类描述： 收藏
 *
 */
public class UmCollectDomain extends BaseDomain implements Serializable {
 	/**
 	 * Fixed serialization version; changing it makes previously serialized instances fail to
 	 * deserialize with InvalidClassException.
 	 */
 	private static final long serialVersionUID = -6690641867071323355L;
	private Integer collectId;
    
	/**
	 * Despite the collect prefix, the label reads address code (地址代码).
	 */
	@ColumnName("地址代码")
	private String collectCode;

	/**
	 * userinfoCode (用户代码) and userCode (操作员代码) are separate: the first names the user, the second
	 * the operator who acted.
	 */
	@ColumnName("用户代码")
	private String userinfoCode;
	@ColumnName("操作员代码")
	private String userCode;
	@ColumnName("用户名")
	private String userName;
	// 来源
	@ColumnName("终端代码")
	private String oauthEnvCode;
	@ColumnName("产品代码")
	private String proappCode;
	@ColumnName("渠道代码")
	private String channelCode;
	@ColumnName("渠道名称")
	private String channelName;

	// 类型
	@ColumnName("0商品1店铺2其它")
	private String collectType;

	// 内容
	@ColumnName("收藏图片")
	private String collectOppic;
	@ColumnName("收藏内容")
	private String collectOpcont;
	/**
	 * The label says what this quantity means depends on the type: points for a goods entry and a
	 * count for a shop entry; BigDecimal keeps fractional points exact.
	 */
	@ColumnName("收藏对应的量（商品积分店铺数量）")
	private BigDecimal collectOpnum;
	@ColumnName("说明")
	private String collectOpmark;
	/**
	 * Labelled as the total number of favourites, kept apart from collectOpnum, which is the
	 * per-item amount.
	 */
	@ColumnName("总收藏量")
	private BigDecimal collectNum;
	/**
	 * The name suggests a second count, but the label marks it as the price (价格).
	 */
	@ColumnName("价格")
	private BigDecimal collectNum1;
	/**
	 * goodsPro, goodsType and goodsOrigin have no column label and accept any string.
	 */
	private String goodsPro;
	private String goodsType;
	private String goodsOrigin;
	@ColumnName("收藏内容URL")
	private String collectOpurl;
	@ColumnName("收藏内容代码")
	private String collectOpcode;

	/**
	 * Labelled tenant ID but typed as a String code, matching the other code fields.
	 */
	@ColumnName("租户ID")
	private String tenantCode;
	 /**
	  * Has no column label and is a nullable Integer, so an unset state reads as null rather than
	  * 0.
	  */
	 private Integer dataState;

	@ColumnName("备注")
    private String memo;

	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public Integer getCollectId() {
		return collectId;
	}

	public void setCollectId(Integer collectId) {
		this.collectId = collectId;
	}

	public String getCollectCode() {
		return collectCode;
	}

	public void setCollectCode(String collectCode) {
		this.collectCode = collectCode;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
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

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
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

	public String getCollectType() {
		return collectType;
	}

	public void setCollectType(String collectType) {
		this.collectType = collectType;
	}

	public String getCollectOppic() {
		return collectOppic;
	}

	public void setCollectOppic(String collectOppic) {
		this.collectOppic = collectOppic;
	}

	public String getCollectOpcont() {
		return collectOpcont;
	}

	public void setCollectOpcont(String collectOpcont) {
		this.collectOpcont = collectOpcont;
	}

	public BigDecimal getCollectOpnum() {
		return collectOpnum;
	}

	public void setCollectOpnum(BigDecimal collectOpnum) {
		this.collectOpnum = collectOpnum;
	}

	public String getCollectOpmark() {
		return collectOpmark;
	}

	public void setCollectOpmark(String collectOpmark) {
		this.collectOpmark = collectOpmark;
	}

	public BigDecimal getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(BigDecimal collectNum) {
		this.collectNum = collectNum;
	}

	public BigDecimal getCollectNum1() {
		return collectNum1;
	}

	public void setCollectNum1(BigDecimal collectNum1) {
		this.collectNum1 = collectNum1;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getCollectOpurl() {
		return collectOpurl;
	}

	public void setCollectOpurl(String collectOpurl) {
		this.collectOpurl = collectOpurl;
	}

	public String getCollectOpcode() {
		return collectOpcode;
	}

	public void setCollectOpcode(String collectOpcode) {
		this.collectOpcode = collectOpcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
