package com.kk.dict.bean;

/**
 * State of a Resource: a request under way, answered, or failed.
 */
public enum Status {
    LOADING,
    SUCCESS,
    FAILED
}
