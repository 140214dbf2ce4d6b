/*
 * Holds a result code and its message, both set by the constructor.
 */
package com.example.sdklibrary.bean;

public class ResultData {
    public int code;
    public String msg;

    public ResultData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
