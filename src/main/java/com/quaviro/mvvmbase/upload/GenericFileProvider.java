/*
 * An unchanged FileProvider subclass that can be declared as a provider of its own.
 */
package com.quaviro.mvvmbase.upload;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
