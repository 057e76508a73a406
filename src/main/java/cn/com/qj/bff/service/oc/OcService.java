/*
 * Builds, prices, checks and submits orders (contracts) and shopping carts for the order side of
 * the platform. createOcOrder turns each OrderDomain into an OcContractDomain by resolving the
 * delivery address (makeaddress), building the contract (makeContractDomain), building packages
 * and goods checked against SKU and goods data (makePackageDomainList, makePackageDomain), and
 * totalling it with calculateContract. It then runs checkBtachPm over the whole batch for
 * promotions, rights points and points deduction, spreads discounts over goods (calculate),
 * re-totals (makePack, calculateContract) and sends the batch to the remote contract engine.
 * makeOcShoppingDomainList and makePm group goods into carts and packages and price them through
 * the promotion services. Most methods share the per-type TypeBean settings read from cache by
 * getOcSetting, and most remote calls go through htmlIBaseService with a PostParamMap naming the
 * target service.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.constants.CommonApolloConstant;
import cn.com.qj.bff.convert.ContractCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcCflowReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.ActivitySkuInfoDTO;
import cn.com.qj.bff.domain.pm.CheckAvailableActivityReqDTO;
import cn.com.qj.bff.domain.pm.PassedActivityInfo;
import cn.com.qj.bff.domain.pm.PmBpmBean;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmGoodsBean;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.pm.PmInfoBpmBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.SkuActivityRelation;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.pm.UserPmInfoBpmBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.wl.WlFreightExpallReDomain;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.reb.RebUpointsService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 订单服务类
 *
 */
@Repository
public class OcService extends OcContractEngineService {

	/**
	 * Prefix for every log key written by this class, such as CODE + ".createOrder8.3"; the
	 * numbered suffixes let the timing logs in createOcOrder and checkBtachPm be read in call
	 * order.
	 */
	private static String CODE = "oc.OcService";


	/**
	 * Points service; checkBtachPm calls its deductible method to learn the largest points amount
	 * the member may use against contractInMoney.
	 */
	@Autowired
    private UpmUpointsService upmUpointsService;
	@Autowired
    private CrpUrechargeService crpUrechargeService;
	@Autowired
    private RebUpointsService rebUpointsService;
	/*
	 * 商品基础信息接口
	 */
	@Autowired
	private RsSkuService rsSkuService;
	/**
	 * 物流运费模板
	 */
	@Autowired
    private WlFreightTemService wlFreightTemService;
    /**
     * Resource goods (parent product) service, used as the fallback whenever the search-engine
     * lookups return nothing and for the direct goods lookups in saveContGoods and
     * makeContractGoodsDomainList.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    /**
     * Promotion engine service; only the coupon queries queryUserCon and queryBpmUserCon delegate
     * to it.
     */
    @Autowired
    private PmPromotionEngineService pmPromotionEngineService;
    /**
     * Member rights service; checkBtachPm sends it the non-gift SKUs and the rights-points
     * discount, and any "error" reply aborts the batch.
     */
    @Autowired
    private UrUserrightsService urUserrightsService;
    /**
     * Minimum-order-quantity service used by checkSaleminnumAndSalequota when the TypeBean enables
     * that check.
     */
    @Autowired
    private StSaleminnumService stSaleminnumService;
    /**
     * Sales quota service, called right after the minimum-quantity check in
     * checkSaleminnumAndSalequota.
     */
    @Autowired
    private StSalequotaService stSalequotaService;
    /**
     * Quality-type SKU service; checkSaleminnumAndSalequota returns its non-blank message as the
     * failure text.
     */
    @Autowired
    private UmQualityQtypeSkuService umQualityQtypeSkuService;
    /**
     * User service; domesticPrice reads the buyer's quality type code from it.
     */
    @Autowired
    private UserService userService;
    /**
     * Service for the nvr rate table and for cart goods pages; makeNvrPrice and
     * makeGoodsRatePrices read rates through querynvrPage, and checkAddShopGoods reads existing
     * cart quantities through queryShoppingGoodsPage.
     */
    @Autowired
    private OcNvrService ocNvrService;
    /**
     * Promotion service used for flash-sale checks: checkAvailableActivityReq validates a single
     * SKU against an activity and checkAvailableActivity lists activities related to a set of
     * SKUs.
     */
    @Autowired
    PmPromotionService pmPromotionService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgDepartService orgDepartService;
    /**
     * Gift relation service; makeSkuByGt takes the gift SKU prices from the first relation row it
     * returns.
     */
    @Autowired
    private GtGiftRelService gtGiftRelService;
    /**
     * Gift user service; makeSkuByGt loads the member's gift record through it to compute
     * remaining gift quantity or amount.
     */
    @Autowired
    private GtGiftUserService gtGiftUserService;
    /**
     * Search-engine service tried first for SKU and goods lookups; every caller falls back to the
     * database services when it returns an empty list or throws.
     */
    @Autowired
    private SearchengineService searchengineService;
	/**
	 * 账户服务
	 */
    @Autowired
    private VdFaccountService vdFaccountService;
    /**
     * Refund service, used here only by getPricesetAsprice to read a channel SKU's price.
     */
    @Autowired
    private OcRefundService ocRefundService;
	/**
	 * 用户地址服务
	 */
    @Autowired
    private UmAddressService umAddressService;

    /**
     * Configuration holder; createShoppingGoodsDomain takes its tenant code when neither the SKU
     * nor the goods bean carries one.
     */
    @Resource
    CommonApolloConstant commonApolloConstant;
    
    /**
     * Mapper between request beans and domain objects; makeContractDomain and makePackageDomain
     * use it to copy orders, goods and SKU data.
     */
    @Resource
    ContractCopier contractCopier;
    
