/*
 * Lists operators' toll-free support numbers for either DTH or prepaid mobile operators. The
 * caller picks the list with the "From" intent extra: "DTH" in any letter case selects operator
 * type "3", anything else selects type "1". Both lists come from the operator number list stored
 * as JSON in private shared preferences, keeping operators of the chosen type with a non-empty
 * toll-free field, and SupportAdapter shows them.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Activities.Adapter.SupportAdapter;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.SupportListItem;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;

import java.util.ArrayList;

public class DthSupportActivity extends AppCompatActivity {
  SupportAdapter mSupportAdapter;

  RecyclerView mRecyclerView;
  String from;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dth_support);
    from=getIntent().getStringExtra("From");
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    // The title uses the same From test as the list choice below, so the title always matches the
    // list shown.
    String title=from.equalsIgnoreCase("DTH")?"DTH Support":"Prepaid Support";
    toolbar.setTitle(title);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
         onBackPressed();
      }
    });
     mRecyclerView=findViewById(R.id.recyclerView);
     mRecyclerView.setLayoutManager(new LinearLayoutManager(DthSupportActivity.this));
     ArrayList<SupportListItem> list;
     if(from.equalsIgnoreCase("DTH")){
         list = getDthListItem("3");
     }else {
         list = getMobileListItem("1");
     }
      mSupportAdapter=new SupportAdapter(DthSupportActivity.this,list);
     mRecyclerView.setAdapter(mSupportAdapter);




  }

  /**
   * Reads and parses the stored number list on every call, then keeps operators whose type equals
   * the argument exactly and whose toll-free field is non-empty. Commas become newlines so several
   * numbers show one per line: "1800, 1900" becomes "1800" and " 1900", with the space kept.
   */
  ArrayList<SupportListItem>  getDthListItem(String operatorType){
      ArrayList<SupportListItem> supportItems=new ArrayList<>();

         NumberListResponse operatorResponse;
        SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        operatorResponse = new Gson().fromJson(pref.getString(ApplicationConstant.INSTANCE.numberListPref,""), NumberListResponse.class);
        for(OperatorList operator:operatorResponse.getData().getOperators()){
            if(operator.getOpType().equals(operatorType) && !operator.getTollFree().isEmpty()){
                supportItems.add(new SupportListItem(operator.getName(),operator.getImage(),operator.getTollFree().replaceAll(",","\n"),""));
            }
        }
       return supportItems;
  }



    /**
     * Same filter and formatting as getDthListItem; onCreate calls it with the prepaid type code
     * "1".
     */
    ArrayList<SupportListItem>  getMobileListItem(String operatorType){
        ArrayList<SupportListItem> supportItems=new ArrayList<>();
        NumberListResponse operatorResponse;
        SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        operatorResponse = new Gson().fromJson(pref.getString(ApplicationConstant.INSTANCE.numberListPref,""), NumberListResponse.class);
        for(OperatorList operator:operatorResponse.getData().getOperators()){
            if(operator.getOpType().equals(operatorType) && !operator.getTollFree().isEmpty()){
                supportItems.add(new SupportListItem(operator.getName(),operator.getImage(),operator.getTollFree().replaceAll(",","\n"),""));
            }
        }
        return supportItems;
    }




}
