/*
 * Bundles a member id, a channel code and a list of SKU-to-activity relations into one request for
 * checking which activities can be joined; accessors store and return values as given.
 */
package cn.com.qj.bff.domain.pm;

import java.util.List;

/**
 * 检查参加活动的请求参数
 */
public class CheckAvailableActivityReqDTO {

	private static final long serialVersionUID = 1908244422966140448L;
	
	/** 会员Id */
	private String ipRid;

	/** 渠道编码 */
	private String channel;
	
	/** 商品+活动的关系  */
	private List<SkuActivityRelation> skuActivityRelations;
	

	public String getIpRid() {
		return ipRid;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this request; null
	 * when never set.
	 */
	public List<SkuActivityRelation> getSkuActivityRelations() {
		return skuActivityRelations;
	}

	public void setIpRid(String ipRid) {
		this.ipRid = ipRid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setSkuActivityRelations(List<SkuActivityRelation> skuActivityRelations) {
		this.skuActivityRelations = skuActivityRelations;
	}

	@Override
	public String toString() {
		return "CheckAvailableActivityReqDTO(super=" + super.toString() + ", ipRid=" + this.getIpRid() + ", channel=" + this.getChannel() + ", skuActivityRelations=" + this.getSkuActivityRelations() + ")";
	}
	

}