	/**
	 * Validates each contract goods bean against stored goods and SKU data and saves the whole
	 * list through oc.contract.saveContracts in one remote call. The first missing goods, missing
	 * SKU, stock failure or exception returns an error bean at once, so nothing is sent unless
	 * every bean passes.
	 */
	public HtmlJsonReBean saveContGoods(List<OcContractGoodsBean> ocContractGoodsBeanList,String tenantCode) {
		// An empty or null list is rejected before any lookup is made.
		if(ListUtil.isEmpty(ocContractGoodsBeanList)){
			return new HtmlJsonReBean("error", "ocContractGoodsBeanList");
		}
		// Classification tree codes that, for the special tenant handled below, give goods
		// property "1"; any other classification gives "0".
		List<String> classTrees= Arrays.asList("2020101600000033","2020101600000101","2020101600000053","2020101600000002");
		List<OcContractGoodsDomain> ocContractGoodsDomainList = new ArrayList<>();
		// Each bean is looked up by its own goods code and SKU code under the caller's tenant, so
		// the beans may mix products.
		for (OcContractGoodsBean ocContractGoodsBean:ocContractGoodsBeanList){
			// 验证
			RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(getQueryMapParam("goodsCode,tenantCode",ocContractGoodsBean.getGoodsCode(),tenantCode));
			if(null== rsResourceGoodsReDomain){
				return new HtmlJsonReBean("error", "rsResourceGoodsReDomain");
			}
			RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(getQueryMapParam("skuCode,tenantCode",ocContractGoodsBean.getSkuCode(),tenantCode));
			if(null== rsSkuReDomain){
				return new HtmlJsonReBean("error", "rsSkuReDomain");
			}
			// 转换
			OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
			// Copy order matters: goods fields first, then SKU fields on top, then only the
			// non-null bean fields, so values sent by the caller win over stored SKU values, which
			// in turn win over parent goods values.
			try {
				BeanUtils.copyAllPropertys(ocContractGoodsDomain,rsResourceGoodsReDomain);
				BeanUtils.copyAllPropertys(ocContractGoodsDomain,rsSkuReDomain);
				BeanUtils.copyAllPropertysNotNull(ocContractGoodsDomain,ocContractGoodsBean);
				// 指定租户下按分类重置 goodsPro，并校验商品数量
				if("2020050600004084".equals(tenantCode)) {
					// 未传或不为2时：分类在 classTrees 中为1，否则为0；传3时保留为3
					if(StringUtils.isBlank(ocContractGoodsBean.getGoodsPro())||!"2".equals(ocContractGoodsBean.getGoodsPro())){
						// Worked cases: bean goodsPro blank or "1" gives "1" or "0" from the
						// classification; "3" is first reset here and restored below; "2" skips
						// this block and keeps the value copied from the bean.
						if(classTrees.contains(ocContractGoodsBean.getClasstreeCode())){
							ocContractGoodsDomain.setGoodsPro("1");
						}else{
							ocContractGoodsDomain.setGoodsPro("0");
						}
					}
					// Checked after the reset above, so it undoes the 1/0 choice only for an
					// explicit "3".
					if("3".equals(ocContractGoodsBean.getGoodsPro())){
						ocContractGoodsDomain.setGoodsPro("3");
					}
					// Loads the contract by contractBillcode and may multiply the price by nvr
					// rates; it throws when no contract is found, which the catch below turns into
					// an error bean.
					this.makeNvrPrice(ocContractGoodsDomain);
					// 验证数量
					HtmlJsonReBean htmlJsonReBean = this.makeGoodsNum(ocContractGoodsDomain,null);
					// makeGoodsNum returns null on success and writes the stock change for this
					// item straight away, before the final save call; a bean with a message means
					// stock shortage or a failed stock update.
					if(null != htmlJsonReBean&&StringUtils.isNotBlank(htmlJsonReBean.getMsg())){
						return htmlJsonReBean;
					}
				}
				// Only beans that passed every check reach the list, and since any failure returns
				// early the list is complete when the loop ends.
				ocContractGoodsDomainList.add(ocContractGoodsDomain);
			} catch (Exception e) {
				// Any exception from the copies or price and stock helpers is logged and its
				// message is returned as the error text.
				logger.error("异常------",e);
				return new HtmlJsonReBean("error", e.getMessage());
			}
		}
		// The raw PostParamMap constructor names the remote service; putParamToJson serialises the
		// list under the key the service expects.
		PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.saveContracts");
		pmap.putParamToJson("ocContractGoodsDomain",ocContractGoodsDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends carts and check settings to pm.PmPromotion.checkPromotionForShoppingList and returns
	 * the priced carts; makePm uses this when no flag is given.
	 */
	public List<OcShoppingReDomain> checkPromotionForShoppingList(List<OcShoppingReDomain> ocShoppingReDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShoppingList");
        pmap.putParamToJson("ocShoppingDomainList", ocShoppingReDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
    }

    /**
     * Single-cart version of the promotion check, sent to
     * pm.PmPromotion.checkPromotionForShopping.
     */
    public OcShoppingReDomain checkPromotionForShopping(OcShoppingReDomain ocShoppingReDomain, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShopping");
        pmap.putParamToJson("ocShoppingReDomain", ocShoppingReDomain);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcShoppingReDomain) htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }
	
	/**
	 * Sends goods, settlements and check settings to pm.pmPromotionEngine.checkPm and returns the
	 * promotion result for one set of goods.
	 */
	public PmInfoBean checkPm(List<OcContractGoodsDomain> pmContractGoodsDomainList,
            List<OcContractSettlDomain> ocContractSettlDomainList, PmCheckBean pmCheckBean){
		PostParamMap<String, Object> pmap = new PostParamMap("pm.pmPromotionEngine.checkPm");
		pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return (PmInfoBean) htmlIBaseService.senReObject(pmap, PmInfoBean.class);
	}

    /**
     * Batch promotion check used by checkBtachPm: each PmBpmBean carries one contract's goods and
     * settlements tagged with that contract's index as billcode, and the result is matched back to
     * goods by setPmoney.
     */
    public PmInfoBpmBean checkPm(List<PmBpmBean> pmBpmBeans, PmCheckBean pmCheckBean){
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkBpm");
        pmap.putParamToJson("pmBpmBeanList", pmBpmBeans);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (PmInfoBpmBean) htmlIBaseService.senReObject(pmap, PmInfoBpmBean.class);
    }

	/**
	 * Reads the per-type order settings: the cached contract flow record for
	 * "shoppingType-tenantCode" is parsed, and its memo field holds a second JSON document that
	 * becomes the TypeBean. Example: type "08", tenant "T1" tries "08-T1" first, then
	 * "08-00000000". Returns null when no record is cached or the memo is blank, and every check*
	 * method below handles that null.
	 */
	public TypeBean getOcSetting(String shoppingType,String tenantCode){
		TypeBean typeBean=null;
		String json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType + "-" + tenantCode);
		// Falls back to the same type under the fixed key suffix 00000000 when the tenant has no
		// entry of its own.
		if(StringUtils.isBlank(json)){
			json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType + "-" + "00000000");
		}
		if(StringUtils.isNotBlank(json)){
            // Both JSON parses use the library binder; a memo that cannot be parsed gives no
            // TypeBean rather than partial settings.
            OcCflowReDomain ocProtCflowReDomain = (OcCflowReDomain) JsonUtil.buildNormalBinder().getJsonToObject(json, OcCflowReDomain.class);
            if(null!=ocProtCflowReDomain) {
                String memo = ocProtCflowReDomain.getMemo();
                if (StringUtils.isNotBlank(memo)) {
                    typeBean = (TypeBean) JsonUtil.buildNormalBinder().getJsonToObject(memo, TypeBean.class);
                }
            }
		}
		return typeBean;
	}
	/**
	 * Cache map name for the contract flow settings read by getOcSetting; it is an instance field,
	 * so its place below the method does not matter.
	 */
	String CACHE_KEY_CFLOW = "ocProtCflow";
	/**
	 * True when freight should be computed: no settings, a blank freight flag, or "0". makePack
	 * uses it to decide whether to call getFreightFare.
	 */
	public boolean checkFreight(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getFreight())||"0".equals(typeBean.getFreight());
    }

    /**
     * Opposite default from checkFreight: only an explicit "0" turns on the enterprise account
     * balance check in checkBtachPm, and no settings means off.
     */
    public boolean checkGVd(TypeBean typeBean){
        if(null == typeBean){
            return false;
        }
        return StringUtils.isNotBlank(typeBean.getMemberGcodeVd())&&"0".equals(typeBean.getMemberGcodeVd());
    }

    /**
     * Only an explicit "0" is true; makePackageDomain tests the negation before logging a channel
     * mismatch between the contract and the SKU.
     */
    public boolean checkChannelCode(TypeBean typeBean){
        if(null == typeBean){
            return false;
        }
        return StringUtils.isNotBlank(typeBean.getCheckChannelCode())&&"0".equals(typeBean.getCheckChannelCode());
    }
    /**
     * True for no settings, blank or "0"; same default-on pattern as checkFreight.
     */
    public boolean checkPm(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getPmpay())||"0".equals(typeBean.getPmpay());
    }
    /**
     * True for no settings, blank or "0".
     */
    public boolean checkOrg(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getOrg())||"0".equals(typeBean.getOrg());
    }
    /**
     * True for no settings, blank or "0".
     */
    public boolean checkMobileEncrypt(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getMobileEncrypt())||"0".equals(typeBean.getMobileEncrypt());
    }
    /**
     * Only an explicit "0" is true; null settings give false.
     */
    public boolean checkGiftMemberMcode(TypeBean typeBean){
        if(null == typeBean){
            return false;
        }
        return StringUtils.isNotBlank(typeBean.getGiftMemberMcode())&&"0".equals(typeBean.getGiftMemberMcode());
    }
    /**
     * Only an explicit "0" is true; null settings give false.
     */
    public boolean checkTgUserCode(TypeBean typeBean){
        if(null == typeBean){
            return false;
        }
        return StringUtils.isNotBlank(typeBean.getTgUserCode())&&"0".equals(typeBean.getTgUserCode());
    }
    /**
     * Default-on: when true, checkSaleminnumAndSalequota runs both the minimum-quantity and the
     * quota checks.
     */
    public boolean checkSaleminnum(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getSaleminnum())||"0".equals(typeBean.getSaleminnum());
    }

    /**
     * Default-on switch read by checkBtachPm and calculateContract. When true, points are matched
     * against market-price totals; when false, points may also cover freight and calculateContract
     * subtracts the unused points surplus from the contract total.
     */
    public boolean checkOcintPay(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getOcIntpay())||"0".equals(typeBean.getOcIntpay());
    }

    /**
     * Default-on; when false, checkBtachPm adds the batch freight to the amount sent to the points
     * service.
     */
    public boolean checkIntFreight(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getIntFreight())||"0".equals(typeBean.getIntFreight());
    }

    /**
     * Default-on switch for the quality check in checkSaleminnumAndSalequota.
     */
    public boolean checkGoodsQuality(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getQuasku())||"0".equals(typeBean.getQuasku());
    }
    /**
     * True for no settings, blank or "0".
     */
    public boolean checkIntpay(TypeBean typeBean){
        if(null == typeBean){
            return true;
        }
        return StringUtils.isBlank(typeBean.getIntpay())||"0".equals(typeBean.getIntpay());
    }

    /**
     * Returns an error text or null when the contract may proceed; createOcOrder and
     * createOcOrderRule call it before checkBtachPm.
     */
    private String checkOrder(OcContractDomain ocContractDomain){
		if(null == ocContractDomain){
			return "no data";
		}
		// Assembly and group contract types must already carry a promotion bill number; any other
		// type passes with an empty one.
		if((ContractType.ASSE.getCode().equals(ocContractDomain.getContractType())||ContractType.GROUP.getCode().equals(ocContractDomain.getContractType()))
				&&StringUtils.isBlank(ocContractDomain.getGoodsPmbillno())){
			return "信息异常";
		}
		return null;
	}

	/**
	 * Flattens every package's goods into allGoodsList and a parallel promotion list, tagging each
	 * goods with the contract index no so promotion results can be matched back. Returns without
	 * change when the packages are empty or either output list is null.
	 */
	public void makeGoodsAll(List<OcPackageDomain> plist,List<OcContractGoodsDomain> allGoodsList, String no,List<PmContractGoodsDomain> allpmGoodsList) {
		if(ListUtil.isEmpty(plist)||null==allGoodsList||null==allpmGoodsList){
			return;
		}
		for(OcPackageDomain ocPackageDomain : plist){
			for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
				ocContractGoodsDomain.setContractBillcode(no);
				// Overwrites the reference price with pricesetAsprice times quantity, nulls
				// counting as zero. Example: asprice 12.50 and quantity 2 give 25.00; a null
				// asprice gives 0.
				ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetAsprice() == null?BigDecimal.ZERO:ocContractGoodsDomain.getPricesetAsprice().multiply(ocContractGoodsDomain.getGoodsCamount() == null? BigDecimal.ZERO :ocContractGoodsDomain.getGoodsCamount()));
				// allGoodsList keeps the very same objects that sit in the packages, so later
				// price changes through this list show up in makePack.
				allGoodsList.add(ocContractGoodsDomain);
				PmContractGoodsDomain pmContractGoodsDomain = new PmContractGoodsDomain();
				try {
					// A failed copy is ignored, leaving an empty PmContractGoodsDomain in the
					// promotion list.
					BeanUtils.copyAllPropertys(pmContractGoodsDomain, ocContractGoodsDomain);
				} catch (Exception e) {
				}
				allpmGoodsList.add(pmContractGoodsDomain);
			}
		}
	}

    // 校验积分、支付 、获取企业代码 ,要校验的结算方式
    private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean,
                              OcContractDomain contractDomain) throws Exception {

        // Runs the batch-wide money checks after each contract has been built and totalled once:
        // promotions, rights points and points deduction, then spreads the combined deduction over
        // goods and re-totals every package and contract. Any failed check throws, and the callers
        // turn the message into an error response. startTime only feeds the timing debug logs.
        long startTime = System.currentTimeMillis();

        if (ListUtil.isEmpty(ocContractDomainList)) {
            return;
        }

        // Running totals per settlement balance code across all contracts, for example the sum of
        // every INT settlement's money, filled by getListToMap.
        Map<String, BigDecimal> smap = new HashMap<>();

        List<OcContractSettlDomain> pmContractSettlList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        // Contract index used as a temporary billcode string ("0", "1", …) that links goods to
        // their PmBpmBean and is cleared again in setPmoney.
        int i = 0;
        // Early-bird marker; once any PM settlement carries opemo "0009" it stays true for that
        // contract and every later one in the list.
        boolean flag = false;
        // Points left over after capping the deduction at the goods value; copied onto every
        // contract at the end.
        BigDecimal surplus = BigDecimal.ZERO;
        // Sum of the list prices of all contracts, the base amount sent to the points service.
        BigDecimal contractInMoney = BigDecimal.ZERO;// 商品支持的积分
        PmBpmBean pmBpmBean = new PmBpmBean();
        List<PmBpmBean> pmBpmBeans = new ArrayList<>();
        List<PmContractGoodsDomain> allpmGoodsList = new ArrayList<>();
        HashMap<String, OcContractSettlDomain> ocContractSettlDomainmap = new HashMap<String, OcContractSettlDomain>();
        // Counts how often each BPM/BCOP promotion number appears across the batch, so a promotion
        // shared by several contracts can be marked.
        Map<String, Integer> bpmsetNum = makeBpmNum(ocContractDomainList); // 促销id出现次数计算
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            // A new list per contract, so each PmBpmBean receives only its own goods while
            // allGoodsList keeps growing across contracts.
            allpmGoodsList = new ArrayList<>();
            // getContractInmoney was set by the calculateContract call made while building the
            // contract, so it is not null here.
            contractInMoney = contractInMoney.add(ocContractDomain.getContractInmoney());

            // 结算方式、优惠券、积分
            getListToMap(ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);

            // Sorts this contract's settlements: PM and COP go straight to the promotion list; BPM
            // and BCOP are cross-contract promotions whose first settlement per promotion number
            // gets pay mode "8".
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {

                    // The early-bird opemo is compared with a null guard first, so a blank opemo
                    // never sets the flag.
                    if (ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        // 处理早鸟
                        if (StringUtils.isNotBlank(ocContractSettlDomain.getContractSettlOpemo())
                                && ocContractSettlDomain.getContractSettlOpemo().equals("0009")) {
                            flag = true;
                        }
                        pmContractSettlList.add(ocContractSettlDomain);
                        continue;
                    } else if (ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        pmContractSettlList.add(ocContractSettlDomain);
                        continue;
                    } else if (ContractSettlType.BPM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        // Only the first settlement object seen for a promotion number across the
                        // batch is marked; later ones keep their own pay mode.
                        if (null == ocContractSettlDomainmap.get(ocContractSettlDomain.getContractSettlOpno())) {
                            ocContractSettlDomain.setContractPmode("8");
                            ocContractSettlDomainmap.put(ocContractSettlDomain.getContractSettlOpno(),
                                    ocContractSettlDomain);
                        }
                        pmContractSettlList.add(ocContractSettlDomain);

                        // Example: two contracts each carrying BPM settlement P1 give a count of
                        // 2, so both contracts get property "2"; a promotion used once leaves the
                        // property as set by createOcOrder.
                        if (null != bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno())
                                && bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno()) > 1) {
                            ocContractDomain.setContractProperty("2");
                        }
                        continue;
                    } else if (ContractSettlType.BCOP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        if (null == ocContractSettlDomainmap.get(ocContractSettlDomain.getContractSettlOpno())) {
                            ocContractSettlDomain.setContractPmode("8");
                            ocContractSettlDomainmap.put(ocContractSettlDomain.getContractSettlOpno(),
                                    ocContractSettlDomain);
                        }
                        pmContractSettlList.add(ocContractSettlDomain);

                        if (null != bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno())
                                && bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno()) > 1) {
                            ocContractDomain.setContractProperty("2");
                        }
                    }

                }
            }

            logger.debug(CODE + ".createOrder8.9.1", System.currentTimeMillis() - startTime);

            // Converts the index before incrementing, so the first contract is "0".
            String no = String.valueOf(i++);
            // 调用促销需要参数
            makeGoodsAll(ocContractDomain.getPackageList(), allGoodsList, no, allpmGoodsList);

            logger.debug(CODE + ".createOrder8.9.2", System.currentTimeMillis() - startTime);

            // Freight totals start from whatever value the caller left in the check bean and gain
            // each contract's freight in turn.
            if (null == pmCheckBean.getLogisMoney()) {
                pmCheckBean.setLogisMoney(BigDecimal.ZERO);
            }

            if (null == ocContractDomain.getGoodsPmoney()) {
                ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
            }

            // getGoodsLogmoney comes from calculateContract, which always sets it, so the add
            // cannot meet a null.
            pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
            // With the early-bird flag set, a contract with positive freight is marked free; the
            // next calculateContract then zeroes its freight.
            if (flag) {
                if (null != ocContractDomain.getGoodsLogmoney()
                        && ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO) > 0) {

                    ocContractDomain.setFreeFlag(true);
                }
            }

            // One promotion request entry per contract, carrying that contract's settlements and
            // its own goods copies.
            pmBpmBean = new PmBpmBean();
            pmBpmBean.setContractBillcode(no);
            pmBpmBean.setOcContractSettlDomainList(ocContractDomain.getOcContractSettlList());
            pmBpmBean.setPmContractGoodsDomainList(allpmGoodsList);
            pmBpmBeans.add(pmBpmBean);

        }

        // The remote promotion check only runs when the batch has PM, COP, BPM or BCOP
        // settlements. A null result or a flag other than "true" logs both request payloads and
        // throws with the service message; on success setPmoney copies promoted prices back onto
        // the goods.
        if (null != smap && (null != smap.get(ContractSettlType.PM.getCode())
                || null != smap.get(ContractSettlType.COP.getCode())
                || null != smap.get(ContractSettlType.BPM.getCode())
                || null != smap.get(ContractSettlType.BCOP.getCode()))) {
            // 计算促销赠品、分仓、是否有库存、处理赠品id、促销价、平摊优惠券orgcode+sku --计算的赠品放到packge里
            PmInfoBpmBean pmInfoBean = checkPm(pmBpmBeans, pmCheckBean);
            logger.debug(CODE + ".createOrder8.9.3", System.currentTimeMillis() - startTime);
            // A null result throws an exception with a null message, which the caller returns as
            // the error text.
            if (null == pmInfoBean || !"true".equals(pmInfoBean.getFlag())) {
                logger.error("---checkPm---", JsonUtil.buildNormalBinder().toJson(pmBpmBeans));
                logger.error("---checkPm1---", JsonUtil.buildNormalBinder().toJson(pmCheckBean));
                throw new Exception(null == pmInfoBean ? null : pmInfoBean.getMsg());
            }
            // 商品促销价处理 及计算
            setPmoney(allGoodsList, pmInfoBean);
            logger.debug(CODE + ".createOrder8.9.4", System.currentTimeMillis() - startTime);
        }

        // Total deduction to spread over goods lines: rights-points money plus the points money
        // allowed below.
        BigDecimal goodsPmoney = BigDecimal.ZERO;// 权益积分+积分抵扣 *********需要分摊到商品上************求和计算

        /**
         * 计算使用的权益积分
         */
        if (null != smap && null != smap.get(ContractSettlType.UR.getCode())) {
            // 权益积分抵现合计
            BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
            // The rights request uses the first contract's tenant and buyer for the whole batch.
            if (null != urMoney) {
                goodsPmoney = goodsPmoney.add(urMoney);// 单价计算时分摊进去
                UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
                urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
                urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
                urOrderUserDomain.setDiscountPrice(urMoney);
                List<RsSkuDomain> rsSkuList = new ArrayList<>();
                RsSkuDomain rsSkuDomain = null;
                // Only non-gift goods are reported; gift lines are those with gtype "1".
                for (int j = 0; j < allGoodsList.size(); j++) {
                    OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
                    // Double negation: a blank gtype or any value other than "1" counts as a
                    // normal goods line.
                    if (!StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            || !"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 非赠品

                        rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
                        rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetRefrice());
                        rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());
                        rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                        rsSkuList.add(rsSkuDomain);
                    }
                }
                // Sends the rights discount with the goods list; only an explicit "error" system
                // code aborts, a null reply is accepted.
                HtmlJsonReBean htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
                logger.debug(CODE + ".createOrder8.9.5", System.currentTimeMillis() - startTime);
                if (null != htmlJsonReBean && null != htmlJsonReBean.getSysRecode()) {
                    String sysRecode = htmlJsonReBean.getSysRecode();
                    if (null != sysRecode && "error".equals(sysRecode)) {
                        throw new Exception("权益计算不一致;");
                    }
                }
            } else {
                logger.error(CODE + ".urMoneyStr" + urMoney);
            }
        }

        // 验证、积分抵现金额 ***********需要分摊到商品上************不能重复传
        // 计算扣减的积分
        if (null != smap && null != smap.get(ContractSettlType.INT.getCode())) {
            // 积分抵现合计
            BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
            // A points settlement total that is null, zero or negative is rejected before any
            // service call.
            if (null == intmoney || intmoney.compareTo(BigDecimal.ZERO) <= 0) {
                throw new Exception("积分数据异常;");
            }
            BigDecimal goodsintmoney = BigDecimal.ZERO;
            BigDecimal goodspricesetNprice = BigDecimal.ZERO;

            // Settings come from the contract passed in by the caller, which is the first contract
            // of the batch.
            TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
            logger.debug(CODE + ".createOrder8.9.6", System.currentTimeMillis() - startTime);
            if (checkOcintPay(typeBean)) {// 计算积分抵销商品金额，是否抵销商品价格
                logger.debug(CODE + ".createOrder8.9.7", System.currentTimeMillis() - startTime);
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 赠品
                        continue;
                    }

                    if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                    }
                    // Null market prices were set to zero just above, so only the quantity must be
                    // present here.
                    goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getPricesetRefrice()
                            .multiply(ocContractGoodsDomain.getGoodsCamount()));
                }

                if (goodsintmoney.compareTo(BigDecimal.ZERO) > 0 && goodsintmoney.compareTo(intmoney) != 0) {
                    logger.error(CODE + ".积分数据异常", (Object) intmoney);
                    throw new Exception("积分数据异常1;");
                }

            } else {// （是否抵销运费，是否抵销运费！）

                // Non-points-pay mode: the first contract's freight joins the amount sent to the
                // points service.
                if (null == contractDomain.getGoodsLogmoney()) {
                    contractDomain.setGoodsLogmoney(BigDecimal.ZERO);
                }
                contractInMoney = contractInMoney.add(contractDomain.getGoodsLogmoney());

                // In this mode the goods value is the deal price times quantity, and no equality
                // check against the points money is made.
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 赠品
                        continue;
                    }

                    if (null == ocContractGoodsDomain.getContractGoodsPrice()) {
                        ocContractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                    }
                    goodsintmoney = goodsintmoney
                            .add(ocContractGoodsDomain.getContractGoodsPrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                }
            }
            logger.debug(CODE + ".createOrder8.9.8", System.currentTimeMillis() - startTime);
            // When the freight switch is off (configured to something other than blank or "0"),
            // the whole batch freight is added as well.
            if (!checkIntFreight(typeBean)) {
                contractInMoney = contractInMoney.add(pmCheckBean.getLogisMoney());
            }
            logger.debug(CODE + ".createOrder8.9.9", System.currentTimeMillis() - startTime);

            // The points service replies with the largest usable points value in dataObj; a null
            // reply or null dataObj skips the points checks and leaves goodsPmoney without points.
            HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, contractDomain.getTenantCode(),
                    contractDomain.getMemberBcode(), "0", null);
            logger.debug(CODE + ".createOrder8.9.10", System.currentTimeMillis() - startTime);
            if (null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
                // A reply that carries data but is not a success is a hard failure.
                if (!htmlJsonReBean.isSuccess()) {
                    throw new Exception("积分校验失败");
                }
                Map<String, Object> upmMap = JsonUtil.buildNormalBinder()
                        .getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
                // The reply must parse to a map containing "disamount".
                if (MapUtil.isEmpty(upmMap) || null == upmMap.get("disamount")) {
                    throw new Exception("积分校验失败");
                }
                // 可抵用的最大积分值
                BigDecimal disamount = new BigDecimal(upmMap.get("disamount").toString());
                if (null != intmoney) {
                    // The usable points must equal the requested points exactly; compareTo ignores
                    // scale, so 80 and 80.00 match.
                    if (disamount.compareTo(intmoney) != 0) {
                        throw new Exception("积分不一致[" + disamount + "][" + intmoney + "];");
                    }
                    logger.debug(CODE + ".htmlJsonReBeanStr", "contractInMoney" + goodsPmoney
                            + "goodsPmoney" + goodsPmoney + "goodsintmoney" + goodsintmoney + "intmoney" + intmoney);
                    // Goods value left after rights points. Example with no rights points: goods
                    // value 60 and points 80 give 60 < 80, so surplus becomes 20 and only 60 is
                    // spread over goods.
                    BigDecimal subtract = goodsintmoney.subtract(goodsPmoney);
                    if (subtract.compareTo(intmoney) < 0) {// 顶部金额 不能全部买单情况下，积分直接扣除，不摊到商品上；
                        // 没用完的积分转换
                        surplus = disamount.subtract(goodsintmoney);
                        disamount = goodsintmoney;
                    }

                    // With the enterprise account switch on, the buyer's group account must exist
                    // and hold at least the points amount being applied.
                    if (checkGVd(typeBean)) {// 虚拟。企业账户校验
                        VdFaccountInfo vd = getVd(contractDomain.getMemberGcode(), contractDomain.getTenantCode());
                        if (null == vd) {
                            throw new Exception("企业账户信息有误！");
                        }

                        BigDecimal faccountAmount = vd.getFaccountAmount();
                        if (null == faccountAmount || faccountAmount.compareTo(disamount) < 0) {
                            throw new Exception("所在企业账户余额不足，请联系企业管理员！");
                        }
                    }
                    // Adds the possibly capped points amount to the deduction that calculate
                    // spreads over goods.
                    goodsPmoney = goodsPmoney.add(disamount);
                }
            }
        }

        logger.debug(CODE + ".createOrder8.9.10", System.currentTimeMillis() - startTime);
        // 摊入金额中 当前操作的金额
        calculate(allGoodsList, goodsPmoney, null);
        logger.debug(CODE + ".createOrder8.9.11", System.currentTimeMillis() - startTime);
        // Re-totals every package without recomputing freight (flag false), then re-totals the
        // contract so the deduction and the surplus reach the contract amounts.
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            for (OcPackageDomain ocPackageDomain1 : ocContractDomain.getPackageList()) {
                makePack(ocContractDomain, ocPackageDomain1, false);
            }
            ocContractDomain.setSurplus(surplus);
            calculateContract(ocContractDomain);
        }

        logger.debug(CODE + ".createOrder8.9.12", System.currentTimeMillis() - startTime);

    }

    // 促销id出现次数计算
    private Map<String, Integer> makeBpmNum(List<OcContractDomain> ocContractDomainList) {
        // Counts BPM and BCOP settlements per promotion number over all contracts. Example:
        // contract A has BPM P1 and BCOP P2, contract B has BPM P1, giving {P1: 2, P2: 1}.
        Map<String, Integer> map = new HashMap<>();
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
                    if (ContractSettlType.BPM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())
                            || ContractSettlType.BCOP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        map.merge(ocContractSettlDomain.getContractSettlOpno(), 1, Integer::sum);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 校验起订量、商品限额及企业质控
     */
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession) {
        // Runs the optional pre-submit checks for the batch and returns the first failure text, or
        // null when all pass or when the list or session is missing. The whole batch is serialised
        // once and the same JSON is sent to all three services; settings come from the first
        // contract's type and the session tenant.
        String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
        if (ListUtil.isEmpty(ocContractDomainList) || null == userSession) {
            return null;
        }

        String tenantCode = userSession.getTenantCode();

        TypeBean typeBean = getOcSetting(ocContractDomainList.get(0).getContractType(), tenantCode);

        if (checkSaleminnum(typeBean)) {

            HtmlJsonReBean stSaleminnumBean = stSaleminnumService.makeSaleminnum(json, userSession);
            // A null reply, a non-success reply or any error code counts as failure.
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess()
                    || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.起订量不足");
                return "起订量不足!";
            }

            // The quota check only runs after the minimum-quantity check passes, under the same
            // switch.
            stSaleminnumBean = stSalequotaService.makeSalequota(json, userSession);
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess()
                    || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.商品限额不足！", JsonUtil.buildNormalBinder().toJson(stSaleminnumBean));
                return "商品限额不足！";
            }
        }

        //企业质控
        if (checkGoodsQuality(typeBean)) {
            // The quality service reports failure by returning a non-blank message.
            String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);
            if (StringUtils.isNotBlank(msg)) {
                return msg;
            }
        }

        return null;
    }

    /**
     * 调用促销服务计算商品价格
     */
    public OcInfoBean checkPricePm(List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        // Sends goods and check settings to pm.PmPromotion.checkPricePm, which returns the goods
        // with their sale-mode prices.
        PostParamMap<String,Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPricePm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcInfoBean) htmlIBaseService.senReObject(pmap,OcInfoBean.class);
    }

    /**
     * 商品信息校验
     * @param contractGoodsList
     * @param userSession
     * @return 校验不通过时的提示信息，通过时为空串
     */
    private String checkShowShoppingDomainList(List<OcContractGoodsDomain> contractGoodsList,UserSession userSession,OcContractDomain contractDomain,String channelCode,String tenantCode,PmCheckBean pmCheckBean) {
        // Compares client-side prices with freshly computed member prices; returns "" when all
        // match and a message at the first mismatch. An empty goods list passes.
        if(ListUtil.isEmpty(contractGoodsList)){
            return "";
        }
        // Swaps current and old prices so the promotion service sees the stored prices as current.
        // Example: client price 99 and old price 100 leave nprice 100 and oldNprice 99, so
        // oldNprice now holds the client's figure.
        for(OcContractGoodsDomain ocContractGoodsDomain:contractGoodsList){
            BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
            BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();
            ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
            ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());

            ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
            ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
        }
        //获取商品的 销售模式和时间的信息
        OcInfoBean pmInfoBean = checkPricePm(contractGoodsList,pmCheckBean);
        // A result whose flag is not "success" returns the service message.
        if(null != pmInfoBean && !"success".equals(pmInfoBean.getFlag())){
            return  pmInfoBean.getMsg();
        }
        // From here on the list and its objects are the ones returned by the promotion service.
        contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();
        List<Map<String,Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Object.class);
        // Member-level prices are fetched in one call for all goods and indexed by
        // "skuCode-gtype", with a blank gtype normalised to "0" on both sides so the keys line up.
        List<Map<String,Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList,userSession,channelCode,tenantCode);
        Map<String,OcContractGoodsDomain> ocmap = new HashMap<>();
        if(!ListUtil.isEmpty(list)){
            List<OcContractGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list),OcContractGoodsDomain.class);
            if(ListUtil.isNotEmpty(rsShoppingDomainList)) {
                for(OcContractGoodsDomain ocShoppingGoodsDomain:rsShoppingDomainList) {
                    if(StringUtils.isBlank(ocShoppingGoodsDomain.getContractGoodsGtype())){
                        ocShoppingGoodsDomain.setContractGoodsGtype("0");
                    }
                    ocmap.put(ocShoppingGoodsDomain.getSkuCode()+"-"+ocShoppingGoodsDomain.getContractGoodsGtype(), ocShoppingGoodsDomain);
                }
            }
        }


        for(OcContractGoodsDomain ocContractGoodsDomain:contractGoodsList){
            if(StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())){
                ocContractGoodsDomain.setContractGoodsGtype("0");
            }
            // Only normal goods (gtype "0") are price-checked; other gtypes restore their prices
            // from the old fields and skip the checks.
            if("0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                OcContractGoodsDomain ocContractGoodsDomain1 = ocmap.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractGoodsGtype());
                if(null != ocContractGoodsDomain1) {
                    // Type "08" contracts skip the comparison but still get their money recomputed
                    // below.
                    boolean tjCheck = true;
                    if ("08".equals(contractDomain.getContractType())) {
                        tjCheck = false;
                    }

                    //兼容预售给预售价的处理
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
                        String cacheKey = ocContractGoodsDomain.getGinfoCode() + "-" + tenantCode;
                        PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
                        if (null != pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022") && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                            tjCheck = false;
                        }
                    }
                    // The client price must equal the member price; compareTo ignores scale, so
                    // 10.0 and 10.00 match.
                    if (tjCheck && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain1.getPricesetNprice()) != 0) {
                        logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice", ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetOldNprice() + "==" + ocContractGoodsDomain1.getPricesetNprice());
                        return "商品信息异常";
                    }
                }else{
                    // Without a member price, only non-zero client prices are compared, against
                    // the price returned by the promotion service.
                    if(0 != BigDecimal.ZERO.compareTo( ocContractGoodsDomain.getPricesetOldNprice())){
                        boolean tjCheck = true;
                        //兼容预售给预售价的处理
                        if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
                            String cacheKey = ocContractGoodsDomain.getGinfoCode() + "-" + tenantCode;
                            PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
                            if (null != pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022") && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                                tjCheck = false;
                            }
                        }
                        if ( tjCheck && ocContractGoodsDomain.getPricesetOldNprice().compareTo( ocContractGoodsDomain.getPricesetNprice()) != 0) {
                            logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1", ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetOldNprice() + "==" +  ocContractGoodsDomain.getPricesetNprice());
                            return  "商品信息异常1";
                        }
                    }

                }
            } else {
                //直接用
                ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
                ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
                continue;
            }
            // 用来回显dh
            ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
            ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
            // Type "08" contracts get their line money set to the restored price times quantity.
            if ("08".equals(contractDomain.getContractType())){
                //兼容钉货不通过商品的总额府值
                ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                logger.error(CODE + ".checkShowShoppingDomainList.contractGoodsMoney", ocContractGoodsDomain.getPricesetNprice()+"="+ocContractGoodsDomain.getGoodsCamount()+ "=="+ ocContractGoodsDomain.getContractGoodsMoney());

            }
        }
        return "";
    }


    /**
     * Convenience overload with no preset promotion check bean and no tginfo code.
     */
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession,String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty) {
        return createOcOrder(orderDomainList,contractType, userSession,proappCode,oauthEnvCode, orgUserBean,contractProperty,null,null);
    }

    /**
     * Asks cmc.disGoods.checkGoods for stock of the given warehouse goods in an area for a member
     * and channel; the reply is returned unchanged.
     */
    public HtmlJsonReBean getNewStockByIdToVop(List<WhGoodsBean> whGoodsBeans, String areaStr,String memberCode,String tenantCode,String channelCode) {
        PostParamMap<String, Object>  pmap = new PostParamMap<String, Object>("cmc.disGoods.checkGoods");
        pmap.putParamToJson("whGoodsBeanList", whGoodsBeans);
        pmap.putParam("areaStr", areaStr);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("channelCode", channelCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Main order entry: validates the buyer, resolves one delivery address, builds and checks one
     * contract per order, then runs the batch checks and sends all contracts to the contract
     * engine. The first failure in any step returns an error bean and nothing is sent.
     */
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession,String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty,PmCheckBean pmCheckBean,String tginfoCode) {
        long startTime = System.currentTimeMillis();
        // Both the order list and the session are required.
        if(ListUtil.isEmpty(orderDomainList) || null == userSession ) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        long start = System.currentTimeMillis();

        List<OcContractDomain> ocContractDomainList = new ArrayList<>();
        List<Integer> shoppingGoodsIdList = new ArrayList<>();
        List<String> shoppingGoodsCodeList = new ArrayList<>();
        String tenantCode = userSession.getTenantCode();
        //判断礼包变更
        String giftChange = "", myType = "";
        BigDecimal giftUserCnum = BigDecimal.ZERO;
        BigDecimal giftUserCamt = BigDecimal.ZERO;
        // A non-blank value in the blacklist cache for this user and tenant blocks ordering.
        String bak = checkByDataState(userSession.getUserPcode(), userSession.getTenantCode());
         if(StringUtils.isNotBlank(bak)){
             return  new HtmlJsonReBean("error", "此用户被加入黑名单");
         }
        Map<String,RsResourceGoodsReDomain> goodsReDomainMap = new HashMap<>();
        OrderDomain addressOrderDomain =null;
        List<OcContractGoodsDomain> allGoodsDomains = new ArrayList<>();
        //参数整理
        for(OrderDomain orderDomain:orderDomainList) {
            // The address is resolved from the first order only and reused for every order in the
            // batch; a lookup failure returns its message.
            if(null == addressOrderDomain){
                try {
                    addressOrderDomain = makeaddress(orderDomain,tenantCode);
                } catch (Exception e) {
                    return new HtmlJsonReBean("error", e.getMessage());
                }
            }
                // Gathers every goods line from all orders so SKU data can be fetched in one pass
                // before the per-order loop.
                if (ListUtil.isNotEmpty(orderDomain.getPackageList())) {
                    for (PackageDomain ocPackageDomain : orderDomain.getPackageList()) {
                        if (ListUtil.isNotEmpty(ocPackageDomain.getContractGoodsList())) {
                            allGoodsDomains.addAll(contractCopier.copyOrCoGoodsBeanListToOcCoGoodsDomainList(ocPackageDomain.getContractGoodsList()));
                        }
                    }
                }
        }

        // Prefetched SKU map handed down to package building, which looks items up by key and
        // falls back to single remote lookups on a miss.
        Map<String, RsSkuReDomain> skuDomainMap =  getRsSkuDomainAndGoods(allGoodsDomains,goodsReDomainMap,userSession);
        for(OrderDomain orderDomain:orderDomainList) {
            OcContractDomain contractDomain;
            // Sum of package fares computed by makePack, later compared with the fare the client
            // showed.
            BigDecimal packageFareNum  = BigDecimal.ZERO;
            logger.debug(CODE + ".makePackageDomainList", orderDomain.getFreightFare());
            try {
                // Adds the shared address properties to the order's own contract properties,
                // creating the list when the order has none.
                List<OcContractproDomain> ocContractproDomainList =orderDomain.getOcContractproDomainList() ;
                if(ListUtil.isEmpty(orderDomain.getOcContractproDomainList())){
                    ocContractproDomainList = new ArrayList<>();
                    orderDomain.setOcContractproDomainList(ocContractproDomainList);
                }
                ocContractproDomainList.addAll(addressOrderDomain.getOcContractproDomainList());
                //设置地址信息
                (orderDomain).setGoodsReceiptMem(addressOrderDomain.getGoodsReceiptMem());
                (orderDomain).setGoodsReceiptArrdess(addressOrderDomain.getGoodsReceiptArrdess() );
                (orderDomain).setGoodsReceiptPhone(addressOrderDomain.getGoodsReceiptPhone());
                (orderDomain).setAreaCode(addressOrderDomain.getAreaCode());
                logger.debug(CODE + ".createOrder8.3", System.currentTimeMillis() - startTime);
                contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                logger.debug(CODE + ".createOrder8.4", System.currentTimeMillis() - startTime);
                if (null == contractDomain) {
                    logger.error(CODE + ".createOcOrder.contractDomain");
                    return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                }
                // A non-blank contractProperty argument overrides the order's value; otherwise a
                // blank property defaults to "0".
                if(StringUtils.isNotBlank(contractProperty)){
                    contractDomain.setContractProperty(contractProperty);
                }

                if(StringUtils.isBlank(contractDomain.getContractProperty()) ){
                    contractDomain.setContractProperty("0");
                }
                // Built from the first contract when the caller passed none; on later contracts,
                // or when one was passed, only the pay mode and, when given, the order's promotion
                // channel are refreshed.
                if(null == pmCheckBean){
                    pmCheckBean = getPmCheckBean(contractDomain.getPmChannelCode(),proappCode,tenantCode,contractDomain.getMemberBcode(),contractDomain.getMemberBname(),contractDomain.getUserName(),contractDomain.getContractPmode());
                    logger.debug(CODE + ".createOrder8.5", System.currentTimeMillis() - startTime);
                }else{
                    pmCheckBean.setContractPmode(contractDomain.getContractPmode());
                    if(StringUtils.isNotBlank(orderDomain.getPmChannelCode())){
                        pmCheckBean.setChannelCode(orderDomain.getPmChannelCode());
                    }
                }
                // Freight in the check bean is reset per contract; checkBtachPm later adds each
                // contract's freight on top of the value left by the last one.
                pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
                (contractDomain).setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList, shoppingGoodsCodeList, orderDomain.getGiftSkuIdList(), oauthEnvCode, pmCheckBean,skuDomainMap,goodsReDomainMap,userSession));
                logger.debug(CODE + ".createOrder8.6", System.currentTimeMillis() - startTime);
                if(ListUtil.isNotEmpty(contractDomain.getPackageList())){
                    for(OcPackageDomain ocPackageDomain:contractDomain.getPackageList()){
                        if(StringUtils.isNotBlank(ocPackageDomain.getPackageFare())){
                            String packageFare = ocPackageDomain.getPackageFare();
                            // Only fares matching isNumeric are added, converted through Double; a
                            // non-numeric fare string is ignored.
                            if(isNumeric(packageFare)){
                                BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(packageFare));
                                packageFareNum = packageFareNum.add(bigDecimal);
                            }
                        }
                    }
                }
                // When the client sent a fare it must equal the recomputed total. Example:
                // packages 5.00 and 8.00 give 13.00, so a client fare of 12 is rejected and 13.0
                // passes because compareTo ignores scale.
                if(null != orderDomain.getFreightFare() && packageFareNum.compareTo(orderDomain.getFreightFare()) != 0 ){
                    logger.error(CODE+"运费信息", "new: "+packageFareNum +" old"+orderDomain.getFreightFare());
                    logger.error(CODE+"运费信息.PackageList", JsonUtil.buildNormalBinder().toJson(contractDomain.getPackageList()));
                    return new HtmlJsonReBean(CODE + ".saveContract.FreightFare","运费信息不正确，请重新下单");
                }
            }catch (Exception e){
                // Any exception from address, contract or package building is logged and its
                // message returned.
                logger.error(CODE + ".createOcOrder.ex",e);
                return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
            }

            String msg = checkOrder(contractDomain);
            logger.debug(CODE + ".createOrder8.7", System.currentTimeMillis() - startTime);
            if( StringUtils.isNotBlank(msg) ){
                return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
            }
            // First totalling of the contract; a reply that is not a success is returned as it is.
            HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
            logger.debug(CODE + ".createOrder8.8", System.currentTimeMillis() - startTime);
            if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
                // Company code and short name fall back to the session; a non-blank org user short
                // name replaces the short name afterwards.
                if(StringUtils.isBlank(contractDomain.getCompanyCode())) {
                    contractDomain.setCompanyCode(userSession.getCompanyCode());
                    contractDomain.setCompanyShortname(userSession.getCompanyShortname());
                }
                //设置发货商户信息
                if(null !=orgUserBean && StringUtils.isNotBlank(orgUserBean.getCompanyShortname())){
                    contractDomain.setCompanyShortname(orgUserBean.getCompanyShortname());
                }

                giftChange=contractDomain.getGiftChange();
                giftUserCamt=contractDomain.getGiftUserCamt();
                giftUserCnum=contractDomain.getGiftUserCnum();
                myType=contractDomain.getContractType();
                // Type "08" contracts take the session's parent user code as member code and the
                // company short name as member name.
                if ("08".equals(myType)){
                    contractDomain.setMemberCode(userSession.getUserinfoParentCode());
                    contractDomain.setMemberName(userSession.getCompanyShortname());
                }
                // The buyer name, user URL and customer relation code are all set to the session
                // phone, replacing the avatar URL set in makeContractDomain.
                contractDomain.setMemberBname(userSession.getUserPhone());
                contractDomain.setContractUserurl(userSession.getUserPhone());
                contractDomain.setCustrelCode(userSession.getUserPhone());
                ocContractDomainList.add(contractDomain);
                //校验购买数量限制
                HtmlJsonReBean checkJson = checkOcShoppingCountsLimit(contractDomain.getPackageList(), userSession.getTenantCode(), userSession.getUserPcode());
                logger.debug(CODE + ".createOrder8.9", System.currentTimeMillis() - startTime);
                if (!"success".equals(checkJson.getSysRecode())) {
                    return checkJson;
                }
            }else{
                return htmlJsonReBean;
            }
        }

        try {
            // The first contract supplies the settings and freight used for the whole batch.
            checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
            logger.debug(CODE + ".createOrder8.10", System.currentTimeMillis() - startTime);
        }catch (Exception e){
            logger.error(CODE + ".saveContract.checkBtachPm.e",e);
            return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm",e.getMessage());
        }
        HtmlJsonReBean htmlJsonReBean = null;
        // Duplicates are removed; when any cart goods codes exist the code-based engine call is
        // used, otherwise the ID-based one.
        shoppingGoodsIdList = shoppingGoodsIdList.stream().distinct().collect(Collectors.toList());
        shoppingGoodsCodeList = shoppingGoodsCodeList.stream().distinct().collect(Collectors.toList());
        if (ListUtil.isNotEmpty(shoppingGoodsCodeList)) {
            htmlJsonReBean = sendBatchContractByDelCodeNew(ocContractDomainList, shoppingGoodsCodeList);
        }else {
            htmlJsonReBean = sendBatchContractByDelNew(ocContractDomainList, shoppingGoodsIdList);
        }
        // The engine's dataObj is parsed as a map; a "success" that is not true returns the
        // engine's errMsg or a generic message.
        Object dataObj = htmlJsonReBean.getDataObj();
        if(null != dataObj){
            Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(dataObj.toString(), String.class, Object.class);
            if(MapUtil.isEmpty(remap) || !(Boolean)remap.get("success")){
                if(null != remap.get("errMsg")){
                    return new HtmlJsonReBean("error",remap.get("errMsg").toString());
                }else{
                    return new HtmlJsonReBean("error","订单异常");
                }
            }
        }
        logger.debug(CODE + ".createOrder8.12", System.currentTimeMillis() - startTime);
        long end = System.currentTimeMillis();
        logger.info("=====createOcOrder=====",end - start);
        return htmlJsonReBean;
    }

    /**
     * Reads the blacklist cache entry keyed "all-<user code>-<tenant>"; callers treat any
     * non-blank value as blacklisted.
     */
    private String checkByDataState(String usaerinfoCode, String tenantCode) {
       String supValue = SupDisUtil.getMap("Blakrange-memberCode","all-"+usaerinfoCode+"-"+tenantCode);
       return supValue;
    }
    /**
     * 判断字符串是否为非负数字（可带小数点及d/D后缀）
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // Matches one or more digits, an optional dot, optional digits and an optional d/D suffix.
        // Examples: "12", "12.5", "12." and "3d" match; ".5", "-1" and "" do not. A null argument
        // would fail in the matcher, and createOcOrder only calls this for non-blank fares.
        Pattern pattern = Pattern.compile("[0-9]+[.]{0,1}[0-9]*[dD]{0,1}");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

	
	/**
     * 校验是否超限额
     */
    private HtmlJsonReBean checkOcShoppingCountsLimit(List<OcPackageDomain> ocShoppingReDomainList, String tenantCode,String memberBcode){
        // Checks every goods line of every package against its purchase limit and returns an error
        // naming the first goods over it. The quantity is cut to its integer part, so 2.7 is
        // checked as 2. Any exception is logged and a default bean is returned, which
        // createOcOrder compares against "success".
        try{
            StringBuffer buffer = new StringBuffer();
            for(OcPackageDomain ocPackageDomain : ocShoppingReDomainList){
                for(OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()){
                    if(!checkUserGoodsLimitByOrder(ocContractGoodsDomain.getTenantCode(),ocContractGoodsDomain.getMemberCode(), ocContractGoodsDomain.getSkuNo(), ocContractGoodsDomain.getCountsLimit(),ocContractGoodsDomain.getGoodsCamount().intValue(),ocContractGoodsDomain.getMemberBcode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,ocContractGoodsDomain.getGoodsName()+"-超限购数量:"+ocContractGoodsDomain.getCountsLimit());
                    }
                }
            }
        }catch (Exception e){
            logger.error(CODE + ".checkOcShoppingCountsLimit.ex=====", e);
        }

        return new HtmlJsonReBean();
    }
    /**
     * 查询商品限购（sku），下单统计
     * @param memberBcode 父商家编码
     * @return
     */
    public List<Map> queryUserContractGoodsNum(String tenantCode, String skuNo,String memberBcode,Date gmtCreateStart){
        // Counts ordered quantities per SKU for the limit checks; only non-blank filters and a
        // non-null start date are added, and orders are restricted to data states 0, 1, 2, 3 and
        // 5.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("tenantCode",tenantCode);
        if(StringUtils.isNotBlank(skuNo)){
            map.put("skuNo",skuNo);
        }
        if(StringUtils.isNotBlank(memberBcode)){
            map.put("memberBcode",memberBcode);
        }
        if (gmtCreateStart!=null){
            map.put("gmtCreateStart",gmtCreateStart);
        }
        map.put("dataStateStr", "0,1,2,3,5");
        List<Map> list = queryUserContractGoodsNumM(map);
        if(ListUtil.isEmpty(list)){
            logger.error(CODE+".queryUserContractGoodsNum =====查询商品下单统计=====",map);
        }else {
            logger.error(CODE+".queryUserContractGoodsNum =====查询商品下单统计=====",list.size());
        }
        return list;
    }
    /**
     * Lists ordered goods for a tenant, optionally filtered by SKU code and buyer, with the same
     * data state filter as the count query.
     */
    public List<Map> queryUserContractGoods(String tenantCode, String skuCode,String memberBcode){
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("tenantCode",tenantCode);
        if(StringUtils.isNotBlank(skuCode)){
            map.put("skuCode",skuCode);
        }
        if(StringUtils.isNotBlank(memberBcode)){
            map.put("memberBcode",memberBcode);
        }
        map.put("dataStateStr", "0,1,2,3,5");
        List<Map> list = queryUserContractGoodsM(map);
        if(ListUtil.isEmpty(list)){
            logger.error(CODE+".queryUserContractGoods =====查询下单商品=====",map);
        }
        return list;
    }
    /**
     * Remote call oc.contract.queryUserContractGoodsNum with the filter map serialised as "map".
     */
    public List<Map> queryUserContractGoodsNumM(Map<String,Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.contract.queryUserContractGoodsNum");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,Map.class);
    }
    /**
     * Remote call oc.contract.queryUserContractGoods with the filter map serialised as "map".
     */
    public List<Map> queryUserContractGoodsM(Map<String,Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.contract.queryUserContractGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,Map.class);
    }
   
    /**
     * 检查礼包余额
     * @return
     */
    private String checkGiftNum(String giftChange,BigDecimal giftUserCamt,BigDecimal giftUserCnum, List<OcContractDomain> ocContractDomainList){
        // Checks gift package balance against the batch totals: change type "0" compares the
        // remaining amount with total goods money, "1" compares the remaining count with total
        // goods quantity. Example: remaining amount 50 and goods money 60 gives "礼包剩余金额不足"; a null
        // remaining value skips its check.
        if (ListUtil.isEmpty(ocContractDomainList)){
            return "checkGiftNum 订单异常";
        }
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsMoney = BigDecimal.ZERO;
        for (OcContractDomain ocContractDomain : ocContractDomainList){
            goodsNum = goodsNum.add(ocContractDomain.getGoodsNum());
            goodsMoney = goodsMoney.add(ocContractDomain.getGoodsMoney());
        }
        if ("0".equals(giftChange)){
            if (null!=giftUserCamt && giftUserCamt.compareTo(goodsMoney)<0){
                return "礼包剩余金额不足";
            }
        }
        if ("1".equals(giftChange)){
            if (null!=giftUserCnum && giftUserCnum.compareTo(goodsNum) <0){
                return "礼包剩余数量不足";
            }
        }
        return "success";
    }

    /**
     * 检查当前配置（暂不做校验，直接返回成功）
     * @return
     */
    private String checkTginfoConfiguration(String tginfoCode, UserSession userSession,String proappCode, OcContractDomain contractDomain){
        // All parameters are ignored.
        return "success";
    }
    
