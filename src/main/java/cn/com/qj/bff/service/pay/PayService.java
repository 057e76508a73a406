/*
 * Creates or reuses payment trades for orders, sub-orders and batches, and looks up which payment
 * channels a user may pay with. Each pay entry point checks that the caller owns the order and
 * that its data state allows payment. It then either keeps the trade number already stored on the
 * order, after checking it against the trade service, or builds a new trade and writes the new
 * number back to the order. It returns a PayInfo holding the trade number, amounts and, for
 * channel-based paths, the bank form. The batch and single-order paths also push the orders to the
 * payment domain on a shared static thread pool. Channel lookup walks a fixed cascade of
 * distributed-cache keys from most to least specific and falls back to a service query;
 * getPayChannel filters the result against the member's fund accounts.
 */
package cn.com.qj.bff.service.pay;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OcContractproReDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.domain.pay.PteConstants;
import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeDomain;
import cn.com.qj.bff.domain.pte.PtePtradeInfoDomain;
import cn.com.qj.bff.domain.pte.PtePtradeParticipantDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.pte.PtradeBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcContractSubService;
import cn.com.qj.bff.service.oc.OcContractproService;
import cn.com.qj.bff.service.pte.PtePtfchannelService;
import cn.com.qj.bff.service.pte.PtePtradeNewService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.vd.VdFaccountService;

import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 
 * 支付
 *
 */
@Repository
public class PayService extends SupperFacade {

	/**
	 * Prefix for every log key this class writes, combined with a method suffix such as SYS_CODE +
	 * ".savePay.param".
	 */
	public static final String SYS_CODE = "web.pay.PayService";

	public static final String FCHANNELDR_PAY = "PAY";

	@Autowired
	private PtePtfchannelService ptePtfchannelService;

	/**
	 * Trade service used by the batch, single-order and sub-order flows: saving trades, attaching
	 * participants, looking up sub-order trades and pushing orders by message.
	 */
	@Autowired
	private PtePtradeNewService ptePtradeNewService;

	@Autowired
	private VdFaccountService vdFaccountService;

	@Autowired
	private OcContractService ocContractService;

    @Autowired
    private OcContractSubService ocContractSubService;

    @Autowired
    private OcContractproService ocContractproService;

    /**
     * Trade service used only by the standard flow, in getPayStandard and saveToPayStandard.
     */
    @Autowired
    private PtePtradeService ptePtradeService;

    public static final String OC_BBILLCODESTR = "OC_BBILLCODESTR";

