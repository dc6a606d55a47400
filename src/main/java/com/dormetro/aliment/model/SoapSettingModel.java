/*
 * The constructor stores each of the five settings exactly as given, with no null or format check,
 * and no setters exist, so a change means building a new instance. The getters hand the strings
 * back unchanged, so an empty url or method name reaches the caller as it is.
 */
package com.dormetro.aliment.model;

/**
 * The loyalty service's SOAP settings, kept by PreferenceData as Gson JSON.
 */
public class SoapSettingModel {

    private String namespace;
    private String url;
    private String methodName;
    private String soapUserName;
    private String soapPassword;

    /**
     * The url comes before the method name.
     */
    public SoapSettingModel(String namespace, String url, String methodName, String soapUserName,
                            String soapPassword) {
        this.namespace = namespace;
        this.url = url;
        this.methodName = methodName;
        this.soapUserName = soapUserName;
        this.soapPassword = soapPassword;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getUrl() {
        return url;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getSoapUserName() {
        return soapUserName;
    }

    public String getSoapPassword() {
        return soapPassword;
    }
}
