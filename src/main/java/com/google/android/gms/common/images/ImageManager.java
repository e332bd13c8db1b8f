/*
 * Declares an image manager's fields: static state shared across instances, plus per-instance
 * context, handler, executor and three untyped maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.fj;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    /**
     * Both static fields are shared by every instance.
     */
    static final Object a = new Object();
    static HashSet b = new HashSet();
    Context c;
    fj g;
    Map h;
    Map i;
    Map j;
    Handler d;
    ExecutorService e;
    b f;
}
