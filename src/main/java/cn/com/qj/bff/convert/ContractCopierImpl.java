/*
 * Copies data from order, organisation-user, SKU, package and shopping-goods objects into contract
 * and contract-goods objects. It either fills an existing target in place or builds new targets.
 * The in-place methods take the target first and the source second, return at once on a null
 * source, and write only source properties that are non-null, so values already on the target
 * survive wherever the source has none. The building methods return null for a null source and
 * otherwise create fresh objects; each list method maps every element, in input order, through the
 * matching single-element method. The order copy uses the package helpers here, and they in turn
 * use the contract-goods list copy, so a change to the goods mapping also changes what the goods
 * nested in packages receive.
 */
package cn.com.qj.bff.convert;

import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers obtain it by injecting ContractCopier. The class
 * declares no fields, so calls share no state through this object.
 */
@Component
public class ContractCopierImpl implements ContractCopier {
    /**
     * Merges an order into an existing contract. Only the order is null-checked, so the contract
     * must be non-null: a null contract with a non-null order throws NullPointerException at the
     * first property read from it. A null order leaves the contract unchanged. For example, an
     * order with a null ChannelCode keeps the contract's current channel code instead of clearing
     * it.
     */
    @Override
    public void copyOrderDomainToOcContractDomain(OcContractDomain ocContract, OrderDomain order) {
        if ( order == null ) {
            return;
        }

        // GoodsClass, PmChannelCode and the MemberG fields are merged before the lists. Among the
        // scalar copies, order matters only at the two parsed fields further down, because a parse
        // failure there stops the method part way.
        if ( order.getGoodsClass() != null ) {
            ocContract.setGoodsClass( order.getGoodsClass() );
        }
        if ( order.getPmChannelCode() != null ) {
            ocContract.setPmChannelCode( order.getPmChannelCode() );
        }
        if ( order.getMemberGcode() != null ) {
            ocContract.setMemberGcode( order.getMemberGcode() );
        }
        if ( order.getMemberGname() != null ) {
            ocContract.setMemberGname( order.getMemberGname() );
        }
        // For each list property the target's own list is reused when it exists: it is cleared and
        // refilled, so anyone else holding that list sees the new contents. When the target has no
        // list, a new ArrayList is made, so later changes to the order's list do not reach the
        // contract. A null source list skips both branches and leaves the target list as it was.
        // An empty source list, by contrast, empties an existing target list.
        if ( ocContract.getOcContractproDomainList() != null ) {
            List<OcContractproDomain> contractproList = order.getOcContractproDomainList();
            if ( contractproList != null ) {
                ocContract.getOcContractproDomainList().clear();
                // addAll adds the same element objects, so afterwards the contract and the order
                // refer to the same OcContractproDomain instances.
                ocContract.getOcContractproDomainList().addAll( contractproList );
            }
        }
        else {
            List<OcContractproDomain> contractproList = order.getOcContractproDomainList();
            if ( contractproList != null ) {
                ocContract.setOcContractproDomainList( new ArrayList<OcContractproDomain>( contractproList ) );
            }
        }
        // Settlement entries follow the same reuse-or-copy rule and likewise end up shared with
        // the order.
        if ( ocContract.getOcContractSettlList() != null ) {
            List<OcContractSettlDomain> settlList = order.getOcContractSettlList();
            if ( settlList != null ) {
                ocContract.getOcContractSettlList().clear();
                ocContract.getOcContractSettlList().addAll( settlList );
            }
        }
        else {
            List<OcContractSettlDomain> settlList = order.getOcContractSettlList();
            if ( settlList != null ) {
                ocContract.setOcContractSettlList( new ArrayList<OcContractSettlDomain>( settlList ) );
            }
        }
        // Packages are converted rather than copied: each PackageDomain becomes a new
        // OcPackageDomain, so the contract never holds the order's package objects. The conversion
        // runs before the null test because it returns null for a null source list, and that null
        // leaves the target list untouched.
        if ( ocContract.getPackageList() != null ) {
            List<OcPackageDomain> packageList = packageDomainListToOcPackageDomainList( order.getPackageList() );
            if ( packageList != null ) {
                ocContract.getPackageList().clear();
                ocContract.getPackageList().addAll( packageList );
            }
        }
        else {
            List<OcPackageDomain> packageList = packageDomainListToOcPackageDomainList( order.getPackageList() );
            if ( packageList != null ) {
                // The converted list is newly built by the helper, so it is set directly without
                // wrapping it in another ArrayList.
                ocContract.setPackageList( packageList );
            }
        }
        // From here on, each scalar property is copied only when the order holds a non-null value;
        // otherwise the contract field keeps its prior value.
        if ( order.getContractNbillcode() != null ) {
            ocContract.setContractNbillcode( order.getContractNbillcode() );
        }
        if ( order.getContractNbbillcode() != null ) {
            ocContract.setContractNbbillcode( order.getContractNbbillcode() );
        }
        if ( order.getMemberCcode() != null ) {
            ocContract.setMemberCcode( order.getMemberCcode() );
        }
        if ( order.getMemberCname() != null ) {
            ocContract.setMemberCname( order.getMemberCname() );
        }
        if ( order.getContractProperty() != null ) {
            ocContract.setContractProperty( order.getContractProperty() );
        }
        if ( order.getChannelCode() != null ) {
            ocContract.setChannelCode( order.getChannelCode() );
        }
        if ( order.getChannelName() != null ) {
            ocContract.setChannelName( order.getChannelName() );
        }
        if ( order.getContractType() != null ) {
            ocContract.setContractType( order.getContractType() );
        }
        if ( order.getContractTypepro() != null ) {
            ocContract.setContractTypepro( order.getContractTypepro() );
        }
        if ( order.getContractBlance() != null ) {
            ocContract.setContractBlance( order.getContractBlance() );
        }
        if ( order.getContractPmode() != null ) {
            ocContract.setContractPmode( order.getContractPmode() );
        }
        if ( order.getContractPumode() != null ) {
            ocContract.setContractPumode( order.getContractPumode() );
        }
        // Dates and amounts such as ContractPaydate, ContractInmoney and ContractMoney are
        // assigned as they are, with no conversion or range check in this method.
        if ( order.getContractPaydate() != null ) {
            ocContract.setContractPaydate( order.getContractPaydate() );
        }
        if ( order.getContractInmoney() != null ) {
            ocContract.setContractInmoney( order.getContractInmoney() );
        }
        if ( order.getContractMoney() != null ) {
            ocContract.setContractMoney( order.getContractMoney() );
        }
        if ( order.getDdTypeCurrency() != null ) {
            ocContract.setDdTypeCurrency( order.getDdTypeCurrency() );
        }
        if ( order.getGoodsPbillno() != null ) {
            ocContract.setGoodsPbillno( order.getGoodsPbillno() );
        }
        if ( order.getGoodsPmbillno() != null ) {
            ocContract.setGoodsPmbillno( order.getGoodsPmbillno() );
        }
        if ( order.getAreaName() != null ) {
            ocContract.setAreaName( order.getAreaName() );
        }
        if ( order.getContractRemark() != null ) {
            ocContract.setContractRemark( order.getContractRemark() );
        }
        if ( order.getContractEffectivedate() != null ) {
            ocContract.setContractEffectivedate( order.getContractEffectivedate() );
        }
        if ( order.getContractValidate() != null ) {
            ocContract.setContractValidate( order.getContractValidate() );
        }
        if ( order.getContractInvoice() != null ) {
            ocContract.setContractInvoice( order.getContractInvoice() );
        }
        if ( order.getGoodsLogmoney() != null ) {
            ocContract.setGoodsLogmoney( order.getGoodsLogmoney() );
        }
        if ( order.getGoodsReceiptPhone() != null ) {
            ocContract.setGoodsReceiptPhone( order.getGoodsReceiptPhone() );
        }
        if ( order.getGoodsReceiptArrdess() != null ) {
            ocContract.setGoodsReceiptArrdess( order.getGoodsReceiptArrdess() );
        }
        if ( order.getGoodsReceiptMem() != null ) {
            ocContract.setGoodsReceiptMem( order.getGoodsReceiptMem() );
        }
        if ( order.getAppmanageIcode() != null ) {
            ocContract.setAppmanageIcode( order.getAppmanageIcode() );
        }
        if ( order.getPtradeSeqno() != null ) {
            ocContract.setPtradeSeqno( order.getPtradeSeqno() );
        }
        if ( order.getGoodsSupplierCode() != null ) {
            ocContract.setGoodsSupplierCode( order.getGoodsSupplierCode() );
        }
        if ( order.getGoodsSupplierName() != null ) {
            ocContract.setGoodsSupplierName( order.getGoodsSupplierName() );
        }
        // ContractAppraise is text on the order but an integer on the contract, so it is parsed:
        // "2" becomes 2, while " 2" or "2a" throws NumberFormatException. That exception leaves
        // the contract partly updated: every property written above this point has already changed
        // and everything below is untouched.
        if ( order.getContractAppraise() != null ) {
            ocContract.setContractAppraise( Integer.parseInt( order.getContractAppraise() ) );
        }
        if ( order.getMschannelCode() != null ) {
            ocContract.setMschannelCode( order.getMschannelCode() );
        }
        if ( order.getMschannelName() != null ) {
            ocContract.setMschannelName( order.getMschannelName() );
        }
        if ( order.getAreaCode() != null ) {
            ocContract.setAreaCode( order.getAreaCode() );
        }
        // ContractShow is parsed the same way. A non-numeric value aborts the copy here, after
        // ContractAppraise and all earlier fields have been written.
        if ( order.getContractShow() != null ) {
            ocContract.setContractShow( Integer.parseInt( order.getContractShow() ) );
        }
        if ( order.getContractEcurl() != null ) {
            ocContract.setContractEcurl( order.getContractEcurl() );
        }
        if ( order.getWarehouseName() != null ) {
            ocContract.setWarehouseName( order.getWarehouseName() );
        }
        if ( order.getWarehouseCode() != null ) {
            ocContract.setWarehouseCode( order.getWarehouseCode() );
        }
        if ( order.getContractUserurl() != null ) {
            ocContract.setContractUserurl( order.getContractUserurl() );
        }
        // The order's PricesetCurrency1 goes to the contract's PricesetCurrency1. This is a
        // different property from the PricesetCurrency written by the organisation-user copy.
        if ( order.getPricesetCurrency1() != null ) {
            ocContract.setPricesetCurrency1( order.getPricesetCurrency1() );
        }
        // The company, department and employee fields here are also written by the
        // organisation-user copy, so call order decides the result. If the order carries
        // CompanyCode "A" and the organisation user carries "B", running this copy first and the
        // organisation-user copy second leaves "B"; the reverse order leaves "A". A null on the
        // later source keeps the earlier value.
        if ( order.getCompanyCode() != null ) {
            ocContract.setCompanyCode( order.getCompanyCode() );
        }
        if ( order.getCompanyShortname() != null ) {
            ocContract.setCompanyShortname( order.getCompanyShortname() );
        }
        if ( order.getDepartCode() != null ) {
            ocContract.setDepartCode( order.getDepartCode() );
        }
        if ( order.getDepartShortname() != null ) {
            ocContract.setDepartShortname( order.getDepartShortname() );
        }
        if ( order.getEmployeeCode() != null ) {
            ocContract.setEmployeeCode( order.getEmployeeCode() );
        }
        if ( order.getEmployeeName() != null ) {
            ocContract.setEmployeeName( order.getEmployeeName() );
        }
    }

