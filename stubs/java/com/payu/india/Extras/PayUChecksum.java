/*
 * Stand-in for the PayU India SDK's PayUChecksum (payment gateway, not served by any registry):
 * the SHA-512 hash of the payment fields and the merchant salt, joined by "|" as PayU's hash
 * format lays out (a payment, or a command with its variable).
 */
package com.payu.india.Extras;

import com.payu.india.Model.PostData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PayUChecksum {

    private String key, txnid, amount, productinfo, firstname, email, udf1, udf2, udf3, udf4, udf5, salt, command, var1;

    public void setKey(String key) { this.key = key; }
    public void setTxnid(String txnid) { this.txnid = txnid; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setProductinfo(String productinfo) { this.productinfo = productinfo; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public void setEmail(String email) { this.email = email; }
    public void setUdf1(String udf1) { this.udf1 = udf1; }
    public void setUdf2(String udf2) { this.udf2 = udf2; }
    public void setUdf3(String udf3) { this.udf3 = udf3; }
    public void setUdf4(String udf4) { this.udf4 = udf4; }
    public void setUdf5(String udf5) { this.udf5 = udf5; }
    public void setSalt(String salt) { this.salt = salt; }
    public void setCommand(String command) { this.command = command; }
    public void setVar1(String var1) { this.var1 = var1; }

    /**
     * Code 0 and the hash, or code 5 and a reason when a field the hash needs is missing.
     */
    public PostData getHash() {
        String text;
        if (command != null) {
            if (key == null || var1 == null || salt == null) {
                return new PostData(5, "key, command, var1 and salt are needed");
            }
            text = key + "|" + command + "|" + var1 + "|" + salt;
        } else {
            if (key == null || txnid == null || amount == null || salt == null) {
                return new PostData(5, "key, txnid, amount and salt are needed");
            }
            text = key + "|" + txnid + "|" + amount + "|" + n(productinfo) + "|" + n(firstname) + "|" + n(email)
                    + "|" + n(udf1) + "|" + n(udf2) + "|" + n(udf3) + "|" + n(udf4) + "|" + n(udf5) + "||||||" + salt;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return new PostData(0, hex.toString());
        } catch (Exception e) {
            return new PostData(5, e.getMessage());
        }
    }

    private static String n(String s) {
        return s == null ? "" : s;
    }
}
