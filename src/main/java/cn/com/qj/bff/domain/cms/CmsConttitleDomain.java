/*
 * Serializable entity that pairs each editable display field with a Now-suffixed counterpart, and
 * also holds user, tenant and member codes and a child list of CmsContlistDomain entries. Each
 * field has a getter and setter that store and return the value as it is, with no copying,
 * validation or defaults. The two fields skuNo and cmsContlistDomainList carry no @ColumnName
 * label, while every other instance field does. The setters for a field and its Now counterpart
 * never touch each other.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 广告主题信息表实体
 */
public class CmsConttitleDomain extends BaseDomain implements Serializable {
    /**
     * Fixes the serialized version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 7126836708259294428L;
    /**
     * Declared without an access modifier, so other classes in this package can read and assign it
     * directly and bypass the getter and setter. Serializing the entity also writes each list
     * element.
     */
    List<CmsContlistDomain> cmsContlistDomainList;
    @ColumnName("主键")
    private Integer conttitleId;

    @ColumnName("广告代码")
    private String conttitleCode;

    @ColumnName("业务代码")
    private String tginfoMenuCode;

    @ColumnName("类型goods商品")
    private String conttitleType;

    @ColumnName("标签代码")
    private String htmltagCode;

    @ColumnName("名称")
    private String conttitleName;

    @ColumnName("图片地址")
    private String conttitlePicurl;

    @ColumnName("图片地址")
    private String conttitlePicurl1;

    /**
     * The numbered picture fields are declared in the order 1, 3, 2, and the accessors below
     * follow that same order.
     */
    @ColumnName("图片地址")
    private String conttitlePicurl3;

    @ColumnName("图片地址")
    private String conttitlePicurl2;

    @ColumnName("超链接URL")
    private String conttitleUrl;

    @ColumnName("说明")
    private String conttitleRemark;

    @ColumnName("排序")
    private Integer conttitleOrder;

    @ColumnName("发布时间")
    private Date conttitleReleasetime;

    /**
     * Integer, unlike the String conttitleType, so moving a value between the two needs an
     * explicit conversion.
     */
    @ColumnName("发布后显示类型")
    private Integer conttitleTypeNow;

    @ColumnName("发布后名称")
    private String conttitleNameNow;

    @ColumnName("发布后图片地址")
    private String conttitlePicurlNow;

    @ColumnName("发布后图片地址")
    private String conttitlePicurl1Now;

    @ColumnName("发布后图片地址")
    private String conttitlePicurl2Now;

    @ColumnName("发布后图片地址")
    private String conttitlePicurl3Now;

    @ColumnName("发布后说明")
    private String conttitleRemarkNow;

    @ColumnName("发布后超链接URL")
    private String conttitleUrlNow;

    @ColumnName("排序")
    private Integer conttitleOrderNow;

    @ColumnName("用户代码")
    private String userCode;

    @ColumnName("appcode")
    private String appmanageIcode;

    @ColumnName("租户ID")
    private String tenantCode;

    @ColumnName("客户名称")
    private String memberName;

    @ColumnName("客户代码")
    private String memberCode;

    private String skuNo;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    /**
     * 获取主键
     *
     * @return conttitle_id - 主键
     */
    public Integer getConttitleId() {
        // Returns the boxed value as stored, which is null until setConttitleId is called;
        // unboxing it to int without a null check throws NullPointerException.
        return this.conttitleId;
    }

    /**
     * 设置主键
     *
     * @param conttitleId 主键
     */
    public void setConttitleId(Integer conttitleId) {
        // No check is made, so null clears the value and any value, including zero or a negative
        // one, is accepted.
        this.conttitleId = conttitleId;
    }

    /**
     * 获取广告代码
     *
     * @return conttitle_code - 广告代码
     */
    public String getConttitleCode() {
        return this.conttitleCode;
    }

    /**
     * 设置广告代码
     *
     * @param conttitleCode 广告代码
     */
    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    /**
     * 获取业务代码
     *
     * @return tginfoMenu_code - 业务代码
     */
    public String getTginfoMenuCode() {
        return this.tginfoMenuCode;
    }

    /**
     * 设置业务代码
     *
     * @param tginfoMenuCode 业务代码
     */
    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    /**
     * 获取类型goods商品
     *
     * @return conttitle_type - 类型goods商品
     */
    public String getConttitleType() {
        return this.conttitleType;
    }

    /**
     * 设置类型goods商品
     *
     * @param conttitleType 类型goods商品
     */
    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    /**
     * 获取名称
     *
     * @return conttitle_name - 名称
     */
    public String getConttitleName() {
        // A null result means the name was never set or was cleared explicitly; the class cannot
        // tell these two cases apart.
        return this.conttitleName;
    }

    /**
     * 设置名称
     *
     * @param conttitleName 名称
     */
    public void setConttitleName(String conttitleName) {
        this.conttitleName = conttitleName;
    }

    /**
     * 获取图片地址
     *
     * @return conttitle_picurl - 图片地址
     */
    public String getConttitlePicurl() {
        return this.conttitlePicurl;
    }

