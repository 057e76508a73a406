/*
 * Builds and submits sales orders, and keeps a member's recharge balance in step with them.
 * createOrder fills each incoming order from the session and org user through makeContractDomain.
 * It expands each package's goods into order goods lines through makePackageDomain and makeGoods,
 * and totals them in calculateContract. It then saves one order or a batch and calls
 * otherOperations, which clears the cart lines and deducts the order total from the balance. The
 * balance is found through the member's "depName" qualification, whose first value is the recharge
 * user-info code; updateSOrderState and returnOrderGoods use the same lookup to credit money back,
 * and the remaining methods each wrap one remote "crms.sorder.*" call sent through the inherited
 * htmlIBaseService.
 */
package cn.com.qj.bff.service.crms;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.convert.ContractCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crms.CrmsSOrderDomain;
import cn.com.qj.bff.domain.crms.CrmsSOrderGoodsDomain;
import cn.com.qj.bff.domain.crms.CrmsSOrderReDomain;
import cn.com.qj.bff.domain.crms.CrmsURechargeDomain;
import cn.com.qj.bff.domain.crms.CrmsURechargeReDomain;
import cn.com.qj.bff.domain.crms.OrderStateEnums;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CrmsSOrderService extends SupperFacade {

	/**
	 * Prefix for log keys and error codes in this class, e.g.
	 * "crms.CrmsSOrderService.createOrder".
	 */
	private static String CODE = "crms.CrmsSOrderService";
	
	@Autowired
	private RsSkuService rsSkuService;

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	
	/**
	 * Used only by otherOperations to remove the cart lines an order was placed from.
	 */
	@Autowired
    private OcShoppingService ocShoppingService;
	
	/**
	 * Recharge account lookups and balance updates; the debit in otherOperations and the credits
	 * in updateSOrderState and returnOrderGoods all go through updateURecharge with a signed
	 * amount.
	 */
	@Autowired
	private CrmsURechargeService crmsURechargeService;
	
	/**
	 * Supplies the "depName" qualification that links a member code to its recharge account.
	 */
	@Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
	
	@Autowired
	private CrmsSOrderGoodsService crmsSOrderGoodsService;
	
	/**
	 * Converts each package's OrderContractGoodsBean into an OcContractGoodsDomain before money is
	 * computed on it.
	 */
	@Autowired
    ContractCopier contractCopier;
    

	/**
	 * Sends the whole list as JSON in one remote call; createOrder uses it only when more than one
	 * order was built, and reads the returned dataObj as the order code.
	 */
	public HtmlJsonReBean saveSOrderBatch(List<CrmsSOrderDomain> crmsSOrderDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.saveSOrderBatch");
		pmap.putParamToJson("crmsSOrderDomainList", crmsSOrderDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The remote result is cast to CrmsSOrderReDomain; updateSOrderState reads tenant, member and
	 * contract money from it.
	 */
	public CrmsSOrderReDomain getSOrder(Integer sorderId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.getSOrder");
		pmap.putParam("sorderId", sorderId);
		return (CrmsSOrderReDomain)htmlIBaseService.senReObject(pmap, CrmsSOrderReDomain.class);
	}

	public HtmlJsonReBean updateSOrder(CrmsSOrderDomain crmsSOrderDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.updateSOrder");
		pmap.putParamToJson("crmsSOrderDomain", crmsSOrderDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteSOrder(Integer sorderId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.deleteSOrder");
		pmap.putParam("sorderId", sorderId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<CrmsSOrderReDomain> querySOrderPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.querySOrderPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CrmsSOrderReDomain.class);
	}

	public HtmlJsonReBean saveSOrder(CrmsSOrderDomain crmsSOrderDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.saveSOrder");
		pmap.putParamToJson("crmsSOrderDomain", crmsSOrderDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Returns an error bean when the list is empty or there is no session. Otherwise each order is
	 * prepared and totalled in turn, and the first order that fails to build or total stops the
	 * whole call before anything is saved. On success the data object is replaced with a map
	 * holding the saved order code under "contractBbillcode".
	 */
	public HtmlJsonReBean createOrder(List<CrmsSOrderDomain> crmsSOrderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty) {
		if (ListUtil.isEmpty(crmsSOrderDomainList) || null == userSession) {
			logger.error(CODE + ".createOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Holds only orders that passed calculateContract, and is non-empty once saving starts:
		// the input list is non-empty, and each loop pass either adds one order or returns.
		List<CrmsSOrderDomain> crmsSOrderDomains = new ArrayList<>();
		// Cart line ids from all packages of all orders, deleted together after a successful save.
		List<Integer> shoppingGoodsIdList = new ArrayList<>();
		for (CrmsSOrderDomain orderDomain : crmsSOrderDomainList) {
			CrmsSOrderDomain crmsSOrderDomain;
			try {
				// 填充基本信息和生成验证码
				crmsSOrderDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
				if (null == crmsSOrderDomain) {
					logger.error(CODE + ".createOrder.contractDomain");
					return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
				}
				// An explicit contractProperty argument overrides the value copied onto every
				// order; "0" is the fallback when neither supplies one.
				if (StringUtils.isNotBlank(contractProperty)) {
                    crmsSOrderDomain.setContractProperty(contractProperty);
                }
				if (StringUtils.isBlank(crmsSOrderDomain.getContractProperty())) {
                    crmsSOrderDomain.setContractProperty("0");
                }
				// Goods lines from every package merge into one list on the order: the first
				// package's list becomes the order's list, and later packages append to it.
				for (PackageDomain packageDomain : orderDomain.getPackageList()) {
					List<CrmsSOrderGoodsDomain> crmsSOrderGoodsDomainList = makePackageDomain(packageDomain, crmsSOrderDomain);
					if (ListUtil.isEmpty(crmsSOrderDomain.getCrmsSOrderGoodsDomainList())) {
						crmsSOrderDomain.setCrmsSOrderGoodsDomainList(crmsSOrderGoodsDomainList);
					} else {
						crmsSOrderDomain.getCrmsSOrderGoodsDomainList().addAll(crmsSOrderGoodsDomainList);
					}
					if (null != shoppingGoodsIdList && null != packageDomain.getShoppingGoodsIdList()) {
						shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
					}
				}
			} catch (Exception e) {
				logger.error(CODE + ".createOrder.ex", e);
				return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
			}
			// Totals the packages onto the order (money, quantities, member); a missing or
			// unsuccessful result goes back to the caller unchanged.
			HtmlJsonReBean htmlJsonReBean = calculateContract(crmsSOrderDomain);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
				return htmlJsonReBean;
			}
			crmsSOrderDomains.add(crmsSOrderDomain);
		}
		// 保存合同
        HtmlJsonReBean htmlJsonReBean = null;
        Map<String, String> result = new HashMap<>();
        String orderCode = "";
		// Two or more orders go through the batch call, a single one through saveSOrder. Either
		// way the returned dataObj, when present, becomes the order code used for the balance
		// update and the response.
		if (crmsSOrderDomains.size() > 1) {
            htmlJsonReBean = saveSOrderBatch(crmsSOrderDomains);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() 
                    && null != htmlJsonReBean.getDataObj()) {
                orderCode = htmlJsonReBean.getDataObj().toString();
                result.put("contractBbillcode", orderCode);
            }
		} else {
		    htmlJsonReBean = saveSOrder(crmsSOrderDomains.get(0));
		    if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()
                    && null != htmlJsonReBean.getDataObj()) {
                orderCode = htmlJsonReBean.getDataObj().toString();
                result.put("contractBbillcode", orderCode);
            }
		}
		// 其他操作
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}
		otherOperations(crmsSOrderDomains, shoppingGoodsIdList, orderCode);
        // The caller receives the {"contractBbillcode": code} map instead of the raw save result;
        // the map is empty when the save returned no data object.
        htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}
	
	// 其他操作：删除购物车商品、扣减充值金额
	private void otherOperations(List<CrmsSOrderDomain> crmsSOrderDomains, List<Integer> shoppingGoodsIdList, String sOrderCode){
		// 删除购物车商品
	    if(shoppingGoodsIdList != null && shoppingGoodsIdList.size() > 0){
	        // Deletes the ordered cart lines, then subtracts the sum of all orders' contractMoney
	        // from the member's recharge balance. For example, orders of 100 and 50 post a
	        // rechargeAllmoney of -150 tagged with the order code. Nothing is deducted when no
	        // "depName" qualification or no recharge record is found, and no error is reported.
	        ocShoppingService.deleteShoppingGoodsBatch(shoppingGoodsIdList);
	    }
	    //修改充值金额（正向加减金额）
	    BigDecimal allMoney = BigDecimal.ZERO;
	    // contractMoney is set on every order by calculateContract, so this sum includes each
	    // order's goodsLogmoney as well as its goods money.
	    for(CrmsSOrderDomain crmsSOrderDomain : crmsSOrderDomains){
	        allMoney = allMoney.add(crmsSOrderDomain.getContractMoney());
        }
	    //不论哪个子公司的合同，都是当前登录商品客户的
	    CrmsSOrderDomain crmsSOrderDomain = crmsSOrderDomains.get(0);
	    Map<String, Object> map = new HashMap<>();
	    map.put("tenantCode", crmsSOrderDomain.getTenantCode());
	    //会员编码
	    map.put("userinfoCode", crmsSOrderDomain.getMemberBcode());
	    //资质编码：照顾机构
	    map.put("userinfoQuaKey", "depName");
        // Only the first matching qualification row is used; its userinfoQuaVaule1 is the
        // user-info code under which the recharge account is looked up.
        List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = umUserinfoQuaService.queryUserinfoQuaPage(map).getList();
        if(umUserinfoQuaReDomains != null && umUserinfoQuaReDomains.size() > 0){
            UmUserinfoQuaReDomain domain = umUserinfoQuaReDomains.get(0);
            CrmsURechargeReDomain crmsURechargeReDomain = crmsURechargeService.getURechargeByUserInfoCode(domain.getUserinfoQuaVaule1());
            if(crmsURechargeReDomain != null){
                CrmsURechargeDomain crmsURechargeDomain = new CrmsURechargeDomain();
                crmsURechargeDomain.setUrechargeId(crmsURechargeReDomain.getUrechargeId());
                // The negated amount makes updateURecharge deduct; updateSOrderState passes the
                // positive contract money to give it back.
                crmsURechargeDomain.setRechargeAllmoney(allMoney.multiply(new BigDecimal(-1)));
                crmsURechargeDomain.setOrderCode(sOrderCode);
                crmsURechargeService.updateURecharge(crmsURechargeDomain);
            }
        }
	}
	
	/**
     * @param contractDomain 合同实体
     * @return HtmlJsonReBean
     * 根据套码商品计算合同金额
     */
    public HtmlJsonReBean calculateContract(CrmsSOrderDomain contractDomain) {
        // 成本汇总
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsWeight = BigDecimal.ZERO;
        BigDecimal contractInmoney = BigDecimal.ZERO;
        BigDecimal contractMoney = BigDecimal.ZERO;
        BigDecimal dataBnum = BigDecimal.ZERO;
        BigDecimal dataBweight = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        // memberCode remembers the first package's member, and teflag turns true once any later
        // package names a different one, which triggers the member replacement after the loop. For
        // example, packages from members A, A, B set teflag on the third package.
        String memberCode = "";
        boolean teflag=false;
        for (PackageDomain ocPackageDomain : contractDomain.getPackageList()) {
            if(StringUtils.isBlank(memberCode)){
                memberCode=ocPackageDomain.getMemberCode() ;          
            }else if(!memberCode.equals(ocPackageDomain.getMemberCode())){
                teflag= true;
            }
            
            // Overwritten on each pass, so without teflag the order keeps the last package's
            // member code and name.
            contractDomain.setMemberCode(ocPackageDomain.getMemberCode());
            contractDomain.setMemberName(ocPackageDomain.getMemberName());
            // Null package amounts are written back as zero on the package itself, so the packages
            // leave this method normalised as well.
            if (null == ocPackageDomain.getGoodsNum()) {
                ocPackageDomain.setGoodsNum(BigDecimal.ZERO);
            }
            goodsNum = goodsNum.add(ocPackageDomain.getGoodsNum());
            if (null == ocPackageDomain.getGoodsWeight()) {
                ocPackageDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            goodsWeight = goodsWeight.add(ocPackageDomain.getGoodsWeight());
            if (null == ocPackageDomain.getGoodsMoney()) {
                ocPackageDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            contractInmoney = contractInmoney.add(ocPackageDomain.getGoodsMoney());

            if (null == ocPackageDomain.getPackageFare()) {
                // packageFare is a string field, so BigDecimal.ZERO + "" stores "0".
                ocPackageDomain.setPackageFare(BigDecimal.ZERO + "");
            }

            if (null == ocPackageDomain.getGoodsPmoney()) {
                ocPackageDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            // contractMoney sums the packages' goodsPmoney while contractInmoney sums their
            // goodsMoney; their difference is stored on the order further down.
            contractMoney = contractMoney.add(ocPackageDomain.getGoodsPmoney());
            if (null == ocPackageDomain.getPricesetRefrice()) {
                ocPackageDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            // 商品配置可返金额在套码中参与计算
            pefMoney = pefMoney.add(ocPackageDomain.getPricesetRefrice());
        }
        // A single-package order with no remark of its own inherits that package's remark.
        if (ListUtil.isNotEmpty(contractDomain.getPackageList()) && contractDomain.getPackageList().size() == 1
                && StringUtils.isBlank(contractDomain.getContractRemark())) {
            contractDomain.setContractRemark(contractDomain.getPackageList().get(0).getPackageRemark());
        }
        dataBnum = goodsNum;
        dataBweight = goodsWeight;
        // Defaulted so the dataBmoney sums below can add it; goodsLogmoney is added without such a
        // default and must already be set on the order.
        if(null == contractDomain.getContractPaymoney()){
            contractDomain.setContractPaymoney(BigDecimal.ZERO);
        }
        contractDomain.setPricesetRefrice(pefMoney);
        contractDomain.setGoodsNum(goodsNum);
        contractDomain.setGoodsWeight(goodsWeight);
        contractDomain.setContractInmoney(contractInmoney);
        contractDomain.setGoodsMoney(contractMoney);
        // Worked example: packages with goodsMoney 100 and 30, goodsPmoney 80 and 20, and
        // goodsLogmoney 5 give goodsMoney 100, contractMoney 105 and contractInmoney 130.
        contractDomain.setContractMoney(contractMoney.add(contractDomain.getGoodsLogmoney()));
        
        contractDomain.setDataBnum(dataBnum);
        contractDomain.setDataBweight(dataBweight);
        // Contract types "06" and "28" leave pefMoney out of dataBmoney, and every other type adds
        // it. With the example above, pefMoney 4 and paymoney 0, dataBmoney is 109 for other types
        // and 105 for these two.
        if (!"06".equals(contractDomain.getContractType()) && !"28".equals(contractDomain.getContractType())) {
            contractDomain.setDataBmoney(contractMoney.add(contractDomain.getGoodsLogmoney()).add(pefMoney).add(contractDomain.getContractPaymoney()));// 总业务金额
        } else {
            contractDomain.setDataBmoney(contractMoney.add(contractDomain.getGoodsLogmoney()).add(contractDomain.getContractPaymoney()));// 总业务金额
        }
        // The order's goodsPmoney thus holds contractInmoney minus goods money (30 in the
        // example), a different meaning from the packages' goodsPmoney it was summed from.
        contractDomain.setGoodsPmoney(contractInmoney.subtract(contractMoney));// 优惠金额
        // With mixed members, the order's member comes from the channel's cached DisChannel entry
        // (key channelCode-tenantCode) when a channel code is set and found. Otherwise it comes
        // from the tenant's "tmtenant-user-code" entry.
        if (teflag) {
            
            if (StringUtils.isNotBlank(contractDomain.getChannelCode())) {
                DisChannel disChannel = (DisChannel)SupDisUtil.getMapJson("DisChannel-channelCode",contractDomain.getChannelCode()+"-"+contractDomain.getTenantCode(), DisChannel.class);
                if(null != disChannel){
                    contractDomain.setMemberCode(disChannel.getMemberCode());
                    contractDomain.setMemberName(disChannel.getMemberName());
                }else{
                    // Member code and name are read from the same "tmtenant-user-code" key, so
                    // both get the same value.
                    contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
                    contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
                }
            }else{
                contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
                contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
            }
        }
        
        return new HtmlJsonReBean();
    }
    
    /**
     * @param packageDomain packageDomain
     * @param ocContractDomain   ocContractDomain
     * @return 订单商品列表
     * 检查并分解套码信息
     */
    private List<CrmsSOrderGoodsDomain> makePackageDomain(PackageDomain packageDomain,CrmsSOrderDomain ocContractDomain) throws Exception {
        // Null inputs give null instead of an empty list.
        if (null == packageDomain || null == ocContractDomain) {
            return null;
        }
        List<CrmsSOrderGoodsDomain> crmsSOrderGoodsDomainList = new ArrayList<>();
        //此中包含了订单中的套码明细数据
        List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
        // Each goods bean gets a fresh 32-character contract goods code. Its goodsCamount and
        // goodsCweight are copied into the order and calculation quantity fields that makeGoods
        // multiplies by.
        for (OrderContractGoodsBean ocContractGoodsDomain : packageDomain.getContractGoodsList()) {
            ocContractGoodsDomain.setContractGoodsCode(this.createUUIDString());
            ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
            ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
            ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());//成本汇总用
            ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
            if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            // ginfoCode falls back to the cart line's shoppingGoodsPm when missing.
            if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
                ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
            }
            // The per-unit pricesetRefrice becomes the per-unit pef price, which makeGoods
            // multiplies by quantity.
            ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());
            OcContractGoodsDomain copiedGoodsDomain = contractCopier.copyOrCoGoodsBeanToOcCoGoodsDomain(ocContractGoodsDomain);
            // Money fields are computed on the copy, so only the copy, not the incoming bean,
            // carries them into the order goods lines.
            this.makeGoods(copiedGoodsDomain);
            
            // 合同中的服务商为空时取商品中的值，渠道取商品中的值
            if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
            }

            // Channel fields are set from every line, so the last goods line decides the order's
            // channel, which calculateContract then uses for its member lookup.
            ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
            ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
            ocContractDomain.setMschannelCode(ocContractGoodsDomain.getMschannelCode());
            ocContractDomain.setMschannelName(ocContractGoodsDomain.getMschannelName());
            if (StringUtils.isEmpty(ocContractDomain.getMemberBname())) {
                ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
            }
            contractGoodsList.add(copiedGoodsDomain);
        }

        if (ListUtil.isNotEmpty(contractGoodsList)) {
            // Each computed line is copied into a CRMS order goods line marked goodsPro "2". When
            // the copy throws, the error is logged and the line is still added with whatever was
            // copied, possibly without goodsPro.
            for(OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList){
            	CrmsSOrderGoodsDomain crmsSOrderGoodsDomain = new CrmsSOrderGoodsDomain();
                try {
					BeanUtils.copyAllPropertys(crmsSOrderGoodsDomain, ocContractGoodsDomain);
					// 设定商品行性质
					crmsSOrderGoodsDomain.setGoodsPro("2");
				} catch (Exception e) {
					logger.error(CODE + ".makePackageDomain.copyAllPropertys.e", e);
				}
            	crmsSOrderGoodsDomainList.add(crmsSOrderGoodsDomain);
            }
        }
        return crmsSOrderGoodsDomainList;
    }
    
    /**
     * Instance-wide monitor held by createUUIDString.
     */
    private Object UUIDLock = new Object();
    /**
     * Returns a random UUID with its hyphens removed, giving 32 hex characters.
     */
    protected String createUUIDString() {
        String s;
        synchronized (UUIDLock) {
            s = UUID.randomUUID().toString().replace("-", "");
        }
        return s;
    }
    
    /**
     * @param ocContractGoodsDomain ocContractGoodsDomain
     * @return OcContractGoodsDomain
     * 套餐额外套码组合处理
     */
    private OcContractGoodsDomain makeGoodsAdd(OcContractGoodsDomain ocContractGoodsDomain) {

        if (null == ocContractGoodsDomain || ListUtil.isEmpty(ocContractGoodsDomain.getOcContractGoodsGoodsList())) {
            return null;
        }
        
        // 填充套码商品增项信息
        for (OcContractGoodsGoodsDomain ocContractGoodsGoodsDomain : ocContractGoodsDomain.getOcContractGoodsGoodsList()) {
            OcContractGoodsDomain tcOcContractGoodsDomain = new OcContractGoodsDomain();
            // 取出商品渠道关系，如果没有跳过
            RsSkuReDomain rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(
                    ocContractGoodsGoodsDomain.getSkuNo(),
                    ocContractGoodsDomain.getMemberCode(),
                    ocContractGoodsDomain.getMemberCcode(),
                    ocContractGoodsDomain.getChannelCode(),
                    ocContractGoodsDomain.getTenantCode());
            if (null == rsSkuReDomain) {
                logger.info(CODE + ".makeGoodsAdd.rsSkuReDomain.null", ocContractGoodsGoodsDomain.getSkuNo() + ocContractGoodsGoodsDomain.getChannelCode());
                continue;
            }

            // 取出商品信息，如果没有跳过
            RsResourceGoodsReDomain resourceGoodsByCodeStr = rsResourceGoodsService.getResourceGoodsByCodeStr(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getTenantCode());
            if (null == resourceGoodsByCodeStr) {
                logger.info(CODE + ".makeGoodsAdd.resourceGoodsByCodeStr.null", rsSkuReDomain.getGoodsCode() + rsSkuReDomain.getTenantCode());
                continue;
            }

            try {
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, resourceGoodsByCodeStr);
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, rsSkuReDomain);
            } catch (Exception e) {
                logger.error(CODE + ".makeGoodsAdd.copyAllPropertys.e", e);
            }
            
            // B端取套码B端
            tcOcContractGoodsDomain.setMemberBcode(ocContractGoodsDomain.getMemberBcode());
            tcOcContractGoodsDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
            tcOcContractGoodsDomain.setContractGoodsType(3);// 商品类别：3组合商品
            tcOcContractGoodsDomain.setContractGoodsGtype("3");//商品类型：1,包裹,2,渠道单独单品，3，组合商品
            tcOcContractGoodsDomain.setContractGoodsOldcode(ocContractGoodsDomain.getContractGoodsCode());

            // 互斥商品最小数
            tcOcContractGoodsDomain.setGoodsMinnum(ocContractGoodsGoodsDomain.getGoodsMinnum());

            // 互斥商品组 / 互斥商品数
            tcOcContractGoodsDomain.setGoodsHangnum(ocContractGoodsGoodsDomain.getGoodsHangnum());
            tcOcContractGoodsDomain.setGoodsAhnum(ocContractGoodsGoodsDomain.getGoodsAhnum());
            tcOcContractGoodsDomain.setGoodsNum(ocContractGoodsGoodsDomain.getGoodsNum());
            // 设置申购价、成本价、请求商品数量、请求商品重量、参与计算的数量、参与计算的重量
            tcOcContractGoodsDomain.setPricesetNprice(ocContractGoodsGoodsDomain.getPricesetNprice());
            tcOcContractGoodsDomain.setPricesetMakeprice(ocContractGoodsGoodsDomain.getPricesetMakeprice());
            tcOcContractGoodsDomain.setGoodsOrdnum(ocContractGoodsGoodsDomain.getGoodsNum());
            tcOcContractGoodsDomain.setGoodsOrdweight(ocContractGoodsGoodsDomain.getGoodsWeight());
            tcOcContractGoodsDomain.setGoodsCamount(ocContractGoodsGoodsDomain.getGoodsNum());
            tcOcContractGoodsDomain.setGoodsCweight(ocContractGoodsGoodsDomain.getGoodsWeight());

            if (null == tcOcContractGoodsDomain.getPricesetRefrice()) {
                tcOcContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            if (StringUtils.isBlank(tcOcContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(tcOcContractGoodsDomain.getShoppingGoodsPm())) {
                tcOcContractGoodsDomain.setGinfoCode(tcOcContractGoodsDomain.getShoppingGoodsPm());
            }
            tcOcContractGoodsDomain.setContractGoodsPefprice(tcOcContractGoodsDomain.getPricesetRefrice());

            // 填充套码计算数据
            this.makeGoods(tcOcContractGoodsDomain);
            return tcOcContractGoodsDomain;
        }
        return null;
    }
    
    /**
     * @param crmsSOrderDomain     crmsSOrderDomain
     * @param contractType         contractType
     * @param userSession         userSession
     * @param proappCode              proappCode
     * @param orgUserBean       orgUserBean
     * @return CrmsSOrderDomain
     * 填充合同基本信息数据并生成合同验证码
     */
    public CrmsSOrderDomain makeContractDomain(CrmsSOrderDomain crmsSOrderDomain, String contractType, UserSession userSession, String proappCode, OrgUserBean orgUserBean) throws Exception {
        // A null session or order gives null, which createOrder reports as a failed build.
        if (null == userSession || null == crmsSOrderDomain) {
            logger.error("OcService.saveContract", "UserSession is null");
            return null;
        }
        try {
            if (null != orgUserBean) {
                // The copy runs first so the session fields set below overwrite any same-named
                // values from orgUserBean; a copy failure returns null.
                BeanUtils.copyAllPropertys(crmsSOrderDomain, orgUserBean);
            }
        } catch (Exception e) {
            logger.error("OcService.makeContractDomain.ex", e);
            return null;
        }

        // An order's own contract type is kept; the argument is used only when the order has none,
        // and "00" only when neither is set.
        if (StringUtils.isBlank(crmsSOrderDomain.getContractType())) {
            if (StringUtils.isBlank(contractType)) {
                contractType = "00";// 合同类型 
            }
            crmsSOrderDomain.setContractType(contractType);
        } 

        // The buying member defaults to the session's userPcode and company name when the order
        // names none; otherOperations later uses this code to find the recharge balance.
        if (StringUtils.isBlank(crmsSOrderDomain.getMemberBcode())) {
            crmsSOrderDomain.setMemberBcode(userSession.getUserPcode());
            crmsSOrderDomain.setMemberBname(userSession.getMerberCompname());
        }
        
        // 填充业务数据
        crmsSOrderDomain.setTenantCode(userSession.getTenantCode());
        crmsSOrderDomain.setAppmanageIcode(proappCode);
        crmsSOrderDomain.setContractUserurl(userSession.getUserImgurl());
        crmsSOrderDomain.setUserCode(userSession.getUserCode());
        crmsSOrderDomain.setUserName(userSession.getUserName());
        // 生成合同验证码
        String randomCode = RandomUtils.generateRandom(6, 2);
        crmsSOrderDomain.setContractDelcode(randomCode);
        return crmsSOrderDomain;
    }
    
    /**
     * Fills a goods line's money fields. inmoney is pricesetNprice × goodsNum, the refundable
     * money is pricesetRefrice × goodsNum, and the unit price is money ÷ goodsNum rounded to two
     * places HALF_UP. Example: price 1.005 and quantity 3 give inmoney 3.015 and unit price 1.01.
     */
    public void makeGoods(OcContractGoodsDomain contractGoodsDomain) {
        if (null == contractGoodsDomain) {
            return;
        }

        // A null quantity or price becomes zero, so the products below are zero instead of
        // throwing.
        if (null == contractGoodsDomain.getGoodsNum()) {
            contractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
        }
        if (null == contractGoodsDomain.getPricesetNprice()) {
            contractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
        }
        BigDecimal inmoney = contractGoodsDomain.getPricesetNprice().multiply(contractGoodsDomain.getGoodsNum());
        contractGoodsDomain.setContractGoodsInmoney(inmoney);

        if (null == contractGoodsDomain.getPricesetRefrice()) {
            contractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
        }
        // pefinmoney and pefmoney both receive this same product.
        BigDecimal refmoney = contractGoodsDomain.getPricesetRefrice().multiply(contractGoodsDomain.getGoodsNum());
        contractGoodsDomain.setContractGoodsPefinmoney(refmoney);
        contractGoodsDomain.setContractGoodsPefmoney(refmoney);
        // 优惠券金额  暂时没有
        BigDecimal discountAmount = BigDecimal.ZERO;
        // The discount is fixed at zero, so contractGoodsMoney always equals inmoney.
        BigDecimal contractGoodsMoney = inmoney.subtract(discountAmount);
        // A zero quantity skips the division, which would otherwise throw ArithmeticException, and
        // leaves contractGoodsPrice as it was.
        if (null != contractGoodsDomain.getGoodsNum() && BigDecimal.ZERO.compareTo(contractGoodsDomain.getGoodsNum()) != 0) {
            contractGoodsDomain.setContractGoodsPrice(contractGoodsMoney.divide(contractGoodsDomain.getGoodsNum(), 2, RoundingMode.HALF_UP));
        }
        contractGoodsDomain.setContractGoodsMoney(contractGoodsMoney);

        // New lines start with appraisal and refund flags at 0.
        contractGoodsDomain.setContractGoodsAppraise(0);
        contractGoodsDomain.setRefundFlag(0);
    }
    
    /**
     * Looks an order up by tenant and order code; returnOrderGoods uses it to find the order
     * behind the returned lines.
     */
    public CrmsSOrderReDomain getSOrderByCode(String tenantCode,
            String sorderCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.getSOrderByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sorderCode", sorderCode);
        return (CrmsSOrderReDomain)htmlIBaseService.senReObject(pmap, CrmsSOrderReDomain.class);
    }
    
    /**
     * Sends the new and the expected old state together, plus any extra parameters as JSON; this
     * overload moves no money.
     */
    public HtmlJsonReBean updateSOrderState(Integer sorderId,
            Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.updateSOrderState");
        pmap.putParam("sorderId", sorderId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    /**
     * Changes state without extra parameters. Only when the change succeeded and the new state is
     * AUDIT_FAILURE or ORDER_CLOSED does it credit the order's contractMoney back to the member's
     * balance, reversing the deduction in otherOperations. Example: closing an order of 150 posts
     * rechargeAllmoney 150.
     */
    public HtmlJsonReBean updateSOrderState(Integer sorderId,
            Integer dataState, Integer oldDataState) {
        // 审核失败或订单关闭时退回充值金额
        HtmlJsonReBean htmlJsonReBean = this.updateSOrderState(
                sorderId, dataState, oldDataState, null);
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()
                && (OrderStateEnums.AUDIT_FAILURE.getCode().equals(dataState) 
                || OrderStateEnums.ORDER_CLOSED.getCode().equals(dataState))){
            // The order is re-read after the update to get the tenant, member and amount for the
            // credit.
            CrmsSOrderReDomain crmsSOrderReDomain = this.getSOrder(sorderId);
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", crmsSOrderReDomain.getTenantCode());
            //会员编码
            map.put("userinfoCode", crmsSOrderReDomain.getMemberBcode());
            //资质编码：照顾机构
            map.put("userinfoQuaKey", "depName");
            List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = umUserinfoQuaService.queryUserinfoQuaPage(map).getList();
            if(umUserinfoQuaReDomains != null && umUserinfoQuaReDomains.size() > 0){
                UmUserinfoQuaReDomain domain = umUserinfoQuaReDomains.get(0);
                CrmsURechargeReDomain crmsURechargeReDomain = crmsURechargeService.getURechargeByUserInfoCode(domain.getUserinfoQuaVaule1());
                if(crmsURechargeReDomain != null){
                    CrmsURechargeDomain crmsURechargeDomain = new CrmsURechargeDomain();
                    crmsURechargeDomain.setUrechargeId(crmsURechargeReDomain.getUrechargeId());
                    // Positive amount, the mirror of the negated sum posted when the order was
                    // created.
                    crmsURechargeDomain.setRechargeAllmoney(crmsSOrderReDomain.getContractMoney());
                    crmsURechargeDomain.setOrderCode(crmsSOrderReDomain.getSorderCode());
                    crmsURechargeService.updateURecharge(crmsURechargeDomain);
                }
            }
        }
        return htmlJsonReBean;
    }
    
    /**
     * Same as the id-based state update but keyed on tenant and order code, with no balance side
     * effect.
     */
    public HtmlJsonReBean updateSOrderStateByCode(String tenantCode,
            String sorderCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.updateSOrderStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sorderCode", sorderCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    public HtmlJsonReBean deleteSOrderByCode(String tenantCode,
            String sorderCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorder.deleteSOrderByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sorderCode", sorderCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Parses the JSON array of returned goods lines, saves each one, and credits the member's
     * balance with the sum of returned quantity × unit price. Example: lines returning 2 at 15.50
     * and 1 at 4.00 credit 35.00.
     */
    public HtmlJsonReBean returnOrderGoods(String tenantCode,String orderGoodsDomainStr) {
        BigDecimal allMoney = BigDecimal.ZERO;
        List<CrmsSOrderGoodsDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderGoodsDomainStr, CrmsSOrderGoodsDomain.class);
        for(CrmsSOrderGoodsDomain crmsSOrderGoodsDomain : orderDomainList){
            // contractGoodsRefnum and contractGoodsPrice must be set on every line, since both are
            // multiplied directly.
            allMoney = allMoney.add(crmsSOrderGoodsDomain.getContractGoodsRefnum().multiply(crmsSOrderGoodsDomain.getContractGoodsPrice()));
            crmsSOrderGoodsService.updateSOrderGoods(crmsSOrderGoodsDomain);
        }
        // The order is found from the first line's corderCode, so the list must not be empty, and
        // the credit is tagged with that order's code.
        CrmsSOrderReDomain crmsSOrderReDomain = getSOrderByCode(tenantCode, orderDomainList.get(0).getCorderCode());
        // When no order is found, the goods updates above still stand, no credit is made, and a
        // default bean is returned.
        if(crmsSOrderReDomain != null){
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            //会员编码
            map.put("userinfoCode", crmsSOrderReDomain.getMemberBcode());
            //资质编码：照顾机构
            map.put("userinfoQuaKey", "depName");
            List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = umUserinfoQuaService.queryUserinfoQuaPage(map).getList();
            // Same "depName" lookup as in otherOperations, so the credit lands on the account the
            // order was charged to.
            if(umUserinfoQuaReDomains != null && umUserinfoQuaReDomains.size() > 0){
                UmUserinfoQuaReDomain domain = umUserinfoQuaReDomains.get(0);
                CrmsURechargeReDomain crmsURechargeReDomain = crmsURechargeService.getURechargeByUserInfoCode(domain.getUserinfoQuaVaule1());
                if(crmsURechargeReDomain != null){
                    CrmsURechargeDomain crmsURechargeDomain = new CrmsURechargeDomain();
                    crmsURechargeDomain.setUrechargeId(crmsURechargeReDomain.getUrechargeId());
                    crmsURechargeDomain.setRechargeAllmoney(allMoney);
                    crmsURechargeDomain.setOrderCode(crmsSOrderReDomain.getSorderCode());
                    crmsURechargeService.updateURecharge(crmsURechargeDomain);
                }
            }
        }
        return new HtmlJsonReBean();
    }
    
}
