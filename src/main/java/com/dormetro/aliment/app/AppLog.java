/*
 * Both methods drop their message, so logging calls produce no output.
 */
package com.dormetro.aliment.app;

public final class AppLog {
    public static void showErrorLog(String log){
    }

    public static void showLog(String log){
    }
}