    /**
     * 批量更新支付单
     * @param tenantCode
     * @param contractBillcodeStr
     * @return
     */
    public String updateBatch(String tenantCode, String contractBillcodeStr) {
    	// Both values are required; a blank one returns null before the order service is called.
    	if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(contractBillcodeStr)) {
    		return null;
		}
		Map<String, String> contractTradeMap = new HashMap<>();
    	contractTradeMap.put("contractBillcodeStr", contractBillcodeStr);
    	// The update is qualified by an old data state of 1, the same state the pay paths require
    	// of an order before paying it.
    	contractTradeMap.put("oldDataState", "1");
		contractTradeMap.put("tenantCode", tenantCode);
		HtmlJsonReBean htmlJsonReBean = ocContractService.updateContractPtradeSeqno(contractTradeMap);
		// A missing bean or data object yields null; otherwise the data object is returned as
		// text.
		if (null == htmlJsonReBean || null == htmlJsonReBean.getDataObj()) {
			return null;
		}
		return htmlJsonReBean.getDataObj().toString();
	}

	/**
	 * 批量支付
	 * @param memberBcode 下单用户
     * @param contractBbillcode 大订单号
     * @param fchannelPmodeCode 支付方式
     * @param tenantCode 租户编码
     * @param contractBillcodeStr
     * @param ptePtfchannelReDomain
     * @return
	 */
	public PayInfo saveBatchPay(Map<String, Object> envmap,String memberBcode, String contractBbillcode, String fchannelPmodeCode,
			String tenantCode,String contractBillcodeStr, PtePtfchannelReDomain ptePtfchannelReDomain) {
		// envmap is required because it is filled below with payDate, goodsName, ristInfo and
		// goodsDetails and then serialized into the trade extension.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBbillcode)
				|| StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)) {
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("contractBbillcode", contractBbillcode);
		map.put("tenantCode", tenantCode);
		// The query filters by parent order code, tenant and childFlag 1; a missing or empty page
		// is logged and returns null.
		map.put("childFlag","1");
		SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
		if (null == qlist || null == qlist.getList() || qlist.getList().isEmpty()) {
			logger.error(SYS_CODE + ".saveBatchPay.null", memberBcode + "=" + map.toString());
			return null;
		}
		List<OcContractReDomain> ocContractReDomainList = qlist.getList();
		// Every order in the batch must belong to the caller and be in data state 1; one mismatch
		// aborts the whole batch before anything is written.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			if (null == ocContractReDomain || !memberBcode.equals(ocContractReDomain.getMemberBcode())) {
				logger.error(SYS_CODE + ".saveBatchPay.member", "非当前下单用户" + contractBbillcode + ":" + fchannelPmodeCode);
				return null;
			}
			if (null == ocContractReDomain.getDataState() || ocContractReDomain.getDataState() != 1) {
				logger.error(SYS_CODE + ".saveBatchPay.data", contractBbillcode + ":" + fchannelPmodeCode + ":"
						+ ocContractReDomain.getContractBillcode() + ":" + ocContractReDomain.getDataState());
				return null;
			}
		}
		// The pay date for the whole batch is taken from the first order in the list.
		envmap.put("payDate",ocContractReDomainList.get(0).getContractPaydate());

		// A batch of exactly one order is paid through savePay under that order's own code, so it
		// gets the single-order checks; the ApiException savePay throws for a standalone
		// cross-store order passes straight out of this method.
		if(ListUtil.isNotEmpty(ocContractReDomainList) && 1==ocContractReDomainList.size()){
			return this.savePay(envmap,memberBcode,ocContractReDomainList.get(0).getContractBillcode(),fchannelPmodeCode,tenantCode,ptePtfchannelReDomain);
		}

		// The trade number stays empty until it is read from the bank form returned by the trade
		// service.
		String ptradeSeqno = "";
		BigDecimal dataAmount = BigDecimal.ZERO;
		BigDecimal contractAmount = BigDecimal.ZERO;
		BigDecimal pefAmount = BigDecimal.ZERO;
		List<PtePtradeInfoDomain> ptePtradeInfoDomainList = new ArrayList<>();
		List<Map<String,Object>> ristInfo=new ArrayList<>();
		List<Map<String,Object>> goodsDetails=new ArrayList<>();
		List<OcContractReDomain> contractReDomainList = new ArrayList<>();
		// nozero counts orders with a non-zero payable amount and zeroFlag records whether any is
		// zero; amounts 30, 0 and 12 give nozero 2 and zeroFlag true.
		int nozero =0;
		boolean zeroFlag = false;
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			// A null payable amount is replaced by zero on the order object itself, so later reads
			// and the async push see zero, not null.
			if (null == ocContractReDomain.getDataBmoney()) {
				ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
			}
			if(ocContractReDomain.getDataBmoney().compareTo(BigDecimal.ZERO)==0){
				zeroFlag=true;
			}else{
				nozero++;
			}
		}

		//生成主单
		PayInfo payInfo = new PayInfo();
		payInfo.setPtePtfchannelReDomain(ptePtfchannelReDomain);
		// Totals are summed after nulls are set to zero: payable amounts 30.00 and 12.50 give
		// dataAmount 42.50, the amount for the header and the participant. Contract money and
		// price-set amounts are summed separately, only for the returned PayInfo.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			if (null == ocContractReDomain.getContractMoney()) {
				ocContractReDomain.setContractMoney(BigDecimal.ZERO);
			}
			if (null == ocContractReDomain.getDataBmoney()) {
				ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
			}
			if (null == ocContractReDomain.getPricesetRefrice()) {
				ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			dataAmount = dataAmount.add(ocContractReDomain.getDataBmoney());
			contractAmount = contractAmount.add(ocContractReDomain.getContractMoney());
			pefAmount = pefAmount.add(ocContractReDomain.getPricesetRefrice());
			// Each order adds one trade line; the line carries the order's contract money, not its
			// payable amount.
			ptePtradeInfoDomainList.add(makePtePtradeInfoDomain(ocContractReDomain, fchannelPmodeCode));

			//合同商品集合
			List<OcContractGoodsDomain> goodsList = new ArrayList<>();
			//针对商品
			if(ListUtil.isEmpty(ocContractReDomain.getGoodsList())){
				// An order with no direct goods list takes the goods of all its packages, in
				// package order.
				for (OcPackageDomain ocPackageDomain : ocContractReDomain.getPackageList()) {
					goodsList.addAll(ocPackageDomain.getContractGoodsList());
				}
			}else{
				goodsList = ocContractReDomain.getGoodsList();
			}
			// Address decryption runs before the order joins the list for the async push, so the
			// pushed copy carries decrypted addresses when contract-product records exist.
			contractAddressDecry(ocContractReDomain);
			contractReDomainList.add(ocContractReDomain);

			if (ListUtil.isNotEmpty(goodsList)){
				// goodsName is overwritten for each order that has goods, so the last such order's
				// first item wins; orders whose first goods are A and then B leave "B等商品".
				envmap.put("goodsName", goodsList.get(0).getGoodsName()+"等商品");

				// Each goods line adds one entry to ristInfo (fixed service identifier and product
				// type, subject, count) and one to goodsDetails (sku, name, quantity, unit price);
				// both lists accumulate across every order in the batch.
				goodsList.stream().forEach(g->{
					Map<String,Object> rMap=new HashMap<>();
					Map<String,Object> gMap=new HashMap<>();
					rMap.put("service_identify", "10000001");
					rMap.put("subject", g.getGoodsName());
					rMap.put("product_type", "1");
					rMap.put("goods_count", g.getGoodsCamount());
					ristInfo.add(rMap);

					/******************************
					 用于支付,商户商品信息
					 * *******************************/
					gMap.put("id", g.getSkuNo());
					gMap.put("name", g.getGoodsName());
					gMap.put("quantity", g.getGoodsCamount());
					gMap.put("unitPrice", g.getPricesetNprice());
					goodsDetails.add(gMap);
				});
			}
		}

		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setPtePtradeInfoDomainList(ptePtradeInfoDomainList);
		// The original and the payable header amounts are both the summed payable amount.
		ptePtradeDomain.setOrderOamount(dataAmount); // 订单原始金额
		ptePtradeDomain.setOrderAmount(dataAmount);
		ptePtradeDomain.setPtradeType("03");
		// Batch-level identifiers come from the first order: its parent code is the batch number,
		// acquire sequence, business order number and memo, while businessOrder takes the first
		// child's own code.
		ptePtradeDomain.setPtradeBatchno(ocContractReDomainList.get(0).getContractBbillcode());  // 批次号
		ptePtradeDomain.setAcquireSeqno(ocContractReDomainList.get(0).getContractBbillcode());
		ptePtradeDomain.setPartnerCode(ocContractReDomainList.get(0).getMemberCode());
		ptePtradeDomain.setBusinessOrderno(ocContractReDomainList.get(0).getContractBbillcode());
		ptePtradeDomain.setBusinessOrder(ocContractReDomainList.get(0).getContractBillcode());
		ptePtradeDomain.setPaymentMemo(ocContractReDomainList.get(0).getContractBbillcode());
		ptePtradeDomain.setOpuserCode(ocContractReDomainList.get(0).getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractReDomainList.get(0).getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractReDomainList.get(0).getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractReDomainList.get(0).getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		// ristInfo and goodsDetails go into envmap as JSON strings before envmap is serialized, so
		// the extension holds them as nested strings.
		envmap.put("ristInfo", JsonUtil.buildNormalBinder().toJson(ristInfo));
		envmap.put("goodsDetails", JsonUtil.buildNormalBinder().toJson(goodsDetails));
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		// The notify target names the batch handler; single orders use saveContracPay and
		// sub-orders use sendContracSubPay.
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracBatchPay");

		List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();
		PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
		try {
			// The participant starts as a property copy of the channel config on payInfo; amount,
			// classification and trade type are set after the copy, so they override whatever it
			// brought.
			BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
		} catch (Exception e) {

		}
		ptePtradeParticipantDomain.setOrderAmount(dataAmount);
		ptePtradeParticipantDomain.setOrderPrice(dataAmount);
		// The channel config passed in is read directly for type, fund-in type and model, so it
		// has to be present.
		ptePtradeParticipantDomain.setFchannelClassifyCode(payInfo.getPtePtfchannelReDomain().getFchannelType());
		ptePtradeParticipantDomain.setPtePtradeType("0"); //默认支付 0，退款1
		// Fund type is replaced only when the channel's fund-in type is non-blank; otherwise the
		// value from the property copy stays.
		if(StringUtils.isNotBlank(payInfo.getPtePtfchannelReDomain().getFundIntype())) {
			ptePtradeParticipantDomain.setFundType(payInfo.getPtePtfchannelReDomain().getFundIntype());
		}
		partList.add(ptePtradeParticipantDomain);

		PtradeBean ptradeBean = new PtradeBean();
		ptradeBean.setPartList(partList);
		ptradeBean.setTenantCode(ocContractReDomainList.get(0).getTenantCode());
		ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
		ptradeBean.setFchannelMode(payInfo.getPtePtfchannelReDomain().getFchannelModel());

		ptePtradeDomain.setPtradeBean(ptradeBean);
		// One call saves the trade and returns the bank form; a null form ends the call with null
		// before any order is updated.
		BankHtmlForm bankHtmlForm = ptePtradeNewService.sendSaveAutoCommit(ptePtradeDomain);
		if (null == bankHtmlForm) {
			return null;
		}
		ptradeSeqno = bankHtmlForm.getPtradeSeqno();
		payInfo.setBankHtmlForm(bankHtmlForm);
		payInfo.setPtradeSeqno(bankHtmlForm.getPtradeSeqno());

		// The lambda below needs an effectively final copy of the trade number.
		String finalPtradeSeqno = ptradeSeqno;
		contractReDomainList.stream().forEach(o->{o.setPtradeSeqno(finalPtradeSeqno);});

		//异步推送订单至PTE域
		pool.execute(new Runnable() {
			@Override
			public void run() {
				ptePtradeNewService.sendContractToPayByMqTopic(contractReDomainList,envmap);
			}
		});

		// Each order's trade number is written back synchronously, one update per order. payInfo's
		// contract balance is overwritten on every pass, so it ends up holding the last order's
		// balance.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			Map<String, String> contractTradeMap = new HashMap<>();
			contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
			contractTradeMap.put("ptradeSeqno", ptradeSeqno);
			contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
			payInfo.setContractBlance(ocContractReDomain.getContractBlance());
			ocContractService.updateContractPtradeSeqno(contractTradeMap);
		}

		payInfo.setPtradeSeqno(ptradeSeqno);
		// The returned contract code is the first child's code, the parent code is the one passed
		// in, and the three amounts are the sums built above.
		payInfo.setContractBillcode(ocContractReDomainList.get(0).getContractBillcode());
		payInfo.setContractBbillcode(contractBbillcode);
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		payInfo.setOrderMoney(dataAmount);
		payInfo.setContMoney(contractAmount);
		payInfo.setPreMoney(pefAmount);
		return payInfo;
	}

	/**
	 * Loads the order's contract-product records, copies each into a plain domain, attaches the
	 * list to the order and has the order service decrypt the address in place. With no records
	 * the order is left as it is. A copy that throws is printed, and the domain is still added
	 * with whatever was copied.
	 */
	public void contractAddressDecry(OcContractReDomain ocContractReDomain){
		List<OcContractproReDomain> ocContractproReDomains = ocContractproService.querycontractproByOrderCode(ocContractReDomain.getTenantCode(),  ocContractReDomain.getContractBillcode());
		if (ListUtil.isEmpty(ocContractproReDomains)) {
			return;
		}
		List<OcContractproDomain>  ocContractproDomains = ocContractproReDomains.stream().map(e ->{
			OcContractproDomain contractproDomain = new OcContractproDomain();
			try {
				BeanUtils.copyAllPropertys(contractproDomain, e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return contractproDomain;
		}).collect(Collectors.toList());
		ocContractReDomain.setOcContractproDomainList(ocContractproDomains);
		ocContractService.decryContractAddress(ocContractReDomain);
	}

	/**
	 * Builds one trade line for a batch order; a null order or a blank pay mode yields null.
	 */
	private PtePtradeInfoDomain makePtePtradeInfoDomain(OcContractReDomain ocContractReDomain, String fchannelPmodeCode){
		if (null == ocContractReDomain || StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}

		PtePtradeInfoDomain ptePtradeInfoDomain = new PtePtradeInfoDomain();
		// Line amounts use contract money while the batch header uses payable amounts, so the
		// lines do not have to add up to the header amount.
		ptePtradeInfoDomain.setOrderOamount(ocContractReDomain.getContractMoney()); // 订单原始金额
		ptePtradeInfoDomain.setOrderAmount(ocContractReDomain.getContractMoney());
		ptePtradeInfoDomain.setPartnerCode(ocContractReDomain.getMemberCode());
		// The business order number is the parent code and the business order is the order's own
		// code, the reverse of the single-order header built in saveToPay.
		ptePtradeInfoDomain.setBusinessOrderno(ocContractReDomain.getContractBbillcode());
		ptePtradeInfoDomain.setBusinessOrder(ocContractReDomain.getContractBillcode());
		ptePtradeInfoDomain.setPaymentMemo(ocContractReDomain.getContractBillcode());

		ptePtradeInfoDomain.setOpuserCode(ocContractReDomain.getMemberBcode());
		ptePtradeInfoDomain.setOpuserName(ocContractReDomain.getMemberBname());
		ptePtradeInfoDomain.setTenantCode(ocContractReDomain.getTenantCode());
		ptePtradeInfoDomain.setMerchantCode(ocContractReDomain.getMemberCode());
		ptePtradeInfoDomain.setFchannelPmodeCode(fchannelPmodeCode);

		return ptePtradeInfoDomain;
	}

	/**
	 * 生成支付记录
	 * @param memberBcode  下单用户
	 * @param contractBillcode 订单编码
	 * @param contractSubCode 子订单编码
	 * @param fchannelPmodeCode 支付方式
	 * @param tenantCode 租户编码
	 * @return
	 */
	public PayInfo saveSubPay(Map<String, Object> envmap,String memberBcode, String contractBillcode, String contractSubCode,
			String fchannelPmodeCode, String tenantCode) {
		// All six arguments are required; a blank one returns null before any lookup.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(contractSubCode) || StringUtils.isBlank(fchannelPmodeCode)
				|| StringUtils.isBlank(tenantCode)) {
			return null;
		}
		// The sub-order is fetched by its own code; ownership and state are checked in makeSubPte,
		// which also accepts a null result there.
		OcContractSubReDomain ocContractSubReDomain = ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);

		// A blank trade number, whether reused or newly created, ends the call with null before
		// the parent order is read.
		String ptradeSeqno = this.makeSubPte(envmap,memberBcode, contractBillcode, fchannelPmodeCode, ocContractSubReDomain);
		if (StringUtils.isBlank(ptradeSeqno)) {
			return null;
		}

		PayInfo payInfo = new PayInfo();
		Map<String, Object> map = new HashMap<>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// The parent order is read only to copy its balance into the result.
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(map);
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());

		payInfo.setPtradeSeqno(ptradeSeqno);
		// For sub-orders, payInfo's contract code holds the sub-order code and its parent code
		// holds the sub-order's order code.
		payInfo.setContractBillcode(contractSubCode);
		payInfo.setContractBbillcode(ocContractSubReDomain.getContractBillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		// A null sub-order amount becomes zero on the sub-order object; order money and contract
		// money both take this amount, and the preferential amount is fixed at zero.
		if (null == ocContractSubReDomain.getContractSubGmoney()) {
			ocContractSubReDomain.setContractSubGmoney(BigDecimal.ZERO);
		}
		payInfo.setOrderMoney(ocContractSubReDomain.getContractSubGmoney());
		payInfo.setContMoney(ocContractSubReDomain.getContractSubGmoney());
		payInfo.setPreMoney(BigDecimal.ZERO);
		return payInfo;
	}

	/**
	 * Accepts the sub-order only if it exists, belongs to the caller and is in data state 0. It
	 * then keeps the stored trade number when getSubPay returns one, or else creates a new trade
	 * with saveSubToPay.
	 */
	private String makeSubPte(Map<String, Object> envmap, String memberBcode, String contractBillcode, String fchannelPmodeCode,
			OcContractSubReDomain ocContractSubReDomain) {
		if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		if (null == ocContractSubReDomain || !memberBcode.equals(ocContractSubReDomain.getMemberBcode())
				|| ocContractSubReDomain.getDataState() != 0) {
			logger.error(SYS_CODE + ".makeSubPte.contractSub", memberBcode);
			return null;
		}

		String ptradeSeqno = this.getSubPay(ocContractSubReDomain, memberBcode, fchannelPmodeCode);
		if (StringUtils.isBlank(ptradeSeqno)) {
			ptradeSeqno = this.saveSubToPay(envmap,fchannelPmodeCode, ocContractSubReDomain);
		}
		return ptradeSeqno;
	}

	/**
	 * Returns the sub-order's stored trade number when the trade it names still fits; a blank or
	 * null result tells makeSubPte to create a new trade.
	 */
	private String getSubPay(OcContractSubReDomain ocContractSubReDomain, String memberBcode,
			String fchannelPmodeCode) {
		if (null == ocContractSubReDomain) {
			return null;
		}
		if (null == ocContractSubReDomain || !ocContractSubReDomain.getMemberBcode().equals(memberBcode)) {
			logger.error(SYS_CODE + ".getSubPay.null", memberBcode);
			return null;
		}
		if (ocContractSubReDomain.getDataState() != 0) {
			logger.error(SYS_CODE + ".getSubPay.contract.dataState",
					"订单已处理，不能重复支付。状态=" + ocContractSubReDomain.getDataState());
			return null;
		}
		String tenantCode = ocContractSubReDomain.getTenantCode();
		String ptradeSeqno = ocContractSubReDomain.getPtradeSeqno();
		// With no stored number, the blank value is returned unchanged.
		if (StringUtils.isNotBlank(ptradeSeqno)) {
			Map<String, Object> map = new HashMap<>();
			map.put("contractSubCode", ocContractSubReDomain.getContractSubCode());
			map.put("tenantCode", tenantCode);
			map.put("ptradeSeqno", ptradeSeqno);
			PtePtradeReDomain ptePtradeReDomain = ptePtradeNewService.getPtradeByCode(map);
			// A stored number that the trade service cannot find is discarded, which leads to a
			// new trade.
			if (null == ptePtradeReDomain) {
				ptradeSeqno = "";
			}else if (PteConstants.DATA_STATE_0 != ptePtradeReDomain.getDataState() && PteConstants.DATA_STATE_1 != ptePtradeReDomain.getDataState() && PteConstants.DATA_STATE_2 != ptePtradeReDomain.getDataState()) {
				if (ocContractSubReDomain.getContractSubGmoney().compareTo(ptePtradeReDomain.getOrderAmount()) != 0) {
					ptradeSeqno = "";
				}
			}else if (!fchannelPmodeCode.equals(ptePtradeReDomain.getFchannelPmodeCode())) {
				ptradeSeqno = "";
			}
		}
		return ptradeSeqno;
	}

	/**
	 * 标准版生成支付
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @return
	 */
	public PayInfo savePayStandard(Map<String, Object> envmap,String memberBcode, String contractBillcode, String fchannelPmodeCode,
			String tenantCode) {
		// Unlike savePay, the standard flow takes no channel config, has no cross-store check and
		// no async push, and saves trades through ptePtradeService.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(SYS_CODE + ".savePay.param", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// The order is expected to exist: its data state is read straight after this lookup.
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(map);

		// Only orders in data state 1 can be paid; a null state fails the same way.
		if (null == ocContractReDomain.getDataState() || ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.data", contractBillcode + ":" + fchannelPmodeCode + ":" + ocContractReDomain.getDataState());
			return null;
		}
		
		if (!memberBcode.equals(ocContractReDomain.getMemberBcode())) {
			logger.error(SYS_CODE + ".savePay.data", "非当前下单用户" + contractBillcode + ":" + fchannelPmodeCode + ":" + ocContractReDomain.getDataState());
			return null;
		}
		

		// Reuses or creates the trade; a blank result is logged and returns null.
		String ptradeSeqno = this.makePteStandard(envmap,memberBcode, contractBillcode, fchannelPmodeCode,ocContractReDomain);
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".savePay.ptradeSeqno", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		PayInfo payInfo = new PayInfo();
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());

		payInfo.setPtradeSeqno(ptradeSeqno);
		payInfo.setContractBillcode(contractBillcode);
		payInfo.setContractBbillcode(ocContractReDomain.getContractBbillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		// 支出：订单金额dataBmoney
		// 收入：订单金额contractMoney
		if (null == ocContractReDomain.getDataBmoney()) {
			ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
		}
		if (null == ocContractReDomain.getPricesetRefrice()) {
			ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		payInfo.setOrderMoney(ocContractReDomain.getDataBmoney());
		payInfo.setContMoney(ocContractReDomain.getContractMoney());
		payInfo.setLogMoney(ocContractReDomain.getGoodsLogmoney());
		payInfo.setPacgeMoney(ocContractReDomain.getContractPaymoney());
		payInfo.setPreMoney(ocContractReDomain.getPricesetRefrice());
		payInfo.setContractPaydate(ocContractReDomain.getContractPaydate());
		return payInfo;
	}

	/**
	 * Reuse-or-create for the standard flow: getPayStandard decides whether the stored number
	 * still holds, and otherwise saveToPayStandard creates and records a new trade.
	 */
	private String makePteStandard(Map<String, Object> envmap,String memberBcode, String contractBillcode,
			String fchannelPmodeCode, OcContractReDomain ocContractReDomain) {
		if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}

		String ptradeSeqno = this.getPayStandard(ocContractReDomain, memberBcode, fchannelPmodeCode);
		if (StringUtils.isBlank(ptradeSeqno)) {
			ptradeSeqno = this.saveToPayStandard(envmap,contractBillcode, fchannelPmodeCode, ocContractReDomain);
		}

		return ptradeSeqno;
	}

	/**
	 * 查询订单是否已有支付单
	 * @param ocContractReDomain
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	private String getPayStandard(OcContractReDomain ocContractReDomain, String memberBcode,
			String fchannelPmodeCode) {
		if (null == ocContractReDomain) {
			return null;
		}
		if (null == ocContractReDomain || !ocContractReDomain.getMemberBcode().equals(memberBcode)) {
			logger.error(SYS_CODE + ".savePay.null", memberBcode);
			return null;
		}
		// The state is unboxed here; savePayStandard has already turned away null states before
		// this point.
		if (ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.contract.dataState",
					"订单已处理，不能重复支付。状态=" + ocContractReDomain.getDataState());
			return null;
		}
		String tenantCode = ocContractReDomain.getTenantCode();
		String ptradeSeqno = ocContractReDomain.getPtradeSeqno();
		// A stored number is looked up together with the order code and the tenant.
		if (StringUtils.isNotBlank(ptradeSeqno)) {
			Map<String, Object> map = new HashMap<>();
			map.put("contractBillcode", ocContractReDomain.getContractBillcode());
			map.put("tenantCode", tenantCode);
			map.put("ptradeSeqno", ptradeSeqno);
			PtePtradeReDomain ptePtradeReDomain = ptePtradeService.getPtradeByCode(map);
			// A number the trade service does not know is discarded, so a new trade is created.
			if (null == ptePtradeReDomain) {
				ptradeSeqno = "";
			}else if (PteConstants.DATA_STATE_0 == ptePtradeReDomain.getDataState() || PteConstants.DATA_STATE_1 == ptePtradeReDomain.getDataState() || PteConstants.DATA_STATE_2 == ptePtradeReDomain.getDataState()) {
				if (!fchannelPmodeCode.equals(ptePtradeReDomain.getFchannelPmodeCode())) {
					ptradeSeqno = "";
				}
				if (ocContractReDomain.getDataBmoney().compareTo(ptePtradeReDomain.getOrderAmount()) != 0) {
					ptradeSeqno = "";
				}
			}
		}
		return ptradeSeqno;
	}

	/**
	 * 支付单生成
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param ocContractReDomain
	 * @return
	 */
	private String saveToPayStandard(Map<String, Object> envmap,String contractBillcode, String fchannelPmodeCode,
			OcContractReDomain ocContractReDomain) {
		// Builds a trade with no participant for the order's payable amount, saves it through
		// ptePtradeService and writes the returned number onto the order.
		if (null == envmap || null == ocContractReDomain || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");
		ptePtradeDomain.setAcquireSeqno(contractBillcode);
		ptePtradeDomain.setPartnerCode(ocContractReDomain.getMemberCode());
		// The business order number is the order's own code and the business order is its parent
		// code.
		ptePtradeDomain.setBusinessOrderno(contractBillcode);
		ptePtradeDomain.setBusinessOrder(ocContractReDomain.getContractBbillcode());
		ptePtradeDomain.setPaymentMemo(contractBillcode);
		ptePtradeDomain.setOpuserCode(ocContractReDomain.getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractReDomain.getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractReDomain.getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractReDomain.getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.saveContracPay");
		// 扩展字段
		ptePtradeDomain.setGoodsClass(ocContractReDomain.getGoodsClass());
		ptePtradeDomain.setChannelName(ocContractReDomain.getChannelName());
		ptePtradeDomain.setChannelCode(ocContractReDomain.getChannelCode());
		ptePtradeDomain.setMemberCode(ocContractReDomain.getMemberBcode());
		ptePtradeDomain.setMemberName(ocContractReDomain.getMemberName());
		// The number returned by the save is both written onto the order and returned;
		// makePteStandard treats a blank result as failure.
		String ptradeSeqno = ptePtradeService.sendSavePtrade(ptePtradeDomain);
		Map<String, String> contractTradeMap = new HashMap<>();
		contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
		contractTradeMap.put("ptradeSeqno", ptradeSeqno);
		contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
		ocContractService.updateContractPtradeSeqno(contractTradeMap);
		return ptradeSeqno;
	}


	/**
	 * 生成订单支付信息
	 * @param envmap
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param ptePtfchannelReDomain
	 * @return
	 */
	public PayInfo savePay(Map<String, Object> envmap,String memberBcode, String contractBillcode, String fchannelPmodeCode,
			String tenantCode, PtePtfchannelReDomain ptePtfchannelReDomain) throws ApiException {
		// Single-order payment with a channel config; all string arguments and envmap are
		// required, and a blank one is logged and returns null.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(SYS_CODE + ".savePay.param", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// getContractByCode is used here; a null order or a data state other than 1 is logged and
		// returns null.
		OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);

		if (null == ocContractReDomain || null == ocContractReDomain.getDataState() || ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.data", contractBillcode + ":" + fchannelPmodeCode + ":"
					+ (null == ocContractReDomain ? null : ocContractReDomain.getDataState()));
			return null;
		}
		
		// An order with contract property 2 whose own code differs from its parent code cannot be
		// paid alone. It is the one case here that throws ApiException instead of returning null;
		// the log says cross-store multi-merchant orders may not be paid separately.
		if ( "2".equals(ocContractReDomain.getContractProperty()) && !ocContractReDomain.getContractBillcode().equals(ocContractReDomain.getContractBbillcode())) {
			logger.error(SYS_CODE + ".savePay.contractProperty", "跨店营销多商户不允许单独支付");
			throw new ApiException("此订单不能单独支付");
		}
		
		if (!memberBcode.equals(ocContractReDomain.getMemberBcode())) {
			logger.error(SYS_CODE + ".savePay.data", "非当前下单用户" + contractBillcode + ":" + fchannelPmodeCode + ":" + ocContractReDomain.getDataState());
			return null;
		}
		
		// payDate goes into envmap before the trade is built, so it reaches the trade extension.
		envmap.put("payDate",ocContractReDomain.getContractPaydate());

		PayInfo payInfo = new PayInfo();
		// The channel config must be on payInfo before makePte, because getPay and saveToPay copy
		// it into the trade participant and read its type, fund-in type and model.
		payInfo.setPtePtfchannelReDomain(ptePtfchannelReDomain);

		// Besides the trade number, makePte sets the bank form on payInfo when a trade is reused
		// or created.
		String ptradeSeqno = this.makePte(envmap,memberBcode, contractBillcode, fchannelPmodeCode,ocContractReDomain,payInfo);
		logger.info(SYS_CODE + ".paymentCommit =====单笔支付=====1.2", ptradeSeqno);
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".savePay.ptradeSeqno", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());

		payInfo.setPtradeSeqno(ptradeSeqno);
		payInfo.setContractBillcode(contractBillcode);
		payInfo.setContractBbillcode(ocContractReDomain.getContractBbillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		// 支出：订单金额dataBmoney
		// 收入：订单金额contractMoney
		if (null == ocContractReDomain.getDataBmoney()) {
			ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
		}
		if (null == ocContractReDomain.getPricesetRefrice()) {
			ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		payInfo.setOrderMoney(ocContractReDomain.getDataBmoney());
		payInfo.setContMoney(ocContractReDomain.getContractMoney());
		payInfo.setLogMoney(ocContractReDomain.getGoodsLogmoney());
		payInfo.setPacgeMoney(ocContractReDomain.getContractPaymoney());
		payInfo.setPreMoney(ocContractReDomain.getPricesetRefrice());
		payInfo.setContractPaydate(ocContractReDomain.getContractPaydate());
		return payInfo;
	}

	/**
	 * Reuses an order's stored trade by attaching a fresh participant built from the channel
	 * config, the current payable amount and the pay mode. A non-null bank form means reuse
	 * worked. Any other outcome, including no stored number, returns null so that makePte creates
	 * a new trade.
	 */
	private String getPay(OcContractReDomain ocContractReDomain, String memberBcode, String fchannelPmodeCode, PayInfo payInfo) {
		if (null == ocContractReDomain || null == payInfo) {
			logger.error(SYS_CODE + ".savePay.getPay", "params is null");
			return null;
		}
		if (null == ocContractReDomain || !ocContractReDomain.getMemberBcode().equals(memberBcode)) {
			logger.error(SYS_CODE + ".savePay.null", memberBcode);
			return null;
		}
		if (ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.contract.dataState",
					"订单已处理，不能重复支付。状态=" + ocContractReDomain.getDataState());
			return null;
		}
		String tenantCode = ocContractReDomain.getTenantCode();
		String ptradeSeqno = ocContractReDomain.getPtradeSeqno();
		List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();
		PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
		try {
			// A failed property copy is logged; the participant keeps whatever was copied, and the
			// fields set next still apply.
			BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
		} catch (Exception e) {
			logger.error(SYS_CODE + ".savePay" + ".getPay", "BeanUtils.copyAllPropertys:" + e.getMessage());
		}
		ptePtradeParticipantDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setOrderPrice(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setFchannelClassifyCode(payInfo.getPtePtfchannelReDomain().getFchannelType());
		ptePtradeParticipantDomain.setPtePtradeType("0"); //默认支付 0，退款1
		if(StringUtils.isNotBlank(payInfo.getPtePtfchannelReDomain().getFundIntype())) {
			ptePtradeParticipantDomain.setFundType(payInfo.getPtePtfchannelReDomain().getFundIntype());
		}
		partList.add(ptePtradeParticipantDomain);

		PtradeBean ptradeBean = new PtradeBean();
		// The stored number goes on the bean so the service attaches the participant to that
		// existing trade.
		ptradeBean.setPtradeSeqno(ptradeSeqno);
		ptradeBean.setPartList(partList);
		ptradeBean.setTenantCode(tenantCode);
		ptradeBean.setFchannelMode(payInfo.getPtePtfchannelReDomain().getFchannelModel());
		ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
		// With no stored number nothing can be reused: this is logged and null is returned, so the
		// caller creates a new trade.
		if (StringUtils.isNotBlank(ptradeSeqno)) {
			logger.info(SYS_CODE + ".paymentCommit =====单笔支付=====1.1.1.1", JsonUtil.buildNormalBinder().toJson(ptradeBean));
			BankHtmlForm bankHtmlForm = ptePtradeNewService.sendParticipantByPtrade(ptradeBean);
			if (null != bankHtmlForm) {
				payInfo.setBankHtmlForm(bankHtmlForm);
				return ptradeSeqno; //支付单存在，并且有参与方 不需要再次生成支付单
			}
			logger.error(SYS_CODE + ".savePay.bankHtmlForm", "bankHtmlForm is null");
			return null;
		}
		logger.error(SYS_CODE + ".savePay.ptradeSeqno", "ptradeSeqno is null");
		return null;
	}

	//异步推送线程池
	private static final ExecutorService pool = Executors.newFixedThreadPool(50);

	/**
	 * Gets a trade number by reuse through getPay or by creation through saveToPay, stores it on
	 * the order object and queues a push of the order to the payment domain.
	 */
	private String makePte(Map<String, Object> envmap,String memberBcode, String contractBillcode, String fchannelPmodeCode,
			OcContractReDomain ocContractReDomain, PayInfo payInfo) {
		logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.1", "进入makePte");
		if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			logger.error(SYS_CODE + ".makePte", "pte 必要参数为空");
			return null;
		}

		String ptradeSeqno = this.getPay(ocContractReDomain, memberBcode, fchannelPmodeCode, payInfo);
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.2", "进入saveToPay");
			ptradeSeqno = this.saveToPay(envmap,contractBillcode, fchannelPmodeCode, ocContractReDomain, payInfo);
		}

		// Both reuse and creation failed, so nothing is pushed and null is returned.
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".makePte", "ptradeSeqno为空");
			return null;
		}
		// The number is also set on the in-memory order, but the push below reloads the order by
		// code.
		ocContractReDomain.setPtradeSeqno(ptradeSeqno);
		// The task reloads the order by code on a pool thread after saveToPay's synchronous
		// write-back, so the pushed copy has the new number. envmap is shared with the task and
		// read after this method returns.
		pool.execute(new Runnable() {
			@Override
			public void run() {
				List<OcContractReDomain> contractReDomainList = new ArrayList<>();
				Map<String,Object> map = new HashMap<>();
				map.put("contractBillcode",contractBillcode);
				map.put("tenantCode",ocContractReDomain.getTenantCode());
				OcContractReDomain ocContractReDomain1 = ocContractService.getContractByCode(map);
				contractReDomainList.add(ocContractReDomain1);
				//推送订单至PTE域
				ptePtradeNewService.sendContractToPayByMqTopic(contractReDomainList,envmap);
			}
		});
		return ptradeSeqno;
	}

	/**
	 * 生成子订单支付单
	 * @param envmap
	 * @param fchannelPmodeCode
	 * @param ocContractSubReDomain
	 * @return
	 */
	private String saveSubToPay(Map<String, Object> envmap,String fchannelPmodeCode, OcContractSubReDomain ocContractSubReDomain) {
		// Requires envmap, the sub-order and the pay mode; creates a trade with no participant for
		// the sub-order amount through ptePtradeNewService and writes the returned number onto the
		// sub-order.
		if (null == envmap || null == ocContractSubReDomain || StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractSubReDomain.getContractSubGmoney());
		ptePtradeDomain.setOrderAmount(ocContractSubReDomain.getContractSubGmoney());
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");
		// The sub-order code is the acquire sequence and the business order number; the order code
		// goes to business order and memo.
		ptePtradeDomain.setAcquireSeqno(ocContractSubReDomain.getContractSubCode());
		ptePtradeDomain.setPartnerCode(ocContractSubReDomain.getMemberCode());
		ptePtradeDomain.setBusinessOrderno(ocContractSubReDomain.getContractSubCode());
		ptePtradeDomain.setBusinessOrder(ocContractSubReDomain.getContractBillcode());
		ptePtradeDomain.setPaymentMemo(ocContractSubReDomain.getContractBillcode());
		ptePtradeDomain.setOpuserCode(ocContractSubReDomain.getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractSubReDomain.getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractSubReDomain.getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractSubReDomain.getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracSubPay");
		// The returned number is both stored on the sub-order and returned to makeSubPte.
		String ptradeSeqno = ptePtradeNewService.sendSavePtrade(ptePtradeDomain);
		ocContractSubService.updateContracSubPate(ocContractSubReDomain.getTenantCode(),
				ocContractSubReDomain.getContractSubCode(), ptradeSeqno);
		return ptradeSeqno;
	}

	/**
	 * 生成支付信息
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param ocContractReDomain
	 * @param payInfo
	 * @return
	 */
	private String saveToPay(Map<String, Object> envmap,String contractBillcode, String fchannelPmodeCode,
			OcContractReDomain ocContractReDomain, PayInfo payInfo) {
		// Creates a new trade with one participant and the order's goods data, saves it with
		// sendSaveAutoCommit, stores the bank form on payInfo and writes the new number back onto
		// the order.
		if (null == envmap || null == payInfo || null == ocContractReDomain || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			logger.error(SYS_CODE + ".saveToPay", "params is null");
			return null;
		}
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");
		ptePtradeDomain.setAcquireSeqno(contractBillcode);
		ptePtradeDomain.setPartnerCode(ocContractReDomain.getMemberCode());
		ptePtradeDomain.setBusinessOrderno(contractBillcode);
		ptePtradeDomain.setBusinessOrder(ocContractReDomain.getContractBbillcode());
		ptePtradeDomain.setPaymentMemo(contractBillcode);
		ptePtradeDomain.setOpuserCode(ocContractReDomain.getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractReDomain.getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractReDomain.getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractReDomain.getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);

		List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();
		PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
		try {
			// A failed property copy is logged; the fields set next still override what was
			// copied.
			BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
		} catch (Exception e) {
			logger.error(SYS_CODE + ".saveToPay", "BeanUtils.copyAllPropertys Exception：" + e.getMessage());
		}
		ptePtradeParticipantDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setOrderPrice(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setFchannelClassifyCode(payInfo.getPtePtfchannelReDomain().getFchannelType());
		ptePtradeParticipantDomain.setPtePtradeType("0"); //默认支付 0，退款1
		if(StringUtils.isNotBlank(payInfo.getPtePtfchannelReDomain().getFundIntype())) {
			ptePtradeParticipantDomain.setFundType(payInfo.getPtePtfchannelReDomain().getFundIntype());
		}
		partList.add(ptePtradeParticipantDomain);

		PtradeBean ptradeBean = new PtradeBean();
		ptradeBean.setPartList(partList);
		ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
		ptradeBean.setTenantCode(ocContractReDomain.getTenantCode());
		// The bean is attached before its channel model is set; the trade holds the same object,
		// so the later setter still reaches it.
		ptePtradeDomain.setPtradeBean(ptradeBean);
		ptradeBean.setFchannelMode(payInfo.getPtePtfchannelReDomain().getFchannelModel());
		
		/**
		 * 用于支付,商户商品信息
		 */
		List<Map<String,Object>> ristInfo=new ArrayList<>();
		List<Map<String,Object>> goodsDetails=new ArrayList<>();
		// Unlike the batch path, only the order's direct goods list is read, not package goods;
		// with no goods, both lists are serialized empty.
		if (ListUtil.isNotEmpty(ocContractReDomain.getGoodsList())){
			// The display name is the first item's name with a suffix, so goods A and B give
			// "A等商品".
			envmap.put("goodsName", ocContractReDomain.getGoodsList().get(0).getGoodsName()+"等商品");

			ocContractReDomain.getGoodsList().stream().forEach(g->{
				Map<String,Object> rMap=new HashMap<>();
				Map<String,Object> gMap=new HashMap<>();
				rMap.put("service_identify", "10000001");
				rMap.put("subject", g.getGoodsName());
				rMap.put("product_type", "1");
				rMap.put("goods_count", g.getGoodsCamount());
				ristInfo.add(rMap);

				/******************************
				 用于支付,商户商品信息
				 * *******************************/
				gMap.put("id", g.getSkuNo());
				gMap.put("name", g.getGoodsName());
				gMap.put("quantity", g.getGoodsCamount());
				gMap.put("unitPrice", g.getPricesetNprice());
				goodsDetails.add(gMap);
			});
		}
		
		envmap.put("ristInfo", JsonUtil.buildNormalBinder().toJson(ristInfo));
		envmap.put("goodsDetails", JsonUtil.buildNormalBinder().toJson(goodsDetails));

		// The extension is serialized after the goods data is added, so it holds ristInfo and
		// goodsDetails along with any payDate the caller put in.
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.2.1", "saveContracPay:"+ptePtradeDomain.getBusinessOrderno());
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.saveContracPay");
		BankHtmlForm bankHtmlForm = ptePtradeNewService.sendSaveAutoCommit(ptePtradeDomain);
		// A null bank form means the trade was not created; nothing is written back and null is
		// returned.
		if (null == bankHtmlForm) {
			logger.error(SYS_CODE + ".saveToPay", "bankHtmlForm is null");
			return null;
		}
		payInfo.setBankHtmlForm(bankHtmlForm);

		String ptradeSeqno = bankHtmlForm.getPtradeSeqno();
		Map<String, String> contractTradeMap = new HashMap<>();
		contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
		// When the order's code differs from its parent code, the update also sets the parent code
		// to the order's own code, in the map and on the in-memory order; order C2 under parent B1
		// ends up with parent code C2.
		if (!ocContractReDomain.getContractBillcode().equals(ocContractReDomain.getContractBbillcode())) {
			contractTradeMap.put("contractBbillcode", ocContractReDomain.getContractBillcode());
			ocContractReDomain.setContractBbillcode(ocContractReDomain.getContractBillcode());
		}

		contractTradeMap.put("ptradeSeqno", ptradeSeqno);
		contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
		logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.2.2", JsonUtil.buildNormalBinder().toJson(contractTradeMap));
		// The new number is written back synchronously before returning, which the async push in
		// makePte relies on when it reloads the order.
		ocContractService.updateContractPtradeSeqno(contractTradeMap);
		return ptradeSeqno;
	}

    //查询渠道
	public Map<String, PtePtfchannelReDomain> queryChannel(String fchannelPmodeCode, String tenantCode,
			String fchannelDr, UserSession userSession, String tginfoCode, String channelCode,String proappCode) {
		// Indexes the channels by channel code; if two share a code, the later list entry replaces
		// the earlier one. An empty lookup returns null rather than an empty map.
		List<PtePtfchannelReDomain> list = this.getPtfchannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr,
				tginfoCode, channelCode,proappCode);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		Map<String, PtePtfchannelReDomain> channelmap = new HashMap<>();
		for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
			channelmap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
		}
		return channelmap;
	}

	/**
	 * 获取渠道详细信息
	 * @param userSession
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param fchannelDr
	 * @param tginfoCode
	 * @param channelCode
	 * @return
	 */
	public List<PtePtfchannelReDomain> getPtfchannel(UserSession userSession, String fchannelPmodeCode,
			String tenantCode, String fchannelDr, String tginfoCode, String channelCode,String proappCode) {
		// The session, pay mode, tenant and direction are required; a missing one returns null.
		if (null == userSession || StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)
				|| StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		// memberCode is the session's P-code; its tier is skipped when blank.
		String memberCode = userSession.getUserPcode();
		List<PtePtfchannelReDomain> qlist = null;
		String mpmemberCode="";
		// mpmemberCode is "-" plus the member code of the distribution channel stored for
		// channelCode and tenant, or empty. It is appended after the tenant in each key, and each
		// tier tries the key with it first and, if nothing is found and it is set, the key without
		// it.
		if(StringUtils.isNotBlank(channelCode)) {
			DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode+"-"+tenantCode, DisChannel.class);
			if(null!=disChannel) {
				mpmemberCode="-"+disChannel.getMemberCode();
			}
		}
		// Keys are pay mode, subject, tenant, optional channel member and direction: P1, member
		// M1, tenant T1, channel member C9 and direction PAY give P1-M1-T1-C9-PAY, then
		// P1-M1-T1-PAY.
		if (StringUtils.isNotBlank(memberCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + memberCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + memberCode + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// Later tiers run only while nothing has been found: promotion code, then channel code,
		// then app code.
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(tginfoCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(channelCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + channelCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + channelCode + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(proappCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + proappCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + proappCode + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}

		// User-attribute tiers follow in the order sort, quality, type, distribution channel code,
		// qualification type, each with its marker word in the key.
		if(ListUtil.isEmpty(qlist)){
			/*
			 *sort:用户类型
			 */
			String sort = userSession.getUserinfoSort();
			if(StringUtils.isNotBlank(sort) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			//quality：用户品质
			String quality = userSession.getUserinfoQuality();
			// Quality is a comma list; every part is looked up and every hit is appended, so
			// "Q1,Q2" with hits for both returns the two lists joined, duplicates included.
			if(StringUtils.isNotBlank(quality) && ListUtil.isEmpty(qlist)){
				String[] quaS = quality.split(",");
				List<PtePtfchannelReDomain> qqlist = new ArrayList<>();
				for (String qua : quaS) {
					qqlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
					if(ListUtil.isEmpty(qqlist) && StringUtils.isNotBlank(mpmemberCode)) {
						qqlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
								fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
					}
					if(ListUtil.isNotEmpty(qqlist)){
						if(null == qlist){
							qlist = new ArrayList<>();
						}
						qlist.addAll(qqlist);
					}
				}
			}

			//类型
			String type = userSession.getUserinfoType();
			if(StringUtils.isNotBlank(type) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-type-" + type + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-type-" + type + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}

			String dis = userSession.getUserinfoDischannelcode();
			if(StringUtils.isNotBlank(dis) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}

			String qtype = userSession.getQualityQtypeCode();
			if(StringUtils.isNotBlank(qtype) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
		}

		// The tenant-wide key with no subject is the last cache tier.
		if (ListUtil.isEmpty(qlist)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + tenantCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// When every cache lookup fails, the channel service is queried by pay mode, tenant and
		// direction; an empty result is logged and returns null.
		if (ListUtil.isEmpty(qlist)) {
			Map<String, Object> map = new HashMap<>();
			map.put("fchannelPmodeCode", fchannelPmodeCode);
			map.put("tenantCode", tenantCode);
			map.put("fchannelDr", fchannelDr);
			qlist = ptePtfchannelService.queryPtfchannelReList(map);
			if (null == qlist || qlist.isEmpty()) {
				logger.error(SYS_CODE + ".getPayChannel.null", map.toString());
				return null;
			}
		}
		return qlist;
	}

	/**
	 * Cache name for channel configs bound to a channel; its keys have the same shapes as in
	 * getPtfchannel with channelCode and a dash in front.
	 */
	static  String PTE_PTFCHANNEL_CHANNEL = "PtePtfchannel_channel_dr_key";
	
	/**
	 * 获取渠道配置详细信息，针对渠道绑定的渠道配置
	 * @param userSession
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param fchannelDr
	 * @param tginfoCode
	 * @param channelCode
	 * @return
	 */
	public List<PtePtfchannelReDomain> getPtfchannelByChannel(UserSession userSession, String fchannelPmodeCode, String tenantCode,
			String fchannelDr, String tginfoCode, String channelCode,String proappCode) {
		// Same cascade as getPtfchannel, except that the member comes from the session's parent
		// code, every key starts with channelCode, and the service fallback also filters by
		// channel code and data state 1.
		if (null == userSession || StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)
				|| StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		String memberCode = userSession.getUserinfoParentCode();	
		// The parameters are logged at error level on every call.
		logger.error(SYS_CODE + ".getPtfchannelByChannel.param:"+memberCode + "-" + fchannelPmodeCode + "-" + tenantCode + "-" + fchannelDr + "-" + tginfoCode 
				+ "-" + channelCode + "-" + proappCode);
		List<PtePtfchannelReDomain> qlist = null;
		String mpmemberCode="";
		if(StringUtils.isNotBlank(channelCode)) {
			DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode+"-"+tenantCode, DisChannel.class);
			if(null!=disChannel) {
				mpmemberCode="-"+disChannel.getMemberCode();
			}
		}
		if (StringUtils.isNotBlank(memberCode)) {
			// A null channelCode is concatenated as the text "null", so the keys then start with
			// "null-".
			qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
					channelCode+ "-" +  fchannelPmodeCode + "-" + memberCode + "-" + tenantCode+ mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" +fchannelPmodeCode + "-" + memberCode + "-" + tenantCode+ "-" +fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(tginfoCode)) {
			qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
					channelCode+ "-" + fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode+ "-" +fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(channelCode)) {
			qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
					channelCode+ "-" + fchannelPmodeCode + "-" + channelCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-" + channelCode + "-" +tenantCode+ "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(proappCode)) {
			qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
					channelCode+ "-" + fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-" + proappCode + "-" +tenantCode+ "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}

		if(ListUtil.isEmpty(qlist)){
			/*
			 *sort:用户类型
			 */
			String sort = userSession.getUserinfoSort();
			if(StringUtils.isNotBlank(sort) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode + mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
							channelCode+ "-" + fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode+ "-" +fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			//quality：用户品质
			String quality = userSession.getUserinfoQuality();
			if(StringUtils.isNotBlank(quality) && ListUtil.isEmpty(qlist)){
				String[] quaS = quality.split(",");
				List<PtePtfchannelReDomain> qqlist = new ArrayList<>();
				for (String qua : quaS) {
					qqlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
							channelCode+ "-" + fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
					if(ListUtil.isEmpty(qqlist) && StringUtils.isNotBlank(mpmemberCode)) {
						qqlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
								channelCode+ "-" + fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode+ "-" + fchannelDr, PtePtfchannelReDomain.class);
					}
					if(ListUtil.isNotEmpty(qqlist)){
						if(null == qlist){
							qlist = new ArrayList<>();
						}
						qlist.addAll(qqlist);
					}
				}
			}

			//类型
			String type = userSession.getUserinfoType();
			if(StringUtils.isNotBlank(type) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-type-" + type + "-" + tenantCode+ mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
							channelCode+ "-" + fchannelPmodeCode + "-type-" + type + "-" + tenantCode+ "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}

			String dis = userSession.getUserinfoDischannelcode();
			if(StringUtils.isNotBlank(dis) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
							channelCode+ "-" + fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}

			String qtype = userSession.getQualityQtypeCode();
			if(StringUtils.isNotBlank(qtype) && ListUtil.isEmpty(qlist)){
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
							channelCode+ "-" + fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
		}

		if (ListUtil.isEmpty(qlist)) {
			qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
					channelCode+ "-" + fchannelPmodeCode + "-" + tenantCode+mpmemberCode+"-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson(PTE_PTFCHANNEL_CHANNEL,
						channelCode+ "-" + fchannelPmodeCode + "-" + tenantCode + "-" +fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// Every cache tier came up empty, so the channel service is queried; an empty result
		// returns null.
		if (ListUtil.isEmpty(qlist)) {
			logger.error(SYS_CODE + ".getPtfchannelByChannel.qlist.null");
			Map<String, Object> map = new HashMap<>();
			map.put("fchannelPmodeCode", fchannelPmodeCode);
			map.put("tenantCode", tenantCode);
			map.put("channelCode", channelCode);
			map.put("fchannelDr", fchannelDr);
			map.put("dataState", "1");
			qlist = ptePtfchannelService.queryPtfchannelReList(map);
			if (null == qlist || qlist.isEmpty()) {
				logger.error(SYS_CODE + ".getPayChannel.null", map.toString());
				return null;
			}
		}
		return qlist;
	}
	

	/**
	 * 根据资金账户，返回当前用户的的余额。另外，返回渠道信息
	 * @param userSession
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param fchannelDr
	 * @param tginfoCode
	 * @param channelCode
	 * @param proappCode
	 * @return
	 */
	public List<PayChannel> getPayChannel(UserSession userSession, String fchannelPmodeCode, String tenantCode,
			String fchannelDr, String tginfoCode, String channelCode, String proappCode,String userOcode) {
		// The session, pay mode, tenant and direction are required; a missing one returns null.
		if (null == userSession || StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)
				|| StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		// The first character of the session P-code picks the default fund-account type: '2'
		// selects 201, anything else 101; the code must be non-empty.
		String memberCode = userSession.getUserPcode();
		String type = memberCode.substring(0, 1);
		String faccountType = "101";
		if("2".equals(type)) {
			faccountType = "201";
		}
		
		// Candidate channels come from the channel-bound lookup, not from getPtfchannel.
		List<PtePtfchannelReDomain> qlist = this.getPtfchannelByChannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr, tginfoCode, channelCode, proappCode);
		if (ListUtil.isEmpty(qlist)) {
			logger.error(SYS_CODE + ".getPayChannel.qlist",
					memberCode + "-" + fchannelPmodeCode + "-" + tenantCode + "-" + fchannelDr + "-" + tginfoCode
							+ "-" + channelCode + "-" + proappCode);
			return null;
		}
		// Accounts of the default type are loaded once, keyed by account type, and the map is
		// extended below as other types are needed.
		Map<String, VdFaccountInfo> account = this.getVd(memberCode, tenantCode, faccountType);
		List<PayChannel> channelList = new ArrayList<>();
		for (PtePtfchannelReDomain ptePtfchannelReDomain : qlist) {
			// BANK-actor channels skip the account-type filter: they are copied as they are and,
			// when ptfchannelAmt is 1, overlaid with the first row from the channel's balance API,
			// queried with userOcode.
			if("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
				PayChannel payChannel = new PayChannel();
				try {
					BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
					if ("1".equals( ptePtfchannelReDomain.getPtfchannelAmt())) {
						Map<String,Object>  map= new HashMap<>();
						map.put("tenantCode", tenantCode);
						map.put("memberCode", memberCode);
						map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
						List<VdFaccountInfo> vdList = this.queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(), userOcode);
						if (ListUtil.isNotEmpty(vdList)) {
							BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
						}
					}
				} catch (Exception e) {
					logger.error(SYS_CODE + ".getPayChannel.e", e);
				}
				channelList.add(payChannel);
				continue;
			}
			// A blank fund type counts as 01 and a blank channel type as empty text, which starts
			// with no member type and so is skipped below.
			String fundType = ptePtfchannelReDomain.getFundType();
			if(StringUtils.isBlank(fundType)) {
				fundType = "01";
			}
			String channelType = ptePtfchannelReDomain.getFchannelType();
			
			if(StringUtils.isBlank(channelType)) {
				channelType = "";
			}
			// With type 1 and default 101: a 102 channel with fund type 02 loads the member's 102
			// accounts and is dropped if there are none; a 201 channel is dropped because it does
			// not start with 1. A 103 channel with fund type 01 is kept without a load, so it gets
			// an account only if one of type 103 is already in the map.
			if(!faccountType.equals(channelType) && !fundType.equals("01") && channelType.startsWith(type)) {
				Map<String, VdFaccountInfo> naccount = this.getVd(memberCode, tenantCode, ptePtfchannelReDomain.getFchannelType());
				if (null == naccount || naccount.isEmpty()) {
					logger.error(SYS_CODE + ".getPayChannel.naccount",
							memberCode + ":" + tenantCode + ":" + ptePtfchannelReDomain.getFchannelType());
					continue;
				}
				account.putAll(naccount);
			}else if(!channelType.startsWith(type)) {
				logger.error(SYS_CODE + ".getPayChannel.type",
						memberCode + ":" + tenantCode + ":" + ptePtfchannelReDomain.getFchannelType());
				continue;
			}

			// Channel fields are copied first, the matching account overlays them, then the
			// balance API result, each later copy overwriting properties with the same name.
			PayChannel payChannel = new PayChannel();
			try {
				BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
				VdFaccountInfo v=account.get(ptePtfchannelReDomain.getFchannelType());
				if(null != v){
					BeanUtils.copyAllPropertys(payChannel, v);
				}
				if("1".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
					Map<String,Object>  map= new HashMap<>();
					map.put("tenantCode", tenantCode);
					map.put("memberCode", memberCode);
					map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
					// This branch queries the balance API with memberCode as the user account,
					// where the BANK branch passes userOcode.
					List<VdFaccountInfo> vdList =this.queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(),memberCode);
					if(ListUtil.isNotEmpty(vdList)) {
						BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
					}
				}
			} catch (Exception e) {
				// A copy or API failure is logged, and the partly filled channel is still added to
				// the list.
				logger.error(SYS_CODE + ".getPayChannel.e1", e);
			}
			channelList.add(payChannel);
		}
		return channelList;
	}

	/**
	 * Calls the API named by apiCode with the user account and the filter map sent as JSON, and
	 * maps the response to account rows.
	 */
	public List<VdFaccountInfo> queryAmt(Map<String,Object>  map,String apiCode,String userOcode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
		pmap.putParam("userAccount", userOcode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}

	/**
	 * Maps account type to account; a null or empty result gives an empty map, not null, which
	 * getPayChannel relies on for get and putAll. If two accounts share a type, the later one
	 * wins.
	 */
	private Map<String, VdFaccountInfo> getVd(String memberCode,String tenantCode,String faccountType) {
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String, VdFaccountInfo> account = new HashMap<>();
		if(null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account;
	}

	/**
	 * Passes the settlement list straight to the order service.
	 */
	public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		return ocContractService.saveContractSettlBatch(ocContractSettlDomainList);
	}

	/**
	 * Indexes the order's settlements by their balance field; an empty list returns null, and for
	 * a repeated key the later settlement wins.
	 */
	public Map<String, OcContractSettlDomain> queryContractSettl(String contractBillcode, String tenantCode) {
		List<OcContractSettlDomain> list = ocContractService.queryContractSettlByContractCode(tenantCode, contractBillcode);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		Map<String, OcContractSettlDomain> map = new HashMap<>();
		for (OcContractSettlDomain ocContractSettlDomain : list) {
			map.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain);
		}
		return map;
	}

	/**
	 * Passes the sub-list rows straight to the sub-order service.
	 */
	public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList) {
		return ocContractSubService.saveContractSublistBatch(ocContractSublistDomainList);
	}

	/**
	 * Fetches a sub-order by tenant and code, as saveSubPay does before paying it.
	 */
	public OcContractSubReDomain getContractSub(String tenantCode,String contractSubCode){
		return ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
	}
}