    /**
     * Fills the MemberB fields, PricesetCurrency, CustrelCode and the company, department and
     * employee fields of an existing contract from an organisation user. The same rules as the
     * order copy apply: the contract must be non-null, a null user changes nothing, and null user
     * properties never overwrite.
     */
    @Override
    public void copyOrgUserBeanToOcContractDomain(OcContractDomain ocContract, OrgUserBean orgUser) {
        if ( orgUser == null ) {
            return;
        }

        if ( orgUser.getMemberBcode() != null ) {
            ocContract.setMemberBcode( orgUser.getMemberBcode() );
        }
        if ( orgUser.getMemberBname() != null ) {
            ocContract.setMemberBname( orgUser.getMemberBname() );
        }
        if ( orgUser.getPricesetCurrency() != null ) {
            // Within this class, PricesetCurrency is written only here; the order copy writes
            // PricesetCurrency1 instead.
            ocContract.setPricesetCurrency( orgUser.getPricesetCurrency() );
        }
        if ( orgUser.getCustrelCode() != null ) {
            ocContract.setCustrelCode( orgUser.getCustrelCode() );
        }
        if ( orgUser.getCompanyCode() != null ) {
            ocContract.setCompanyCode( orgUser.getCompanyCode() );
        }
        if ( orgUser.getCompanyShortname() != null ) {
            ocContract.setCompanyShortname( orgUser.getCompanyShortname() );
        }
        if ( orgUser.getDepartCode() != null ) {
            ocContract.setDepartCode( orgUser.getDepartCode() );
        }
        if ( orgUser.getDepartShortname() != null ) {
            ocContract.setDepartShortname( orgUser.getDepartShortname() );
        }
        if ( orgUser.getEmployeeCode() != null ) {
            ocContract.setEmployeeCode( orgUser.getEmployeeCode() );
        }
        if ( orgUser.getEmployeeName() != null ) {
            ocContract.setEmployeeName( orgUser.getEmployeeName() );
        }
    }

