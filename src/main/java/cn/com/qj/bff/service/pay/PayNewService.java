/*
 * Builds payment orders for shop orders and looks up which payment channels a user may use. A
 * single order goes savePay → savePayCom → makePte, which first tries to reuse the order's
 * existing trade (getPay) and otherwise creates one (saveToPay). A parent bill code with several
 * child orders is paid as one aggregated trade in saveBatchPay, and instalment sub-orders go
 * saveSubPay → makeSubPte → getSubPay or saveSubToPay. The caller's envmap is filled with payDate,
 * goodsName, ristInfo and goodsDetails and then serialized into the trade's extension, so every
 * put has to happen before that serialization. Channel lookup (getPtfchannel) walks a cascade of
 * cache keys before falling back to the channel service, and getPayChannel filters the result and
 * adds virtual-account details to each channel.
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
 * 功能说明：订单支付service
 *
 */
@Repository
public class PayNewService extends SupperFacade {
	/**
	 * Prefix for every log key written here, for example SYS_CODE + ".savePay.param".
	 */
	public static final String SYS_CODE = "web.pay.PayService";

	public static final String FCHANNELDR_PAY = "PAY";

	/**
	 * Delegates used below: channel lookup, trade submission, virtual accounts, orders, sub-orders
	 * and order address records.
	 */
	@Autowired
	private PtePtfchannelService ptePtfchannelService;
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
	public static final String OC_BBILLCODESTR = "OC_BBILLCODESTR";

	/**
	 * 更新批次
	 * 
	 * @param tenantCode
	 * @param contractBillcodeStr
	 * @return batchNo
	 */
	public String updateBatch(String tenantCode, String contractBillcodeStr) {
		// Returns null when the tenant or the bill-code string is blank. Otherwise it asks the
		// order service to update the trade sequence for the listed orders whose old data state is
		// "1".
		if (StringUtils.isBlank(tenantCode)) {
			return null;
		}
		if (StringUtils.isBlank(contractBillcodeStr)) {
			return null;
		}
		Map<String, String> contractTradeMap = new HashMap<String, String>();
		contractTradeMap.put("contractBillcodeStr", contractBillcodeStr);
		contractTradeMap.put("oldDataState", "1");
		contractTradeMap.put("tenantCode", tenantCode);
		// The order service's data object is returned as text and used as the batch number.
		HtmlJsonReBean htmlJsonReBean = ocContractService.updateContractPtradeSeqno(contractTradeMap);
		// A missing response or a missing data object both give null, so callers must treat null
		// as "no batch".
		if(null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
			return htmlJsonReBean.getDataObj().toString();
		}
		return null;
		
	}

	/**
	 * 保存订单支付信息(父子)
	 * 
	 * @param envmap
	 * @param memberBcode
	 * @param contractBbillcode
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param contractBillcodeStr
	 */
	public PayInfo saveBatchPay(Map<String, Object> envmap, String memberBcode, String contractBbillcode,
			String fchannelPmodeCode, String tenantCode, String contractBillcodeStr,
			PtePtfchannelReDomain ptePtfchannelReDomain) {
		// Each required text argument must be non-blank and envmap non-null, or null is returned
		// with nothing written. contractBillcodeStr and the channel argument are not checked here.
		if (null == envmap) {
			return null;
		}
		if (StringUtils.isBlank(memberBcode)) {
			return null;
		}
		if (StringUtils.isBlank(contractBbillcode)) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		if (StringUtils.isBlank(tenantCode)) {
			return null;
		}

		// Loads the child orders of the parent bill code ("childFlag" = "1"), scoped to the
		// tenant.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBbillcode", contractBbillcode);
		map.put("tenantCode", tenantCode);
		map.put("childFlag", "1");
		SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);

		// No children means nothing to pay. The caller gets null and only a log entry.
		if (null == qlist || null == qlist.getList() || qlist.getList().isEmpty()) {
			logger.error(SYS_CODE + ".saveBatchPay.null", memberBcode + "=" + map.toString());
			return null;
		}
		List<OcContractReDomain> ocContractReDomainList = qlist.getList();
		// 存放支付日期到支付单的扩展
		envmap.put("payDate", ocContractReDomainList.get(0).getContractPaydate());
		// A parent with exactly one child is paid as a normal single order under that child's own
		// bill code. It gets all of savePayCom's checks, and any ApiException from savePayCom
		// passes up to the caller.
		if (ListUtil.isNotEmpty(ocContractReDomainList) && 1 == ocContractReDomainList.size()) {
			return savePayCom(envmap, memberBcode, ocContractReDomainList.get(0).getContractBillcode(),
					fchannelPmodeCode, tenantCode, ptePtfchannelReDomain, ocContractReDomainList.get(0));
		}
		String ptradeSeqno = "";
		BigDecimal dataAmount = BigDecimal.ZERO;
		BigDecimal contractAmount = BigDecimal.ZERO;
		BigDecimal pefAmount = BigDecimal.ZERO;
		List<PtePtradeInfoDomain> ptePtradeInfoDomainList = new ArrayList<PtePtradeInfoDomain>();

//		支付信息
		List<Map<String, Object>> ristInfo = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> goodsDetails = new ArrayList<Map<String, Object>>();
		List<OcContractReDomain> contractReDomainList = new ArrayList<OcContractReDomain>();

		// Counts children with a positive payable amount, treating a null amount as zero. For
		// amounts 0 and 12.50, nozero ends at 1 and payment continues, and the zero-amount child
		// is still included in the totals and goods below.
		int nozero = 0;
		
