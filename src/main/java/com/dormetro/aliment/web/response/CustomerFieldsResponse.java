package com.dormetro.aliment.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of customer/fields: which fields of the customer form the brand switches on.
 */
public class CustomerFieldsResponse {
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
    /**
     * Fresh token, sent with API_TOKEN_EXPIRE.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("customerFields")
    @Expose
    private List<CustomerField> customerFields;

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
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return The customerFields
     */
    public List<CustomerField> getCustomerFields() {
        return customerFields;
    }

    /**
     * One form field: keyName is the field's key ("firstname", "gender", ...), status 1 shows it
     * and any other value hides it.
     */
    public static class CustomerField {
        @SerializedName("keyName")
        @Expose
        private String keyName;
        @SerializedName("status")
        @Expose
        private int status;

        /**
         * @return The keyName
         */
        public String getKeyName() {
            return keyName;
        }

        /**
         * @return The status
         */
        public int getStatus() {
            return status;
        }
    }

}
