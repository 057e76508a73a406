/*
 * Checks goods purchase qualifications in two ways through routes under um.qualityQtypeSku. One
 * checks an order, given as a JSON string, for a user session; the other checks a goods number
 * against a list of qualification type codes.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import org.springframework.stereotype.Repository;

/**
 * 资质类型与商品关系服务层(商品购买资质校验)
 */
@Repository
public class UmQualityQtypeSkuService extends SupperFacade {

    /**
     * 校验订单(json)的商品购买资质
     *
     * @return 不通过时的提示, 通过时为空
     */
    public String checkGoodsQuality(String json, UserSession userSession, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.qualityQtypeSku.checkGoodsQuality");
        // json is put with putParam exactly as the string given, while userSession is added with
        // putParamToJson.
        pmap.putParam("json", json);
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, String.class);
    }

    /**
     * 校验资质类型(多个以逗号分隔)是否可购买商品
     */
    public Boolean checkOcContractGoodsDomainQuality(String goodsNo, String qualityQtypeCodes, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.qualityQtypeSku.checkOcContractGoodsDomainQuality");
        pmap.putParam("goodsNo", goodsNo);
        pmap.putParam("qualityQtypeCodes", qualityQtypeCodes);
        pmap.putParam("tenantCode", tenantCode);
        // The reply is read as a boxed Boolean, so unboxing it to boolean throws
        // NullPointerException if it is null.
        return this.htmlIBaseService.senReObject(pmap, Boolean.class);
    }
}
