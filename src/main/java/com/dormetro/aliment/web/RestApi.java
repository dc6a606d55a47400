/*
 * Declares the remote service's HTTP endpoints as a Retrofit interface, and WebServiceManager
 * turns it into a proxy with create() and calls one method per request. Every endpoint is a POST
 * whose relative path is resolved against the base URL of the Retrofit instance that built the
 * proxy. Endpoints returning Call are run later by the caller, and those returning Observable run
 * when subscribed. Three paths (checklist/save, task/update, task/create_task) have a plain
 * overload and a multipart overload, and the manager picks one by whether files were supplied,
 * since a multipart request needs at least one part.
 */
package com.dormetro.aliment.web;

import com.dormetro.aliment.web.request.CheckCustomerRequest;
import com.dormetro.aliment.web.request.CompletedRequest;
import com.dormetro.aliment.web.request.CreateTaskListRequest;
import com.dormetro.aliment.web.request.CustomerFieldsRequest;
import com.dormetro.aliment.web.request.ListDataRequest;
import com.dormetro.aliment.web.request.LoginRequest;
import com.dormetro.aliment.web.request.NotificationsRequest;
import com.dormetro.aliment.web.request.PendingChecklistRequest;
import com.dormetro.aliment.web.request.PendingRequest;
import com.dormetro.aliment.web.request.SendSurveyRequest;
import com.dormetro.aliment.web.request.SubmittedChecklistRequest;
import com.dormetro.aliment.web.request.SurveyFeedbackReq;
import com.dormetro.aliment.web.request.TaskUpdateRequest;
import com.dormetro.aliment.web.response.AddTaskResponse;
import com.dormetro.aliment.web.response.CheckCustomerResponse;
import com.dormetro.aliment.web.response.CompletedResponse;
import com.dormetro.aliment.web.response.CreateTaskListResponse;
import com.dormetro.aliment.web.response.CustomerFieldsResponse;
import com.dormetro.aliment.web.response.ListDataResponse;
import com.dormetro.aliment.web.response.LoginResponse;
import com.dormetro.aliment.web.response.NotificationsResponse;
import com.dormetro.aliment.web.response.PendingChecklistResponse;
import com.dormetro.aliment.web.response.PendingResponse;
import com.dormetro.aliment.web.response.SendSurveyResponse;
import com.dormetro.aliment.web.response.SubmitChecklistResponse;
import com.dormetro.aliment.web.response.SubmittedChecklistResponse;
import com.dormetro.aliment.web.response.SurveyFeedbackResponse;
import com.dormetro.aliment.web.response.TaskUpdateResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package can build a proxy of it. Calling a method sends
 * nothing yet; it only prepares the returned Call or Observable.
 */
interface RestApi {

    /**
     * Body endpoints like this one serialize the request object with the converter configured on
     * the Retrofit instance and convert the response body into the declared response type.
     */
    @POST("login")
    Call<LoginResponse> callLoginWebService(@Body LoginRequest loginRequest);

    /**
     * Retrofit needs a matching call adapter for an Observable return type, which is why
     * WebServiceManager builds the proxy for this endpoint from getRxConnector() rather than
     * getConnector().
     */
    @POST("checklist/info")
    Observable<CreateTaskListResponse> callCreateTaskListDataWebService(@Body CreateTaskListRequest createTaskListRequest);

    @POST("questions/list")
    Call<SurveyFeedbackResponse> callFeedbackWebService(@Body SurveyFeedbackReq surveyFeedbackReq);

    /**
     * Observable-returning like callCreateTaskListDataWebService, so it is also created from the
     * Rx connector by WebServiceManager.listData.
     */
    @POST("branch/details")
    Observable<ListDataResponse> callListDataWebService(@Body ListDataRequest listDataRequest);

    @POST("save/survey")
    Call<SendSurveyResponse> sendSurveyWebService(@Body SendSurveyRequest sendSurveyRequest);

    @POST("checklist/list")
    Call<PendingChecklistResponse> pendingChecklistWebService(@Body PendingChecklistRequest pendingChecklistRequest);

    @POST("notification/list")
    Call<NotificationsResponse> notificationsWebService(@Body NotificationsRequest notificationsRequest);

    @POST("task/pending")
    Call<PendingResponse> pendingWebService(@Body PendingRequest pendingRequest);

    /**
     * Multipart form of checklist/save. Every scalar field goes into the URL query string, not
     * into form parts, and only the files travel as parts, one part per list element. A list with
     * no parts makes the multipart request fail when it is built, which is why submitChecklist
     * uses this overload only for a non-empty list. A null query value is left out of the URL.
     */
    @Multipart
    @POST("checklist/save")
    Observable<SubmitChecklistResponse> submitChecklistWebService(@Query("userId") String userId,
                                                     @Query("checklistId") String checklistId,
                                                     @Query("submitedBy") String submitedBy,
                                                     @Query("branchId") String branchId,
                                                     @Query("brandId") String brandId,
                                                     @Query("cityId") String cityId,
                                                     @Query("countryId") String countryId,
                                                     @Query("qAnswers") String qAnswers,
                                                     @Query("hashCode") String hashCode,
                                                     @Query("token") String token,
                                                     @Part List<MultipartBody.Part> filePart
    );


