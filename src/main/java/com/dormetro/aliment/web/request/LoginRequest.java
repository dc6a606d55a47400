package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of login. It carries no token: the answer's user data brings the first one.
 */
public class LoginRequest {
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;

    /**
     * The first five arrive Base64-encoded; hashCode is computed over their plain values in the
     * same order.
     */
    public LoginRequest(String userName, String password, String deviceToken, String deviceType,
            String appVersion, String hashCode) {
        this.userName = userName;
        this.password = password;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.hashCode = hashCode;
    }

}
