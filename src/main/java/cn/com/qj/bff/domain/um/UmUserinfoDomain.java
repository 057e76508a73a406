/*
 * Holds one user-information record as a flat set of private properties. The userinfoType label
 * marks each record as a company or a person. Each property has a public getter and setter and
 * nothing else: no validation, defaulting, conversion or cross-field checks. Callers fill the
 * record through setters and read it back through getters. Every value, including Date objects and
 * the two lists, is stored and returned as the same reference, so the instance shares mutable
 * state with whoever passed or read it. Most fields carry an @ColumnName label in Chinese, and the
 * class is Serializable with a fixed version id.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a no-argument one that leaves every field null, and
 * callers must treat null as "not set" for each property because nothing here fills defaults. It
 * declares no equals, hashCode or toString of its own, so any such behavior comes from BaseDomain
 * or Object.
 */
public class UmUserinfoDomain extends BaseDomain implements Serializable {

    /**
     * Keeping this value fixed lets Java deserialize a stream written before a compatible field
     * change; altering it makes every stream written with the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -842241828574515874L;

    private String groupId;

    //公司logo
    private String userinfoLogo;

    /**
     * Every accessor in the class follows this shape: getters return the field as stored and
     * setters assign the argument unchanged, including null. Bean-style tools derive property
     * names from these method names, so renaming a getter or setter renames the property they see
     * even if the field keeps its name.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserinfoLogo() {
        return userinfoLogo;
    }

    public void setUserinfoLogo(String userinfoLogo) {
        this.userinfoLogo = userinfoLogo;
    }

    /**
     * Boxed Integer so null can mean no id yet; reading it into an int while null throws
     * NullPointerException, and the same holds for every Integer field here.
     */
    private Integer userinfoId;

    public Integer getUserinfoId() {
        return userinfoId;
    }

    public void setUserinfoId(Integer userinfoId) {
        this.userinfoId = userinfoId;
    }

