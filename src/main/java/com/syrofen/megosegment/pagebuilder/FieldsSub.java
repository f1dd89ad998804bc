package com.syrofen.megosegment.pagebuilder;

/**
 * A filled form field as sent.
 */
public class FieldsSub {
    public String title;
    public String values;
}
