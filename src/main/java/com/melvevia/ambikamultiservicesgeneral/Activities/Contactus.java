/*
 * Shows the company's contact channels: customer care and payment inquiry numbers, WhatsApp
 * numbers and emails as lists, plus address, website and social links. onCreate binds the views in
 * getIds and renders the profile JSON that UtilMethods has cached, so the screen fills at once.
 * getDetail then requests the profile from the network and, on success, runs setContactData again
 * with the new data. setContactData turns each comma-separated field into list rows through
 * getListData and only ever switches sections to VISIBLE, so a section shown from the cache stays
 * visible after the refresh. getIds must run before either render because rendering uses the bound
 * views and their layout managers.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CompanyProfileResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.AppUserListResponse;
import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.SupportDataListAdapter;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.SupportDataItem;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Contactus extends AppCompatActivity {
    /**
     * Section containers and headers; each starts in its layout state and setContactData only
     * switches it to VISIBLE when its field has data, never hiding it again.
     */
    private LinearLayout customerCareView,custCareWhatsAppView,custCareCallUsView,custCareEmailView;
    private LinearLayout paymentInqueryView,paymentInqueryCallUsView,paymentInqueryEmailView,paymentInqueryWhatsAppView,facebookView;
    private TextView facebbokLink,instaLink,twitterLink,address,website;
    private LinearLayout twitterView,instagramView,addressView;
    private LinearLayout websiteView;

    private String fbLink,websiteLink,twiLink,instagramLink;
    /**
     * One vertical list per contact channel; a list gets a SupportDataListAdapter only when its
     * field yields at least one row, and a later render replaces that adapter with a new one.
     */
    RecyclerView customerCareNumberRecyclerView,customerCareWhatsappRecyclerView,customerCareEmailRecyclerView;
    RecyclerView paymentInqueryNumberRecyclerView,paymentInqueryWhatsappRecyclerView,paymentInqueryEmailRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        UtilMethods.INSTANCE.setDashboardStatus(this,false);
        getIds();
        // The cached profile is rendered before any network call, so contact details show even
        // offline; if the parse gives null, setContactData returns early and changes nothing.
        CompanyProfileResponse resp=new Gson().fromJson(UtilMethods.INSTANCE.getCompanyProfile(Contactus.this),CompanyProfileResponse.class);
        setContactData(resp);
        // Runs after the cached render; its success callback calls setContactData again on the
        // same views.
        getDetail();

    }
    /**
     * Binds every view used by setContactData and gives each RecyclerView a vertical
     * LinearLayoutManager; without a layout manager the adapters set later would show no rows.
     */
    private void getIds() {
        customerCareNumberRecyclerView=findViewById(R.id.customerCareNumberRecyclerView);
        customerCareNumberRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));


        customerCareWhatsappRecyclerView=findViewById(R.id.customerCareWhatsappRecyclerView);
        customerCareWhatsappRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));

        customerCareEmailRecyclerView=findViewById(R.id.customerCareEmailRecyclerView);
        customerCareEmailRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));

        paymentInqueryNumberRecyclerView=findViewById(R.id.paymentInqueryNumberRecyclerView);
        paymentInqueryNumberRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));

        paymentInqueryWhatsappRecyclerView=findViewById(R.id.paymentInqueryWhatsappRecyclerView);
        paymentInqueryWhatsappRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));

        paymentInqueryEmailRecyclerView=findViewById(R.id.paymentInqueryEmailRecyclerView);
        paymentInqueryEmailRecyclerView.setLayoutManager(new LinearLayoutManager(Contactus.this));


        customerCareView=findViewById(R.id.customerCareView);
        custCareWhatsAppView=findViewById(R.id.custCareWhatsAppView);
        custCareCallUsView=findViewById(R.id.custCareCallUsView);
        custCareEmailView=  findViewById(R.id.custCareEmailView);

        paymentInqueryView=findViewById(R.id.paymentInqueryView);
        paymentInqueryCallUsView=findViewById(R.id.paymentInqueryCallUsView);
        paymentInqueryEmailView=findViewById(R.id.paymentInqueryEmailView);
        paymentInqueryWhatsAppView=findViewById(R.id.paymentInqueryWhatsAppView);
        facebookView=findViewById(R.id.facebookView);

        facebbokLink=findViewById(R.id.facebbokLink);

        instagramView=findViewById(R.id.instagramView);
        instaLink=findViewById(R.id.instaLink);
        twitterView=findViewById(R.id.twitterView);
        twitterLink=findViewById(R.id.twitterLink);
        addressView=findViewById(R.id.addressView);
        address=findViewById(R.id.address);
        websiteView=findViewById(R.id.websiteView);
        website=findViewById(R.id.website);
        twitterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        instagramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
         facebookView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

             }
         });

    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW for it; concatenating with an empty
     * string turns a null link into the text "null" rather than passing null to Uri.parse.
     */
    void browseLink(String link){

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(""+link));
            startActivity(i);
        }catch (Exception e){
            Intent browse = new Intent( Intent.ACTION_VIEW ,Uri.parse(""+link));
            startActivity( browse );
        }
    }
    /**
     * Renders one parsed profile into the screen and returns without touching any view when the
     * response or its company profile is null. Each field is used only when it is non-null and
     * non-empty, and calling this twice builds fresh adapters for every list that has data.
     */
    void setContactData(CompanyProfileResponse companyProfileResponse){
        ArrayList<SupportDataItem> dataItem;
        ArrayList<SupportDataItem> paymentInqueryDataItem;
        if(companyProfileResponse==null)
            return;
         if(companyProfileResponse.getCompanyProfile()==null)
            return;


        // Mobile numbers (type 1) and landline numbers (type 2) share one list, so two mobiles and
        // one landline give three rows in the call section, mobiles first.
        if(companyProfileResponse.getCompanyProfile().getCustomerCareMobileNos()!=null && !companyProfileResponse.getCompanyProfile().getCustomerCareMobileNos().isEmpty()){

            dataItem=getListData(1,companyProfileResponse.getCompanyProfile().getCustomerCareMobileNos());

        }else {
            dataItem=new ArrayList<SupportDataItem>();
        }
        if(companyProfileResponse.getCompanyProfile().getCustomerPhoneNos()!=null && !companyProfileResponse.getCompanyProfile().getCustomerPhoneNos().isEmpty()){

            dataItem.addAll(getListData(2,companyProfileResponse.getCompanyProfile().getCustomerPhoneNos()));

        }

        // The call section appears only when the combined list has at least one row; a mobile
        // field of only commas, such as ",", splits into no rows and leaves it unchanged.
        if(dataItem.size()>0){
            customerCareView.setVisibility(View.VISIBLE);
            custCareCallUsView.setVisibility(View.VISIBLE);
            SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,dataItem);
            customerCareNumberRecyclerView.setAdapter(supportDataListAdapter);


        }

            // The header is shown before the rows are checked, so a field of only commas shows the
            // WhatsApp header while the list gets no adapter.
            if(companyProfileResponse.getCompanyProfile().getCustomerWhatsAppNos()!=null && !companyProfileResponse.getCompanyProfile().getCustomerWhatsAppNos().isEmpty()){
                customerCareView.setVisibility(View.VISIBLE);
                custCareWhatsAppView.setVisibility(View.VISIBLE);
                 ArrayList<SupportDataItem> listData=getListData(3,companyProfileResponse.getCompanyProfile().getCustomerWhatsAppNos());
                if(listData.size()>0)
                {
                    SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,listData);
                    customerCareWhatsappRecyclerView.setAdapter(supportDataListAdapter);
                }
        }

        // Customer care emails use type 4, which gives each row the email icon; the same
        // show-then-check order as WhatsApp applies.
        if(companyProfileResponse.getCompanyProfile().getCustomerCareEmailIds()!=null && !companyProfileResponse.getCompanyProfile().getCustomerCareEmailIds().isEmpty()){
            customerCareView.setVisibility(View.VISIBLE);
            custCareEmailView.setVisibility(View.VISIBLE);
             ArrayList<SupportDataItem> listData=getListData(4,companyProfileResponse.getCompanyProfile().getCustomerCareEmailIds());
            if(listData.size()>0)
            {
                SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,listData);
                customerCareEmailRecyclerView.setAdapter(supportDataListAdapter);
            }
        }


        // Payment inquiry numbers follow the customer care pattern: account mobiles as type 1,
        // then account landlines as type 2 appended to the same list.
        if(companyProfileResponse.getCompanyProfile().getAccountMobileNo()!=null && !companyProfileResponse.getCompanyProfile().getAccountMobileNo().isEmpty()){

            paymentInqueryDataItem=getListData(1,companyProfileResponse.getCompanyProfile().getAccountMobileNo());

        }else {
            paymentInqueryDataItem=new ArrayList<SupportDataItem>();
        }
        if(companyProfileResponse.getCompanyProfile().getAccountPhoneNos()!=null && !companyProfileResponse.getCompanyProfile().getAccountPhoneNos().isEmpty()){

            paymentInqueryDataItem.addAll(getListData(2,companyProfileResponse.getCompanyProfile().getAccountPhoneNos()));

        }

        if(paymentInqueryDataItem.size()>0){
            paymentInqueryView.setVisibility(View.VISIBLE);
            paymentInqueryCallUsView.setVisibility(View.VISIBLE);
            SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,paymentInqueryDataItem);
            paymentInqueryNumberRecyclerView.setAdapter(supportDataListAdapter);


        }

        // Account WhatsApp numbers become type 3 rows in their own list under the payment inquiry
        // section.
        if(companyProfileResponse.getCompanyProfile().getAccountWhatsAppNos()!=null && !companyProfileResponse.getCompanyProfile().getAccountWhatsAppNos().isEmpty()){
            paymentInqueryView.setVisibility(View.VISIBLE);
            paymentInqueryWhatsAppView.setVisibility(View.VISIBLE);
            ArrayList<SupportDataItem> listData=getListData(3,companyProfileResponse.getCompanyProfile().getAccountWhatsAppNos());
            if(listData.size()>0)
            {
                SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,listData);
                paymentInqueryWhatsappRecyclerView.setAdapter(supportDataListAdapter);
            }
        }

        // Account emails become type 4 rows; as above, the header is shown even if splitting
        // leaves no rows.
        if(companyProfileResponse.getCompanyProfile().getAccountEmailId()!=null && !companyProfileResponse.getCompanyProfile().getAccountEmailId().isEmpty()){
            paymentInqueryView.setVisibility(View.VISIBLE);
            paymentInqueryEmailView.setVisibility(View.VISIBLE);
            ArrayList<SupportDataItem> listData=getListData(4,companyProfileResponse.getCompanyProfile().getAccountEmailId());
            if(listData.size()>0)
            {
                SupportDataListAdapter supportDataListAdapter=new SupportDataListAdapter(Contactus.this,listData);
                paymentInqueryEmailRecyclerView.setAdapter(supportDataListAdapter);
            }

        }

        // The address is parsed as HTML, so markup in the stored text, such as line break tags,
        // renders as formatting rather than as raw tags.
        if(companyProfileResponse.getCompanyProfile().getAddress()!=null && !companyProfileResponse.getCompanyProfile().getAddress().isEmpty()){
            addressView.setVisibility(View.VISIBLE);
            address.setText(Html.fromHtml(companyProfileResponse.getCompanyProfile().getAddress()));
        }

        if(companyProfileResponse.getCompanyProfile().getWebsite()!=null && !companyProfileResponse.getCompanyProfile().getWebsite().isEmpty()){
            websiteView.setVisibility(View.VISIBLE);
            UtilMethods.INSTANCE.setTextViewHTML(Contactus.this,website,"<a href=http://"+ companyProfileResponse.getCompanyProfile().getWebsite()+">Open Website</a>");
        }

        if(companyProfileResponse.getCompanyProfile().getFacebook()!=null && !companyProfileResponse.getCompanyProfile().getFacebook().isEmpty()){
            facebookView.setVisibility(View.VISIBLE);

            // Unlike the website, social links go into the anchor unchanged, so the stored value
            // must already carry its full address and scheme.
            UtilMethods.INSTANCE.setTextViewHTML(Contactus.this,facebbokLink,"<a href="+ companyProfileResponse.getCompanyProfile().getFacebook()+">Follow Us</a>");
        }
        if(companyProfileResponse.getCompanyProfile().getTwitter()!=null && !companyProfileResponse.getCompanyProfile().getTwitter().isEmpty()){
            twitterView.setVisibility(View.VISIBLE);
            UtilMethods.INSTANCE.setTextViewHTML(Contactus.this,twitterLink,"<a href="+ companyProfileResponse.getCompanyProfile().getTwitter()+">Follow Us</a>");
        }
        if(companyProfileResponse.getCompanyProfile().getInstagram()!=null && !companyProfileResponse.getCompanyProfile().getInstagram().isEmpty()){
            instagramView.setVisibility(View.VISIBLE);
            UtilMethods.INSTANCE.setTextViewHTML(Contactus.this,instaLink,"<a href="+ companyProfileResponse.getCompanyProfile().getInstagram()+">Follow Us</a>");
        }






    }

    /**
     * Picks an icon from the type code (1 smartphone, 2 telephone, 3 WhatsApp, 4 email, any other
     * code the right arrow) and splits the value on commas into trimmed rows of that type. For
     * example "9876, 9123" gives rows "9876" and "9123", and a value with no comma gives one row.
     * String.split drops trailing empty pieces, so "a,,b" keeps an empty middle row while "a,"
     * yields only "a". The value must be non-null, which every caller checks first.
     */
    private ArrayList<SupportDataItem> getListData(int supportDataType,String stringList) {
        int supportIcon= R.drawable.ic_arrow_right;
        if(supportDataType==1)
            supportIcon=R.drawable.ic_smartphone;
        if(supportDataType==2)
            supportIcon=R.drawable.ic_telephone;
        if(supportDataType==3)
            supportIcon=R.drawable.ic_whatsapp;
        if(supportDataType==4)
            supportIcon=R.drawable.ic_email;
        ArrayList<SupportDataItem> list = new ArrayList<SupportDataItem>();
        if(stringList.contains(",")){
            String[]st=
                    stringList.split(",");
            // A value of only commas splits into zero pieces, so this returns an empty list and
            // callers check the size before setting an adapter.
            if(st.length>0){
                for(String stData:st){
                    list.add(new SupportDataItem(supportDataType,stData.trim(),supportIcon))    ;
                }
            }
        }else {
            list.add(new SupportDataItem(supportDataType,stringList.trim(),supportIcon))    ;
        }
        return list;
    }


    /**
     * Requests the profile only when UtilMethods reports a network; otherwise it reports the error
     * through UtilMethods.NetworkError with the network title and message strings. Exceptions
     * thrown while starting the request are printed and the screen keeps the cached data.
     */
    void getDetail(){
         if(UtilMethods.INSTANCE.isNetworkAvialable(Contactus.this)){
             try {

                 {
                     UtilMethods.INSTANCE.GetCompanyProfile(Contactus.this, null, new UtilMethods.ApiCallBack() {
                         @Override
                         public void onSucess(Object data) {
                                 // The callback result is cast to CompanyProfileResponse, so the
                                 // data passed to onSucess for this request must be that type or
                                 // the cast throws.
                                 setContactData((CompanyProfileResponse)data);
                         }

                     });
                 }
             }catch (Exception e){
                 e.printStackTrace();
             }

         }else {
             UtilMethods.INSTANCE.NetworkError(Contactus.this,getResources().getString(R.string.err_msg_network_title),getResources().getString(R.string.err_msg_network));
         }
    }

    /**
     * Builds a plain-text share with the app name as subject and, as body, the company address, a
     * recommendation line and the app's store page link, then opens a chooser titled "choose one".
     * The two SDK branches build the same intent. The profile is read from the cached JSON, and
     * any failure while building or starting the share, such as a missing profile, is caught and
     * printed.
     */
    private  void  shareIt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets file:// URIs be shared without a FileUriExposedException
            try {
                // The method is looked up by reflection; if the lookup or call fails, the error is
                // printed and sharing still goes ahead.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AppUserListResponse resp=new Gson().fromJson(UtilMethods.INSTANCE.getCompanyProfile(Contactus.this),AppUserListResponse.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getResources().getString(R.string.app_name);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ""+shareBody);
                // A null address becomes the text "null" at the start of the body, since string
                // concatenation does not skip nulls.
                String sAux = resp.getCompanyProfile().getAddress()+"\n\nLet me recommend you this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.melvevia.ambikamultiservicesgeneral" + "\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } else {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getResources().getString(R.string.app_name);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ""+shareBody);
                String sAux = resp.getCompanyProfile().getAddress()+"\n\nLet me recommend you this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.melvevia.ambikamultiservicesgeneral" + "\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
                 }
                 } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
