package com.obmetro.waimaibiz.activity;

/**
 * 银行卡
 */
public class SetBankActivity extends BaseActivity {
}
