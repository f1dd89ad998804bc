package com.syrofen.megosegment.megohelper.connectHelpIN;

/**
 * The help desk's link to the live-help service; the help desk only holds a reference.
 */
public class ConnectSdk {
}
