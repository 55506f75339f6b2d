/*
 * Drives one payment form that serves either DTH recharges or bill payments, set up from the
 * operator passed in the fragment arguments. onCreateView inflates the layout, getIds binds the
 * views, and getIntentValues reads the operator's prefix, length, amount and flag settings to show
 * either the DTH plan tools or the fetch-bill and BBPS option fields; setListeners then sends taps
 * to onClick. The main button's action depends on the shared isFetchBill flag: while it is set, a
 * tap fetches the bill and fills the bill card and amount, otherwise a tap validates the form and
 * opens a confirm dialog that submits the payment. The plan and DTH-info screens are started for a
 * result, and onActivityResult copies the chosen amount back into the amount field. The two
 * switches choose between the Lapu and Real routes, and their labels come from a commission
 * lookup.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.ui.DthConsumerInfoScreen;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.UI.DthPlanInfoActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CommissionDisplay;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.OperatorOptional;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.RealLapuCommissionSlab;
import com.melvevia.ambikamultiservicesgeneral.Api.Request.HeavyrefreshRequest;
import com.melvevia.ambikamultiservicesgeneral.Api.Request.OptionalOperatorRequest;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.FetchBillResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.OperatorOptionalResponse;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApiClient;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.EndPointInterface;
import com.melvevia.ambikamultiservicesgeneral.Util.GetLocation;
import com.melvevia.ambikamultiservicesgeneral.Util.ROfferRequest;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;
import com.melvevia.ambikamultiservicesgeneral.usefull.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick method handles the main button and every DTH
 * action link registered in setListeners, telling them apart by comparing view references.
 */
public class PayBillFragment extends Fragment implements View.OnClickListener {
    /**
     * Container views whose visibility getIntentValues, the fetch-bill callbacks and the switch
     * listeners toggle to move the screen between the DTH layout and the bill layout.
     */
    private View view, amountCardView, billDetailView, OperatorView, plansView, billDetailContent, switchView;
    /**
     * from holds the service label and is compared case-insensitively with "DTH" and "FRC DTH" to
     * pick the layout; startWith keeps the operator's raw comma-separated prefix text for use in
     * error messages.
     */
    private String from = "", operatorSelected = "", operatorUrl = "", startWith = "";
    /**
     * operatorSelectedId stays 0 until an operator is read from the arguments; heavy refresh and
     * the commission lookup both refuse to run while it is 0.
     */
    private int fromId, operatorSelectedId, circleId;
    /**
     * The amount limits are kept as strings and parsed in validateAmount; the default "0" parses
     * to 0, which that method treats as no limit on that side.
     */
    private String accountName = "", accountRemark = "", maxAmount = "0", minAmount = "0";
    /**
     * Length bounds from the operator, where 0 means no bound on that side; validateNumber picks
     * its length rule from which of the two are non-zero and whether they are equal.
     */
    private int minNumberLength = 0, maxNumberLength = 0;
    /**
     * isFetchBill selects what the main button does: true sends the bill-fetch request, false
     * validates and pays; the fetch callbacks flip it depending on the server reply.
     */
    private boolean BBPS, isFetchBill, isAccountNumeric, isPartial, isBilling;
    private RequestOptions requestOptions;
    private TextInputEditText etNumber, etAmount, etOption1, etOption2, etOption3, etOption4, etcustomerNo;
    private TextInputLayout txtMobileNo, txtCustomerNo, txtAmount, txtOption1, txtOption2, txtOption3, txtOption4;
    private AppCompatImageView iv_number, ivIcon, opImg, bill_logo;

    SwitchCompat realApiSwitch, lapuSwitch;
    private Preferences pref;
    CustomLoader loader;

