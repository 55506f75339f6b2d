package com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.UI;

import androidx.appcompat.app.AppCompatActivity;

public class ROffer extends AppCompatActivity {
}