    /**
     * The label calls this the user code; it is stored apart from userinfoCode below, and setting
     * one never updates the other.
     */
    @ColumnName("用户代码")
    private String userCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }




    /**
     * The label points to the USER_PCODE column of um_user; this class does not check that the
     * value matches any such row.
     */
    @ColumnName("代码um_user(USER_PCODE)")
    private String userinfoCode;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    @ColumnName("公司名称")
    private String userinfoCompname;

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    /**
     * The label gives 2 for a company and 1 for a person, but any other Integer, or null, is
     * stored without complaint; companyType further down is a separate field with no value list in
     * its label.
     */
    @ColumnName("2公司1个人")
    private Integer userinfoType;

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    @ColumnName("电话")
    private String userinfoTel;

    public String getUserinfoTel() {
        return userinfoTel;
    }

    public void setUserinfoTel(String userinfoTel) {
        this.userinfoTel = userinfoTel;
    }

    /**
     * Unlabeled free-form String, kept apart from qualityQtypeCode, qualityQtypeName and
     * umUserinfoQuaList; none of these is derived from the others.
     */
    private String userinfoQuality;

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    @ColumnName("手机")
    private String userinfoPhone;

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    @ColumnName("法人")
    private String userinfoCorp;

    public String getUserinfoCorp() {
        return userinfoCorp;
    }

    public void setUserinfoCorp(String userinfoCorp) {
        this.userinfoCorp = userinfoCorp;
    }

    /**
     * The label ties this number to the legal representative held in userinfoCorp, while
     * userinfoCertNo and its siblings hold separate certificate numbers.
     */
    @ColumnName("法人省份证号")
    private String userinfoCoid;

    public String getUserinfoCoid() {
        return userinfoCoid;
    }

    public void setUserinfoCoid(String userinfoCoid) {
        this.userinfoCoid = userinfoCoid;
    }

    @ColumnName("邮箱")
    private String userinfoEmail;

    public String getUserinfoEmail() {
        return userinfoEmail;
    }

    public void setUserinfoEmail(String userinfoEmail) {
        this.userinfoEmail = userinfoEmail;
    }

    /**
     * Tax number kept as a String, so leading zeros and letters survive; no format check is made.
     */
    @ColumnName("税号")
    private String userinfoTaun;

    public String getUserinfoTaun() {
        return userinfoTaun;
    }

    public void setUserinfoTaun(String userinfoTaun) {
        this.userinfoTaun = userinfoTaun;
    }

    @ColumnName("联系人")
    private String userinfoCon;

    public String getUserinfoCon() {
        return userinfoCon;
    }

    public void setUserinfoCon(String userinfoCon) {
        this.userinfoCon = userinfoCon;
    }

    @ColumnName("联系人手机号")
    private String userinfoConPhone;

    public String getUserinfoConPhone() {
        return userinfoConPhone;
    }

    public void setUserinfoConPhone(String userinfoConPhone) {
        this.userinfoConPhone = userinfoConPhone;
    }

    @ColumnName("联系人QQ")
    private String userinfoConQq;

    public String getUserinfoConQq() {
        return userinfoConQq;
    }

    public void setUserinfoConQq(String userinfoConQq) {
        this.userinfoConQq = userinfoConQq;
    }

    /**
     * The three certificate numbers pair with the three certificate URLs below by suffix only
     * (none, then 1, then 2); nothing keeps a number and its URL set together.
     */
    @ColumnName("证件号")
    private String userinfoCertNo;

    public String getUserinfoCertNo() {
        return userinfoCertNo;
    }

    public void setUserinfoCertNo(String userinfoCertNo) {
        this.userinfoCertNo = userinfoCertNo;
    }

    @ColumnName("证件号1")
    private String userinfoCert1No;

    public String getUserinfoCert1No() {
        return userinfoCert1No;
    }

    public void setUserinfoCert1No(String userinfoCert1No) {
        this.userinfoCert1No = userinfoCert1No;
    }

    @ColumnName("证件号2")
    private String userinfoCert2No;

    public String getUserinfoCert2No() {
        return userinfoCert2No;
    }

    public void setUserinfoCert2No(String userinfoCert2No) {
        this.userinfoCert2No = userinfoCert2No;
    }

    /**
     * Holds a link as a plain String; no URL parsing or validation happens on set.
     */
    @ColumnName("证件URL")
    private String userinfoCertUrl;

    public String getUserinfoCertUrl() {
        return userinfoCertUrl;
    }

    public void setUserinfoCertUrl(String userinfoCertUrl) {
        this.userinfoCertUrl = userinfoCertUrl;
    }

    @ColumnName("证件1URL")
    private String userinfoCert1Url;

    public String getUserinfoCert1Url() {
        return userinfoCert1Url;
    }

    public void setUserinfoCert1Url(String userinfoCert1Url) {
        this.userinfoCert1Url = userinfoCert1Url;
    }

    @ColumnName("证件2URL")
    private String userinfoCert2Url;

    public String getUserinfoCert2Url() {
        return userinfoCert2Url;
    }

    public void setUserinfoCert2Url(String userinfoCert2Url) {
        this.userinfoCert2Url = userinfoCert2Url;
    }

    @ColumnName("连接说明")
    private String userinfoRemark;

    public String getUserinfoRemark() {
        return userinfoRemark;
    }

    public void setUserinfoRemark(String userinfoRemark) {
        this.userinfoRemark = userinfoRemark;
    }

    /**
     * Date is mutable and is kept by reference, so a caller that later changes the Date it passed
     * in, or the one the getter returned, changes this record too; copy it first when that
     * matters, and the same holds for every Date field here.
     */
    @ColumnName("有效时间")
    private Date userinfoEdate;

    public Date getUserinfoEdate() {
        return userinfoEdate;
    }

    public void setUserinfoEdate(Date userinfoEdate) {
        this.userinfoEdate = userinfoEdate;
    }

    /**
     * Label: 0 means not initialized and 1 means initialized for the test environment;
     * userinfoProdsync below tracks production separately, so the two flags can differ.
     */
    @ColumnName("测试环境标识0-未初始化1-已初始化")
    private Integer userinfoTestsync;

    public Integer getUserinfoTestsync() {
        return userinfoTestsync;
    }

    public void setUserinfoTestsync(Integer userinfoTestsync) {
        this.userinfoTestsync = userinfoTestsync;
    }

    @ColumnName("生产环境标识0-未初始化1-已初始化")
    private Integer userinfoProdsync;

    public Integer getUserinfoProdsync() {
        return userinfoProdsync;
    }

    public void setUserinfoProdsync(Integer userinfoProdsync) {
        this.userinfoProdsync = userinfoProdsync;
    }

    /**
     * Label: 0 unpaid and 1 paid. This status and userinfoFeeedate below are set independently, so
     * a paid status with a past or null fee expiry date is not prevented here.
     */
    @ColumnName("缴费状态0-未缴费1-已缴费")
    private Integer userinfoFeestatus;

    public Integer getUserinfoFeestatus() {
        return userinfoFeestatus;
    }

    public void setUserinfoFeestatus(Integer userinfoFeestatus) {
        this.userinfoFeestatus = userinfoFeestatus;
    }

    @ColumnName("缴费有效时间")
    private Date userinfoFeeedate;

    public Date getUserinfoFeeedate() {
        return userinfoFeeedate;
    }

    public void setUserinfoFeeedate(Date userinfoFeeedate) {
        this.userinfoFeeedate = userinfoFeeedate;
    }

    /**
     * Number of this record in another system, held as a String; no lookup happens here.
     */
    @ColumnName("外系统号码")
    private String userinfoOcode;

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }

    /**
     * The label names 0 as normal and 1 as blacklisted and lists 2 without a meaning; the setter
     * accepts any Integer.
     */
    @ColumnName("处置状态0正常1黑名单2")
    private Integer userinfoBtate;

    public Integer getUserinfoBtate() {
        return userinfoBtate;
    }

    public void setUserinfoBtate(Integer userinfoBtate) {
        this.userinfoBtate = userinfoBtate;
    }

    /**
     * The label calls it a tenant ID, but it is a String code rather than a numeric id and is
     * stored as given.
     */
    @ColumnName("租户ID")
    private String  tenantCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Business scope; shopdeScope further down has a near-identical label and is stored
     * separately, so the two can hold different text.
     */
    @ColumnName("经营范围")
    private String  userinfoScope;

    public String getUserinfoScope() {
        return userinfoScope;
    }

    public void setUserinfoScope(String userinfoScope) {
        this.userinfoScope = userinfoScope;
    }

    @ColumnName("网站地址")
    private String webSiteUrl;

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    @ColumnName("公司代码")
    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @ColumnName("公司类型")
    private Integer companyType;

    public Integer getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Integer companyType) {
        this.companyType = companyType;
    }

    /**
     * Unlabeled String whose content is not interpreted anywhere in this class.
     */
    private String userinfoMap;

    public String getUserinfoMap() {
        return userinfoMap;
    }

    public void setUserinfoMap(String userinfoMap) {
        this.userinfoMap = userinfoMap;
    }

    /**
     * The geographic names and their codes below are independent fields: setting provinceCode does
     * not fill provinceName or clear cityCode, so callers must keep each code, name and level
     * consistent themselves.
     */
    @ColumnName("省名称")
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * The label calls this the country code, paired with perganaName below.
     */
    @ColumnName("国家代码")
    private String perganaCode;

    public String getPerganaCode() {
        return perganaCode;
    }

    public void setPerganaCode(String perganaCode) {
        this.perganaCode = perganaCode;
    }

    @ColumnName("国家名称")
    private String perganaName;

    public String getPerganaName() {
        return perganaName;
    }

    public void setPerganaName(String perganaName) {
        this.perganaName = perganaName;
    }

    @ColumnName("区名称")
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @ColumnName("市名称")
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ColumnName("省代码")
    private String provinceCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @ColumnName("市代码")
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @ColumnName("区代码")
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Free-text detailed address, kept apart from the structured province, city, area and road
     * fields.
     */
    @ColumnName("详细地址")
    private String companyAddress;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * Unlabeled String with no behavior attached in this class.
     */
    private String appmanageIcode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    @ColumnName("传真")
    private String fax;

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    @ColumnName("角色代码")
    private String roleCode;

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * The label calls this the street code, the finest geographic level in this class, with
     * roadName below as its name.
     */
    @ColumnName("街道代码")
    private String roadCode;

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    @ColumnName("街道名称")
    private String roadName;

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * Membership level as a boxed Integer; the label gives no range, so no bounds are checked.
     */
    @ColumnName("会员等级")
    private Integer userinfoLevel;

    public Integer getUserinfoLevel() {
        return userinfoLevel;
    }

    public void setUserinfoLevel(Integer userinfoLevel) {
        this.userinfoLevel = userinfoLevel;
    }

    /**
     * Partner flag as an Integer with no value list in its label; partnerCode further down holds
     * the partner code and is set separately.
     */
    @ColumnName("合作方标识")
    private Integer partnerType;

    public Integer getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(Integer partnerType) {
        this.partnerType = partnerType;
    }

    /**
     * Invitation code held as given; this class does not check uniqueness across records.
     */
    @ColumnName("邀请码")
    private String  userinfoInvite;

    public String getUserinfoInvite() {
        return userinfoInvite;
    }

    public void setUserinfoInvite(String userinfoInvite) {
        this.userinfoInvite = userinfoInvite;
    }

    @ColumnName("CA代码")
    private String userinfoCacode;
    public String getUserinfoCacode() {
        return userinfoCacode;
    }

    public void setUserinfoCacode(String userinfoCacode) {
        this.userinfoCacode = userinfoCacode;
    }

    /**
     * The label calls this the sharer code; userinfoDischannelcode and userinfoDischannelname
     * further down hold channel data under separate labels.
     */
    @ColumnName("分享者代码")
    private String userinfoDiscode;

    public String getUserinfoDiscode() {
        return userinfoDiscode;
    }

    public void setUserinfoDiscode(String userinfoDiscode) {
        this.userinfoDiscode = userinfoDiscode;
    }

    @ColumnName("合作方代码")
    private String partnerCode;

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
    /**
     * Account-opening state as an Integer; the label lists no values, so callers decide what each
     * number means.
     */
    @ColumnName("开户状态")
    private Integer userinfoState;

    public Integer getUserinfoState() {
        return userinfoState;
    }

    public void setUserinfoState(Integer userinfoState) {
        this.userinfoState = userinfoState;
    }
    @ColumnName("身份码")
    private String userinfoUcode;

    public String getUserinfoUcode() {
        return userinfoUcode;
    }

    public void setUserinfoUcode(String userinfoUcode) {
        this.userinfoUcode = userinfoUcode;
    }

    /**
     * The parent member's name and code are separate copies; changing userinfoParentCode does not
     * refresh this name.
     */
    @ColumnName("父会员名称")
    private String userinfoParentName;

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }
    @ColumnName("父会员代码")
    private String  userinfoParentCode;

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }
    /**
     * Source channel code and name form one pair, and userinfoDischannelcode and
     * userinfoDischannelname form another pair labeled only as channel; all four are independent.
     */
    @ColumnName("来源渠道代码")
    private String  userinfoChannelcode;

    public String getUserinfoChannelcode() {
        return userinfoChannelcode;
    }

    public void setUserinfoChannelcode(String userinfoChannelcode) {
        this.userinfoChannelcode = userinfoChannelcode;
    }
    @ColumnName("来源渠道名称")
    private String userinfoChannelname;

    public String getUserinfoChannelname() {
        return userinfoChannelname;
    }

    public void setUserinfoChannelname(String userinfoChannelname) {
        this.userinfoChannelname = userinfoChannelname;
    }

    /**
     * Code of the source product, per the label, stored as a String.
     */
    @ColumnName("来源产品代码")
    private String  proappCode;

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }
    /**
     * Qualification type code and name are kept as two fields with no lookup between them.
     */
    @ColumnName("资质类型编码")
    private String qualityQtypeCode;

    public String getQualityQtypeCode() {
        return qualityQtypeCode;
    }

    public void setQualityQtypeCode(String qualityQtypeCode) {
        this.qualityQtypeCode = qualityQtypeCode;
    }
    @ColumnName("资质类型名称")
    private String qualityQtypeName;

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    @ColumnName("分类")
    private String userinfoSort;

    public String getUserinfoSort() {
        return userinfoSort;
    }

    public void setUserinfoSort(String userinfoSort) {
        this.userinfoSort = userinfoSort;
    }

    @ColumnName("渠道代码")
    private String userinfoDischannelcode;

    public String getUserinfoDischannelcode() {
        return userinfoDischannelcode;
    }

    public void setUserinfoDischannelcode(String userinfoDischannelcode) {
        this.userinfoDischannelcode = userinfoDischannelcode;
    }
    @ColumnName("渠道名称")
    private String userinfoDischannelname;

    public String getUserinfoDischannelname() {
        return userinfoDischannelname;
    }

    public void setUserinfoDischannelname(String userinfoDischannelname) {
        this.userinfoDischannelname = userinfoDischannelname;
    }

    /**
     * The department and employee codes and names below follow the same code-plus-name pattern,
     * each field set on its own.
     */
    @ColumnName("部门代码")
    private String  departCode;

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }
    @ColumnName("部门名称")
    private String  departName;

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
    @ColumnName("员工代码")
    private String  employeeCode;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
    @ColumnName("员工名称")
    private String  employeeName;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
    /**
     * Order count as a boxed Integer, so null (unknown) and 0 (no orders) stay distinct; no
     * increment logic lives here.
     */
    @ColumnName("下单数量")
    private Integer userinfoOrder;

    public Integer getUserinfoOrder() {
        return userinfoOrder;
    }

    public void setUserinfoOrder(Integer userinfoOrder) {
        this.userinfoOrder = userinfoOrder;
    }

    /**
     * First login time; neither setter checks that it is not after userinfoLoginl below.
     */
    @ColumnName("第一次登陆时间")
    private Date userinfoLoginf;

    public Date getUserinfoLoginf() {
        return userinfoLoginf;
    }

    public void setUserinfoLoginf(Date userinfoLoginf) {
        this.userinfoLoginf = userinfoLoginf;
    }
    @ColumnName("最后一次登陆时间")
    private Date userinfoLoginl;

    public Date getUserinfoLoginl() {
        return userinfoLoginl;
    }

    public void setUserinfoLoginl(Date userinfoLoginl) {
        this.userinfoLoginl = userinfoLoginl;
    }

    /**
     * Holds the caller's list itself, not a copy, so adding to it after the setter call changes
     * this record; null until set. Java serialization of this object succeeds only if the list and
     * each of its elements are serializable.
     */
    private List<UmUserinfoChannelDomain> umUserinfoChannelDomainList;

    public List<UmUserinfoChannelDomain> getUmUserinfoChannelDomainList() {
        return umUserinfoChannelDomainList;
    }

    public void setUmUserinfoChannelDomainList(List<UmUserinfoChannelDomain> umUserinfoChannelDomainList) {
        this.umUserinfoChannelDomainList = umUserinfoChannelDomainList;
    }

    /**
     * Same reference rules as the channel list above; the getter names differ in pattern, so the
     * bean property here is umUserinfoQuaList while the other is umUserinfoChannelDomainList.
     */
    private List<UmUserinfoQuaDomain> umUserinfoQuaList;

    public List<UmUserinfoQuaDomain> getUmUserinfoQuaList() {
        return umUserinfoQuaList;
    }

    public void setUmUserinfoQuaList(List<UmUserinfoQuaDomain> umUserinfoQuaList) {
        this.umUserinfoQuaList = umUserinfoQuaList;
    }

    /**
     * This field, userinfoOpcode1 and userinfoOpcode2 below share one label, related business
     * category, so the label alone cannot tell the three apart; go by the field name when mapping
     * them.
     */
    @ColumnName("相关业务分类")
    private String userinfoOpcode;

    public String getUserinfoOpcode() {
        return userinfoOpcode;
    }

    public void setUserinfoOpcode(String userinfoOpcode) {
        this.userinfoOpcode = userinfoOpcode;
    }

    @ColumnName("相关业务分类")
    private String userinfoOpcode1;

    public String getUserinfoOpcode1() {
        return userinfoOpcode1;
    }

    public void setUserinfoOpcode1(String userinfoOpcode1) {
        this.userinfoOpcode1 = userinfoOpcode1;
    }

    @ColumnName("相关业务分类")
    private String userinfoOpcode2;

    public String getUserinfoOpcode2() {
        return userinfoOpcode2;
    }

    public void setUserinfoOpcode2(String userinfoOpcode2) {
        this.userinfoOpcode2 = userinfoOpcode2;
    }

    /**
     * Invoice type held as a String rather than an Integer, so comparisons must use string values.
     */
    @ColumnName("发票类型")
    private String userinfoInv;

    public String getUserinfoInv() {
        return userinfoInv;
    }

    public void setUserinfoInv(String userinfoInv) {
        this.userinfoInv = userinfoInv;
    }

    @ColumnName("客户组")
    private String userinfoGroup;

    public String getUserinfoGroup() {
        return userinfoGroup;
    }

    public void setUserinfoGroup(String userinfoGroup) {
        this.userinfoGroup = userinfoGroup;
    }

    /**
     * The label calls this the payment method; it is a String with no value list.
     */
    @ColumnName("付款方式")
    private String userinfoPaybalance;

    public String getUserinfoPaybalance() {
        return userinfoPaybalance;
    }

    public void setUserinfoPaybalance(String userinfoPaybalance) {
        this.userinfoPaybalance = userinfoPaybalance;
    }

    /**
     * Short company name, kept separate from userinfoCompname.
     */
    @ColumnName("公司简称")
    private String  companyShortname;

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    @ColumnName("营业范围")
    private String shopdeScope;

    public String getShopdeScope() {
        return shopdeScope;
    }

    public void setShopdeScope(String shopdeScope) {
        this.shopdeScope = shopdeScope;
    }

    /**
     * Business-term start date; shopdeEdate below ends the term, and nothing checks that the start
     * is not after the end or that both are set.
     */
    @ColumnName("营业期限:开始时间")
    private Date shopdeSdate;

    public Date getShopdeSdate() {
        return shopdeSdate;
    }

    public void setShopdeSdate(Date shopdeSdate) {
        this.shopdeSdate = shopdeSdate;
    }

    @ColumnName("营业期限:结束时间")
    private Date shopdeEdate;

    public Date getShopdeEdate() {
        return shopdeEdate;
    }

    public void setShopdeEdate(Date shopdeEdate) {
        this.shopdeEdate = shopdeEdate;
    }

    /**
     * Contact e-mail, separate from the record's own userinfoEmail.
     */
    @ColumnName("联系人邮箱")
    private String  userinfoConEmail;

    public String getUserinfoConEmail() {
        return userinfoConEmail;
    }

    public void setUserinfoConEmail(String userinfoConEmail) {
        this.userinfoConEmail = userinfoConEmail;
    }

    /**
     * Label: 0 enables customer service and 1 disables it, the reverse of a 1-means-on flag, so
     * read it by the label.
     */
    @ColumnName("是否启用客服：0 启用 1 不启用")
    private Integer flagService;

    public Integer getFlagService() {
        return flagService;
    }

    public void setFlagService(Integer flagService) {
        this.flagService = flagService;
    }

    @ColumnName("客服电话")
    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * Held as a String though the label lists 0 and 1, so compare against "0" and "1", not
     * numbers; per the label 1 means a custom service, whose link goes in serviceUrl below.
     */
    @ColumnName("客服类型:0 灵犀客服 1自定义客服")
    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @ColumnName("客服:自定义链接")
    private String serviceUrl;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * The four activity fields below hold a title, text, link and icon as plain Strings; none is
     * required and none depends on the others.
     */
    @ColumnName("活动标题")
    private String activityTitle;

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    @ColumnName("活动文案")
    private String activityText;

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    @ColumnName("活动链接")
    private String activityUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    @ColumnName("活动icon")
    private String activityIcon;

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }
}
