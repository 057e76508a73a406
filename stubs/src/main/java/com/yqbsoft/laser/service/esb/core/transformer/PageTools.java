package com.yqbsoft.laser.service.esb.core.transformer;

/**
 * Stand-in for the laser framework's paging figures (the maker's library, not served).
 */
public class PageTools {
    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
