package com.dormetro.aliment.utils;

/**
 * Values the back end answers with. Every REST answer carries "success" as an Integer, and the
 * customer check also carries "isExist"; both are compared against these ints.
 */
public final class AppConstants {

    /** "success" of an answer that carries the requested data. */
    public static final int API_SUCCESS_CODE = 1;
    /** "success" of a refused request; "msg" says why. */
    public static final int API_ERROR_CODE = 0;
    /** "success" when the token has expired; the answer carries a fresh "token" to retry with. */
    public static final int API_TOKEN_EXPIRE = 2;

    /** "isExist" when the mobile number belongs to a known customer. */
    public static final int CUSTOMER_EXIST = 1;
    /** "isExist" when no customer has the mobile number. */
    public static final int CUSTOMER_NOT_EXIST = 0;

    private AppConstants() {
    }
}