    /**
     * 设置图片地址
     *
     * @param conttitlePicurl 图片地址
     */
    public void setConttitlePicurl(String conttitlePicurl) {
        // Setting this field does not touch conttitlePicurlNow; the two are stored independently,
        // so keeping them in step is left to the caller.
        this.conttitlePicurl = conttitlePicurl;
    }

    /**
     * 获取图片地址
     *
     * @return conttitle_picurl1 - 图片地址
     */
    public String getConttitlePicurl1() {
        return this.conttitlePicurl1;
    }

    /**
     * 设置图片地址
     *
     * @param conttitlePicurl1 图片地址
     */
    public void setConttitlePicurl1(String conttitlePicurl1) {
        this.conttitlePicurl1 = conttitlePicurl1;
    }

    /**
     * 获取图片地址
     *
     * @return conttitle_picurl3 - 图片地址
     */
    public String getConttitlePicurl3() {
        return this.conttitlePicurl3;
    }

    /**
     * 设置图片地址
     *
     * @param conttitlePicurl3 图片地址
     */
    public void setConttitlePicurl3(String conttitlePicurl3) {
        this.conttitlePicurl3 = conttitlePicurl3;
    }

    /**
     * 获取图片地址
     *
     * @return conttitle_picurl2 - 图片地址
     */
    public String getConttitlePicurl2() {
        return this.conttitlePicurl2;
    }

    /**
     * 设置图片地址
     *
     * @param conttitlePicurl2 图片地址
     */
    public void setConttitlePicurl2(String conttitlePicurl2) {
        this.conttitlePicurl2 = conttitlePicurl2;
    }

    /**
     * 获取超链接URL
     *
     * @return conttitle_url - 超链接URL
     */
    public String getConttitleUrl() {
        return this.conttitleUrl;
    }

    /**
     * 设置超链接URL
     *
     * @param conttitleUrl 超链接URL
     */
    public void setConttitleUrl(String conttitleUrl) {
        this.conttitleUrl = conttitleUrl;
    }

    /**
     * 获取说明
     *
     * @return conttitle_remark - 说明
     */
    public String getConttitleRemark() {
        return this.conttitleRemark;
    }

    /**
     * 设置说明
     *
     * @param conttitleRemark 说明
     */
    public void setConttitleRemark(String conttitleRemark) {
        this.conttitleRemark = conttitleRemark;
    }

    /**
     * 获取排序
     *
     * @return conttitle_order - 排序
     */
    public Integer getConttitleOrder() {
        // Returns the Integer as stored, so ordering by it needs a null check, since unboxing a
        // null in a comparison throws NullPointerException.
        return this.conttitleOrder;
    }

    /**
     * 设置排序
     *
     * @param conttitleOrder 排序
     */
    public void setConttitleOrder(Integer conttitleOrder) {
        this.conttitleOrder = conttitleOrder;
    }

    /**
     * 获取发布时间
     *
     * @return conttitle_releasetime - 发布时间
     */
    public Date getConttitleReleasetime() {
        // java.util.Date is mutable and the getter returns this same instance, so a caller that
        // changes the returned date changes the stored release time.
        return this.conttitleReleasetime;
    }

    /**
     * 设置发布时间
     *
     * @param conttitleReleasetime 发布时间
     */
    public void setConttitleReleasetime(Date conttitleReleasetime) {
        // Stores the caller's Date reference, so later changes the caller makes to that object
        // also change this entity.
        this.conttitleReleasetime = conttitleReleasetime;
    }

    /**
     * 获取发布后显示类型
     *
     * @return conttitle_type_now - 发布后显示类型
     */
    public Integer getConttitleTypeNow() {
        // Stays null until setConttitleTypeNow runs, even when conttitleType is set.
        return this.conttitleTypeNow;
    }

    /**
     * 设置发布后显示类型
     *
     * @param conttitleTypeNow 发布后显示类型
     */
    public void setConttitleTypeNow(Integer conttitleTypeNow) {
        this.conttitleTypeNow = conttitleTypeNow;
    }

    /**
     * 获取发布后名称
     *
     * @return conttitle_name_now - 发布后名称
     */
    public String getConttitleNameNow() {
        return this.conttitleNameNow;
    }

    /**
     * 设置发布后名称
     *
     * @param conttitleNameNow 发布后名称
     */
    public void setConttitleNameNow(String conttitleNameNow) {
        // Setting a Now field leaves its counterpart without the suffix, here conttitleName,
        // unchanged; nothing in this class copies one set into the other.
        this.conttitleNameNow = conttitleNameNow;
    }

    /**
     * 获取发布后图片地址
     *
     * @return conttitle_picurl_now - 发布后图片地址
     */
    public String getConttitlePicurlNow() {
        return this.conttitlePicurlNow;
    }

    /**
     * 设置发布后图片地址
     *
     * @param conttitlePicurlNow 发布后图片地址
     */
    public void setConttitlePicurlNow(String conttitlePicurlNow) {
        this.conttitlePicurlNow = conttitlePicurlNow;
    }

    /**
     * 获取发布后图片地址
     *
     * @return conttitle_picurl1_now - 发布后图片地址
     */
    public String getConttitlePicurl1Now() {
        return this.conttitlePicurl1Now;
    }

