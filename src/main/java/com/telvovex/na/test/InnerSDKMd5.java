/*
 * Holds one public constant, a 32-character hex string named md5.
 */
package com.telvovex.na.test;

public class InnerSDKMd5 {
    public static final String md5 = "eb7d3865a4b074030593a27e183ca759";
}
