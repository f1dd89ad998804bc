package com.syrofen.megowallet.slave.utillity;

/**
 * One entry of the payment option list: a card type (paymentType1) and the gateway or wallet
 * (paymentType2) it is paid through.
 */
public class PaymentOptionData {
    public String paymentType1;
    public String paymentType2;
}