    /**
     * Merges a SKU record into an existing contract-goods line, covering brand, identity codes,
     * member, channel, classtree, quantity, weight and price-set properties. The goods line must
     * be non-null; a null SKU returns without changes. Because properties are copied only when
     * non-null, a value already set on the line survives wherever the SKU's matching property is
     * null.
     */
    @Override
    public void copyRsSkuReDomainToOcContractGoodsDomain(OcContractGoodsDomain ocContractGoods, RsSkuReDomain rsSkuRe) {
        if ( rsSkuRe == null ) {
            return;
        }

        if ( rsSkuRe.getBrandCode() != null ) {
            ocContractGoods.setBrandCode( rsSkuRe.getBrandCode() );
        }
        if ( rsSkuRe.getBrandName() != null ) {
            ocContractGoods.setBrandName( rsSkuRe.getBrandName() );
        }
        if ( rsSkuRe.getGoodsClass() != null ) {
            ocContractGoods.setGoodsClass( rsSkuRe.getGoodsClass() );
        }
        if ( rsSkuRe.getMemberMcode() != null ) {
            ocContractGoods.setMemberMcode( rsSkuRe.getMemberMcode() );
        }
        if ( rsSkuRe.getMemberMname() != null ) {
            ocContractGoods.setMemberMname( rsSkuRe.getMemberMname() );
        }
        if ( rsSkuRe.getMemo() != null ) {
            ocContractGoods.setMemo( rsSkuRe.getMemo() );
        }
        // DataState and DataOpbillstate are merged like the other fields, so a null state on the
        // SKU keeps the line's existing state.
        if ( rsSkuRe.getDataState() != null ) {
            ocContractGoods.setDataState( rsSkuRe.getDataState() );
        }
        if ( rsSkuRe.getSkuCode() != null ) {
            ocContractGoods.setSkuCode( rsSkuRe.getSkuCode() );
        }
        if ( rsSkuRe.getSkuBarcode() != null ) {
            ocContractGoods.setSkuBarcode( rsSkuRe.getSkuBarcode() );
        }
        if ( rsSkuRe.getSkuName() != null ) {
            ocContractGoods.setSkuName( rsSkuRe.getSkuName() );
        }
        if ( rsSkuRe.getGoodsOldcode() != null ) {
            ocContractGoods.setGoodsOldcode( rsSkuRe.getGoodsOldcode() );
        }
        if ( rsSkuRe.getSkuOldcode() != null ) {
            ocContractGoods.setSkuOldcode( rsSkuRe.getSkuOldcode() );
        }
        if ( rsSkuRe.getSpuCode() != null ) {
            ocContractGoods.setSpuCode( rsSkuRe.getSpuCode() );
        }
        if ( rsSkuRe.getMemberCode() != null ) {
            ocContractGoods.setMemberCode( rsSkuRe.getMemberCode() );
        }
        if ( rsSkuRe.getMemberName() != null ) {
            ocContractGoods.setMemberName( rsSkuRe.getMemberName() );
        }
        if ( rsSkuRe.getMemberCcode() != null ) {
            ocContractGoods.setMemberCcode( rsSkuRe.getMemberCcode() );
        }
        if ( rsSkuRe.getMemberCname() != null ) {
            ocContractGoods.setMemberCname( rsSkuRe.getMemberCname() );
        }
        if ( rsSkuRe.getGoodsShowno() != null ) {
            ocContractGoods.setGoodsShowno( rsSkuRe.getGoodsShowno() );
        }
        if ( rsSkuRe.getSkuShowno() != null ) {
            ocContractGoods.setSkuShowno( rsSkuRe.getSkuShowno() );
        }
        if ( rsSkuRe.getGoodsNo() != null ) {
            ocContractGoods.setGoodsNo( rsSkuRe.getGoodsNo() );
        }
        if ( rsSkuRe.getSkuNo() != null ) {
            ocContractGoods.setSkuNo( rsSkuRe.getSkuNo() );
        }
        if ( rsSkuRe.getSkuEocode() != null ) {
            ocContractGoods.setSkuEocode( rsSkuRe.getSkuEocode() );
        }
        if ( rsSkuRe.getGoodsEocode() != null ) {
            ocContractGoods.setGoodsEocode( rsSkuRe.getGoodsEocode() );
        }
        if ( rsSkuRe.getMemberBcode() != null ) {
            ocContractGoods.setMemberBcode( rsSkuRe.getMemberBcode() );
        }
        if ( rsSkuRe.getMemberBname() != null ) {
            ocContractGoods.setMemberBname( rsSkuRe.getMemberBname() );
        }
        if ( rsSkuRe.getMschannelCode() != null ) {
            ocContractGoods.setMschannelCode( rsSkuRe.getMschannelCode() );
        }
        if ( rsSkuRe.getMschannelName() != null ) {
            ocContractGoods.setMschannelName( rsSkuRe.getMschannelName() );
        }
        if ( rsSkuRe.getChannelCode() != null ) {
            ocContractGoods.setChannelCode( rsSkuRe.getChannelCode() );
        }
        if ( rsSkuRe.getChannelName() != null ) {
            ocContractGoods.setChannelName( rsSkuRe.getChannelName() );
        }
        if ( rsSkuRe.getGoodsCode() != null ) {
            ocContractGoods.setGoodsCode( rsSkuRe.getGoodsCode() );
        }
        if ( rsSkuRe.getGoodsName() != null ) {
            ocContractGoods.setGoodsName( rsSkuRe.getGoodsName() );
        }
        if ( rsSkuRe.getGoodsShowname() != null ) {
            ocContractGoods.setGoodsShowname( rsSkuRe.getGoodsShowname() );
        }
        if ( rsSkuRe.getGoodsCamount() != null ) {
            ocContractGoods.setGoodsCamount( rsSkuRe.getGoodsCamount() );
        }
        if ( rsSkuRe.getGoodsCweight() != null ) {
            ocContractGoods.setGoodsCweight( rsSkuRe.getGoodsCweight() );
        }
        if ( rsSkuRe.getGoodsOrigin() != null ) {
            ocContractGoods.setGoodsOrigin( rsSkuRe.getGoodsOrigin() );
        }
        if ( rsSkuRe.getGoodsPro() != null ) {
            ocContractGoods.setGoodsPro( rsSkuRe.getGoodsPro() );
        }
        if ( rsSkuRe.getGoodsType() != null ) {
            ocContractGoods.setGoodsType( rsSkuRe.getGoodsType() );
        }
        if ( rsSkuRe.getClasstreeCode() != null ) {
            ocContractGoods.setClasstreeCode( rsSkuRe.getClasstreeCode() );
        }
        if ( rsSkuRe.getClasstreeShopcode() != null ) {
            ocContractGoods.setClasstreeShopcode( rsSkuRe.getClasstreeShopcode() );
        }
        if ( rsSkuRe.getClasstreeName() != null ) {
            ocContractGoods.setClasstreeName( rsSkuRe.getClasstreeName() );
        }
        if ( rsSkuRe.getClasstreeShopname() != null ) {
            ocContractGoods.setClasstreeShopname( rsSkuRe.getClasstreeShopname() );
        }
        if ( rsSkuRe.getPntreeCode() != null ) {
            ocContractGoods.setPntreeCode( rsSkuRe.getPntreeCode() );
        }
        if ( rsSkuRe.getPntreeName() != null ) {
            ocContractGoods.setPntreeName( rsSkuRe.getPntreeName() );
        }
        // Each count and weight property below is copied independently. Nothing here keeps a count
        // and its weight consistent: a SKU with GoodsNum set but GoodsWeight null updates only the
        // count.
        if ( rsSkuRe.getGoodsMinnum() != null ) {
            ocContractGoods.setGoodsMinnum( rsSkuRe.getGoodsMinnum() );
        }
        if ( rsSkuRe.getGoodsOneweight() != null ) {
            ocContractGoods.setGoodsOneweight( rsSkuRe.getGoodsOneweight() );
        }
        if ( rsSkuRe.getGoodsWeight() != null ) {
            ocContractGoods.setGoodsWeight( rsSkuRe.getGoodsWeight() );
        }
        if ( rsSkuRe.getGoodsNum() != null ) {
            ocContractGoods.setGoodsNum( rsSkuRe.getGoodsNum() );
        }
        if ( rsSkuRe.getGoodsSupplynum() != null ) {
            ocContractGoods.setGoodsSupplynum( rsSkuRe.getGoodsSupplynum() );
        }
        if ( rsSkuRe.getGoodsSupplyweight() != null ) {
            ocContractGoods.setGoodsSupplyweight( rsSkuRe.getGoodsSupplyweight() );
        }
        if ( rsSkuRe.getGoodsAhnum() != null ) {
            ocContractGoods.setGoodsAhnum( rsSkuRe.getGoodsAhnum() );
        }
        if ( rsSkuRe.getGoodsAhweight() != null ) {
            ocContractGoods.setGoodsAhweight( rsSkuRe.getGoodsAhweight() );
        }
        if ( rsSkuRe.getGoodsHangnum() != null ) {
            ocContractGoods.setGoodsHangnum( rsSkuRe.getGoodsHangnum() );
        }
        if ( rsSkuRe.getGoodsHangweight() != null ) {
            ocContractGoods.setGoodsHangweight( rsSkuRe.getGoodsHangweight() );
        }
        if ( rsSkuRe.getGoodsTopnum() != null ) {
            ocContractGoods.setGoodsTopnum( rsSkuRe.getGoodsTopnum() );
        }
        if ( rsSkuRe.getGoodsTopweight() != null ) {
            ocContractGoods.setGoodsTopweight( rsSkuRe.getGoodsTopweight() );
        }
        if ( rsSkuRe.getGoodsOrdnum() != null ) {
            ocContractGoods.setGoodsOrdnum( rsSkuRe.getGoodsOrdnum() );
        }
        if ( rsSkuRe.getGoodsOrdweight() != null ) {
            ocContractGoods.setGoodsOrdweight( rsSkuRe.getGoodsOrdweight() );
        }
        if ( rsSkuRe.getPartsnameNumunit() != null ) {
            ocContractGoods.setPartsnameNumunit( rsSkuRe.getPartsnameNumunit() );
        }
        if ( rsSkuRe.getPartsnameWeightunit() != null ) {
            ocContractGoods.setPartsnameWeightunit( rsSkuRe.getPartsnameWeightunit() );
        }
        // Price-set values are copied as given, and no price is recalculated or compared with
        // another. A SKU that carries only PricesetNprice changes only that price on the line.
        if ( rsSkuRe.getPricesetNprice() != null ) {
            ocContractGoods.setPricesetNprice( rsSkuRe.getPricesetNprice() );
        }
        if ( rsSkuRe.getPricesetMakeprice() != null ) {
            ocContractGoods.setPricesetMakeprice( rsSkuRe.getPricesetMakeprice() );
        }
        if ( rsSkuRe.getPricesetBaseprice() != null ) {
            ocContractGoods.setPricesetBaseprice( rsSkuRe.getPricesetBaseprice() );
        }
        if ( rsSkuRe.getPricesetAsprice() != null ) {
            ocContractGoods.setPricesetAsprice( rsSkuRe.getPricesetAsprice() );
        }
        if ( rsSkuRe.getPricesetRefrice() != null ) {
            ocContractGoods.setPricesetRefrice( rsSkuRe.getPricesetRefrice() );
        }
        if ( rsSkuRe.getPricesetPrefprice() != null ) {
            ocContractGoods.setPricesetPrefprice( rsSkuRe.getPricesetPrefprice() );
        }
        if ( rsSkuRe.getPricesetInsideprice() != null ) {
            ocContractGoods.setPricesetInsideprice( rsSkuRe.getPricesetInsideprice() );
        }
        if ( rsSkuRe.getDataPic() != null ) {
            ocContractGoods.setDataPic( rsSkuRe.getDataPic() );
        }
        if ( rsSkuRe.getDataOpbillstate() != null ) {
            ocContractGoods.setDataOpbillstate( rsSkuRe.getDataOpbillstate() );
        }
        if ( rsSkuRe.getGinfoCode() != null ) {
            ocContractGoods.setGinfoCode( rsSkuRe.getGinfoCode() );
        }
        if ( rsSkuRe.getAppmanageIcode() != null ) {
            ocContractGoods.setAppmanageIcode( rsSkuRe.getAppmanageIcode() );
        }
        if ( rsSkuRe.getTenantCode() != null ) {
            ocContractGoods.setTenantCode( rsSkuRe.getTenantCode() );
        }
        if ( rsSkuRe.getFreightTemCode() != null ) {
            ocContractGoods.setFreightTemCode( rsSkuRe.getFreightTemCode() );
        }
        // CountsLimit is the one property here copied without a null check, so the line always
        // takes the SKU's value, whatever it held before.
        ocContractGoods.setCountsLimit( rsSkuRe.getCountsLimit() );
        if ( rsSkuRe.getCountsLimitDate() != null ) {
            ocContractGoods.setCountsLimitDate( rsSkuRe.getCountsLimitDate() );
        }
    }