		boolean zeroFlag = false;
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			if (null == ocContractReDomain.getDataBmoney()) {
				ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
			}
			if (BigDecimal.ZERO.compareTo(ocContractReDomain.getDataBmoney()) >= 0) {
				zeroFlag = true;
				continue;
			}
			nozero++;
		}
		// If every child is zero or negative, no trade is created and null is returned.
		if (nozero == 0) {
			logger.error(SYS_CODE + ".saveBatchPay.0元订单", "不支付");
			return null;
		}
		
		
		// The PayInfo carries the chosen channel, and the participant built below copies its
		// properties from there.
		PayInfo payInfo = new PayInfo();
		payInfo.setPtePtfchannelReDomain(ptePtfchannelReDomain);
		// Null money fields are set to zero on the child objects themselves before summing, so
		// those same objects, later sent asynchronously, hold zeros rather than nulls.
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

			// Three totals are kept. With children of dataBmoney 30 and 20, dataAmount is 50 and
			// becomes both the trade amount and the participant amount. contractAmount and
			// pefAmount only feed the returned PayInfo.
			dataAmount = dataAmount.add(ocContractReDomain.getDataBmoney());
			contractAmount = contractAmount.add(ocContractReDomain.getContractMoney());
			pefAmount = pefAmount.add(ocContractReDomain.getPricesetRefrice());
			// One info node per child, built from that child's contractMoney rather than
			// dataBmoney. Both arguments are already known non-null and non-blank here, so a node
			// is always produced.
			ptePtradeInfoDomainList.add(makePtePtradeInfoDomain(ocContractReDomain, fchannelPmodeCode));
			List<OcContractGoodsDomain> goodsList = new ArrayList<OcContractGoodsDomain>();
			// Goods come from the child's own goods list. When that list is empty, the goods of
			// all its packages are merged instead.
			if (ListUtil.isEmpty(ocContractReDomain.getGoodsList())) {
				for (OcPackageDomain ocPackageDomain : ocContractReDomain.getPackageList()) {
					goodsList.addAll(ocPackageDomain.getContractGoodsList());
				}
			} else {
				goodsList = ocContractReDomain.getGoodsList();
			}
			// Decrypts the child's delivery address before the child is queued for the
			// asynchronous message below.
			contractAddressDecry(ocContractReDomain);
			contractReDomainList.add(ocContractReDomain);
			
			// Each child appends to the same ristInfo and goodsDetails lists, so these hold the
			// goods of all children. goodsName is overwritten per child and ends as the last
			// non-empty child's first goods name.
			makePayGoods(envmap, ristInfo, goodsDetails, goodsList);
		}

		// The trade type "03" and business type "P01" match the single-order and instalment paths.
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setPtePtradeInfoDomainList(ptePtradeInfoDomainList);
		ptePtradeDomain.setOrderOamount(dataAmount);
		ptePtradeDomain.setOrderAmount(dataAmount);
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");

		// 批量采购单号
		ptePtradeDomain.setPtradeBatchno(ocContractReDomainList.get(0).getContractBbillcode());
		// Batch-level identifiers come from the first child. The parent bill code serves as batch
		// number, acquire sequence, business order number and memo, and the first child's own bill
		// code serves as business order.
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
		// ristInfo and goodsDetails are turned into JSON strings inside envmap first, and envmap
		// is then serialized as a whole into the extension. Moving these puts after setExtension
		// would drop them from the trade.
		envmap.put("ristInfo", JsonUtil.buildNormalBinder().toJson(ristInfo));
		envmap.put("goodsDetails", JsonUtil.buildNormalBinder().toJson(goodsDetails));
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		// The notify target for batch trades differs from the single-order ("saveContracPay") and
		// instalment ("sendContracSubPay") targets.
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracBatchPay");

		// 支付通道信息
		List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();
		// Copies matching properties from the channel into the participant. A copy failure is
		// ignored here, and the amounts set next are applied regardless.
		PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
		try {
			BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
		} catch (Exception e) {
		}
		// Both participant amounts are the batch total, for example 50 for children of 30 and 20.
		ptePtradeParticipantDomain.setOrderAmount(dataAmount);
		ptePtradeParticipantDomain.setOrderPrice(dataAmount);
		// The classify code comes from the channel type. The fund type is overridden only when the
		// channel defines an inbound fund type.
		ptePtradeParticipantDomain.setFchannelClassifyCode(payInfo.getPtePtfchannelReDomain().getFchannelType());
		ptePtradeParticipantDomain.setPtePtradeType("0");
		if (StringUtils.isNotBlank(payInfo.getPtePtfchannelReDomain().getFundIntype())) {
			ptePtradeParticipantDomain.setFundType(payInfo.getPtePtfchannelReDomain().getFundIntype());
		}

		partList.add(ptePtradeParticipantDomain);
		// 组建参与人实体
		PtradeBean ptradeBean = new PtradeBean();
		ptradeBean.setPartList(partList);
		ptradeBean.setTenantCode(ocContractReDomainList.get(0).getTenantCode());
		ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
		// Unlike the single-order path, which fixes the mode at "0", the batch trade takes its
		// channel mode from the channel's model.
		ptradeBean.setFchannelMode(payInfo.getPtePtfchannelReDomain().getFchannelModel());
		// 参与人放到支付主单中
		ptePtradeDomain.setPtradeBean(ptradeBean);
		// Creates the trade. On a null form, null is returned before any child order is stamped or
		// updated.
		BankHtmlForm bankHtmlForm = ptePtradeNewService.sendSaveAutoCommit(ptePtradeDomain);
		if (null == bankHtmlForm) {
			return null;
		}

		// The new trade's sequence number comes from the bank form and is shared by every child.
		ptradeSeqno = bankHtmlForm.getPtradeSeqno();
		payInfo.setBankHtmlForm(bankHtmlForm);
		payInfo.setPtradeSeqno(bankHtmlForm.getPtradeSeqno());
		String finalPtradeSeqno = ptradeSeqno;
		// Each child carries the trade number before it is handed to the asynchronous sender, so
		// the message includes it.
		contractReDomainList.stream().forEach(contract -> {
			contract.setPtradeSeqno(finalPtradeSeqno);;
		});
		 // Sends the children on the shared pool without waiting. The database updates in the loop
		 // below may therefore run before or after the message is sent.
		 pool.execute(new Runnable() {
			  @Override
			  public void run() {
				  // 订单支付异步处理
				  ptePtradeNewService.sendContractToPayByMqTopic(contractReDomainList, envmap);
			  }
			 });
		// Every child order is updated with the same trade number and the channel's code and name.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			Map<String, String> contractTradeMap = new HashMap<String, String>();
			contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
			contractTradeMap.put("ptradeSeqno", ptradeSeqno);
			contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
			contractTradeMap.put("fchannelCode", payInfo.getPtePtfchannelReDomain().getFchannelCode());
			contractTradeMap.put("fchannelName", payInfo.getPtePtfchannelReDomain().getFchannelName());
			// Overwritten on each pass, so the returned balance is that of the last child.
			payInfo.setContractBlance(ocContractReDomain.getContractBlance());

			ocContractService.updateContractPtradeSeqno(contractTradeMap);
		}
		// Returned amounts: orderMoney is the sum of dataBmoney, contMoney the sum of
		// contractMoney and preMoney the sum of pricesetRefrice. The bill code is the first
		// child's, and the parent code is as given.
		payInfo.setPtradeSeqno(ptradeSeqno);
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
	 * Adds one risk entry and one goods-detail entry per goods item to the caller's lists and sets
	 * goodsName in envmap. An empty or null goods list leaves all three untouched.
	 */
	private void makePayGoods(Map<String, Object> envmap, List<Map<String, Object>> ristInfo,
			List<Map<String, Object>> goodsDetails, List<OcContractGoodsDomain> goodsList) {
		if (ListUtil.isNotEmpty(goodsList)) {
			// Display name built from the first item's name plus a fixed suffix.
			envmap.put("goodsName", goodsList.get(0).getGoodsName() + "等商品");
			goodsList.stream().forEach(g -> {
				Map<String, Object> rMap = new HashMap<String, Object>();
				Map<String, Object> gMap = new HashMap<String, Object>();
				// Risk entries carry fixed service and product-type codes, the item name as
				// subject and the ordered count.
				rMap.put("service_identify", "10000001");
				rMap.put("subject", g.getGoodsName());
				rMap.put("product_type", "1");
				rMap.put("goods_count", g.getGoodsCamount());
				ristInfo.add(rMap);
				gMap.put("id", g.getSkuNo());
				gMap.put("name", g.getGoodsName());
				gMap.put("quantity", g.getGoodsCamount());
				// The unit price is sent in hundredths, so 12.34 becomes 1234.00.
				gMap.put("unitPrice", g.getPricesetNprice().multiply(new BigDecimal(100)));
				goodsDetails.add(gMap);
			});
		}
	}

	/**
	 * 收货地址解密
	 * 
	 * @param ocContractReDomain
	 */
	public void contractAddressDecry(OcContractReDomain ocContractReDomain) {

		// Loads the order's address records by tenant and bill code. With none, the order is
		// returned untouched and nothing is decrypted.
		List<OcContractproReDomain> ocContractproReDomains = ocContractproService
				.querycontractproByOrderCode(ocContractReDomain.getTenantCode(), ocContractReDomain.getContractBillcode());

		if (ListUtil.isEmpty(ocContractproReDomains)) {
			return;
		}

		// Converts each record to the plain domain type the order object holds.
		List<OcContractproDomain> ocContractproDomains = ocContractproReDomains.stream().map(e -> {
			OcContractproDomain contractproDomain = new OcContractproDomain();
			// A failed copy prints the stack trace and keeps a partly filled record in the list.
			try {
				BeanUtils.copyAllPropertys(contractproDomain, e);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return contractproDomain;
		}).collect(Collectors.toList());
		// The converted records are attached to the order first, because the decryption call works
		// on the order object.
		ocContractReDomain.setOcContractproDomainList(ocContractproDomains);
		ocContractService.decryContractAddress(ocContractReDomain);
	}

	/**
	 * 组建单个支付节点信息
	 * 
	 * @param ocContractReDomain
	 * @param fchannelPmodeCode
	 * @return
	 */
	private PtePtradeInfoDomain makePtePtradeInfoDomain(OcContractReDomain ocContractReDomain,
			String fchannelPmodeCode) {
		// Returns null for a null order or a blank pay-mode code.
		if (null == ocContractReDomain || StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		PtePtradeInfoDomain ptePtradeInfoDomain = new PtePtradeInfoDomain();

		// Both amounts use contractMoney. The business order number is the parent bill code, while
		// the business order and the memo are the order's own bill code.
		ptePtradeInfoDomain.setOrderOamount(ocContractReDomain.getContractMoney());
		ptePtradeInfoDomain.setOrderAmount(ocContractReDomain.getContractMoney());
		ptePtradeInfoDomain.setPartnerCode(ocContractReDomain.getMemberCode());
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
	 * 保存订单分期扣款支付信息
	 * 
	 * @param envmap
	 * @param memberBcode
	 * @param contractBillcode
	 * @param contractSubCode
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 */
	public PayInfo saveSubPay(Map<String, Object> envmap, String memberBcode, String contractBillcode,
			String contractSubCode, String fchannelPmodeCode, String tenantCode) {
		// Each argument must be present and non-blank, or null is returned with nothing created.
		if (null == envmap) {
			return null;
		}
		if (StringUtils.isBlank(memberBcode)) {
			return null;
		}
		if (StringUtils.isBlank(contractBillcode)) {
			return null;
		}
		if (StringUtils.isBlank(contractSubCode)) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		if (StringUtils.isBlank(tenantCode)) {
			return null;
		}
		// makeSubPte checks that the sub-order belongs to the member and is unpaid. It then reuses
		// or creates the trade and returns its number, and a blank number ends the call with null.
		OcContractSubReDomain ocContractSubReDomain = ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
		String ptradeSeqno = makeSubPte(envmap, memberBcode, contractBillcode, fchannelPmodeCode, ocContractSubReDomain);
		if (StringUtils.isBlank(ptradeSeqno)) {
			return null;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// The parent order is loaded only for its balance.
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(map);

		PayInfo payInfo = new PayInfo();
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());
		payInfo.setPtradeSeqno(ptradeSeqno);
		// For instalments the PayInfo bill code is the sub-order code and the parent code is the
		// sub-order's order bill code, unlike the single-order path.
		payInfo.setContractBillcode(contractSubCode);
		payInfo.setContractBbillcode(ocContractSubReDomain.getContractBillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);

		// A null instalment amount is set to zero on the sub-order object before it is copied into
		// PayInfo.
		if (null == ocContractSubReDomain.getContractSubGmoney()) {
			ocContractSubReDomain.setContractSubGmoney(BigDecimal.ZERO);
		}

		// Both order and contract money are the instalment amount, and there is no discount
		// (preMoney zero).
		payInfo.setOrderMoney(ocContractSubReDomain.getContractSubGmoney());

		payInfo.setContMoney(ocContractSubReDomain.getContractSubGmoney());
		payInfo.setPreMoney(BigDecimal.ZERO);
		return payInfo;
	}

	/**
	 * 生成支付单
	 * @param envmap 
	 * 
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param ocContractSubReDomain
	 * @return
	 */
	private String makeSubPte(Map<String, Object> envmap, String memberBcode, String contractBillcode, String fchannelPmodeCode,
			OcContractSubReDomain ocContractSubReDomain) {
		// Returns null for any blank argument.
		if (StringUtils.isBlank(memberBcode)) {
			return null;
		}
		if (StringUtils.isBlank(contractBillcode)) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		// The sub-order must exist, belong to the member and have data state 0. Note that the
		// single-order path requires state 1 instead.
		if (null == ocContractSubReDomain || !memberBcode.equals(ocContractSubReDomain.getMemberBcode())
				|| !(ocContractSubReDomain.getDataState() == 0)) {
			logger.error(SYS_CODE + ".makeSubPte.contractSub", memberBcode);
			return null;
		}
		// Prefers reusing the sub-order's existing trade and creates a new one only when no usable
		// number comes back.
		String ptradeSeqno = getSubPay(ocContractSubReDomain, memberBcode, fchannelPmodeCode);
		if (StringUtils.isBlank(ptradeSeqno)) {
			ptradeSeqno = saveSubToPay(envmap, fchannelPmodeCode, ocContractSubReDomain);
		}
		return ptradeSeqno;
	}

	/**
	 * 获取是否重复支付
	 * 
	 * @param ocContractSubReDomain
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	private String getSubPay(OcContractSubReDomain ocContractSubReDomain, String memberBcode,
			String fchannelPmodeCode) {
		// Returns a trade number to reuse, or blank or null when a new trade must be created.
		if (null == ocContractSubReDomain) {
			return null;
		}
		// The sub-order's member code is dereferenced here, so the sub-order must carry one.
		if (null != ocContractSubReDomain && ocContractSubReDomain.getMemberBcode().equals(memberBcode)) {
			if (!(ocContractSubReDomain.getDataState() == 0)) {
				logger.error(SYS_CODE + ".getSubPay.contract.dataState",
						"订单已处理，不能重复支付。状态=" + ocContractSubReDomain.getDataState());
				return null;
			}

			String tenantCode = ocContractSubReDomain.getTenantCode();
			String ptradeSeqno = ocContractSubReDomain.getPtradeSeqno();
			// With no stored trade number, the blank value itself is returned, which makes
			// makeSubPte create a new trade.
			if (!StringUtils.isNotBlank(ptradeSeqno)) {
				return ptradeSeqno;
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("contractSubCode", ocContractSubReDomain.getContractSubCode());
			map.put("tenantCode", tenantCode);
			map.put("ptradeSeqno", ptradeSeqno);
			// Looks up the stored trade by sub-order code, tenant and trade number.
			PtePtradeReDomain ptePtradeReDomain = ptePtradeNewService.getPtradeByCode(map);
			if (null == ptePtradeReDomain) {
				// The stored trade no longer exists, so a new one is needed.
				ptradeSeqno = "";
			} else if (PteConstants.DATA_STATE_0 == ptePtradeReDomain.getDataState()
					|| PteConstants.DATA_STATE_1 == ptePtradeReDomain.getDataState()
					|| PteConstants.DATA_STATE_2 == ptePtradeReDomain.getDataState()) {
				// For trades still in state 0, 1 or 2, reuse is allowed only when the trade used
				// the same pay mode. Switching pay mode gives "" and a fresh trade.
				if (!fchannelPmodeCode.equals(ptePtradeReDomain.getFchannelPmodeCode())) {
					ptradeSeqno = "";
				}; 
			} else if (ocContractSubReDomain.getContractSubGmoney().compareTo(ptePtradeReDomain.getOrderAmount()) != 0) {
				// For other states, reuse requires an equal amount. compareTo ignores scale, so
				// 100.0 and 100.00 reuse the trade, while an instalment of 100 against a trade of
				// 90 gives "".
				ptradeSeqno = "";
			}
			return ptradeSeqno;
		} else {
			logger.error(SYS_CODE + ".getSubPay.null", memberBcode);
			return null;
		}

	}

	/**
	 * 保存订单支付信息
	 * 
	 * @param envmap
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @throws ApiException 
	 */
	public PayInfo savePay(Map<String, Object> envmap, String memberBcode, String contractBillcode,
			String fchannelPmodeCode, String tenantCode, PtePtfchannelReDomain ptePtfchannelReDomain) throws ApiException {
		// Any null or blank input returns null after logging the bill code and pay mode.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(SYS_CODE + ".savePay.param", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// Loads the order. It must have data state 1 before payment starts, otherwise null is
		// returned.
		OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
		if (null == ocContractReDomain || null == ocContractReDomain.getDataState()
				|| ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.data", contractBillcode + ":" + fchannelPmodeCode + ":"
					+ (null == ocContractReDomain ? null : ocContractReDomain.getDataState()));
			return null;
		}
		
		// savePayCom repeats these checks because it is also entered directly from saveBatchPay
		// with an order it did not load itself.
		PayInfo payInfo = savePayCom(envmap, memberBcode, contractBillcode, fchannelPmodeCode, tenantCode,
				ptePtfchannelReDomain, ocContractReDomain);
		return payInfo;
	}

	public PayInfo savePayCom(Map<String, Object> envmap, String memberBcode, String contractBillcode,
			String fchannelPmodeCode, String tenantCode, PtePtfchannelReDomain ptePtfchannelReDomain,
			OcContractReDomain ocContractReDomain) throws ApiException {
		// Same argument checks as savePay, repeated for direct callers.
		if (null == envmap || StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(SYS_CODE + ".savePay.param", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}


		// Only orders with data state 1 can be paid, and a null order or a null state is rejected.
		if (null == ocContractReDomain || null == ocContractReDomain.getDataState()
				|| ocContractReDomain.getDataState() != 1) {
			logger.error(SYS_CODE + ".savePay.data", contractBillcode + ":" + fchannelPmodeCode + ":"
					+ (null == ocContractReDomain ? null : ocContractReDomain.getDataState()));
			return null;
		}
		// Orders with a zero or negative payable amount are not paid.
		if (BigDecimal.ZERO.compareTo(ocContractReDomain.getDataBmoney()) >= 0) {
			logger.error(SYS_CODE + ".savePay.0元订单", contractBillcode + ":" + ocContractReDomain.getDataBmoney());
			return null;
		}
		
		// A property "2" order whose bill code differs from its parent code raises ApiException
		// instead of returning null. This is the only exception thrown in this class, and such
		// orders must be paid through the parent batch.
		if("2".equals(ocContractReDomain.getContractProperty()) && !ocContractReDomain.getContractBillcode().equals(ocContractReDomain.getContractBbillcode())) {
			logger.error(SYS_CODE + ".savePay.contractProperty", "跨店营销多商户不允许单独支付");
			throw new ApiException("此订单不能单独支付");
		}

		// Only the member who placed the order may pay it.
		if (!memberBcode.equals(ocContractReDomain.getMemberBcode())) {
			logger.error(SYS_CODE + ".savePay.data", "非当前下单用户" + contractBillcode + ":" + fchannelPmodeCode + ":"
					+ ocContractReDomain.getDataState());
			
			return null;
		}
		// 存放支付日期到支付单的扩展
		envmap.put("payDate", ocContractReDomain.getContractPaydate());

		// The channel travels inside PayInfo so that getPay and saveToPay can copy it into the
		// trade participant.
		PayInfo payInfo = new PayInfo();
		payInfo.setPtePtfchannelReDomain(ptePtfchannelReDomain);
		// makePte fills payInfo with the bank form and stores the trade number on the order
		// object.
		String ptradeSeqno = makePte(envmap, memberBcode, contractBillcode, fchannelPmodeCode, ocContractReDomain,
				payInfo);
		logger.debug(SYS_CODE + ".paymentCommit =====单笔支付=====1.2", ptradeSeqno);
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".savePay.ptradeSeqno", contractBillcode + ":" + fchannelPmodeCode);
			return null;
		}
		// The parent code is read after makePte, and saveToPay may have rewritten it to the
		// order's own bill code.
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());

		payInfo.setPtradeSeqno(ptradeSeqno);
		payInfo.setContractBillcode(contractBillcode);
		payInfo.setContractBbillcode(ocContractReDomain.getContractBbillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);

		// Defaults are applied after the trade was built, so they only affect the returned
		// PayInfo.
		if (null == ocContractReDomain.getDataBmoney()) {
			ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
		}

		if (null == ocContractReDomain.getPricesetRefrice()) {
			ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
		}

		// orderMoney is the payable dataBmoney. The others are the contract, logistics,
		// package-pay and discount amounts, each copied as stored.
		payInfo.setOrderMoney(ocContractReDomain.getDataBmoney());

		payInfo.setContMoney(ocContractReDomain.getContractMoney());
		payInfo.setLogMoney(ocContractReDomain.getGoodsLogmoney());
		payInfo.setPacgeMoney(ocContractReDomain.getContractPaymoney());
		payInfo.setPreMoney(ocContractReDomain.getPricesetRefrice());
		payInfo.setContractPaydate(ocContractReDomain.getContractPaydate());
		return payInfo;
	}

	/**
	 * 获取是否重复支付
	 * 
	 * @param ocContractReDomain
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	private String getPay(OcContractReDomain ocContractReDomain, String memberBcode, String fchannelPmodeCode,
			PayInfo payInfo) {
		// Reuse path for single orders: returns the existing trade number after re-sending the
		// participant, or null so makePte creates a new trade.
		if (null == ocContractReDomain || null == payInfo) {
			logger.error(SYS_CODE + ".savePay.getPay", "params is null");
			return null;
		}
		if (null != ocContractReDomain && ocContractReDomain.getMemberBcode().equals(memberBcode)) {
			// Only state 1 orders may proceed. Any other state logs a duplicate-payment message
			// and returns null.
			if (!(ocContractReDomain.getDataState() == 1)) {
				logger.error(SYS_CODE + ".savePay.contract.dataState",
						"订单已处理，不能重复支付。状态=" + ocContractReDomain.getDataState());
				return null;
			}

			String tenantCode = ocContractReDomain.getTenantCode();
			String ptradeSeqno = ocContractReDomain.getPtradeSeqno();
			// 支付通道信息
			List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();

			// A failed copy of the channel properties is logged and the participant keeps the
			// amounts set below.
			PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
			try {
				BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
			} catch (Exception e) {
				logger.error(SYS_CODE + ".savePay.getPay", "BeanUtils.copyAllPropertys:" + e.getMessage());
			}
			logger.error(SYS_CODE + ".savePay.getPay", "BeanUtils.copyAllPropertys1:" + payInfo.getPtePtfchannelReDomain());
			// The participant amount is the payable dataBmoney, and the actor is fixed as "BANK"
			// with trade type "0".
			ptePtradeParticipantDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
			ptePtradeParticipantDomain.setOrderPrice(ocContractReDomain.getDataBmoney());
			ptePtradeParticipantDomain.setDicActorCode("BANK");
			ptePtradeParticipantDomain.setPtePtradeType("0");
			partList.add(ptePtradeParticipantDomain);
			// 组建参与人实体
			PtradeBean ptradeBean = new PtradeBean();
			// The trade number identifies the existing trade that the participant is attached to,
			// and the mode is fixed at "0".
			ptradeBean.setPtradeSeqno(ptradeSeqno);
			ptradeBean.setPartList(partList);
			ptradeBean.setTenantCode(tenantCode);
			ptradeBean.setFchannelMode("0");
			ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
			ptradeBean.setOrderAmount(ocContractReDomain.getDataBmoney());
			logger.error(SYS_CODE + ".savePay.getPay", "BeanUtils.copyAllPropertys2:" + JsonUtil.buildNormalBinder().toJson(ptradeBean));
			// The blank check comes after the bean is built, so the log above shows the bean even
			// for orders that never had a trade.
			if (!StringUtils.isNotBlank(ptradeSeqno)) {
				logger.error(SYS_CODE + ".savePay.ptradeSeqno", "ptradeSeqno is null");
				return null;
			}
			logger.error(SYS_CODE + ".paymentCommit =====单笔支付=====1.1.1.1", JsonUtil.buildNormalBinder().toJson(ptradeBean));
			// A null form returns null, and makePte then falls through to saveToPay and creates a
			// new trade.
			BankHtmlForm bankHtmlForm = ptePtradeNewService.sendParticipantByPtrade(ptradeBean);
			if (null == bankHtmlForm) {
				logger.error(SYS_CODE + ".savePay.bankHtmlForm", "bankHtmlForm is null");
				return null;
			}
			// The fresh bank form replaces any earlier one on the PayInfo.
			payInfo.setBankHtmlForm(bankHtmlForm);
			logger.error(SYS_CODE + ".paymentCommit =====单笔支付=====1.1.1.2", ptradeSeqno);
			return ptradeSeqno;
		} else {
			logger.error(SYS_CODE + ".savePay.null", memberBcode);
			return null;
		}

	}
	 /**
	  * Shared by every instance and used only for the batch path's asynchronous message. At most
	  * 50 run at once, and further tasks wait in the pool's unbounded queue.
	  */
	 private static final ExecutorService pool = Executors.newFixedThreadPool(50);
	/**
	 * 生成支付单
	 * 
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param ocContractReDomain
	 * @return
	 */
	private String makePte(Map<String, Object> envmap, String memberBcode, String contractBillcode,
			String fchannelPmodeCode, OcContractReDomain ocContractReDomain, PayInfo payInfo) {
		// Returns null for blank arguments. Otherwise it reuses or creates a trade and returns its
		// number.
		logger.debug(SYS_CODE + ".paymentCommit =====支付=====1.1.1", "进入makePte");
		if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)
				|| StringUtils.isBlank(fchannelPmodeCode)) {
			logger.error(SYS_CODE + ".makePte", "pte 必要参数为空");
			return null;
		}
		String ptradeSeqno = getPay(ocContractReDomain, memberBcode, fchannelPmodeCode, payInfo);
		// A blank result covers both a null and an empty reuse result, and either leads to a new
		// trade.
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.debug(SYS_CODE + ".paymentCommit =====支付=====1.1.2", "进入saveToPay");
			ptradeSeqno = saveToPay(envmap, contractBillcode, fchannelPmodeCode, ocContractReDomain, payInfo);
		}
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".makePte", "ptradeSeqno为空");
			return null;
		}
		// Stores the number on the order object, so callers holding that object see it.
		ocContractReDomain.setPtradeSeqno(ptradeSeqno);
		return ptradeSeqno;
	}

	/**
	 * 分期扣款支付信息
	 * 
	 * @param envmap
	 * @param fchannelPmodeCode
	 * @param ocContractSubReDomain
	 * @return
	 */
	private String saveSubToPay(Map<String, Object> envmap, String fchannelPmodeCode,
			OcContractSubReDomain ocContractSubReDomain) {
		// Returns null for a missing envmap, a missing sub-order or a blank pay mode.
		if (null == envmap || null == ocContractSubReDomain) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		// The trade amounts are the instalment amount.
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractSubReDomain.getContractSubGmoney()); // 应付金额
		ptePtradeDomain.setOrderAmount(ocContractSubReDomain.getContractSubGmoney()); // 原币金额==应付金额

		ptePtradeDomain.setPtradeType("03");// 支付
		ptePtradeDomain.setBusinessType("P01");// 业务类型
		// The sub-order code is the acquire sequence and business order number, and the order bill
		// code is the business order and memo.
		ptePtradeDomain.setAcquireSeqno(ocContractSubReDomain.getContractSubCode()); // 业务流水号
		ptePtradeDomain.setPartnerCode(ocContractSubReDomain.getMemberCode()); // 合作码
		ptePtradeDomain.setBusinessOrderno(ocContractSubReDomain.getContractSubCode()); // 业务单号

		ptePtradeDomain.setBusinessOrder(ocContractSubReDomain.getContractBillcode()); // 业务订单

		ptePtradeDomain.setPaymentMemo(ocContractSubReDomain.getContractBillcode()); // 支付备注

		ptePtradeDomain.setOpuserCode(ocContractSubReDomain.getMemberBcode()); // 操作员

		ptePtradeDomain.setOpuserName(ocContractSubReDomain.getMemberBname()); // 操作员姓名
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractSubReDomain.getTenantCode());

		ptePtradeDomain.setMerchantCode(ocContractSubReDomain.getMemberCode()); // 商户号

		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);

		// No participant list or goods data is added for instalments, and only the caller's envmap
		// is serialized.
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracSubPay");

		// This call returns the trade number directly, with no bank form.
		String ptradeSeqno = ptePtradeNewService.sendSavePtrade(ptePtradeDomain);
		// The new number is written back to the sub-order, so a later getSubPay can find and reuse
		// it.
		ocContractSubService.updateContracSubPate(ocContractSubReDomain.getTenantCode(),
				ocContractSubReDomain.getContractSubCode(), ptradeSeqno);
		return ptradeSeqno;
	}

	/**
	 * 保存支付信息
	 * 
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 * @param ocContractReDomain
	 */
	private String saveToPay(Map<String, Object> envmap, String contractBillcode, String fchannelPmodeCode,
			OcContractReDomain ocContractReDomain, PayInfo payInfo) {
		// Any missing argument returns null before a trade is built.
		if (null == envmap || null == payInfo || null == ocContractReDomain
				|| StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(fchannelPmodeCode)) {
			logger.error(SYS_CODE + ".saveToPay", "params is null");
			return null;
		}
		// Both amounts are the payable dataBmoney.
		PtePtradeDomain ptePtradeDomain = new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractReDomain.getDataBmoney()); // 应付金额
		ptePtradeDomain.setOrderAmount(ocContractReDomain.getDataBmoney()); // 原币金额==应付金额

		ptePtradeDomain.setPtradeType("03");// 支付
		ptePtradeDomain.setBusinessType("P01");// 业务类型
		// The order's own bill code is the acquire sequence, business order number and memo, and
		// the parent bill code is the business order.
		ptePtradeDomain.setAcquireSeqno(contractBillcode); // 业务流水号
		ptePtradeDomain.setPartnerCode(ocContractReDomain.getMemberCode()); // 合作码
		ptePtradeDomain.setBusinessOrderno(contractBillcode); // 业务单号

		ptePtradeDomain.setBusinessOrder(ocContractReDomain.getContractBbillcode()); // 业务订单

		ptePtradeDomain.setPaymentMemo(contractBillcode); // 支付备注

		ptePtradeDomain.setOpuserCode(ocContractReDomain.getMemberBcode()); // 操作员

		ptePtradeDomain.setOpuserName(ocContractReDomain.getMemberBname()); // 操作员姓名

		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractReDomain.getTenantCode());

		ptePtradeDomain.setMerchantCode(ocContractReDomain.getMemberCode()); // 商户号

		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		
		// 支付通道信息
		List<PtePtradeParticipantDomain> partList = new ArrayList<PtePtradeParticipantDomain>();
		// A failed copy is logged, and the amounts, actor and type set next are still applied.
		PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
		try {
			BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payInfo.getPtePtfchannelReDomain());
		} catch (Exception e) {
			logger.error(SYS_CODE + ".saveToPay", "BeanUtils.copyAllPropertys Exception：" + e.getMessage());
		}
		ptePtradeParticipantDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setOrderPrice(ocContractReDomain.getDataBmoney());
		ptePtradeParticipantDomain.setDicActorCode("BANK");
		ptePtradeParticipantDomain.setPtePtradeType("0");

		partList.add(ptePtradeParticipantDomain);
		// 组建参与人实体
		PtradeBean ptradeBean = new PtradeBean();
		ptradeBean.setPartList(partList);
		ptradeBean.setFchannelPmodeCode(fchannelPmodeCode);
		ptradeBean.setTenantCode(ocContractReDomain.getTenantCode());
		// The bean is attached before its mode is set, which is fine because the same object is
		// referenced.
		ptePtradeDomain.setPtradeBean(ptradeBean);
		ptradeBean.setFchannelMode("0");
		
		List<Map<String, Object>> ristInfo = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> goodsDetails = new ArrayList<Map<String, Object>>();
		List<OcContractGoodsDomain> goodsList = new ArrayList<OcContractGoodsDomain>();
		// Goods come from the order, or from all of its packages when the order has none. With
		// neither, the method returns null before submitting.
		if (ListUtil.isEmpty(ocContractReDomain.getGoodsList())) {
			if (ListUtil.isEmpty(ocContractReDomain.getPackageList())){
				logger.error(SYS_CODE + ".saveToPay.PackageList", "ocContractReDomain.getPackageList() is null");
				return null;
			}
			for (OcPackageDomain ocPackageDomain : ocContractReDomain.getPackageList()) {
				goodsList.addAll(ocPackageDomain.getContractGoodsList());
			}
		} else {
			goodsList = ocContractReDomain.getGoodsList();
		}
		logger.error(SYS_CODE + ".saveToPay.PackageList1", JsonUtil.buildNormalBinder().toJson(goodsList));
		// Fills goodsName, ristInfo and goodsDetails from this order's goods.
		makePayGoods(envmap, ristInfo, goodsDetails, goodsList);
		logger.error(SYS_CODE + ".saveToPay.PackageList2", JsonUtil.buildNormalBinder().toJson(goodsDetails));
		// Both lists are stored as JSON strings before envmap itself becomes the extension, the
		// same order the batch path needs.
		envmap.put("ristInfo", JsonUtil.buildNormalBinder().toJson(ristInfo));
		envmap.put("goodsDetails", JsonUtil.buildNormalBinder().toJson(goodsDetails));
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));

		logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.2.1", "saveContracPay:" + ptePtradeDomain.getBusinessOrderno());
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.saveContracPay");

		// Creates the trade. A null form means no trade number and no order update.
		BankHtmlForm bankHtmlForm = ptePtradeNewService.sendSaveAutoCommit(ptePtradeDomain);
		if (null == bankHtmlForm) {
			logger.error(SYS_CODE + ".saveToPay", "bankHtmlForm is null");
			return null;
		}
		// The form is kept for the caller to start the bank payment.
		payInfo.setBankHtmlForm(bankHtmlForm);
		String ptradeSeqno = bankHtmlForm.getPtradeSeqno();
		Map<String, String> contractTradeMap = new HashMap<String, String>();
		contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
		// For an order whose parent code differs, the stored parent code and the in-memory object
		// are both set to the order's own code. For example, order A-2 under parent A is saved
		// with parent A-2, and savePayCom then returns A-2 as the parent code.
		if (!ocContractReDomain.getContractBillcode().equals(ocContractReDomain.getContractBbillcode())) {
			contractTradeMap.put("contractBbillcode", ocContractReDomain.getContractBillcode());
			ocContractReDomain.setContractBbillcode(ocContractReDomain.getContractBillcode());
		}
		// The channel code and name are saved on the order together with the new trade number.
		contractTradeMap.put("fchannelCode", payInfo.getPtePtfchannelReDomain().getFchannelCode());
		contractTradeMap.put("fchannelName", payInfo.getPtePtfchannelReDomain().getFchannelName());
		contractTradeMap.put("ptradeSeqno", ptradeSeqno);
		contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
		logger.info(SYS_CODE + ".paymentCommit =====支付=====1.1.2.2", JsonUtil.buildNormalBinder().toJson(contractTradeMap));
		ocContractService.updateContractPtradeSeqno(contractTradeMap);
		return ptradeSeqno;
	}

	public Map<String, PtePtfchannelReDomain> queryChannel(String fchannelPmodeCode, String tenantCode,
			String fchannelDr, UserSession userSession, String tginfoCode, String channelCode, String proappCode) {
		// Null when no channel is found.
		List<PtePtfchannelReDomain> list = getPtfchannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr,
				tginfoCode, channelCode, proappCode);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		// Keyed by channel code. When two channels share a code, the later one in the list wins.
		Map<String, PtePtfchannelReDomain> channelmap = new HashMap<String, PtePtfchannelReDomain>();
		for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
			channelmap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
		}
		return channelmap;
	}

	/**
	 * Null is returned for a missing session or a blank pay mode, tenant or direction.
	 */
	public List<PtePtfchannelReDomain> getPtfchannel(UserSession userSession, String fchannelPmodeCode,
			String tenantCode, String fchannelDr, String tginfoCode, String channelCode, String proappCode) {
		if (null == userSession) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		if (StringUtils.isBlank(tenantCode)) {
			return null;
		}
		if (StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		// Cache keys have the form payMode-subject-tenant[-distributorMember]-direction, and every
		// step tries the key with the distributor part first and then without it. For pay mode P,
		// member M, tenant T, distributor D and direction PAY, the first keys are "P-M-T-D-PAY"
		// and then "P-M-T-PAY".
		String memberCode = userSession.getUserPcode();
		List<PtePtfchannelReDomain> qlist = null;
		String mpmemberCode = "";
		// The distributor suffix exists only when the channel code resolves to a cached
		// distributor channel. Without one, mpmemberCode stays "" and each step tries just one
		// key.
		if(StringUtils.isNotBlank(channelCode)) {
			DisChannel disChannel = (DisChannel) SupDisUtil.getMapJson("DisChannel-channelCode", channelCode+"-"+tenantCode, DisChannel.class);
			if(null != disChannel) {
				mpmemberCode = "-"+disChannel.getMemberCode();
			}
		}
		
		// Step one uses the user's member code and is skipped when that code is blank.
		if (StringUtils.isNotBlank(memberCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + memberCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + memberCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// The promotion code, the channel code and the app code follow in turn, each tried only
		// while nothing has been found.
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(tginfoCode)) { // 获取推广渠道
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(channelCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + channelCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + channelCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(proappCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// Then the user's own attributes are tried: category, qualities, type, distribution
		// channel and quality type, in that order.
		if (ListUtil.isEmpty(qlist)) {
			String sort = userSession.getUserinfoSort();
			if (StringUtils.isNotBlank(sort) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-sort-" + sort
						+ "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String quality = userSession.getUserinfoQuality();
			if (StringUtils.isNotBlank(quality) && ListUtil.isEmpty(qlist)) {
				// Unlike the other steps, qualities are a comma list and the results of every
				// value are merged. For "A,B" with both keys hit, the result holds both lists, and
				// duplicates are kept.
				String[] quaS = quality.split(",");
				List<PtePtfchannelReDomain> qqlist = new ArrayList<PtePtfchannelReDomain>();
				for(String qua : quaS) {
					qqlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
					if(ListUtil.isEmpty(qqlist) && StringUtils.isNotBlank(mpmemberCode)) {
						qqlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
								fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
					}
					if(ListUtil.isNotEmpty(qqlist)) {
						if(null == qlist) {
							qlist = new ArrayList<PtePtfchannelReDomain>();
						}
						qlist.addAll(qqlist);
					}
					
				}
			}
			// Each later attribute runs only if the earlier ones found nothing.
			String type = userSession.getUserinfoType();
			if (StringUtils.isNotBlank(type) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-type-" + type
						+ "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-type-" + type + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String dis = userSession.getUserinfoDischannelcode();
			if (StringUtils.isNotBlank(dis) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-dis-" + dis
						+ "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String qtype = userSession.getQualityQtypeCode();
			if (StringUtils.isNotBlank(qtype) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-qtype-" + qtype
						+ "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
							fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
		}

		// A tenant-wide key with no subject comes next.
		if (ListUtil.isEmpty(qlist)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
					fchannelPmodeCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if(ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key",
						fchannelPmodeCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}

		// The last resort queries the channel service by pay mode, tenant and direction only. No
		// result is logged and gives null.
		if (ListUtil.isEmpty(qlist)) {
			Map<String, Object> map = new HashMap<String, Object>();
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
	 * Returns null for a missing session or a blank pay mode, tenant or direction.
	 */
	public List<PayChannel> getPayChannel(UserSession userSession, String fchannelPmodeCode, String tenantCode,
			String fchannelDr, String tginfoCode, String channelCode, String proappCode, String userOcode) {
		if (null == userSession) {
			return null;
		}
		if (StringUtils.isBlank(fchannelPmodeCode)) {
			return null;
		}
		if (StringUtils.isBlank(tenantCode)) {
			return null;
		}
		if (StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		String memberCode = userSession.getUserPcode();
		// The first character of the user code selects the default account type: "2" gives 201,
		// anything else gives 101. The same character is later matched against each channel type's
		// prefix.
		String type = memberCode.substring(0, 1);
		
		String faccountType = "101";
		if ("2".equals(type)) {
			faccountType = "201";
		}
		
		// No channels means the full lookup context is logged and null is returned.
		List<PtePtfchannelReDomain> qlist = getPtfchannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr,
				tginfoCode, channelCode, proappCode);

		if (ListUtil.isEmpty(qlist)) {
			logger.error(SYS_CODE + ".getPayChannel.qlist", memberCode+"-"+fchannelPmodeCode + "-" + tenantCode+ "-" + fchannelDr+ "-" + tginfoCode+ "-" + channelCode+ "-" + proappCode);
			return null;
		}
		
		// The user's accounts of the default type, keyed by account type.
		Map<String, VdFaccountInfo> account = getVd(memberCode, tenantCode, faccountType);
		
		List<PayChannel> channelList = new ArrayList<PayChannel>();
		for (PtePtfchannelReDomain ptePtfchannelReDomain : qlist) {
			// 银行支付 不需要 vd 虚拟交易信息
			if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
				PayChannel payChannel = new PayChannel();
				try {
					BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
					// 获取平台余额
					if ("1".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
						// When the channel asks for a balance, it is fetched through the channel's
						// own API using the caller's user code, and the first row overlays the
						// channel's properties.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("tenantCode", tenantCode);
						map.put("memberCode", memberCode);
						map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
						List<VdFaccountInfo> vdList = queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(), userOcode);
						if(ListUtil.isNotEmpty(vdList)) {
							BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
						}
					}
				} catch (Exception e) {
					logger.error(SYS_CODE + ".getPayChannel.e", e);
				}
				channelList.add(payChannel);
				continue;
			}

			// 资金入账类型 如果不是特殊 则需要明确指定
			String fundType = ptePtfchannelReDomain.getFundType();
			// A missing fund type counts as "01".
			if (StringUtils.isBlank(fundType)) {
				fundType = "01";
			}

			// 通道类型
			String channelType = ptePtfchannelReDomain.getFchannelType();
			// A blank channel type becomes "", which starts with no user type, so such non-BANK
			// channels are skipped. For a user code starting with "2": channel type 201 with fund
			// type "02" uses the default accounts, while channel type 101 is skipped.
			if (StringUtils.isBlank(channelType)) {
				channelType = "";
			}

			// 非计费方式需要到vd中取出通道的金额信息， 个人用户无法获取公众用户账户信息
			if (!faccountType.equals(channelType)
					&& !fundType.equals("01")
					&& channelType.startsWith(type)) {
				// 如果 账户类型为101 并且不是出金不计费方式，则需要判断用户类型与 通道是否匹配， 避免同一code 201，101 ，返回了内部的通道
				Map<String, VdFaccountInfo> naccount = getVd(memberCode, tenantCode, ptePtfchannelReDomain.getFchannelType());
				// Only for a matching prefix, a type other than the default and a fund type other
				// than "01" are the accounts of that channel type fetched. If there are none, the
				// channel is left out.
				if (null == naccount || naccount.isEmpty()) {
					logger.error(SYS_CODE + ".getPayChannel.naccount", memberCode+":"+tenantCode+":"+ptePtfchannelReDomain.getFchannelType());
					continue;
				}
				// Merges these accounts into the shared map so the lookup below finds them by
				// channel type.
				account.putAll(naccount);
			} else if (!channelType.startsWith(type)) {
				// 用户类型与 通道不同
				logger.error(SYS_CODE + ".getPayChannel.type", memberCode+":"+tenantCode+":"+ptePtfchannelReDomain.getFchannelType());
				continue;
			}

			PayChannel payChannel = new PayChannel();
			try {
				BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
				// Account details, and then any balance row, overwrite channel properties of the
				// same name, so the copy order decides which value wins.
				VdFaccountInfo v = account.get(ptePtfchannelReDomain.getFchannelType());
				if (null != v) {
					BeanUtils.copyAllPropertys(payChannel, v);
				}
				// 获取平台余额
				if ("1".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("tenantCode", tenantCode);
					map.put("memberCode", memberCode);
					map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
					// Here the balance is requested with the member code as the user account,
					// while the BANK branch passes the caller's user code.
					List<VdFaccountInfo> vdList = queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(), memberCode);
					if(ListUtil.isNotEmpty(vdList)) {
						BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
					}
				}
			} catch (Exception e) {
				// Any copy or query failure is logged, and the channel is still added with
				// whatever was copied.
				logger.error(SYS_CODE + ".getPayChannel.e1", e);
			}
			channelList.add(payChannel);
		}

		return channelList;
	}
	
	public List<VdFaccountInfo> queryAmt(Map<String, Object> map, String apiCode, String userOcode) {
		// Sends a request to the given API with the user account and the map as JSON, and reads
		// the reply as a list of account records through the inherited service.
		PostParamMap<String, Object> pmap = new PostParamMap(apiCode);
		pmap.putParam("userAccount", userOcode);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}

	private Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		// Never null: with no accounts the map is simply empty.
		Map<String, VdFaccountInfo> account = new HashMap<String, VdFaccountInfo>();
		if (null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				// Accounts of the same type overwrite each other, so the last one wins.
				account.put(v.getFaccountType(), v);
			}
		}

		return account;
	}

	/**
	 * Passes the settlement rows straight to the order service.
	 */
	public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		return ocContractService.saveContractSettlBatch(ocContractSettlDomainList);
	}

	/**
	 * Returns null when the order has no settlement rows.
	 */
	public Map<String, OcContractSettlDomain> queryContractSettl(String contractBillcode, String tenantCode) {
		List<OcContractSettlDomain> list = ocContractService.queryContractSettlByContractCode(tenantCode,
				contractBillcode);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		Map<String, OcContractSettlDomain> map = new HashMap<String, OcContractSettlDomain>();
		for (OcContractSettlDomain ocContractSettlDomain : list) {
			// Keyed by the settlement balance field. Rows sharing a value overwrite each other,
			// and the last one wins.
			map.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain);
		}
		return map;
	}

	/**
	 * Passes the sub-order line rows straight to the sub-order service.
	 */
	public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList){
		return ocContractSubService.saveContractSublistBatch(ocContractSublistDomainList);
	}
	
	/**
	 * Looks a sub-order up by tenant and code without any ownership or state check.
	 */
	public OcContractSubReDomain getContractSub(String tenantCode, String contractSubCode) {
		return ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
	}
}