//  组装收货地址信息
    private OrderDomain makeaddress(OrderDomain orderDomain,String tenantCode) throws Exception{
    	// Builds an OrderDomain holding the delivery data plus contract properties for it. With an
    	// address code the stored address is loaded and its province, city, area, road and detail
    	// are joined into one string, and the region codes and names go into an "address" property
    	// as JSON. The name, address and phone properties are always appended.
    	long startTime = System.currentTimeMillis();
    	String addressMember = "";
        String addressAll = "";
        String addressPhone = "";
        OrderDomain addressOrderDomain = new OrderDomain();
        Map<String,Object> addressMap = new HashMap<String,Object>();
    	if(StringUtils.isBlank(orderDomain.getAddressCode())){
    		addressMember = orderDomain.getGoodsReceiptMem();
            addressAll = orderDomain.getGoodsReceiptArrdess();
            addressPhone = orderDomain.getGoodsReceiptPhone();
    	}else{
    		Map<String,Object> map = new HashMap<String, Object>();
            map.put("addressCode",orderDomain.getAddressCode());
            map.put("tenantCode", tenantCode);
            // An unknown address code throws, and createOcOrder returns the message.
            UmAddressReDomain umAddressRe = umAddressService.getAddressByCode(map);
            logger.debug(CODE + ".createOrder8.2.1", System.currentTimeMillis() - startTime);
            if(null == umAddressRe){
            	throw new Exception("地址信息异常");
            }
            logger.debug(CODE + ".createOrder8.2.2", System.currentTimeMillis() - startTime);
            addressMember = umAddressRe.getAddressMember();//收件人
            // A blank road or the placeholder "暂不选择" becomes empty, so only real road names enter
            // the joined address.
            if(StringUtils.isBlank(umAddressRe.getRoadName()) || "暂不选择".equals(umAddressRe.getRoadName())){
            	umAddressRe.setRoadName("");
            }
            addressAll = umAddressRe.getProvinceName()+umAddressRe.getCityName()+umAddressRe.getAreaName()+umAddressRe.getRoadName()+umAddressRe.getAddressDetail();//收件地址
            addressPhone = umAddressRe.getAddressPhone();//收件人电话
            addressOrderDomain.setGoodsReceiptMem(addressMember);
            addressOrderDomain.setGoodsReceiptArrdess(addressAll);
            addressOrderDomain.setGoodsReceiptPhone(addressPhone);
            addressOrderDomain.setAreaCode(umAddressRe.getAreaCode());
            addressMap.put("provinceCode", umAddressRe.getProvinceCode());
            addressMap.put("provinceName", umAddressRe.getProvinceName());
            addressMap.put("cityCode", umAddressRe.getCityCode());
            addressMap.put("cityName", umAddressRe.getCityName());
            addressMap.put("areaName", umAddressRe.getAreaName());
            addressMap.put("areaCode", umAddressRe.getAreaCode());
    	}
    	List<OcContractproDomain> ocContractproDomainList = null;
    	ocContractproDomainList = new ArrayList<>();
        // The "address" JSON property only exists when region data was filled in, that is, in the
        // address-code branch.
        if(MapUtil.isNotEmpty(addressMap)){
        	OcContractproDomain ocContractproDomain = new  OcContractproDomain();
        	ocContractproDomain.setContractproKey("address");
        	ocContractproDomain.setContractproName("地址数据");
        	ocContractproDomain.setContractproValue(JsonUtil.buildNormalBinder().toJson(addressMap));
        	ocContractproDomainList.add(ocContractproDomain);
        }
        addressOrderDomain.setOcContractproDomainList(ocContractproDomainList);
        //收货人
        OcContractproDomain ocContractproMember = new OcContractproDomain();
        ocContractproMember.setContractproKey("goodsReceiptMem");
        // Each receipt property stores the same text in value and value1.
        ocContractproMember.setContractproValue(addressOrderDomain.getGoodsReceiptMem());
        ocContractproMember.setContractproValue1(addressOrderDomain.getGoodsReceiptMem());
        ocContractproDomainList.add(ocContractproMember);
        //收货地址
        OcContractproDomain ocContractproAddress = new OcContractproDomain();
        ocContractproAddress.setContractproKey("goodsReceiptArrdess");
        ocContractproAddress.setContractproValue(addressOrderDomain.getGoodsReceiptArrdess());
        ocContractproAddress.setContractproValue1(addressOrderDomain.getGoodsReceiptArrdess());
        ocContractproDomainList.add(ocContractproAddress);
        //收货人电话
        OcContractproDomain ocContractproPhone = new OcContractproDomain();
        ocContractproPhone.setContractproKey("goodsReceiptPhone");
        ocContractproPhone.setContractproValue(addressOrderDomain.getGoodsReceiptPhone());
        ocContractproPhone.setContractproValue1(addressOrderDomain.getGoodsReceiptPhone());
        ocContractproDomainList.add(ocContractproPhone);
        logger.debug(CODE + ".createOrder8.2.5", System.currentTimeMillis() - startTime);
        return addressOrderDomain;
    
    }
    
    /**
     * Wraps the non-blank receipt name, address and phone into {"secBaseDtoList": [{data,
     * descriptor}]} with descriptors GoodsReceiptMem, GoodsReceiptArrdess and GoodsReceiptPhone;
     * with all three blank the list is empty.
     */
    public JSONObject encryptOcContractApiData(OrderDomain orderDomain){
    	JSONObject jsonObject = new JSONObject();
    	List<JSONObject> secBaseDtoList = new ArrayList<>();
    	JSONObject secBaseDto = null;
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptMem())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptMem());
        	secBaseDto.put("descriptor", "GoodsReceiptMem");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptArrdess())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptArrdess());
        	secBaseDto.put("descriptor", "GoodsReceiptArrdess");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptPhone())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptPhone());
        	secBaseDto.put("descriptor", "GoodsReceiptPhone");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    
    	jsonObject.put("secBaseDtoList", secBaseDtoList);
    	return jsonObject;
    }
    
    /**
     * Same wrapping as encryptOcContractApiData but with descriptors NAME, TEL and ADDRESS,
     * returning only the list of non-blank entries.
     */
    public List<JSONObject> desensitizationOcContractApiData(String name, String tel, String address){
    	JSONObject jsonObject = new JSONObject();
    	List<JSONObject> secBaseDtoList = new ArrayList<>();
    	JSONObject secBaseDto = null;
    	
    	if(StringUtils.isNotBlank(name)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", name);
        	secBaseDto.put("descriptor", "NAME");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(tel)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", tel);
        	secBaseDto.put("descriptor", "TEL");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(address)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", address);
        	secBaseDto.put("descriptor", "ADDRESS");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    
    	return secBaseDtoList;
    }
    
    /**
     * 生成订单
     */
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
            String proappCode, String oauthEnvCode, String contractProperty){
        // Overload without an org user; forwards to the seven-argument createOcOrder.
        return createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, null, contractProperty);
    }
    
    /**
     * 开启大数据开关时，将订单推送到 kafka
     */
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList, String tenantCode){
        // Does nothing unless the tenant's bigdata flag in the DdFalgSetting-key cache is exactly
        // "true".
        if(null == ocContractDomainList || ocContractDomainList.size() == 0){
            return;
        }
        String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-bigdata-bigdataflag");
        if(StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag)){
            return;
        }
        // Clears the package and settlement lists on the caller's contract objects before
        // serialising, so call this only after those lists are no longer needed.
        for(OcContractDomain ocContractDomain : ocContractDomainList){
            ocContractDomain.setPackageList(null);
            ocContractDomain.setOcContractSettlList(null);
            // Each contract is wrapped as {"paasLabel":"orderPayment","message":<contract JSON>}
            // and sent asynchronously to topic paas_business through
            // kafka.adapter.sendProducerInfo.
            String value = "{\"paasLabel\":\"orderPayment\",\"message\":"
                    + JsonUtil.buildNormalBinder().toJson(ocContractDomain) + "}";
            PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("kafka.adapter.sendProducerInfo");
            pmap.putParam("topic", "paas_business");
            pmap.putParam("value", value);
            htmlIBaseService.sendMesReBeanInAsync(pmap);
        }
    }
    
    /**
     * Sends contracts and cart goods IDs to oc.shopping.sendBatchContractByDel; createOcOrderRule
     * uses it when the batch has more than one contract.
     */
    public HtmlJsonReBean sendBatchContractByDel(List<OcContractDomain> ocContractDomainList, List<Integer> shoppingGoodsIdList){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendBatchContractByDel");
        pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    /**
     * Code-based version of the batch send, targeting oc.shopping.sendBatchContractByDelByCode.
     */
    public HtmlJsonReBean sendBatchContractByDelByCode(List<OcContractDomain> ocContractDomainList, List<String> shoppingGoodsCodeList){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendBatchContractByDelByCode");
        pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsCodeList", shoppingGoodsCodeList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    /**
     * Builds one OcPackageDomain per request package, passing null for the prefetched SKU and
     * goods maps and for the session, and then runs makePack with freight on each package. An
     * empty package list throws.
     */
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList,
            OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList, List<SkuDomain> giftSkuIdList,
            String oauthEnvCode, PmCheckBean pmCheckBean) throws Exception{
        if(ListUtil.isEmpty(packageList)){
            throw new Exception("包裹信息为空");
        }
        List<OcPackageDomain> packageDomainList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        for(PackageDomain packageDomain : packageList){
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain, giftSkuIdList,
                    oauthEnvCode, pmCheckBean, allGoodsList, null, null, null);
            packageDomainList.add(ocPackageDomain);
            if(null != shoppingGoodsIdList && null != packageDomain.getShoppingGoodsIdList()){
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
        }
        // The contract takes the first package's m-code and name when it has none.
        if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        for(OcPackageDomain ocPackageDomain : packageDomainList){
            makePack(ocContractDomain, ocPackageDomain, true);
        }
        return packageDomainList;
    }
    
    /**
     * Full package builder used by createOcOrder and createOcOrderRule: each package is built by
     * makePackageDomain with the prefetched maps, its cart goods IDs and codes are collected for
     * the later cart deletion, and makePack then totals each package and computes its freight.
     */
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList,
            OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList, List<String> shoppingGoodsCodeList,
            List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean,
            Map<String, RsSkuReDomain> skuDomainMap, Map<String, RsResourceGoodsReDomain> goodsReDomainMap,
            UserSession userSession) throws Exception{
        // An empty package list throws, and the callers turn that into an error response.
        if(ListUtil.isEmpty(packageList)){
            throw new Exception("包裹信息为空");
        }
        List<OcPackageDomain> packageDomainList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        for(PackageDomain packageDomain : packageList){
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain, giftSkuIdList,
                    oauthEnvCode, pmCheckBean, allGoodsList, skuDomainMap, goodsReDomainMap, userSession);
            packageDomainList.add(ocPackageDomain);
            if(null != shoppingGoodsIdList && null != packageDomain.getShoppingGoodsIdList()){
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
            if(null != shoppingGoodsCodeList && null != packageDomain.getShoppingGoodsCodeList()){
                shoppingGoodsCodeList.addAll(packageDomain.getShoppingGoodsCodeList());
            }
        }
        if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        for(OcPackageDomain ocPackageDomain : packageDomainList){
            makePack(ocContractDomain, ocPackageDomain, true);
        }
        return packageDomainList;
    }
    
    /**
     * Lock object guarding UUID creation in createUUIDString.
     */
    private Object UUIDLock = new Object();
    /**
     * Returns a random UUID with its dashes removed, a 32-character hex string used for package
     * and goods codes.
     */
    protected String createUUIDString() {
		synchronized (UUIDLock) {
			return UUID.randomUUID().toString().replace("-", "");
		}
	}
    
    /**
     * Finds the member's outer account: account type "201" when the member code starts with "2",
     * otherwise "101". The accounts are indexed by type and the matching one is returned, or null.
     * A blank member code returns null; a blank tenant code is only logged.
     */
    private VdFaccountInfo getVd(String memberCode, String tenantCode) {
    	if(StringUtils.isBlank(memberCode) ||
    			StringUtils.isBlank(tenantCode)) {
    		logger.error(CODE+".getVd","memberCode:"+memberCode+"-----tenantCode:"+tenantCode);
    		if(StringUtils.isBlank(memberCode)) {
    			return null;
    		}
    	}
    	String type = memberCode.substring(0,1);
    	String faccountType = "101";
    	if("2".equals(type)) {
    		faccountType = "201";
    	}
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String,VdFaccountInfo> account = new HashMap<String, VdFaccountInfo>();
		if(null != vdList && !vdList.isEmpty()) {
			for(VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account.get(faccountType);
	}

	/**
	 * Prefetches SKU and parent goods data for a SKU list into one map keyed
	 * "sku-<skuCode>-<tenant>" and "goods-<goodsCode>-<tenant>". Returns null for an empty list.
	 */
	protected Map<String, Object> getRsSkuDomainByList(List<SkuDomain> skuDomainList, String channelCode, String tenantCode) {

		if (ListUtil.isEmpty(skuDomainList)){
			return null;
		}
		String skuCodeStr = "";
		// SKU codes are joined with commas, skipping blanks; for example S1 and S2 give "S1,S2".
		for (SkuDomain skuDomain : skuDomainList) {
			if (StringUtils.isBlank(skuDomain.getSkuCode())){
				continue;
			}
			if (StringUtils.isNotBlank(skuCodeStr)){
				skuCodeStr += ",";
			}
			skuCodeStr += skuDomain.getSkuCode();
		}


		String goodsCodeStr = "";
		Map<String, Object> remap = new HashMap<>();
		if (StringUtils.isNotBlank(skuCodeStr)){
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuCode(skuCodeStr, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				// Every SKU found is stored, and its goods code is collected for the second
				// lookup.
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put("sku-" + rsSkuReDomain.getSkuCode() + "-" + tenantCode, rsSkuReDomain);
					if (StringUtils.isBlank(rsSkuReDomain.getGoodsCode())){
						continue;
					}
					if (StringUtils.isNotBlank(goodsCodeStr)){
						goodsCodeStr += ",";
					}
					goodsCodeStr += rsSkuReDomain.getGoodsCode();
				}
			}
		}


		if (StringUtils.isNotBlank(goodsCodeStr)){
			List<RsResourceGoodsReDomain> relist = searchengineService.findReSkuListByGoodsCode(goodsCodeStr, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				for (RsResourceGoodsReDomain rsResourceGoodsReDomain : relist) {
					remap.put("goods-" + rsResourceGoodsReDomain.getGoodsCode() + "-" + tenantCode, rsResourceGoodsReDomain);
				}
			}else{
				// When the search engine finds no goods, the resource goods page query is tried
				// with the same comma-joined code string.
				logger.error(CODE + ".findReSkuListByGoodsCode es query is null","goodsCodeStr:" + goodsCodeStr);
				//search engine found nothing, fall back to the resource goods service
				Map<String, Object> map=new HashMap<>();
				map.put("goodsCode",goodsCodeStr);
				map.put("tenantCode",tenantCode);
				SupQueryResult<RsResourceGoodsReDomain> queryGoodsResult =rsResourceGoodsService.queryResourceGoodsPage(map);
				if(queryGoodsResult!=null&&ListUtil.isNotEmpty(queryGoodsResult.getList())) {
					for (RsResourceGoodsReDomain rsResourceGoodsReDomain : queryGoodsResult.getList()) {
						remap.put("goods-" + rsResourceGoodsReDomain.getGoodsCode() + "-" + tenantCode, rsResourceGoodsReDomain);
					}
				}else{
					logger.error(CODE + ".findReSkuListByGoodsCode query is null",map);
				}

			}
		}
		return remap;
	}

	/**
	 * Looks up SKUs for goods lines in up to two batches: gift lines (gtype "1") and lines without
	 * a SKU code by SKU number under "skuNo-channel-tenant" keys, all others by SKU code under
	 * "skuCode-tenant". Tenant comes from the last line and channel from the last non-blank one.
	 * Returns null for an empty list.
	 */
	protected Map<String, RsSkuReDomain> getRsSkuDomain(List<OcContractGoodsDomain> goodsList) {

		if (ListUtil.isEmpty(goodsList)){
			return null;
		}

		String channelCode = "";
		String skuCodeStr = "";
		String skuNoStr = "";
		String tenantCode = "";
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			tenantCode = ocContractGoodsDomain.getTenantCode();
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getChannelCode())){
				channelCode = ocContractGoodsDomain.getChannelCode();
			}
			if("1".equals(ocContractGoodsDomain.getContractGoodsGtype()) || StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())){
				if (StringUtils.isNotBlank(skuNoStr)){
					skuNoStr += ",";
				}
				skuNoStr += ocContractGoodsDomain.getSkuNo();
			}else{
				if (StringUtils.isNotBlank(skuCodeStr)){
					skuCodeStr += ",";
				}
				skuCodeStr += ocContractGoodsDomain.getSkuCode();
			}
		}
		Map<String, RsSkuReDomain> remap = new HashMap<>();
		if (StringUtils.isNotBlank(skuNoStr)) {
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuNo(skuNoStr, channelCode, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put(rsSkuReDomain.getSkuNo() + "-" + channelCode + "-" + tenantCode, rsSkuReDomain);
				}
			}
		}
		if (StringUtils.isNotBlank(skuCodeStr)){
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuCode(skuCodeStr, tenantCode);
			logger.debug(CODE + "获取sku通过Es2：", JsonUtil.buildNormalBinder().toJson(relist));
			if (ListUtil.isNotEmpty(relist)) {
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put(rsSkuReDomain.getSkuCode()  + "-" + tenantCode, rsSkuReDomain);
				}
			}
		}
		return remap;
	}

	/**
	 * Collects goods codes and gift SKU numbers from the lines, looks the gift SKUs up by number,
	 * and builds the map that makePackageDomain reads, keyed "skuCode-tenant" and, for gift
	 * numbers, "skuNo-channel-tenant"; goods entries go to goodsReDomainMap under
	 * "goodsCode-tenant". Returns null for an empty list.
	 */
	protected Map<String, RsSkuReDomain> getRsSkuDomainAndGoods(List<OcContractGoodsDomain> goodsList,Map<String,RsResourceGoodsReDomain> goodsReDomainMap,UserSession userSession) {

		if (ListUtil.isEmpty(goodsList)){
			return null;
		}
		String ipRid = null != userSession?userSession.getUserPcode() : null;
		String channelCode = "";
		String tenantCode = "";
		String skuNoStr = "";
		List<String> skuNo=new ArrayList<>();
		Map<String, RsSkuReDomain> remap = new HashMap<>();
		List<String> goodsCodeList=new ArrayList<>();
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			tenantCode = ocContractGoodsDomain.getTenantCode();
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getChannelCode())){
				channelCode = ocContractGoodsDomain.getChannelCode();
			}
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsCode())){
				goodsCodeList.add(ocContractGoodsDomain.getGoodsCode());
			}
			// Only gift lines and lines without a SKU code are looked up by SKU number here.
			if("1".equals(ocContractGoodsDomain.getContractGoodsGtype()) || StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())){
				if (StringUtils.isNotBlank(skuNoStr)){
					skuNoStr += ",";
				}
				skuNoStr += ocContractGoodsDomain.getSkuNo();
			}
		}

		if (StringUtils.isNotBlank(skuNoStr)) {
			List<RsSkuReDomain> relist=null;
			// A search-engine failure is only logged and the method carries on without those SKUs.
			try {
				relist = searchengineService.findReSkuListBySkuNo(skuNoStr, channelCode, tenantCode);
			}catch (Exception e){
				logger.error(CODE + ". getRsSkuDomainAndGoods findReSkuListBySkuNo ", e);
			}
			if (ListUtil.isNotEmpty(relist)) {
				//过滤父码重复
				for (RsSkuReDomain rsSkuReDomain : relist) {
					// A goods code already present is not repeated, and only SKU numbers of newly
					// seen goods are kept for the number keys.
					if(!goodsCodeList.contains(rsSkuReDomain.getGoodsCode())){
						goodsCodeList.add(rsSkuReDomain.getGoodsCode());
						skuNo.add(rsSkuReDomain.getSkuNo());
					}
				}
			}
		}

		if (ListUtil.isNotEmpty(goodsCodeList)){
			List<RsResourceGoodsReDomain> rsResourceGoodsReDomainListByGoodsCode=null;
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomainListByGoodsCode)) {
				for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsResourceGoodsReDomainListByGoodsCode) {
					if(ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsSkuDomainList())) {

						for (RsSkuReDomain rsSkuDomain : rsResourceGoodsReDomain.getRsSkuDomainList()) {
							//根据租户，skucode为key
							remap.put(rsSkuDomain.getSkuCode() + "-" + tenantCode, rsSkuDomain);
							if (skuNo.contains(rsSkuDomain.getSkuNo())) {
								//根据租户，渠道编码，skuNo为key
								remap.put(rsSkuDomain.getSkuNo() + "-" + channelCode + "-" + tenantCode, rsSkuDomain);
							}
						}
					}
					//商品的key值 goodsCode,租户
					goodsReDomainMap.put(rsResourceGoodsReDomain.getGoodsCode() + "-" + rsResourceGoodsReDomain.getTenantCode(), rsResourceGoodsReDomain);
				}
			}
		}
		return remap;
	}

	/**
	 * Builds one package: copies the request package, takes any flash-sale price from the contract
	 * settlements, and either builds goods from cart or SKU lists or validates the goods the
	 * client sent against stored SKU data (status, stock, price, minimum quantity, delivery
	 * range). Then it fills codes, quantities and goods properties, prices each line with
	 * makeGoods and moves merchant data onto the package and contract. Every goods line is
	 * appended to allGoodsList.
	 */
	private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain,
			List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList,
			Map<String, RsSkuReDomain> skuDomainMap, Map<String, RsResourceGoodsReDomain> goodsReDomainMap, UserSession userSession)
					throws Exception {
		// Missing core inputs return null instead of a package.
		if (null == allGoodsList || null == pmCheckBean || null == packageDomain || null == ocContractDomain) {
			return null;
		}
		if (null == userSession) {
			throw new ApiException("用户未登录");
		}

		// Per-package cache of freight templates so several goods sharing a template trigger only
		// one template lookup in checkGoodsAddressRangeNew.
		Map<String, Object> freightMap = new HashMap<String, Object>();

		OcPackageDomain ocPackageDomain = new OcPackageDomain();
		try {
			BeanUtils.copyAllPropertys(ocPackageDomain, packageDomain);
		} catch (Exception e) {
			logger.error(CODE + ".makePackageDomain.ex", e);
			return null;
		}
		int paytime = 0;
		String skillPromotionCode = "";// 秒杀活动编码
		BigDecimal skillMoney = BigDecimal.ZERO;// 秒杀价格
		List<OcContractSettlDomain> ocContractSettlList = ocContractDomain.getOcContractSettlList();
		// A "PMS" settlement marks a flash sale; its opno is the activity code and its money the
		// flash price, and both are required. When several exist the last one wins.
		if (ListUtil.isNotEmpty(ocContractSettlList)) {// 秒杀
			for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlList) {
				if ("PMS".equals(ocContractSettlDomain.getContractSettlBlance())) {
					skillPromotionCode = ocContractSettlDomain.getContractSettlOpno();
					if (StringUtils.isBlank(skillPromotionCode)) {
						throw new Exception("skillPromotionCode is null");
					}
					skillMoney = ocContractSettlDomain.getContractSettlPmoney();
					if (null == skillMoney) {
						throw new Exception("秒杀价格异常!");
					}
				}

			}
		}

		ocPackageDomain.setPackageCode(this.createUUIDString());
		// No goods lines sent: they are built from cart IDs or a SKU list, and merchant codes come
		// from the contract or the first built line.
		if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
			List<OcContractGoodsDomain> goodsList = this.makeContractGoodsDomainList(ocPackageDomain.getPackageCode(),
					packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
			ocPackageDomain.setContractGoodsList(goodsList);
			if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
				ocPackageDomain.setMemberMcode(goodsList.get(0).getMemberMcode());
				ocPackageDomain.setMemberMname(goodsList.get(0).getMemberMname());
			} else {
				ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
				ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
			}
			if (ListUtil.isNotEmpty(goodsList) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
				ocPackageDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
				ocPackageDomain.setMemberBname(goodsList.get(0).getMemberCname());
				ocContractDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
				ocContractDomain.setMemberBname(goodsList.get(0).getMemberCname());
			} else if (StringUtils.isNotBlank(ocContractDomain.getMemberCcode())) {
				ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
				ocPackageDomain.setMemberBname(ocContractDomain.getMemberCname());
			}
			allGoodsList.addAll(goodsList);
		} else {
			// Goods sent by the client: every line is checked against stored SKU data below.
			ocPackageDomain.setContractGoodsList(contractCopier.copyOrCoGoodsBeanListToOcCoGoodsDomainList(packageDomain.getContractGoodsList()));
			
			List<OcContractGoodsDomain> contractGoodsList = new ArrayList<OcContractGoodsDomain>();

			RsSkuReDomain rsSkuReDomain = null;
			Map<String, Object> skumap = new HashMap<String, Object>();
			// Without prefetched maps from the caller, this package's goods are prefetched here
			// into fresh maps.
			if (null == skuDomainMap || null == goodsReDomainMap) {
				goodsReDomainMap = new HashMap<String, RsResourceGoodsReDomain>();
				skuDomainMap = this.getRsSkuDomainAndGoods(ocPackageDomain.getContractGoodsList(), goodsReDomainMap, userSession);
			}
			TypeBean typeBean = ocContractDomain.getTypeBean();
			for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
				rsSkuReDomain = null;
				// Goods type "24" lines go through the marketing checks in checkMS; all other
				// lines take the cart promotion code as activity code.
				if ("24".equals(ocContractGoodsDomain.getGoodsType())) {
					this.checkMS(ocContractGoodsDomain, pmCheckBean);
					if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsProperty4()) && StringUtils.isNumeric(ocContractGoodsDomain.getGoodsProperty4())) {
						if (0 == paytime || paytime > Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4())) {
							paytime = Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4());
						}
					}
				} else {
					ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
				}

				// For a flash sale every line must pass the remote activity check, and any failure
				// becomes one generic "activity changed" error.
				if (StringUtils.isNotBlank(skillPromotionCode)) {// 如果是秒杀商品
					String msg = this.checkAvailableActivityReq(ocContractGoodsDomain, skillPromotionCode, skillMoney, pmCheckBean);
					if (!"success".equals(msg)) {
						logger.error(CODE + ".checkAvailableActivityReq ", msg);
						throw new Exception("活动信息变更，请重新下单～");
					}
				}
				// Quantities must be above zero and whole numbers, except for tenant
				// 2019103100000001, which may order fractional quantities.
				if (null != ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0) {
					logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
					throw new Exception("商品小于零");
				}
				if (null != ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")) {
					logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
					throw new Exception("数量不能为小数");
				}
				// Normal lines: the SKU comes from the prefetched map by "skuCode-tenant", else
				// from a direct lookup, and is required.
				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {

					rsSkuReDomain = skuDomainMap.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getTenantCode());
					if (null == rsSkuReDomain) {
						skumap.put("skuCode", ocContractGoodsDomain.getSkuCode());
						skumap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
						rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
						if (null == rsSkuReDomain) {
							logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
							throw new Exception("商品不存在");
						}
					}
				} else {
					// 初始化赠品价格
					ocContractGoodsDomain.setContractGoodsGtype("1");
					ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
					ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
					rsSkuReDomain = skuDomainMap.get(ocContractGoodsDomain.getSkuNo() + "-" + ocContractDomain.getChannelCode() + "-" + ocContractGoodsDomain.getTenantCode());
					if (null == rsSkuReDomain) {
						HashMap<String, Object> skuMap = new HashMap<String, Object>();
						skuMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
						skuMap.put("skuNo", ocContractGoodsDomain.getSkuNo());
						skuMap.put("channelCode", ocContractDomain.getChannelCode());
						SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuMap);
						if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
							rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
						}
					}
					if (null == rsSkuReDomain) {
						logger.error(CODE + ".makePackageDomain.test", ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getMemberCode() + "=" + ocContractGoodsDomain.getMemberCcode()
								+ "=" + ocContractGoodsDomain.getChannelCode());
						throw new Exception("赠品不存在!");
					}
					// Copying SKU data overwrites the line, so the ordered quantity and the zero
					// gift prices are put back right after.
					BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
					contractCopier.copyRsSkuReDomainToOcContractGoodsDomain(ocContractGoodsDomain, rsSkuReDomain);
					ocContractGoodsDomain.setGoodsCamount(goodsCamount);
					ocContractGoodsDomain.setContractGoodsGtype("1");
					ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
					ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
				}

				if (null != rsSkuReDomain) {
					// Only SKUs in state 1 may be ordered.
					if (1 != rsSkuReDomain.getDataOpbillstate().intValue()) {
						logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
						throw new Exception("商品已下架！");
					}

					BigDecimal goodsSunum = null;
					BigDecimal goodsCamount = null;
					// Type "08" contracts take the SKU's gift limits, for the gift checks.
					if ("08".equals(ocContractDomain.getContractType())) {// 赠品限兑
						ocContractDomain.setGiftChange(rsSkuReDomain.getGiftChange());
						ocContractDomain.setGiftUserCamt(rsSkuReDomain.getGiftUserCamt());
						ocContractDomain.setGiftUserCnum(rsSkuReDomain.getGiftUserCnum());
					}
					// For a flash sale the SKU price becomes the flash price and the original
					// moves to makeprice, so the client price is compared with the flash price
					// below.
					if (StringUtils.isNotBlank(skillPromotionCode)) {// 秒杀
						rsSkuReDomain.setPricesetMakeprice(rsSkuReDomain.getPricesetNprice());
						rsSkuReDomain.setPricesetNprice(skillMoney);
						ocContractGoodsDomain.setGinfoCode(skillPromotionCode);
					}
					// Stock and price checks only apply to normal lines: stock must cover the
					// quantity, and the client price must equal the SKU price, where 10.0 and
					// 10.00 count as equal.
					if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
						// 库存
						if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0
								|| rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
							logger.error(CODE + ".makePackageDomain.rsSkuReDomain GoodsSupplynum is null",
									rsSkuReDomain.getGoodsSupplynum() + "=:=" + ocContractGoodsDomain.getGoodsCamount());
							throw new Exception("商品库存不足！");
						}
						if (ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice()) != 0) {//售价
							logger.error(CODE + ".makePackageDomain.getPricesetNprice",
									ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetNprice() + "="
											+ rsSkuReDomain.getPricesetNprice());
							throw new Exception("商品价格信息发生变化");
						}

					}
					if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
						ocContractGoodsDomain.setContractGoodsGtype("0");
					}
					if (StringUtils.isBlank(ocContractDomain.getChannelCode())) {
						ocContractDomain.setChannelCode("");
					}
					if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
						rsSkuReDomain.setChannelCode("");
					}

					// A channel mismatch between contract and SKU is only logged; the order
					// continues.
					if ((0 != BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice()) || !"1".equals(ocContractGoodsDomain.getContractGoodsGtype()))
							&& !checkChannelCode(typeBean) && !ocContractDomain.getChannelCode().equals(rsSkuReDomain.getChannelCode())) {
						logger.error(CODE + ".makePackageDomain.ocContractDomain", "channelCode is null" + ocContractDomain.getChannelCode() + "||" + rsSkuReDomain.getChannelCode());
					}

					// Stored SKU data overwrites the client line, and the external barcode goes
					// into spec5.
					contractCopier.copyRsSkuReDomainToOcContractGoodsDomain(ocContractGoodsDomain, rsSkuReDomain);
					ocContractGoodsDomain.setGoodsSpec5(rsSkuReDomain.getExternalBarcode());

					// 起售量
					BigDecimal goodsMinnum = rsSkuReDomain.getGoodsMinnum();
					if (null == goodsMinnum) {
						goodsMinnum = new BigDecimal(1);
					}
					BigDecimal goodsCamoutNum = ocContractGoodsDomain.getGoodsCamount();
					if ((goodsCamoutNum.compareTo(goodsMinnum) < 0)) {
						logger.error(CODE + ".makePackageDomain.rsSkuReDomain.minNum", "goodsMinNum > goodsCamoutNum");
						throw new Exception("起订量不足！");
					}

					// 配送范围
					if (!this.checkGoodsAddressRangeNew(rsSkuReDomain.getFreightTemCode(), ocContractDomain.getAreaCode(), null, ocContractDomain.getAreaCode(), null, rsSkuReDomain.getTenantCode(),
							freightMap)) {
						logger.error(CODE + ".makePackageDomain =====校验配送范围=====", "getFreightTemCode:" + rsSkuReDomain.getFreightTemCode() + ",getAreaCode:" + ocContractDomain.getAreaCode());
						throw new Exception("商品:" + rsSkuReDomain.getGoodsName() + "不在配送范围内");
					}

					// 限购量
					logger.debug(CODE + "获取限购量：", rsSkuReDomain.getCountsLimit());
					ocContractGoodsDomain.setCountsLimit(rsSkuReDomain.getCountsLimit());
					// 市场价
					if (null == rsSkuReDomain.getPricesetRefrice()) {
						rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
					}
					if (null == ocContractGoodsDomain.getPricesetRefrice()) {
						ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
					}
					// The line's market price must equal the SKU's, with nulls taken as zero on
					// both sides.
					if (ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice()) != 0) {
						logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice() + "=" + rsSkuReDomain.getPricesetRefrice());
						throw new Exception("商品信息异常");
					}
					// Old prices record the stored SKU prices for later comparison; gift lines
					// store zero.
					if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
						ocContractGoodsDomain.setPricesetOldNprice(rsSkuReDomain.getPricesetNprice());
						ocContractGoodsDomain.setPricesetOldRefrice(rsSkuReDomain.getPricesetRefrice());
					} else {
						ocContractGoodsDomain.setPricesetOldNprice(BigDecimal.ZERO);
						ocContractGoodsDomain.setPricesetOldRefrice(BigDecimal.ZERO);
					}
					ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());

				}

				// Every line gets a fresh UUID code and the package's code.
				ocContractGoodsDomain.setContractGoodsCode(this.createUUIDString());
				ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
				// 预计发货量
				ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
				ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
				// 实际发货量
				ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
				ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
				// 活动编码 用户保存活动ID
				if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
					ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
				}
				ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());

				// Parent goods data comes from the map by "goodsCode-tenant", else from a direct
				// lookup, and is required.
				RsResourceGoodsReDomain rsResourceGoodsReDomain = goodsReDomainMap.get(rsSkuReDomain.getGoodsCode() + "-" + rsSkuReDomain.getTenantCode());
				if (null == rsResourceGoodsReDomain) {
					logger.error(CODE + ".rsSkuReDomain.getRsResourceGoodsReDomain is null");
					if (null == rsResourceGoodsReDomain) {
						logger.error(CODE + ".rsSkuReDomain.getRsResourceGoodsReDomain ES null");
						HashMap<String, Object> param = new HashMap<String, Object>();
						param.put("tenantCode", rsSkuReDomain.getTenantCode());
						param.put("goodsCode", rsSkuReDomain.getGoodsCode());
						rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(param);
					}
					if (null == rsResourceGoodsReDomain) {
						throw new ApiException("商品信息异常");
					}
					rsSkuReDomain.setRsResourceGoodsReDomain(rsResourceGoodsReDomain);
				}
				// 商品属性
				ocContractGoodsDomain.setGoodsProperty4(rsResourceGoodsReDomain.getGoodsProperty4());
				ocContractGoodsDomain.setGoodsProperty3(rsResourceGoodsReDomain.getGoodsProperty3());
				ocContractGoodsDomain.setGoodsProperty2(rsResourceGoodsReDomain.getGoodsProperty2());
				ocContractGoodsDomain.setGoodsProperty1(rsResourceGoodsReDomain.getGoodsProperty1());
				ocContractGoodsDomain.setGoodsProperty(rsResourceGoodsReDomain.getGoodsProperty());
				ocContractGoodsDomain.setGoodsPro(rsResourceGoodsReDomain.getGoodsPro());

				// Normal lines are priced by makeGoods, which sets list money, reference money,
				// deal money and unit price.
				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
					this.makeGoods(ocContractGoodsDomain, ocContractDomain);
				}
				// Normal lines pass merchant codes up: the contract keeps values it already has,
				// else takes the line's, and the package mirrors the contract. The contract
				// channel is overwritten by each line, so the last normal line decides it, and a
				// flash sale sets contract type "26".
				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 非赠品
					if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
						ocPackageDomain.setMemberMcode(ocContractGoodsDomain.getMemberMcode());
						ocPackageDomain.setMemberMname(ocContractGoodsDomain.getMemberMname());
					} else {
						ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
						ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
					}
					if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
						ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
						ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());

						ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
						ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
					} else {
						ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
						ocPackageDomain.setMemberCname(ocContractDomain.getMemberCname());
					}
					if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
						ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
						ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());

						ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
						ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
					} else {
						ocPackageDomain.setMemberCode(ocContractDomain.getMemberCode());
						ocPackageDomain.setMemberName(ocContractDomain.getMemberName());
					}
					ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
					ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
					if (StringUtils.isEmpty(ocContractDomain.getMemberBname())) {
						ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
					}

					if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
						ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
					}
					if (StringUtils.isNotBlank(skillPromotionCode)) {
						ocContractDomain.setContractType("26");
					}
				}

			}

			if (ListUtil.isNotEmpty(contractGoodsList)) {
				ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
			}

			// 商品
			allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
		}

		return ocPackageDomain;
	}

    /**
     * Fetches parent goods for the lines' goods codes in one search-engine call and stores them in
     * goodsMap keyed by goods code alone. A search failure is logged at info level and leaves the
     * map unchanged.
     */
    private void makeGoodsMap(List<OcContractGoodsDomain> contractGoodsList, Map<String, RsResourceGoodsReDomain> goodsMap) {
        if (ListUtil.isEmpty(contractGoodsList)) {
            return;
        }
        StringBuilder goodsCodeStr = new StringBuilder();
        for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
            if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsCode()))
                goodsCodeStr.append(ocContractGoodsDomain.getGoodsCode()).append(",");
        }
        if (!StringUtils.isNotBlank(goodsCodeStr.toString())) {
            return;
        }
        // Removes the trailing comma; for example "G1,G2," becomes "G1,G2".
        goodsCodeStr.deleteCharAt(goodsCodeStr.length() - 1);
        List<RsResourceGoodsReDomain> reSkuListByGoodsCode = null;
        try {
            reSkuListByGoodsCode = searchengineService.findReSkuListByGoodsCodeList(goodsCodeStr.toString(), contractGoodsList.get(0).getTenantCode());
        } catch (Exception e) {
            logger.info(CODE + ".makeGoodsMap findReSkuListByGoodsCodeList is null");
        }
        if (!ListUtil.isNotEmpty(reSkuListByGoodsCode))
            return;
        for (RsResourceGoodsReDomain rsResourceGoodsReDomain : reSkuListByGoodsCode) {
            goodsMap.put(rsResourceGoodsReDomain.getGoodsCode(), rsResourceGoodsReDomain);
        }
    }

    //配送校验
    public boolean checkGoodsAddressRangeNew(String freightTemCode, String areaCode, String cityCode, String provinceCode, String rodeCode, String tenantCode, Map<String, Object> freightMap) {
        // Returns true when the goods has no freight template (blank or the text "null"), when any
        // template region matches one of the given codes, or when no template data can be found;
        // returns false when regions exist but none match, or on any exception.
        if (StringUtils.isBlank(freightTemCode) || "null".equals(freightTemCode))
            return true;
        try {
            if (null == freightMap)
                freightMap = new HashMap();
            List<WlFreightExpallReDomain> wlFreightExpallReDomainList = null;
            String areaCodeStr = null;
            // Codes are wrapped in commas so only whole entries match: ",3301," is found in
            // ",3301,3302," but not in ",33011,".
            if (StringUtils.isNotBlank(areaCode))
                areaCodeStr = "," + areaCode + ",";
            String cityCodeStr = null;
            if (StringUtils.isNotBlank(cityCode))
                cityCodeStr = "," + cityCode + ",";
            String provinceCodeStr = null;
            if (StringUtils.isNotBlank(provinceCode))
                provinceCodeStr = "," + provinceCode + ",";
            String rodeCodeStr = null;
            if (StringUtils.isNotBlank(rodeCode))
                rodeCodeStr = "," + rodeCode + ",";
            logger.debug(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板.params=====", ("areaCode:" + areaCode + ",rodeCode:" + rodeCode + ",cityCode:" + cityCode));
            // Template regions come from the per-call map, then the remote cache
            // "cache_freight_exp_all" under "tenant-template", then the freight service.
            if (freightMap.get(freightTemCode) != null) {
                wlFreightExpallReDomainList = (List<WlFreightExpallReDomain>) freightMap.get(freightTemCode);
            } else {
                String json = SupDisUtil.getRemotMap("cache_freight_exp_all", (tenantCode + "-" + freightTemCode));
                if (StringUtils.isNotBlank(json)) {
                    wlFreightExpallReDomainList = JsonUtil.buildNormalBinder().getJsonToList(json, WlFreightExpallReDomain.class);
                }
                if (ListUtil.isEmpty(wlFreightExpallReDomainList)) {
                    Map<String, Object> mapFreight = new HashMap();
                    mapFreight.put("tenantCode", tenantCode);
                    mapFreight.put("freightExpCode", freightTemCode);
                    logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板.query map=====", mapFreight);
                    SupQueryResult<WlFreightExpallReDomain> freightQueryResultNew = wlFreightTemService.queryFreightExpallPage(mapFreight);
                    if (freightQueryResultNew != null && ListUtil.isNotEmpty(freightQueryResultNew.getList())) {
                        wlFreightExpallReDomainList = freightQueryResultNew.getList();
                    } else {
                        logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板 is null.params=====", mapFreight);
                    }
                }
                // The result, even an empty one, is stored for reuse by later goods in the same
                // call.
                freightMap.put(freightTemCode, wlFreightExpallReDomainList);
            }
            if (ListUtil.isNotEmpty(wlFreightExpallReDomainList)) {
                for (WlFreightExpallReDomain wlFreightExpallReDomain : wlFreightExpallReDomainList) {
                    if (!StringUtils.isNotBlank(wlFreightExpallReDomain.getFreightExpallAreaName()))
                        continue;
                    String areaCodeAllStr = "," + wlFreightExpallReDomain.getFreightExpallAreaName() + ",";
                    // Codes are tried in the order area, road, city, province; the first matching
                    // region returns true.
                    if (StringUtils.isNotBlank(areaCodeStr) && areaCodeAllStr.contains(areaCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(rodeCodeStr) && areaCodeAllStr.contains(rodeCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(cityCodeStr) && areaCodeAllStr.contains(cityCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(provinceCodeStr) && areaCodeAllStr.contains(provinceCodeStr))
                        return true;
                }
                return false;
            }
            logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板 query is null=====", ("freightTemCode:" + freightTemCode));
            // Missing template data does not block delivery.
            return true;
        } catch (Exception e) {
            logger.error(CODE + "checkGoodsAddressRangeNew", e);
        }
        return false;
    }

    // 校验秒杀商品
    private String checkAvailableActivityReq(OcContractGoodsDomain ocContractGoodsDomain, String skillPromotionCode, BigDecimal skillMoney, PmCheckBean pmCheckBean) {


        // Asks the promotion service whether one goods line may use the flash-sale activity at the
        // given price; returns "success" or a reason text. The first activity returned must carry
        // the same price and SKU number as the line.
        CheckAvailableActivityReqDTO checkAvailableActivityReqDTO = new CheckAvailableActivityReqDTO();

        checkAvailableActivityReqDTO.setChannel(ocContractGoodsDomain.getChannelCode());
        checkAvailableActivityReqDTO.setIpRid(pmCheckBean.getUserBean().getMemberCode());

        ArrayList<SkuActivityRelation> skuActivityRelations = new ArrayList<>();
        SkuActivityRelation skuActivityRelation = new SkuActivityRelation();
        skuActivityRelation.setActivityId(skillPromotionCode);
        skuActivityRelation.setActivityPrice(skillMoney);//活动价格
        skuActivityRelation.setSkuId(ocContractGoodsDomain.getSkuNo());
        // The quantity is sent as a long, dropping any fraction.
        skuActivityRelation.setPurchaseQuantity(ocContractGoodsDomain.getGoodsCamount().longValue());
        skuActivityRelations.add(skuActivityRelation);

        checkAvailableActivityReqDTO.setSkuActivityRelations(skuActivityRelations);

        List<PassedActivityInfo> passedActivityInfos = null;
        // An exception from the service becomes the returned reason text instead of being thrown.
        try {
            passedActivityInfos = pmPromotionService.checkAvailableActivityReqDTO(checkAvailableActivityReqDTO);
        } catch (Exception e) {
            return e.getMessage();
        }
        if (ListUtil.isEmpty(passedActivityInfos)) {
            return "秒杀活动信息异常";
        }
        PassedActivityInfo passedActivityInfo = passedActivityInfos.get(0);
        //验证一下活动的价格是否一致
        if (null == passedActivityInfo.getActivityPrice()) {
            return "秒杀活动价格为空";
        }
        if (skillMoney.compareTo(passedActivityInfo.getActivityPrice()) != 0) {
            return "秒杀活动价格异常" + skillMoney + ":" + passedActivityInfo.getActivityPrice();
        }
        //验证一下活动的商品是否一致
        if (!ocContractGoodsDomain.getSkuNo().equals(passedActivityInfo.getSkuId())) {
            return "秒杀活动商品信息异常" + ocContractGoodsDomain.getSkuNo() + ":" + passedActivityInfo.getSkuId();
        }
        return "success";
    }

    /**
     * Validates a marketing-activity line against the cached promotion: it must exist, be running
     * now, and the quantity must fit the per-member count, the per-session remainder and the
     * per-order limit. For pbCode "0022" the line price must equal the activity price. Each
     * failure throws with a message shown to the buyer.
     */
    private void checkMS(OcContractGoodsDomain ocContractGoodsDomain, PmCheckBean pmCheckBean) throws Exception {
        String tenantCode = ocContractGoodsDomain.getTenantCode();
        String ginfoCode = ocContractGoodsDomain.getGinfoCode();
        if (StringUtils.isBlank(ginfoCode)) {
            logger.error(CODE + ".checkMSTG.ginfoCode is null");
            throw new Exception("营销信息异常");
        }
        //验证营销活动是否结束
        PmPromotionInDomain pmPromotionInDomain = (PmPromotionInDomain) SupDisUtil.getMapJson("pm-promotion", ginfoCode + "-" + tenantCode, PmPromotionInDomain.class);
        if (null == pmPromotionInDomain) {
            logger.error(CODE + ".checkMSTG.pmPromotionInDomain is null");
            throw new Exception("营销活动已结束，请重新选择活动");
        }
        Date strat = pmPromotionInDomain.getPromotionBegintime();
        Date endtime = pmPromotionInDomain.getPromotionEndtime();
        if (new Date().compareTo(strat) < 0) {
            logger.error(CODE + ".checkMSTG.strat is error");
            throw new Exception("营销活动未开始");
        }
        if (new Date().compareTo(endtime) > 0) {
            logger.error(CODE + ".checkMSTG.end is error");
            throw new Exception("营销活动已结束");
        }
        //验证单个会员
        BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
        Integer promotionFrequency = pmPromotionInDomain.getPromotionFrequency();
        // Per-member limit: remaining uses are the frequency minus the count cached for this
        // buyer. Example: frequency 3 with 1 used leaves 2, so a quantity of 3 throws; with no
        // cached count the check is skipped.
        if (0 != promotionFrequency) {
            String num = SupDisUtil.getRemotMap(pmPromotionInDomain.getPromotionCode() + "-" + tenantCode, ocContractGoodsDomain.getMemberBcode());
            if (StringUtils.isNotBlank(num)) {
                Integer i = promotionFrequency - Integer.valueOf(num);
                if (goodsCamount.intValue() > i) {
                    logger.error(CODE + ".checkMSTG.goodsCamount is error:", i);
                    throw new Exception("已超过单人限制购买数量,单人剩余次数为:" + i);
                }
            }
        }
        //验证单场
        if (0 != pmPromotionInDomain.getCouponOnceNums().intValue()) {
            Integer couponOnceNums = pmPromotionInDomain.getCouponOnceNums();
            Integer couponOnceNumd = pmPromotionInDomain.getCouponOnceNumd();
            int nums = couponOnceNums - couponOnceNumd;
            if (0 != couponOnceNums && goodsCamount.intValue() > nums) {
                logger.error(CODE + ".checkMSTG.goodsCamount is error1:", nums);
                throw new Exception("超过单场剩余数量,剩余购买数为:" + nums);
            }
        }
        //验证单笔
        if (!"0022".equals(pmPromotionInDomain.getPbCode())) {
            String skuNo = ocContractGoodsDomain.getSkuNo();
            String cacheKey = ginfoCode + "-" + tenantCode;
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
            if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
                throw new Exception("营销信息异常5");
            }
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if ((pmPromotionRangelistDomain.getRangeCode().equals(skuNo))) {
                        if ((0 != pmPromotionRangelistDomain.getCouponOnceNums())
                                && goodsCamount.intValue() > (pmPromotionRangelistDomain.getCouponOnceNums())) {
                            logger.error(CODE + ".checkMSTG.goodsCamount is error2:", pmPromotionRangelistDomain.getCouponOnceNums());
                            throw new Exception("单笔订单限购:" + pmPromotionRangelistDomain.getCouponOnceNums() + "件");
                        }
                    }
                }
            }
        }
        // For "0022" activities, price type "3" lines compare the reference price and others the
        // deal price with the range entry's discountAmount1, and any difference throws.
        if ("0022".equals(pmPromotionInDomain.getPbCode())) {
            String skuNo = ocContractGoodsDomain.getSkuNo();
            String cacheKey = ginfoCode + "-" + tenantCode;
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
            if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
                throw new Exception("营销信息异常6");
            }
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo)) {
                        if ("3".equals(ocContractGoodsDomain.getPricesetType())) {
                            if (ocContractGoodsDomain.getContractGoodsPefprice().compareTo(pmPromotionRangelistDomain.getDiscountAmount1()) != 0) {
                                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
                                throw new Exception("特价里程异常");
                            }
                        } else {
                            if (ocContractGoodsDomain.getContractGoodsPrice().compareTo(pmPromotionRangelistDomain.getDiscountAmount1()) != 0) {
                                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
                                throw new Exception("特价现金异常");
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Forwards to makeSkuByGt with the line's goodsContract as the gift user code when all
     * required fields are present; otherwise does nothing.
     */
    private void makeGiftRel(String contractType, OcContractDomain ocContractDomain, RsSkuReDomain rsSkuReDomain, OcContractGoodsDomain ocContractGoodsDomain) throws Exception {
        if (StringUtils.isBlank(contractType) || null == ocContractGoodsDomain || null == rsSkuReDomain || StringUtils.isBlank(rsSkuReDomain.getTenantCode()) || StringUtils.isBlank(rsSkuReDomain.getSkuCode()) || StringUtils.isBlank(ocContractGoodsDomain.getGoodsContract())) {
            return;
        }
        makeSkuByGt(rsSkuReDomain, null, ocContractGoodsDomain.getGoodsContract(), contractType);

    }

	/**
	 * Clears the SKU's gift limits, then, for a gift user code without a gift code, loads the
	 * member's gift record, checks it is valid, in date and not fully claimed, and sets the
	 * remaining quantity or amount and the SKU prices from the gift relation.
	 */
	private void makeSkuByGt(RsSkuReDomain rsSkuReDomain, String giftCode, String giftUserCode, String contractType) throws Exception {
		if (null == rsSkuReDomain || StringUtils.isBlank(rsSkuReDomain.getTenantCode()) || StringUtils.isBlank(rsSkuReDomain.getSkuCode())) {
			return;
		}
		rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
		rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
		if (StringUtils.isBlank(giftCode) && StringUtils.isNotBlank(giftUserCode)) {
			GtGiftUserReDomain giftUserByCode = gtGiftUserService.getGiftUserByCode(rsSkuReDomain.getTenantCode(), giftUserCode);
			if (null == giftUserByCode || StringUtils.isBlank(giftUserByCode.getGiftCode())) {
				throw new Exception("礼包信息异常");
			}
			if (0 != giftUserByCode.getValidState() || !checkGiftUser(giftUserByCode)) {
				throw new Exception("礼包已过期");
			}
			// Data state 1 means already claimed and is rejected; states 0 and 2 are handled the
			// same way below.
			if (1 == giftUserByCode.getDataState()) {
				throw new Exception("礼包已领取");
			}
			giftCode = giftUserByCode.getGiftCode();
			if (StringUtils.isBlank(giftCode)) {
				return;
			}
			if (0 == giftUserByCode.getDataState()) {// 未领取的礼包，按设置的值进行判断，
				String cType = giftUserByCode.getGiftChange();// 1-购物券，0：金额
				if ("1".equals(cType)) {
					BigDecimal userCnum = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCnum()) {
						userCnum = giftUserByCode.getGiftUserCnum();
					}
					BigDecimal userNum = giftUserByCode.getGiftUserNum();
					// Remaining count is per-user count times user number minus already used.
					// Example: 5 × 2 − 3 = 7, stored as the SKU's gift count with the amount
					// cleared.
					BigDecimal num = (giftUserByCode.getGiftCnum().multiply(userNum)).subtract(userCnum);
					rsSkuReDomain.setGiftUserCnum(num);
					rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
					rsSkuReDomain.setGiftChange(cType);
				}
				if ("0".equals(cType)) {
					BigDecimal userAmt = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCamt()) {
						userAmt = giftUserByCode.getGiftUserCamt();
					}

					BigDecimal userNum = giftUserByCode.getGiftUserNum();
					// Amount gifts use the same formula for money and clear the count.
					BigDecimal amt = (giftUserByCode.getGiftCnum().multiply(userNum)).subtract(userAmt);
					rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
					rsSkuReDomain.setGiftUserCamt(amt);
					rsSkuReDomain.setGiftChange(cType);
				}
			}
			if (2 == giftUserByCode.getDataState()) {// 部分领取的礼包，按设置的值进行判断，
				String cType = giftUserByCode.getGiftChange();// 1-购物券，0：金额
				if ("1".equals(cType)) {
					BigDecimal userCnum = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCnum()) {
						userCnum = giftUserByCode.getGiftUserCnum();
					}
					BigDecimal userNum = giftUserByCode.getGiftUserNum();
					BigDecimal num = (giftUserByCode.getGiftCnum().multiply(userNum)).subtract(userCnum);
					rsSkuReDomain.setGiftUserCnum(num);
					rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
					rsSkuReDomain.setGiftChange(cType);
				}
				if ("0".equals(cType)) {
					BigDecimal userAmt = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCamt()) {
						userAmt = giftUserByCode.getGiftUserCamt();
					}
					BigDecimal userNum = giftUserByCode.getGiftUserNum();
					BigDecimal amt = (giftUserByCode.getGiftCnum().multiply(userNum)).subtract(userAmt);
					rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
					rsSkuReDomain.setGiftUserCamt(amt);
					rsSkuReDomain.setGiftChange(cType);
				}
			}
			// The gift relation for this gift, tenant and SKU must exist; its first row supplies
			// the SKU prices.
			SupQueryResult<GtGiftRelReDomain> giftRel = gtGiftRelService
					.queryGiftRelPage(getQueryMapParam("giftCode,tenantCode,skuCode", giftCode, rsSkuReDomain.getTenantCode(), rsSkuReDomain.getSkuCode()));
			if (null == giftRel || ListUtil.isEmpty(giftRel.getList())) {
				throw new Exception("商品信息异常");
			}
			GtGiftRelReDomain gtGiftRelReDomain = giftRel.getList().get(0);
			rsSkuReDomain.setPricesetNprice(gtGiftRelReDomain.getPricesetBaseprice());
			rsSkuReDomain.setPricesetMakeprice(gtGiftRelReDomain.getPricesetMakeprice());
			rsSkuReDomain.setPricesetBaseprice(gtGiftRelReDomain.getPricesetNprice());
			
			return;
		}
		return;

	}
	
	
	/**
	 * True when now is not before the start time (when one is set) and not after the end time; a
	 * missing end time never expires.
	 */
	private boolean checkGiftUser(GtGiftUserReDomain giftUserByCode) {
		if(null==giftUserByCode) {
			return false;
		}
		   long time = new Date().getTime();
		   if(null!=giftUserByCode.getGiftUserStart()&&time<giftUserByCode.getGiftUserStart().getTime() ) {
			   return false;
		   }
		   if(null==giftUserByCode.getGiftUserEnd() ||  time <= giftUserByCode.getGiftUserEnd().getTime()) {
			   return true;
		   }
		   return false;
		 	
	}

	/**
	 * Maps each settlement balance code to its operation number; when a code repeats, the last
	 * settlement wins. Returns null without settlements.
	 */
	private Map<String, String> getListToMap(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain || ListUtil.isEmpty(ocContractDomain.getOcContractSettlList())) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
			map.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain.getContractSettlOpno());
		}
		return map;
	}
	 /**
	  * True when the value has no non-zero fraction: 2.00 is whole, 2.5 is not.
	  */
	 private static boolean isIntegerValue(BigDecimal bd) {
	    boolean ret;

	    try {
	      bd.toBigIntegerExact();
	      ret = true;
	    } catch (ArithmeticException ex) {
	      ret = false;
	    }
	    return ret;
	  }

	/**
	 * Expands a combination line into child lines, one per sub-goods: each child copies channel
	 * SKU and goods data, takes quantities, weights and prices from the sub-goods, gets gtype "3"
	 * and type 3, points back to the parent line code, and is priced by makeGoods. Sub-goods whose
	 * SKU or goods cannot be found are skipped with a log entry.
	 */
	private void makeGoodsAdd(OcContractGoodsDomain ocContractGoodsDomain, List<OcContractGoodsDomain> contractGoodsList) {
		if (null != ocContractGoodsDomain && null != contractGoodsList && !ListUtil.isEmpty(ocContractGoodsDomain.getOcContractGoodsGoodsList())) {
			for (OcContractGoodsGoodsDomain ocContractGoodsGoodsDomain : ocContractGoodsDomain.getOcContractGoodsGoodsList()) {
				OcContractGoodsDomain tcOcContractGoodsDomain = new OcContractGoodsDomain();
				RsSkuReDomain rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(ocContractGoodsGoodsDomain.getSkuNo(), ocContractGoodsDomain.getMemberCode(),
						ocContractGoodsDomain.getMemberCcode(), ocContractGoodsDomain.getChannelCode(), ocContractGoodsDomain.getTenantCode());

				if (null == rsSkuReDomain) {
					
					logger.error(CODE + ".makeGoodsAdd.rsSkuReDomain.null",ocContractGoodsGoodsDomain.getSkuNo()+ocContractGoodsGoodsDomain.getChannelCode());
					continue;
				}
				RsResourceGoodsReDomain resourceGoodsByCodeStr = rsResourceGoodsService.getResourceGoodsByCodeStr(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getTenantCode());
				if (null == resourceGoodsByCodeStr) {
					logger.error(CODE + ".makeGoodsAdd.resourceGoodsByCodeStr.null",rsSkuReDomain.getGoodsCode()+rsSkuReDomain.getTenantCode());
					continue;
				}
				try {
					BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, resourceGoodsByCodeStr);
					// A failed copy is logged and the child is still built from whatever fields
					// were set.
					BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, rsSkuReDomain);
				} catch (Exception e) {
					this.logger.error(CODE + ".makeGoodsAdd.copyAllPropertys.e", e);
				}
				tcOcContractGoodsDomain.setMemberBcode(ocContractGoodsDomain.getMemberBcode());
				tcOcContractGoodsDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
				tcOcContractGoodsDomain.setContractGoodsType(3);
				
				tcOcContractGoodsDomain.setContractGoodsGtype("3");// 子单
				
				tcOcContractGoodsDomain.setContractGoodsOldcode(ocContractGoodsDomain.getContractGoodsCode());// 组合商品code
				tcOcContractGoodsDomain.setGoodsMinnum(ocContractGoodsGoodsDomain.getGoodsMinnum());
				tcOcContractGoodsDomain.setGoodsHangnum(ocContractGoodsGoodsDomain.getGoodsHangnum());// 冻结数量
				tcOcContractGoodsDomain.setGoodsAhnum(ocContractGoodsGoodsDomain.getGoodsAhnum());// 已下架数量
				tcOcContractGoodsDomain.setGoodsNum(ocContractGoodsGoodsDomain.getGoodsNum());// 下单数量

				tcOcContractGoodsDomain.setPricesetNprice(ocContractGoodsGoodsDomain.getPricesetNprice());
				tcOcContractGoodsDomain.setPricesetMakeprice(ocContractGoodsGoodsDomain.getPricesetMakeprice());
				
				tcOcContractGoodsDomain.setGoodsOrdnum(ocContractGoodsGoodsDomain.getGoodsNum());//原始数目
				tcOcContractGoodsDomain.setGoodsOrdweight(ocContractGoodsGoodsDomain.getGoodsWeight());//原始重量
				tcOcContractGoodsDomain.setGoodsCamount(ocContractGoodsGoodsDomain.getGoodsNum());// 下单数量
				tcOcContractGoodsDomain.setGoodsCweight(ocContractGoodsGoodsDomain.getGoodsWeight());
				
				if (null == tcOcContractGoodsDomain.getPricesetRefrice()) {
					tcOcContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
				}
				if(StringUtils.isBlank(tcOcContractGoodsDomain.getGinfoCode())&&StringUtils.isNotBlank(tcOcContractGoodsDomain.getShoppingGoodsPm())){
					//促销标识
					tcOcContractGoodsDomain.setGinfoCode(tcOcContractGoodsDomain.getShoppingGoodsPm());
				}
				
				tcOcContractGoodsDomain.setContractGoodsPefprice(tcOcContractGoodsDomain.getPricesetRefrice());//商品参考价格
				
        		makeGoods(tcOcContractGoodsDomain);
				contractGoodsList.add(tcOcContractGoodsDomain);
			}
		}
	}

	/**
	 * Copies promoted prices back onto goods lines: promotion lines are indexed by
	 * "skuCode-contractBillcode", for example "S1-0" for S1 in the first contract, skipping gift
	 * lines. A matched normal line takes the promotion's deal price and money; every matched line
	 * loses its temporary billcode and takes any promotion detail list. Two lines with the same
	 * SKU in one contract share one key, so the last promotion entry wins.
	 */
	public void setPmoney(List<OcContractGoodsDomain> goodsList, PmInfoBpmBean pmInfoBean) {
		if (ListUtil.isEmpty(goodsList) || null == pmInfoBean || ListUtil.isEmpty(pmInfoBean.getPmBpmBeanList())) {
		logger.error(CODE + ".setPmoney.null");
		return;
		}
		Map<String, PmContractGoodsDomain> pmmap = new HashMap<>();
		for (PmBpmBean pmBpmBean : pmInfoBean.getPmBpmBeanList()) {
			for (PmContractGoodsDomain pmContractGoodsDomain : pmBpmBean.getPmContractGoodsDomainList()) {
				// 礼包商品不参与金额回填
				if(!"1".equals(pmContractGoodsDomain.getContractGoodsGtype())){
					pmmap.put(pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode(), pmContractGoodsDomain);
				}
				
			}

		}
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {

			PmContractGoodsDomain pmContractGoodsDomain = pmmap.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
			if (null != pmContractGoodsDomain) {
				if(!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
					ocContractGoodsDomain.setContractGoodsPrice(pmContractGoodsDomain.getContractGoodsPrice());
					ocContractGoodsDomain.setContractGoodsMoney(pmContractGoodsDomain.getContractGoodsMoney());
				}

				ocContractGoodsDomain.setContractBillcode(null);
				if (ListUtil.isNotEmpty(pmContractGoodsDomain.getOcContractPmGoodsDomainList())) {
					ocContractGoodsDomain.setOcContractPmGoodsDomainList(pmContractGoodsDomain.getOcContractPmGoodsDomainList());
				}
			}

		}
	}

	// 计算-计算价格
	private void calculate(List<OcContractGoodsDomain> goodsList, BigDecimal goodsPmoney, String oauthEnvCode) {
		// Spreads goodsPmoney over the normal lines in proportion to each line's money, rounding
		// to 2 places half-up and capping each share at the line's money; the last line settles
		// the rounding difference. Example: lines of 60 and 40 with 10 to spread get 6.00 and
		// 4.00, leaving 54.00 and 36.00. A null or zero amount changes nothing.
		if (ListUtil.isEmpty(goodsList)) {
			return;
		}
		BigDecimal sumgoodsPmoney = BigDecimal.ZERO;
		BigDecimal onegoodsPmoney = BigDecimal.ZERO;
		BigDecimal goodsInmoney = BigDecimal.ZERO;

		BigDecimal goodsMoney = BigDecimal.ZERO;
		BigDecimal sumgoodsMoney = BigDecimal.ZERO;

		// Nothing to spread returns before any line is touched.
		if (null == goodsPmoney || BigDecimal.ZERO.compareTo(goodsPmoney) ==0) {
			return;
		}
		List<OcContractGoodsDomain> goodsListStr = new ArrayList<OcContractGoodsDomain>();// 非礼包商品，进行分摊处理
		List<OcContractGoodsDomain> goodsGiftList = new ArrayList<OcContractGoodsDomain>();// 礼包商品信息直接加入，不进行调整。
		// Gift lines (gtype "1") keep their money and take no share.
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && ("1".equals(ocContractGoodsDomain.getContractGoodsGtype()))) {
				goodsGiftList.add(ocContractGoodsDomain);
				continue;
			}
			goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
			if (null == goodsMoney) {
				goodsMoney = BigDecimal.ZERO;
			}
			sumgoodsMoney = sumgoodsMoney.add(goodsMoney);
			goodsListStr.add(ocContractGoodsDomain);
		}

		if (ListUtil.isNotEmpty(goodsListStr)) {
			int len = goodsListStr.size();
			int i = 0;
			for (OcContractGoodsDomain ocContractGoodsDomain : goodsListStr) {
				i++;
				if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && ("1".equals(ocContractGoodsDomain.getContractGoodsGtype()))) {
					continue;
				}
				goodsInmoney = ocContractGoodsDomain.getContractGoodsInmoney();
				if (null == goodsInmoney) {
					goodsInmoney = BigDecimal.ZERO;
				}
				goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
				if (null == goodsMoney) {
					goodsMoney = BigDecimal.ZERO;
				}
				// With a zero money total no share is computed and onegoodsPmoney keeps its
				// starting zero.
				if (sumgoodsMoney.compareTo(BigDecimal.ZERO) != 0) {
					onegoodsPmoney = ((goodsMoney.multiply(goodsPmoney)).divide(sumgoodsMoney, 2, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP);
					if (onegoodsPmoney.compareTo(goodsMoney) > 0) {
						onegoodsPmoney = goodsMoney;
					}
				}

				sumgoodsPmoney = sumgoodsPmoney.add(onegoodsPmoney);
				ocContractGoodsDomain.setContractGoodsMoney(goodsMoney.subtract(onegoodsPmoney));
				// 最后一件商品承担分摊的尾差
				if (i == len) {
					goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
					if (null == goodsMoney) {
						goodsMoney = BigDecimal.ZERO;
					}
					ocContractGoodsDomain.setContractGoodsMoney((goodsMoney.add(goodsPmoney.subtract(sumgoodsPmoney))).setScale(2, BigDecimal.ROUND_HALF_UP));
				}
				// Unit price is recomputed as line money over quantity, 2 places half-up; for
				// example 54.00 over 3 gives 18.00. Quantities are above zero after
				// makePackageDomain's check.
				ocContractGoodsDomain.setContractGoodsPrice((ocContractGoodsDomain.getContractGoodsMoney()).divide(ocContractGoodsDomain.getGoodsCamount(), 2, BigDecimal.ROUND_HALF_UP));

			}
		}
		goodsList = goodsGiftList;
		goodsList.addAll(goodsListStr);
		return;
	}

	/**
	 * Builds the promotion check bean for a buyer, or null when the buyer code is blank. The user
	 * bean's proappCode is filled from the bean's channel code, not from the proappCode argument.
	 */
	public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, String memberBcode,String memberBname, String userName, String contractPmode) {
		if (StringUtils.isBlank(memberBcode)) {
			return null;
		}
		PmCheckBean pmCheckBean = new PmCheckBean();
		pmCheckBean.setChannelCode(channelCode);
		pmCheckBean.setContractPmode(contractPmode);
		pmCheckBean.setProappCode(proappCode);
		pmCheckBean.setTenantCode(tenantCode);
		UserBean userBean = new UserBean();
		pmCheckBean.setUserBean(userBean);
		if (StringUtils.isNotBlank(memberBcode)) {
			userBean.setMemberCode(memberBcode);
			userBean.setMemberName(memberBname);
			userBean.setUserName(userName);
		}
		userBean.setProappCode(pmCheckBean.getChannelCode());
		userBean.setTenantCode(pmCheckBean.getTenantCode());
		return pmCheckBean;
	}

	/**
	 * Same as the seven-argument version, plus the buyer's phone stored under "userPhone" in the
	 * user bean's map.
	 */
	public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, String memberBcode,String memberBname, String userName, String contractPmode,String userPhone) {
		long startTime=System.currentTimeMillis();
		if (StringUtils.isBlank(memberBcode)) {
			return null;
		}
		PmCheckBean pmCheckBean = new PmCheckBean();
		pmCheckBean.setChannelCode(channelCode);
		pmCheckBean.setContractPmode(contractPmode);
		pmCheckBean.setProappCode(proappCode);
		pmCheckBean.setTenantCode(tenantCode);
		UserBean userBean = new UserBean();
		pmCheckBean.setUserBean(userBean);
		if (StringUtils.isNotBlank(memberBcode)) {
			userBean.setMemberCode(memberBcode);
			userBean.setMemberName(memberBname);
			userBean.setUserName(userName);
			HashMap<String, Object> stringObjectHashMap = new HashMap<>();
			stringObjectHashMap.put("userPhone",userPhone);
			userBean.setUserMap(stringObjectHashMap);

		}
		userBean.setProappCode(pmCheckBean.getChannelCode());
		userBean.setTenantCode(pmCheckBean.getTenantCode());
        logger.debug(CODE+".createOrder8.1",(System.currentTimeMillis()-startTime));

		return pmCheckBean;
	}




    /**
     * Loads one cart goods row through oc.shopping.getShoppingGoods.
     */
    public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
        PostParamMap<String,Object> pmap=new PostParamMap("oc.shopping.getShoppingGoods");
        pmap.putParam("shoppingGoodsId",shoppingGoodsId);
        return (OcShoppingGoodsReDomain) htmlIBaseService.senReObject(pmap,OcShoppingGoodsReDomain.class);

    }

    /**
     * Builds the contract goods list from shopping-cart entries or from SKU lists, plus gift items.
     */
    public List<OcContractGoodsDomain> makeContractGoodsDomainList(String packageCode, List<Integer> shoppingGoodsIdList, List<SkuDomain> skuIdList, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList) throws Exception {
        // Either list must be present; cart IDs win when both are given.
        if (ListUtil.isEmpty(shoppingGoodsIdList) && ListUtil.isEmpty(skuIdList)) {
            logger.debug(CODE + ".makeContractGoodsDomainList.shoppingGoodsIdList.empty", "购物车参数为空");
            throw new Exception("购物车数据为空");
        }
        long start = System.currentTimeMillis();
        OcShoppingGoodsReDomain ocShoppingGoodsReDomain;
        boolean shop = true;
        shop = !ListUtil.isEmpty(shoppingGoodsIdList);
        List<OcContractGoodsDomain> contractGoodsDomainList = new ArrayList<>();
        if (shop) { // 购物车
            // Cart path: each cart row must exist and belong to the contract's buyer, and its SKU
            // must exist, be in state 1 and have stock for the cart quantity.
            for (Integer id : shoppingGoodsIdList) {
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                ocShoppingGoodsReDomain = this.getShoppingGoods(id);
                if (ocShoppingGoodsReDomain == null) {
                    logger.error(CODE + ".makeContractGoodsDomainList.shoppingGoodsId", "购物车商品不存在  " + id);
                    throw new Exception("购物车商品不存在");
                }
                // A cart row owned by another buyer stops the order; the log keeps the row ID and
                // both buyer codes.
                if (!ocShoppingGoodsReDomain.getMemberBcode().equals(ocContractDomain.getMemberBcode())) {
                    logger.error(CODE, String.format("购物车购买人与登录账号不一致，shoppingGoodsId=%s,所有者账号=%s,登录账号=%s", id, ocShoppingGoodsReDomain.getMemberBcode(), ocContractDomain.getMemberBcode()));
                    throw new Exception("购物车数据有误，请重新选择");
                }
                if(StringUtils.isBlank(ocContractDomain.getMemberCode())){
                	ocContractDomain.setMemberCode(ocShoppingGoodsReDomain.getMemberCode());
                	ocContractDomain.setMemberName(ocShoppingGoodsReDomain.getMemberName());
                }
                Map<String, Object> skumap = new HashMap<>();
                skumap.put("skuCode", ocShoppingGoodsReDomain.getSkuCode());
                skumap.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());
                RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                if(null == rsSkuReDomain){
                	logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + ocShoppingGoodsReDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }
                //平台商品状态：1正常
                if(1 != rsSkuReDomain.getDataOpbillstate()){
                	logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocShoppingGoodsReDomain.getGoodsCamount()).intValue() < 0) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }

                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", ocShoppingGoodsReDomain.getGoodsCode());
                map.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".rsResourceGoodsReDomain.goodsCode", "购物车商品不存在  ");
                    throw new Exception("购物车商品不存在");
                }
                
                
                // Parent goods fields first, then cart row fields on top.
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);

                BeanUtils.copyAllPropertys(contractGoodsDomain, ocShoppingGoodsReDomain);
                
                // The contract channel fields are overwritten by each row, so the last row decides
                // them.
                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());
                
                if(StringUtils.isBlank(contractGoodsDomain.getMemberMcode())){
                	contractGoodsDomain.setMemberMcode(
                			rsResourceGoodsReDomain.getMemberMcode());
                }
                contractGoodsDomain.setGoodsClass(
    					rsResourceGoodsReDomain.getGoodsClass());
                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());


                // A non-positive cart quantity is rejected.
                if (null != ocShoppingGoodsReDomain.getGoodsCamount() && ocShoppingGoodsReDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0) {
                    logger.error(CODE + ".rsResourceGoodsReDomain.getGoodsCamount", "小于零 ");
                    throw new Exception("购物车商品小于零");
                }
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCweight(ocShoppingGoodsReDomain.getGoodsCweight());
                contractGoodsDomain.setGoodsNum(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(ocShoppingGoodsReDomain.getGoodsCweight());
                contractGoodsDomain.setPackageCode(packageCode);
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(ocShoppingGoodsReDomain.getPricesetRefrice());
                // Prices the line with makeGoods before weight is set.
                this.makeGoods(contractGoodsDomain);
                
        		    if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                	ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }

                if (null == rsSkuReDomain.getGoodsOneweight()) {
                    rsSkuReDomain.setGoodsOneweight(BigDecimal.ONE);
                }
                // Weight is quantity times unit weight, with a missing unit weight taken as 1; for
                // example 3 × 0.5 = 1.5.
                contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));
                contractGoodsDomain.setShoppingCode(ocShoppingGoodsReDomain.getShoppingCode());
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        } else {
            // SKU list path: SKU and goods data are prefetched in one batch and each item falls
            // back to single lookups.
            Map<String, Object> remap = this.getRsSkuDomainByList(skuIdList, ocContractDomain.getChannelCode(),ocContractDomain.getTenantCode());
            logger.error(CODE + ".calculateFreightFare {time 1}", System.currentTimeMillis() - start);
            for (SkuDomain skuDomain : skuIdList) {
                if (null != skuDomain.getGoodsNum() && skuDomain.getGoodsNum().compareTo(BigDecimal.ZERO) <= 0) {
                    logger.error(CODE + ".skuDomain.getGoodsNum", "小于零 ");
                    throw new Exception("商品小于零");
                }
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                
                contractGoodsDomain.setPackageCode(packageCode);
                RsSkuReDomain rsSkuReDomain = null;
                // A SKU ID takes precedence; otherwise the SKU code is looked up in the prefetch
                // map and then remotely.
                if (null != skuDomain.getSkuId()) {
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                    logger.error(CODE + ".calculateFreightFare {time 1.1}", System.currentTimeMillis() - start);
				} else if (StringUtils.isNotBlank(skuDomain.getSkuCode())) {
					rsSkuReDomain = (RsSkuReDomain) remap.get("sku-" + skuDomain.getSkuCode() + "-" + ocContractDomain.getTenantCode());
					if (null == rsSkuReDomain) {
						Map<String, Object> map = new HashMap<>();
						map.put("skuCode", skuDomain.getSkuCode());
						map.put("tenantCode", ocContractDomain.getTenantCode());
						rsSkuReDomain = rsSkuService.getSkuByCode(map);
						logger.error(CODE + ".calculateFreightFare {time 1.2}", System.currentTimeMillis() - start);
					}
				}
                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + skuDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }
                //平台商品状态：1正常
                if(1 != rsSkuReDomain.getDataOpbillstate()){
                	logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                // Here stock only needs to be above zero; it is not compared with the requested
                // quantity.
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }
                if(null == rsSkuReDomain.getPricesetRefrice()){
                	rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                if (rsSkuReDomain.getTenantCode() == null) {
                	rsSkuReDomain.setTenantCode(ocContractDomain.getTenantCode());
				}
				// Parent goods come from the prefetch map under "goods-<code>-<tenant>", else from
				// the first row of a page query.
				RsResourceGoodsReDomain rsResourceGoodsReDomain = (RsResourceGoodsReDomain) remap.get("goods-"+rsSkuReDomain.getGoodsCode()+"-"+rsSkuReDomain.getTenantCode());
				logger.debug(CODE + ".calculateFreightFare {time 2}", System.currentTimeMillis() - start);
				if (null == rsResourceGoodsReDomain) {
					// 获取商品信息
					Map<String, Object> map = new HashMap<>();
					map.put("goodsCode", rsSkuReDomain.getGoodsCode());
					map.put("tenantCode", rsSkuReDomain.getTenantCode());
					SupQueryResult<RsResourceGoodsReDomain> queryGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(map);
					if (queryGoodsResult != null && ListUtil.isNotEmpty(queryGoodsResult.getList())) {
						rsResourceGoodsReDomain = queryGoodsResult.getList().get(0);
					}
					logger.debug(CODE + ".calculateFreightFare {time 2.1}", System.currentTimeMillis() - start);
				}
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("商品不存在");
                }
                if (rsResourceGoodsReDomain.getTenantCode() == null) {
                	rsResourceGoodsReDomain.setTenantCode(ocContractDomain.getTenantCode());
				}
                
                if(StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                	ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                	ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                }
                // Goods fields first, then SKU fields on top, then request values such as
                // quantity.
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);
                
                
                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());
                
                contractGoodsDomain.setGoodsClass(
    					rsResourceGoodsReDomain.getGoodsClass());
                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());
                contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsNum(contractGoodsDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(contractGoodsDomain.getGoodsCweight());
                contractGoodsDomain.setPackageCode(packageCode);
                if(StringUtils.isNotBlank(skuDomain.getGoodsContract())){
                	contractGoodsDomain.setGoodsContract(skuDomain.getGoodsContract());
                }
                if (StringUtils.isNotBlank(skuDomain.getShoppingCode())) {
                	contractGoodsDomain.setShoppingCode(skuDomain.getShoppingCode());
				}
                if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                	ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }
                if (StringUtils.isBlank(contractGoodsDomain.getTenantCode())) {
                	contractGoodsDomain.setTenantCode(ocContractDomain.getTenantCode());
				}
                if (null == rsSkuReDomain.getPricesetRefrice()) {
                    rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(rsSkuReDomain.getPricesetRefrice());
                this.makeGoods(contractGoodsDomain);
               if (null == rsSkuReDomain.getGoodsOneweight()) {
                rsSkuReDomain.setGoodsOneweight(BigDecimal.ONE);
                }
               contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));

               // Lines not from a cart get the placeholder shopping code "noShopping".
               if (StringUtils.isBlank(contractGoodsDomain.getShoppingCode())) {
            	contractGoodsDomain.setShoppingCode("noShopping");
				}
                contractGoodsDomainList.add(contractGoodsDomain);
                logger.debug(CODE + ".calculateFreightFare {time 4}", System.currentTimeMillis() - start);
			}
        }
		
		// Gift lines are loaded the same way but every money field, the appraisal flag, the refund
		// flag and the data state are set to zero, and their weight is recomputed from unit
		// weight.
		if (null != giftSkuIdList && giftSkuIdList.size() > 0) {
			for (SkuDomain skuDomain : giftSkuIdList) {
				OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
				RsSkuReDomain rsSkuReDomain = null;
				if (null != skuDomain.getSkuId()) {
					rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
				} else if (StringUtils.isNotBlank(skuDomain.getSkuCode())) {
					Map<String, Object> map = new HashMap<>();
					map.put("skuCode", skuDomain.getSkuCode());
					map.put("tenantCode", ocContractDomain.getTenantCode());
					rsSkuReDomain = rsSkuService.getSkuByCode(map);
				}
				if (null == rsSkuReDomain) {
					logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
					throw new Exception("赠品商品不存在");
				}
                //平台商品状态：1正常
                if(1 != rsSkuReDomain.getDataOpbillstate()){
                	logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
				if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0) {
					logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
					throw new Exception("商品库存不足！");
				}

				Map<String, Object> map = new HashMap<>();
				map.put("goodsCode", rsSkuReDomain.getGoodsCode());
				map.put("tenantCode", rsSkuReDomain.getTenantCode());
				RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
				if (null == rsResourceGoodsReDomain) {
					logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
					throw new Exception("赠品商品不存在");
				}
				if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
					ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
					ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
				}

				BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
				BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);
				contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
				contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());

				contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
				contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
				contractGoodsDomain.setGoodsCweight(null == skuDomain.getGoodsWeght() ? BigDecimal.ZERO : skuDomain.getGoodsWeght());
				contractGoodsDomain.setGoodsNum(skuDomain.getGoodsNum());
				contractGoodsDomain.setGoodsWeight(skuDomain.getGoodsWeght());
				contractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsPefmoney(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsPefprice(BigDecimal.ZERO);
				contractGoodsDomain.setContractGoodsAppraise(0);
				contractGoodsDomain.setRefundFlag(0);
				contractGoodsDomain.setDataState(0);

				if (null == rsSkuReDomain.getGoodsOneweight()) {
					rsSkuReDomain.setGoodsOneweight(BigDecimal.ONE);
				}
				contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));

				contractGoodsDomainList.add(contractGoodsDomain);
			}
		}
		// An empty result still throws.
		if (ListUtil.isEmpty(contractGoodsDomainList)) {
			throw new Exception("购物车为空");
		}

        return contractGoodsDomainList;
    }

	/**
	 * 发送订单计算引擎(⼯作单相关)
	 * @param ocContractDomain
	 * @param shoppingGoodsIdList
	 * @return
	 */
	public HtmlJsonReBean sendContractByDel(OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList){
		// Single-contract send to oc.shopping.sendContractByDel; createOcOrderRule uses it when
		// only one contract is built.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendContractByDel");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
		return htmlIBaseService.sendMesReBean(pmap);

	}



	/**
	 * 发送订单计算引擎(⼯作单相关)
	 * @param ocContractDomain
	 * @param shoppingGoodsCodeList
	 * @return
	 */
	public HtmlJsonReBean sendContractByDelByCode(OcContractDomain ocContractDomain,List<String> shoppingGoodsCodeList){
		// Code-based single-contract send to oc.shopping.sendContractByDelByCode.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendContractByDelByCode");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		pmap.putParamToJson("shoppingGoodsCodeList", shoppingGoodsCodeList);
		return htmlIBaseService.sendMesReBean(pmap);

	}


	
	/**
	 * 新传递订单计算引擎
	 * @param ocContractDomainList
	 * @param shoppingGoodsIdList
	 * @return
	 */	
	public HtmlJsonReBean sendBatchContractByDelNew(List<OcContractDomain> ocContractDomainList, List<Integer> shoppingGoodsIdList){
		// Batch send used by createOcOrder when no cart goods codes were collected, targeting
		// oc.contractEngine.sendBatchContractByDel.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendBatchContractByDel");
		pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
		pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
		return htmlIBaseService.sendMesReBean(pmap);
		
	}
	
	/**
	 * 批量新传递订单计算引擎
	 * @param ocContractDomainList
	 * @param shoppingGoodsCodeList
	 * @return
	 */	
	public HtmlJsonReBean sendBatchContractByDelCodeNew(List<OcContractDomain> ocContractDomainList, List<String> shoppingGoodsCodeList){
		// Batch send used by createOcOrder whenever cart goods codes exist, targeting
		// oc.contractEngine.sendBatchContractByDelCode.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractEngine.sendBatchContractByDelCode");
		pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
		pmap.putParamToJson("shoppingGoodsCodeList", shoppingGoodsCodeList);
		return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	 * 计算订单
	 * @param contractDomain
	 * @return
	 */
	public HtmlJsonReBean calculateContract(OcContractDomain contractDomain){
		// Totals a contract from its packages: quantity, weight, list money, paid money, freight,
		// service fees and packing money, then derives the contract total and discount and sets
		// the zero-pay marker. Called once after building and again by checkBtachPm, and it always
		// returns a new default bean.
		long startTime = System.currentTimeMillis();
		BigDecimal goodsNum=BigDecimal.ZERO;//商品数量
		BigDecimal goodsWeight=BigDecimal.ZERO;//商品重量
		BigDecimal contractInmoney = BigDecimal.ZERO;// 商品标价
		BigDecimal contractMoney = BigDecimal.ZERO;// 商品实付
		BigDecimal dataBnum=BigDecimal.ZERO;// 订单数量
		BigDecimal dataBweight=BigDecimal.ZERO;// 订单重量
		BigDecimal goodsLogmoney = BigDecimal.ZERO;// 运费
		BigDecimal pefMoney = BigDecimal.ZERO;//服务费用
		BigDecimal pacgeMoney= BigDecimal.ZERO;//包装费用
		String memberCode = "";//包裹商家
		boolean teflag = false;
		// The member code is taken from each package, so the last package decides it; teflag notes
		// when packages come from different members.
		for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {
			if(StringUtils.isBlank(memberCode)){
				memberCode = ocPackageDomain.getMemberCode();
			}else{
				if(!memberCode.equals(ocPackageDomain.getMemberCode())){
					teflag = true;
				}
			}
			contractDomain.setMemberCode(ocPackageDomain.getMemberCode());
			contractDomain.setMemberName(ocPackageDomain.getMemberName());
			if(null==ocPackageDomain.getGoodsNum()){
				ocPackageDomain.setGoodsNum(BigDecimal.ZERO);
			}
			goodsNum=goodsNum.add(ocPackageDomain.getGoodsNum());//订单商品数量
			if(null==ocPackageDomain.getGoodsWeight()){
				ocPackageDomain.setGoodsWeight(BigDecimal.ZERO);
			}
			goodsWeight=goodsWeight.add(ocPackageDomain.getGoodsWeight());// 订单商品重量
			if(null==ocPackageDomain.getGoodsMoney()){
				ocPackageDomain.setGoodsMoney(BigDecimal.ZERO);
			}
			if(null==ocPackageDomain.getPackageFare()){
				ocPackageDomain.setPackageFare(BigDecimal.ZERO.toString());	
			}
			contractInmoney=contractInmoney.add(ocPackageDomain.getGoodsMoney());// 订单标价
			// The fare is a string and must parse as a number; null fares were set to "0" just
			// above.
			goodsLogmoney=goodsLogmoney.add(new BigDecimal(ocPackageDomain.getPackageFare()));// 订单运费
			if(null==ocPackageDomain.getGoodsPmoney()){
				ocPackageDomain.setGoodsPmoney(BigDecimal.ZERO);
			}
			contractMoney=contractMoney.add(ocPackageDomain.getGoodsPmoney());// 订单实付(商品支付金额)
			if(null==ocPackageDomain.getPricesetRefrice()){
				ocPackageDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			pefMoney=pefMoney.add(ocPackageDomain.getPricesetRefrice());
			if(null==ocPackageDomain.getGoodsPacgemoney()){
				ocPackageDomain.setGoodsPacgemoney(BigDecimal.ZERO);
			}
			pacgeMoney=pacgeMoney.add(ocPackageDomain.getGoodsPacgemoney());

		}

		// A single-package contract without a remark takes the package remark.
		if(ListUtil.isNotEmpty(contractDomain.getPackageList()) && contractDomain.getPackageList().size() == 1){

			if(StringUtils.isBlank(contractDomain.getContractRemark())){
				contractDomain.setContractRemark(contractDomain.getPackageList().get(0).getPackageRemark());
			}
		}

		dataBnum=goodsNum;
		dataBweight=goodsWeight;
		List<OcContractSettlDomain> ocContractSettlDomainList = contractDomain.getOcContractSettlList();
		if(null == ocContractSettlDomainList){
			ocContractSettlDomainList = new ArrayList<OcContractSettlDomain>();
		}

		if(null == contractDomain.getContractPaymoney()){
			contractDomain.setContractPaymoney(BigDecimal.ZERO);
		}
		// This pass's packing money is added to whatever contractPaymoney already holds.
		contractDomain.setContractPaymoney(contractDomain.getContractPaymoney().add(pacgeMoney));
		contractDomain.setOcContractSettlList(ocContractSettlDomainList);
		contractDomain.setPricesetRefrice(pefMoney);
		contractDomain.setGoodsNum(goodsNum);// 订单商品数量
		contractDomain.setGoodsWeight(goodsWeight);// 订单商品重量
		contractDomain.setContractInmoney(contractInmoney);//订单商品吊牌价
		contractDomain.setGoodsMoney(contractMoney);// 实付金额=订单实际支付（商品支付金额）合计
		// A contract marked free by the early-bird rule in checkBtachPm gets zero freight.
		if(contractDomain.isFreeFlag()){
			goodsLogmoney=BigDecimal.ZERO;
		}
		contractDomain.setContractMoney(contractMoney);// 合同金额(商品支付金额)
		contractDomain.setDataBnum(dataBnum);// 订单数量
		contractDomain.setDataBweight(dataBweight);// 订单重量
		// Total is goods + freight + service fee + other fees, except types "06" and "28", which
		// leave the service fee out. Example: 100 + 10 + 5 + 2 gives 117, or 112 for type "06".
		if(!"06".equals(contractDomain.getContractType()) && !"28".equals(contractDomain.getContractType())){
			contractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(pefMoney).add(contractDomain.getContractPaymoney()));// 合同总金额(商品支付金额+运费+服务费用+其他费用)
		}else{
			contractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(contractDomain.getContractPaymoney()));// 合同总金额(商品支付金额+运费+其他费用)
		}
		contractDomain.setGoodsLogmoney(goodsLogmoney);// 订单运费金额
		// Discount equals list money minus paid money; for example 120 − 100 = 20.
		contractDomain.setGoodsPmoney(contractInmoney.subtract(contractMoney));// 订单折扣金额=商品标价支付金额（合计）- 商品实付（商品支付金额）合计
		TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
		logger.debug(CODE + ".createOrder8.7.1", System.currentTimeMillis() - startTime);
		// With points-pay off, a non-negative total is reduced by the points surplus from
		// checkBtachPm; for example 100 with surplus 20 becomes 80.
		if (!checkOcintPay(typeBean) && null != contractDomain.getDataBmoney()&& null != contractDomain.getSurplus()&& BigDecimal.ZERO.compareTo(contractDomain.getDataBmoney()) < 1) {//未启用积分支付时扣减余额
			contractDomain.setDataBmoney(contractDomain.getDataBmoney().subtract(contractDomain.getSurplus()));
		}

		// A "10" marker from an earlier pass is reset and recomputed below.
		if(StringUtils.isNotBlank(contractDomain.getContractTypepro()) && contractDomain.getContractTypepro().equals("10")){
			contractDomain.setContractTypepro("0");
		}
		// A zero total paid for with coupon, points or recharge settlements marks the contract
		// type-pro "10".
		if(BigDecimal.ZERO.compareTo(contractDomain.getDataBmoney())==0 && ListUtil.isNotEmpty(ocContractSettlDomainList)){
			for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
				if(ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode())||ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.INT.getCode())||ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.CRP.getCode())){
					contractDomain.setContractTypepro("10");
					break;
				}
			}
		}
		logger.debug(CODE + ".createOrder8.7.2", System.currentTimeMillis() - startTime);
		// Mixed-member contracts take their member from the channel cache, else from the tenant
		// user cache, which fills both code and name.
		if(teflag){
			if(StringUtils.isNotBlank(contractDomain.getChannelCode())){
				DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", contractDomain.getChannelCode() + "-" + contractDomain.getTenantCode(), DisChannel.class);
				if(null != disChannel){
					contractDomain.setMemberCode(disChannel.getMemberCode());
					contractDomain.setMemberName(disChannel.getMemberName());
				}else{
					contractDomain.setMemberCode( SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
					contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
				}
			}else{
				contractDomain.setMemberCode( SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
				contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", contractDomain.getTenantCode()));
			}
		}

		logger.debug(CODE + ".createOrder8.7.3", System.currentTimeMillis() - startTime);
		return new HtmlJsonReBean();
	}


	/**
	 * 结算明细数据整理
	 * @param ocContractSettlDomainList
	 * @param ocContractDomain
	 * @param smap
	 * @return
	 */
	public Map<String,BigDecimal> getListToMap(List<OcContractSettlDomain> ocContractSettlDomainList,OcContractDomain ocContractDomain, Map<String,BigDecimal> smap){
		// Fills each settlement's type from the ContractSettlType enum, zeroes null money, copies
		// the opemo of COP, PM, BPM and BCOP settlements into the contract's promotion bill number
		// (last one wins), and sums money per balance code into smap. Example: INT settlements 30
		// and 20 add 50 under INT. Returns null for an empty list, leaving the caller's map
		// untouched.
		if(ListUtil.isEmpty(ocContractSettlDomainList)){
			return null;
		}
		Map<String,String> settlTypeMap = new HashMap<String,String>();
		for(ContractSettlType contractSettlType : ContractSettlType.values()){
			settlTypeMap.put(contractSettlType.getCode(), contractSettlType.getType());
		}
		if(null == smap){
			smap = new HashMap<String,BigDecimal>();
		}
		for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
			ocContractSettlDomain.setContractSettlType(settlTypeMap.get(ocContractSettlDomain.getContractSettlBlance()));

			if(null == ocContractSettlDomain.getContractSettlPmoney()){
				ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
			}
			if(ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance()) || ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())|| ContractSettlType.BPM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())|| ContractSettlType.BCOP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())){				
				if(null != ocContractDomain){
					ocContractDomain.setGoodsPmbillno(ocContractSettlDomain.getContractSettlOpemo());
				}
			}
			BigDecimal sum = smap.get(ocContractSettlDomain.getContractSettlBlance());
			if(null == sum){
				smap.put( ocContractSettlDomain.getContractSettlBlance(),  ocContractSettlDomain.getContractSettlPmoney());
			}else{
				smap.put(  ocContractSettlDomain.getContractSettlBlance(), sum.add( ocContractSettlDomain.getContractSettlPmoney()));
			}
		}
		return smap;
	}


	/**
	 * 组包
	 * @param ocContractDomain
	 * @param ocPackageDomain
	 * @param flag
	 */
	public void makePack(OcContractDomain ocContractDomain, OcPackageDomain ocPackageDomain, boolean flag)throws Exception{
		// Totals one package from its goods lines and writes package quantity, weight, packing
		// money, list money, paid money and service fee; with flag true it also computes the
		// package freight. Null fields on lines are set to zero as they are summed.
		if(null == ocPackageDomain || null == ocContractDomain){
			return ;
		}

		BigDecimal goodsMoney = BigDecimal.ZERO; //实际支付金额
		BigDecimal goodsInmoney = BigDecimal.ZERO; //订单标价
		BigDecimal goodsPef = BigDecimal.ZERO; //服务费用
		BigDecimal packageGoodsWeight = BigDecimal.ZERO; // 商品	重量
		BigDecimal packageGoodsNum=BigDecimal.ZERO;//商品数量
		BigDecimal packagemoney=BigDecimal.ZERO;//包装费用

		for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
			if(null == ocContractGoodsDomain.getContractGoodsBoxamt()){
				ocContractGoodsDomain.setContractGoodsBoxamt(BigDecimal.ZERO);
			}
			packagemoney=packagemoney.add(ocContractGoodsDomain.getContractGoodsBoxamt());

			if(null == ocContractGoodsDomain.getGoodsNum()){
				ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
			}
			packageGoodsNum=packageGoodsNum.add(ocContractGoodsDomain.getGoodsNum());

			if(null == ocContractGoodsDomain.getContractGoodsInmoney()){
				ocContractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
			}
			goodsInmoney=goodsInmoney.add(ocContractGoodsDomain.getContractGoodsInmoney());

			if(null == ocContractGoodsDomain.getContractGoodsMoney()){
				ocContractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);//商品金额
			}
			// Type "08" lines are repriced as price × quantity, and unit price is money over
			// quantity with rounding mode 4 (half-up); for example 12.5 × 4 = 50.00 and 50.00 / 4
			// = 12.50.
			if("08".equals(ocContractDomain.getContractType())){
				ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
				ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(ocContractGoodsDomain.getGoodsCamount(), 2, 4));
			}

			goodsMoney=goodsMoney.add(ocContractGoodsDomain.getContractGoodsMoney());

			if(null == ocContractGoodsDomain.getContractGoodsPefinmoney()){
				ocContractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
			}
			goodsPef=goodsPef.add(ocContractGoodsDomain.getContractGoodsPefinmoney());

			if(null == ocContractGoodsDomain.getGoodsWeight()){
				ocContractGoodsDomain.setGoodsWeight(BigDecimal.ZERO);
			}
			packageGoodsWeight=packageGoodsWeight.add(ocContractGoodsDomain.getGoodsWeight());
			// The package's c-code and name follow each line, so the last line decides them.
			ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
			ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
			if(StringUtils.isBlank(ocContractDomain.getMemberCode())){
				ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
				ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
			}
			if(StringUtils.isBlank(ocPackageDomain.getMemberCode())){
				ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
				ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
			}

			if(null == ocContractGoodsDomain.getGoodsOneweight()){
				ocContractGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
			}
			// Line weight is quantity × unit weight, with a missing unit weight taken as zero.
			ocContractGoodsDomain.setGoodsCweight(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
		}
		ocPackageDomain.setGoodsWeight(packageGoodsWeight);
		ocPackageDomain.setGoodsNum(packageGoodsNum);
		ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
		ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
		ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());
		ocPackageDomain.setGoodsPacgemoney(packagemoney);
		// Freight comes from the configured freight API when the settings name one, from freight
		// templates when there are no settings or freight is on, and is zero otherwise.
		if(flag){
			BigDecimal freightFare = BigDecimal.ZERO;
			
            TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
            if (null != typeBean && StringUtils.isNotBlank(typeBean.getFreightapi())) {//查询运费api计算的
                freightFare = getFreightFareApi(typeBean.getFreightapi(), ocPackageDomain.getContractGoodsList(), ocContractDomain.getGoodsReceiptArrdess());
            } else if (null == typeBean || checkFreight(typeBean)) {
                //是否计算运费
				freightFare = getFreightFare(ocPackageDomain.getContractGoodsList(), ocContractDomain.getAreaCode(), null);
			}
			if (null == freightFare) {
				freightFare = BigDecimal.ZERO;
			}
			logger.debug(CODE + ".makePack =====运费计算=====", "areaCode:" + ocContractDomain.getAreaCode() + ",freightFare:" + freightFare);
			ocPackageDomain.setPackageFare(freightFare.toString());
		}
		// Package list money is the sum of line list money; both paid fields take the sum of line
		// deal money.
		ocPackageDomain.setGoodsMoney(goodsInmoney);

		ocPackageDomain.setPricesetRefrice(goodsPef);
		ocPackageDomain.setGoodsPmoney(goodsMoney);
		ocPackageDomain.setGoodsInmoney(goodsMoney);
	}

	
	/**
	 * 获取邮费
	 * @param ocContractGoodsDomainList
	 * @param areaCode
	 * @param threeCode
	 * @return 运费合计
	 */
	public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsDomainList,String areaCode,String threeCode) throws Exception{
		// Sums freight over the goods' freight templates: lines of gtype "1" and "3" are skipped,
		// lines without a template code take it from their SKU, and lines without any template are
		// skipped. Quantity and weight are gathered per template and one freight query per
		// template is made. Example: two lines on template T1 with quantities 2 and 3 give one
		// query for quantity 5. A blank area code returns zero.
		if(ListUtil.isEmpty(ocContractGoodsDomainList)){
			throw new Exception("商品列表为空");
		}
		if(StringUtils.isBlank(areaCode)){
			return BigDecimal.ZERO;
		}
		Map<String,Object> skuParamMap=new HashMap<String, Object>();
		Map<String,Object> expParamMap=new HashMap<String, Object>();
		Map<String,BigDecimal> quantityMap=new HashMap<String, BigDecimal>();
		Map<String,BigDecimal> weightMap=new HashMap<String, BigDecimal>();
		String tenantCode=null;
		for(OcContractGoodsDomain ocContractGoodsDomain:ocContractGoodsDomainList){
			//不是实物,不需要计算运费
			if("3".equals(ocContractGoodsDomain.getContractGoodsGtype())||"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
				continue;
			}
			if(StringUtils.isBlank(tenantCode)){
				tenantCode=ocContractGoodsDomain.getTenantCode();
			}
			// The parameter map is reused, so it is cleared before each line.
			skuParamMap.clear();
			skuParamMap.put("skuCode", ocContractGoodsDomain.getSkuCode());
			if(StringUtils.isNotBlank(ocContractGoodsDomain.getTenantCode())){
				skuParamMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
			}
			String freightExpCode =ocContractGoodsDomain.getFreightTemCode();
			if(StringUtils.isBlank(freightExpCode)){
				RsSkuReDomain rsSkuReDomain=rsSkuService.getSkuByCode(skuParamMap);
				if(rsSkuReDomain==null){
					throw new Exception("商品sku信息有误"+skuParamMap.toString());
				}
				freightExpCode=rsSkuReDomain.getFreightTemCode();
				if(StringUtils.isBlank(freightExpCode)){
					continue;
				}
			}
			
			
			BigDecimal cquantity=quantityMap.get(freightExpCode);
			if(cquantity==null){
				cquantity=BigDecimal.ZERO;
			}

			if(null == ocContractGoodsDomain.getGoodsCamount()){
				ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
			}

			cquantity=cquantity.add(ocContractGoodsDomain.getGoodsCamount());
			quantityMap.put(freightExpCode, cquantity);
			
			BigDecimal cweight=weightMap.get(freightExpCode);
			if(cweight==null){
				cweight=BigDecimal.ZERO;
			}
			// Weight uses the line's total weight when positive, else quantity × unit weight when
			// a unit weight exists.
			if(ocContractGoodsDomain.getGoodsCweight()!=null&&ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO)>0){
				cweight=cweight.add(ocContractGoodsDomain.getGoodsCweight());
			}
			if (ocContractGoodsDomain.getGoodsOneweight() != null && ocContractGoodsDomain.getGoodsCweight() != null && ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO)<=0) {
				cweight=cweight.add(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
			}
			weightMap.put(freightExpCode, cweight);
			
		}
		
		BigDecimal freightFare=BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal> entry : quantityMap.entrySet()) {
			String freightExpCode=entry.getKey();
			expParamMap.clear();
			expParamMap.put("freightExpCode", freightExpCode);
			expParamMap.put("areaCode", areaCode);
			expParamMap.put("threeCode", threeCode);
			expParamMap.put("quantity", entry.getValue());
			expParamMap.put("weight", weightMap.get(freightExpCode));
			expParamMap.put("tenantCode", tenantCode);
			BigDecimal fare=wlFreightTemService.getFreightFare(expParamMap);
			// A null fare for a template adds nothing.
			if(fare!=null) {
				freightFare=freightFare.add(fare);
			}
		}
		logger.debug(CODE+".getFreightFare fare ====",freightFare);
		return freightFare;
	}
	
	/**
	 * Asks the configured freight API for the total fare of the package's goods (gtype "3" lines
	 * skipped) at the delivery address string. Member, channel and tenant are taken from the last
	 * line sent. A failed call or empty data gives zero; a reply without "totalFreight" throws
	 * with the raw reply.
	 */
	public BigDecimal getFreightFareApi(String apiCode,List<OcContractGoodsDomain> ocContractGoodsDomainList,String areaStr) throws Exception {
		if(ListUtil.isEmpty(ocContractGoodsDomainList)){
			throw new Exception("商品列表为空");
		}
		if(StringUtils.isBlank(areaStr)){
			return BigDecimal.ZERO;
		}
		List<WhGoodsBean> whGoodsBeanList=new ArrayList<WhGoodsBean>();
		String memberCode="";
		String channelCode="";
		String tenantCode="";
		for(OcContractGoodsDomain ocContractGoodsDomain:ocContractGoodsDomainList){
			//不是实物,不需要计算运费
			if("3".equals(ocContractGoodsDomain.getContractGoodsGtype())){
				continue;
			}
			if (null == ocContractGoodsDomain.getGoodsCamount()) {
				ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
			}
			memberCode=ocContractGoodsDomain.getMemberCcode();
			channelCode=ocContractGoodsDomain.getMschannelCode();
			tenantCode=ocContractGoodsDomain.getTenantCode();
			WhGoodsBean whGoodsBean = new WhGoodsBean();
			whGoodsBean.setSkuEocode(ocContractGoodsDomain.getSkuNo());
			// Quantities are sent as whole numbers, dropping any fraction.
			whGoodsBean.setGoodsNum(ocContractGoodsDomain.getGoodsCamount().intValue());
			whGoodsBeanList.add(whGoodsBean);
		}
		HtmlJsonReBean htmlJsonReBean = sendChannelFare(whGoodsBeanList,apiCode,areaStr,memberCode,channelCode,tenantCode);
		if(null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()){
			logger.error("OcService.getFreightFareApi", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
			return BigDecimal.ZERO;
		}
		String freightFareStr = htmlJsonReBean.getDataObj().toString();
		Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(freightFareStr, String.class, Object.class);
		if(null != remap && null != remap.get("totalFreight")){
			return new BigDecimal(remap.get("totalFreight").toString());
		}
		logger.error("OcService.getFreightFareApi.e", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
		throw new Exception(freightFareStr);
	}
	
	
	/**
	 * apiCode is the remote service name from the type settings; channel, area, member and tenant
	 * go as plain parameters and the goods list as JSON.
	 */
	public HtmlJsonReBean sendChannelFare(List<WhGoodsBean> whGoodsBeanList,String apiCode,String areaStr,String memberCode,
			String channelCode,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("whGoodsBeanList", whGoodsBeanList);
		return htmlIBaseService.sendMesReBean(pmap);
	
	}








	/**
	 * Prices a line without contract context.
	 */
	public void makeGoods(OcContractGoodsDomain contractGoodsDomain) {
		makeGoods(contractGoodsDomain, null);
	}
	/**
	 * For lines whose memberContactPhone holds a SKU number, adds a rated surcharge to the unit
	 * price and scales the reference weight by quantity. The surcharge applies when the reference
	 * weight and SKU price are positive and the SKU price equals the numeric price type. Example:
	 * SKU price 2, rates 0.1 and 0.05, reference weight 3 give 2 × 1.15 × 3 = 6.90 added.
	 */
	public void makeGoodsRatePrices(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {
		if(StringUtils.isNotBlank(contractGoodsDomain.getMemberContactPhone())) {
			Map<String,Object> paramMap = new HashMap<>();
			paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
			paramMap.put("skuNo", contractGoodsDomain.getMemberContactPhone());
			paramMap.put("channelCode", contractGoodsDomain.getChannelCode());
			SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(paramMap);
			if(null == skuPage || ListUtil.isEmpty(skuPage.getList())) {
				try {
					throw new Exception("nvr商品信息有误！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			RsSkuReDomain skuReDomain = skuPage.getList().get(0);
			RsResourceGoodsReDomain reDomain = rsResourceGoodsService.getResourceGoodsByCodeStr(skuReDomain.getGoodsCode(),contractGoodsDomain.getTenantCode());
			if(null == reDomain){
				try {
					throw new Exception("nvr商品信息有误!!");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Map<String, Object> param = new HashMap<>();
			param.put("tenantCode",contractGoodsDomain.getTenantCode());
			param.put("bomCode", ocContractDomain.getMemberMname());
			param.put("bomCode1", reDomain.getGoodsSpec());
			// Rates are looked up by the contract's m-name and the goods spec; with no row the
			// surcharge is SKU price × reference weight.
			List<OcNvrReDomain> list = ocNvrService.querynvrPage(param).getList();
			
			if( contractGoodsDomain.getContractGoodsRefweight().intValue() > 0 && skuReDomain.getPricesetNprice().intValue() > 0 && skuReDomain.getPricesetNprice().subtract(new BigDecimal(contractGoodsDomain.getPricesetType())).intValue() == 0) {
				BigDecimal price = null;
				if(ListUtil.isNotEmpty(list)) {
					OcNvrReDomain domain = list.get(0);
					BigDecimal calculate = BigDecimal.ONE;
					if(StringUtils.isNotBlank(domain.getOcBatchlistOp())) {
						calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));
					}
					if(StringUtils.isNotBlank(domain.getOcBatchlistOp1())) {
						calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));
					}
					price = skuReDomain.getPricesetNprice().multiply(calculate).multiply(contractGoodsDomain.getContractGoodsRefweight());
				}else {
					price = contractGoodsDomain.getContractGoodsRefweight().multiply(skuReDomain.getPricesetNprice());
				}
				contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().add(price));
			}
			// The reference weight is multiplied by the line quantity whether or not a surcharge
			// was added.
			contractGoodsDomain.setContractGoodsRefweight(contractGoodsDomain.getContractGoodsRefweight().multiply(contractGoodsDomain.getGoodsNum()));
		}
	}
	/**
	 * Same as makeGoodsRatePrices without rates: the surcharge is reference weight × SKU price,
	 * for example 3 × 2 = 6 added, and the reference weight is then multiplied by quantity.
	 */
	public void makeGoodsPrices(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {
		if(StringUtils.isNotBlank(contractGoodsDomain.getMemberContactPhone())) {
			Map<String,Object> paramMap = new HashMap<>();
			paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
			paramMap.put("skuNo", contractGoodsDomain.getMemberContactPhone());
			paramMap.put("channelCode", contractGoodsDomain.getChannelCode());
			SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(paramMap);
			if(null == skuPage || ListUtil.isEmpty(skuPage.getList())) {
				try {
					throw new Exception("nvr商品信息有误！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			RsSkuReDomain skuReDomain = skuPage.getList().get(0);
			
			if( contractGoodsDomain.getContractGoodsRefweight().intValue() > 0 && skuReDomain.getPricesetNprice().intValue() > 0 && skuReDomain.getPricesetNprice().subtract(new BigDecimal(contractGoodsDomain.getPricesetType())).intValue() == 0) {
				BigDecimal price =contractGoodsDomain.getContractGoodsRefweight().multiply(skuReDomain.getPricesetNprice());
				contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().add(price));
			}
			contractGoodsDomain.setContractGoodsRefweight(contractGoodsDomain.getContractGoodsRefweight().multiply(contractGoodsDomain.getGoodsNum()));
		}			
	}
	
	/**
	 * Multiplies the unit price by 1.13 when the buyer's quality type code is "1"; for example 100
	 * becomes 113.00.
	 */
	public void domesticPrice(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(contractGoodsDomain.getMemberBcode(), contractGoodsDomain.getTenantCode());
		if(null == umUserinfoReDomainBean) {
			try {
				throw new Exception("umUserinfoReDomainBean为空");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BigDecimal domestic = BigDecimal.ONE;
		if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())) {
			BigDecimal stic = domestic.add(new BigDecimal("0.13"));
			contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(stic));
		}
	}
	
	/**
	 * Computes a line's money fields: list money, reference money, deal money and unit price; sets
	 * appraisal and refund flags to 0.
	 */
	public void makeGoods(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {

		if (null==contractGoodsDomain) {
			return ;
		}
		if (null == contractGoodsDomain.getGoodsNum()) {
			contractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
		}
		if(null == contractGoodsDomain.getPricesetNprice()) {
			contractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
		}
		BigDecimal inmoney =BigDecimal.ZERO ;
		
		// Child lines of a combination (gtype "3") use stock-aware rules. Example: quantity 5,
		// off-shelf count 2, price 10 and make price 3 give (5 − 2) × 10 + 3 = 33.
		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
			if (null != contractGoodsDomain.getGoodsAhnum() && -1==BigDecimal.ZERO.compareTo(contractGoodsDomain.getGoodsAhnum())) {
				if (1 == contractGoodsDomain.getGoodsNum().compareTo(contractGoodsDomain.getGoodsAhnum())) {
					BigDecimal subtract = contractGoodsDomain.getGoodsNum().subtract(contractGoodsDomain.getGoodsAhnum());
					BigDecimal multiply = subtract.multiply(contractGoodsDomain.getPricesetNprice());
					inmoney = multiply.add(contractGoodsDomain.getPricesetMakeprice());
				}else {
					inmoney = contractGoodsDomain.getPricesetMakeprice();
				}
			}else {
				// A quantity of −1 gives the negative make price; a quantity equal to the frozen
				// count gives one unit price; otherwise price × (quantity − frozen).
				if (0==contractGoodsDomain.getGoodsNum().compareTo(new BigDecimal(-1))) {
					inmoney = contractGoodsDomain.getPricesetMakeprice().multiply(new BigDecimal(-1));
				}else {
					if (0==contractGoodsDomain.getGoodsNum().compareTo(contractGoodsDomain.getGoodsHangnum())) {
						inmoney = contractGoodsDomain.getPricesetNprice();
					}else {
						
						BigDecimal subtract = contractGoodsDomain.getGoodsNum().subtract(contractGoodsDomain.getGoodsHangnum());
						
						inmoney = contractGoodsDomain.getPricesetNprice().multiply(subtract);
					}
				}
			}
		}else {
			// Normal lines: price × quantity, for example 12.5 × 4 = 50.
			inmoney = contractGoodsDomain.getPricesetNprice().multiply(contractGoodsDomain.getGoodsNum());
		}
		contractGoodsDomain.setContractGoodsInmoney(inmoney);
		if(null == contractGoodsDomain.getPricesetRefrice()) {
			contractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		BigDecimal refmoney = BigDecimal.ZERO;
		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
			// Reference money is reference price × quantity for every line type.
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(contractGoodsDomain.getGoodsNum());
		}else {
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(contractGoodsDomain.getGoodsNum());
		}
		
		contractGoodsDomain.setContractGoodsPefinmoney(refmoney);
		contractGoodsDomain.setContractGoodsPefmoney(refmoney);
		
		BigDecimal discountAmount = BigDecimal.ZERO;
			
			// With no discount applied here, deal money equals list money and unit price is money
			// over quantity at 2 places half-up; a zero quantity leaves the unit price unchanged.
			if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
				BigDecimal contractGoodsMoney = inmoney.subtract(discountAmount);
				if (null != contractGoodsDomain.getGoodsNum() && BigDecimal.ZERO.compareTo(contractGoodsDomain.getGoodsNum())!=0) {
					contractGoodsDomain.setContractGoodsPrice(contractGoodsMoney.divide(contractGoodsDomain.getGoodsNum(), 2, BigDecimal.ROUND_HALF_UP)); //实际成交单价
				}
				contractGoodsDomain.setContractGoodsMoney(contractGoodsMoney);
				
			}else {
				BigDecimal contractGoodsMoney = inmoney.subtract(discountAmount);
				if (null != contractGoodsDomain.getGoodsNum() && BigDecimal.ZERO.compareTo(contractGoodsDomain.getGoodsNum())!=0) {
					contractGoodsDomain.setContractGoodsPrice(contractGoodsMoney.divide(contractGoodsDomain.getGoodsNum(), 2, BigDecimal.ROUND_HALF_UP)); //实际成交单价
				}
				contractGoodsDomain.setContractGoodsMoney(contractGoodsMoney);
			}

		contractGoodsDomain.setContractGoodsAppraise(0);
		
		contractGoodsDomain.setRefundFlag(0);
	}

	/**
	 * Builds a contract from an order: copies order and optional org user data, fills type,
	 * settlement and pay mode defaults from the type settings, and sets buyer, tenant, app, user,
	 * delivery code and currency. Returns null when the session or order is missing or the copy
	 * fails.
	 */
	public OcContractDomain makeContractDomain(OrderDomain orderDomain, String contractType, UserSession userSession, String proappCode,OrgUserBean orgUserBean) throws Exception {
		if (null == userSession || null==orderDomain) {
			this.logger.error("OcService.saveContract", "UserSession is null");
			return null;
		}
		OcContractDomain contractDomain = new OcContractDomain();
		try {
			this.contractCopier.copyOrderDomainToOcContractDomain(contractDomain, orderDomain);
			if (null != orgUserBean) {
				this.contractCopier.copyOrgUserBeanToOcContractDomain(contractDomain, orgUserBean);
			}
		} catch (Exception e) {
			this.logger.error("OcService.makeContractDomain.ex", e);
			return null; 
		}
		
		// Type order: the order's own type, else the argument, else the plain contract type.
		if (StringUtils.isBlank(contractDomain.getContractType())) {
			if (StringUtils.isBlank(contractType)) {
				contractType = ContractType.CON.getCode();
			}
			contractDomain.setContractType(contractType);
		}
		
		// Settings fill a blank settlement balance and pay mode, and are kept on the contract for
		// later checks in makePackageDomain.
		TypeBean typeBean=this.getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
		if(null!=typeBean){
			if(StringUtils.isBlank(contractDomain.getContractBlance())){
				contractDomain.setContractBlance(typeBean.getBlance());
			}
			if(StringUtils.isBlank(contractDomain.getContractPmode())){
				contractDomain.setContractPmode(typeBean.getPmode());
			}
		}
		contractDomain.setTypeBean(typeBean);
		// Makes sure the order has a package when it came with only cart IDs or SKU IDs.
		createPackageDomainListOnOrder_temp(orderDomain);
		
		
		// A blank buyer is taken from the session's parent user code and company name.
		if(StringUtils.isBlank(contractDomain.getMemberBcode())){//为空则默认从会话中获取会员信息
			contractDomain.setMemberBcode(userSession.getUserPcode());
			contractDomain.setMemberBname(userSession.getMerberCompname());
		}
		contractDomain.setTenantCode(userSession.getTenantCode());
		contractDomain.setAppmanageIcode(proappCode);
		contractDomain.setContractUserurl(userSession.getUserImgurl()); //用户头像
		contractDomain.setUserCode(userSession.getUserCode());//用户code
		contractDomain.setUserName(userSession.getUserName()); //用户名称
		
		
		// Delivery code produced by the library's random generator.
		String randomCode=RandomUtils.generateRandom(6, 2);//合同交付码
		contractDomain.setContractDelcode(randomCode);
		
		// Currency comes from goods property 1 of the first line of the first package, when
		// present.
		if (ListUtil.isNotEmpty(orderDomain.getPackageList()) && ListUtil.isNotEmpty(orderDomain.getPackageList().get(0).getContractGoodsList())) {
			contractDomain.setDdTypeCurrency(orderDomain.getPackageList().get(0).getContractGoodsList().get(0).getGoodsProperty1()); //货币单位
		}
		
		return contractDomain;
	}
	/**
	 * When the order has no package list, creates one package with the order's package mode
	 * (default "0") and its cart IDs and SKU IDs, so makePackageDomain builds the lines from those
	 * lists. An existing list is returned unchanged.
	 */
	private List<PackageDomain> createPackageDomainListOnOrder_temp(OrderDomain orderDomain){
		List<PackageDomain> packageDomainList = orderDomain.getPackageList();
		if (packageDomainList == null) {
			packageDomainList = new ArrayList<>();
			PackageDomain packageDomain;
			if (packageDomainList.isEmpty()) {
				packageDomain = new PackageDomain();
				packageDomainList.add(packageDomain);
				orderDomain.setPackageList(packageDomainList);
			}else{
				packageDomain = packageDomainList.get(0);
			}
			if(StringUtils.isNotBlank(orderDomain.getPackageMode())){
				packageDomain.setPackageMode(orderDomain.getPackageMode());
			}else{
				packageDomain.setPackageMode("0");
			}
			packageDomain.setShoppingGoodsIdList(orderDomain.getShoppingGoodsIdList());
			packageDomain.setSkuIdList(orderDomain.getSkuIdList());
			return packageDomainList;
		}
		return packageDomainList;
	}
	/**
	 * 基于goodsbean 创建购物车信息
	 * @param userSession
	 * @param goodsBean
	 * @param orgUserBean
	 * @return
	 * @throws Exception
	 */
	public OcShoppingDomain makeOcShoppingDomain(UserSession userSession, GoodsBean goodsBean, OrgUserBean orgUserBean) throws Exception {
		
		// Builds carts for a single goods bean and returns the first cart, or null when none was
		// built.
		List<GoodsBean> skuCodeList=new ArrayList<>();
		skuCodeList.add(goodsBean);
		List<OcShoppingDomain> list=this.makeOcShoppingDomainList(userSession, skuCodeList, orgUserBean);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		return list.get(0);

	}
	/**
	* 创建购物车包裹
	* @param goodsBean
	* @param userSession
	* @param groupByFields
	* @param ocShopping
	* @param ocShoppingGoodsDomain
	* @param shoppingpackgeMap  需要往里边添加  <实体属性连接的key，包裹实体>
	* @return void
	*/
	private void createShoppingpackgeGroupby(GoodsBean goodsBean,UserSession userSession, String groupByFields, OcShoppingDomain ocShopping,
			OcShoppingGoodsDomain ocShoppingGoodsDomain, 
			Map<String, OcShoppingpackgeDomain> shoppingpackgeMap) {
		// Puts a cart goods line into a package of the cart, creating the package on first use.
		// The package key is the group-by field values (or the member code), then cart code, buyer
		// code, channel and tenant, joined with "-". Example: group-by "warehouseCode" with W1,
		// cart S1, buyer B1, channel C1 and tenant T1 gives "W1-S1-B1-C1-T1".
		if (null == goodsBean || null == userSession || null == ocShoppingGoodsDomain || null == shoppingpackgeMap || null == ocShopping)
			return;
		String mapKey="";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) { // 根据自定义字段进行分组
			// Group-by fields are "|"-separated property names read from the line; null values are
			// left out of the key.
			String[] param = groupByFields.split("\\|");

			Object obj = null;
			for (String field : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, field);
				if (null != obj) {
					parammap.put(field, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += '-';
					}
					mapKey += obj;
				}
			}
		} else { // 默认按会员代码分组
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += '-';
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShopping.getShoppingCode();
		parammap.put("shoppingCode", ocShopping.getShoppingCode());

		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getMemberBcode();	
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getChannelCode();	
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getTenantCode();	
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		OcShoppingpackgeDomain ocShoppingpackge = null;
		ocShoppingpackge = shoppingpackgeMap.get(mapKey);
		
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO); 
		}
		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO); 
		}
		// A new package is created from the line and the cart, receives a promotion check bean,
		// and is added to the cart and the key map.
		if (null == ocShoppingpackge) { // 如果包裹不存在，新增包裹
			ocShoppingpackge = createShoppingpackgeByGoods(ocShopping, ocShoppingGoodsDomain);
			ocShoppingpackge.setPmCheckBean(this.getPmCheckBean(goodsBean.getChannelCode(),goodsBean.getProappCode(), ocShoppingGoodsDomain.getTenantCode(), ocShopping.getMemberBcode(), 
					ocShopping.getMemberBname(), ocShopping.getUserName(), ocShopping.getContractPmode()));//检查支付方式
	
			List<OcShoppingpackgeDomain> ocShoppingpackgeList = ocShopping.getShoppingpackageList();
			if (null == ocShoppingpackgeList) {
				ocShoppingpackgeList = new ArrayList<OcShoppingpackgeDomain>();
			}
			ocShoppingpackgeList.add(ocShoppingpackge);
			ocShopping.setShoppingpackageList(ocShoppingpackgeList);
			ocShoppingGoodsDomain.setShoppingpackgeCode(ocShoppingpackge.getShoppingpackgeCode());
	
			shoppingpackgeMap.put(mapKey, ocShoppingpackge);
	
			List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
			ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			shoppingGoodsList.add(ocShoppingGoodsDomain);
		} else { // 更新包裹
			List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackge.getShoppingGoodsList();
			if (null == shoppingGoodsList) {
				shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
				ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			}
			shoppingGoodsList.add(ocShoppingGoodsDomain);
			
			if (null == ocShoppingpackge.getGoodsNum()) {
				ocShoppingpackge.setGoodsNum(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackge.getGoodsWeight()) {
				ocShoppingpackge.setGoodsWeight(BigDecimal.ZERO);
			}
			ocShoppingpackge.setGoodsNum(ocShoppingpackge.getGoodsNum().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingpackge.setGoodsWeight(ocShoppingpackge.getGoodsWeight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
			}
			ocShoppingpackge.setGoodsMoney(ocShoppingpackge.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			
			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
			}
			ocShoppingpackge.setPricesetRefrice(ocShoppingpackge.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
			
		}
	}
	
	/**
	* @param ocShopping
	* @param ocShoppingGoodsDomain
	* @return OcShoppingpackgeDomain
	*/
	private OcShoppingpackgeDomain createShoppingpackgeByGoods(OcShoppingDomain ocShopping,
			OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		// Creates a package from a line and a cart: line fields first, cart fields on top, copy
		// errors ignored, and totals seeded from the line, for example money = quantity × price.
		if (ocShoppingGoodsDomain == null || null == ocShopping)
			return null;
		OcShoppingpackgeDomain ocShoppingpackge = new OcShoppingpackgeDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShoppingGoodsDomain);
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShopping);
			
			
		} catch (Exception e) {
		}
		
		ocShoppingpackge.setGoodsNum(ocShoppingGoodsDomain.getGoodsCamount());
		ocShoppingpackge.setGoodsWeight(ocShoppingGoodsDomain.getGoodsCweight());
		if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
		}
		ocShoppingpackge.setGoodsMoney(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		
		if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
		}
		ocShoppingpackge.setPricesetRefrice(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
		
		return ocShoppingpackge;
	}

	/**
	* @param groupByFields
	* @param ocShoppingGoodsDomain
	* @param shoppingMap   
	* @param ocShoppingList 需要往里边添加
	* @return OcShoppingDomain
	*/
	private OcShoppingDomain getShoppingGroupby(String groupByFields, OcShoppingGoodsDomain ocShoppingGoodsDomain, 
			Map<String, OcShoppingDomain> shoppingMap,List<OcShoppingDomain> ocShoppingList) {
		// Finds or creates the cart for a line. The key is the group-by field values (or the
		// member code), then buyer code, channel, tenant and cart type, where the type is the
		// line's shopping type or, when blank, its goods type. New carts are added to the map and
		// list; existing carts add the line's quantity, weight and money.
		if (null == ocShoppingGoodsDomain || null == shoppingMap
				|| null == ocShoppingList)
			return null;
		String mapKey="";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) { // 根据自定义字段进行分组
			String[] param = groupByFields.split("\\|");

			Object obj = null;
			for (String field : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, field);
				if (null != obj) {
					parammap.put(field, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += '-';
					}
					mapKey += obj;
				}
			}
		} else { // 默认按会员代码分组
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += '-';
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getMemberBcode();	
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getChannelCode();	
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());

		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
			
		mapKey += ocShoppingGoodsDomain.getTenantCode();	
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		
		String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
		parammap.put("shoppingType", shoppingType);
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += parammap.get("shoppingType");	
		
		
		OcShoppingDomain ocShoppingDomain = null;
		ocShoppingDomain = shoppingMap.get(mapKey);
		
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO); 
		}
		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO); 
		}
		

		// New carts also pass their code back to the line, so the package key built next uses it.
		if (null == ocShoppingDomain) { // 如果购物车不存在，新增购物车
			ocShoppingDomain = createShoppingByGoods(ocShoppingGoodsDomain);
			ocShoppingDomain.setShoppingType(shoppingType);
			ocShoppingGoodsDomain.setShoppingCode(ocShoppingDomain.getShoppingCode());
			
			
			shoppingMap.put(mapKey, ocShoppingDomain);
			ocShoppingList.add(ocShoppingDomain);
		} else { // 更新购物车
			
			if (null == ocShoppingDomain.getShoppingCamount()) {
				ocShoppingDomain.setShoppingCamount(BigDecimal.ZERO);
			}
			if (null == ocShoppingDomain.getShoppingCweight()) {
				ocShoppingDomain.setShoppingCweight(BigDecimal.ZERO);
			}
			ocShoppingDomain.setShoppingCamount(ocShoppingDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingDomain.setShoppingCweight(ocShoppingDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
			}
			ocShoppingDomain.setGoodsMoney(ocShoppingDomain.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
			}
			ocShoppingDomain.setPricesetRefrice(ocShoppingDomain.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
		}
		return ocShoppingDomain;
	}
	
	/**
	* @param ocShoppingGoodsDomain
	* @return OcShoppingDomain
	*/
	private OcShoppingDomain createShoppingByGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		// Creates a cart from one line: copies its fields, fills a missing cart type, and seeds
		// quantity, weight, money (quantity × price) and reference money from the line.
		if(ocShoppingGoodsDomain==null)
			return null;
		OcShoppingDomain ocShopping = new OcShoppingDomain();
		try {
			BeanUtils.copyAllPropertys(ocShopping, ocShoppingGoodsDomain);
		} catch (Exception e) {
		}
		if(StringUtils.isEmpty(ocShopping.getShoppingType()))
			{
				String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
				ocShopping.setShoppingType(shoppingType);
			}
		ocShopping.setShoppingCamount(ocShoppingGoodsDomain.getGoodsCamount());
		ocShopping.setShoppingCweight(ocShoppingGoodsDomain.getGoodsCweight());
		if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
		}
		ocShopping.setGoodsMoney(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
		}
		ocShopping.setPricesetRefrice(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
		return ocShopping;
	}

	
	
	/**
	* @param <P>
	* @param descs
	* @param params
	* @param idx
	* @return Map<String,P>
	*/
	@SuppressWarnings("rawtypes")
	private <P> Map<String, P> getSubMap(String[] descs, Object[] params,
			Integer idx) {
		// Builds the sub-map for a "name:first" entry: the part after ":" keys params[idx], and
		// following plain entries take their matching params until the next entry with ":".
		// Example: descs ["a", "sub:x", "y", "z"] with idx 1 give {x: p1, y: p2, z: p3}.
		Map<String, P> rst = new HashMap<>();
		rst.put(descs[idx].split(":")[1], (P) params[idx]);
		for (int i = idx + 1; i < descs.length; i++) {
			String des = descs[i];
			if (des.contains(":")) {

				return rst;
			}
			rst.put(des, (P) params[i]);
		}
		return rst;
	}
	
	/**
	* @param obj
	* @return boolean
	*/
	private boolean isBaseType(Object obj){
		// True for strings, numbers, booleans and characters, which getQueryMapParam stores as
		// they are.
		return (obj instanceof String || obj instanceof Number || obj instanceof Boolean 
				|| obj instanceof Character);
	}
	
	
	/**
	* 封装查询IDS
	*  说明： 若想封装子模板 则格式应该为 subQuery:subModelName,subName1,subName2
	* @param queryObjectDesc 查询参数描述  以逗号分隔
	* @param queryObject  依据参数列表  
	* @return Map<String,P>
	* queryObjectDesc 例如  goodsId,goodsCode,goodsName
	* queryObject 例如 id的值, goodsCode的值,goodsName的值
	*/
	@SuppressWarnings("rawtypes")
	protected  <P> Map<String, P> getQueryMapParam(String queryObjectDesc,
			Object... queryObject) {
		// Builds a query map from a comma-separated name list and matching values, for example
		// "skuCode,tenantCode" with ("S1", "T1") gives {skuCode: S1, tenantCode: T1}. Null values
		// are left out, non-basic values are stored as JSON, and a blank name list gives an
		// immutable empty map. There must be at least as many values as names.
		if (StringUtils.isBlank(queryObjectDesc)) {
			return Collections.emptyMap();
		}
		
		Map<String, P> params = new HashMap<>();
		String[] descs = queryObjectDesc.split(",");

		boolean isSubMap = false;
		for (int i = 0; i < descs.length; i++) {
			String k = descs[i];
			// After the first "name:first" entry, later plain names belong to the JSON sub-map and
			// are skipped at the top level.
			if (k.contains(":")) {
				isSubMap = true;
				params.put(k.split(":")[0],(P) JsonUtil.buildNormalBinder().toJson(getSubMap(descs, queryObject, i)));
				continue;
			}
			if (isSubMap)
				continue;
			if (queryObject[i] != null) {
				if(isBaseType(queryObject[i])){
					params.put(k, (P) queryObject[i]);
				}else{
					params.put(k, (P)JsonUtil.buildNormalBinder().toJson(queryObject[i]));
				}
				
			}
		}
		return params;
	}

    /**
     * 创建购物车对象
     *
     * @param userSession
     * @param goodsBean
     * @param orgUserBean
     * @param type
     * @return
     * @throws Exception
     */
    public OcShoppingGoodsDomain createShoppingGoodsDomain(UserSession userSession, GoodsBean goodsBean, OrgUserBean orgUserBean,String type) throws Exception {
        // Builds a cart goods line for a goods bean: finds the SKU by ID, code or number, checks
        // state, stock and whole-number remainder, loads the parent goods, marks the delivery
        // range and the add-to-cart check, optionally applies member pricing, and fills the line
        // from goods, SKU, org user, session and bean. Failures throw with a message shown to the
        // buyer.
        if (null == goodsBean) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.goodsBean", "goodsBean is null");
            throw new Exception("商品信息有误！");
        }
        Map<String, Object> map = new HashMap<>();
        RsSkuReDomain rsSkuReDomain = null;
        // SKU lookup order: ID, then code through the search engine with a direct fallback, then
        // number through the search engine with a page-query fallback that leaves goods type out.
        if (null == goodsBean.getSkuId()) {
            // 按编号查询
            if (StringUtils.isNotBlank(goodsBean.getSkuCode())) {
                List<RsSkuReDomain> reSkuListBySkuCode= null;
                try {
                    reSkuListBySkuCode = searchengineService.findReSkuListBySkuCode( goodsBean.getSkuCode(), userSession.getTenantCode());
                }catch (Exception e){
                    this.logger.error(CODE + ".createShoppingGoodsDomain findReSkuListBySkuCode ES null",e);
                }
                if (ListUtil.isEmpty(reSkuListBySkuCode)) {
                    map.put("skuCode", goodsBean.getSkuCode());
                    map.put("tenantCode", userSession.getTenantCode());
                    rsSkuReDomain = rsSkuService.getSkuByCode(map);
                }else{
                    rsSkuReDomain = reSkuListBySkuCode.get(0);
                }
            } else if (StringUtils.isNotBlank(goodsBean.getSkuNo())) {
                List<RsSkuReDomain> reSkuListBySkuNo=null;
                try {
                    reSkuListBySkuNo = searchengineService.findReSkuListBySkuNo(goodsBean.getSkuNo(), goodsBean.getChannelCode(), userSession.getTenantCode());
                }catch (Exception e){
                    this.logger.error(CODE + ".createShoppingGoodsDomain findReSkuListBySkuNo ES null",e);
                }
                if (ListUtil.isEmpty(reSkuListBySkuNo)) {
                    SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(getQueryMapParam("skuNo,goodsType,memberCcode,channelCode,tenantCode"
                            , goodsBean.getSkuNo(), null, goodsBean.getMemberCcode(), goodsBean.getChannelCode(), userSession.getTenantCode()));
                    if (null == qrs || ListUtil.isEmpty(qrs.getList())) {
                        this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.qrs", goodsBean.toString());
                        throw new Exception("商品信息有误！");
                    }
                    rsSkuReDomain = qrs.getList().get(0);
                }else{
                    rsSkuReDomain = reSkuListBySkuNo.get(0);
                }
            }
        } else {
            rsSkuReDomain = rsSkuService.getSku(goodsBean.getSkuId());
        }
        if (null == rsSkuReDomain) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.rsSkuReDomain", goodsBean.toString());
            throw new Exception("商品信息有误！");
        }
        // A SKU without tenant takes the bean's tenant, then the configured one.
        if(null == rsSkuReDomain.getTenantCode() ){
            rsSkuReDomain.setTenantCode(goodsBean.getTenantCode());
            if(null == rsSkuReDomain.getTenantCode()) {
                rsSkuReDomain.setTenantCode(commonApolloConstant.getTenantCode());
            }
        }
        if(null == rsSkuReDomain.getGoodsSupplynum()){
            rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
        }
        if(null == goodsBean.getGoodsNum() ){
            goodsBean.setGoodsNum(BigDecimal.ZERO);
        }
        // 校验商品下架状态
        if(1!=rsSkuReDomain.getDataOpbillstate().intValue()) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain", "商品已下架");
            throw new Exception("商品已下架！");
        }

        BigDecimal supplyNum = null;
        BigDecimal goodsNum  = null;
        // Stock must cover the quantity, and what remains must be a whole number, except for
        // tenant 2019103100000001.
        if(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO)<0){
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.rsSkuReDomain", JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));
            throw new Exception("商品库存不足！");
        }
        if(!isIntegerValue(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum())) && StringUtils.isNotBlank(rsSkuReDomain.getTenantCode()) && !rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.rsSkuReDomain", "有小数");
            throw new Exception("有小数！");
        }
        if(StringUtils.isBlank(goodsBean.getChannelCode())){
            goodsBean.setChannelCode("");
        }
        // The text "null" sent as a channel code is treated as empty.
        if("null".equals(goodsBean.getChannelCode())){
            goodsBean.setChannelCode("");
        }
        if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
            rsSkuReDomain.setChannelCode("");
        }
        map.put("goodsCode", rsSkuReDomain.getGoodsCode());
        map.put("tenantCode", rsSkuReDomain.getTenantCode());
        map.put("unwantedRelatedData", "unwantedRelatedData");
        RsResourceGoodsReDomain rsResourceGoodsReDomain = null;
        Map<String, Object> maps = new HashMap<>();
        // The parent goods is always looked up here, with the unwantedRelatedData flag set, and is
        // required.
        if (null == rsResourceGoodsReDomain) {
            maps.put("goodsCode", rsSkuReDomain.getGoodsCode());
            maps.put("tenantCode", rsSkuReDomain.getTenantCode());
            maps.put("unwantedRelatedData", "unwantedRelatedData");
            rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        }
        if (null == rsResourceGoodsReDomain) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.rsResourceGoodsReDomain", maps.toString());
            throw new ApiException("商品信息不存在");
        }
        // 校验收货地址是否在配送范围内
        String flagAddressRange = null;
        // With an area code and no skip flag, goods outside the delivery range are marked
        // FLAG_ADDRESS_RANGE_1 and all others FLAG_ADDRESS_RANGE_0; without an area code no mark
        // is set.
        if(StringUtils.isNotBlank(goodsBean.getAreaCode())) {
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1",goodsBean.getAreaCode());

            if (StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()) && !checkGoodsAddressRangeNew(rsSkuReDomain.getFreightTemCode(),goodsBean.getAreaCode(), null, goodsBean.getAreaCode(),null, rsSkuReDomain.getTenantCode(),new HashMap<>())) {
                flagAddressRange = OcConstants.FLAG_ADDRESS_RANGE_1;
                this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1.1",StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()));
            } else {
                flagAddressRange = OcConstants.FLAG_ADDRESS_RANGE_0;
                this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1.2",StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()));
            }
        } else {
            this.logger.error(CODE + ".checkGoodsAddressRangeNew areaCode is null");
        }
        // 校验加购审核
        if(StringUtils.isBlank(goodsBean.getFlagCheckAddCar())) {
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean2",goodsBean.getFlagCheckAddCar());
            if(!checkAddShopGoods(rsSkuReDomain.getSkuCode(),userSession.getUserPcode(),userSession.getTenantCode(),rsSkuReDomain.getGoodsSupplynum(),goodsBean.getGoodsNum())) {
                this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain", "加购数量超库存");
                throw new Exception("加购数量超库存");
            }
        }

        this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean3",type);
        // For order building the SKU gets the requested quantity and weight and is replaced by the
        // member-priced SKU.
        if("order".equals(type)){
            // 当前购物车数量
            rsSkuReDomain.setGoodsCamount(goodsBean.getGoodsNum());// 购买商品数量
            rsSkuReDomain.setGoodsCweight(goodsBean.getGoodsWeght());// 购买商品重量
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean3.1",type);
            // 获取会员等级价格
            rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession, rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());
        }
        this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean4",rsSkuReDomain.getSkuCode());
        OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
        try {
            // 存放类目信息为空报错
            if (StringUtils.isBlank(rsSkuReDomain.getGoodsClass())) {
                rsSkuReDomain.setGoodsClass(null);
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean5",rsSkuReDomain.getSkuCode());
            // Goods fields first, then non-null SKU fields, then org user fields; later copies
            // win.
            BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsResourceGoodsReDomain);
            BeanUtils.copyAllPropertysNotNull(ocShoppingGoodsDomain, rsSkuReDomain); // 商品属性覆盖商品
            if (null != orgUserBean) {
                BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, orgUserBean);
            }
            if(StringUtils.isNotBlank(goodsBean.getSkuBarcode())) {
                ocShoppingGoodsDomain.setSkuBarcode(goodsBean.getSkuBarcode());
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean6",rsSkuReDomain.getSkuCode());
            ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
            ocShoppingGoodsDomain.setUserName(userSession.getUserName());
            ocShoppingGoodsDomain.setDataState(0);
            ocShoppingGoodsDomain.setShoppingGoodsAmount(rsSkuReDomain.getGoodsSupplynum());// sku库存
            ocShoppingGoodsDomain.setShoppingGoodsWeight(rsSkuReDomain.getGoodsSupplyweight());// sku重量
            ocShoppingGoodsDomain.setGoodsCamount(goodsBean.getGoodsNum());// 购买商品数量
            ocShoppingGoodsDomain.setGoodsCweight(goodsBean.getGoodsWeght());// 购买商品重量
            ocShoppingGoodsDomain.setCountsLimit(rsSkuReDomain.getCountsLimit());//购买上限

            // 批发购买
            if (null != goodsBean.getPricesetNprice() && goodsBean.getPricesetNprice().compareTo(BigDecimal.ZERO) > 0) {
                ocShoppingGoodsDomain.setPricesetNprice(goodsBean.getPricesetNprice());
            }
            ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
            ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());

            ocShoppingGoodsDomain.setTenantCode(rsSkuReDomain.getTenantCode());
            ocShoppingGoodsDomain.setShoppingGoodsPm(goodsBean.getShoppingGoodsPm());
            ocShoppingGoodsDomain.setFlagAddressRange(flagAddressRange);
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean6.1",rsSkuReDomain.getSkuCode());
            // 商品属性
            if (StringUtils.isNotBlank(goodsBean.getGoodsContract())) {
                ocShoppingGoodsDomain.setGoodsContract(goodsBean.getGoodsContract());
            }
            if (StringUtils.isNotBlank(goodsBean.getWarehouseCode())) {
                ocShoppingGoodsDomain.setWarehouseCode(goodsBean.getWarehouseCode());
                ocShoppingGoodsDomain.setWarehouseName(goodsBean.getWarehouseName());
            }

            if(StringUtils.isBlank(goodsBean.getMemberCname())) {
                goodsBean.setMemberCname(rsSkuReDomain.getMemberCname());
            }
            if (StringUtils.isNotBlank(goodsBean.getGoodsPro())) {
                ocShoppingGoodsDomain.setGoodsPro(goodsBean.getGoodsPro());
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean7",rsSkuReDomain.getSkuCode());
            String shoppingType = goodsBean.getShoppingType();
            // A blank shopping type becomes the goods type left-padded with "0" to two characters,
            // for example "8" becomes "08".
            if(StringUtils.isNotBlank(shoppingType)) {
                ocShoppingGoodsDomain.setShoppingType(shoppingType);
            } else {
                ocShoppingGoodsDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(),'0',2));
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean8",rsSkuReDomain.getSkuCode());
            ocShoppingGoodsDomain.setFlagAddCar(rsResourceGoodsReDomain.getFlagAddCar());
            return ocShoppingGoodsDomain;
        }  catch (Exception e) {
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.e1", e);
            throw new Exception("商品信息有误！");
        }
    }

    /**
     * 校验加购审核
     * @param skuCode
     * @param memberCode
     * @param tenantCode
     * @param goodsSupplyNum
     * @param addNum
     * @return
     */
    private boolean checkAddShopGoods(String skuCode, String memberCode, String tenantCode, BigDecimal goodsSupplyNum, BigDecimal addNum) {
        // True when the buyer's existing cart quantity for the SKU plus the new quantity does not
        // exceed stock. Example: stock 10, already in cart 7, adding 4 gives 11 and fails. Missing
        // inputs, an empty query or an exception all give true.
        this.logger.debug(CODE + ".checkAddShopGoods  =====校验可加购=====", "skuCode:" + skuCode + ",memberCode:" + memberCode + ",addNum:" + addNum + ",goodsSupplyNum:"+ goodsSupplyNum);
        if(StringUtils.isBlank(skuCode) || goodsSupplyNum == null || addNum == null) {
            return true;
        }
        try {
            BigDecimal selectNum = BigDecimal.ZERO;
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", skuCode);
            map.put("memberBcode", memberCode);
            map.put("tenantCode", tenantCode);
            map.put("queryCount", false);
            map.put("field", true);
            map.put("fieldStr", "GOODS_CAMOUNT");
            SupQueryResult<OcShoppingGoodsReDomain> queryResult = ocNvrService.queryShoppingGoodsPage(map);
            if(queryResult == null || ListUtil.isEmpty(queryResult.getList())) {
                this.logger.error(CODE + ".checkAddShopGoods  =====校验可加购 query is null=====", map);
                return true;
            }
            for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : queryResult.getList()) {
                if(ocShoppingGoodsReDomain.getGoodsCamount()!=null) {
                    selectNum = selectNum.add(ocShoppingGoodsReDomain.getGoodsCamount());
                }
            }
            if(addNum.add(selectNum).compareTo(goodsSupplyNum) != 1) {
                return true;
            }
            this.logger.error(CODE + ".checkAddShopGoods =====校验可加购.超库存=====","addNum:" + addNum + ",selectNum:"+selectNum + ",goodsSupplyNum:"+goodsSupplyNum);
            return false;
        } catch (Exception e) {
            this.logger.error(CODE + ".checkAddShopGoods =====校验可加购=====", e);
            return true;
        }
    }
    /**
     * Cache key prefixes for purchase-limit counts: NUMORDERCACHE holds counts per version and
     * NUMGOODSCACHE holds the current version per SKU.
     */
    private static String NUMORDERCACHE = "numordercache";
    private static String NUMGOODSCACHE = "numgoodscache";
    /**
     * 校验限购数量 全渠道版
     * @param tenantCode
     * @param memberCode
     * @param skuNo
     * @param countsLimit
     * @param goodsNum
     * @param memberBcode
     * @return
     */
    public boolean checkUserGoodsLimitByOrder(String tenantCode, String memberCode, String skuNo,Integer countsLimit, Integer goodsNum, String memberBcode) {
        // True when the buyer's cached ordered count plus this quantity stays within the limit.
        // Example: limit 5, count 3, quantity 3 gives 6 and fails. A null or zero limit or
        // quantity, or no cached version, passes; a missing count is taken as 0.
        if (countsLimit == null || 0 == countsLimit) {
            this.logger.error(CODE+"限购数量countsLimit：", countsLimit);
            return true;
        }
        if (goodsNum == null || 0 == goodsNum) {
            this.logger.error(CODE+"goodsNum：", goodsNum);
            return true;
        }
        BigDecimal goodsNumRe = BigDecimal.ZERO;//已下单和待下单数量
        BigDecimal goodsNumFinal = BigDecimal.ZERO;
        String ver = DisUtil.getRemot(NUMGOODSCACHE+"-"+tenantCode+"-"+memberCode+"-"+skuNo);
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew  ====超限购====VER", ver);
        if(StringUtils.isBlank(ver)) {
            return true;
        }
        String num = DisUtil.getRemot(NUMORDERCACHE+"-"+tenantCode+"-"+memberCode+"-"+memberBcode+"-"+skuNo+"-"+ver);
        if(StringUtils.isBlank(num)) {
            num = "0";
        }
        goodsNumRe = new BigDecimal(num);
        goodsNumFinal = goodsNumRe.add(new BigDecimal(goodsNum));
        boolean flag = goodsNumFinal.compareTo(new BigDecimal(countsLimit)) == 1;
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew ====超限购====num", num);
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew ====超限购====flag", flag);
        if (flag) {
            this.logger.error(CODE + ".checkUserGoodsLimitNumNew ====超限购====", ",skuNo:" + skuNo + ",countsLimit:" + countsLimit + ",goodsNum:" + goodsNum + ",goodsNumRe:" + goodsNumRe);
            return false;
        }
        return true;
    }

	/**
	 * Builds carts for a list of goods beans: each bean becomes a line, is placed in a cart and a
	 * package by the tenant's grouping settings, and the delivery range flag is spread. Returns
	 * null when the input or session is missing or a cart cannot be built; errors from line
	 * building propagate.
	 */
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

		// Grouping field lists come from DdFalgSetting-key under the tenant, falling back to the
		// 00000000 entry.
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

			// Each pass writes the current line's delivery flag onto every line built so far, with
			// blank flags becoming FLAG_ADDRESS_RANGE_0; errors here are only logged.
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
		// Finds or creates the cart for a line, then overwrites its type, price type and member
		// and tenant fields. The price type falls back to goodsPro padded to two characters, or
		// "00" when goodsPro is blank.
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

	/**
	 * Copies one cart into a result object and prices it with makePm; a copy failure returns null.
	 */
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

	/**
	 * Copies each cart into a result object and prices them with makePm, passing platMemberCode as
	 * makePm's flag, so a non-blank code selects the activity check.
	 */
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

	/**
	 * Merges packages that share a package code: the first keeps its place and sums the others'
	 * money, weight, quantity, discount and reference money, fills blank discount texts, appends
	 * goods and gift lists, and collects a PmCalcBean for each promoted package. Example: two P1
	 * packages with discounts 5 and 3 become one P1 with discount 8.
	 */
	public List<OcShoppingpackgeDomain> createPackgeSum(List<OcShoppingpackgeDomain> oldShoppingpackageList) {
		if (ListUtil.isEmpty(oldShoppingpackageList)) {
			return null;
		}
		List<OcShoppingpackgeDomain> shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
		Map<String, OcShoppingpackgeDomain> packgeMap = new HashMap<String, OcShoppingpackgeDomain>();

		for (OcShoppingpackgeDomain ocShoppingpackgeDomain : oldShoppingpackageList) {

			if (null != ocShoppingpackgeDomain.getShoppingGoodsList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
					// Each line records its package's promotion code before merging.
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
			// Warehouse and buyer fields are overwritten by each later duplicate.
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

    /**
     * Prices carts: with a flag the activity check is used, otherwise promotions are auto-matched
     * remotely; an empty result falls back to the input. Packages are then merged, missing package
     * codes numbered, goods totals recomputed, and gift stock and names filled for "0001"
     * packages.
     */
    public List<OcShoppingReDomain> makePm(List<OcShoppingReDomain> ocShoppingReDomainList, String flag, PmCheckBean pmCheckBean)
            throws ApiException {
        if (ListUtil.isEmpty(ocShoppingReDomainList)) {
            return null;
        }
        List<OcShoppingReDomain> reOcShoppingReDomainList = null;
        if (StringUtils.isNotBlank(flag)) {
            reOcShoppingReDomainList = checkAvailableActivity(ocShoppingReDomainList,pmCheckBean);
        } else {
            // Mutates the caller's check bean so the promotion service picks promotions itself.
            pmCheckBean.setAutoHitPromotion("1");
            reOcShoppingReDomainList = checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
        }
        if(ListUtil.isEmpty(reOcShoppingReDomainList)){
            reOcShoppingReDomainList = ocShoppingReDomainList;
        }
        TypeBean typeBean = null;

        String tenantCode = "";
        StringBuilder skuNoStrBuilder = new StringBuilder();
        String channelCode = "";
        int i = 0;
        Map<String,String> ocShoppingpackgeDomainMap = new HashMap<>();
        for (OcShoppingReDomain ocShoppingReDomain : reOcShoppingReDomainList) {
            if(StringUtils.isBlank(channelCode)){
                channelCode = ocShoppingReDomain.getChannelCode();
            }
            // Merges duplicate packages before summing.
            ocShoppingReDomain.setShoppingpackageList(createPackgeSum(ocShoppingReDomain.getShoppingpackageList()));
            BigDecimal contractMoney = BigDecimal.ZERO;
            tenantCode = ocShoppingReDomain.getTenantCode();
            if(null == ocShoppingReDomain.getShoppingCamount()){
                ocShoppingReDomain.setShoppingCamount(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getShoppingCweight()){
                ocShoppingReDomain.setShoppingCweight(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getGoodsMoney()){
                ocShoppingReDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getGoodsPmoney()){
                ocShoppingReDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            typeBean = this.getOcSetting(ocShoppingReDomain.getShoppingType(), tenantCode);
            List<OcShoppingGoodsDomain> goodslist = new ArrayList<>();
            if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                for (OcShoppingpackgeDomain ocPackageDomain : ocShoppingReDomain.getShoppingpackageList()) {
                    // Numbering runs across all carts, so package codes stay unique in this call.
                    if(StringUtils.isBlank(ocPackageDomain.getShoppingpackgeCode())){
                        ocPackageDomain.setShoppingpackgeCode(String.valueOf(i));
                    }
                    goodslist.addAll(ocPackageDomain.getShoppingGoodsList());
                    // Auto-matched promotions cannot apply to packages flagged as leaving a
                    // residual cost; that throws.
                    if (StringUtils.isBlank(flag) && StringUtils.isNotBlank(ocPackageDomain.getPromotionCode())
                            && ocPackageDomain.isResidualCostFlag()) {
                        throw new ApiException("订单金额无法参加营销活动");
                    }
                    // For "0001" packages the first gift's SKU number is collected for a batch
                    // stock lookup.
                    if(StringUtils.isNotBlank(ocPackageDomain.getPbCode()) && "0001".equals(ocPackageDomain.getPbCode())){
                        List<PmGoodsBean> giftList = ocPackageDomain.getGiftList();
                        if(ListUtil.isNotEmpty(giftList)){
                            skuNoStrBuilder.append(giftList.get(0).getSkuNo()).append(",");
                            ocShoppingpackgeDomainMap.put(ocPackageDomain.getShoppingpackgeCode(), giftList.get(0).getSkuNo());
                        }
                    }
                    i++;
                }

                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : goodslist) {
                    if(null == ocShoppingGoodsDomain.getPricesetNprice()){
                        ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    }
                    if(null == ocShoppingGoodsDomain.getGoodsCamount()){
                        ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
                    }
                    if(null == ocShoppingGoodsDomain.getGoodsCweight()){
                        ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
                    }
                    if(StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingCode())){
                        ocShoppingGoodsDomain.setShoppingCode("noShopping");
                    }
                    if(StringUtils.isNotBlank(ocShoppingGoodsDomain.getPmMessage())){
                        ocShoppingReDomain.setChange(true);
                        ocShoppingReDomain.setPmMessage(ocShoppingGoodsDomain.getPmMessage());
                    }
                    // Goods money is recomputed as price × quantity; quantity and weight are added
                    // onto the cart's current totals.
                    contractMoney = contractMoney.add(ocShoppingGoodsDomain.getPricesetNprice().multiply(ocShoppingGoodsDomain.getGoodsCamount()));
                    ocShoppingReDomain.setShoppingCamount(ocShoppingReDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
                    ocShoppingReDomain.setShoppingCweight(ocShoppingReDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
                    if (StringUtils.isBlank(ocShoppingReDomain.getShoppingCode())) {
                        ocShoppingReDomain.setShoppingCode("noShopping");
                    }
                }
                ocShoppingReDomain.setGoodsMoney(contractMoney);
            }
        }
        if(StringUtils.isNotBlank(skuNoStrBuilder.toString())){
            skuNoStrBuilder.deleteCharAt(skuNoStrBuilder.length() - 1);
            List<RsSkuReDomain> reSkuListBySkuNo = null;
            try {
                // Gift SKUs are looked up by number through the search engine, then by page query
                // with goods type "00".
                reSkuListBySkuNo = searchengineService.findReSkuListBySkuNo(skuNoStrBuilder.toString(), channelCode, tenantCode);
            } catch (Exception e) {
                logger.error(CODE + ".makePm findReSkuListBySkuNo get skuES null", e);
            }
            if(ListUtil.isEmpty(reSkuListBySkuNo)){
                logger.debug(CODE + ".makePm findReSkuListBySkuNoEs is null");
                Map<String, Object> param = new HashMap<>();
                param.put("tenantCode",tenantCode);
                param.put("channelCode",channelCode);
                param.put("skuNo",skuNoStrBuilder.toString());
                param.put("goodsType","00");
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(param);
                if(ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
                    reSkuListBySkuNo = rsSkuReDomainSupQueryResult.getList();
                }
            }
            HashMap<String,RsSkuReDomain> reDomainHashMap = new HashMap<>();
            if(ListUtil.isNotEmpty(reSkuListBySkuNo)){
                for(RsSkuReDomain rsSkuReDomain : reSkuListBySkuNo){
                    reDomainHashMap.put(rsSkuReDomain.getSkuNo(),rsSkuReDomain);
                }
            }
            for(OcShoppingReDomain ocShoppingReDomain : reOcShoppingReDomainList){
                for(OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()){
                    if(null != ocShoppingpackgeDomainMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode())){
                        String skuNo = ocShoppingpackgeDomainMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
                        RsSkuReDomain rsSkuReDomain = reDomainHashMap.get(skuNo);
                        // A gift SKU that cannot be found shows zero stock.
                        if(null == rsSkuReDomain){
                            logger.error(CODE + ".reDomainHashMap.get  sku is null");
                            ocShoppingpackgeDomain.setGiftStock(BigDecimal.ZERO);
                            continue;
                        }
                        if(null == rsSkuReDomain.getGoodsSupplynum()){
                            rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
                        }
                        //可用库存
                        ocShoppingpackgeDomain.setGiftStock(rsSkuReDomain.getGoodsSupplynum());
                    }
                }
                if(ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())){
                    for(OcShoppingpackgeDomain ocPackageDomain : ocShoppingReDomain.getShoppingpackageList()){
                        if(ListUtil.isNotEmpty(ocPackageDomain.getGiftList())){
                            ocPackageDomain.getGiftList().forEach(gif ->{
                                RsSkuReDomain rsSkuReDomain = reDomainHashMap.get(gif.getSkuNo());
                                if(null != rsSkuReDomain){
                                    gif.setGoodsName(rsSkuReDomain.getGoodsName());
                                    gif.setDataPic(rsSkuReDomain.getDataPic());
                                    gif.setSkuName(rsSkuReDomain.getSkuName());
                                }
                            });
                        }
                    }
                }
            }
        }
        return reOcShoppingReDomainList;
    }

    /**
     * Applies flash-sale or internal-purchase activities to carts: for each package, activities
     * are looked up for its SKU numbers, each line tagged with an activity is checked against
     * remaining limit and inventory and repriced to the activity price, and the package totals and
     * promotion fields are rewritten. Missing packages, lines or activities throw.
     */
    private List<OcShoppingReDomain> checkAvailableActivity(List<OcShoppingReDomain> ocShoppingReDomainList, PmCheckBean pmCheckBean) {

        if (ListUtil.isEmpty(ocShoppingReDomainList)) {
            return ocShoppingReDomainList;
        }
        if (null == pmCheckBean.getUserBean()) {
            throw new ApiException("用户信息为空!");
        }
        List<String> skuNos = null;
        for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
            List<OcShoppingpackgeDomain> shoppingpackageList = ocShoppingReDomain.getShoppingpackageList();
            if (ListUtil.isEmpty(shoppingpackageList)) {
                throw new ApiException("包裹为空");
            }
            for (OcShoppingpackgeDomain ocShoppingpackgeDomain : shoppingpackageList) {
                // Package totals are reset because only activity lines are summed back below.
                ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumMoney(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumWeight(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumNum(BigDecimal.ZERO);
                BigDecimal goodsMoney = BigDecimal.ZERO;
                BigDecimal goodsNum = BigDecimal.ZERO;
                BigDecimal goodsWeight = BigDecimal.ZERO;
                BigDecimal disMoney = BigDecimal.ZERO;
                String promotionCode = "";
                String promotionName = "";
                String promotionInType = "";
                // Defaults for a flash sale; an INTERNAL_PURCHASE activity switches them to code
                // "0030", the internal purchase name and its price label.
                String pbCode = "0007";
                String pbName = "秒杀";
                String disName = null;
                List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackgeDomain.getShoppingGoodsList();
                if (ListUtil.isEmpty(shoppingGoodsList)) {
                    throw new ApiException("商品信息为空!");
                }
                skuNos = new ArrayList<>();
                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoodsList) {
                    skuNos.add(ocShoppingGoodsDomain.getSkuNo());
                }
                List<ActivitySkuInfoDTO> activitySkuInfoDTOS = null;
                try {
                    activitySkuInfoDTOS = pmPromotionService.querySkuRelatedActivity(skuNos, pmCheckBean.getUserBean().getMemberCode(), pmCheckBean.getChannelCode());
                } catch (Exception e) {
                    logger.error(CODE + ".querySkuRelatedActivity is Exception ", e.toString());
                    throw new ApiException("活动信息发生变化");
                }
                if (ListUtil.isEmpty(activitySkuInfoDTOS)) {
                    logger.error(CODE + ".querySkuRelatedActivity is null ");
                    throw new ApiException("活动信息异常!");
                }
                // Activities are indexed by activity ID and matched to lines through their cart
                // promotion code.
                HashMap<String, ActivitySkuInfoDTO> skuNoMap = new HashMap<>();
                for (ActivitySkuInfoDTO activitySkuInfoDTO : activitySkuInfoDTOS) {
                    skuNoMap.put(activitySkuInfoDTO.getActivityId(), activitySkuInfoDTO);
                }
                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoodsList) {
                    if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
                        ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
                    }
                    if (null == ocShoppingGoodsDomain.getGoodsOneweight()) {
                        ocShoppingGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
                    }
                    if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
                        ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    }
                    if (StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingGoodsPm())) {
                        continue;
                    }
                    ActivitySkuInfoDTO activitySkuInfoDTO = skuNoMap.get(ocShoppingGoodsDomain.getShoppingGoodsPm());
                    if (null == activitySkuInfoDTO) {
                        continue;
                    }
                    if (!ocShoppingGoodsDomain.getShoppingGoodsPm().equals(activitySkuInfoDTO.getActivityId())) {
                        logger.error(CODE + ".checkAvailableActivity ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getShoppingGoodsPm() + ":" + activitySkuInfoDTO.getActivityId());
                        throw new ApiException("活动信息不匹配!");
                    }
                    // With the limit flag "Y", the quantity may not exceed the remaining limit;
                    // for example 3 against 2 left throws.
                    if ("Y".equals(activitySkuInfoDTO.getIsLimitFlag()) && ocShoppingGoodsDomain.getGoodsCamount()
                            .compareTo(new BigDecimal(activitySkuInfoDTO.getLeftLimitNum().longValue())) > 0) {
                        logger.error(CODE + ".checkAvailableActivity limit ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getGoodsCamount() + ":" + activitySkuInfoDTO.getLeftLimitNum());
                        throw new ApiException("限购次数不足!");
                    }
                    // A missing inventory counts as the line's stock.
                    if (null == activitySkuInfoDTO.getLeftInventory()) {
                        activitySkuInfoDTO.setLeftInventory(ocShoppingGoodsDomain.getGoodsSupplynum().longValue());
                    }
                    if (ocShoppingGoodsDomain.getGoodsCamount()
                            .compareTo(new BigDecimal(activitySkuInfoDTO.getLeftInventory().longValue())) > 0) {
                        logger.error(CODE + ".checkAvailableActivity getLeftInventory ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getGoodsCamount() + ":" + activitySkuInfoDTO.getLeftInventory());
                        throw new ApiException("库存不足!");
                    }
                    promotionCode = activitySkuInfoDTO.getActivityId();
                    if("INTERNAL_PURCHASE".equals(activitySkuInfoDTO.getActivityType())){
                        pbCode = "0030";
                        pbName = "内购";
                        disName = activitySkuInfoDTO.getPriceLabel();
                    }
                    promotionName = activitySkuInfoDTO.getActivityName();
                    disMoney = activitySkuInfoDTO.getActivityPrice();
                    // The old price is kept in makeprice before the activity price replaces it.
                    ocShoppingGoodsDomain.setPricesetMakeprice(ocShoppingGoodsDomain.getPricesetNprice());
                    ocShoppingGoodsDomain.setPricesetNprice(activitySkuInfoDTO.getActivityPrice());
                    goodsMoney = goodsMoney.add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
                    goodsNum = goodsNum.add(ocShoppingGoodsDomain.getGoodsCamount());
                    goodsWeight = goodsWeight.add(ocShoppingGoodsDomain.getGoodsOneweight());
                    promotionInType = activitySkuInfoDTO.getActivityType();
                }
                // Package fields take the totals and the details of the last matched activity.
                ocShoppingpackgeDomain.setSumNum(goodsNum);
                ocShoppingpackgeDomain.setSumWeight(goodsWeight);
                ocShoppingpackgeDomain.setSumMoney(goodsMoney);
                ocShoppingpackgeDomain.setGoodsMoney(goodsMoney);
                ocShoppingpackgeDomain.setGoodsWeight(goodsWeight);
                ocShoppingpackgeDomain.setGoodsNum(goodsNum);
                ocShoppingpackgeDomain.setAve(true);
                ocShoppingpackgeDomain.setDisMoney(disMoney);
                ocShoppingpackgeDomain.setDisMsg(pbName);
                ocShoppingpackgeDomain.setPbCode(pbCode);
                ocShoppingpackgeDomain.setDiscountName(disName);
                ocShoppingpackgeDomain.setPackageBillno(promotionCode);
                ocShoppingpackgeDomain.setPromotionCode(promotionCode);
                ocShoppingpackgeDomain.setPromotionName(promotionName);
                ocShoppingpackgeDomain.setPromotionInType(promotionInType);
            }
        }
        return ocShoppingReDomainList;
    }

    /**
     * Delegates the coupon query for contract goods to the promotion engine service.
     */
    public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        return pmPromotionEngineService.queryUserCon(pmContractGoodsDomainList, pmCheckBean);
    }

    /**
     * Delegates the coupon query for batch promotion entries to the promotion engine service.
     */
    public List<UserPmInfoBpmBean> queryBpmUserCon(List<PmBpmBean> pmBpmBeanList,PmCheckBean pmCheckBean) {
        return pmPromotionEngineService.queryBpmUserCon(pmBpmBeanList,pmCheckBean);
    }

    /*
     * 
     * 根据订单信息创建合同
     * 
     */

    /*
     * 订单创建合同（传入合同参数对象，收货人信息在合同对象中）
     * 
     */
    public HtmlJsonReBean createOcOrderRule(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
                                            String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty,
                                            String memberBcode) {
        // Alternative order entry that skips address resolution, the blacklist, the freight
        // comparison and per-contract limits, but runs minimum-order, quota and quality checks
        // after the batch checks. Sends through the oc.shopping endpoints and returns a map
        // holding the bill code. Missing orders or session return an error.
        if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
            this.logger.error(CODE + ".createOcOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // 批量合同校验数据集合
        List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
        // 订单关联shoppingGoods商品ID集合
        List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
        String tenantCode = userSession.getTenantCode();

        PmCheckBean pmCheckBean = null;
        // Each contract builds its own check bean from the first order's promotion channel; the
        // last one built is used by checkBtachPm.
        for (OrderDomain orderDomain : orderDomainList) {

            // 运营商合同创建参数处理
            OcContractDomain contractDomain = null;
            try {
                contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                if (null == contractDomain) {
                    this.logger.error(CODE + ".createOcOrder.contractDomain");
                    return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                }

                // 合同属性
                if (StringUtils.isNotBlank(contractProperty)) {
                    contractDomain.setContractProperty(contractProperty);
                }
                if (StringUtils.isBlank(contractDomain.getContractProperty())) {
                    contractDomain.setContractProperty("0");
                }
                // pmModel checkout
                pmCheckBean = this.getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode,
                        contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(),
                        contractDomain.getContractPmode());

                // 物流费用合同统计
                pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());

                // 运营商合同货品参数打包
                contractDomain.setPackageList(this.makePackageDomainList(orderDomain.getPackageList(), contractDomain,
                        shoppingGoodsIdList, null, orderDomain.getGiftSkuIdList(), oauthEnvCode, pmCheckBean, null, null, userSession));
            }
            catch (Exception e) {
                this.logger.error(CODE + ".createOcOrder.ex", e);
                return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
            }

            // 客户订单创建前，校验（大订单环境正常）
            String msg = this.checkOrder(contractDomain);
            if (StringUtils.isNotBlank(msg)) {
                return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
            }

            HtmlJsonReBean htmlJsonReBean = this.calculateContract(contractDomain);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                // 未传入地区名称时使用memberMname
                if (StringUtils.isBlank(contractDomain.getAreaName())) {
                    contractDomain.setAreaName(contractDomain.getMemberMname());
                }

                ocContractDomainList.add(contractDomain);
            }
            else {
                return htmlJsonReBean;
            }
        }

        // 批量合同校验
        try {
            this.checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
        }
        catch (Exception e) {
            this.logger.error(CODE + ".saveContract.checkBtachPm.e", e);
            return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
        }

        // 客户订单创建前，校验（大订单环境正常）
        String msg = this.checkSaleminnumAndSalequota(ocContractDomainList, userSession);
        if (StringUtils.isNotBlank(msg)) {
            return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
        }

        HtmlJsonReBean htmlJsonReBean = null;
        Map<String, String> result = new HashMap<String, String>();
        // More than one contract uses the batch endpoint and stores "contractBbillcode"; a single
        // contract stores "contractBillcode".
        if (ocContractDomainList.size() > 1) {
            htmlJsonReBean = this.sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
            }
        }
        else {
            htmlJsonReBean = this.sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
            }
        }

        // The reply's data is replaced by the result map, which stays empty when the send failed.
        htmlJsonReBean.setDataObj(result);

        return htmlJsonReBean;
    }

    /**
     * Applies tenant-specific pricing to a line, based on its contract loaded by bill code; throws
     * when no contract is found. For tenant 2020050600004084 with pay mode "2", the price is
     * multiplied by 1 plus both nvr rates, for example 100 × 1.15 = 115.
     */
    public void makeNvrPrice(OcContractGoodsDomain contractGoodsDomain) throws Exception {
        // 根据合同编号查询合同数据
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", contractGoodsDomain.getTenantCode());
        param.put("contractBillcode", contractGoodsDomain.getContractBillcode());
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
        pmap.putParamToJson("map", param);

        SupQueryResult<OcContractReDomain> ocContractDomainSup = htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
        if (null != ocContractDomainSup && !ListUtil.isEmpty(ocContractDomainSup.getList())) {
            OcContractReDomain ocContractDomain = ocContractDomainSup.getList().get(0);
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && "2".equals(ocContractDomain.getContractPmode())) {
                // 补充费率数据
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
                paramMap.put("bomCode", ocContractDomain.getMemberMname());
                paramMap.put("bomCode1", contractGoodsDomain.getGoodsSpec());
                List<OcNvrReDomain> list = ocNvrService.querynvrPage(paramMap).getList();
                if (ListUtil.isNotEmpty(list)) {
                    OcNvrReDomain domain = list.get(0);
                    BigDecimal calculate = BigDecimal.ONE;
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));// 第一层费率
                    }
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp1())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));// 第二层费率
                    }

                    contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(calculate));
                }

                // Area code "bom" adds the rated surcharge for pay mode "2", or the plain
                // surcharge for any other pay mode.
                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    this.makeGoodsRatePrices(contractGoodsDomain, ocContractDomain);
                }
            }
            else if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && !"2".equals(ocContractDomain.getContractPmode()) && "bom".equals(contractGoodsDomain.getAreaCode())) {
                this.makeGoodsPrices(contractGoodsDomain, ocContractDomain);
            }
            // Type "00" contracts also get domesticPrice.
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && "00".equals(ocContractDomain.getContractType())) {
                // 处理国内合同价格
                this.domesticPrice(contractGoodsDomain, ocContractDomain);
            }
        }
        else {
            throw new Exception("订单信息有误！");
        }
    }

    /**
     * 修改库存Num数
     * */

    public HtmlJsonReBean makeGoodsNum(OcContractGoodsDomain ocContractGoodsDomain, OcContractGoodsReDomain ocContractGoodsReDomain) {
        // Adjusts SKU stock by the change in line quantity and writes it at once; returns null on
        // success or an error bean. Lines in warehouse "hangzhou" are left alone.
        if ("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())) {
            logger.error("warehouseCode" + ocContractGoodsDomain.getWarehouseCode());
            return null;
        }
        BigDecimal goodsNum = new BigDecimal("0");
        goodsNum = ocContractGoodsDomain.getGoodsNum();

        // With a previous line the change is new minus old; for example new 5 and old 3 give 2.
        if (null != ocContractGoodsReDomain) {
            goodsNum = ocContractGoodsDomain.getGoodsNum().subtract(ocContractGoodsReDomain.getGoodsNum());
        }
        // 查询商品库存
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("skuCode", ocContractGoodsDomain.getSkuCode());
        map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
        RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(map);

        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // A positive change needs enough stock; for example stock 10 and change 2 leave 8.
        if (goodsNum.intValue() > 0) {

            RsSkuDomain rsSkuDomain = new RsSkuDomain();
            if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum).intValue() < 0) {
                logger.error("goodsSupplynum-goodsNum" + rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum).intValue());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足");
            }

            rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());

            rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum));

            logger.debug("rsSkuDomain.getGoodsSupplynum()" + rsSkuDomain.getGoodsSupplynum());
            //  修改商品库存数量
            htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
            if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                return htmlJsonReBean;
            }
        }
        else {
            // A negative change returns stock, for example change −2 takes 10 to 12; when the
            // integer part of the change is zero, the full current quantity is added instead.
            RsSkuDomain rsSkuDomain = new RsSkuDomain();
            rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
            rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().add(goodsNum.abs()));
            if (goodsNum.intValue() == 0) {
                rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().add(ocContractGoodsDomain.getGoodsNum()));
            }
            logger.debug("rsSkuDomain.getGoodsSupplynum()--" + rsSkuDomain.getGoodsSupplynum());
            htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
            if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                return htmlJsonReBean;
            }
        }

        logger.debug("over---");
        return null;
    }

    /**
     * Reads the price of the channel SKU through the refund service; zero when the argument is
     * null or no SKU is found.
     */
    public BigDecimal getPricesetAsprice(RsSkuDomain rsSkuDomain) {
        BigDecimal pricesetAsprice = BigDecimal.ZERO;
        if (null == rsSkuDomain) {
            return pricesetAsprice;
        }
        RsSkuReDomain channelSkuBySkuNo  =
                ocRefundService.getChannelSkuBySkuNo(rsSkuDomain.getSkuNo(), rsSkuDomain.getMemberCode(),
                rsSkuDomain.getMemberCcode(), rsSkuDomain.getChannelCode(),rsSkuDomain.getTenantCode());
        if(null != channelSkuBySkuNo){
            pricesetAsprice = channelSkuBySkuNo.getPricesetAsprice();
        }
        return pricesetAsprice;
    }

    /**
     * Writes one SKU's stock through updateSkuList; any system code other than "success" gives an
     * error bean, success gives null.
     */
    public HtmlJsonReBean UpdateSkuNumTo(RsSkuDomain rsSkuDomain) {
        List<RsSkuDomain> list = new ArrayList<RsSkuDomain>();
        List<Integer> idList = new ArrayList<Integer>();
        list.add(rsSkuDomain);
        idList.add(rsSkuDomain.getSkuId());
        if (ListUtil.isNotEmpty(list)) {
            HtmlJsonReBean htmlJsonReBean = rsSkuService.updateSkuList(list);
            if (!"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + "makeGoodsNum", "修改库存失败");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改库存失败");
            }
        }

        return null;

    }

    /**
     * Builds an empty contract, sets its free flag only if it is already set, and prints "111".
     */
    public static void main(String[] args){
        OcContractDomain ocContractDomain = new OcContractDomain();
        if(ocContractDomain.isFreeFlag()){
            ocContractDomain.setFreeFlag(true);
        }
        System.out.println("111");
    }
}
