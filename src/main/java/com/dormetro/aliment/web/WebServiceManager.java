/*
 * Wraps each RestApi endpoint in a method that builds a fresh Retrofit proxy, invokes the
 * endpoint, and hands back the unexecuted Call or Observable for the caller to run. Call endpoints
 * are created from Connector's getConnector() instance and Observable endpoints from
 * getRxConnector(). Each wrapper catches exceptions thrown while invoking the endpoint, logs them
 * and returns null, so callers must null-check before executing or subscribing. For checklist
 * submission, task update and task creation, the wrapper chooses between a multipart and a plain
 * overload by whether files were given.
 */
package com.dormetro.aliment.web;

import android.util.Log;

import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.web.request.AddTaskRequest;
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

/**
 * Holds no state besides the constant TAG, so any instance behaves the same as another.
 */
public class WebServiceManager {

    /**
     * Used only by the task update, mark-complete and completed wrappers; the other wrappers log
     * through AppLog.
     */
    private static final String TAG = "WebServiceManager";

    /**
     * create() runs outside the try, so a failure from Connector or create propagates to the
     * caller instead of yielding null. Retrofit parses a method's annotations on its first
     * invocation, so an error in a RestApi declaration surfaces inside the try and comes back as
     * null.
     */
    public Call<LoginResponse> login(LoginRequest loginRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        // Stays null if invoking the endpoint throws; the exception text goes to AppLog and null
        // is returned.
        Call<LoginResponse> call = null;
        try {
            call = restApi.callLoginWebService(loginRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }


    /**
     * Same pattern as login: a new proxy for each call, and null when invoking the endpoint fails.
     */
    public Call<SurveyFeedbackResponse> feedbackQuestion(SurveyFeedbackReq surveyFeedbackReq) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<SurveyFeedbackResponse> call = null;
        try {
            call = restApi.callFeedbackWebService(surveyFeedbackReq);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Observable<ListDataResponse> listData(ListDataRequest listDataRequest) {
        // Observable endpoints use getRxConnector(), as createTaskListData and submitChecklist
        // also do, while Call endpoints stay on getConnector().
        RestApi restApi = Connector.getInstance().getRxConnector().create(RestApi.class);
        Observable<ListDataResponse> call = null;
        try {
            call = restApi.callListDataWebService(listDataRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Observable<CreateTaskListResponse> createTaskListData(CreateTaskListRequest createTaskListRequest) {
        RestApi restApi = Connector.getInstance().getRxConnector().create(RestApi.class);
        Observable<CreateTaskListResponse> call = null;
        try {
            call = restApi.callCreateTaskListDataWebService(createTaskListRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    /**
     * A Call-returning body endpoint, so it uses the plain connector and the same
     * catch-and-return-null handling.
     */
    public Call<SendSurveyResponse> sendSurvey(SendSurveyRequest surveyRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<SendSurveyResponse> call = null;
        try {
            call = restApi.sendSurveyWebService(surveyRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Call<PendingChecklistResponse> pendingChecklist(PendingChecklistRequest pendingChecklistRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<PendingChecklistResponse> call = null;
        try {
            call = restApi.pendingChecklistWebService(pendingChecklistRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Call<NotificationsResponse> notificationsList(NotificationsRequest notificationsRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<NotificationsResponse> call = null;
        try {
            call = restApi.notificationsWebService(notificationsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    /**
     * Overloads pendingChecklist by parameter type, but this version targets task/pending rather
     * than checklist/list, so the argument type alone decides which endpoint is hit.
     */
    public Call<PendingResponse> pendingChecklist(PendingRequest pendingRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<PendingResponse> call = null;
        try {
            call = restApi.pendingWebService(pendingRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Call<SubmittedChecklistResponse> submittedChecklist(SubmittedChecklistRequest submittedChecklistRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<SubmittedChecklistResponse> call = null;
        try {
            call = restApi.submittedChecklistWebService(submittedChecklistRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    /**
     * Invokes login/check, not login, with a CheckCustomerRequest body.
     */
    public Call<CheckCustomerResponse> checkCustomer(CheckCustomerRequest checkCustomerRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<CheckCustomerResponse> call = null;
        try {
            call = restApi.checkCustomerWebService(checkCustomerRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    public Call<CustomerFieldsResponse> customerFields(CustomerFieldsRequest customerFieldsRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<CustomerFieldsResponse> call = null;
        try {
            call = restApi.customerFieldsWebService(customerFieldsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;

    }

    /**
     * Example: an empty ArrayList of parts takes the ten-argument overload, and a list holding two
     * image parts takes the multipart overload with both parts attached.
     */
    public Observable<SubmitChecklistResponse> submitChecklist(String userId,
                                                               String checklistId,
                                                               String submitedBy,
                                                               String branchId,
                                                               String brandId,
                                                               String cityId,
                                                               String countryId,
                                                               String qAnswers,
                                                               String hashCode,
                                                               String token,
                                                               List<MultipartBody.Part> filePart) {
        // The request runs only when the Observable is subscribed, so this try catches invocation
        // errors only; network and HTTP failures arrive through the Observable's error path.
        RestApi restApi = Connector.getInstance().getRxConnector().create(RestApi.class);
        Observable<SubmitChecklistResponse> call = null;
        try {
            // The null check comes first so size() is never called on a null list. An empty list
            // is routed like null, because a multipart request with no parts fails when it is
            // built.
            if (filePart != null && filePart.size() > 0) {
                call = restApi.submitChecklistWebService(userId, checklistId, submitedBy, branchId, brandId, cityId, countryId, qAnswers, hashCode, token, filePart);
            } else {
                call = restApi.submitChecklistWebService(userId, checklistId, submitedBy, branchId, brandId, cityId, countryId, qAnswers, hashCode, token);
            }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        return call;
    }

    /**
     * With attachments this uses the multipart overload, copying the request's fields into query
     * parameters. A null or empty array takes the body overload, because a multipart request needs
     * at least one part. A null taskUpdateRequest throws NullPointerException inside the try, so
     * null is returned.
     */
    public Call<TaskUpdateResponse> taskUpdate(TaskUpdateRequest taskUpdateRequest, MultipartBody.Part[] filePart) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<TaskUpdateResponse> call = null;
        try {
            if (filePart != null && filePart.length > 0) {
                call = restApi.taskUpdateWebService(
                        taskUpdateRequest.getUserId(),
                        taskUpdateRequest.getId(),
                        taskUpdateRequest.getComment(),
                        taskUpdateRequest.getHashCode(),
                        taskUpdateRequest.getToken(),
                        filePart);
            } else {
                call = restApi.taskUpdateWebService(taskUpdateRequest);
            }
        } catch (Exception e) {
            // Logs through android Log under TAG instead of AppLog, with the method name as the
            // message prefix.
            Log.e(TAG, "taskUpdate: " + e.toString());
        }
        return call;
    }

    /**
     * Has no branch: the single part always goes to the multipart endpoint. The request fields are
     * reordered into the endpoint's id-first order. A null taskUpdateRequest throws
     * NullPointerException inside the try, and null is returned.
     */
    public Call<TaskUpdateResponse> taskMarkComplete(TaskUpdateRequest taskUpdateRequest, MultipartBody.Part filePart) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<TaskUpdateResponse> call = null;
        try {
            call = restApi.markCompleteWebService(
                    taskUpdateRequest.getId(),
                    taskUpdateRequest.getComment(),
                    taskUpdateRequest.getHashCode(),
                    taskUpdateRequest.getToken(),
                    taskUpdateRequest.getUserId(),
                    filePart);
        } catch (Exception e) {
            // Uses the same "taskUpdate:" prefix as taskUpdate, so searching the log for that
            // prefix finds failures from both methods.
            Log.e(TAG, "taskUpdate: " + e.toString());
        }
        return call;
    }

    /**
     * Body endpoint with no file variant. On failure, the exception is concatenated into the log
     * message, which calls its toString.
     */
    public Call<CompletedResponse> completedTask(CompletedRequest completedRequest) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<CompletedResponse> call = null;
        try {
            call = restApi.completedTaskWebService(completedRequest);
        } catch (Exception e) {
            Log.e(TAG, "completedTask: " + e);
        }
        return call;
    }


    /**
     * A non-null file selects the multipart overload, and null selects the plain one. Both
     * branches copy the same thirteen AddTaskRequest fields in the same order. A null
     * addTaskRequest throws NullPointerException inside the try, so null is returned.
     */
    public Call<AddTaskResponse> addTask(AddTaskRequest addTaskRequest, MultipartBody.Part file) {
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        Call<AddTaskResponse> call = null;
        try {
            if (file != null) {
                call = restApi.addTaskWebService(
                        addTaskRequest.getUserId(),
                        addTaskRequest.getBrandId(),
                        addTaskRequest.getDeptId(),
                        addTaskRequest.getTask(),
                        addTaskRequest.getDescription(),
                        addTaskRequest.getDuedate(),
                        addTaskRequest.getAssigndeptId(),
                        addTaskRequest.getCityId(),
                        addTaskRequest.getBranchId(),
                        addTaskRequest.getCategoryId(),
                        addTaskRequest.getPriority(),
                        addTaskRequest.getHashCode(),
                        addTaskRequest.getToken(),
                        file
                );

            } else {

                // The same argument list as above minus the file. Keep both lists in step with the
                // RestApi declarations, since all values are Strings and a swapped pair would
                // still compile.
                call = restApi.addTaskWebService(
                        addTaskRequest.getUserId(),
                        addTaskRequest.getBrandId(),
                        addTaskRequest.getDeptId(),
                        addTaskRequest.getTask(),
                        addTaskRequest.getDescription(),
                        addTaskRequest.getDuedate(),
                        addTaskRequest.getAssigndeptId(),
                        addTaskRequest.getCityId(),
                        addTaskRequest.getBranchId(),
                        addTaskRequest.getCategoryId(),
                        addTaskRequest.getPriority(),
                        addTaskRequest.getHashCode(),
                        addTaskRequest.getToken()
                );


            }
        } catch (Exception e) {
            // Back to AppLog, like the other wrappers outside the task update, mark-complete and
            // completed group.
            AppLog.showErrorLog(e.toString());
        }
        return call;
    }

}
