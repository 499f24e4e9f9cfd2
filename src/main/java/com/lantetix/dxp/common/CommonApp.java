/*
 * Holds an empty main method, so running it does nothing.
 */
package com.lantetix.dxp.common;

public class CommonApp {
    public static void main(String[] args) {
    }
}