    /**
     * Builds a new contract-goods list from order goods beans, in the same order. A null input
     * returns null and an empty input returns an empty list. A null element becomes a null entry,
     * because the element copy returns null for it. The list is presized to the input size: three
     * beans give a three-element list.
     */
    @Override
    public List<OcContractGoodsDomain> copyOrCoGoodsBeanListToOcCoGoodsDomainList(List<OrderContractGoodsBean> orderGoodsBeans) {
        if ( orderGoodsBeans == null ) {
            return null;
        }

        List<OcContractGoodsDomain> list = new ArrayList<OcContractGoodsDomain>( orderGoodsBeans.size() );
        // Each element goes through the public single-element copy. An override of that method in
        // a subclass therefore also changes the list results and the nested goods of converted
        // packages.
        for ( OrderContractGoodsBean orderContractGoodsBean : orderGoodsBeans ) {
            list.add( copyOrCoGoodsBeanToOcCoGoodsDomain( orderContractGoodsBean ) );
        }

        return list;
    }

    /**
     * Creates a new contract-goods object from one order goods bean. Unlike the merge methods,
     * every property but one is assigned unconditionally, because the target is fresh and has no
     * prior values to protect. A null on the bean is written as null on the result.
     */
    @Override
    public OcContractGoodsDomain copyOrCoGoodsBeanToOcCoGoodsDomain(OrderContractGoodsBean orderGoods) {
        if ( orderGoods == null ) {
            return null;
        }

        OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();

        ocContractGoodsDomain.setBrandCode( orderGoods.getBrandCode() );
        ocContractGoodsDomain.setBrandName( orderGoods.getBrandName() );
        ocContractGoodsDomain.setContractGoodsCode( orderGoods.getContractGoodsCode() );
        ocContractGoodsDomain.setContractBillcode( orderGoods.getContractBillcode() );
        ocContractGoodsDomain.setPackageCode( orderGoods.getPackageCode() );
        ocContractGoodsDomain.setSkuCode( orderGoods.getSkuCode() );
        ocContractGoodsDomain.setSkuName( orderGoods.getSkuName() );
        ocContractGoodsDomain.setMemberCode( orderGoods.getMemberCode() );
        ocContractGoodsDomain.setMemberName( orderGoods.getMemberName() );
        ocContractGoodsDomain.setMemberCcode( orderGoods.getMemberCcode() );
        ocContractGoodsDomain.setMemberCname( orderGoods.getMemberCname() );
        ocContractGoodsDomain.setGoodsNo( orderGoods.getGoodsNo() );
        ocContractGoodsDomain.setSkuNo( orderGoods.getSkuNo() );
        ocContractGoodsDomain.setContractGoodsOldcode( orderGoods.getContractGoodsOldcode() );
        ocContractGoodsDomain.setContractGoodsType( orderGoods.getContractGoodsType() );
        ocContractGoodsDomain.setContractGoodsGtype( orderGoods.getContractGoodsGtype() );
        ocContractGoodsDomain.setMemberBcode( orderGoods.getMemberBcode() );
        ocContractGoodsDomain.setMemberBname( orderGoods.getMemberBname() );
        ocContractGoodsDomain.setMschannelCode( orderGoods.getMschannelCode() );
        ocContractGoodsDomain.setMschannelName( orderGoods.getMschannelName() );
        ocContractGoodsDomain.setChannelCode( orderGoods.getChannelCode() );
        ocContractGoodsDomain.setChannelName( orderGoods.getChannelName() );
        ocContractGoodsDomain.setGoodsCode( orderGoods.getGoodsCode() );
        ocContractGoodsDomain.setGoodsName( orderGoods.getGoodsName() );
        ocContractGoodsDomain.setGoodsCamount( orderGoods.getGoodsCamount() );
        ocContractGoodsDomain.setGoodsCweight( orderGoods.getGoodsCweight() );
        ocContractGoodsDomain.setGoodsOrigin( orderGoods.getGoodsOrigin() );
        ocContractGoodsDomain.setGoodsPro( orderGoods.getGoodsPro() );
        ocContractGoodsDomain.setGoodsType( orderGoods.getGoodsType() );
        ocContractGoodsDomain.setGoodsProperty1( orderGoods.getGoodsProperty1() );
        ocContractGoodsDomain.setGoodsWeight( orderGoods.getGoodsWeight() );
        ocContractGoodsDomain.setGoodsNum( orderGoods.getGoodsNum() );
        ocContractGoodsDomain.setGoodsOrdnum( orderGoods.getGoodsOrdnum() );
        ocContractGoodsDomain.setGoodsOrdweight( orderGoods.getGoodsOrdweight() );
        // Price, money and in-money values are taken as given and are not derived here from
        // quantity and price, so any agreement between them comes from the bean.
        ocContractGoodsDomain.setContractGoodsPrice( orderGoods.getContractGoodsPrice() );
        ocContractGoodsDomain.setContractGoodsMoney( orderGoods.getContractGoodsMoney() );
        ocContractGoodsDomain.setContractGoodsInmoney( orderGoods.getContractGoodsInmoney() );
        ocContractGoodsDomain.setContractGoodsPefprice( orderGoods.getContractGoodsPefprice() );
        ocContractGoodsDomain.setPricesetNprice( orderGoods.getPricesetNprice() );
        ocContractGoodsDomain.setPricesetMakeprice( orderGoods.getPricesetMakeprice() );
        ocContractGoodsDomain.setPricesetBaseprice( orderGoods.getPricesetBaseprice() );
        ocContractGoodsDomain.setPricesetAsprice( orderGoods.getPricesetAsprice() );
        ocContractGoodsDomain.setPricesetType( orderGoods.getPricesetType() );
        ocContractGoodsDomain.setPricesetRefrice( orderGoods.getPricesetRefrice() );
        ocContractGoodsDomain.setPricesetPrefprice( orderGoods.getPricesetPrefprice() );
        ocContractGoodsDomain.setPricesetInsideprice( orderGoods.getPricesetInsideprice() );
        ocContractGoodsDomain.setGinfoCode( orderGoods.getGinfoCode() );
        ocContractGoodsDomain.setAppmanageIcode( orderGoods.getAppmanageIcode() );
        ocContractGoodsDomain.setContractGoodsRemark( orderGoods.getContractGoodsRemark() );
        ocContractGoodsDomain.setTenantCode( orderGoods.getTenantCode() );
        // The old Nprice and Refrice values are passed through separately from the current ones,
        // so both the current and the previous price pair reach the contract line.
        ocContractGoodsDomain.setPricesetOldNprice( orderGoods.getPricesetOldNprice() );
        ocContractGoodsDomain.setPricesetOldRefrice( orderGoods.getPricesetOldRefrice() );
        ocContractGoodsDomain.setShoppingGoodsPm( orderGoods.getShoppingGoodsPm() );
        // Only CountsLimit is null-checked, so a null limit leaves whatever default
        // OcContractGoodsDomain gives that field instead of writing null.
        if ( orderGoods.getCountsLimit() != null ) {
            ocContractGoodsDomain.setCountsLimit( orderGoods.getCountsLimit() );
        }

        return ocContractGoodsDomain;
    }

