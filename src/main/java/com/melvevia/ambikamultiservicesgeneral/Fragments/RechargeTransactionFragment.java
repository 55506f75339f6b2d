/*
 * Lets the user recharge a number: they enter it, pick or detect its operator, optionally fill the
 * amount from a plan or offer screen, then confirm and submit. The operator can come from the
 * operator picker (onActivityResult), from a four-digit prefix lookup, or from a network lookup
 * when the number reaches ten digits. The prefix and network paths resolve ids against the
 * operator and circle lists cached in shared preferences. Each path fills the same operator fields
 * (id, name, prefixes, amount and length limits, account labels, icon), and setOperatorData
 * redraws from them. validateMobile and validateAmount read those fields before the recharge
 * dialog opens.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Activities.NewBrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.UI.ROffer;
import com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.dto.RofferResponse;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeProviderActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.SelectZoneOption;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.CircleList;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.HLRLookup.dto.HLRLookUp;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.GetLocation;
import com.melvevia.ambikamultiservicesgeneral.Util.RechargeAlertUtils;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilityConstantValue;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;
import com.melvevia.ambikamultiservicesgeneral.usefull.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles its own clicks in onClick for the four views wired in setListener, and receives the
 * picker screens' results in onActivityResult.
 */
public class RechargeTransactionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Preferences pref;
    /**
     * hlrLookUp selects how the operator is found while typing: by network lookup at ten digits
     * when true, by number prefix at four digits when false.
     */
    private boolean hlrLookUp = false, isAccountNumeric;
    /**
     * maxAmount and minAmount start as "0" so validateAmount can parse them before any operator is
     * chosen; a zero limit means that side is not checked.
     */
    private String from = "", operatorSelected = "", operatorUrl = "", startWith = "", maxAmount = "0", minAmount = "0", accountName = "", accountRemark = "",
            OpRefOp = "", OpRefCircleID = "";
    /**
     * An id of 0 means nothing chosen yet, and a length of 0 means that bound is not enforced.
     */
    private int operatorSelectedId, circleId, fromId, minNumberLength = 0, maxNumberLength = 0;
    private AppCompatTextView tvOperator, tvBrowsePlan, tvBestOffer, tvAmtDesc, tvViewBill, tvPlanPdf, tvCashBackOffers, tvHeavyRefresh;
    private AppCompatImageView opImg, ivIcon, bill_logo;
    private TextInputEditText et_customerNo, etNumber, etAmount, etOption1, etOption2, etOption3, etOption4;
    private TextInputLayout txtMobileNo, txtAmount, txtOption1, txtOption2, txtOption3, txtOption4, txtCustomerNo;
    private Button btRecharge;
    /**
     * Prefixes the number must start with; setOperatorData rebuilds the list for each operator.
     */
    ArrayList<String> startWithArray = new ArrayList<>();
    private CustomLoader loader;
    RequestOptions requestOptions;
    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     */
    private final int INTENT_SELECT_OPERATOR = 101, INTENT_SELECT_CIRCLE = 102, INTENT_SELECT_PLANS = 103, INTENT_SELECT_ROFFER = 104;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout must be inflated first, because getIds looks up every widget inside this
        // view.
        view = inflater.inflate(R.layout.fragment_prepaid_recharge, container, false);
        pref = new Preferences(getActivity());
        // Location is requested here and again in onStart; the recharge call later reads
        // coordinates through GetLocation.
        UtilMethods.INSTANCE.getlocation(getActivity());
        // getIds has to run before getIntentValues, which changes the visibility of views that
        // getIds assigns.
        getIds();
        getIntentValues();
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The character counter is turned on by the first edit rather than when the layout
                // is inflated.
                txtMobileNo.setCounterEnabled(true);
                if (hlrLookUp) {
                    // The lookup fires each time the text length becomes exactly 10. Deleting an
                    // 11th digit therefore fires it again.
                    if (s.length() == 10) {
                        // With no network, nothing happens and no message is shown from here.
                        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                            loader.show();
                            try {
                                // The loader is handed to the lookup call, which is then
                                // responsible for hiding it.
                                UtilMethods.INSTANCE.getHLRLookUp(getActivity(), etNumber.getText().toString(), loader, new UtilMethods.ApiCallBack() {
                                    @Override
                                    public void onSucess(Object response) {
                                        if (response != null) {
                                            if (response instanceof HLRLookUp) {
                                                HLRLookUp hlrLookUpData = (HLRLookUp) response;
                                                if (hlrLookUpData != null) {
                                                    // Both the operator id and the circle id must be
                                                    // present; otherwise the current selection stays as
                                                    // it is.
                                                    if (hlrLookUpData.getOid() != null && hlrLookUpData.getCircleID() != null) {
                                                        fetchOperatorCircleFromDatabase(hlrLookUpData.getOid(), hlrLookUpData.getCircleID());
                                                    }
                                                }
                                            }

                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Only exceptions thrown while starting the call reach this catch;
                                // errors inside the callback are not handled here.
                                UtilMethods.INSTANCE.displayingOnFailuireMessage(getActivity(), e.getMessage());
                            }
                        }
                    }
                } else {
                    // In prefix mode, four typed characters are enough to detect the operator and
                    // circle from the local number table.
                    if (s.length() == 4) {
                        selectOperator(etNumber.getText().toString());
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }


    private void getIntentValues() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing "from" leaves from null.
        from = getArguments().getString("from");
        fromId = getArguments().getInt("fromId", 0);
        // The lookup mode is read once when the view is created, so a later change to the flag
        // needs a new view.
        hlrLookUp = UtilityConstantValue.INSTANCE.hlrLookupPref;
        if (from != null && !from.isEmpty()) {
            // The best-offer link is toggled only for the Prepaid source; for other sources it
            // keeps its layout visibility.
            if (from.equalsIgnoreCase("Prepaid")) {
                if (UtilMethods.INSTANCE.getROfferPref(getActivity())) {
                    tvBestOffer.setVisibility(View.VISIBLE);
                } else {
                    tvBestOffer.setVisibility(View.GONE);
                }
            }
        }

        // The extra option fields, bill views and refresh link are always hidden, because this
        // screen submits only a number and an amount.
        txtOption1.setVisibility(View.GONE);
        txtOption2.setVisibility(View.GONE);
        txtOption3.setVisibility(View.GONE);
        txtOption4.setVisibility(View.GONE);
        txtCustomerNo.setVisibility(View.GONE);
        bill_logo.setVisibility(View.GONE);
        tvViewBill.setVisibility(View.GONE);
        tvPlanPdf.setVisibility(View.GONE);
        tvCashBackOffers.setVisibility(View.GONE);
        tvHeavyRefresh.setVisibility(View.GONE);

        // Operator icons skip the disk cache, show a placeholder while loading and show the
        // default logo if loading fails.
        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.app_placeholder);
        requestOptions.error(R.drawable.defaultlogo);
    }

    private void getIds() {
        // The full-screen translucent loader is shared by the lookup, plan, offer and recharge
        // calls.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        tvOperator = view.findViewById(R.id.tv_operator);
        tvBrowsePlan = view.findViewById(R.id.tv_viewPlan);
        tvBestOffer = view.findViewById(R.id.tv_offer);
        tvViewBill = view.findViewById(R.id.tv_viewBill);
        tvPlanPdf = view.findViewById(R.id.tv_planPdf);
        tvCashBackOffers = view.findViewById(R.id.tv_cashBackOffers);
        tvHeavyRefresh = view.findViewById(R.id.heavyRefresh);
        tvAmtDesc = view.findViewById(R.id.tv_amtDesc);
        opImg = view.findViewById(R.id.iv_opImg);
        ivIcon = view.findViewById(R.id.iv_icon);
        bill_logo = view.findViewById(R.id.bill_logo);
        btRecharge = view.findViewById(R.id.bt_recharge);
        etNumber = view.findViewById(R.id.et_number);
        etAmount = view.findViewById(R.id.et_amt);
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

        // Listeners are attached only after every view reference is assigned.
        setListener();
    }

    private void setListener() {

        tvOperator.setOnClickListener(this);
        tvBrowsePlan.setOnClickListener(this);
        btRecharge.setOnClickListener(this);
        tvBestOffer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Opens the operator list; the chosen operator comes back under INTENT_SELECT_OPERATOR.
        if (v == tvOperator) {
            Intent intent = new Intent(getActivity(), RechargeProviderActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("fromId", fromId);
            intent.putExtra("fromPhoneRecharge", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, INTENT_SELECT_OPERATOR);
        } else if (v == tvBrowsePlan) {
            // Plans cannot be loaded without an operator.
            if (operatorSelectedId == 0) {
                UtilMethods.INSTANCE.Error(getActivity(), "Please Select the Operator.");
                return;
            }

            // If no circle is known yet, the user picks a zone first; its result arrives under
            // INTENT_SELECT_CIRCLE and then loads the plans. A circle found by prefix or network
            // lookup goes straight to the plans.
            if (operatorSelectedId == 0 || circleId == 0) {
                Intent intent = new Intent(getActivity(), SelectZoneOption.class);
                intent.putExtra("from", "zoneOp");
                intent.putExtra("opList", 1);
                intent.putExtra("opListName", operatorSelected);
                intent.putExtra("operatorId", operatorSelectedId);
                startActivityForResult(intent, INTENT_SELECT_CIRCLE);
            } else {
                viewPlans();
            }

        } else if (v == tvBestOffer) {
            // Offers need both a number and an operator, and these are checked in that order.
            if (etNumber.getText().toString().isEmpty()) {
                txtMobileNo.setError(getActivity().getResources().getString(R.string.err_empty_field));
                etNumber.requestFocus();
                return;
            }

            if (operatorSelectedId == 0) {
                UtilMethods.INSTANCE.Error(getActivity(), "Please select Operator.");
                return;
            }
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            // The operator id is sent as a string, for example 5 becomes "5".
            UtilMethods.INSTANCE.ROffer(getActivity(), "" + operatorSelectedId, etNumber.getText().toString().trim(), loader, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object response) {
                    Intent intent = new Intent(getActivity(), ROffer.class);
                    // The response is cast to RofferResponse and passed as an extra to the offer
                    // screen, whose choice comes back under INTENT_SELECT_ROFFER.
                    intent.putExtra("response", (RofferResponse) response);
                    startActivityForResult(intent, INTENT_SELECT_ROFFER);
                }
            });
        } else if (v == btRecharge) {
            // The number is checked first, then the amount, then the VPN. The first failure stops
            // the recharge, and the dialog opens only if all three pass.
            if (!validateMobile())
                return;

            if (!validateAmount()) {
                return;
            }

            // While a VPN is reported as connected, the recharge is abandoned with no message from
            // this method.
            if (UtilMethods.INSTANCE.isVpnConnected(getActivity())) {
                return;
            }

            RechargeDialog();
        }
    }


    /**
     * Redraws the operator label, input hints and icon from the operator fields. Every path that
     * changes the operator ends here.
     */
    private void setOperatorData() {
        // With no operator, the label falls back to its hint and the name is cleared.
        if (operatorSelectedId == 0) {
            tvOperator.setHint("Select Operator");
            operatorSelected = "";
            operatorSelectedId = 0;

        } else {
            tvOperator.setText("" + operatorSelected);
            // A comma list is split into separate prefixes, so "98,97" gives ["98","97"]. A single
            // prefix is the one entry, in place of the previous operator's.
            startWithArray.clear();
            if (startWith != null && startWith.length() > 0 && startWith.contains(",")) {
                startWithArray = new ArrayList<String>(Arrays.asList(startWith.trim().split(",")));
            } else {
                startWithArray.add(startWith);
            }

            // Hint and helper text are replaced only by non-empty values, so an operator without
            // them keeps the previous operator's labels.
            if (!accountName.isEmpty()) {
                txtMobileNo.setHint("" + accountName);
            }

            if (!accountRemark.isEmpty()) {
                txtMobileNo.setHelperText("" + accountRemark);
            }

        }

        // The icon is loaded in both branches; if the request fails, Glide shows the error
        // drawable from requestOptions.
        Glide.with(getActivity()).load(ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl).apply(requestOptions).into(ivIcon);

    }

    private void selectOperator(String no) {
        // fetchOperator is expected to return "operatorId,circleId", for example "5,12" gives
        // operator 5 and circle 12.
        String opCircle = UtilMethods.INSTANCE.fetchOperator(getActivity(), no);
        String[] OpCircleId = opCircle.split(",");
        if (OpCircleId.length == 2) {
            // A part that is not a whole number makes parseInt throw NumberFormatException, which
            // is not caught here.
            operatorSelectedId = Integer.parseInt(OpCircleId[0]);
            circleId = Integer.parseInt(OpCircleId[1]);

        } else {
            // Any other shape, such as a single value, clears both ids.
            operatorSelectedId = 0;
            circleId = 0;
        }
        // Even 0 and 0 are passed on, so the view is still redrawn with the "Select Operator"
        // hint.
        fetchOperatorCircleFromDatabase(operatorSelectedId, circleId);
    }


    /**
     * Resolves the given ids against the operator and circle lists cached as JSON under
     * numberListPref, then copies the matching operator's settings into the fields.
     */
    private void fetchOperatorCircleFromDatabase(int operatorId, int cricle_id) {
        SharedPreferences prefs_customer = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, MODE_PRIVATE);
        // This needs the number list to have been saved in shared preferences beforehand.
        String view_numberValue = prefs_customer.getString(ApplicationConstant.INSTANCE.numberListPref, null);
        NumberListResponse data = new Gson().fromJson(view_numberValue, NumberListResponse.class);
        List<CircleList> CircleData = data.getData().getCirlces();
        List<OperatorList> OperatorData = data.getData().getOperators();

        for (CircleList circle : CircleData) {
            // Circles are matched by their id string. With no match, circleId keeps its previous
            // value.
            if (circle.getId().equals("" + cricle_id)) {
                circleId = Integer.parseInt(circle.getId());
                break;
            }
        }

        for (OperatorList operator : OperatorData) {
            // Operators are matched on oid text, ignoring case. With no match, every operator
            // field keeps its previous value.
            if (operator.getOid().equalsIgnoreCase("" + operatorId)) {
                operatorSelected = operator.getName();
                // The id is taken from the matched entry, which agrees with operatorId because the
                // texts were equal.
                operatorSelectedId = Integer.parseInt(operator.getOid());
                startWith = operator.getStartWith();
                minAmount = operator.getMin();
                maxAmount = operator.getMax();
                minNumberLength = operator.getLength();
                maxNumberLength = operator.getLengthMax();
                accountName = operator.getAccountName();
                accountRemark = operator.getAccountRemak();
                operatorUrl = operator.getImage();
                break;
            }

        }

        // The UI is refreshed whether or not a match was found.
        setOperatorData();
    }

    /**
     * Loads plans for the current operator and circle ids; both must already be set by onClick or
     * by the circle result.
     */
    private void viewPlans() {
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        UtilMethods.INSTANCE.ViewPlan(getActivity(), "" + operatorSelectedId, "" + circleId, loader, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object response) {
                Intent intent = new Intent(getActivity(), BrowsePlanScreen.class);
                // The plan response is passed to the plan screen as a JSON string; the chosen plan
                // comes back under INTENT_SELECT_PLANS.
                intent.putExtra("response", "" + new Gson().toJson(response));
                startActivityForResult(intent, INTENT_SELECT_PLANS);
            }
        });
    }

    /**
     * Checks run in a fixed order: empty, prefix, length, operator. Only the first failure is
     * shown. With min=max=10 or min=10/max=0, exactly 10 digits pass. With min=0/max=12, exactly
     * 12 pass. With both zero, any length passes. With distinct nonzero bounds, input shorter
     * than the min or longer than the max fails.
     */
    private boolean validateMobile() {
        if (etNumber.getText().toString().isEmpty()) {
            txtMobileNo.setError(getString(R.string.err_empty_field));
            etNumber.requestFocus();
            return false;

        } else if (startWithArray != null && startWithArray.size() > 0 && !checkContains(startWithArray, etNumber.getText().toString().trim())) {
            // With prefixes ["98","97"], a number starting "99" fails here, and the message shows
            // the raw list text "98,97".
            txtMobileNo.setVisibility(View.VISIBLE);
            txtMobileNo.setError(accountName.trim() + " should start with " + startWith);
            etNumber.requestFocus();
            return false;

        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength && (etNumber.getText().length() < minNumberLength || etNumber.getText().length() > maxNumberLength)) {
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

        } else if (operatorSelectedId == 0) {
            // The operator check comes last, so prefix and length errors are shown before a
            // missing operator is reported.
            UtilMethods.INSTANCE.Error(getActivity(), "Please Select the Operator.");
            return false;

        } else {
            // Clearing the error state also removes any earlier error message from the field.
            txtMobileNo.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validateAmount() {
        // Text that is not a number makes parseDouble throw NumberFormatException, which is not
        // caught here.
        double enteredAmt = 0;
        if (!etAmount.getText().toString().trim().isEmpty())
            enteredAmt = Double.parseDouble(etAmount.getText().toString().trim());
        // Limits are parsed on every call; with the defaults of "0", only the empty and zero
        // checks apply.
        double maxValue = Double.parseDouble(maxAmount);
        double minValue = Double.parseDouble(minAmount);

        if (etAmount.getText().toString().trim().isEmpty()) {
            txtAmount.setError("Amount can't be empty");
            txtAmount.setVisibility(View.VISIBLE);
            etAmount.requestFocus();
            return false;

        } else if (enteredAmt == 0) {
            txtAmount.setError("Amount can't be 0");
            etAmount.requestFocus();
            return false;

        } else if (enteredAmt != 0
                && minValue != 0 && enteredAmt < minValue) {

            // With a minimum of 10 and a maximum of 500, 5 fails here and 600 fails at the next
            // check. With a minimum of 10 and a maximum of 0, 5000 passes because a zero maximum
            // is not checked.
            txtAmount.setError("Amount can't be less then " + minValue);
            etAmount.requestFocus();
            return false;

        } else if (enteredAmt != 0 && maxValue != 0 && enteredAmt > maxValue) {
            txtAmount.setError("Amount can't be more then " + maxValue);
            etAmount.requestFocus();
            return false;

        } else if (enteredAmt != 0 && minValue != 0 && maxValue != 0 && !(enteredAmt >= minValue && enteredAmt <= maxValue)) {
            txtAmount.setError("Amount shold be between " + minValue + " to " + maxValue);
            etAmount.requestFocus();
            return false;

        } else {
            // Clearing the error state removes an earlier amount error.
            txtAmount.setErrorEnabled(false);
            return true;
        }

    }

    /**
     * Returns true as soon as the number starts with one listed prefix; an empty list gives false,
     * so callers check the size first.
     */
    boolean checkContains(ArrayList<String> array, String toCheck) {
        boolean res = false;
        for (String a : array) {
            if (toCheck.startsWith(a)) {
                res = true;
                break;
            }
        }
        return res;
    }

    private void RechargeDialog() {
        // The summary is built from the field values at the time of the click, before the dialog
        // is shown.
        String rechargeConfirmation = "Mobile No: " + etNumber.getText().toString() +
                "\nAmount   : " + getResources().getString(R.string.rupiya) + etAmount.getText().toString() +
                "\nOperator : " + operatorSelected;
        // The double-factor setting goes to the dialog, and the string that its OK button returns
        // is passed to Recharge as the argument after the location.
        new RechargeAlertUtils(getActivity()).RechargeAlert(UtilMethods.INSTANCE.getDoubleFactorPref(getActivity()), rechargeConfirmation, new RechargeAlertUtils.OkBtnClick() {
            @Override
            public void onOkClick(String value) {
                // The button stays disabled while the request runs, to block duplicate submits;
                // both callbacks enable it again.
                btRecharge.setEnabled(false);
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                // Coordinates are sent as "latitude,longitude" text.
                GetLocation getLocation = new GetLocation(getActivity());
                // The six empty strings fill option slots that this screen never shows.
                UtilMethods.INSTANCE.Recharge(getActivity(), false, operatorSelectedId, etNumber.getText().toString().trim(),
                        etAmount.getText().toString().trim(), "", "", "", "", "", "",
                        getLocation.getLatitude() + "," + getLocation.getLongitude(), value, loader, new UtilMethods.ApiCallBackTwoMethod() {
                            @Override
                            public void onSucess(Object response) {
                                // The fields and the operator are reset, so the next recharge
                                // needs an operator again. The amount and length limits and
                                // startWithArray stay until one is chosen.
                                operatorSelectedId = 0;
                                etNumber.setText("");
                                etAmount.setText("");
                                tvOperator.setText("");
                                tvOperator.setHint("Select Operator");
                                tvAmtDesc.setVisibility(View.GONE);
                                btRecharge.setEnabled(true);
                                ivIcon.setImageResource(R.drawable.app_placeholder);

                            }

                            @Override
                            public void onError(String message) {
                                // An empty error message leaves the screen silent apart from
                                // re-enabling the button.
                                if (!message.isEmpty()) {
                                    UtilMethods.INSTANCE.Error(getActivity(), message + "");
                                }
                                btRecharge.setEnabled(true);
                            }
                        });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that are cancelled or not OK are ignored. An OK result is expected to carry its
        // extras, because data.getExtras() is used without a null check.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case INTENT_SELECT_OPERATOR:
                if (resultCode == RESULT_OK) {
                    operatorSelected = data.getExtras().getString("selected");
                    operatorSelectedId = data.getExtras().getInt("selectedId");
                    startWith = data.getExtras().getString("startWith");
                    maxAmount = data.getExtras().getString("Max");
                    minAmount = data.getExtras().getString("Min");
                    // Length limits arrive as text and are parsed here, so a missing or
                    // non-numeric value makes parseInt throw.
                    minNumberLength = Integer.parseInt(data.getExtras().getString("MinLength"));
                    maxNumberLength = Integer.parseInt(data.getExtras().getString("MaxLength"));
                    accountName = data.getExtras().getString("AccountName");
                    accountRemark = data.getExtras().getString("AccountRemark");
                    operatorUrl = data.getExtras().getString("Icon");
                    isAccountNumeric = data.getExtras().getBoolean("isAccountNumeric");
                    setOperatorData();
                }
                break;

            case INTENT_SELECT_CIRCLE:
                if (resultCode == RESULT_OK) {
                    // Once a circle is chosen, the plans are loaded at once for the operator that
                    // was already selected.
                    circleId = Integer.parseInt(data.getExtras().getString("selectedCircleId"));
                    viewPlans();

                }
                break;

            case INTENT_SELECT_PLANS:
                if (resultCode == RESULT_OK) {
                    // A chosen plan fills in the amount and shows its description; the user can
                    // still edit the amount, and validateAmount checks it at submit.
                    String amt = data.getExtras().getString("amount");
                    String desc = data.getExtras().getString("desc");
                    etAmount.setText("" + amt);
                    tvAmtDesc.setText("" + desc);
                    tvAmtDesc.setVisibility(View.VISIBLE);
                }
                break;

            case INTENT_SELECT_ROFFER:
                if (resultCode == RESULT_OK) {
                    // An offer fills the same amount and description views as a plan, but reads
                    // them from its own extra keys.
                    String amt = data.getExtras().getString("rOffer_Amount");
                    String desc = data.getExtras().getString("rOffer_desc");
                    etAmount.setText("" + amt);
                    tvAmtDesc.setText("" + desc);
                    tvAmtDesc.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Location is requested again each time the fragment becomes visible.
        UtilMethods.INSTANCE.getlocation(getActivity());

    }

}
