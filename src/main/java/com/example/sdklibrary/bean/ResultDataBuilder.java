/*
 * Collects a code and a message with chained setters and passes both to the ResultData constructor
 * in createResultData. Values never set go in as 0 and null.
 */
package com.example.sdklibrary.bean;

public class ResultDataBuilder {
    /**
     *  错误码
     */
    public int code;
    /**
     * 错误信息
     */
    public String  msg;

    public ResultDataBuilder() {
    }

    public ResultDataBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultDataBuilder setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ResultData createResultData(){
        return new ResultData(code,msg);
    }
}