    @POST("checklist/save")
    Observable<SubmitChecklistResponse> submitChecklistWebService(@Query("userId") String userId,
                                                     @Query("checklistId") String checklistId,
                                                     @Query("submitedBy") String submitedBy,
                                                     @Query("branchId") String branchId,
                                                     @Query("brandId") String brandId,
                                                     @Query("cityId") String cityId,
                                                     @Query("countryId") String countryId,
                                                     @Query("qAnswers") String qAnswers,
                                                     @Query("hashCode") String hashCode,
                                                     @Query("token") String token
    );

    /**
     * Plain body endpoint returned as a Call, so WebServiceManager builds it from getConnector().
     */
    @POST("checklist/submitted")
    Call<SubmittedChecklistResponse> submittedChecklistWebService(@Body SubmittedChecklistRequest submittedChecklistRequest);

    /**
     * Body form of task/update. WebServiceManager.taskUpdate calls it when there is no attachment,
     * and the multipart overload below otherwise.
     */
    @POST("task/update")
    Call<TaskUpdateResponse> taskUpdateWebService(@Body TaskUpdateRequest taskUpdateRequest);

    @Multipart
    @POST("task/update")
    Call<TaskUpdateResponse> taskUpdateWebService(@Query("userId") String userId,
                                                  @Query("id") String id,
                                                  @Query("comment") String comment,
                                                  @Query("hashCode") String hashCode,
                                                  @Query("token") String token,
                                                  @Part MultipartBody.Part file[]);

    /**
     * task/markcomplete exists only in this multipart form with a single part. Its query order (id
     * first, userId last) differs from taskUpdateWebService, so positional arguments must follow
     * this declaration, as taskMarkComplete does.
     */
    @Multipart
    @POST("task/markcomplete")
    Call<TaskUpdateResponse> markCompleteWebService(@Query("id") String id,
                                                  @Query("comment") String comment,
                                                  @Query("hashCode") String hashCode,
                                                  @Query("token") String token,
                                                  @Query("userId") String userId,

                                                  @Part MultipartBody.Part file);

    /**
     * Sends the CompletedRequest as the body and returns a Call, with no multipart variant for
     * this path.
     */
    @POST("task/completed")
    Call<CompletedResponse> completedTaskWebService(@Body CompletedRequest completedRequest);


    /**
     * Separate from the login endpoint above: it takes a CheckCustomerRequest body and answers
     * with CheckCustomerResponse.
     */
    @POST("login/check")
    Call<CheckCustomerResponse> checkCustomerWebService(@Body CheckCustomerRequest checkCustomerRequest);

    @POST("customer/fields")
    Call<CustomerFieldsResponse> customerFieldsWebService(@Body CustomerFieldsRequest customerFieldsRequest);

    /**
     * task/create_task without a file: thirteen String query parameters in a fixed order that
     * addTask mirrors from AddTaskRequest getters. Because every parameter is a String, swapping
     * two arguments still compiles and sends values under the wrong names.
     */
    @POST("task/create_task")
    Call<AddTaskResponse> addTaskWebService(@Query("userId") String userId,
                                            @Query("brandId") String brandId,
                                            @Query("deptId") String deptId,
                                            @Query("task") String task,
                                            @Query("description") String description,
                                            @Query("duedate") String duedate,
                                            @Query("assigndeptId") String assigndeptId,
                                            @Query("cityId") String cityId,
                                            @Query("branchId") String branchId,
                                            @Query("categoryId") String categoryId,
                                            @Query("priority") String priority,
                                            @Query("hashCode") String hashCode,
                                            @Query("token") String token);



    /**
     * Multipart twin of the overload above, chosen by addTask only when the file is non-null. It
     * differs only by the trailing part, so both query lists must stay identical for the two
     * overloads to be interchangeable.
     */
    @Multipart
    @POST("task/create_task")
    Call<AddTaskResponse> addTaskWebService(@Query("userId") String userId,
                                            @Query("brandId") String brandId,
                                            @Query("deptId") String deptId,
                                            @Query("task") String task,
                                            @Query("description") String description,
                                            @Query("duedate") String duedate,
                                            @Query("assigndeptId") String assigndeptId,
                                            @Query("cityId") String cityId,
                                            @Query("branchId") String branchId,
                                            @Query("categoryId") String categoryId,
                                            @Query("priority") String priority,
                                            @Query("hashCode") String hashCode,
                                            @Query("token") String token,
                                            @Part MultipartBody.Part file);





}
