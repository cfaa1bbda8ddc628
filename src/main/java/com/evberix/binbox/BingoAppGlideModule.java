/*
 * Glide app module, from which Glide generates the GlideApp loader.
 */
package com.evberix.binbox;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BingoAppGlideModule extends AppGlideModule {
}
