/*
 * Holds one sales channel record as a mutable bean: its id, code and name, type and sort codes,
 * the operating, managing and supplier members, the goods docking mode, tenant, parent channel,
 * sync switches and owner selectors, plus a list of channel goods. Each accessor reads or writes
 * its field directly, with no validation, defaulting or derived value, so fields can be set in any
 * order and each field declared here stays null until set. The coded fields are Strings whose
 * meanings live only in their @ColumnName labels, so an out-of-range code is stored exactly as
 * given.
 */
package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable makes every field declared below, the goods list included, part of the serialized
 * form; a field value whose type is not serializable would make serialization fail at runtime.
 */
public class DisChannelDomain extends BaseDomain implements Serializable{
    /**
     * Fixed so previously serialized instances still match this class; changing it makes them fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2841137944667351556L;
    
    /**
     * Boxed Integer rather than int, so null can stand for an id that has not been assigned; the
     * column label is id while the property is channelId.
     */
    @ColumnName("id")
    private Integer channelId;
    @ColumnName("渠道代码")
    private String channelCode;
    @ColumnName("渠道名称")
    private String channelName;
    /**
     * String code: 0 online, 1 store, 2 third party, 3 dealer type; nothing here rejects other
     * values, and comparisons need string equality such as "1".equals(channelType), not ==.
     */
    @ColumnName("渠道类型(0线上2第三方1门店)3经销商类型")
    private String channelType;
    /**
     * A separate axis from channelType (0 sales, 1 purchasing, 2 direct store, 3 dealer type), so
     * each channel carries both codes independently.
     */
    @ColumnName("渠道分类0销售1采购2直门3经销商类型")
    private String channelSort;
    @ColumnName("产品代码")
    private String proappCode;
    @ColumnName("站点代码")
    private String tginfoCode;
    @ColumnName("渠道运营用户代码")
    private String memberCode;
    @ColumnName("渠道运营用户名称")
    private String memberName;
    @ColumnName("渠道管理的用户代码（渠道上级）")
    private String memberMcode;
    @ColumnName("渠道管理的用户名称")
    private String memberMname;
    @ColumnName("供应商或直销企业代码")
    private String memberCcode;
    @ColumnName("供应商或直销企业名称")
    private String memberCname;
    /**
     * 0 docks goods at store level, 1 at merchant (middle platform) level; per their labels
     * channelMemcode and channelMemname only mean something in case 1, and nothing here clears
     * them when the mode is 0.
     */
    @ColumnName("渠道商品对接维度0门店级别1商家（中台）")
    private String channelGoodstype;
    @ColumnName("渠道商品对接维度1商家（中台）对应的中台代码")
    private String channelMemcode;
    @ColumnName("渠道商品对接维度1商家（中台）对应的中台名称")
    private String channelMemname;
    @ColumnName("租户ID")
    private String tenantCode;

    List<DisDgoodsDomain> disDgoodsDomainList;



    /**
     * Brand auto-sync switch as a String, 0 off and 1 on; dgoodsCl below is the same switch for
     * categories.
     */
    @ColumnName("品牌自动同步0不1自动同步")
    private String dgoodsBm;
    @ColumnName("分类自动同步0不1自动同步")
    private String dgoodsCl;
    /**
     * Parent code and name are two independent strings; nothing here keeps channelPname in step
     * with the parent's current name.
     */
    @ColumnName("渠道父代码")
    private String channelPcode;
    @ColumnName("渠道父名称")
    private String channelPname;
    @ColumnName("资源类别")
    private String goodsClass;
    /**
     * A selector, not a member code: 0 takes the owner from MEMBER_MCODE, 1 from the superior; the
     * class only stores the digit and performs no lookup.
     */
    @ColumnName("所属者获取0：MEMBER_MCODE1：上级")
    private String channelMcode;