    /**
     * 设置发布后图片地址
     *
     * @param conttitlePicurl1Now 发布后图片地址
     */
    public void setConttitlePicurl1Now(String conttitlePicurl1Now) {
        this.conttitlePicurl1Now = conttitlePicurl1Now;
    }

    /**
     * 获取发布后图片地址
     *
     * @return conttitle_picurl2_now - 发布后图片地址
     */
    public String getConttitlePicurl2Now() {
        return this.conttitlePicurl2Now;
    }

    /**
     * 设置发布后图片地址
     *
     * @param conttitlePicurl2Now 发布后图片地址
     */
    public void setConttitlePicurl2Now(String conttitlePicurl2Now) {
        this.conttitlePicurl2Now = conttitlePicurl2Now;
    }

    /**
     * 获取发布后图片地址
     *
     * @return conttitle_picurl3_now - 发布后图片地址
     */
    public String getConttitlePicurl3Now() {
        return this.conttitlePicurl3Now;
    }

    /**
     * 设置发布后图片地址
     *
     * @param conttitlePicurl3Now 发布后图片地址
     */
    public void setConttitlePicurl3Now(String conttitlePicurl3Now) {
        this.conttitlePicurl3Now = conttitlePicurl3Now;
    }

    /**
     * 获取发布后说明
     *
     * @return conttitle_remark_now - 发布后说明
     */
    public String getConttitleRemarkNow() {
        return this.conttitleRemarkNow;
    }

    /**
     * 设置发布后说明
     *
     * @param conttitleRemarkNow 发布后说明
     */
    public void setConttitleRemarkNow(String conttitleRemarkNow) {
        this.conttitleRemarkNow = conttitleRemarkNow;
    }

    /**
     * 获取发布后超链接URL
     *
     * @return conttitle_url_now - 发布后超链接URL
     */
    public String getConttitleUrlNow() {
        // Independent of conttitleUrl, so reading only this field gives null for a record whose
        // Now values were never filled in.
        return this.conttitleUrlNow;
    }

    /**
     * 设置发布后超链接URL
     *
     * @param conttitleUrlNow 发布后超链接URL
     */
    public void setConttitleUrlNow(String conttitleUrlNow) {
        this.conttitleUrlNow = conttitleUrlNow;
    }

    /**
     * 获取排序
     *
     * @return conttitle_order_now - 排序
     */
    public Integer getConttitleOrderNow() {
        return this.conttitleOrderNow;
    }

    /**
     * 设置排序
     *
     * @param conttitleOrderNow 排序
     */
    public void setConttitleOrderNow(Integer conttitleOrderNow) {
        this.conttitleOrderNow = conttitleOrderNow;
    }

    /**
     * 获取用户代码
     *
     * @return user_code - 用户代码
     */
    public String getUserCode() {
        // userCode, appmanageIcode and tenantCode are plain strings with no format check here.
        return this.userCode;
    }

    /**
     * 设置用户代码
     *
     * @param userCode 用户代码
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * 获取appcode
     *
     * @return appmanage_icode - appcode
     */
    public String getAppmanageIcode() {
        return this.appmanageIcode;
    }

    /**
     * 设置appcode
     *
     * @param appmanageIcode appcode
     */
    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    /**
     * 获取租户ID
     *
     * @return tenant_code - 租户ID
     */
    public String getTenantCode() {
        return this.tenantCode;
    }

    /**
     * 设置租户ID
     *
     * @param tenantCode 租户ID
     */
    public void setTenantCode(String tenantCode) {
        // Like every setter here, stores the String as given, so an empty string and null remain
        // distinct values.
        this.tenantCode = tenantCode;
    }

    /**
     * 获取客户名称
     *
     * @return member_name - 客户名称
     */
    public String getMemberName() {
        return this.memberName;
    }

    /**
     * 设置客户名称
     *
     * @param memberName 客户名称
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * 获取客户代码
     *
     * @return member_code - 客户代码
     */
    public String getMemberCode() {
        return this.memberCode;
    }

    /**
     * 设置客户代码
     *
     * @param memberCode 客户代码
     */
    public void setMemberCode(String memberCode) {
        // memberCode and memberName are set separately, with no check that they belong together.
        this.memberCode = memberCode;
    }

    public List<CmsContlistDomain> getCmsContlistDomainList() {
        // Returns the list reference itself, which is null until set; callers that add to it
        // modify this entity's children directly.
        return cmsContlistDomainList;
    }

    public void setCmsContlistDomainList(List<CmsContlistDomain> cmsContlistDomainList) {
        // Keeps the caller's list rather than a copy, so the caller and this entity share later
        // changes.
        this.cmsContlistDomainList = cmsContlistDomainList;
    }

    public String getHtmltagCode() {
        // htmltagCode is declared near the top, but its accessors sit here at the end; they behave
        // like the others and store and return the String unchanged.
        return htmltagCode;
    }

    public void setHtmltagCode(String htmltagCode) {
        this.htmltagCode = htmltagCode;
    }
}
