/*
 * Forwards user, user-info and qualification-application calls to remote services. Each method
 * builds a PostParamMap keyed by an API code, adds its arguments, and hands the map to the
 * inherited htmlIBaseService. Beans and filter maps go in through putParamToJson under a fixed
 * key, while ids, codes and states go in through putParam as plain values. Writes return the
 * HtmlJsonReBean reply, single reads are mapped onto a result class by senReObject, and page
 * queries come back from sendReSupObject as a SupQueryResult of that class. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户、用户信息及资质申请服务层
 */
@Repository
public class UserService extends SupperFacade {

    /**
     * 开通用户(用户及用户信息)
     */
    public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
        // The string given to PostParamMap is the remote API code. It must match the remote name
        // exactly, because nothing here checks it.
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.sendOpenUserinfo");
        // The whole bean is serialized as JSON under the key umUserDomainBean. That key is part of
        // the call's contract, while renaming the Java parameter changes nothing in the request.
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改用户信息
     */
    public HtmlJsonReBean updateUserinfo(UmUserinfoDomainBean umUserinfoDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUserinfo");
        pmap.putParamToJson("umUserinfoDomainBean", umUserinfoDomainBean);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id修改用户信息状态
     */
    public HtmlJsonReBean updateUserinfoState(Integer userinfoId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUserinfoState");
        // The id and both states go as separate plain values. The extra map is serialized as one
        // JSON value under the key map.
        pmap.putParam("userinfoId", userinfoId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过用户信息代码获取用户信息
     */
    public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserinfoByCode");
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        // senReObject maps the reply onto UmUserinfoReDomainBean. The tenantCode goes with the
        // user-info code, so the query names the tenant explicitly.
        return this.htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 分页查询用户信息
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.queryUserinfoPage");
        // The caller's filter map is sent whole as one JSON value under map. sendReSupObject
        // returns the page typed as UmUserinfoReDomainBean.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 分页查询用户
     */
    public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.queryUserPage");
        pmap.putParamToJson("map", map);
        // This has the same shape as queryUserinfoPage, but it uses the um.user.queryUserPage code
        // and returns rows typed as UmUserReDomainBean.
        return this.htmlIBaseService.sendReSupObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 通过手机号获取用户
     */
    public UmUserReDomainBean getUserByUserPhone(String userPhone, String tenantCode) {
        // The lookup is by phone number plus tenant, and both are sent as plain values.
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserByUserPhone");
        pmap.putParam("userPhone", userPhone);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 通过用户代码获取用户
     */
    public UmUserReDomainBean getUserByUserCode(String userCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserByUserCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 校验支付密码: 应答 {flag: 是否通过, message: 提示}
     */
    public Map<String, Object> queryCheckPaywd(String userCode, String tenantCode, String paywd, String proappCode) {
        // The API code is um.user.checkPaywd, not a code built from the method name
        // queryCheckPaywd.
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.checkPaywd");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("paywd", paywd);
        pmap.putParam("proappCode", proappCode);
        // Passing the raw Map class leaves the reply as an untyped map. The cast to Map<String,
        // Object> is unchecked, so callers read flag and message by key.
        return (Map<String, Object>) this.htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 保存用户信息修改申请
     */
    public HtmlJsonReBean saveUserinfoApply(UmUserDomainBean umUserDomainBean) {
        // This goes to the userinfoapply API group even though it takes a UmUserDomainBean,
        // serialized under the key umUserDomainBean.
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoapply.saveUserinfoApply");
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存(或更新)资质申请, 应答申请代码
     */
    public HtmlJsonReBean saveUpdateUserinfoapply(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        // The application is serialized under umUserinfoapplyDomain. The reply bean is returned
        // unchanged for the caller to read.
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoapply.saveUpdateUserinfoapply");
        pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询资质申请
     */
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoapply.queryUserinfoapplyPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmUserinfoapplyReDomain.class);
    }

    /**
     * 通过id审核资质申请(修改状态)
     */
    public HtmlJsonReBean updateUserinfoapplyUserState(Integer userinfoapplyId, Integer dataState,
            Integer oldDataState, Map<String, Object> map) {
        // This is the same shape as updateUserinfoState, but against the userinfoapply group and
        // keyed by userinfoapplyId.
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoapply.updateUserinfoapplyUserState");
        pmap.putParam("userinfoapplyId", userinfoapplyId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过申请代码审核资质申请(修改状态)
     */
    public HtmlJsonReBean updateUserinfoapplyUserStateByCode(String tenantCode, String userinfoapplyCode,
            Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The application is identified by tenantCode plus userinfoapplyCode instead of a numeric
        // id. The states and the extra map are sent as in updateUserinfoapplyUserState.
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoapply.updateUserinfoapplyUserStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userinfoapplyCode", userinfoapplyCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
