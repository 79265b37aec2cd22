package com.obmetro.waimaibiz.activity;

/**
 * 餐饮许可证
 */
public class CateringLicenseActivity extends BaseActivity {
}
