package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

	private static String CODE = "oc.OcService";

	public List<OcShoppingDomain> makeOcShoppingDomainList(UserSession userSession, List<GoodsBean> skuCodeList,
			OrgUserBean orgUserBean) throws Exception {
		List<OcShoppingDomain> ocShoppingList = null;

		if (ListUtil.isEmpty(skuCodeList) || null == userSession) {
			logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomainList.param", "param is null");
			return null;
		}

		Map<String, OcShoppingDomain> shoppingMap = new HashMap<String, OcShoppingDomain>();
		Map<String, OcShoppingpackgeDomain> shoppingpackgeMap = new HashMap<String, OcShoppingpackgeDomain>();

		OcShoppingDomain ocShoppingDomain = null;

		String tenantCode = userSession.getTenantCode();

		String shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-shopping-shoppingkey");
		if (StringUtils.isBlank(shoppingStr)) {
			shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingkey");
		}
		String shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-shopping-shoppingpackgekey");
		if (StringUtils.isBlank(shoppingpackgeStr)) {
			shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingpackgekey");
		}
		/** 地址范围**/
		String flagAddressRange;
		ocShoppingList = new ArrayList<OcShoppingDomain>();

		for (GoodsBean goodsBean : skuCodeList) {

			OcShoppingGoodsDomain ocShoppingGoodsDomain = createShoppingGoodsDomain(userSession, goodsBean,
					orgUserBean, "order");
			if (null == ocShoppingGoodsDomain) {
				logger.error(
						"EXCEPTION:" + CODE + ".makeOcShoppingDomainList.ocShoppingGoodsDomain" + JsonUtil
								.buildNormalBinder().toJson(goodsBean));
				return null;
			}

			flagAddressRange = ocShoppingGoodsDomain.getFlagAddressRange();
			logger.debug("EXCEPTION:" + CODE + ".makeOcShoppingDomainList",
					"flagAddressRange:" + flagAddressRange);

			ocShoppingDomain = createShoppingDomain(userSession, shoppingMap, shoppingStr, ocShoppingGoodsDomain,
					goodsBean, ocShoppingList);
			if (null == ocShoppingDomain) {
				logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomainList.ocShoppingDomain");
				return null;
			}

			createShoppingpackgeGroupby(goodsBean, userSession, shoppingpackgeStr, ocShoppingDomain, ocShoppingGoodsDomain,
					shoppingpackgeMap);

			try {
				for (OcShoppingDomain ocShoppingDomain1 : ocShoppingList) {
					for(OcShoppingpackgeDomain ocShoppingpackgeDomain: ocShoppingDomain1.getShoppingpackageList()){
						for (OcShoppingGoodsDomain shoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
							shoppingGoodsDomain.setFlagAddressRange(flagAddressRange);
							if (StringUtils.isBlank(shoppingGoodsDomain.getFlagAddressRange())) {
								shoppingGoodsDomain.setFlagAddressRange(OcConstants.FLAG_ADDRESS_RANGE_0);
							}
						}
					}

				}
			} catch (Exception e) {
				logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomainList", e);
			}
		}

		return ocShoppingList;
	}
	/**
	 * 创建购物车
	 */
	private OcShoppingDomain createShoppingDomain(UserSession userSession,
			Map<String, OcShoppingDomain> shoppingMap, String shoppingStr,
			OcShoppingGoodsDomain ocShoppingGoodsDomain, GoodsBean goodsBean,
			List<OcShoppingDomain> ocShoppingList) {
		if (null == goodsBean || null == shoppingMap || null == userSession || null == ocShoppingGoodsDomain
				|| null == ocShoppingList) {
			return null;
		}
		OcShoppingDomain ocShoppingDomain;
		ocShoppingDomain = getShoppingGroupby(shoppingStr, ocShoppingGoodsDomain, shoppingMap,
				ocShoppingList);
		if (null == ocShoppingDomain) {
			logger.error("EXCEPTION:" + CODE + ".insertBatchShoppingGoods.ocShoppingDomain");
			return null;
		}

		//购物车商品类型
		String shoppingType = goodsBean.getShoppingType();
		if (StringUtils.isNotBlank(shoppingType)) {
			ocShoppingDomain.setShoppingType(shoppingType);
		} else {
			ocShoppingDomain
					.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));
		}
		
		//商品价格类型
		String pricesetType = goodsBean.getPricesetType();
		if (StringUtils.isNotBlank(pricesetType)) {
			ocShoppingDomain.setPricesetType(pricesetType);
		} else {
			ocShoppingDomain
					.setPricesetType(StringUtils.fillLeft(StringUtils.isBlank(ocShoppingGoodsDomain
							.getGoodsPro()) ? "0" : ocShoppingGoodsDomain.getGoodsPro(), '0', 2));
		}

		// 会员及租户信息
		ocShoppingDomain.setMemberCcode(goodsBean.getMemberCcode());
		ocShoppingDomain.setMemberCname(goodsBean.getMemberCname());
		ocShoppingDomain.setMemberGcode(goodsBean.getMemberGcode());
		ocShoppingDomain.setMemberGname(goodsBean.getMemberGname());
		ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
		ocShoppingDomain.setMemberBname(userSession.getMerberCompname());
		ocShoppingDomain.setTenantCode(ocShoppingGoodsDomain.getTenantCode());
		ocShoppingDomain.setGoodsOrigin(ocShoppingGoodsDomain.getGoodsOrigin());

		// 合同编号复制
		ocShoppingDomain.setContractNbillcode(goodsBean.getContractNbillcode());
		ocShoppingDomain.setContractProperty(goodsBean.getContractProperty());

		return ocShoppingDomain;
	}

	public List<OcShoppingReDomain> queryToContractDomain(OcShoppingDomain ocShoppingDomain, String flag,
			PmCheckBean pmCheckBean) {
		List<OcShoppingReDomain> list;
		if (null == ocShoppingDomain) {
			return null;
		}
		list = new ArrayList<OcShoppingReDomain>();
		OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
		} catch (Exception e) {
			return null;
		}
		list.add(ocShoppingReDomain);

		list = makePm(list, flag, pmCheckBean);

		return list;
	}

	public List<OcShoppingReDomain> queryToContractDomainList(List<OcShoppingDomain> ocShoppingDomainList,
			String platMemberCode, PmCheckBean pmCheckBean) {
		List<OcShoppingReDomain> list;
		if (ListUtil.isEmpty(ocShoppingDomainList)) {
			return null;
		}
		list = new ArrayList<OcShoppingReDomain>();
		for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
			OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
			try {
				BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
			} catch (Exception e) {
				return null;
			}
			list.add(ocShoppingReDomain);
		}

		list = makePm(list, platMemberCode, pmCheckBean);

		return list;
	}

	public List<OcShoppingpackgeDomain> createPackgeSum(List<OcShoppingpackgeDomain> oldShoppingpackageList) {
		if (ListUtil.isEmpty(oldShoppingpackageList)) {
			return null;
		}
		List<OcShoppingpackgeDomain> shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
		Map<String, OcShoppingpackgeDomain> packgeMap = new HashMap<String, OcShoppingpackgeDomain>();

		for (OcShoppingpackgeDomain ocShoppingpackgeDomain : oldShoppingpackageList) {

			if (null != ocShoppingpackgeDomain.getShoppingGoodsList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
					ocShoppingGoodsDomain.setShoppingGoodsPm(ocShoppingpackgeDomain.getPromotionCode());
				}
			}

			if (null == ocShoppingpackgeDomain.getDisMoney()) {
				ocShoppingpackgeDomain.setDisMoney(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackgeDomain.getGoodsWeight()) {
				ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackgeDomain.getGoodsNum()) {
				ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackgeDomain.getGoodsMoney()) {
				ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackgeDomain.getPricesetRefrice()) {
				ocShoppingpackgeDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackgeDomain.getGoodsPmoney()) {
				ocShoppingpackgeDomain.setGoodsPmoney(BigDecimal.ZERO);
			}

			OcShoppingpackgeDomain oldOcShoppingpackgeDomain = packgeMap
					.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
			if (null == oldOcShoppingpackgeDomain) {
				packgeMap.put(ocShoppingpackgeDomain.getShoppingpackgeCode(), ocShoppingpackgeDomain);

				// 保留所有优惠活动
				if (StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())) {
					List<PmCalcBean> pmCalcBeanList = new ArrayList<PmCalcBean>();
					PmCalcBean pmCalcBean = new PmCalcBean();
					try {
						BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
					} catch (Exception e) {}
					pmCalcBeanList.add(pmCalcBean);
					ocShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
				}
				shoppingpackageList.add(ocShoppingpackgeDomain);
				continue;
			}

			if (StringUtils.isBlank(oldOcShoppingpackgeDomain.getDiscType())) {
				oldOcShoppingpackgeDomain.setDiscType(ocShoppingpackgeDomain.getDiscType());
			}
			if (StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisMsg())) {
				oldOcShoppingpackgeDomain.setDisMsg(ocShoppingpackgeDomain.getDisMsg());
			}
			if (StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisNextMsg())) {
				oldOcShoppingpackgeDomain.setDisNextMsg(ocShoppingpackgeDomain.getDisNextMsg());
			}
			oldOcShoppingpackgeDomain
					.setDisMoney(oldOcShoppingpackgeDomain.getDisMoney().add(ocShoppingpackgeDomain.getDisMoney()));
			oldOcShoppingpackgeDomain.setGoodsWeight(
					oldOcShoppingpackgeDomain.getGoodsWeight().add(ocShoppingpackgeDomain.getGoodsWeight()));
			oldOcShoppingpackgeDomain
					.setGoodsNum(oldOcShoppingpackgeDomain.getGoodsNum().add(ocShoppingpackgeDomain.getGoodsNum()));
			oldOcShoppingpackgeDomain.setWarehouseName(ocShoppingpackgeDomain.getWarehouseName());
			oldOcShoppingpackgeDomain.setMemberBcode(ocShoppingpackgeDomain.getMemberBcode());
			oldOcShoppingpackgeDomain.setMemberBname(ocShoppingpackgeDomain.getMemberBname());
			oldOcShoppingpackgeDomain
					.setGoodsMoney(oldOcShoppingpackgeDomain.getGoodsMoney().add(ocShoppingpackgeDomain.getGoodsMoney()));
			oldOcShoppingpackgeDomain.setPricesetRefrice(
					oldOcShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingpackgeDomain.getPricesetRefrice()));
			oldOcShoppingpackgeDomain
					.setGoodsPmoney(oldOcShoppingpackgeDomain.getGoodsPmoney().add(ocShoppingpackgeDomain.getGoodsPmoney()));

			if (null == oldOcShoppingpackgeDomain.getShoppingGoodsList()) {
				oldOcShoppingpackgeDomain.setShoppingGoodsList(ocShoppingpackgeDomain.getShoppingGoodsList());
			} else {
				oldOcShoppingpackgeDomain.getShoppingGoodsList().addAll(ocShoppingpackgeDomain.getShoppingGoodsList());
			}
			if (null != ocShoppingpackgeDomain.getGiftList()) {
				if (null == oldOcShoppingpackgeDomain.getGiftList()) {
					oldOcShoppingpackgeDomain.setGiftList(ocShoppingpackgeDomain.getGiftList());
				} else {
					oldOcShoppingpackgeDomain.getGiftList().addAll(ocShoppingpackgeDomain.getGiftList());
				}
			}

			// 保留所有优惠活动
			if (StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())) {
				List<PmCalcBean> pmCalcBeanList = oldOcShoppingpackgeDomain.getPmCalcBeanList();
				if (null == pmCalcBeanList) {
					pmCalcBeanList = new ArrayList<PmCalcBean>();
					oldOcShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
				}
				PmCalcBean pmCalcBean = new PmCalcBean();
				try {
					BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
				} catch (Exception e) {}
				pmCalcBeanList.add(pmCalcBean);
			}
		}
		return shoppingpackageList;
	}
}
