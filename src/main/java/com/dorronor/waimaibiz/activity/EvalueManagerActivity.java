package com.dorronor.waimaibiz.activity;

import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 评价管理
 */
public class EvalueManagerActivity extends BaseActivity {
}