    /**
     * Turns shopping goods into new OrderContractGoodsBean objects, one per element and in input
     * order. A null input returns null, an empty list returns an empty list, and null elements
     * become null entries.
     */
    @Override
    public List<OrderContractGoodsBean> copyOrCoGoodsBeanListToOcShGoodsDomainList(List<OcShoppingGoodsDomain> shoppingGoods) {
        if ( shoppingGoods == null ) {
            return null;
        }

        List<OrderContractGoodsBean> list = new ArrayList<OrderContractGoodsBean>( shoppingGoods.size() );
        for ( OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoods ) {
            list.add( ocShoppingGoodsDomainToOrderContractGoodsBean( ocShoppingGoodsDomain ) );
        }

        return list;
    }

    /**
     * Converts one package into a new OcPackageDomain. Its contract goods are rebuilt through
     * copyOrCoGoodsBeanListToOcCoGoodsDomainList: a package with a null goods list yields null
     * goods, and two beans yield two new contract-goods objects. The other properties, including
     * PackageFare, GoodsMoney, GmtUse and GmtVaild, are assigned as they are, whether null or not.
     */
    protected OcPackageDomain packageDomainToOcPackageDomain(PackageDomain packageDomain) {
        if ( packageDomain == null ) {
            return null;
        }

        OcPackageDomain ocPackageDomain = new OcPackageDomain();

        ocPackageDomain.setContractGoodsList( copyOrCoGoodsBeanListToOcCoGoodsDomainList( packageDomain.getContractGoodsList() ) );
        ocPackageDomain.setMemberCode( packageDomain.getMemberCode() );
        ocPackageDomain.setMemberName( packageDomain.getMemberName() );
        ocPackageDomain.setContractPumode( packageDomain.getContractPumode() );
        ocPackageDomain.setGoodsReceiptPhone( packageDomain.getGoodsReceiptPhone() );
        ocPackageDomain.setGoodsReceiptArrdess( packageDomain.getGoodsReceiptArrdess() );
        ocPackageDomain.setGoodsReceiptMem( packageDomain.getGoodsReceiptMem() );
        ocPackageDomain.setContractBillcode( packageDomain.getContractBillcode() );
        ocPackageDomain.setPackageMode( packageDomain.getPackageMode() );
        ocPackageDomain.setPackageFare( packageDomain.getPackageFare() );
        ocPackageDomain.setPricesetRefrice( packageDomain.getPricesetRefrice() );
        ocPackageDomain.setGoodsMoney( packageDomain.getGoodsMoney() );
        ocPackageDomain.setGoodsPmoney( packageDomain.getGoodsPmoney() );
        ocPackageDomain.setGoodsPmbillno( packageDomain.getGoodsPmbillno() );
        ocPackageDomain.setGoodsWeight( packageDomain.getGoodsWeight() );
        ocPackageDomain.setGoodsNum( packageDomain.getGoodsNum() );
        ocPackageDomain.setPackageRemark( packageDomain.getPackageRemark() );
        ocPackageDomain.setGmtUse( packageDomain.getGmtUse() );
        ocPackageDomain.setGmtVaild( packageDomain.getGmtVaild() );

        return ocPackageDomain;
    }

