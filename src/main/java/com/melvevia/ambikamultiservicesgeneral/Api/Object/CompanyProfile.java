/*
 * A read-only holder for the company's contact and social details, filled by deserialization since
 * it has no setters or constructor. Each getter returns the stored String unchanged, so the
 * comma-separated fields still need splitting by the caller. Any field the answer omits comes back
 * null.
 */
package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * The company's contact details. The number and e-mail lists are comma-separated Strings.
 */
public class CompanyProfile {
    private String name;
    private String address;
    private String phoneNo;
    private String mobileNo;
    private String emailId;
    /**
     * The customer and account groups each keep their own mobile, phone, WhatsApp and e-mail
     * fields. The customer side uses plural names such as customerCareMobileNos, while
     * accountMobileNo and accountEmailId are singular.
     */
    private String customerCareMobileNos;
    private String customerPhoneNos;
    private String customerWhatsAppNos;
    private String customerCareEmailIds;
    private String accountMobileNo;
    private String accountPhoneNos;
    private String accountWhatsAppNos;
    private String accountEmailId;
    /**
     * Website and the social fields are kept exactly as given, with no check that they form links.
     */
    private String website;
    private String facebook;
    private String twitter;
    private String instagram;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getCustomerCareMobileNos() {
        return customerCareMobileNos;
    }

    public String getCustomerPhoneNos() {
        return customerPhoneNos;
    }

    public String getCustomerWhatsAppNos() {
        return customerWhatsAppNos;
    }

    public String getCustomerCareEmailIds() {
        return customerCareEmailIds;
    }

    public String getAccountMobileNo() {
        return accountMobileNo;
    }

    public String getAccountPhoneNos() {
        return accountPhoneNos;
    }

    public String getAccountWhatsAppNos() {
        return accountWhatsAppNos;
    }

    public String getAccountEmailId() {
        return accountEmailId;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }
}
