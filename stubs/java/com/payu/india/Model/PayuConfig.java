/*
 * Stand-in for the PayU India SDK's PayuConfig (payment gateway, not served by any registry): the
 * environment the payment screen would talk to.
 */
package com.payu.india.Model;

import java.io.Serializable;

public class PayuConfig implements Serializable {

    private int environment;

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }
}