    /**
     * Maps each package in input order; within this class only the order copy calls it. A null
     * list returns null, which the caller treats as nothing to copy. A null package becomes a null
     * entry.
     */
    protected List<OcPackageDomain> packageDomainListToOcPackageDomainList(List<PackageDomain> packageDomains) {
        if ( packageDomains == null ) {
            return null;
        }

        List<OcPackageDomain> list = new ArrayList<OcPackageDomain>( packageDomains.size() );
        for ( PackageDomain packageDomain : packageDomains ) {
            list.add( packageDomainToOcPackageDomain( packageDomain ) );
        }

        return list;
    }

    /**
     * Creates an order goods bean from one shopping goods entry, copying identity, member,
     * channel, quantity, weight and price-set values unconditionally. Bean properties the entry
     * does not supply, such as ContractGoodsCode, ContractBillcode and ContractGoodsPrice, stay at
     * the new bean's defaults. A later copy of this bean into a contract-goods line carries those
     * defaults along.
     */
    protected OrderContractGoodsBean ocShoppingGoodsDomainToOrderContractGoodsBean(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        if ( ocShoppingGoodsDomain == null ) {
            return null;
        }

        OrderContractGoodsBean orderContractGoodsBean = new OrderContractGoodsBean();

        orderContractGoodsBean.setSkuNo( ocShoppingGoodsDomain.getSkuNo() );
        orderContractGoodsBean.setSkuCode( ocShoppingGoodsDomain.getSkuCode() );
        // ShoppingGoodsPm is kept so that the later bean-to-contract-goods copy can pass it on to
        // the contract line.
        orderContractGoodsBean.setShoppingGoodsPm( ocShoppingGoodsDomain.getShoppingGoodsPm() );
        orderContractGoodsBean.setGoodsCamount( ocShoppingGoodsDomain.getGoodsCamount() );
        orderContractGoodsBean.setGoodsCweight( ocShoppingGoodsDomain.getGoodsCweight() );
        orderContractGoodsBean.setGoodsOrigin( ocShoppingGoodsDomain.getGoodsOrigin() );
        orderContractGoodsBean.setGoodsPro( ocShoppingGoodsDomain.getGoodsPro() );
        orderContractGoodsBean.setGoodsType( ocShoppingGoodsDomain.getGoodsType() );
        orderContractGoodsBean.setPricesetNprice( ocShoppingGoodsDomain.getPricesetNprice() );
        orderContractGoodsBean.setPricesetMakeprice( ocShoppingGoodsDomain.getPricesetMakeprice() );
        orderContractGoodsBean.setPricesetBaseprice( ocShoppingGoodsDomain.getPricesetBaseprice() );
        orderContractGoodsBean.setPricesetAsprice( ocShoppingGoodsDomain.getPricesetAsprice() );
        orderContractGoodsBean.setPricesetType( ocShoppingGoodsDomain.getPricesetType() );
        orderContractGoodsBean.setPricesetRefrice( ocShoppingGoodsDomain.getPricesetRefrice() );
        orderContractGoodsBean.setPricesetPrefprice( ocShoppingGoodsDomain.getPricesetPrefprice() );
        orderContractGoodsBean.setPricesetInsideprice( ocShoppingGoodsDomain.getPricesetInsideprice() );
        orderContractGoodsBean.setTenantCode( ocShoppingGoodsDomain.getTenantCode() );
        orderContractGoodsBean.setMemberCode( ocShoppingGoodsDomain.getMemberCode() );
        // CountsLimit is copied here without a null check, so a null reaches the bean. The
        // contract-goods copy then skips that null, and the contract line keeps its own default
        // for the field.
        orderContractGoodsBean.setCountsLimit( ocShoppingGoodsDomain.getCountsLimit() );
        orderContractGoodsBean.setMemberBcode( ocShoppingGoodsDomain.getMemberBcode() );
        orderContractGoodsBean.setGoodsName( ocShoppingGoodsDomain.getGoodsName() );
        orderContractGoodsBean.setGoodsProperty1( ocShoppingGoodsDomain.getGoodsProperty1() );
        orderContractGoodsBean.setGoodsOrdnum( ocShoppingGoodsDomain.getGoodsOrdnum() );
        orderContractGoodsBean.setGoodsOrdweight( ocShoppingGoodsDomain.getGoodsOrdweight() );
        orderContractGoodsBean.setGoodsNum( ocShoppingGoodsDomain.getGoodsNum() );
        orderContractGoodsBean.setGoodsWeight( ocShoppingGoodsDomain.getGoodsWeight() );
        orderContractGoodsBean.setGinfoCode( ocShoppingGoodsDomain.getGinfoCode() );
        orderContractGoodsBean.setMemberCcode( ocShoppingGoodsDomain.getMemberCcode() );
        orderContractGoodsBean.setMemberCname( ocShoppingGoodsDomain.getMemberCname() );
        orderContractGoodsBean.setChannelCode( ocShoppingGoodsDomain.getChannelCode() );
        orderContractGoodsBean.setChannelName( ocShoppingGoodsDomain.getChannelName() );
        orderContractGoodsBean.setMschannelCode( ocShoppingGoodsDomain.getMschannelCode() );
        orderContractGoodsBean.setMschannelName( ocShoppingGoodsDomain.getMschannelName() );
        orderContractGoodsBean.setMemberBname( ocShoppingGoodsDomain.getMemberBname() );
        orderContractGoodsBean.setAppmanageIcode( ocShoppingGoodsDomain.getAppmanageIcode() );
        orderContractGoodsBean.setGoodsNo( ocShoppingGoodsDomain.getGoodsNo() );
        orderContractGoodsBean.setGoodsCode( ocShoppingGoodsDomain.getGoodsCode() );
        orderContractGoodsBean.setSkuName( ocShoppingGoodsDomain.getSkuName() );
        orderContractGoodsBean.setMemberName( ocShoppingGoodsDomain.getMemberName() );
        orderContractGoodsBean.setBrandCode( ocShoppingGoodsDomain.getBrandCode() );
        orderContractGoodsBean.setBrandName( ocShoppingGoodsDomain.getBrandName() );

        return orderContractGoodsBean;
    }
}
