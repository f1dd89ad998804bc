/*
 * Stand-in for the engagement SDK's model PostCount (see com.syrofen.engage.slave.MegoEngageController); the app
 * only declares fields of this type.
 */
package com.syrofen.models;

public class PostCount {
}
