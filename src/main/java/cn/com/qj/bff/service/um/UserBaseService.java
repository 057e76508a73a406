/*
 * Checks a verification code and reads a qualification by code through the inherited
 * htmlIBaseService. checkExecuteRandomValidity sends six plain parameters to
 * um.userbase.checkExecuteRandomValidity. getQuality sends the tenant and qualification codes to
 * um.quality.getQualityByCode.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmQualityReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户基础服务层(验证码校验、资质)
 */
@Repository
public class UserBaseService extends SupperFacade {

    /**
     * 校验验证码: 应答 {flag: 是否通过, message: 提示}
     *
     * @param validateType 验证类型(0: 手机, 4: 邮箱)
     * @param validateAccount 手机号或邮箱
     * @param validateCode 验证码
     * @param proappCode 应用代码
     * @param tenantCode 租户代码
     * @param validateDelete 校验通过后是否作废验证码
     */
    public Map<String, Object> checkExecuteRandomValidity(String validateType, String validateAccount,
            String validateCode, String proappCode, String tenantCode, boolean validateDelete) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.userbase.checkExecuteRandomValidity");
        pmap.putParam("validateType", validateType);
        pmap.putParam("validateAccount", validateAccount);
        pmap.putParam("validateCode", validateCode);
        pmap.putParam("proappCode", proappCode);
        pmap.putParam("tenantCode", tenantCode);
        // The primitive validateDelete is boxed to a Boolean when it is put, so this key is never
        // null in the request.
        pmap.putParam("validateDelete", validateDelete);
        // senReObject is given the raw Map.class, so the cast to Map<String, Object> is unchecked
        // and the value types in the reply are not verified.
        return (Map<String, Object>) this.htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 通过资质代码获取资质
     */
    public UmQualityReDomain getQuality(String tenantCode, String qualityCode) {
        // The method name getQuality differs from the route's getQualityByCode, so trace this call
        // by the route string.
        PostParamMap<String, Object> pmap = new PostParamMap("um.quality.getQualityByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("qualityCode", qualityCode);
        return this.htmlIBaseService.senReObject(pmap, UmQualityReDomain.class);
    }
}
