package com.elvitro.adslib;

/**
 * An error code and message reported by the library.
 */
public class MosError {
    private int errorCode;
    private String errorMsg;

    public MosError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
