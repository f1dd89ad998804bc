/*
 * One graph sample: a float value with its day, month and year.
 */
package com.syrofen.megopublish.graph;

public class GrafData {

    public float timestamp;
    public int day;
    public int month;
    public int year;

}
