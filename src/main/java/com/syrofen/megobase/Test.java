/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrofen.megobase;

public class Test {
}
