/*
 * Lets the payment caller report back whether the payment succeeded or failed.
 */
package com.syrofen.megowallet;

/**
 * Outcome of CartController.proceedPayment.
 */
public interface IPaymentSucessfull {

    void onSuccess();

    void onFailure();
}
