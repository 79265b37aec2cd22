package com.obmetro.waimaibiz.activity;

/**
 * 店铺相册
 */
public class EviAlbumActivity extends BaseActivity {
}
