package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.UserData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of login. On success userData holds the user, the token and the three section flags. Login
 * answers with no expired-token code, so there is no token here.
 */
public class LoginResponse {
    /**
     * Boxed, as the callers need: compared with the int codes of AppConstants by unboxing (==), by
     * intValue() or by equals. A missing key leaves it null.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("userData")
    @Expose
    private UserData userData;

    /**
     * @return The success
     */
    public Integer getSuccess() {
        return success;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return The userData
     */
    public UserData getUserData() {
        return userData;
    }

}
