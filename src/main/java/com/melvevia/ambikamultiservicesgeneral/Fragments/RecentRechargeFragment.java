package com.melvevia.ambikamultiservicesgeneral.Fragments;

import androidx.fragment.app.Fragment;

public class RecentRechargeFragment extends Fragment {
}
