package com.syrofen.megoeventbuilder.bean;

/**
 * The running total of a non-persistent property of an event, since timeStamp.
 */
public class TempPersistence extends syrofen.crosspromotion.beans.TempPersistence {
}
