package com.torreren.mandalacoloring;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen. It leads to the colouring pages and to the saved works.
 */
public class HomeActivity extends AppCompatActivity {
    // Read by PaintActivity for its banner request; nothing sets it, so ads stay non-personalized.
    public static boolean personalizedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_start).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConstantsNew.sendIntentDatas(HomeActivity.this, MainActivity.class);
                    }
                });
        findViewById(R.id.btn_my_work).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConstantsNew.sendIntentDatas(HomeActivity.this, MyCreationActivity.class);
                    }
                });
    }
}
