/*
 * Builds a vertical layout in code with two buttons, each opening DthSupportActivity. The buttons
 * differ only in their title and in the "From" extra, DTH or Prepaid.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The dashboard's "More" page: the operators' DTH and prepaid support numbers.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(40, 40, 40, 40);
        view.addView(supportButton("DTH Support", "DTH"));
        view.addView(supportButton("Prepaid Support", "Prepaid"));
        return view;
    }

    /**
     * getActivity() is called both when the button is built and when it is clicked, so the
     * fragment must be attached at both times. Each lambda captures its own from value.
     */
    private Button supportButton(String title, String from) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(v -> startActivity(new Intent(getActivity(), DthSupportActivity.class).putExtra("From", from)));
        return button;
    }
}