    /**
     * Wider owner selector than channelMcode: 0 MEMBER_CCODE, 1 superior, 2 MEMBER_MCODE, so the
     * digit 0 names MEMBER_MCODE in channelMcode but MEMBER_CCODE here.
     */
    @ColumnName("所属者获取0：MEMBER_CCODE1：上级2：MEMBER_MCODE")
    private String channelCcode;
    /**
     * Operator selector with four values: 0 MEMBER_CODE, 1 superior, 2 MEMBER_MCODE, 3 the
     * superior's MEMBER_CCODE; value 3 chains two steps, first to the superior and then to that
     * superior's MEMBER_CCODE.
     */
    @ColumnName("运营者获取  0 ：MEMBER_CODE 1：上级  2：MEMBER_MCODE  3：上级MEMBER_CCODE")
    private String channelMembercode;

    public String getChannelMembercode() {
        return channelMembercode;
    }

    public void setChannelMembercode(String channelMembercode) {
        this.channelMembercode = channelMembercode;
    }

    public String getChannelPcode() {
        return channelPcode;
    }

    public void setChannelPcode(String channelPcode) {
        this.channelPcode = channelPcode;
    }

    public String getChannelPname() {
        return channelPname;
    }

    public void setChannelPname(String channelPname) {
        this.channelPname = channelPname;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getChannelMcode() {
        return channelMcode;
    }

    public void setChannelMcode(String channelMcode) {
        this.channelMcode = channelMcode;
    }

    public String getChannelCcode() {
        return channelCcode;
    }

    public void setChannelCcode(String channelCcode) {
        this.channelCcode = channelCcode;
    }

    public String getDgoodsBm() {
        return dgoodsBm;
    }

    public void setDgoodsBm(String dgoodsBm) {
        this.dgoodsBm = dgoodsBm;
    }

    public String getDgoodsCl() {
        return dgoodsCl;
    }

    public void setDgoodsCl(String dgoodsCl) {
        this.dgoodsCl = dgoodsCl;
    }

    /**
     * Returns the stored list itself, possibly null, so edits made through it change this object's
     * list.
     */
    public List<DisDgoodsDomain> getDisDgoodsDomainList() {
        return disDgoodsDomainList;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that list show up here.
     */
    public void setDisDgoodsDomainList(List<DisDgoodsDomain> disDgoodsDomainList) {
        this.disDgoodsDomainList = disDgoodsDomainList;
    }

    /**
     * 
     * @return channelId
     */
    public Integer getChannelId(){
        // Returns null when no id has been set, so unboxing the result into an int throws
        // NullPointerException.
        return this.channelId;
    }
    
    /**
     * 
     * @param channelId
     */
    public void setChannelId(Integer channelId){
        this.channelId = channelId;
    }
    
    /**
     * 
     * @return channelCode 渠道代码
     */
    public String getChannelCode(){
        return this.channelCode;
    }
    
    /**
     * 
     * @param channelCode 渠道代码
     */
    public void setChannelCode(String channelCode){
        this.channelCode = channelCode;
    }
    
    /**
     * 
     * @return channelName 渠道名称
     */
    public String getChannelName(){
        return this.channelName;
    }
    
    /**
     * 
     * @param channelName 渠道名称
     */
    public void setChannelName(String channelName){
        this.channelName = channelName;
    }
    
    /**
     * 
     * @return channelType 渠道类型(0线上 2第三方 1门店)3经销商类型
     */
    public String getChannelType(){
        return this.channelType;
    }
    
    /**
     * 
     * @param channelType 渠道类型(0线上 2第三方 1门店)3经销商类型
     */
    public void setChannelType(String channelType){
        this.channelType = channelType;
    }
    
    /**
     * 
     * @return channelSort 渠道分类:0销售 1采购 2直门 3经销商类型
     */
    public String getChannelSort(){
        return this.channelSort;
    }
    
    /**
     * 
     * @param channelSort 渠道分类:0销售 1采购 2直门 3经销商类型
     */
    public void setChannelSort(String channelSort){
        this.channelSort = channelSort;
    }
    
    /**
     * 
     * @return proappCode 产品代码
     */
    public String getProappCode(){
        return this.proappCode;
    }
    
    /**
     * 
     * @param proappCode 产品代码
     */
    public void setProappCode(String proappCode){
        this.proappCode = proappCode;
    }
    
    /**
     * 
     * @return tginfoCode 站点代码
     */
    public String getTginfoCode(){
        return this.tginfoCode;
    }
    
    /**
     * 
     * @param tginfoCode 站点代码
     */
    public void setTginfoCode(String tginfoCode){
        this.tginfoCode = tginfoCode;
    }
    
    /**
     * 
     * @return memberCode 渠道运营用户代码
     */
    public String getMemberCode(){
        return this.memberCode;
    }
    
    /**
     * 
     * @param memberCode 渠道运营用户代码
     */
    public void setMemberCode(String memberCode){
        this.memberCode = memberCode;
    }
    
    /**
     * 
     * @return memberName 渠道运营用户名称
     */
    public String getMemberName(){
        return this.memberName;
    }
    
    /**
     * 
     * @param memberName 渠道运营用户名称
     */
    public void setMemberName(String memberName){
        this.memberName = memberName;
    }
    
    /**
     * 
     * @return memberMcode 渠道管理的用户代码（渠道上级）
     */
    public String getMemberMcode(){
        return this.memberMcode;
    }
    
    /**
     * 
     * @param memberMcode 渠道管理的用户代码（渠道上级）
     */
    public void setMemberMcode(String memberMcode){
        this.memberMcode = memberMcode;
    }
    
    /**
     * 
     * @return memberMname 渠道管理的用户名称
     */
    public String getMemberMname(){
        return this.memberMname;
    }
    
    /**
     * 
     * @param memberMname 渠道管理的用户名称
     */
    public void setMemberMname(String memberMname){
        this.memberMname = memberMname;
    }
    
    /**
     * 
     * @return memberCcode 供应商或直销企业代码
     */
    public String getMemberCcode(){
        return this.memberCcode;
    }
    
    /**
     * 
     * @param memberCcode 供应商或直销企业代码
     */
    public void setMemberCcode(String memberCcode){
        this.memberCcode = memberCcode;
    }
    
    /**
     * 
     * @return memberCname 供应商或直销企业名称
     */
    public String getMemberCname(){
        return this.memberCname;
    }
    
    /**
     * 
     * @param memberCname 供应商或直销企业名称
     */
    public void setMemberCname(String memberCname){
        this.memberCname = memberCname;
    }
    
    /**
     * 
     * @return channelGoodstype 渠道商品对接维度  0 门店级别        1 商家（中台）
     */
    public String getChannelGoodstype(){
        return this.channelGoodstype;
    }
    
    /**
     * 
     * @param channelGoodstype 渠道商品对接维度  0 门店级别        1 商家（中台）
     */
    public void setChannelGoodstype(String channelGoodstype){
        this.channelGoodstype = channelGoodstype;
    }
    
    /**
     * 
     * @return channelMemcode 渠道商品对接维度 1 商家（中台）对应的中台代码
     */
    public String getChannelMemcode(){
        return this.channelMemcode;
    }
    
    /**
     * 
     * @param channelMemcode 渠道商品对接维度 1 商家（中台）对应的中台代码
     */
    public void setChannelMemcode(String channelMemcode){
        this.channelMemcode = channelMemcode;
    }
    
    /**
     * 
     * @return channelMemname 渠道商品对接维度 1 商家（中台）对应的中台名称
     */
    public String getChannelMemname(){
        return this.channelMemname;
    }
    
    /**
     * 
     * @param channelMemname 渠道商品对接维度 1 商家（中台）对应的中台名称
     */
    public void setChannelMemname(String channelMemname){
        this.channelMemname = channelMemname;
    }
    
    /**
     * 
     * @return tenantCode 租户ID
     */
    public String getTenantCode(){
        return this.tenantCode;
    }
    
    /**
     * 
     * @param tenantCode 租户ID
     */
    public void setTenantCode(String tenantCode){
        this.tenantCode = tenantCode;
    }
}
