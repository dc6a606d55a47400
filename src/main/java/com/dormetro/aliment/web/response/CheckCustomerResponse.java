package com.dormetro.aliment.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of login/check. isExist is AppConstants.CUSTOMER_EXIST or CUSTOMER_NOT_EXIST; for an
 * existing customer, customerId and customerInfo describe the record.
 */
public class CheckCustomerResponse {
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
    @SerializedName("isExist")
    @Expose
    private int isExist;
    @SerializedName("customerId")
    @Expose
    private int customerId;
    @SerializedName("customerInfo")
    @Expose
    private CustomerInfo customerInfo;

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
     * @return The isExist
     */
    public int getIsExist() {
        return isExist;
    }

    /**
     * @return The customerId
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     * @return The customerInfo
     */
    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /**
     * A customer's record. The screens also build one from the form and keep it in AppState. An
     * organizationId of 0 means no organisation.
     */
    public static class CustomerInfo {
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("familyName")
        @Expose
        private String familyName;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;
        @SerializedName("nationalityId")
        @Expose
        private int nationalityId;
        @SerializedName("nationality")
        @Expose
        private String nationality;
        @SerializedName("organizationId")
        @Expose
        private int organizationId;
        @SerializedName("organization")
        @Expose
        private String organization;
        @SerializedName("organizationIdNumber")
        @Expose
        private String organizationIdNumber;
        @SerializedName("mobileNumber")
        @Expose
        private String mobileNumber;

        /**
         * @return The firstName
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * @param firstName The firstName
         */
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        /**
         * @return The familyName
         */
        public String getFamilyName() {
            return familyName;
        }

        /**
         * @param familyName The familyName
         */
        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        /**
         * @return The emailId
         */
        public String getEmailId() {
            return emailId;
        }

        /**
         * @param emailId The emailId
         */
        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        /**
         * @return The gender
         */
        public String getGender() {
            return gender;
        }

        /**
         * @param gender The gender
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * @return The dateOfBirth
         */
        public String getDateOfBirth() {
            return dateOfBirth;
        }

        /**
         * @param dateOfBirth The dateOfBirth
         */
        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        /**
         * @return The nationalityId
         */
        public int getNationalityId() {
            return nationalityId;
        }

        /**
         * @param nationalityId The nationalityId
         */
        public void setNationalityId(int nationalityId) {
            this.nationalityId = nationalityId;
        }

        /**
         * @return The nationality
         */
        public String getNationality() {
            return nationality;
        }

        /**
         * @param nationality The nationality
         */
        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        /**
         * @return The organizationId
         */
        public int getOrganizationId() {
            return organizationId;
        }

        /**
         * @param organizationId The organizationId
         */
        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        /**
         * @return The organization
         */
        public String getOrganization() {
            return organization;
        }

        /**
         * @param organization The organization
         */
        public void setOrganization(String organization) {
            this.organization = organization;
        }

        /**
         * @return The organizationIdNumber
         */
        public String getOrganizationIdNumber() {
            return organizationIdNumber;
        }

        /**
         * @param organizationIdNumber The organizationIdNumber
         */
        public void setOrganizationIdNumber(String organizationIdNumber) {
            this.organizationIdNumber = organizationIdNumber;
        }

        /**
         * @return The mobileNumber
         */
        public String getMobileNumber() {
            return mobileNumber;
        }

        /**
         * @param mobileNumber The mobileNumber
         */
        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

}
