/*
 * Each public method names one endpoint and pairs each of its parameters with a field name, then
 * hands off to post. post builds the form and enqueues it on the shared OkHttp client. On an
 * OkHttp worker thread it reads the body, rejects non-2xx replies, parses the JSON with Gson into
 * the listener's type argument and, when asked, writes the raw text to a cache file. Both outcomes
 * reach the listener through a Handler on the main looper, so listeners may touch views. Every
 * method returns at once, and replies can arrive in a different order from the calls.
 */
package com.galdelio.eight.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdelio.eight.R;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.response.AccreditInfoResponse;
import com.galdelio.eight.common.response.AddByContactResponse;
import com.galdelio.eight.common.response.AnnounceDetailResponse;
import com.galdelio.eight.common.response.AnnounceResponse;
import com.galdelio.eight.common.response.ApplyJoinCompany2Response;
import com.galdelio.eight.common.response.ApplyJoinCompanyResponse;
import com.galdelio.eight.common.response.AttaResponse;
import com.galdelio.eight.common.response.AttenHistoryResponse;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.BelongsHistoryResponse;
import com.galdelio.eight.common.response.BusinessScopeChildResponse;
import com.galdelio.eight.common.response.BusinessScopeResponse;
import com.galdelio.eight.common.response.ClientInfoDetailResponse;
import com.galdelio.eight.common.response.ClientInfoResponse;
import com.galdelio.eight.common.response.ClientInfoVisitResponse;
import com.galdelio.eight.common.response.ColleagueResponse;
import com.galdelio.eight.common.response.CollectionCardResponse;
import com.galdelio.eight.common.response.CommentResponse;
import com.galdelio.eight.common.response.CompanyInfoResponse;
import com.galdelio.eight.common.response.CustomerResponse;
import com.galdelio.eight.common.response.DeliveryResponse;
import com.galdelio.eight.common.response.DepartmentResponse;
import com.galdelio.eight.common.response.EmployeeManageResponse;
import com.galdelio.eight.common.response.EmployeeResponse;
import com.galdelio.eight.common.response.EntryRefuseResponse;
import com.galdelio.eight.common.response.EntryResponse;
import com.galdelio.eight.common.response.ExportResponse;
import com.galdelio.eight.common.response.FriendsCircleResponse;
import com.galdelio.eight.common.response.FriendsLikeResponse;
import com.galdelio.eight.common.response.LeaveApprovalResponse;
import com.galdelio.eight.common.response.LeaveHistoryResponse;
import com.galdelio.eight.common.response.LeaveResponse;
import com.galdelio.eight.common.response.LevelResponse;
import com.galdelio.eight.common.response.LoginResponse;
import com.galdelio.eight.common.response.MineInfoResponse;
import com.galdelio.eight.common.response.NewDataResponse;
import com.galdelio.eight.common.response.MyCardResponse;
import com.galdelio.eight.common.response.OpportunityDetailResponse;
import com.galdelio.eight.common.response.OpportunityResponse;
import com.galdelio.eight.common.response.OrganizationResponse;
import com.galdelio.eight.common.response.OuterSignResponse;
import com.galdelio.eight.common.response.ReginaResponse;
import com.galdelio.eight.common.response.RegisterResponse;
import com.galdelio.eight.common.response.ReportDetailResponse;
import com.galdelio.eight.common.response.ReportResponse;
import com.galdelio.eight.common.response.SearchFriendResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.common.response.UpdateUserFaceResponse;
import com.galdelio.eight.common.response.TrackResponse;
import com.galdelio.eight.common.response.UpgradeCardResponse;
import com.galdelio.eight.common.response.UpgradeHistoryResponse;
import com.galdelio.eight.common.response.UserInfoResponse;
import com.galdelio.eight.common.response.VisitClientDetailResponse;
import com.galdelio.eight.common.response.VisitClientResponse;
import com.galdelio.eight.common.response.VoiceAndVideoResponse;
import com.galdelio.eight.common.response.WorkTimeResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server API: one asynchronous form POST per method to httpurl + the method's name, the
 * fields named after the method's parameters. The reply is parsed into the listener's response type
 * and handed to the listener on the main thread.
 */
public class NetworkService {

    /** The server's base address (ends with "/"), also the base of the image paths it returns. */
    public static String httpurl = MyApplication.getContext().getString(R.string.server_url);

    /**
     * Created lazily by getInstance; the single instance keeps one OkHttpClient, so all calls
     * share its connection pool and dispatcher.
     */
    private static NetworkService instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread rather than on the
     * OkHttp threads that deliver the replies.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One Gson serves every reply; responseType supplies the target type on each call.
     */
    private final Gson gson = new Gson();

    /**
     * T is read back by reflection in responseType, so it must be a concrete type written in the
     * listener's class declaration, as in new OnHttpResponseListener<LoginResponse>() { ... }.
     */
    public interface OnHttpResponseListener<T> {
        void onSuccess(T response);

        /**
         * msg is the exception's own message: for a non-2xx reply it is "HTTP " plus the status
         * code, such as "HTTP 500"; for a parse error it is the parser's text.
         */
        void onFailure(Exception error, String msg);
    }

