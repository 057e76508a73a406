package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
	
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
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	
	@Autowired
	private UserService userService;
	
	@Autowired
	private OcNvrService ocNvrService;
	
	private static String CODE = "oc.OcService";
	
	/**
	 * 获取邮费
	 * @param ocContractGoodsDomainList
	 * @param areaCode
	 * @param threeCode
	 * @return 运费合计
	 */
	public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsDomainList,String areaCode,String threeCode) throws Exception{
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
			if(fare!=null) {
				freightFare=freightFare.add(fare);
			}
		}
		logger.debug(CODE+".getFreightFare fare ====",freightFare);
		return freightFare;
	}
	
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








	public void makeGoods(OcContractGoodsDomain contractGoodsDomain) {
		makeGoods(contractGoodsDomain, null);
	}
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
			contractGoodsDomain.setContractGoodsRefweight(contractGoodsDomain.getContractGoodsRefweight().multiply(contractGoodsDomain.getGoodsNum()));
		}
	}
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
			inmoney = contractGoodsDomain.getPricesetNprice().multiply(contractGoodsDomain.getGoodsNum());
		}
		contractGoodsDomain.setContractGoodsInmoney(inmoney);
		if(null == contractGoodsDomain.getPricesetRefrice()) {
			contractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		BigDecimal refmoney = BigDecimal.ZERO;
		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(contractGoodsDomain.getGoodsNum());
		}else {
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(contractGoodsDomain.getGoodsNum());
		}
		
		contractGoodsDomain.setContractGoodsPefinmoney(refmoney);
		contractGoodsDomain.setContractGoodsPefmoney(refmoney);
		
		BigDecimal discountAmount = BigDecimal.ZERO;
			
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
}
