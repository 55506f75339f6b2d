/*
 * Shows the result of a Micro ATM transaction as an on-screen slip and lets the user share that
 * slip as an image. onCreate binds the views, then setUiData reads every value from the launching
 * Intent's extras, picks the status, title and visible rows, and fills in the company and outlet
 * text from cached preferences. Tapping share captures shareView into a bitmap, saveBitmap writes
 * it to the cache directory, and sendMail hands it to other apps through a FileProvider content
 * URI. The activity keeps no state between calls beyond the bound view fields.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.AppUserListResponse;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MicroATMStatusActivity extends AppCompatActivity {

    /**
     * Root layout of the slip; everything inside it becomes the shared image, so any view added
     * here also appears in the shared picture.
     */
    private LinearLayout shareView;
    private AppCompatImageView statusIcon, operatorImage;
    private AppCompatTextView statusTv, statusMsg;
    private TextView address;
    /**
     * Value views for each slip row; each is shown or hidden through the matching container in the
     * next line, never on its own.
     */
    private TextView invoiceTv, bankTv,  balAmtTv, cardNoTv, dateTv, refidTv, liveIdTv,liveLabel, rrnTv, fpTxnIdTv, terminalIdTv, txnType, txnAmt;
    /**
     * Row containers toggled between VISIBLE and GONE, so a missing value drops the whole row,
     * label included, rather than leaving a blank line.
     */
    private LinearLayout bankView, txnAmtView, balAmtView, cardNoView, dateView, refidView, invoiceView, liveIdView, rrnView, fpTxnIdView, terminalIdView, txnTypeView;
    private TextView outletDetail, titleTv,   tvShare;
    private RelativeLayout rlCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before findViews, because the lookups return null until the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_atm_slip);
        // Default VM policy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A fresh builder with nothing enabled installs a VM policy that detects nothing,
        // replacing whatever VM policy was active before.
        StrictMode.setVmPolicy(builder.build());
        // findViews has to come before setUiData, since setUiData writes straight into these
        // fields.
        findViews();
        setUiData();

        rlCancel.setOnClickListener((View v) -> finish());
        tvShare.setOnClickListener((View v) -> shareit());
    }

    /**
     * Binds every field to its view in activity_micro_atm_slip; an id missing from that layout
     * leaves its field null and fails later in setUiData.
     */
    private void findViews() {
        shareView = findViewById(R.id.shareView);
        statusIcon = findViewById(R.id.statusIcon);
        statusTv = findViewById(R.id.statusTv);
        address = findViewById(R.id.address);
        operatorImage = findViewById(R.id.operatorImage);
        statusMsg = findViewById(R.id.statusMsg);
        bankView = findViewById(R.id.bankView);
        bankTv = findViewById(R.id.bankTv);
        txnAmtView = findViewById(R.id.txnAmtView);
        txnAmt = findViewById(R.id.txnAmt);
        balAmtView = findViewById(R.id.balAmtView);
        balAmtTv = findViewById(R.id.balAmtTv);
        rrnView = findViewById(R.id.rrnView);
        rrnTv = findViewById(R.id.rrnTv);
        titleTv = findViewById(R.id.titleTv);
        liveIdTv = findViewById(R.id.liveIdTv);
        liveLabel = findViewById(R.id.liveLabel);
        liveIdView = findViewById(R.id.liveIdView);
        fpTxnIdView = findViewById(R.id.fpTxnIdView);
        refidView = findViewById(R.id.refidView);
        invoiceView = findViewById(R.id.invoiceView);
        refidTv = findViewById(R.id.refidTv);
        invoiceTv = findViewById(R.id.invoiceTv);
        terminalIdView = findViewById(R.id.terminalIdView);
        fpTxnIdTv = findViewById(R.id.fpTxnIdTv);
        terminalIdTv = findViewById(R.id.terminalIdTv);
        txnTypeView = findViewById(R.id.txnTypeView);
        txnType = findViewById(R.id.txnType);
        cardNoView = findViewById(R.id.cardNoView);
        cardNoTv = findViewById(R.id.cardNoTv);
        dateView = findViewById(R.id.dateView);
        dateTv = findViewById(R.id.dateTv);
        outletDetail = findViewById(R.id.outletDetail);
        tvShare = findViewById(R.id.tv_share);
        rlCancel = findViewById(R.id.rl_cancel);
    }


    /**
     * Builds the whole slip from Intent extras in a fixed order: status block, title, optional
     * rows, date, then company and outlet text. Extras that are absent fall back to false, 0, 0.0
     * or null.
     */
    void setUiData() {
        boolean transstatus = getIntent().getBooleanExtra("TRANS_STATUS", false);
        int transstatuscode = getIntent().getIntExtra("TRANS_STATUS_CODE", 0);
        String message = getIntent().getStringExtra("MESSAGE");
        double transamt = getIntent().getDoubleExtra("TRANS_AMOUNT", 0.0);
        double balanceamt = getIntent().getDoubleExtra("BALANCE_AMOUNT", 0.0);
        String bankrrn = getIntent().getStringExtra("RRN");
        String transtype = getIntent().getStringExtra("TRANS_TYPE");
        int type = getIntent().getIntExtra("TYPE", 0);
        String cardno = getIntent().getStringExtra("CARD_NAME");
        String bankname = getIntent().getStringExtra("BANK_NAME");
        String cardtype = getIntent().getStringExtra("CARD_TYPE");
        String terminalId = getIntent().getStringExtra("TERMINAL_ID");
        String fpTransId = getIntent().getStringExtra("FP_TRANS_ID");
        String lid = getIntent().getStringExtra("TRANS_ID");
        String transdate = getIntent().getStringExtra("date");
        String invoicenumber = getIntent().getStringExtra("invoicenumber");
        String refid = getIntent().getStringExtra("clientrefid");

        // TRANS_STATUS true wins over any status code. Otherwise code 2 means pending, and
        // everything else, including the default 0, is shown as failed.
        if (transstatus) {
            statusIcon.setImageResource(R.drawable.ic_check_mark);
            ImageViewCompat.setImageTintList(statusIcon, AppCompatResources.getColorStateList(this, R.color.green));
            statusTv.setTextColor(getResources().getColor(R.color.green));
            statusTv.setText("Success");
            // The message is chosen by precedence: bank RRN, then transaction id, then a generic
            // line. With lid "A1" and bankrrn "998", the id text is set first and then replaced by
            // the RRN text. With lid "A1" and no RRN, the else-if is skipped, so the id text
            // stays.
            if (lid != null && !lid.isEmpty()) {
                statusMsg.setText("Transaction with transaction id " + lid + " Completed successfully");
            }
            if (bankrrn != null && !bankrrn.isEmpty()) {
                statusMsg.setText("Transaction with bank rrn " + bankrrn + " Completed successfully");
            } else if (lid == null || lid.isEmpty()) {
                statusMsg.setText("Transaction Completed successfully");
            }
        } else if (transstatuscode == 2) {
            statusIcon.setImageResource(R.drawable.ic_pending);
            ImageViewCompat.setImageTintList(statusIcon, AppCompatResources.getColorStateList(this, R.color.color_orange));
            statusTv.setTextColor(getResources().getColor(R.color.color_orange));
            statusTv.setText("Pending");
            // Same precedence as the success branch: the RRN text overrides the id text, and the
            // generic pending text appears only when both are empty.
            if (lid != null && !lid.isEmpty()) {
                statusMsg.setText("Transaction with transaction id " + lid + " is pending");
            }
            if (bankrrn != null && !bankrrn.isEmpty()) {
                statusMsg.setText("Transaction with bank rrn " + bankrrn + " is pending");
            } else if (lid == null || lid.isEmpty()) {
                statusMsg.setText("Transaction pending, please wait some time");
            }
        } else {
            statusIcon.setImageResource(R.drawable.ic_cross_mark);
            ImageViewCompat.setImageTintList(statusIcon, AppCompatResources.getColorStateList(this, R.color.color_red));
            statusTv.setTextColor(getResources().getColor(R.color.color_red));
            statusTv.setText("Failed");
            // Only the failed branch shows the MESSAGE extra. The success and pending branches
            // ignore it.
            if (message != null && !message.isEmpty()) {
                statusMsg.setText("" + message);
            } else {
                statusMsg.setText("Sorry, Transaction Failed, Please try after some ti");
            }
        }


        // Known TYPE codes set a fixed title. For any other code the TRANS_TYPE text is used,
        // unless it is empty or the literal string "null", in which case the generic title is
        // shown.
        if (type == 2) {
            titleTv.setText("Cash Withdrawal Slip");
        } else if (type == 3) {
            titleTv.setText("Cash Deposit Slip");
        } else if (type == 4) {
            titleTv.setText("Balance Enquiry Slip");
        } else if (type == 7) {
            titleTv.setText("Mini Statement Slip");
        } else if (type == 9) {
            titleTv.setText("Card Activation Slip");
        } else if (type == 10) {
            titleTv.setText("Reset Pin Slip");
        } else if (type == 8) {
            titleTv.setText("Change Pin Slip");
        } else if (transtype != null && !transtype.isEmpty() && !transtype.equalsIgnoreCase("null")) {
            titleTv.setText(transtype + " Slip");
        } else {
            titleTv.setText("Transaction Slip");
        }


        if (bankname != null && !bankname.isEmpty()) {
            bankView.setVisibility(View.VISIBLE);
            bankTv.setText("" + bankname);
        } else {
            bankView.setVisibility(View.GONE);
        }

        if (lid != null && !lid.isEmpty()) {
            liveIdView.setVisibility(View.VISIBLE);
            liveIdTv.setText("" + lid);
        } else {
            liveIdView.setVisibility(View.GONE);
        }

        if (refid != null && !refid.isEmpty()) {
            refidView.setVisibility(View.VISIBLE);
            refidTv.setText("" + refid);
        } else {
            refidView.setVisibility(View.GONE);
        }

        if (invoicenumber != null && !invoicenumber.isEmpty()) {
            invoiceView.setVisibility(View.VISIBLE);
            invoiceTv.setText("" + invoicenumber);
        } else {
            invoiceView.setVisibility(View.GONE);
        }

        // Only an amount of exactly zero hides the row, and that includes a missing extra.
        // Negative values are still shown.
        if (transamt != 0) {
            txnAmtView.setVisibility(View.VISIBLE);
            txnAmt.setText("\u20b9 " + UtilMethods.INSTANCE.formatedAmount("" + transamt));
        } else {
            txnAmtView.setVisibility(View.GONE);
        }

        // The balance row is always visible. A missing BALANCE_AMOUNT shows the formatted 0.0.
        balAmtView.setVisibility(View.VISIBLE);
        balAmtTv.setText("\u20b9 " + UtilMethods.INSTANCE.formatedAmount("" + balanceamt));
        // The RRN row uses the same non-empty test as the status message, so the row appears
        // exactly when the message quotes the RRN.
        if (bankrrn != null && !bankrrn.isEmpty()) {
            rrnView.setVisibility(View.VISIBLE);
            rrnTv.setText("" + bankrrn);
        } else {
            rrnView.setVisibility(View.GONE);
        }
        if (fpTransId != null && !fpTransId.isEmpty()) {
            fpTxnIdView.setVisibility(View.VISIBLE);
            fpTxnIdTv.setText("" + fpTransId);
        } else {
            fpTxnIdView.setVisibility(View.GONE);
        }
        if (terminalId != null && !terminalId.isEmpty()) {
            terminalIdView.setVisibility(View.VISIBLE);
            terminalIdTv.setText("" + terminalId);
        } else {
            terminalIdView.setVisibility(View.GONE);
        }
        // A non-empty TRANS_TYPE is shown as given. Only when it is absent is the row rebuilt from
        // the same TYPE codes used for the title; an unknown code leaves the row hidden.
        if (transtype != null && !transtype.isEmpty()) {
            txnTypeView.setVisibility(View.VISIBLE);
            txnType.setText("" + transtype);
        } else {
            txnTypeView.setVisibility(View.GONE);

            if (type == 2) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Cash Withdrawal");
            } else if (type == 3) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Cash Deposit");
            } else if (type == 4) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Balance Enquiry");
            } else if (type == 7) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Mini Statement");
            } else if (type == 9) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Card Activation");
            } else if (type == 10) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Reset Pin");
            } else if (type == 8) {
                txnTypeView.setVisibility(View.VISIBLE);
                txnType.setText("Change Pin");
            }
        }

        // CARD_NAME fills the card row, with CARD_TYPE appended in brackets when present. For
        // example, "XXXX1234" with type "VISA" shows "XXXX1234 [VISA]".
        if (cardno != null && !cardno.isEmpty()) {
            cardNoView.setVisibility(View.VISIBLE);
            if (cardtype != null && !cardtype.isEmpty()) {
                cardNoTv.setText(cardno + " [" + cardtype + "]");
            } else {
                cardNoTv.setText("" + cardno);
            }
        } else {
            cardNoView.setVisibility(View.GONE);
        }

        // With no date extra, the slip shows the current device time in a 12-hour format with an
        // AM/PM marker, using the default locale.
        if (transdate != null && !transdate.isEmpty()) {
            dateTv.setText(transdate);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
            try {
                String currentDateandTime = sdf.format(new Date());
                dateTv.setText(currentDateandTime);
            } catch (Exception e) {

            }
        }
        // Gson returns null for a null JSON string, so a missing cached profile reaches
        // setCompanyDetail as null and triggers a fetch there.
        setCompanyDetail(new Gson().fromJson(UtilMethods.INSTANCE.getCompanyProfile(this), AppUserListResponse.class));
        setOutletDetail();
    }

    /**
     * Writes the company block into the address view. The name and the HTML-decoded address come
     * first, then landline, mobile and email, each only when non-empty.
     */
    void setCompanyDetail(AppUserListResponse profileResponse) {
        if (profileResponse != null && profileResponse.getCompanyProfile() != null) {
            // Html.fromHtml strips the markup, and concatenating it into a String keeps only the
            // plain text, so bold or links from the address are lost.
            String addressStr = profileResponse.getCompanyProfile().getName() + "\n"
                    + Html.fromHtml(profileResponse.getCompanyProfile().getAddress());
            if (profileResponse.getCompanyProfile().getPhoneNo() != null && !profileResponse.getCompanyProfile().getPhoneNo().isEmpty()) {
                addressStr = addressStr + "\nLandline No : " + profileResponse.getCompanyProfile().getPhoneNo();
            }
            if (profileResponse.getCompanyProfile().getMobileNo() != null && !profileResponse.getCompanyProfile().getMobileNo().isEmpty()) {
                addressStr = addressStr + "\nMobile No : " + profileResponse.getCompanyProfile().getMobileNo();

            }
            if (profileResponse.getCompanyProfile().getEmailId() != null && !profileResponse.getCompanyProfile().getEmailId().isEmpty()) {
                addressStr = addressStr + "\nEmail : " + profileResponse.getCompanyProfile().getEmailId();

            }
            address.setText(addressStr);
        } else {
            // Without a usable profile, the profile is requested through UtilMethods. The callback
            // calls this method again only when the response carries a company profile, so a bad
            // response cannot cause an endless refetch loop.
            UtilMethods.INSTANCE.getCompanyProfile(this, null,
                    new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object response) {
                            AppUserListResponse profileResponse = (AppUserListResponse) response;
                            if (profileResponse != null && profileResponse.getCompanyProfile() != null) {
                                setCompanyDetail(profileResponse);
                            }
                        }
                    });
        }
    }

    /**
     * Joins the logged-in user's details from the stored login JSON into one line separated by " |
     * ". Each part is added only when non-empty, in the order name, shop, contact, email, address.
     */
    void setOutletDetail() {
        LoginResponse loginResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(this), LoginResponse.class);

        // A local variable that shadows the address field, so the field showing the company block
        // is left untouched here.
        String address = "";
        if (loginResponse.getData().getName() != null && !loginResponse.getData().getName().isEmpty()) {
            address = address + "Name : " + loginResponse.getData().getName();
        }

        if (loginResponse.getData().getOutletName() != null && !loginResponse.getData().getOutletName().isEmpty()) {
            address = address + " | Shop Name : " + loginResponse.getData().getOutletName();
        }

        if (loginResponse.getData().getMobileNo() != null && !loginResponse.getData().getMobileNo().isEmpty()) {
            address = address + " | Contact No : " + loginResponse.getData().getMobileNo();
        }
        if (loginResponse.getData().getEmailID() != null && !loginResponse.getData().getEmailID().isEmpty()) {
            address = address + " | Email : " + loginResponse.getData().getEmailID();
        }
        if (loginResponse.getData().getAddress() != null && !loginResponse.getData().getAddress().isEmpty()) {
            address = address + " | Address : " + loginResponse.getData().getAddress();
        }
        outletDetail.setText(address);
    }


    /**
     * getDrawingCache holds content only while caching is enabled, so the bitmap is built between
     * enabling and disabling it. Reversing the order would capture nothing.
     */
    public void shareit() {
        shareView.setDrawingCacheEnabled(true);
        Bitmap bitmap =
                Bitmap.createBitmap(shareView.getDrawingCache());
        shareView.setDrawingCacheEnabled(false);
        saveBitmap(bitmap);
    }

    /**
     * Saves the captured slip under the app cache directory and shares it only if the write
     * succeeds. Any failure is logged and shown through UtilMethods.Error instead.
     */
    public void saveBitmap(Bitmap bitmap) {
        Log.v("first", "first");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The file name is the current time down to the second, so two shares within the same
        // second write to the same file.
        String currentDateandTime = sdf.format(new Date());
        // The app's own cache needs no storage permission; sendMail shares it through the
        // FileProvider declared in the manifest.
        String filePath = getCacheDir().toString()
                + "/" + currentDateandTime + ".jpg";
        File imagePath = new File(filePath);
        // try-with-resources closes the stream even when compress or flush throws, and sendMail
        // runs only after the data is flushed.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // The bytes are PNG at quality 100, which matches the image/png type that sendMail
            // declares. PNG compression ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            Log.v("first", "second");
            sendMail(filePath);

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            UtilMethods.INSTANCE.Error(this, "" + e.getMessage());
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            UtilMethods.INSTANCE.Error(this, "" + e.getMessage());
        }
    }

    /**
     * Offers the saved image to any app that accepts ACTION_SEND, with a fixed subject and body
     * text.
     */
    public void sendMail(String imgpath) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, "Micro ATM Receipt");
        i.putExtra(Intent.EXTRA_TEXT, "Receipt");
        i.setType("image/png");
        // The authority must equal the provider authority declared in the manifest, and the cache
        // directory must be listed in that provider's paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imgpath)));
        // Grants the chosen receiver temporary read access to the content URI. Without it, the
        // receiving app cannot open the image.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Share via..."));
    }
}
