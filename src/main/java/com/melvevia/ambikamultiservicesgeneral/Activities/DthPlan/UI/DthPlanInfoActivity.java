package com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.UI;

import androidx.appcompat.app.AppCompatActivity;

public class DthPlanInfoActivity extends AppCompatActivity {
}
