/*
 * Declares a class with no fields, methods or base type beyond Object.
 */
package com.syrofen.megowallet.slave.fragements.bookmyshow;

public class OrderSummaryBookmyShow  {
}
