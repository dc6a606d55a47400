package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of save/survey, and also the pending survey that AppState holds while the screens fill it
 * through the setters with plain values. The screens then build the request that is sent with the
 * long constructor, from encoded values.
 */
public class SendSurveyRequest {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("waiterId")
    @Expose
    private String waiterId;
    @SerializedName("waiterCode")
    @Expose
    private String waiterCode;
    @SerializedName("tableNumber")
    @Expose
    private String tableNumber;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("organisationId")
    @Expose
    private String organisationId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * The answers as a JSON array text of {"questionId", "answer"} objects, sent as is, not Base64.
     */
    @SerializedName("answers")
    @Expose
    private String answers;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * organisationId and organisationText are spelt with "s", organizationIdNumber with "z", on the
     * wire as in the accessors.
     */
    @SerializedName("organisationText")
    @Expose
    private String organisationText;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("familyName")
    @Expose
    private String familyName;
    @SerializedName("customerEmailId")
    @Expose
    private String customerEmailId;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    @SerializedName("dateofbirth")
    @Expose
    private String dateofbirth;
    @SerializedName("organizationIdNumber")
    @Expose
    private String organizationIdNumber;

    /**
     * Argument order as declared above; all are Strings, so a swapped pair still compiles. Without
     * feedback, comment and answers carry empty values.
     */
    public SendSurveyRequest(String userId, String brandId, String countryId, String cityId,
            String branchId, String waiterId, String waiterCode, String tableNumber,
            String invoiceNumber, String invoiceAmount, String lang, String mobileNumber,
            String organisationId, String comment, String answers, String hashCode, String token,
            String organisationText, String customerId, String firstName, String familyName,
            String customerEmailId, String gender, String nationality, String dateofbirth,
            String organizationIdNumber) {
        this.userId = userId;
        this.brandId = brandId;
        this.countryId = countryId;
        this.cityId = cityId;
        this.branchId = branchId;
        this.waiterId = waiterId;
        this.waiterCode = waiterCode;
        this.tableNumber = tableNumber;
        this.invoiceNumber = invoiceNumber;
        this.invoiceAmount = invoiceAmount;
        this.lang = lang;
        this.mobileNumber = mobileNumber;
        this.organisationId = organisationId;
        this.comment = comment;
        this.answers = answers;
        this.hashCode = hashCode;
        this.token = token;
        this.organisationText = organisationText;
        this.customerId = customerId;
        this.firstName = firstName;
        this.familyName = familyName;
        this.customerEmailId = customerEmailId;
        this.gender = gender;
        this.nationality = nationality;
        this.dateofbirth = dateofbirth;
        this.organizationIdNumber = organizationIdNumber;
    }

    public SendSurveyRequest() {
    }

    /**
     * @return The waiterId
     */
    public String getWaiterId() {
        return waiterId;
    }

    /**
     * @param waiterId The waiterId
     */
    public void setWaiterId(String waiterId) {
        this.waiterId = waiterId;
    }

    /**
     * @return The waiterCode
     */
    public String getWaiterCode() {
        return waiterCode;
    }

    /**
     * @param waiterCode The waiterCode
     */
    public void setWaiterCode(String waiterCode) {
        this.waiterCode = waiterCode;
    }

    /**
     * @return The tableNumber
     */
    public String getTableNumber() {
        return tableNumber;
    }

    /**
     * @param tableNumber The tableNumber
     */
    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    /**
     * @return The invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * @param invoiceNumber The invoiceNumber
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * @return The invoiceAmount
     */
    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    /**
     * @param invoiceAmount The invoiceAmount
     */
    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    /**
     * @return The lang
     */
    public String getLang() {
        return lang;
    }

    /**
     * @param lang The lang
     */
    public void setLang(String lang) {
        this.lang = lang;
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

    /**
     * @return The organisationId
     */
    public String getOrganisationId() {
        return organisationId;
    }

    /**
     * @param organisationId The organisationId
     */
    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    /**
     * @return The organisationText
     */
    public String getOrganisationText() {
        return organisationText;
    }

    /**
     * @param organisationText The organisationText
     */
    public void setOrganisationText(String organisationText) {
        this.organisationText = organisationText;
    }

    /**
     * @return The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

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
     * @return The customerEmailId
     */
    public String getCustomerEmailId() {
        return customerEmailId;
    }

    /**
     * @param customerEmailId The customerEmailId
     */
    public void setCustomerEmailId(String customerEmailId) {
        this.customerEmailId = customerEmailId;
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
     * @return The dateofbirth
     */
    public String getDateofbirth() {
        return dateofbirth;
    }

    /**
     * @param dateofbirth The dateofbirth
     */
    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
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

}
