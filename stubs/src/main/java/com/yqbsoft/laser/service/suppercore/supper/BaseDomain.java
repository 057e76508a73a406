package com.yqbsoft.laser.service.suppercore.supper;

import java.io.Serializable;

/**
 * Stand-in for the laser framework's base of the travelling beans (the maker's library, not served).
 */
public class BaseDomain implements Serializable {
    private static final long serialVersionUID = 1L;
}
