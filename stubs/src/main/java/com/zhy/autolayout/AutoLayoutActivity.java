// Stand-in for com.zhy.autolayout AutoLayoutActivity: the base of BaseLibActivity; a plain AppCompatActivity (layouts are not rescaled).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