    /**
     * Reference id returned by a bill fetch and sent along with the payment; it stays null until a
     * fetch succeeds, and the payment call sends "" in that case.
     */
    private String fetchBillRefId;
    private AppCompatTextView errorMsgBilldetail, consumerName, consumerNum, paybleAmt, dueDate;
    private OperatorList operator;
    private Button btRecharge;
    /**
     * Allowed number prefixes built from startWith in getIntentValues; validateNumber and
     * validateFetchBillNumber reject numbers that start with none of them.
     */
    ArrayList<String> startWithArray = new ArrayList<>();
    private AppCompatTextView tvOperator, tvAmtDesc, tvBestOffer, tvBrowsePlan, tvRechargeNoDesc, tvViewBill, tvPlanPdf, tvCashBackOffers, tvHeavyRefresh;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to decide which
     * returned extras to read.
     */
    private final int INTENT_SELECT_PLANS = 103;
    private final int INTENT_SELECT_DTH_OFFER = 104;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_prepaid_recharge, container, false);
        pref = new Preferences(getActivity());
        // Location is requested at creation and again in onStart; GetLocation later reads
        // coordinates for the fetch and payment requests.
        UtilMethods.INSTANCE.getlocation(getActivity());
        // Order matters here: getIds must bind the views before getIntentValues configures them,
        // and listeners are attached only after the layout mode is set.
        getIds();
        getIntentValues();
        setListeners();

        // Watches the number field so that DTH customer info can load without a tap once the
        // number is complete.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto-fetch DTH info once the full number has been typed
                if (from.equalsIgnoreCase("DTH")) {
                    // With the LengthFilter set to maxNumberLength, reaching that length means the
                    // number is as long as it can be; for a max of 10 this fires on the tenth
                    // character and again whenever an edit brings the text back to 10.
                    if (s.length() == maxNumberLength) {
                        // The auto lookup also depends on a stored preference, so a user without
                        // it must tap the DTH Info link instead.
                        if (UtilMethods.INSTANCE.getIsDTHInfoAutoCall(getActivity())) {
                            DTHinfo();
                        }
                    }
                }
            }
        });
        // The two switches are kept mutually exclusive: checking one unchecks the other, and
        // unchecking one checks the other, so one of them ends up on; the back-and-forth stops
        // because setting a switch to the state it already has fires no further change event.
        lapuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The active switch gets the accent text colour and the inactive one grey,
                    // mirrored in the Real switch listener below.
                    lapuSwitch.setTextColor(getResources().getColor(R.color.colorAccent));
                    realApiSwitch.setTextColor(getResources().getColor(R.color.grey));
                    realApiSwitch.setChecked(false);

                    // For DTH services the cash-back link is hidden, and the amount description is
                    // shown again only when its text mentions Cash Back.
                    if (from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH")) {
                        tvCashBackOffers.setVisibility(View.GONE);
                        if (tvAmtDesc.getText().toString().contains("Cash Back")) {
                            tvAmtDesc.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Turning Lapu off hides the cash-back link and the amount description
                    // together, but only when the link was visible.
                    if (tvCashBackOffers.getVisibility() == View.VISIBLE) {
                        tvCashBackOffers.setVisibility(View.GONE);
                        tvAmtDesc.setVisibility(View.GONE);
                    }
                    realApiSwitch.setChecked(true);
                }

            }
        });

        // Mirror of the Lapu listener; switching Real on greys the Lapu label and turns Lapu off,
        // switching it off turns Lapu back on.
        realApiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lapuSwitch.setTextColor(getResources().getColor(R.color.grey));
                    realApiSwitch.setTextColor(getResources().getColor(R.color.colorAccent));
                    lapuSwitch.setChecked(false);

                } else {

                    lapuSwitch.setChecked(true);
                }
            }
        });
        return view;
    }

    /**
     * Binds every view used by the fragment from the inflated layout and builds the shared Glide
     * options for operator icons; it must run before any method that touches these fields.
     */
    private void getIds() {
        // The loader uses a translucent full-screen theme and is shown around each network call
        // made from this fragment.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        tvOperator = view.findViewById(R.id.tv_operator);
        tvBrowsePlan = view.findViewById(R.id.tv_viewPlan);
        tvBestOffer = view.findViewById(R.id.tv_offer);
        tvViewBill = view.findViewById(R.id.tv_viewBill);
        tvPlanPdf = view.findViewById(R.id.tv_planPdf);
        tvCashBackOffers = view.findViewById(R.id.tv_cashBackOffers);
        tvHeavyRefresh = view.findViewById(R.id.heavyRefresh);
        tvAmtDesc = view.findViewById(R.id.tv_amtDesc);
        tvRechargeNoDesc = view.findViewById(R.id.tv_rechargeNoDesc);
        dueDate = view.findViewById(R.id.dueDate);
        paybleAmt = view.findViewById(R.id.paybleAmt);
        consumerNum = view.findViewById(R.id.consumerNum);
        consumerName = view.findViewById(R.id.consumerName);
        errorMsgBilldetail = view.findViewById(R.id.errorMsgBilldetail);
        opImg = view.findViewById(R.id.iv_opImg);
        ivIcon = view.findViewById(R.id.iv_icon);
        iv_number = view.findViewById(R.id.iv_number);
        bill_logo = view.findViewById(R.id.bill_logo);
        btRecharge = view.findViewById(R.id.bt_recharge);
        etNumber = view.findViewById(R.id.et_number);
        etAmount = view.findViewById(R.id.et_amt);

        etcustomerNo = view.findViewById(R.id.et_customerNo);
        etOption1 = view.findViewById(R.id.et_option1);
        etOption2 = view.findViewById(R.id.et_option2);
        etOption3 = view.findViewById(R.id.et_option3);
        etOption4 = view.findViewById(R.id.et_option4);

        txtOption1 = view.findViewById(R.id.til_option1);
        txtOption2 = view.findViewById(R.id.til_option2);
        txtOption3 = view.findViewById(R.id.til_option3);
        txtOption4 = view.findViewById(R.id.til_option4);

        txtMobileNo = view.findViewById(R.id.txt_mobileNo);
        txtCustomerNo = view.findViewById(R.id.txt_customerNoView);
        txtAmount = view.findViewById(R.id.txt_amt);
        amountCardView = view.findViewById(R.id.amountCardView);
        billDetailView = view.findViewById(R.id.billDetailView);
        OperatorView = view.findViewById(R.id.OperatorView);
        plansView = view.findViewById(R.id.plansView);
        billDetailContent = view.findViewById(R.id.billDetailContent);
        switchView = view.findViewById(R.id.switchView);
        lapuSwitch = view.findViewById(R.id.lapuSwitch);
        realApiSwitch = view.findViewById(R.id.realApiSwitch);

        requestOptions = new RequestOptions();
        // Icons skip the disk cache so a changed operator image is fetched again, with a
        // placeholder while loading and a default logo if the load fails.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.app_placeholder);
        requestOptions.error(R.drawable.defaultlogo);

        // Starting hidden state; getIntentValues later shows the plans row for DTH, and a
        // successful bill fetch shows the bill details.
        tvViewBill.setVisibility(View.GONE);
        OperatorView.setVisibility(View.GONE);
        plansView.setVisibility(View.GONE);
    }

    /**
     * Reads the service label and serialized operator from the fragment arguments and configures
     * the form from them; the arguments must carry a "from" string because it is compared right
     * after.
     */
    private void getIntentValues() {
        from = getArguments().getString("from");
        fromId = getArguments().getInt("fromId", 0);
        operator = (OperatorList) getArguments().getSerializable(
                "operatorList");
        if (operator != null) {
            operatorSelected = operator.getName();
            // The operator id arrives as a string and is parsed here; a non-numeric oid makes
            // parseInt throw NumberFormatException.
            operatorSelectedId = Integer.parseInt(operator.getOid());
            isAccountNumeric = operator.isAccountNumeric();
            isPartial = operator.getIsPartial();
            minNumberLength = operator.getLength();
            maxNumberLength = operator.getLengthMax();
            minAmount = operator.getMin();
            maxAmount = operator.getMax();
            BBPS = operator.getBBPS();
            isBilling = operator.getIsBilling();
            accountName = operator.getAccountName();
            accountRemark = operator.getAccountRemak();
            startWith = operator.getStartWith();
            operatorUrl = operator.getImage();

            iv_number.setImageResource(R.drawable.ic_abc);
            // Only a list with a comma is split: "6,7,8" becomes ["6","7","8"], while "9" is added
            // as the single entry "9". Only the whole string is trimmed, so "6, 7" yields " 7". An
            // empty startWith adds "", and since every string starts with "", the prefix check
            // then accepts any number.
            if (startWith != null && startWith.length() > 0 && startWith.contains(",")) {
                startWithArray = new ArrayList<String>(Arrays.asList(startWith.trim().split(",")));
            } else {
                startWithArray.add(startWith);
            }
            // The keyboard type follows the operator: numeric accounts get a number pad, others
            // free text.
            if (isAccountNumeric)
                etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

            else
                etNumber.setInputType(InputType.TYPE_CLASS_TEXT);

            // A LengthFilter stops input at the maximum length, so validation never sees a longer
            // value from typing; with a max of 0 no filter is set.
            if (maxNumberLength > 0) {
                etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumberLength)});
            }

            // The operator's account label replaces the default hint, and its remark is shown
            // below the field, so the user sees what the number means for this operator.
            if (!accountName.isEmpty()) {

                txtMobileNo.setHint("" + accountName);


            }
            if (!accountRemark.isEmpty()) {
                tvRechargeNoDesc.setVisibility(View.VISIBLE);
                tvRechargeNoDesc.setText("" + accountRemark);
            }
        }

        // The operator icon is loaded from the base icon URL plus the operator's image path, using
        // the options from getIds so the default logo shows if the load fails.
        Glide.with(getActivity()).load(ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl).apply(requestOptions).into(ivIcon);

        // DTH mode: shows the plan, heavy-refresh and info tools according to stored preferences,
        // and offers the Lapu or Real switch when per-transaction routing is enabled.
        if (from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH")) {
            bill_logo.setVisibility(View.GONE);
            tvCashBackOffers.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.VISIBLE);
            tvViewBill.setVisibility(View.GONE);
            btRecharge.setText("Recharge");
            plansView.setVisibility(View.VISIBLE);

            if (UtilMethods.INSTANCE.getIsShowPDFPlan(getActivity())) {
                tvPlanPdf.setVisibility(View.GONE);
            } else {
                tvPlanPdf.setVisibility(View.GONE);
            }

            if (UtilMethods.INSTANCE.getHeavyRefreshPref(getActivity())) {
                tvHeavyRefresh.setVisibility(View.VISIBLE);
            } else {
                tvHeavyRefresh.setVisibility(View.GONE);
            }

            if (UtilMethods.INSTANCE.getDTHInfoPref(getActivity())) {
                tvBestOffer.setVisibility(View.VISIBLE);
                // The best-offer link is relabelled and reused as the DTH Info action; onClick
                // opens DTH customer info for it.
                tvBestOffer.setText("DTH Info");
            } else {
                tvBestOffer.setVisibility(View.GONE);
            }
            // When the switch row is shown, Lapu starts checked, and the paired listener turns
            // Real off to match.
            if (UtilMethods.INSTANCE.getIsRealAPIPerTransaction(getActivity())) {
                switchView.setVisibility(View.VISIBLE);
                lapuSwitch.setChecked(true);
            } else {
                switchView.setVisibility(View.GONE);
            }
            // Commission labels for the switches are fetched only when an operator id was read.
            if (operatorSelectedId != 0) {
                getLapuRealCommission();
            }
        } else {
            // Bill mode: every DTH tool is hidden and the button text depends on whether the
            // operator needs a bill fetched first.
            plansView.setVisibility(View.GONE);
            tvPlanPdf.setVisibility(View.GONE);
            tvHeavyRefresh.setVisibility(View.GONE);
            tvCashBackOffers.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.GONE);
            tvBestOffer.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);

            btRecharge.setText("Bill Payment");
            // Billing operators start in fetch mode with the amount hidden; the amount appears
            // once a bill fetch fills it. Non-billing operators go straight to payment with the
            // amount shown.
            if (isBilling) {
                isFetchBill = true;
                btRecharge.setText("Fetch Bill");
                amountCardView.setVisibility(View.GONE);
            } else {
                isFetchBill = false;
                btRecharge.setText("Bill Payment");
                amountCardView.setVisibility(View.VISIBLE);

            }
            // BBPS operators show the customer number field, which validateNumber then requires to
            // be 10 characters, and load any extra input fields the operator needs.
            if (BBPS) {
                bill_logo.setVisibility(View.VISIBLE);
                txtCustomerNo.setVisibility(View.VISIBLE);
                BBPS_API();
            } else {
                bill_logo.setVisibility(View.GONE);
                txtCustomerNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this fragment as click listener for the button and the DTH links; onClick
     * dispatches on which view was tapped.
     */
    private void setListeners() {
        btRecharge.setOnClickListener(this);
        tvBrowsePlan.setOnClickListener(this);
        tvBestOffer.setOnClickListener(this);
        tvHeavyRefresh.setOnClickListener(this);
        tvCashBackOffers.setOnClickListener(this);
        tvPlanPdf.setOnClickListener(this);
    }

    /**
     * Asks the server for the selected operator's optional input fields and shows the matching
     * option inputs. The request carries the operator id plus user and session values parsed from
     * the stored login JSON. The loader is shown first and dismissed in the response, exception
     * and failure paths.
     */
    public void BBPS_API() {
        try {
            loader.show();
            EndPointInterface epi = ApiClient.getClient().create(EndPointInterface.class);
            String loginResponse = UtilMethods.INSTANCE.getLoginPref(getActivity());
            // The login response is stored as JSON and parsed again on each call; its data part
            // supplies the user, login type and session values for the request.
            LoginResponse loginPojo = new Gson().fromJson(loginResponse, LoginResponse.class);
            OptionalOperatorRequest optionalOperatorRequest = new OptionalOperatorRequest(
                    "" + operatorSelectedId,
                    loginPojo.getData().getUserID(),
                    loginPojo.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID,
                    UtilMethods.INSTANCE.getIMEI(getActivity()),
                    "",
                    "1.0",
                    UtilMethods.INSTANCE.getSerialNo(getActivity()),
                    loginPojo.getData().getSessionID(),
                    loginPojo.getData().getSession()
            );
            epi.GetOperatorOptionals(optionalOperatorRequest).enqueue(new Callback<OperatorOptionalResponse>() {
                @Override
                public void onResponse(Call<OperatorOptionalResponse> call, Response<OperatorOptionalResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        OperatorOptionalResponse res = response.body();
                        // A null body or null status code shows a generic error; status 1 applies
                        // the returned fields, and any other status shows the server's message.
                        if (res != null && res.getStatuscode() != null) {
                            if (res.getStatuscode() == 1) {
                                // An empty or missing list leaves the option fields as the layout
                                // set them.
                                if (res.getData() != null && res.getData().getOperatorOptionals() != null
                                        && res.getData().getOperatorOptionals().size() > 0) {
                                    hideShowOptionalParameter(res.getData().getOperatorOptionals());
                                }
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), "" + res.getMsg());
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        UtilMethods.INSTANCE.Error(getActivity(), e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OperatorOptionalResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while building or sending the request, before any callback
            // runs.
            e.printStackTrace();
            if (loader != null && loader.isShowing())
                loader.dismiss();
        }
    }

    @SuppressLint("NewApi")
    void hideShowOptionalParameter(List<OperatorOptional> operatorOptionals) {
        for (int i = 0; i < operatorOptionals.size(); i++) {
            if (operatorOptionals.get(i).getOptionalType() == 1) {
                txtOption1.setVisibility(View.VISIBLE);
                txtOption1.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption1.setHelperText("" + operatorOptionals.get(i).getRemark());
            }
            if (operatorOptionals.get(i).getOptionalType() == 2) {
                txtOption2.setVisibility(View.VISIBLE);
                txtOption2.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption2.setHelperText("" + operatorOptionals.get(i).getRemark());

            }
            if (operatorOptionals.get(i).getOptionalType() == 3) {
                txtOption3.setVisibility(View.VISIBLE);
                txtOption3.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption3.setHelperText("" + operatorOptionals.get(i).getRemark());

            }
            if (operatorOptionals.get(i).getOptionalType() == 4) {
                txtOption4.setVisibility(View.VISIBLE);
                txtOption4.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption4.setHelperText("" + operatorOptionals.get(i).getRemark());

            }
        }
    }

    /**
     * Requests the DTH plan list for the selected operator and entered number, without validating
     * the number first. The reply can carry plans in one of three shapes, checked in order: data
     * records, non-empty RP responses, then PA records. The first present shape is passed to
     * DthPlanInfoActivity under its own extra key, and the chosen plan comes back through
     * onActivityResult.
     */
    public void ViewPlan() {
        try {
            loader.show();
            EndPointInterface epi = ApiClient.getClient().create(EndPointInterface.class);
            ROfferRequest offerPlanCode = new ROfferRequest(
                    "" + operatorSelectedId,
                    etNumber.getText().toString(),
                    ApplicationConstant.INSTANCE.APP_ID,
                    UtilMethods.INSTANCE.getIMEI(getActivity()),
                    "",
                    "1.0",
                    UtilMethods.INSTANCE.getSerialNo(getActivity())
            );
            epi.DTHSimplePlanInfo(offerPlanCode).enqueue(new Callback<DthPlanInfoResponse>() {
                @Override
                public void onResponse(Call<DthPlanInfoResponse> call, Response<DthPlanInfoResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        // A null body or null status code shows a generic error; status 1 with
                        // none of the three plan shapes present shows Plan not found.
                        if (response.body() != null && response.body().getStatuscode() != null) {
                            if (response.body().getStatuscode() == 1 && response.body().getData() != null && response.body().getData().getRecords() != null) {
                                Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                intent.putExtra("response", response.body().getData().getRecords());
                                startActivityForResult(intent, INTENT_SELECT_PLANS);
                            } else if (response.body().getStatuscode() == 1 && response.body().getDataRP() != null && response.body().getDataRP().getResponse() != null && response.body().getDataRP().getResponse().size() > 0) {
                                Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                intent.putExtra("responseRP", response.body().getDataRP());
                                startActivityForResult(intent, INTENT_SELECT_PLANS);
                            } else if (response.body().getStatuscode() == 1 && response.body().getDataPA() != null && response.body().getDataPA().getRecords() != null) {
                                Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                intent.putExtra("responsePA", response.body().getDataPA().getRecords());
                                startActivityForResult(intent, INTENT_SELECT_PLANS);
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), "Plan not found");
                            }

                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                        }

                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        UtilMethods.INSTANCE.Error(getActivity(), e.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<DthPlanInfoResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests DTH customer info for the trimmed number and opens DthConsumerInfoScreen with the
     * result, passing the account label as title and the operator icon URL; the screen's result
     * returns under INTENT_SELECT_DTH_OFFER.
     */
    public void DTHinfo() {
        try {
            loader.show();
            EndPointInterface epi = ApiClient.getClient().create(EndPointInterface.class);
            ROfferRequest offerPlanCode = new ROfferRequest(
                    "" + operatorSelectedId,
                    etNumber.getText().toString().trim(),
                    ApplicationConstant.INSTANCE.APP_ID,
                    UtilMethods.INSTANCE.getIMEI(getActivity()),
                    "",
                    "1.0",
                    UtilMethods.INSTANCE.getSerialNo(getActivity())
            );
            epi.DTHCustomerInfo(offerPlanCode).enqueue(new Callback<DTHInfoResponse>() {
                @Override
                public void onResponse(Call<DTHInfoResponse> call, Response<DTHInfoResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        if (response.body() != null && response.body().getStatuscode() != null) {
                            // This reply's status code is compared as the string "1", unlike the
                            // integer comparison used for plan replies.
                            if (response.body().getStatuscode().equalsIgnoreCase("1")) {
                                // Non-empty data records win; otherwise the PA shape is used only
                                // when its status is 0 and its data is present.
                                if (response.body().getData() != null && response.body().getData().getRecords() != null && response.body().getData().getRecords().size() > 0) {
                                    startActivityForResult(new Intent(getActivity(), DthConsumerInfoScreen.class).putExtra(
                                            "response", response.body().getData())
                                            .putExtra("title", accountName)
                                            .putExtra("icon", ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl), INTENT_SELECT_DTH_OFFER);
                                } else if (response.body().getDataPA() != null && response.body().getDataPA().getStatus() == 0 && response.body().getDataPA().getData() != null) {
                                    startActivityForResult(new Intent(getActivity(), DthConsumerInfoScreen.class).putExtra(
                                            "response", response.body().getDataPA())
                                            .putExtra("title", accountName)
                                            .putExtra("icon", ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl), INTENT_SELECT_DTH_OFFER);

                                } else {
                                    UtilMethods.INSTANCE.Error(getActivity(), "DTH Info not found, Please try after some time.");
                                }
                            } else {
                                // A non-1 status shows the server's own message.
                                UtilMethods.INSTANCE.Error(getActivity(), "" + response.body().getMsg());
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        UtilMethods.INSTANCE.Error(getActivity(), e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<DTHInfoResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a heavy-refresh request for the operator and entered number and shows the returned
     * description in a success dialog. The response handler has no try block, and the failure
     * callback only dismisses the loader without showing a message.
     */
    public void HeavyRefresh() {
        try {
            loader.show();
            EndPointInterface epi = ApiClient.getClient().create(EndPointInterface.class);
            HeavyrefreshRequest offerPlanCode = new HeavyrefreshRequest(
                    "" + operatorSelectedId,
                    etNumber.getText().toString(),
                    ApplicationConstant.INSTANCE.APP_ID,
                    UtilMethods.INSTANCE.getIMEI(getActivity()),
                    "",
                    "1.0",
                    UtilMethods.INSTANCE.getSerialNo(getActivity())
            );
            epi.DTHHeavyRefresh(offerPlanCode).enqueue(new Callback<DthPlanInfoResponse>() {
                @Override
                public void onResponse(Call<DthPlanInfoResponse> call, Response<DthPlanInfoResponse> response) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    // A null body only dismisses the loader; status 1 without an RP description,
                    // or any other status, shows No Record Found.
                    if (response.body() != null) {
                        if (response.body().getStatuscode() == 1) {
                            if (response.body().getDataRP() != null && response.body().getDataRP().getRecords() != null) {
                                if (response.body().getDataRP().getRecords().getDesc() != null) {
                                    UtilMethods.INSTANCE.Successful(getActivity(), "" + response.body().getDataRP().getRecords().getDesc());
                                } else {
                                    UtilMethods.INSTANCE.Error(getActivity(), "No Record Found");
                                }
                            } else
                                UtilMethods.INSTANCE.Error(getActivity(), "No Record Found");
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "No Record Found");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DthPlanInfoResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                }
            });

        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
        }
    }

    /**
     * Builds the labels of the two route switches from the operator's commission slab. For each
     * route a type of 0 gives (COM) and any other value (SUR); an amount type of 0 appends a
     * percent sign to the formatted value, and any other value puts the rupee string resource and
     * a space before it.
     */
    void getLapuRealCommission() {
        UtilMethods.INSTANCE.GetLapuRealCommission(getActivity(), "" + operatorSelectedId, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object result) {
                RealLapuCommissionSlab realLapuCommissionSlab = (RealLapuCommissionSlab) result;

                String type = "", commission = "";
                String rType = "", rCommission = "";

                if (realLapuCommissionSlab.getCommType() == 0) {
                    type = "(COM)";
                } else {
                    type = "(SUR)";
                }

                if (realLapuCommissionSlab.getAmtType() == 0) {
                    commission = UtilMethods.INSTANCE.formatedAmount("" + realLapuCommissionSlab.getComm()) + " %";
                } else {
                    commission = getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount("" + realLapuCommissionSlab.getComm());
                }


                if (realLapuCommissionSlab.getrCommType() == 0) {
                    rType = "(COM)";
                } else {
                    rType = "(SUR)";
                }
                if (realLapuCommissionSlab.getrAmtType() == 0) {
                    rCommission = UtilMethods.INSTANCE.formatedAmount("" + realLapuCommissionSlab.getrComm()) + " %";
                } else {
                    rCommission = getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount("" + realLapuCommissionSlab.getrComm());
                }

                // The Lapu label puts its commission on a second line, while the Real label keeps
                // everything on one line.
                lapuSwitch.setText("Lapu\n" + commission + " " + type);
                realApiSwitch.setText("Real " + rCommission + " " + rType);


            }
        });
    }

    /**
     * Validates the number form before heavy refresh or payment, checking in a fixed order and
     * stopping at the first failure, which sets an error and moves focus to that field. Order:
     * non-empty, allowed prefix, length, each visible option field, then the customer number when
     * shown. Errors from an earlier run are switched off first so only the current failure is
     * shown.
     */
    private boolean validateNumber() {
        txtMobileNo.setErrorEnabled(false);
        txtOption1.setErrorEnabled(false);
        txtOption2.setErrorEnabled(false);
        txtOption3.setErrorEnabled(false);
        txtOption4.setErrorEnabled(false);
        txtCustomerNo.setErrorEnabled(false);
        if (etNumber.getText().toString().trim().isEmpty()) {
            txtMobileNo.setError(getString(R.string.err_empty_field));
            etNumber.requestFocus();
            return false;
        } else if (startWithArray != null && startWithArray.size() > 0 && !checkContains(startWithArray, etNumber.getText().toString().trim())) {
            txtMobileNo.setVisibility(View.VISIBLE);
            txtMobileNo.setError(accountName.trim() + " should start with " + startWith);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength && etNumber.getText().length() < minNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength + " to " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength && etNumber.getText().length() > maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength + " to " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength == maxNumberLength && etNumber.getText().length() != maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength == 0 && etNumber.getText().length() != minNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength == 0 && maxNumberLength != 0 && etNumber.getText().length() != maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (txtOption1.getVisibility() == View.VISIBLE && etOption1.getText().toString().trim().isEmpty()) {
            txtOption1.setError(getString(R.string.err_empty_field));
            etOption1.requestFocus();
            return false;
        } else if (txtOption2.getVisibility() == View.VISIBLE && etOption2.getText().toString().trim().isEmpty()) {
            txtOption2.setError(getString(R.string.err_empty_field));
            etOption2.requestFocus();
            return false;
        } else if (txtOption3.getVisibility() == View.VISIBLE && etOption3.getText().toString().trim().isEmpty()) {
            txtOption3.setError(getString(R.string.err_empty_field));
            etOption3.requestFocus();
            return false;
        } else if (txtOption4.getVisibility() == View.VISIBLE && etOption4.getText().toString().trim().isEmpty()) {
            txtOption4.setError(getString(R.string.err_empty_field));
            etOption4.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().trim().isEmpty()) {
            txtCustomerNo.setError(getString(R.string.err_empty_field));
            etcustomerNo.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().length() != 10) {
            txtCustomerNo.setError(getString(R.string.valid_mobile));
            etcustomerNo.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns true as soon as item starts with any prefix in the list, and false when none match
     * or the list is empty.
     */
    boolean checkContains(ArrayList<String> startwith, String item) {
        boolean isStart = false;
        for (String data : startwith) {
            if (item.startsWith(data)) {
                isStart = true;
                return isStart;
            }
        }
        return isStart;
    }

    /**
     * Same checks as validateNumber, without the customer-number rules, because the bill fetch
     * does not send that value.
     */
    private boolean validateFetchBillNumber() {
        txtMobileNo.setErrorEnabled(false);
        txtOption1.setErrorEnabled(false);
        txtOption2.setErrorEnabled(false);
        txtOption3.setErrorEnabled(false);
        txtOption4.setErrorEnabled(false);
        if (etNumber.getText().toString().trim().isEmpty()) {
            txtMobileNo.setError(getString(R.string.err_empty_field));
            etNumber.requestFocus();
            return false;
        } else if (startWithArray != null && startWithArray.size() > 0 && !checkContains(startWithArray, etNumber.getText().toString().trim())) {
            txtMobileNo.setVisibility(View.VISIBLE);
            txtMobileNo.setError(accountName.trim() + " should start with " + startWith);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength && etNumber.getText().length() < minNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength + " to " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength && etNumber.getText().length() > maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength + " to " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength == maxNumberLength && etNumber.getText().length() != maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength == 0 && etNumber.getText().length() != minNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + minNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength == 0 && maxNumberLength != 0 && etNumber.getText().length() != maxNumberLength) {
            txtMobileNo.setError(accountName.trim() + " should be length of " + maxNumberLength);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (txtOption1.getVisibility() == View.VISIBLE && etOption1.getText().toString().trim().isEmpty()) {
            txtOption1.setError(getString(R.string.err_empty_field));
            etOption1.requestFocus();
            return false;
        } else if (txtOption2.getVisibility() == View.VISIBLE && etOption2.getText().toString().trim().isEmpty()) {
            txtOption2.setError(getString(R.string.err_empty_field));
            etOption2.requestFocus();
            return false;
        } else if (txtOption3.getVisibility() == View.VISIBLE && etOption3.getText().toString().trim().isEmpty()) {
            txtOption3.setError(getString(R.string.err_empty_field));
            etOption3.requestFocus();
            return false;
        } else if (txtOption4.getVisibility() == View.VISIBLE && etOption4.getText().toString().trim().isEmpty()) {
            txtOption4.setError(getString(R.string.err_empty_field));
            etOption4.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validates the entered amount against the operator's limits, where a limit of 0 means no
     * limit on that side. Order: empty, zero, below minimum, above maximum. Example with min "10"
     * and max "5000": entering 5 fails with Amount can't be less then 10.0, since doubles print
     * with a decimal part, and 6000 fails with the maximum message.
     */
    private boolean validateAmount() {
        double enteredAmount = 0, maxAmt = 0, minAmt = 0;
        if (!etAmount.getText().toString().trim().isEmpty()) {
            enteredAmount = Double.parseDouble(etAmount.getText().toString().trim());
        }
        // The limits are parsed on each call, so the defaults "0" give 0 and turn both bounds off.
        maxAmt = Double.parseDouble(maxAmount);
        minAmt = Double.parseDouble(minAmount);

        if (etAmount.getText().toString().trim().isEmpty()) {
            txtAmount.setError("Amount can't be empty");
            etAmount.requestFocus();
            return false;

        } else if (enteredAmount == 0) {
            txtAmount.setError("Amount can't be 0");
            etAmount.requestFocus();
            return false;
        } else if (enteredAmount != 0 && minAmt != 0 && enteredAmount < minAmt) {
            txtAmount.setError("Amount can't be less then " + minAmt);
            etAmount.requestFocus();
            return false;

        } else if (enteredAmount != 0 && maxAmt != 0 && enteredAmount > maxAmt) {
            txtAmount.setError("Amount can't be more then " + maxAmt);
            etAmount.requestFocus();
            return false;

        } else if (enteredAmount != 0 && minAmt != 0 && maxAmt != 0 && !(enteredAmount >= minAmt && enteredAmount <= maxAmt)) {
            txtAmount.setError("Amount shold be between " + minAmt + " to " + maxAmt);
            etAmount.requestFocus();
            return false;
        }
        // The error is switched off only when every check passes; a failure leaves the new error
        // showing.
        txtAmount.setErrorEnabled(false);
        return true;
    }

    /**
     * Dispatches taps by comparing the tapped view with the stored view references.
     */
    @Override
    public void onClick(View v) {
        if (v == tvBestOffer) {
            etNumber.setError(null);
            // DTH Info needs only a non-empty number, not the full validation; the message uses
            // the account label when it is longer than one character and the word number
            // otherwise.
            if (etNumber.getText().length() == 0) {
                if (accountName != null && accountName.length() > 1) {
                    etNumber.setError("Please enter your " + accountName.trim());
                } else {
                    etNumber.setError("Please enter your " + "number");
                }
                etNumber.requestFocus();
                return;
            }
            DTHinfo();

        } else if (v == tvBrowsePlan) {
            ViewPlan();
        } else if (v == tvHeavyRefresh) {
            // Heavy refresh needs a fully valid number and a known operator before the request
            // goes out.
            if (!validateNumber()) {
                return;
            }
            if (operatorSelectedId == 0) {
                Toast.makeText(getActivity(), "Select Operator", Toast.LENGTH_LONG).show();
                return;
            }
            HeavyRefresh();

        } else if (v == btRecharge) {
            // Fetch path: validate, then request the bill with the options and location; the reply
            // decides whether the next tap fetches again or pays.
            if (isFetchBill) {
                if (!validateFetchBillNumber()) {
                    return;
                }
                // The loader is made non-cancelable so a touch cannot hide it mid-request, and is
                // handed to FetchBillApi along with the callback.
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                GetLocation getLocation = new GetLocation(getActivity());
                // Location is sent as one string of latitude and longitude joined by a comma.
                UtilMethods.INSTANCE.FetchBillApi(getActivity(), "" + operatorSelectedId,
                        etNumber.getText().toString().trim(),
                        etOption1.getText().toString(),
                        etOption2.getText().toString(),
                        etOption3.getText().toString(),
                        etOption4.getText().toString(),
                        getLocation.getLatitude() + "," + getLocation.getLongitude(), "10", loader, new UtilMethods.ApiCallBackTwoMethod() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSucess(Object result) {

                                try {
                                    FetchBillResponse response = (FetchBillResponse) result;
                                    billDetailView.setVisibility(View.VISIBLE);
                                    billDetailContent.setVisibility(View.VISIBLE);
                                    errorMsgBilldetail.setVisibility(View.GONE);
                                    // A successful fetch leaves fetch mode at first;
                                    // isEnablePayment below makes the final decision.
                                    isFetchBill = false;
                                    // The reference id and amount fall back to "" when missing or
                                    // empty, so a later payment sends an empty reference rather
                                    // than null.
                                    fetchBillRefId = response.getbBPSResponse().getRefID() != null && !response.getbBPSResponse().getRefID().isEmpty() ? response.getbBPSResponse().getRefID() : "";
                                    etAmount.setText(response.getbBPSResponse().getAmount() != null && !response.getbBPSResponse().getAmount().isEmpty() ? response.getbBPSResponse().getAmount() : "");
                                    amountCardView.setVisibility(View.VISIBLE);
                                    if (from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH")) {
                                        btRecharge.setText("Recharge");
                                    } else {
                                        btRecharge.setText("Bill Payment");
                                    }
                                    consumerName.setText("" + response.getbBPSResponse().getCustomerName());
                                    consumerNum.setText("" + response.getbBPSResponse().getBillNumber());
                                    paybleAmt.setText("" + response.getbBPSResponse().getAmount());
                                    dueDate.setText("" + response.getbBPSResponse().getDueDate());
                                    // The amount is locked only when the bill says it is not
                                    // editable and the operator's isPartial flag is true;
                                    // otherwise the field is shown and left editable.
                                    if (!response.getbBPSResponse().getIseditable() && isPartial) {
                                        etAmount.setEnabled(false);
                                    } else {
                                        amountCardView.setVisibility(View.VISIBLE);
                                        etAmount.setEnabled(true);
                                    }
                                    // If the server does not allow payment for this bill, the
                                    // button returns to fetch mode so the next tap fetches again.
                                    if (response.getbBPSResponse().isEnablePayment()) {
                                        isFetchBill = false;
                                        if (from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH")) {
                                            btRecharge.setText("Recharge");
                                        } else {
                                            btRecharge.setText("Bill Payment");
                                        }
                                    } else {
                                        isFetchBill = true;
                                        btRecharge.setText("Fetch Bill");
                                    }
                                } catch (Exception e) {
                                    UtilMethods.INSTANCE.Error(getActivity(), e.getMessage());
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // On a fetch error the bill card shows the message in place of the
                                // details, the amount is hidden and the button stays in fetch
                                // mode.
                                billDetailView.setVisibility(View.VISIBLE);
                                billDetailContent.setVisibility(View.GONE);
                                errorMsgBilldetail.setVisibility(View.VISIBLE);
                                errorMsgBilldetail.setText(msg);
                                isFetchBill = true;
                                amountCardView.setVisibility(View.GONE);
                            }
                        });
            } else {
                // Pay path: the number is validated before the amount, and either failure stops
                // here with its error shown.
                if (!validateNumber()) {
                    return;
                }
                if (!validateAmount()) {
                    return;
                }
                // The commission is calculated first only when the Real route is chosen and the
                // switch row is visible; otherwise the dialog opens with no commission.
                if (realApiSwitch.isChecked() && switchView.getVisibility() == View.VISIBLE) {
                    UtilMethods.INSTANCE.GetCalculateLapuRealCommission(getActivity(), "" + operatorSelectedId,
                            etAmount.getText().toString().trim(), loader, new UtilMethods.ApiCallBackTwoMethod() {
                                @Override
                                public void onSucess(Object result) {
                                    CommissionDisplay commissionDisplay = (CommissionDisplay) result;
                                    RechargeDialog(commissionDisplay);

                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });
                } else {
                    RechargeDialog(null);
                }

            }
        }
    }

    /**
     * Opens the payment confirmation dialog and, when confirmed with a pin, submits the payment.
     * It returns without a message when isVpnConnected reports true. The dialog receives the
     * commission, chosen route, double-factor preference, operator icon URL, number, operator name
     * and amount.
     */
    private void RechargeDialog(CommissionDisplay commissionDisplay) {
        if (UtilMethods.INSTANCE.isVpnConnected(getActivity())) {
            return;
        }
        UtilMethods.INSTANCE.rechargeConfiormDialog(getActivity(), commissionDisplay, realApiSwitch.isChecked(), UtilMethods.INSTANCE.getDoubleFactorPref(getActivity()), ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl, etNumber.getText().toString(), operatorSelected, etAmount.getText().toString(), new UtilMethods.DialogCallBack() {
            @Override
            public void onResetCallback(@NonNull String pin) {


            }

            @Override
            public void onPositiveClick(@NonNull String pin) {
                // The button stays disabled while a payment is in flight so a second tap can't
                // submit it twice. Success, error and no network all enable it again.
                btRecharge.setEnabled(false);
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    GetLocation getLocation = new GetLocation(getActivity());
                    // The payment carries the route flag, operator, trimmed number and amount, the
                    // four options, the customer number, the bill reference and the location,
                    // together with the pin from the dialog.
                    UtilMethods.INSTANCE.Recharge(getActivity(),
                            realApiSwitch.isChecked(),
                            operatorSelectedId,
                            etNumber.getText().toString().trim(),
                            etAmount.getText().toString().trim(),
                            etOption1.getText().toString(),
                            etOption2.getText().toString(),
                            etOption3.getText().toString(),
                            etOption4.getText().toString(),
                            etcustomerNo.getText().toString(),
                            fetchBillRefId != null ? fetchBillRefId : "",
                            getLocation.getLatitude() + "," + getLocation.getLongitude(),
                            pin,
                            loader,
                            new UtilMethods.ApiCallBackTwoMethod() {
                                @Override
                                public void onSucess(Object result) {

                                    btRecharge.setEnabled(true);
                                    // A successful payment clears every input so the next payment
                                    // starts from an empty form.
                                    etcustomerNo.setText("");
                                    etAmount.setText("");
                                    etNumber.setText("");
                                    etOption1.setText("");
                                    etOption2.setText("");
                                    etOption3.setText("");
                                    etOption4.setText("");
                                }

                                @Override
                                public void onError(String msg) {
                                    btRecharge.setEnabled(true);

                                }
                            }
                    );
                } else {
                    btRecharge.setEnabled(true);
                    // Without network the payment is not sent, the button is enabled again and a
                    // network error is shown.
                    UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Copies the amount chosen on the plan or DTH-info screen into the amount field; results other
     * than RESULT_OK leave the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_SELECT_PLANS: {
                if (resultCode == Activity.RESULT_OK) {
                    // A chosen plan also fills the amount description, which the Lapu switch
                    // listener checks for Cash Back.
                    etAmount.setText("" + data.getStringExtra("Amount"));
                    tvAmtDesc.setText("" + data.getStringExtra("desc"));
                }
                break;
            }
            case INTENT_SELECT_DTH_OFFER: {
                if (resultCode == Activity.RESULT_OK) {
                    // A DTH offer sets only the amount; the description text is left as it was.
                    etAmount.setText(data.getStringExtra("Amount"));
                }
                break;
            }
        }
    }

    /**
     * Location is requested again each time the fragment starts, so requests sent after returning
     * to the screen read recent coordinates.
     */
    @Override
    public void onStart() {
        super.onStart();
        UtilMethods.INSTANCE.getlocation(getActivity());
    }
}
