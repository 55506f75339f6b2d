/*
 * Wraps the server's generic App/<method> call. Each fetch builds its body with request(), which
 * adds the stored user and session, posts it through post(), and in the success branch stores,
 * parses or delivers the JSON answer. Cached answers (balance, number list, op types, company
 * profile, wallet types, commission) go into one preferences file and are read back by the
 * matching getters, which return "" until a fetch has succeeded once. Login flags are read from
 * the stored login JSON through getLoginData. All user messages go through show() as
 * SweetAlertDialogs.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.dto.RofferResponse;
import com.melvevia.ambikamultiservicesgeneral.Aeps.dto.OnboardingResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CommissionDisplay;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CompanyProfileResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.RealLapuCommissionSlab;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.AppUserListResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.BalanceResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.FetchBillResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.CustomAllTypeService;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.CustomServiceTypeData;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.ServiceTypeData;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.HLRLookup.dto.HLRLookUp;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's calls to the company's API server, the data it keeps from them, and its common
 * messages.
 */
public enum UtilMethods {
    /**
     * The single instance. The enum has no fields, so all kept state lives in SharedPreferences.
     */
    INSTANCE;

    /**
     * Success-only callback. It goes with the private post overload, which shows errors itself.
     */
    public interface ApiCallBack {
        void onSucess(Object object);
    }

    /**
     * Callback for both outcomes. It has two abstract methods, so it cannot be a lambda, and the
     * lambdas below resolve to ApiCallBack.
     */
    public interface ApiCallBackTwoMethod {
        void onSucess(Object object);

        void onError(String msg);
    }

    /**
     * rechargeConfiormDialog calls onPositiveClick with the PIN text and onCancelClick when Cancel
     * is tapped.
     */
    public interface DialogCallBack {
        void onResetCallback(@NonNull String value);

        void onPositiveClick(@NonNull String value);

        void onCancelClick();
    }

    /**
     * Posts the request to the server method and hands the answer on: a status of 1 to onSucess
     * with the whole answer, anything else to onError with the server's message.
     */
    public void post(Activity context, String method, Map<String, Object> request, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        // A new service proxy is made for each call. enqueue runs the call off the main thread,
        // and Retrofit on Android delivers these callbacks on the main thread, so callers may
        // touch views.
        EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
        api.App(method, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The loader is closed on every outcome, before the callback runs; onFailure does
                // the same.
                dismiss(loader);
                JsonObject body = response.body();
                // Retrofit gives a null body for non-2xx responses, so HTTP errors land here with
                // the generic text.
                if (body == null) {
                    callBack.onError("Something went wrong, try after some time.");
                } else if (body.has("statuscode") && body.get("statuscode").getAsInt() == 1) {
                    callBack.onSucess(body);
                } else {
                    callBack.onError(body.has("msg") ? body.get("msg").getAsString() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismiss(loader);
                // Transport failures, rather than server answers, get their text from
                // getOnFailureMessage.
                callBack.onError(getOnFailureMessage(context, t));
            }
        });
    }

