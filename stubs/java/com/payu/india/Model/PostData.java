/*
 * Stand-in for the PayU India SDK's PostData (payment gateway, not served by any registry): a
 * result code (0 = done) and its text.
 */
package com.payu.india.Model;

public class PostData {

    private int code;
    private String result;

    public PostData() {
    }

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
