/*
 * Implements ResourGoodsCopier by copying each listed property of an RsResourceGoodsReDomain onto
 * an RsResourceGoodsReDto that the caller supplies. A property is written only when its source
 * value is non-null, so existing target values survive. Scalar fields are assigned directly, and
 * flagAddCar is converted with String.valueOf. The three lists are copied shallowly: the elements
 * are shared with the source, but the target never holds the source list object itself. As a
 * Spring @Component it can be injected as ResourGoodsCopier, and Mappers.getMapper in that
 * interface also resolves to this class.
 */
package cn.com.qj.bff.convert;

import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.dto.RsResourceGoodsReDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ResourGoodsCopierImpl implements ResourGoodsCopier {

    @Override
    public void copyrsResourceGoodsReDomainToRsResourceGoodsReDto(RsResourceGoodsReDto rsResourceGoodsReDto, RsResourceGoodsReDomain rsResourceGoodsReDomain) {
        // A null source leaves the target untouched. The target itself must be non-null, because
        // the list handling below calls its getters even when every source field is null.
        if ( rsResourceGoodsReDomain == null ) {
            return;
        }

        // Each scalar follows the same rule: a null source value is skipped rather than copied.
        // Calling this twice with different sources therefore merges them, and the later non-null
        // values win.
        if ( rsResourceGoodsReDomain.getGoodsId() != null ) {
            rsResourceGoodsReDto.setGoodsId( rsResourceGoodsReDomain.getGoodsId() );
        }
        if ( rsResourceGoodsReDomain.getSkuNo() != null ) {
            rsResourceGoodsReDto.setSkuNo( rsResourceGoodsReDomain.getSkuNo() );
        }
        if ( rsResourceGoodsReDomain.getGoodsName() != null ) {
            rsResourceGoodsReDto.setGoodsName( rsResourceGoodsReDomain.getGoodsName() );
        }
        if ( rsResourceGoodsReDomain.getClasstreeFullName() != null ) {
            rsResourceGoodsReDto.setClasstreeFullName( rsResourceGoodsReDomain.getClasstreeFullName() );
        }
        if ( rsResourceGoodsReDomain.getPricesetMakeprice() != null ) {
            rsResourceGoodsReDto.setPricesetMakeprice( rsResourceGoodsReDomain.getPricesetMakeprice() );
        }
        if ( rsResourceGoodsReDomain.getPricesetNprice() != null ) {
            rsResourceGoodsReDto.setPricesetNprice( rsResourceGoodsReDomain.getPricesetNprice() );
        }
        if ( rsResourceGoodsReDomain.getGoodsNum() != null ) {
            rsResourceGoodsReDto.setGoodsNum( rsResourceGoodsReDomain.getGoodsNum() );
        }
        if ( rsResourceGoodsReDomain.getPartsnameNumunit() != null ) {
            rsResourceGoodsReDto.setPartsnameNumunit( rsResourceGoodsReDomain.getPartsnameNumunit() );
        }
        if ( rsResourceGoodsReDomain.getMemberCode() != null ) {
            rsResourceGoodsReDto.setMemberCode( rsResourceGoodsReDomain.getMemberCode() );
        }
        if ( rsResourceGoodsReDomain.getMemberName() != null ) {
            rsResourceGoodsReDto.setMemberName( rsResourceGoodsReDomain.getMemberName() );
        }
        if ( rsResourceGoodsReDomain.getMemberCcode() != null ) {
            rsResourceGoodsReDto.setMemberCcode( rsResourceGoodsReDomain.getMemberCcode() );
        }
        if ( rsResourceGoodsReDomain.getMemberCname() != null ) {
            rsResourceGoodsReDto.setMemberCname( rsResourceGoodsReDomain.getMemberCname() );
        }
        // The branch is chosen by the target's list, not the source's. If the target already has a
        // list, it is cleared and refilled in place, so other holders of that list see the new
        // contents. For example, target [a,b] and source [c] leave the same list object holding
        // [c].
        if ( rsResourceGoodsReDto.getRsGoodsFileDomainList() != null ) {
            List<RsGoodsFileDomain> list = rsResourceGoodsReDomain.getRsGoodsFileDomainList();
            // A null source list leaves the target list as it was, while an empty source list
            // empties it.
            if ( list != null ) {
                rsResourceGoodsReDto.getRsGoodsFileDomainList().clear();
                rsResourceGoodsReDto.getRsGoodsFileDomainList().addAll( list );
            }
        }
        else {
            // When the target has no list, a new ArrayList copy is set, so later changes to the
            // source list do not reach the target.
            List<RsGoodsFileDomain> list = rsResourceGoodsReDomain.getRsGoodsFileDomainList();
            if ( list != null ) {
                rsResourceGoodsReDto.setRsGoodsFileDomainList( new ArrayList<RsGoodsFileDomain>( list ) );
            }
        }
        // The SKU list follows the same clear-and-refill or copy rule as the file list above.
        if ( rsResourceGoodsReDto.getRsSkuDomainList() != null ) {
            List<RsSkuReDomain> list1 = rsResourceGoodsReDomain.getRsSkuDomainList();
            if ( list1 != null ) {
                rsResourceGoodsReDto.getRsSkuDomainList().clear();
                rsResourceGoodsReDto.getRsSkuDomainList().addAll( list1 );
            }
        }
        else {
            List<RsSkuReDomain> list1 = rsResourceGoodsReDomain.getRsSkuDomainList();
            if ( list1 != null ) {
                rsResourceGoodsReDto.setRsSkuDomainList( new ArrayList<RsSkuReDomain>( list1 ) );
            }
        }
        if ( rsResourceGoodsReDomain.getGoodsProperty() != null ) {
            rsResourceGoodsReDto.setGoodsProperty( rsResourceGoodsReDomain.getGoodsProperty() );
        }
        if ( rsResourceGoodsReDomain.getGoodsMinnum() != null ) {
            rsResourceGoodsReDto.setGoodsMinnum( rsResourceGoodsReDomain.getGoodsMinnum() );
        }
        // The spec-value list follows the same rule.
        if ( rsResourceGoodsReDto.getRsSpecValueDomainList() != null ) {
            List<RsSpecValueDomain> list2 = rsResourceGoodsReDomain.getRsSpecValueDomainList();
            if ( list2 != null ) {
                rsResourceGoodsReDto.getRsSpecValueDomainList().clear();
                rsResourceGoodsReDto.getRsSpecValueDomainList().addAll( list2 );
            }
        }
        else {
            List<RsSpecValueDomain> list2 = rsResourceGoodsReDomain.getRsSpecValueDomainList();
            if ( list2 != null ) {
                rsResourceGoodsReDto.setRsSpecValueDomainList( new ArrayList<RsSpecValueDomain>( list2 ) );
            }
        }
        if ( rsResourceGoodsReDomain.getFreightTemCode() != null ) {
            rsResourceGoodsReDto.setFreightTemCode( rsResourceGoodsReDomain.getFreightTemCode() );
        }
        if ( rsResourceGoodsReDomain.getGinfoCode() != null ) {
            rsResourceGoodsReDto.setGinfoCode( rsResourceGoodsReDomain.getGinfoCode() );
        }
        if ( rsResourceGoodsReDomain.getGoodsType() != null ) {
            rsResourceGoodsReDto.setGoodsType( rsResourceGoodsReDomain.getGoodsType() );
        }
        if ( rsResourceGoodsReDomain.getGoodsSupplynum() != null ) {
            rsResourceGoodsReDto.setGoodsSupplynum( rsResourceGoodsReDomain.getGoodsSupplynum() );
        }
        // Only this property changes type: whatever its source type, the value is stored as its
        // String.valueOf text, so an Integer 1 is stored as "1".
        if ( rsResourceGoodsReDomain.getFlagAddCar() != null ) {
            rsResourceGoodsReDto.setFlagAddCar( String.valueOf( rsResourceGoodsReDomain.getFlagAddCar() ) );
        }
        if ( rsResourceGoodsReDomain.getClasstreeCode() != null ) {
            rsResourceGoodsReDto.setClasstreeCode( rsResourceGoodsReDomain.getClasstreeCode() );
        }
        if ( rsResourceGoodsReDomain.getBrandCode() != null ) {
            rsResourceGoodsReDto.setBrandCode( rsResourceGoodsReDomain.getBrandCode() );
        }
        if ( rsResourceGoodsReDomain.getChannelCode() != null ) {
            rsResourceGoodsReDto.setChannelCode( rsResourceGoodsReDomain.getChannelCode() );
        }
        if ( rsResourceGoodsReDomain.getDataPic() != null ) {
            rsResourceGoodsReDto.setDataPic( rsResourceGoodsReDomain.getDataPic() );
        }
        if ( rsResourceGoodsReDomain.getGoodsRemark() != null ) {
            rsResourceGoodsReDto.setGoodsRemark( rsResourceGoodsReDomain.getGoodsRemark() );
        }
        if ( rsResourceGoodsReDomain.getGoodsNo() != null ) {
            rsResourceGoodsReDto.setGoodsNo( rsResourceGoodsReDomain.getGoodsNo() );
        }
        // Only the properties listed in this method are written, so any other target property
        // keeps its value.
        if ( rsResourceGoodsReDomain.getDataOpbillstate() != null ) {
            rsResourceGoodsReDto.setDataOpbillstate( rsResourceGoodsReDomain.getDataOpbillstate() );
        }
    }
}
