package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService  {


	private static String CODE = "oc.OcService";


	/**
	 * 发送订单计算引擎(⼯作单相关)
	 * @param ocContractDomain
	 * @param shoppingGoodsIdList
	 * @return
	 */
	public HtmlJsonReBean sendContractByDel(OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList){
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
		contractDomain.setContractPaymoney(contractDomain.getContractPaymoney().add(pacgeMoney));
		contractDomain.setOcContractSettlList(ocContractSettlDomainList);
		contractDomain.setPricesetRefrice(pefMoney);
		contractDomain.setGoodsNum(goodsNum);// 订单商品数量
		contractDomain.setGoodsWeight(goodsWeight);// 订单商品重量
		contractDomain.setContractInmoney(contractInmoney);//订单商品吊牌价
		contractDomain.setGoodsMoney(contractMoney);// 实付金额=订单实际支付（商品支付金额）合计
		if(contractDomain.isFreeFlag()){
			goodsLogmoney=BigDecimal.ZERO;
		}
		contractDomain.setContractMoney(contractMoney);// 合同金额(商品支付金额)
		contractDomain.setDataBnum(dataBnum);// 订单数量
		contractDomain.setDataBweight(dataBweight);// 订单重量
		if(!"06".equals(contractDomain.getContractType()) && !"28".equals(contractDomain.getContractType())){
			contractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(pefMoney).add(contractDomain.getContractPaymoney()));// 合同总金额(商品支付金额+运费+服务费用+其他费用)
		}else{
			contractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(contractDomain.getContractPaymoney()));// 合同总金额(商品支付金额+运费+其他费用)
		}
		contractDomain.setGoodsLogmoney(goodsLogmoney);// 订单运费金额
		contractDomain.setGoodsPmoney(contractInmoney.subtract(contractMoney));// 订单折扣金额=商品标价支付金额（合计）- 商品实付（商品支付金额）合计
		TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
		logger.debug(CODE + ".createOrder8.7.1", System.currentTimeMillis() - startTime);
		if (!checkOcintPay(typeBean) && null != contractDomain.getDataBmoney()&& null != contractDomain.getSurplus()&& BigDecimal.ZERO.compareTo(contractDomain.getDataBmoney()) < 1) {//未启用积分支付时扣减余额
			contractDomain.setDataBmoney(contractDomain.getDataBmoney().subtract(contractDomain.getSurplus()));
		}

		if(StringUtils.isNotBlank(contractDomain.getContractTypepro()) && contractDomain.getContractTypepro().equals("10")){
			contractDomain.setContractTypepro("0");
		}
		if(BigDecimal.ZERO.compareTo(contractDomain.getDataBmoney())==0 && ListUtil.isNotEmpty(ocContractSettlDomainList)){
			for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
				if(ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode())||ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.INT.getCode())||ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.CRP.getCode())){
					contractDomain.setContractTypepro("10");
					break;
				}
			}
		}
		logger.debug(CODE + ".createOrder8.7.2", System.currentTimeMillis() - startTime);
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
			ocContractGoodsDomain.setGoodsCweight(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
		}
		ocPackageDomain.setGoodsWeight(packageGoodsWeight);
		ocPackageDomain.setGoodsNum(packageGoodsNum);
		ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
		ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
		ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());
		ocPackageDomain.setGoodsPacgemoney(packagemoney);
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
		ocPackageDomain.setGoodsMoney(goodsInmoney);

		ocPackageDomain.setPricesetRefrice(goodsPef);
		ocPackageDomain.setGoodsPmoney(goodsMoney);
		ocPackageDomain.setGoodsInmoney(goodsMoney);
	}

}
