package com.syrofen.megosegment.megohelper.dbhandler;

/**
 * The help desk's local database; the help desk only holds a reference.
 */
public class SQLDBHanlper {
}
