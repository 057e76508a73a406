package com.yqbsoft.laser.service.suppercore.router;

/**
 * Stand-in for the laser framework's application states (the maker's library, not served).
 */
public enum AppState {
    APPLY(0), APPLY_ONLINE(1), ONLINE(2);

    private final Integer code;

    AppState(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