    /**
     * synchronized so that two threads calling for the first time at once cannot each build an
     * instance.
     */
    public static synchronized NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        return instance;
    }

    /**
     * Posts the fields (name, value, name, value, ...) to the method. When cacheFile is not null the
     * reply body of a successful call is written to that file (read back with Utils.readFile)
     * before the listener hears of it.
     */
    private <T> void post(String method, final String cacheFile, final OnHttpResponseListener<T> listener, String... fields) {
        // fields alternate name and value and are walked two at a time; ("tel", "123", "code",
        // null) gives tel=123 and an empty code, because a null value is sent as an empty string.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        // The endpoint name is appended straight to httpurl, so httpurl must end with "/": a base
        // ending in "api/" and the method "login" post to "api/login".
        Request request = new Request.Builder().url(httpurl + method).post(body.build()).build();
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not on the
        // thread that made the call.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No connection, a timeout and other transport errors arrive here and reach the
                // listener as onFailure on the main thread.
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status is checked. A non-2xx reply is then
                    // turned into an IOException that carries the code, so the listener sees a
                    // failure even when the body holds JSON.
                    String json = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // responseType runs inside the try, so a listener whose type argument cannot
                    // be read ends in onFailure and does not stop the worker thread with an
                    // uncaught exception.
                    final T data = gson.fromJson(json, responseType(listener));
                    // Only a reply whose stat is 0 is cached; a reply with any other stat leaves
                    // the earlier file as it was. The cast means the response type of every cached
                    // endpoint must extend BaseResponse. If the write throws, the call ends in
                    // onFailure and onSuccess is not called.
                    if (cacheFile != null && ((BaseResponse) data).getStat() == 0) {
                        writeCache(cacheFile, json);
                    }
                    // The listener hears of the reply only after the cache file has been written,
                    // so it can already read the new file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    // Read, status, parse, cast and write errors all land here and reach the
                    // listener as onFailure on the main thread.
                    fail(listener, e);
                } finally {
                    // Runs on every path, including after a failure, so the response and its
                    // connection are released.
                    response.close();
                }
            }
        });
    }

    /**
     * The form of post that almost every endpoint uses: with no cache file, the raw reply is only
     * parsed, never stored.
     */
    private <T> void post(String method, OnHttpResponseListener<T> listener, String... fields) {
        post(method, null, listener, fields);
    }

    /**
     * Moves the failure to the main thread; msg is e.getMessage(), which is null for an exception
     * built without a message.
     */
    private void fail(final OnHttpResponseListener<?> listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e, e.getMessage());
            }
        });
    }

    /** The T of the listener's OnHttpResponseListener<T>. */
    private static Type responseType(OnHttpResponseListener<?> listener) {
        // Takes the first interface that the listener's own class declares, and that interface's
        // first type argument: an anonymous class implementing
        // OnHttpResponseListener<LoginResponse> yields LoginResponse. A lambda, a raw type, a
        // class with no declared interface, or one whose first interface is another type fails the
        // cast or the index, and the call ends in onFailure.
        return ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

    private static void writeCache(String fileName, String json) throws IOException {
        // Writes into the app's private files directory. FileOutputStream truncates, so a new
        // reply fully replaces the earlier copy of fileName, and the text is stored as UTF-8.
        FileOutputStream out = new FileOutputStream(new File(MyApplication.getContext().getFilesDir(), fileName));
        try {
            out.write(json.getBytes("UTF-8"));
        } finally {
            // Closed in finally, so a failed write still releases the file before the exception
            // goes on to post.
            out.close();
        }
    }

    // ---- account ----

    public void register(String tel, String userName, String passwordMd5, String deviceId, String deviceName, String smsCode, OnHttpResponseListener<RegisterResponse> listener) {
        // The password field carries whatever the caller passes; nothing here hashes it. The
        // device fields follow the password, and smsCode comes last.
        post("register", listener, "tel", tel, "userName", userName, "passwordMd5", passwordMd5, "deviceId", deviceId, "deviceName", deviceName, "smsCode", smsCode);
    }

    public void checkCode(String tel, Context ctx, OnHttpResponseListener<BaseResponse> listener) {
        post("checkCode", listener, "tel", tel);
    }

    public void forgetCheckCode(String tel, OnHttpResponseListener<BaseResponse> listener) {
        post("forgetCheckCode", listener, "tel", tel);
    }

    public void forgetPassword(String deviceType, String deviceId, String tel, String code, String newPasswordMd5, OnHttpResponseListener<BaseResponse> listener) {
        // Here deviceType and deviceId come before tel, whereas register and login send the device
        // fields after the password; every parameter is a String, so a call written in the other
        // order still compiles.
        post("forgetPassword", listener, "deviceType", deviceType, "deviceId", deviceId, "tel", tel, "code", code, "newPasswordMd5", newPasswordMd5);
    }

    public void login(String tel, String passwordMd5, String deviceId, String deviceName, OnHttpResponseListener<LoginResponse> listener) {
        // The listener is typed LoginResponse, so the whole reply, profile included, is parsed
        // into that class before onSuccess runs.
        post("login", listener, "tel", tel, "passwordMd5", passwordMd5, "deviceId", deviceId, "deviceName", deviceName);
    }

    public void loginOut(String userId, OnHttpResponseListener<BaseResponse> listener) {
        post("loginOut", listener, "userId", userId);
    }

    public void changePassword(String userId, String deviceType, String deviceId, String tel, String oldPasswordMd5, String newPasswordMd5, OnHttpResponseListener<BaseResponse> listener) {
        // The order is userId, then the device fields, then tel, then the old and then the new
        // password; a swap of the two passwords still compiles.
        post("changePassword", listener, "userId", userId, "deviceType", deviceType, "deviceId", deviceId, "tel", tel, "oldPasswordMd5", oldPasswordMd5, "newPasswordMd5", newPasswordMd5);
    }

    public void getAllUsername(String userId, OnHttpResponseListener<UserInfoResponse> listener) {
        post("getAllUsername", listener, "userId", userId);
    }

    public void getColleagueContacts(String corporationId, String userId, OnHttpResponseListener<ColleagueResponse> listener) {
        post("getColleagueContacts", listener, "corporationId", corporationId, "userId", userId);
    }

    public void createCompany(String name, String registeredAddress, String foundedDate, String vocationId, String linkman, String linkmanTel, String synopsis, String userId, OnHttpResponseListener<BaseResponse> listener) {
        // Each of the eight parameters maps one-to-one, in order, to the field of the same name;
        // nothing is checked here, and an empty value goes out as an empty field.
        post("createCompany", listener, "name", name, "registeredAddress", registeredAddress, "foundedDate", foundedDate, "vocationId", vocationId, "linkman", linkman, "linkmanTel", linkmanTel, "synopsis", synopsis, "userId", userId);
    }

    public void applyJoinCompany(String userId, String companyCode, OnHttpResponseListener<ApplyJoinCompanyResponse> listener) {
        post("applyJoinCompany", listener, "userId", userId, "companyCode", companyCode);
    }

    public void applyJoinCompany2(String userId, String corporationId, String companyCode, OnHttpResponseListener<ApplyJoinCompany2Response> listener) {
        // Adds corporationId ahead of companyCode and is parsed as ApplyJoinCompany2Response, a
        // different class from the one applyJoinCompany reads.
        post("applyJoinCompany2", listener, "userId", userId, "corporationId", corporationId, "companyCode", companyCode);
    }

    public void entryManagementInfo(String corporationId, OnHttpResponseListener<EntryResponse> listener) {
        post("entryManagementInfo", listener, "corporationId", corporationId);
    }

    public void refuseEntryApply(String applicantUserId, String employeeId, OnHttpResponseListener<EntryRefuseResponse> listener) {
        post("refuseEntryApply", listener, "applicantUserId", applicantUserId, "employeeId", employeeId);
    }

    public void firstJobEditor(String corporationId, String applicantUserId, String departmentId, String roleId, String employeeState, String operatorUserId, String jobTitle, String jobNumber, String tel, String employeeId, OnHttpResponseListener<BaseResponse> listener) {
        // Carries both the applicant's and the operator's user ids, as applicantUserId and
        // operatorUserId; tel and employeeId follow the job fields.
        post("firstJobEditor", listener, "corporationId", corporationId, "applicantUserId", applicantUserId, "departmentId", departmentId, "roleId", roleId, "employeeState", employeeState, "operatorUserId", operatorUserId, "jobTitle", jobTitle, "jobNumber", jobNumber, "tel", tel, "employeeId", employeeId);
    }

    public void addDepartment(String corporationId, String departmentId, String name, String userId, String flag, OnHttpResponseListener<BaseResponse> listener) {
        // Sends the same five fields, in the same order, as updateDepartment; only the endpoint
        // name differs, and flag is passed through untouched.
        post("addDepartment", listener, "corporationId", corporationId, "departmentId", departmentId, "name", name, "userId", userId, "flag", flag);
    }

    public void getDepartment(String corporationId, OnHttpResponseListener<DepartmentResponse> listener) {
        post("getDepartment", listener, "corporationId", corporationId);
    }

    public void getLevel(String callerLever, OnHttpResponseListener<LevelResponse> listener) {
        post("getLevel", listener, "callerLever", callerLever);
    }

    // ---- attendance ----

    public void getWorkRestTime(String corporationId, String userId, OnHttpResponseListener<WorkTimeResponse> listener) {
        post("getWorkRestTime", listener, "corporationId", corporationId, "userId", userId);
    }

    public void uploadTime(String team, String corporationId, String workTime, String workWeek, String remarks, String lastGoLast, String isOffdutyKa, String flexibleTime, String overdueTime, String userId, String attendanceId, String companyAddress, String localityXY, String signInRange, OnHttpResponseListener<BaseResponse> listener) {
        // Fourteen fields, with localityXY and signInRange last. Every value is a String, so the
        // caller must format any numbers and flags, and a null goes out empty.
        post("uploadTime", listener, "team", team, "corporationId", corporationId, "workTime", workTime, "workWeek", workWeek, "remarks", remarks, "lastGoLast", lastGoLast, "isOffdutyKa", isOffdutyKa, "flexibleTime", flexibleTime, "overdueTime", overdueTime, "userId", userId, "attendanceId", attendanceId, "companyAddress", companyAddress, "localityXY", localityXY, "signInRange", signInRange);
    }

    public void getSignNum(String corporationId, String userId, OnHttpResponseListener<SignNumResponse> listener) {
        post("getSignNum", listener, "corporationId", corporationId, "userId", userId);
    }

    public void getTodayAtten(String corporationId, String userId, OnHttpResponseListener<AttenTodayResponse> listener) {
        post("getTodayAtten", listener, "corporationId", corporationId, "userId", userId);
    }

    public void signIn(String userId, String corporationId, String signInOrder, String localityXY, String localityAddress, String isInRange, String signTimeRange, OnHttpResponseListener<BaseResponse> listener) {
        // isInRange and signTimeRange are sent as the caller prepared them; nothing here checks
        // the location against a range.
        post("signIn", listener, "userId", userId, "corporationId", corporationId, "signInOrder", signInOrder, "localityXY", localityXY, "localityAddress", localityAddress, "isInRange", isInRange, "signTimeRange", signTimeRange);
    }

    public void getAttenDate(String userId, String corporationId, String year, String month, OnHttpResponseListener<AttenHistoryResponse> listener) {
        // year and month are separate fields and go out exactly as passed; nothing here formats
        // them.
        post("getAttenDate", listener, "userId", userId, "corporationId", corporationId, "year", year, "month", month);
    }

    public void outerSign(String userId, String corporationId, String departmentId, String deviceType, String address, String remark, String photoBase64, OnHttpResponseListener<BaseResponse> listener) {
        // The photo travels inside the form as one base64 string, so the whole encoded image is
        // held in memory as a single field value.
        post("outerSign", listener, "userId", userId, "corporationId", corporationId, "departmentId", departmentId, "deviceType", deviceType, "address", address, "remark", remark, "photoBase64", photoBase64);
    }

    public void getOuterSignDate(String userId, String corporationId, String year, String month, OnHttpResponseListener<OuterSignResponse> listener) {
        post("getOuterSignDate", listener, "userId", userId, "corporationId", corporationId, "year", year, "month", month);
    }

    // ---- leave ----

    public void getLeaveType(OnHttpResponseListener<LeaveResponse> listener) {
        // Sends an empty form: with no fields, the loop in post adds nothing.
        post("getLeaveType", listener);
    }

    public void uploadLeave(String userId, String leaveTypeId, String startTime, String endTime, String departmentId, String reason, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        // startTime and endTime are passed through as given, and the listener gets only the
        // BaseResponse fields back.
        post("uploadLeave", listener, "userId", userId, "leaveTypeId", leaveTypeId, "startTime", startTime, "endTime", endTime, "departmentId", departmentId, "reason", reason, "corporationId", corporationId);
    }

    public void leaveHistory(String corporationId, String departmentId, String userId, OnHttpResponseListener<LeaveHistoryResponse> listener) {
        post("leaveHistory", listener, "corporationId", corporationId, "departmentId", departmentId, "userId", userId);
    }

    public void getApplyLeave(String corporationId, String departmentId, String lever, String userId, OnHttpResponseListener<LeaveApprovalResponse> listener) {
        post("getApplyLeave", listener, "corporationId", corporationId, "departmentId", departmentId, "lever", lever, "userId", userId);
    }

    public void leaveApproval(String approverUserId, String userLeaveId, String leaveUserId, String corporationId, String result, String opinion, OnHttpResponseListener<BaseResponse> listener) {
        // The approver's id and the applicant's id travel as approverUserId and leaveUserId;
        // result and opinion are plain strings.
        post("leaveApproval", listener, "approverUserId", approverUserId, "userLeaveId", userLeaveId, "leaveUserId", leaveUserId, "corporationId", corporationId, "result", result, "opinion", opinion);
    }

    // ---- reports ----

    public void getAllDayReport(String userId, String corporationId, String page, String pageSize, OnHttpResponseListener<ReportResponse> listener) {
        // The day, week and month lists send the same four fields, differ only in the endpoint
        // name and are all parsed as ReportResponse.
        post("getAllDayReport", listener, "userId", userId, "corporationId", corporationId, "page", page, "pageSize", pageSize);
    }

    public void getAllWeekReport(String userId, String corporationId, String page, String pageSize, OnHttpResponseListener<ReportResponse> listener) {
        post("getAllWeekReport", listener, "userId", userId, "corporationId", corporationId, "page", page, "pageSize", pageSize);
    }

    public void getAllMonthReport(String userId, String corporationId, String page, String pageSize, OnHttpResponseListener<ReportResponse> listener) {
        post("getAllMonthReport", listener, "userId", userId, "corporationId", corporationId, "page", page, "pageSize", pageSize);
    }

    public void getReportId(String userId, String corporationId, String addActionUrl, OnHttpResponseListener<ReportResponse> listener) {
        // Also parsed as ReportResponse; addActionUrl is sent as an ordinary form value.
        post("getReportId", listener, "userId", userId, "corporationId", corporationId, "addActionUrl", addActionUrl);
    }

    public void uploadAtta(String imageBase64, String reportId, OnHttpResponseListener<AttaResponse> listener) {
        // Sends one image per call, as base64 next to reportId, and reads the reply as an
        // AttaResponse.
        post("uploadAtta", listener, "imageBase64", imageBase64, "reportId", reportId);
    }

    public void deletePic(String dailyId, OnHttpResponseListener<BaseResponse> listener) {
        post("deletePic", listener, "dailyId", dailyId);
    }

    public void uploadDayReport(String userId, String corporationId, String summary, String plan, String feedback, String problem, String date, String reportId, String state, OnHttpResponseListener<BaseResponse> listener) {
        // A day report carries one date field, where the week and month uploads carry startDate
        // and endDate.
        post("uploadDayReport", listener, "userId", userId, "corporationId", corporationId, "summary", summary, "plan", plan, "feedback", feedback, "problem", problem, "date", date, "reportId", reportId, "state", state);
    }

    public void uploadWeekReport(String userId, String corporationId, String state, String summary, String plan, String feedback, String problem, String startDate, String endDate, String reportId, OnHttpResponseListener<BaseResponse> listener) {
        // In this method state comes third, right after corporationId.
        post("uploadWeekReport", listener, "userId", userId, "corporationId", corporationId, "state", state, "summary", summary, "plan", plan, "feedback", feedback, "problem", problem, "startDate", startDate, "endDate", endDate, "reportId", reportId);
    }

    public void uploadMonthReport(String userId, String corporationId, String summary, String plan, String feedback, String problem, String startDate, String endDate, String state, String reportId, OnHttpResponseListener<BaseResponse> listener) {
        // Unlike uploadWeekReport, state comes after endDate, just before reportId. Every
        // parameter is a String, so a call written in the week order still compiles but sends the
        // values under the wrong names.
        post("uploadMonthReport", listener, "userId", userId, "corporationId", corporationId, "summary", summary, "plan", plan, "feedback", feedback, "problem", problem, "startDate", startDate, "endDate", endDate, "state", state, "reportId", reportId);
    }

    public void deleteDaily(String corporationId, String userId, String idFieldName, String reportId, String deleteActionUrl, OnHttpResponseListener<BaseResponse> listener) {
        // idFieldName and deleteActionUrl are ordinary form values that the caller chooses; the
        // endpoint is the same deleteDaily for every call.
        post("deleteDaily", listener, "corporationId", corporationId, "userId", userId, "idFieldName", idFieldName, "reportId", reportId, "deleteActionUrl", deleteActionUrl);
    }

    public void getDayReport(String userId, String reportId, OnHttpResponseListener<ReportDetailResponse> listener) {
        // The day, week and month details send the same two fields and share ReportDetailResponse;
        // only the endpoint differs.
        post("getDayReport", listener, "userId", userId, "reportId", reportId);
    }

    public void getWeekReport(String userId, String reportId, OnHttpResponseListener<ReportDetailResponse> listener) {
        post("getWeekReport", listener, "userId", userId, "reportId", reportId);
    }

    public void getMonthReport(String userId, String reportId, OnHttpResponseListener<ReportDetailResponse> listener) {
        post("getMonthReport", listener, "userId", userId, "reportId", reportId);
    }

    // ---- announcements and pictures ----

    public void getAnnouncement(String corporationId, String page, String pageSize, String userId, OnHttpResponseListener<AnnounceResponse> listener) {
        // Here page and pageSize come before userId, while the report lists put userId first.
        post("getAnnouncement", listener, "corporationId", corporationId, "page", page, "pageSize", pageSize, "userId", userId);
    }

    public void getAnnounceDetail(String announcementId, String corporationId, String userId, OnHttpResponseListener<AnnounceDetailResponse> listener) {
        post("getAnnounceDetail", listener, "announcementId", announcementId, "corporationId", corporationId, "userId", userId);
    }

    public void addAnnouncement(String title, String content, String corporationId, String userId, String imagesBase64, OnHttpResponseListener<BaseResponse> listener) {
        // All images travel in the single imagesBase64 field, so the caller builds that one string
        // for any number of images.
        post("addAnnouncement", listener, "title", title, "content", content, "corporationId", corporationId, "userId", userId, "imagesBase64", imagesBase64);
    }

    public void announceUpdate(String title, String content, String corporationId, String announcementId, String userId, String newImagesBase64, OnHttpResponseListener<BaseResponse> listener) {
        // Only the images added in this edit are sent, in newImagesBase64, together with the
        // announcement's text fields.
        post("announceUpdate", listener, "title", title, "content", content, "corporationId", corporationId, "announcementId", announcementId, "userId", userId, "newImagesBase64", newImagesBase64);
    }

    public void deleteAnnouncementPic(String announcementId, String noticeAccessoryId, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteAnnouncementPic", listener, "announcementId", announcementId, "noticeAccessoryId", noticeAccessoryId);
    }

    public void announceDelete(String announcementId, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        post("announceDelete", listener, "announcementId", announcementId, "corporationId", corporationId);
    }

    // ---- company and staff ----

    public void getCompanyInfo(String corporationId, OnHttpResponseListener<CompanyInfoResponse> listener) {
        post("getCompanyInfo", listener, "corporationId", corporationId);
    }

    public void getOrganization(String corporationId, OnHttpResponseListener<OrganizationResponse> listener) {
        post("getOrganization", listener, "corporationId", corporationId);
    }

    public void updateDepartment(String corporationId, String departmentId, String name, String userId, String flag, OnHttpResponseListener<BaseResponse> listener) {
        post("updateDepartment", listener, "corporationId", corporationId, "departmentId", departmentId, "name", name, "userId", userId, "flag", flag);
    }

    public void deleteDepartment(String corporationId, String departmentId, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteDepartment", listener, "corporationId", corporationId, "departmentId", departmentId);
    }

    /** The on-payroll staff of one department. */
    public void getEmployee(String corporationId, String departmentId, String userId, OnHttpResponseListener<EmployeeResponse> listener) {
        post("getEmployee", listener, "corporationId", corporationId, "departmentId", departmentId, "userId", userId);
    }

    /** The company's former staff (the form has no departmentId). */
    public void getEmployee(String corporationId, OnHttpResponseListener<EmployeeManageResponse> listener) {
        // Both overloads post to the same endpoint; Java picks this one for a lone corporationId,
        // and its reply is parsed as EmployeeManageResponse rather than EmployeeResponse.
        post("getEmployee", listener, "corporationId", corporationId);
    }

    public void getAllEmployee(String corporationId, String userId, String actionName, OnHttpResponseListener<EmployeeResponse> listener) {
        // actionName is sent as a form value; the reply is the same EmployeeResponse that the
        // department form of getEmployee reads.
        post("getAllEmployee", listener, "corporationId", corporationId, "userId", userId, "actionName", actionName);
    }

    public void changeJobEditor(String targetUserId, String corporationId, String departmentId, String roleId, String operatorUserId, String employeeId, String jobTitle, String jobNumber, OnHttpResponseListener<BaseResponse> listener) {
        post("changeJobEditor", listener, "targetUserId", targetUserId, "corporationId", corporationId, "departmentId", departmentId, "roleId", roleId, "operatorUserId", operatorUserId, "employeeId", employeeId, "jobTitle", jobTitle, "jobNumber", jobNumber);
    }

    // ---- clients, visits and opportunities ----

    public void getClientCompany(String userId, String corporationId, OnHttpResponseListener<ClientInfoResponse> listener) {
        post("getClientCompany", listener, "userId", userId, "corporationId", corporationId);
    }

    public void getClientDetail(String userId, String clientDatumId, OnHttpResponseListener<ClientInfoDetailResponse> listener) {
        post("getClientDetail", listener, "userId", userId, "clientDatumId", clientDatumId);
    }

    public void getClientInfoScope(OnHttpResponseListener<ClientInfoDetailResponse> listener) {
        // Sends no fields; a reply with stat 0 is also written to CLIENT_INFO_SCOPE.txt before the
        // listener runs.
        post("getClientInfoScope", "CLIENT_INFO_SCOPE.txt", listener);
    }

    public void addClientCompany(String userId, String name, String clientTypeId, String address, String info, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        post("addClientCompany", listener, "userId", userId, "name", name, "clientTypeId", clientTypeId, "address", address, "info", info, "corporationId", corporationId);
    }

    public void updateClientCompany(String clientDatumId, String userId, String name, String clientTypeId, String address, String info, OnHttpResponseListener<BaseResponse> listener) {
        // Sends clientDatumId first and has no corporationId, whereas addClientCompany ends with
        // corporationId.
        post("updateClientCompany", listener, "clientDatumId", clientDatumId, "userId", userId, "name", name, "clientTypeId", clientTypeId, "address", address, "info", info);
    }

    public void getCustomer(String userId, String clientDatumId, OnHttpResponseListener<CustomerResponse> listener) {
        post("getCustomer", listener, "userId", userId, "clientDatumId", clientDatumId);
    }

    public void getCustomerDetail(String clientDatumId, String clientLinkmanId, OnHttpResponseListener<CustomerResponse> listener) {
        post("getCustomerDetail", listener, "clientDatumId", clientDatumId, "clientLinkmanId", clientLinkmanId);
    }

    public void addCustomer(String userId, String name, String phone, String post, String qq, String email, String address, String wechat, String companyTel, String homeAddress, String remarks, String clientDatumId, OnHttpResponseListener<BaseResponse> listener) {
        // Twelve contact fields; the parameter named post becomes the form field "post" and has
        // nothing to do with the private post method it is passed to.
        post("addCustomer", listener, "userId", userId, "name", name, "phone", phone, "post", post, "qq", qq, "email", email, "address", address, "wechat", wechat, "companyTel", companyTel, "homeAddress", homeAddress, "remarks", remarks, "clientDatumId", clientDatumId);
    }

    public void getClientVisit(String userId, String corporationId, String clientDatumId, OnHttpResponseListener<ClientInfoVisitResponse> listener) {
        // Differs from getVisitClient: this method also sends clientDatumId and reads a
        // ClientInfoVisitResponse.
        post("getClientVisit", listener, "userId", userId, "corporationId", corporationId, "clientDatumId", clientDatumId);
    }

    public void getVisitClient(String userId, String corporationId, OnHttpResponseListener<VisitClientResponse> listener) {
        post("getVisitClient", listener, "userId", userId, "corporationId", corporationId);
    }

    public void addVisit(String userId, String clientDatumId, String intentBiz, String receiver, String startTime, String endTime, String address, String talkContent, String summary, String remarks, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        // startTime and endTime go out as the caller formatted them, and corporationId comes last,
        // after remarks.
        post("addVisit", listener, "userId", userId, "clientDatumId", clientDatumId, "intentBiz", intentBiz, "receiver", receiver, "startTime", startTime, "endTime", endTime, "address", address, "talkContent", talkContent, "summary", summary, "remarks", remarks, "corporationId", corporationId);
    }

    public void getVisitDetail(String userId, String clientVisitId, OnHttpResponseListener<VisitClientDetailResponse> listener) {
        post("getVisitDetail", listener, "userId", userId, "clientVisitId", clientVisitId);
    }

    public void deleteVisit(String clientVisitId, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteVisit", listener, "clientVisitId", clientVisitId, "corporationId", corporationId);
    }

    public void getVisitFeedback(String clientVisitId, OnHttpResponseListener<VisitClientDetailResponse> listener) {
        // Reads the same VisitClientDetailResponse as getVisitDetail but sends only clientVisitId.
        post("getVisitFeedback", listener, "clientVisitId", clientVisitId);
    }

    public void addVisitFeedback(String userId, String clientVisitId, String content, String type, OnHttpResponseListener<BaseResponse> listener) {
        post("addVisitFeedback", listener, "userId", userId, "clientVisitId", clientVisitId, "content", content, "type", type);
    }

    public void getVisitOppor(String userId, String corporationId, OnHttpResponseListener<OpportunityResponse> listener) {
        post("getVisitOppor", listener, "userId", userId, "corporationId", corporationId);
    }

    public void getDevelop(String userId, String bizChanceTypeId, String corporationId, OnHttpResponseListener<OpportunityResponse> listener) {
        // The three opportunity lists share OpportunityResponse; only this one adds
        // bizChanceTypeId, between userId and corporationId.
        post("getDevelop", listener, "userId", userId, "bizChanceTypeId", bizChanceTypeId, "corporationId", corporationId);
    }

    public void getFail(String userId, String corporationId, OnHttpResponseListener<OpportunityResponse> listener) {
        post("getFail", listener, "userId", userId, "corporationId", corporationId);
    }

    public void getOpportunityDetail(String userId, String bizChanceId, OnHttpResponseListener<OpportunityDetailResponse> listener) {
        post("getOpportunityDetail", listener, "userId", userId, "bizChanceId", bizChanceId);
    }

    public void addOpportunity(String userId, String name, String bizChanceTypeId, String info, String clientDatumId, String money, String corporationId, OnHttpResponseListener<BaseResponse> listener) {
        post("addOpportunity", listener, "userId", userId, "name", name, "bizChanceTypeId", bizChanceTypeId, "info", info, "clientDatumId", clientDatumId, "money", money, "corporationId", corporationId);
    }

    public void updateOpportunityFail(String name, String userId, String bizChanceId, String failState, String failTime, String failReason, OnHttpResponseListener<BaseResponse> listener) {
        post("updateOpportunityFail", listener, "name", name, "userId", userId, "bizChanceId", bizChanceId, "failState", failState, "failTime", failTime, "failReason", failReason);
    }

    public void updateOpportunityUnFail(String name, String userId, String bizChanceId, String bizChanceTypeId, String clientDatumId, String failState, String info, String money, String clientDatumId2, OnHttpResponseListener<BaseResponse> listener) {
        // clientDatumId and clientDatumId2 are separate parameters, each sent under its own field
        // name.
        post("updateOpportunityUnFail", listener, "name", name, "userId", userId, "bizChanceId", bizChanceId, "bizChanceTypeId", bizChanceTypeId, "clientDatumId", clientDatumId, "failState", failState, "info", info, "money", money, "clientDatumId2", clientDatumId2);
    }

    // ---- work tab, performance and checks ----

    public void getData(String userId, String corporationId, String actionUrl, OnHttpResponseListener<NewDataResponse> listener) {
        post("getData", listener, "userId", userId, "corporationId", corporationId, "actionUrl", actionUrl);
    }

    public void groupNewData(String actionUrl, String userId, String bizChanceTypeId, String corporationId, String departmentId, String lever, OnHttpResponseListener<NewDataResponse> listener) {
        post("groupNewData", listener, "actionUrl", actionUrl, "userId", userId, "bizChanceTypeId", bizChanceTypeId, "corporationId", corporationId, "departmentId", departmentId, "lever", lever);
    }

    public void groupDelayData(String actionUrl, String userId, String bizChanceTypeId, String intimeLabel, String corporationId, String departmentId, String lever, OnHttpResponseListener<NewDataResponse> listener) {
        // Sends the same fields as groupNewData, with intimeLabel added after bizChanceTypeId.
        post("groupDelayData", listener, "actionUrl", actionUrl, "userId", userId, "bizChanceTypeId", bizChanceTypeId, "intimeLabel", intimeLabel, "corporationId", corporationId, "departmentId", departmentId, "lever", lever);
    }

    public void getCompanyEmployee(String corporationId, String lever, String departmentId, String userId, OnHttpResponseListener<EmployeeManageResponse> listener) {
        post("getCompanyEmployee", listener, "corporationId", corporationId, "lever", lever, "departmentId", departmentId, "userId", userId);
    }

    public void uploadTrack(String userId, String corporationId, String longitude, String latitude, String address, String locTime, OnHttpResponseListener<BaseResponse> listener) {
        // LocationUtils calls this with String.valueOf of the double coordinates and locTime as
        // "yyyy-MM-dd HH:mm:ss"; a null address goes out as an empty field.
        post("uploadTrack", listener, "userId", userId, "corporationId", corporationId, "longitude", longitude, "latitude", latitude, "address", address, "locTime", locTime);
    }

    public void getTrack(String userId, String corporationId, String date, OnHttpResponseListener<TrackResponse> listener) {
        post("getTrack", listener, "userId", userId, "corporationId", corporationId, "date", date);
    }

    public void addVoiceCheck(String userId, String checkUserId, String corporationId, String transcribeTime, OnHttpResponseListener<BaseResponse> listener) {
        post("addVoiceCheck", listener, "userId", userId, "checkUserId", checkUserId, "corporationId", corporationId, "transcribeTime", transcribeTime);
    }

    public void getVoiceCheck(String userId, String corporationId, OnHttpResponseListener<VoiceAndVideoResponse> listener) {
        post("getVoiceCheck", listener, "userId", userId, "corporationId", corporationId);
    }

    public void addVideoCheck(String userId, String checkUserId, String corporationId, String transcribeTime, String transcribeSpec, OnHttpResponseListener<BaseResponse> listener) {
        // Sends the same fields as addVoiceCheck, with transcribeSpec added at the end.
        post("addVideoCheck", listener, "userId", userId, "checkUserId", checkUserId, "corporationId", corporationId, "transcribeTime", transcribeTime, "transcribeSpec", transcribeSpec);
    }

    public void getVideoCheck(String userId, String corporationId, OnHttpResponseListener<VoiceAndVideoResponse> listener) {
        post("getVideoCheck", listener, "userId", userId, "corporationId", corporationId);
    }

    public void exportData(String userId, String corporationId, String dataType, String month, OnHttpResponseListener<ExportResponse> listener) {
        post("exportData", listener, "userId", userId, "corporationId", corporationId, "dataType", dataType, "month", month);
    }

    // ---- business cards ----

    public void getMyCardInfo(String userId, OnHttpResponseListener<MyCardResponse> listener) {
        post("getMyCardInfo", listener, "userId", userId);
    }

    public void updateCard(String userId, String cardId, String cardName, String cardCompany, String cardJob, String cardTel, String companyAddress, String cardEmail, String companyUrl, String cardIntroduce, String cardPhone, String qrCode, String colour, OnHttpResponseListener<BaseResponse> listener) {
        // The thirteen text fields of a card go in one form; the avatar, the logo and the
        // background are sent by their own calls, keyed by cardId.
        post("updateCard", listener, "userId", userId, "cardId", cardId, "cardName", cardName, "cardCompany", cardCompany, "cardJob", cardJob, "cardTel", cardTel, "companyAddress", companyAddress, "cardEmail", cardEmail, "companyUrl", companyUrl, "cardIntroduce", cardIntroduce, "cardPhone", cardPhone, "qrCode", qrCode, "colour", colour);
    }

    public void uploadAvatar(String cardId, String imageBase64, OnHttpResponseListener<BaseResponse> listener) {
        // The card image calls send only cardId and the base64 image; uploadCompanyLogo and
        // uploadCardBg differ from this one only in the endpoint.
        post("uploadAvatar", listener, "cardId", cardId, "imageBase64", imageBase64);
    }

    public void uploadCompanyLogo(String cardId, String imageBase64, OnHttpResponseListener<BaseResponse> listener) {
        post("uploadCompanyLogo", listener, "cardId", cardId, "imageBase64", imageBase64);
    }

    public void uploadCardBg(String cardId, String imageBase64, OnHttpResponseListener<BaseResponse> listener) {
        post("uploadCardBg", listener, "cardId", cardId, "imageBase64", imageBase64);
    }

    public void getCollectionCard(String userId, OnHttpResponseListener<CollectionCardResponse> listener) {
        post("getCollectionCard", listener, "userId", userId);
    }

    public void addCollection(String userId, String cardId, OnHttpResponseListener<BaseResponse> listener) {
        // Sends the same two fields as removeCollection; only the endpoint differs.
        post("addCollection", listener, "userId", userId, "cardId", cardId);
    }

    public void removeCollection(String userId, String cardId, OnHttpResponseListener<BaseResponse> listener) {
        post("removeCollection", listener, "userId", userId, "cardId", cardId);
    }

    // ---- contacts and friends ----

    public void getPersonalDetails(String targetUserId, String userId, OnHttpResponseListener<DeliveryResponse> listener) {
        // Parsed as DeliveryResponse; the viewer's id goes as userId and the viewed user's as
        // targetUserId.
        post("getPersonalDetails", listener, "targetUserId", targetUserId, "userId", userId);
    }

    public void addRemarks(String friendUserId, String userId, String remark, OnHttpResponseListener<BaseResponse> listener) {
        post("addRemarks", listener, "friendUserId", friendUserId, "userId", userId, "remark", remark);
    }

    public void applyFriendAdd(String userId, String targetUserId, String message, OnHttpResponseListener<BaseResponse> listener) {
        post("applyFriendAdd", listener, "userId", userId, "targetUserId", targetUserId, "message", message);
    }

    /** Accepts ("1") or refuses ("0") the applicant's friend request to the user. */
    public void replyFriendAdd(String userId, String applicantUserId, String agree, OnHttpResponseListener<BaseResponse> listener) {
        post("replyFriendAdd", listener, "userId", userId, "applicantUserId", applicantUserId, "agree", agree);
    }

    public void deleteContact(String friendUserId, String userId, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteContact", listener, "friendUserId", friendUserId, "userId", userId);
    }

    public void searchByPhone(String query, String userId, OnHttpResponseListener<SearchFriendResponse> listener) {
        post("searchByPhone", listener, "query", query, "userId", userId);
    }

    public void uploadContacts(String userId, String contactsChunk, String batch, OnHttpResponseListener<BaseResponse> listener) {
        // Each chunk is its own enqueued call, so several chunks can be in flight together and
        // finish in any order; batch goes out with every chunk.
        post("uploadContacts", listener, "userId", userId, "contactsChunk", contactsChunk, "batch", batch);
    }

    /** The whole list (an empty keyword) is also kept in CONTACT.txt, which the screen shows on opening. */
    public void contactsUpdate(String userId, String keyword, OnHttpResponseListener<AddByContactResponse> listener) {
        // The cache file is chosen per call: a keyword such as "li" gives no cache file, so a
        // search leaves the cached full list in CONTACT.txt as it was.
        post("contactsUpdate", keyword.isEmpty() ? "CONTACT.txt" : null, listener, "userId", userId, "keyword", keyword);
    }

    public void getRegina(OnHttpResponseListener<ReginaResponse> listener) {
        // Sends no fields; a reply with stat 0 is kept in REGINA_JSON.txt, which requires
        // ReginaResponse to extend BaseResponse for the stat check.
        post("getRegina", "REGINA_JSON.txt", listener);
    }

    public void businessScopeGroup(OnHttpResponseListener<BusinessScopeResponse> listener) {
        // The business-scope groups and children are cached in separate files, and each file is
        // replaced only by a reply of its own endpoint with stat 0.
        post("businessScopeGroup", "BUSINESS_GROUP_JSON.txt", listener);
    }

    public void businessScopeChild(OnHttpResponseListener<BusinessScopeChildResponse> listener) {
        post("businessScopeChild", "BUSINESS_CHILD_JSON.txt", listener);
    }

    // ---- friends circle ----

    /** Page 1 of the feed is also kept in FRIENDSCIRCLE.txt, which FriendsCircleFragment shows first. */
    public void shareInfo(String userId, String page, String pageSize, OnHttpResponseListener<FriendsCircleResponse> listener) {
        // Only the exact string "1" selects the cache file; "2", or "01", send the same request
        // without writing FRIENDSCIRCLE.txt.
        post("shareInfo", "1".equals(page) ? "FRIENDSCIRCLE.txt" : null, listener, "userId", userId, "page", page, "pageSize", pageSize);
    }

    public void sendCircle(String userId, String corporationId, String imagesBase64, String visibleId, String xy, String xyAddress, String content, OnHttpResponseListener<BaseResponse> listener) {
        // The images, the location and the text go in one form, and imagesBase64 carries every
        // image as a single string.
        post("sendCircle", listener, "userId", userId, "corporationId", corporationId, "imagesBase64", imagesBase64, "visibleId", visibleId, "xy", xy, "xyAddress", xyAddress, "content", content);
    }

    public void friendsLike(String userId, String userSaibaoId, String type, String position, OnHttpResponseListener<FriendsLikeResponse> listener) {
        // type and position are sent as strings, and the reply is read as a FriendsLikeResponse
        // rather than a plain BaseResponse.
        post("friendsLike", listener, "userId", userId, "userSaibaoId", userSaibaoId, "type", type, "position", position);
    }

    public void uploadFriendsComment(String userSaibaoId, String userId, String comment, String secondUserName, String secondUserId, OnHttpResponseListener<CommentResponse> listener) {
        // secondUserName and secondUserId are sent as given, a null becoming an empty field, and
        // the reply is read as a CommentResponse.
        post("uploadFriendsComment", listener, "userSaibaoId", userSaibaoId, "userId", userId, "comment", comment, "secondUserName", secondUserName, "secondUserId", secondUserId);
    }

    public void deleteFriendsComment(String userSaibaoId, String userId, String commentId, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteFriendsComment", listener, "userSaibaoId", userSaibaoId, "userId", userId, "commentId", commentId);
    }

    public void deleteShare(String userSaibaoId, String userId, String position, OnHttpResponseListener<BaseResponse> listener) {
        post("deleteShare", listener, "userSaibaoId", userSaibaoId, "userId", userId, "position", position);
    }

    // ---- me tab: upgrade, history, feedback ----

    public void getAccredit(String corporationId, OnHttpResponseListener<AccreditInfoResponse> listener) {
        post("getAccredit", listener, "corporationId", corporationId);
    }

    public void findUpgradeCard(String cardNumber, String cardPassword, OnHttpResponseListener<UpgradeCardResponse> listener) {
        post("findUpgradeCard", listener, "cardNumber", cardNumber, "cardPassword", cardPassword);
    }

    public void useUpgradeCard(String corporationId, String userId, String cardId, String upgradeNum, String validDate, String flag, OnHttpResponseListener<BaseResponse> listener) {
        post("useUpgradeCard", listener, "corporationId", corporationId, "userId", userId, "cardId", cardId, "upgradeNum", upgradeNum, "validDate", validDate, "flag", flag);
    }

    public void upgradeHistory(String corporationId, OnHttpResponseListener<UpgradeHistoryResponse> listener) {
        post("upgradeHistory", listener, "corporationId", corporationId);
    }

    public void belongsHistory(String userId, OnHttpResponseListener<BelongsHistoryResponse> listener) {
        post("belongsHistory", listener, "userId", userId);
    }

    public void addFeedback(String userId, String edition, String text, OnHttpResponseListener<BaseResponse> listener) {
        post("addFeedback", listener, "userId", userId, "edition", edition, "text", text);
    }

    /** Replies stat 0 with the latest release's version as msg. */
    public void checkVersion(String versionName, OnHttpResponseListener<BaseResponse> listener) {
        post("checkVersion", listener, "versionName", versionName);
    }

    // ---- log in and profile ----

    public void getMineInfo(String userId, String corporationId, OnHttpResponseListener<MineInfoResponse> listener) {
        post("getMineInfo", listener, "userId", userId, "corporationId", corporationId);
    }

    public void updateMineInfo(String userId, String nickname, String signature, String sex, OnHttpResponseListener<BaseResponse> listener) {
        // nickname, signature and sex are all sent on every call, so one left null goes out as an
        // empty field rather than being omitted.
        post("updateMineInfo", listener, "userId", userId, "nickname", nickname, "signature", signature, "sex", sex);
    }

    public void updateUserFace(String userId, String imageBase64, OnHttpResponseListener<UpdateUserFaceResponse> listener) {
        // Unlike the card image uploads, this reads an UpdateUserFaceResponse rather than a plain
        // BaseResponse.
        post("updateUserFace", listener, "userId", userId, "imageBase64", imageBase64);
    }

    public void sendEmailCode(String userId, String email, OnHttpResponseListener<BaseResponse> listener) {
        post("sendEmailCode", listener, "userId", userId, "email", email);
    }

    public void authEmail(String userId, String email, String code, OnHttpResponseListener<BaseResponse> listener) {
        // Sends the same userId and email as sendEmailCode, with code added at the end.
        post("authEmail", listener, "userId", userId, "email", email, "code", code);
    }

    public void dismissWithCompany(String operatorUserId, String targetUserId, String corporationId, String employeeId, OnHttpResponseListener<BaseResponse> listener) {
        // The operator and the target are sent as separate ids, with employeeId last.
        post("dismissWithCompany", listener, "operatorUserId", operatorUserId, "targetUserId", targetUserId, "corporationId", corporationId, "employeeId", employeeId);
    }

}
