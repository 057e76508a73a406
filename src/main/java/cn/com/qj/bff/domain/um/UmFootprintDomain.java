/*
 * Holds one browsing-history record, labelled 浏览, with the same shape as UmCollectDomain: who
 * viewed it, the terminal, product and channel it came from, its type, and a snapshot of the
 * viewed item's picture, text, URL, code and amount. All fields are plain values behind getters
 * and setters with no checks. Unlike UmCollectDomain it declares no dataState, price or goods
 * fields.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
* @DescriptionUmFootprintDomain 类描述： 浏览
 *
 */
public class UmFootprintDomain extends BaseDomain implements Serializable {
 	/**
 	 * Fixed serialization version; keep it unchanged while the serialized form stays compatible.
 	 */
 	private static final long serialVersionUID = 1671862272560303458L;
	/**
	 * Has no column label, unlike most fields here.
	 */
	private Integer footprintId;
	
	/**
	 * Labelled address code (地址代码), the same label UmCollectDomain gives collectCode.
	 */
	@ColumnName("地址代码")
	private String footprintCode;
    
	@ColumnName("用户代码")
	private String userinfoCode;
	/**
	 * userCode is labelled operator code (操作员代码) and is separate from userinfoCode, the user code
	 * above it.
	 */
	@ColumnName("操作员代码")
	private String userCode;
	@ColumnName("用户名")
	private String userName;
	//来源
	@ColumnName("终端代码")
	private String oauthEnvCode;
	@ColumnName("产品代码")
	private String proappCode;
	@ColumnName("渠道代码")
	private String channelCode;
	@ColumnName("渠道名称")
	private String channelName;
    
    //类型
	@ColumnName("0商品1店铺2其它")
	private String footprintType;
    
    //内容
	@ColumnName("浏览图片")
	private String footprintOppic;
	@ColumnName("浏览内容")
	private String footprintOpcont;
	/**
	 * Here the label reads price for goods and a count for shops, whereas the matching
	 * collectOpnum label reads points for goods.
	 */
	@ColumnName("浏览对应的量（商品价格店铺数量）")
	private BigDecimal footprintOpnum;
	@ColumnName("说明")
	private String footprintOpmark;
	/**
	 * Has no column label, unlike the matching collectNum in UmCollectDomain.
	 */
	private BigDecimal footprintNum;
	/**
	 * The label reads collection content URL (收藏内容URL), even though the field belongs to a browse
	 * record.
	 */
	@ColumnName("收藏内容URL")
	private String footprintOpurl;
	@ColumnName("浏览内容代码")
	private String footprintOpcode;
	
	/**
	 * Labelled tenant ID but held as a String code, like the other code fields.
	 */
	@ColumnName("租户ID")
	private String tenantCode;
	@ColumnName("备注")
    private String memo;


	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Integer getFootprintId() {
		return footprintId;
	}

	public void setFootprintId(Integer footprintId) {
		this.footprintId = footprintId;
	}

	public String getFootprintCode() {
		return footprintCode;
	}

	public void setFootprintCode(String footprintCode) {
		this.footprintCode = footprintCode;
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

	public String getFootprintType() {
		return footprintType;
	}

	public void setFootprintType(String footprintType) {
		this.footprintType = footprintType;
	}

	public String getFootprintOppic() {
		return footprintOppic;
	}

	public void setFootprintOppic(String footprintOppic) {
		this.footprintOppic = footprintOppic;
	}

	public String getFootprintOpcont() {
		return footprintOpcont;
	}

	public void setFootprintOpcont(String footprintOpcont) {
		this.footprintOpcont = footprintOpcont;
	}

	public BigDecimal getFootprintOpnum() {
		return footprintOpnum;
	}

	public void setFootprintOpnum(BigDecimal footprintOpnum) {
		this.footprintOpnum = footprintOpnum;
	}

	public String getFootprintOpmark() {
		return footprintOpmark;
	}

	public void setFootprintOpmark(String footprintOpmark) {
		this.footprintOpmark = footprintOpmark;
	}

	public BigDecimal getFootprintNum() {
		return footprintNum;
	}

	public void setFootprintNum(BigDecimal footprintNum) {
		this.footprintNum = footprintNum;
	}

	public String getFootprintOpurl() {
		return footprintOpurl;
	}

	public void setFootprintOpurl(String footprintOpurl) {
		this.footprintOpurl = footprintOpurl;
	}

	public String getFootprintOpcode() {
		return footprintOpcode;
	}

	public void setFootprintOpcode(String footprintOpcode) {
		this.footprintOpcode = footprintOpcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
