/*
 * Client facade for a remote promotion engine and user-coupon routes, reached through the
 * inherited htmlIBaseService. Each method serializes its arguments as JSON parameters on a named
 * route. Depending on the route, it returns the reply as a typed list (getForList), a single bean
 * (senReObject), or an HtmlJsonReBean status. No method keeps state or reads the reply. The
 * order-callback methods use the pm.PmUserCoupon namespace, while the other methods use
 * pm.pmPromotionEngine.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.pm.OrderCallBackBean;
import cn.com.qj.bff.domain.pm.PmBpmBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmUserBean;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserPmInfoBpmBean;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PmPromotionEngineService extends SupperFacade {
	
	
	/**
	 * Sends the shopping lines with the check context and returns the list the engine sends back.
	 * The caller's list is not changed here.
	 */
	public List<OcShoppingDomain> checkPromotionForShoppingList(List<OcShoppingDomain> ocShoppingDomainList,PmCheckBean pmCheckBean){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.checkPromotionForShoppingList");
        pmap.putParamToJson("ocShoppingDomainList", ocShoppingDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return htmlIBaseService.getForList(pmap, OcShoppingDomain.class);
	}
	
	/**
	 * Sends goods, settlement lines and the check context together, so all three describe the same
	 * order.
	 */
	public PmInfoBean checkPm(List<PmContractGoodsDomain> pmContractGoodsDomainList,List<OcContractSettlDomain> ocContractSettlDomainList,PmCheckBean pmCheckBean){
		PostParamMap<String, Object> paramMap = new PostParamMap<String, Object>("pm.pmPromotionEngine.checkPm");
		paramMap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		paramMap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		paramMap.putParamToJson("pmCheckBean", pmCheckBean);
		// The result is cast from senReObject to PmInfoBean.
		PmInfoBean pmInfoBean = (PmInfoBean)htmlIBaseService.senReObject(paramMap, PmInfoBean.class);
		return pmInfoBean;
	}
	/**
	 * Returns the coupon records the engine reports for the given goods and context.
	 */
	public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList,PmCheckBean pmCheckBean){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.queryUserCon");
		pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.getForList(pmap, PmUserCouponReDomain.class);
	}
	
	/**
	 * The Java method name differs from the route it calls, queryUserBpmCon.
	 */
	public List<UserPmInfoBpmBean> queryBpmUserCon(List<PmBpmBean> pmBpmBeanList,PmCheckBean pmCheckBean){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.queryUserBpmCon");
		pmap.putParamToJson("pmBpmBeanList", pmBpmBeanList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.getForList(pmap, UserPmInfoBpmBean.class);
	}
	
	/**
	 * Sends one SKU bean and reads back promotion rows.
	 */
	public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.queryPromotionPmBySku");
		pmap.putParamToJson("skuBean", skuBean);
		return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
	}
	
	/**
	 * Same request shape as queryPromotionPmBySku, but on the queryPromotionConBySku route.
	 */
	public List<PmPromotionInDomain> queryPromotionConBySku(SkuBean skuBean){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.queryPromotionConBySku");
		pmap.putParamToJson("skuBean", skuBean);
		return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
	}
	
	/**
	 * Sends a single user bean and returns the status reply.
	 */
	public HtmlJsonReBean savePromotionUser(PmUserBean pmUserBean){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.pmPromotionEngine.savePromotionUser");
		pmap.putParamToJson("pmUserBean", pmUserBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Sends the whole callback list in one call to the coupon route.
	 */
	public HtmlJsonReBean updateUserCouponByOrderCallBack(List<OrderCallBackBean> orderCallBackBeanList){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.PmUserCoupon.updateUserCouponByOrderCallBack");
		pmap.putParamToJson("orderCallBackBeanList", orderCallBackBeanList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Sends the same callback list shape as the coupon update, but to the
	 * updateUserPmByOrderCallBack route.
	 */
	public HtmlJsonReBean updateUserPmByOrderCallBack(List<OrderCallBackBean> orderCallBackBeanList){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.PmUserCoupon.updateUserPmByOrderCallBack");
		pmap.putParamToJson("orderCallBackBeanList", orderCallBackBeanList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
