package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.pm.PmBpmBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmInfoBpmBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 订单服务类
 *
 */
@Repository
public class OcService extends OcContractEngineService {

	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	
	@Autowired
	private GtGiftRelService gtGiftRelService;

	@Autowired
	private GtGiftUserService gtGiftUserService;

	private static String CODE = "oc.OcService";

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
		if (ListUtil.isEmpty(goodsList)) {
			return;
		}
		BigDecimal sumgoodsPmoney = BigDecimal.ZERO;
		BigDecimal onegoodsPmoney = BigDecimal.ZERO;
		BigDecimal goodsInmoney = BigDecimal.ZERO;

		BigDecimal goodsMoney = BigDecimal.ZERO;
		BigDecimal sumgoodsMoney = BigDecimal.ZERO;

		if (null == goodsPmoney || BigDecimal.ZERO.compareTo(goodsPmoney) ==0) {
			return;
		}
		List<OcContractGoodsDomain> goodsListStr = new ArrayList<OcContractGoodsDomain>();// 非礼包商品，进行分摊处理
		List<OcContractGoodsDomain> goodsGiftList = new ArrayList<OcContractGoodsDomain>();// 礼包商品信息直接加入，不进行调整。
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
				ocContractGoodsDomain.setContractGoodsPrice((ocContractGoodsDomain.getContractGoodsMoney()).divide(ocContractGoodsDomain.getGoodsCamount(), 2, BigDecimal.ROUND_HALF_UP));

			}
		}
		goodsList = goodsGiftList;
		goodsList.addAll(goodsListStr);
		return;
	}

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




    public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
        PostParamMap<String,Object> pmap=new PostParamMap("oc.shopping.getShoppingGoods");
        pmap.putParam("shoppingGoodsId",shoppingGoodsId);
        return (OcShoppingGoodsReDomain) htmlIBaseService.senReObject(pmap,OcShoppingGoodsReDomain.class);

    }



}
