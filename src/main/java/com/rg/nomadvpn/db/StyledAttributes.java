package com.rg.nomadvpn.db;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Wraps the TypedArray of a theme's styled attributes.
 */
public final class StyledAttributes {
    public final Context context;
    public final TypedArray typedArray;

    private StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs));
    }

    public Drawable getDrawable(int index) {
        return typedArray.getDrawable(index);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
