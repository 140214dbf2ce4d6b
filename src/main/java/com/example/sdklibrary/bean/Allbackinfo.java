package com.example.sdklibrary.bean;

/**
 * Server reply that carries only a code and a message (code 0 is success).
 */
public class Allbackinfo {

    /**
     * A code that is never set stays 0, the same value as success.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
