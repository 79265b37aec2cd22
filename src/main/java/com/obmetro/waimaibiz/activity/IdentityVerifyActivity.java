package com.obmetro.waimaibiz.activity;

/**
 * 身份认证
 */
public class IdentityVerifyActivity extends BaseActivity {
}
