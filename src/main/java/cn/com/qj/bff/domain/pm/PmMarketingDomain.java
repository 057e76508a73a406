/*
 * Extends the promotion input object with one extra string flag, seckillOrInternalPurchase,
 * exposed through a plain getter and setter.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

public class PmMarketingDomain extends PmPromotionInDomain implements Serializable{

    private String seckillOrInternalPurchase;

    public String getSeckillOrInternalPurchase() {
        return seckillOrInternalPurchase;
    }

    public void setSeckillOrInternalPurchase(String seckillOrInternalPurchase) {
        this.seckillOrInternalPurchase = seckillOrInternalPurchase;
    }
}
