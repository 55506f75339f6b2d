package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.fragment.app.Fragment;

public class MoreFragment extends Fragment {
}