    /**
     * Like post, for calls whose failure is shown to the user as an error message.
     */
    private void post(Activity context, String method, Map<String, Object> request, CustomLoader loader, ApiCallBack callBack) {
        // Every failure becomes an Error dialog here, so the caller's callback hears only of
        // success.
        post(context, method, request, loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                callBack.onSucess(object);
            }

            @Override
            public void onError(String msg) {
                Error(context, msg);
            }
        });
    }

    /**
     * A request that names the signed-in user and session.
     */
    public Map<String, Object> request(Activity context) {
        // A new mutable map each time, so callers can add their own keys. With no stored login,
        // the map stays empty and the server receives no user or session.
        Map<String, Object> request = new HashMap<>();
        LoginResponse login = getLogin(context);
        if (login != null && login.getData() != null) {
            request.put("userID", login.getData().getUserID());
            request.put("sessionID", login.getData().getSessionID());
        }
        return request;
    }

    private void dismiss(CustomLoader loader) {
        // Loader may be null, as it is in the silent background calls.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    private SharedPreferences prefs(Context context) {
        // All cached answers share this one private file. The login lives in a separate file that
        // getLoginPref reads.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    private void store(Context context, String key, String value) {
        // apply() writes to disk later, but reads in this process see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    private LoginResponse getLogin(Activity context) {
        // Gson returns null for the empty string that getLoginPref gives before sign-in, so
        // callers must check for null.
        return new Gson().fromJson(getLoginPref(context), LoginResponse.class);
    }

    private LoginResponse.Data getLoginData(Activity context) {
        LoginResponse login = getLogin(context);
        // Never returns null. With no login, the flag getters below read from a new, empty Data.
        return login != null && login.getData() != null ? login.getData() : new LoginResponse.Data();
    }

    public String getLoginPref(Activity context) {
        // Returns "" when no login has been stored.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .getString(ApplicationConstant.INSTANCE.LoginPref, "");
    }

    public void AppPopup(Activity context, CustomLoader loader) {
        // Errors are dropped. The popup shows only when the answer has a non-empty popup field.
        post(context, "GetAppPopup", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                JsonElement popup = ((JsonObject) object).get("popup");
                if (popup != null && !popup.getAsString().isEmpty()) {
                    new AlertDialog.Builder(context).setMessage(popup.getAsString()).setPositiveButton("OK", null).show();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Fetches the wallets, stores them and tells the open screens that the balance changed.
     */
    public void BalancecheckNew(Activity context, CustomLoader loader, CustomAlertDialog customAlertDialog, ChangePassUtils changePassUtils, ApiCallBack callBack) {
        // The raw answer is stored before the event is posted, so subscribers that call
        // getBalanceCheck read the new balance. The callBack may be null, as it is after a
        // recharge.
        post(context, "GetBalance", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                store(context, ApplicationConstant.INSTANCE.balancePref, object.toString());
                // EventBus delivers this message to every registered subscriber, which is how open
                // screens learn of the change.
                EventBus.getDefault().post(new ActivityActivityMessage("balanceUpdate"));
                if (callBack != null) {
                    callBack.onSucess(new Gson().fromJson((JsonObject) object, BalanceResponse.class));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public String getBalanceCheck(Activity context) {
        // Returns "" before the first successful GetBalance.
        return prefs(context).getString(ApplicationConstant.INSTANCE.balancePref, "");
    }

    public void NumberList(Activity context, CustomLoader loader, int isRefresh) {
        // The stored answer is what getOperators and the operator checks read, so those answer
        // from the last successful fetch.
        post(context, "GetNumberList", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                store(context, ApplicationConstant.INSTANCE.numberListPref, object.toString());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public String getNumberList(Activity context) {
        return prefs(context).getString(ApplicationConstant.INSTANCE.numberListPref, "");
    }

    private ArrayList<OperatorList> getOperators(Activity context) {
        // If any level is missing (nothing stored, no data, no operators), the result is an empty
        // list, so callers can loop without checks.
        NumberListResponse numberList = new Gson().fromJson(getNumberList(context), NumberListResponse.class);
        if (numberList == null || numberList.getData() == null || numberList.getData().getOperators() == null) {
            return new ArrayList<>();
        }
        return numberList.getData().getOperators();
    }

    /**
     * True when the stored operators hold an active one of this op type.
     */
    public boolean CheckActiveOperator(Activity context, int opType) {
        // The int op type is compared as text. For example, opType 14 becomes "14" and matches
        // only active operators whose getOpType is "14".
        for (OperatorList operator : getOperators(context)) {
            if (operator.getOpType().equals("" + opType) && operator.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The active money-transfer (op type 14) operators, or null when there are none.
     */
    public ArrayList<OperatorList> getDMTOperatorList(Activity context) {
        // Stored operators of types "1", "14" active and "14" inactive give a list of one. No
        // match gives null, not an empty list, so callers must check for null.
        ArrayList<OperatorList> dmtOperators = new ArrayList<>();
        for (OperatorList operator : getOperators(context)) {
            if (operator.getOpType().equals("14") && operator.isActive()) {
                dmtOperators.add(operator);
            }
        }
        return dmtOperators.isEmpty() ? null : dmtOperators;
    }

    /**
     * Builds the dashboard's sections from the services the server assigns to the user, stores
     * them and delivers them.
     */
    public void GetOpTypes(Activity context, CustomLoader loader, ApiCallBack callBack, ImageView refresh) {
        // Runs whether or not a refresh icon is given. A null refresh skips the animation stop.
        post(context, "GetOpTypes", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                if (refresh != null) {
                    // The spin stops on both success and error.
                    refresh.clearAnimation();
                }
                // Only the "data" member is parsed. The three service flags and the role from the
                // stored login then filter which tiles each section gets.
                ServiceTypeData serviceTypeData = new Gson().fromJson(((JsonObject) object).get("data"), ServiceTypeData.class);
                boolean addMoney = isAddMoneyEnable(context);
                boolean upi = isUPIEnable(context);
                boolean scanPay = isPaymentGatwayEnable(context);
                // A missing role becomes "" before it reaches the reports list.
                String role = getLoginData(context).getRoleID();
                // Four sections, in this order: retailer dashboard, a single "Reports" group,
                // other services, and the FOS list.
                CustomAllTypeService allTypeService = new CustomAllTypeService(
                        serviceTypeData.getDashBoardRetailerDataList(addMoney, upi, scanPay),
                        Collections.singletonList(new CustomServiceTypeData("Reports",
                                serviceTypeData.getRetailerReportSerive(addMoney, upi, scanPay, role == null ? "" : role))),
                        serviceTypeData.getDashBoardOtherService(addMoney, upi, scanPay),
                        serviceTypeData.getFosDashBoardList());
                // Stored as JSON before the callback, so getOPTypeResponse already holds the new
                // sections when the caller runs.
                store(context, ApplicationConstant.INSTANCE.operatorTypePref, new Gson().toJson(allTypeService));
                if (callBack != null) {
                    callBack.onSucess(allTypeService);
                }
            }

            @Override
            public void onError(String msg) {
                if (refresh != null) {
                    refresh.clearAnimation();
                }
            }
        });
    }

    public String getOPTypeResponse(Activity context) {
        // Returns "" before the first successful GetOpTypes.
        return prefs(context).getString(ApplicationConstant.INSTANCE.operatorTypePref, "");
    }

    /**
     * Same value as getOPTypeResponse.
     */
    public String GetOperatortypes(Activity context) {
        return getOPTypeResponse(context);
    }

    public void GetCompanyProfile(Activity context, CustomLoader loader, ApiCallBack callBack) {
        // Delivers the answer as a CompanyProfileResponse.
        fetchCompanyProfile(context, loader, callBack, CompanyProfileResponse.class);
    }

    /**
     * The same fetch as GetCompanyProfile, delivered as the AppUserListResponse that carries the
     * same profile.
     */
    public void getCompanyProfile(Activity context, CustomLoader loader, ApiCallBack callBack) {
        // Same fetch, storage and event as GetCompanyProfile; only the delivered class differs.
        fetchCompanyProfile(context, loader, callBack, AppUserListResponse.class);
    }

    private void fetchCompanyProfile(Activity context, CustomLoader loader, ApiCallBack callBack, Class<?> type) {
        // Gson skips fields the target class lacks, so one answer can fill either class passed as
        // type.
        post(context, "GetCompanyProfile", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // The raw answer is stored and announced as "companyProfile" before the caller's
                // callback runs.
                store(context, ApplicationConstant.INSTANCE.companyProfilePref, object.toString());
                EventBus.getDefault().post(new ActivityActivityMessage("companyProfile"));
                if (callBack != null) {
                    callBack.onSucess(new Gson().fromJson((JsonObject) object, type));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public String getCompanyProfile(Activity context) {
        // The one-parameter overload reads the cache; it returns "" before a fetch succeeds.
        return prefs(context).getString(ApplicationConstant.INSTANCE.companyProfilePref, "");
    }

    public CompanyProfileResponse getCompanyProfileDetails(Activity context) {
        // Returns null when nothing is cached, because Gson returns null for "".
        return new Gson().fromJson(getCompanyProfile(context), CompanyProfileResponse.class);
    }

    /**
     * Delivers how many of the user's notifications are unread.
     */
    public void GetNotifications(Activity context, ApiCallBack callBack) {
        // Runs without a loader and drops errors.
        post(context, "GetNotifications", request(context), null, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                int unread = 0;
                // Counts entries whose isSeen is false. For example, isSeen true, false, false
                // gives 2.
                for (JsonElement notification : ((JsonObject) object).getAsJsonArray("notifications")) {
                    if (!notification.getAsJsonObject().get("isSeen").getAsBoolean()) {
                        unread++;
                    }
                }
                callBack.onSucess(unread);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Shows the server's news in the strip; with no news it calls back, so the caller's text stays.
     */
    public void NewsApi(Activity context, boolean isLoader, WebView newsWeb, ApiCallBack callBack) {
        // No loader is used, and errors are dropped.
        post(context, "GetNews", request(context), null, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                String news = ((JsonObject) object).get("news").getAsString();
                // Empty news leaves the WebView alone and calls back with "", so the caller keeps
                // its own text. Only in that case is the callback used.
                if (news.isEmpty()) {
                    callBack.onSucess(news);
                } else {
                    // The news is wrapped in a MARQUEE, so it scrolls across the WebView.
                    newsWeb.loadData("<html><body><MARQUEE>" + news + "</MARQUEE></body></html>", "text/html", "utf-8");
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void BannerApi(Activity context, CustomLoader loader, ApiCallBack callBack) {
        post(context, "GetBanners", request(context), loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // The whole answer is parsed, not only its data member.
                callBack.onSucess(new Gson().fromJson((JsonObject) object, AppUserListResponse.class));
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void WalletType(Activity context, CustomLoader loader, ApiCallBack callBack) {
        storeAnswer(context, "GetWalletType", ApplicationConstant.INSTANCE.walletTypePref);
    }

    public void MyCommission(Activity context, CustomLoader loader, ApiCallBack callBack) {
        storeAnswer(context, "MyCommission", ApplicationConstant.INSTANCE.commissionPref);
    }

    /**
     * Stores the raw answer under the given key and reports nothing, on success or on error.
     */
    private void storeAnswer(Activity context, String method, String key) {
        post(context, method, request(context), null, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                store(context, key, object.toString());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Offers to share the app with others when asked to show.
     */
    public void InviteReferralDialog(Activity context, boolean isShow) {
        // With isShow false, nothing is shown.
        if (isShow) {
            new AlertDialog.Builder(context)
                    .setMessage("Invite your friends to " + context.getString(R.string.app_name))
                    .setPositiveButton("Invite", (dialog, which) -> {
                        // The share text is a link to the app's store page, built from the package
                        // name; the chooser lets the user pick the app.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        context.startActivity(Intent.createChooser(sendIntent, "Choose one"));
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    public void CallOnboarding(Activity context, String fromId, CustomLoader loader, String oid, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        // The lambda resolves to the ApiCallBack overload, so a refusal shows an Error dialog and
        // the callback is never called.
        post(context, "CallOnboarding", request, loader, object -> callBack.onSucess(new Gson().fromJson((JsonObject) object, OnboardingResponse.class)));
    }

    public void GetCallMeUserReq(Activity context, String mobileNo, CustomLoader loader) {
        Map<String, Object> request = request(context);
        request.put("mobileNo", mobileNo);
        // On success the user sees the server's msg, and nothing is returned to the caller.
        post(context, "CallMeUserReq", request, loader, object -> Successful(context, ((JsonObject) object).get("msg").getAsString()));
    }

    public void GetBankAndPaymentMode(Activity context, String moduleType, CustomLoader loader, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("moduleType", moduleType);
        // The whole answer becomes a GetBankAndPaymentModeResponse, whose banks list the caller
        // reads.
        post(context, "GetBankAndPaymentMode", request, loader, object -> callBack.onSucess(new Gson().fromJson((JsonObject) object, GetBankAndPaymentModeResponse.class)));
    }

    public void getHLRLookUp(Activity context, String number, CustomLoader loader, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("accountNo", number);
        // The number is sent as accountNo, and only the data member is parsed.
        post(context, "HLRLookup", request, loader, object -> callBack.onSucess(new Gson().fromJson(((JsonObject) object).get("data"), HLRLookUp.class)));
    }

    public void ViewPlan(Activity context, String oid, String circleId, CustomLoader loader, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        request.put("circleID", circleId);
        // The raw data element is passed on unparsed, so the caller decides its shape.
        post(context, "ViewPlan", request, loader, object -> callBack.onSucess(((JsonObject) object).get("data")));
    }

    public void ROffer(Activity context, String oid, String number, CustomLoader loader, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        request.put("accountNo", number);
        // Parses the whole answer as an RofferResponse.
        post(context, "ROffer", request, loader, object -> callBack.onSucess(new Gson().fromJson((JsonObject) object, RofferResponse.class)));
    }

    public void GetLapuRealCommission(Activity context, String oid, ApiCallBack callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        // Runs without a loader. Only the data member is parsed into the commission slab.
        post(context, "GetLapuRealComm", request, null, object -> callBack.onSucess(new Gson().fromJson(((JsonObject) object).get("data"), RealLapuCommissionSlab.class)));
    }

    public void GetCalculateLapuRealCommission(Activity context, String oid, String amount, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        request.put("amount", amount);
        // Uses the two-method callback, so the caller, not this class, decides how to show a
        // refusal.
        post(context, "GetCalculateLapuRealComm", request, loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                callBack.onSucess(new Gson().fromJson(((JsonObject) object).get("data"), CommissionDisplay.class));
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    public void FetchBillApi(Activity context, String oid, String accountNo, String option1, String option2, String option3, String option4, String geoCode, String type, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        Map<String, Object> request = request(context);
        request.put("oid", oid);
        request.put("accountNo", accountNo);
        request.put("optional1", option1);
        request.put("optional2", option2);
        request.put("optional3", option3);
        request.put("optional4", option4);
        request.put("geoCode", geoCode);
        request.put("type", type);
        // Forwards both outcomes; errors are not shown here.
        post(context, "FetchBill", request, loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                callBack.onSucess(new Gson().fromJson((JsonObject) object, FetchBillResponse.class));
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * Sends a recharge or bill payment. Success shows the server's message and refreshes the
     * balance; a refusal shows the server's message and calls onError with an empty one.
     */
    public void Recharge(Activity context, boolean isReal, int oid, String accountNo, String amount, String option1, String option2, String option3, String option4, String customerNo, String refId, String geoCode, String securityKey, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        Map<String, Object> request = request(context);
        // isReal and oid go in as Boolean and Integer, not as strings like the other values.
        request.put("isReal", isReal);
        request.put("oid", oid);
        request.put("accountNo", accountNo);
        request.put("amount", amount);
        request.put("optional1", option1);
        request.put("optional2", option2);
        request.put("optional3", option3);
        request.put("optional4", option4);
        request.put("customerNo", customerNo);
        request.put("refID", refId);
        request.put("geoCode", geoCode);
        request.put("securityKey", securityKey);
        post(context, "Recharge", request, loader, new ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // Order: show the message, refresh the balance, then tell the caller.
                Successful(context, ((JsonObject) object).get("msg").getAsString());
                // With null loader and callbacks, the refresh only updates the stored balance and
                // posts the balanceUpdate event.
                BalancecheckNew(context, null, null, null, null);
                callBack.onSucess(object);
            }

            @Override
            public void onError(String msg) {
                Error(context, msg);
                // The message was already shown above, so the caller gets "" and should not show
                // it again.
                callBack.onError("");
            }
        });
    }

    /**
     * Looks up the first four digits of a mobile number in the number series shipped with the
     * app and answers "operatorId,circleId", or "" for an unknown series.
     */
    public String fetchOperator(Activity context, String series) {
        // try-with-resources closes the asset reader on every path, including the early return.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("number_series.csv")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                // A line must have exactly three comma fields with the series first. For example,
                // the line "9876,2,5" with series "9876" gives "2,5". The first match wins, and a
                // missing asset or an unknown series gives "".
                if (parts.length == 3 && parts[0].equals(series)) {
                    return parts[1] + "," + parts[2];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks to confirm a payment, with the PIN when the user's double factor setting is on, and
     * hands the PIN on.
     */
    public void rechargeConfiormDialog(Activity context, CommissionDisplay commissionDisplay, boolean isReal, boolean isPinRequired, String icon, String number, String operator, String amount, DialogCallBack callBack) {
        // The operator icon, the details text and the optional PIN field are stacked in one
        // vertical layout.
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(40, 20, 40, 0);
        ImageView operatorIcon = new ImageView(context);
        // Glide shows the placeholder until the icon URL loads.
        Glide.with(context).load(icon).placeholder(R.drawable.app_placeholder).into(operatorIcon);
        view.addView(operatorIcon, new LinearLayout.LayoutParams(120, 120));
        TextView details = new TextView(context);
        // The commission line appears only with a commissionDisplay. Its amount is formatted to
        // two decimals, and commType 0 is labelled COM and any other value SUR. For example,
        // commission 1.5 with type 0 reads "1.50 (COM)".
        details.setText("Operator : " + operator + "\nNumber : " + number + "\nAmount : " + context.getString(R.string.rupiya) + " " + amount
                + (commissionDisplay != null ? "\nCommission : " + context.getString(R.string.rupiya) + " " + formatedAmount("" + commissionDisplay.getCommission())
                + (commissionDisplay.getCommType() == 0 ? " (COM)" : " (SUR)") : ""));
        view.addView(details);
        EditText pin = new EditText(context);
        pin.setHint("PIN");
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // A hidden PIN field keeps its empty text, so Pay passes "" when no PIN is asked for.
        pin.setVisibility(isPinRequired ? View.VISIBLE : View.GONE);
        view.addView(pin);
        new AlertDialog.Builder(context)
                .setTitle("Confirm Payment")
                .setView(view)
                .setPositiveButton("Pay", (dialog, which) -> callBack.onPositiveClick(pin.getText().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onCancelClick())
                .show();
    }

    public boolean isAddMoneyEnable(Activity context) {
        // The flag getters from here down read the stored login each time, so they follow the
        // latest sign-in without being cached.
        return getLoginData(context).getIsAddMoney();
    }

    public boolean isPaymentGatwayEnable(Activity context) {
        return getLoginData(context).getIsPaymentGateway();
    }

    public boolean isUPIEnable(Activity context) {
        return getLoginData(context).getIsUPI();
    }

    public boolean isDMTWithPipe(Activity context) {
        return getLoginData(context).getIsDMTWithPipe();
    }

    public boolean getROfferPref(Activity context) {
        return getLoginData(context).getIsROffer();
    }

    public boolean getDoubleFactorPref(Activity context) {
        return getLoginData(context).getIsDoubleFactor();
    }

    public boolean getDTHInfoPref(Activity context) {
        return getLoginData(context).getIsDTHInfo();
    }

    public boolean getIsDTHInfoAutoCall(Activity context) {
        return getLoginData(context).getIsDTHInfoCall();
    }

    public boolean getIsShowPDFPlan(Activity context) {
        return getLoginData(context).getIsShowPDFPlan();
    }

    public boolean getHeavyRefreshPref(Activity context) {
        return getLoginData(context).getIsHeavyRefresh();
    }

    public boolean getIsRealAPIPerTransaction(Activity context) {
        return getLoginData(context).getIsRealAPIPerTransaction();
    }

    public void setDashboardStatus(Activity context, boolean isOnDashboard) {
        // Stored with the cached data, so logout clears it as well.
        prefs(context).edit().putBoolean(ApplicationConstant.INSTANCE.dashboardStatusPref, isOnDashboard).apply();
    }

    public boolean isOnDashboard(Activity context) {
        // Reads false until setDashboardStatus has stored a value.
        return prefs(context).getBoolean(ApplicationConstant.INSTANCE.dashboardStatusPref, false);
    }

    public boolean isNetworkAvialable(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when there is an active network and it reports itself connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True, with a message, while a VPN carries the device's traffic.
     */
    public boolean isVpnConnected(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks every network, not only the active one. The first one with VPN transport shows
        // the Error dialog and returns true, so callers only need to stop.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                Error(context, "Please disconnect your VPN to continue.");
                return true;
            }
        }
        return false;
    }

    public void getlocation(Activity context) {
        // Only asks for the permission. The answer arrives in the Activity's
        // onRequestPermissionsResult with request code 1.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @SuppressWarnings("HardwareIds")
    public String getIMEI(Activity context) {
        // Reads Settings.Secure.ANDROID_ID. The concatenation turns a null into the text "null".
        return "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public String getSerialNo(Activity context) {
        return Build.SERIAL;
    }

    public String formatedAmount(String amount) {
        try {
            // For example, "12.5" gives "12.50" and "7" gives "7.00". Text that is not a number,
            // and null, come back unchanged.
            return new DecimalFormat("0.00").format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    public void setTextViewHTML(Activity context, TextView textView, String html) {
        // LinkMovementMethod makes the links in the HTML tappable.
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getOnFailureMessage(Activity context, Throwable t) {
        // IOException covers lost connections and timeouts, which get the network string. Other
        // errors show their own message, or "null" when they have none.
        if (t instanceof IOException) {
            return context.getString(R.string.err_msg_network);
        }
        return "" + t.getMessage();
    }

    public void displayingOnFailuireMessage(Activity context, String message) {
        // A null message becomes the generic error string.
        Error(context, message != null ? message : context.getString(R.string.some_thing_error));
    }

    public void Error(Activity context, String message) {
        show(context, SweetAlertDialog.ERROR_TYPE, "Error", message);
    }

    public void Failed(Activity context, String message) {
        show(context, SweetAlertDialog.ERROR_TYPE, "Failed", message);
    }

    public void Successful(Activity context, String message) {
        show(context, SweetAlertDialog.SUCCESS_TYPE, "Success", message);
    }

    public void NetworkError(Activity context, String title, String message) {
        show(context, SweetAlertDialog.WARNING_TYPE, title, message);
    }

    private void show(Activity context, int type, String title, String message) {
        // The Error, Failed, Successful and NetworkError helpers all end here, with their type and
        // title. The concatenation shows a null message as "null".
        new SweetAlertDialog(context, type).setTitleText(title).setContentText("" + message).show();
    }
}
