package com.obmetro.waimaibiz.activity;

/**
 * 营业执照
 */
public class BusinessLicenseActivity extends BaseActivity {
}
