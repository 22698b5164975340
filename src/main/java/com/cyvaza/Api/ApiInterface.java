/*
 * Declares the backend calls as Retrofit endpoints, each a form-encoded POST whose path is
 * resolved against the base URL the Retrofit instance is built with. Each parameter becomes one
 * form field named by its @Field annotation, not by the Java parameter name. Every method returns
 * a Call, so nothing is sent until the caller runs execute or enqueue. Responses are converted
 * into wrapper model types, and the category and city lists share one wrapper type.
 */
package com.cyvaza.Api;

import com.cyvaza.Model.AddFamilyWrapper;
import com.cyvaza.Model.CategoryWrapper;
import com.cyvaza.Model.Customer_reg_wrapper;
import com.cyvaza.Model.Customercountwrapper;
import com.cyvaza.Model.GenerateOtpWrapper;
import com.cyvaza.Model.GetUserWrapper;
import com.cyvaza.Model.LoginWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * Sends the values as form fields "mobile" and "password".
     */
    @FormUrlEncoded
    @POST("categoryList")
    Call<CategoryWrapper> category(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The Java parameters mobile and password go out as fields "id" and "type". The reply is
     * decoded into the same CategoryWrapper that the category call uses.
     */
    @FormUrlEncoded
    @POST("cityList")
    Call<CategoryWrapper> city(@Field("id") String mobile, @Field("type") String password);

    /**
     * Only the mobile number is sent; the one-time code itself comes back in GenerateOtpWrapper.
     */
    @FormUrlEncoded
    @POST("generateOtp")
    Call<GenerateOtpWrapper> generateOtp(@Field("mobile") String mobile);

    /**
     * Sends the credentials as form fields "mobile" and "password".
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginWrapper> login(@Field("mobile") String mobile,
                             @Field("password") String password);


    /**
     * Looks up the count by the salesman's id alone.
     */
    @FormUrlEncoded
    @POST("getCustomerCountById")
    Call<Customercountwrapper> customerCount(@Field("salesman_id") String salesman_id);

    /**
     * Sends 19 string fields. Arguments bind by position, so a caller that swaps two adjacent
     * strings, such as address_2 and address_3, sends wrong data without a compile error. Values
     * such as dob and pincode are sent as plain text with no checks here, so any format rules must
     * be met by the caller.
     */
    @FormUrlEncoded
    @POST("customerRegistration")
    Call<Customer_reg_wrapper> customerRegistration(@Field("customer_type") String customer_type,
                                                    @Field("customer_category") String customer_category,
                                                    @Field("company") String company,
                                                    @Field("customer_name") String customer_name,
                                                    @Field("customer_gender") String customer_gender,
                                                    @Field("customer_mobile") String customer_mobile,
                                                    @Field("customer_email") String customer_email,
                                                    @Field("address_1") String address_1,
                                                    @Field("address_2") String address_2,
                                                    @Field("address_3") String address_3,
                                                    @Field("pincode") String pincode,
                                                    @Field("city") String city,
                                                    @Field("state") String state,
                                                    @Field("salesman_id") String salesman_id,
                                                    @Field("alternate_mobile") String alternate_mobile,
                                                    @Field("landline") String landline,
                                                    @Field("landmark") String landmark,
                                                    @Field("district") String district,
                                                    @Field("dob") String dob);


    @FormUrlEncoded
    @POST("addFamily")
    Call<AddFamilyWrapper> addFamily(@Field("customer_id") String customer_id,
                                     @Field("member_name_1") String member_name_1,
                                     @Field("member_mobile_1") String member_mobile_1,
                                     @Field("member_age_1") String member_age_1,
                                     @Field("member_relation_1") String member_relation_1,
                                     @Field("member_name_2") String member_name_2,
                                     @Field("member_mobile_2") String member_mobile_2,
                                     @Field("member_age_2") String member_age_2,
                                     @Field("member_relation_2") String member_relation_2,
                                     @Field("member_name_3") String member_name_3,
                                     @Field("member_mobile_3") String member_mobile_3,
                                     @Field("member_age_3") String member_age_3,
                                     @Field("member_relation_3") String member_relation_3,
                                     @Field("member_name_4") String member_name_4,
                                     @Field("member_mobile_4") String member_mobile_4,
                                     @Field("member_age_4") String member_age_4,
                                     @Field("member_relation_4") String member_relation_4,
                                     @Field("member_name_5") String member_name_5,
                                     @Field("member_mobile_5") String member_mobile_5,
                                     @Field("member_age_5") String member_age_5,
                                     @Field("member_relation_5") String member_relation_5);


    /**
     * The Java parameter userid is sent as form field "user_id".
     */
    @FormUrlEncoded
    @POST("getUserById")
    Call<GetUserWrapper> getUserProfile(
            @Field("user_id") String userid);

}
