package com.melvevia.ambikamultiservicesgeneral.Activities.NewBrowsePlan.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BrowsePlanScreen extends AppCompatActivity {
}
