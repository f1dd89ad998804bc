package com.syrofen.megosegment.pagebuilder;

/**
 * A form field: validation is "alphabetic", "email", "numeric" or "alpha numeric"; mandatory is "true" or
 * "false".
 */
public class Field {
    public String title;
    public String validation;
    public String mandatory;
}
