package com.evberix.binbox;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Having this module lets Glide generate the GlideApp entry point used for ad images.
 */
public class BingoAppGlideModule extends AppGlideModule {
}
