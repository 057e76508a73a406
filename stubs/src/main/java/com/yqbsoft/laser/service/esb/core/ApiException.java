package com.yqbsoft.laser.service.esb.core;

/**
 * Stand-in for the laser framework's API exception (the maker's library, not served).
 */
public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
