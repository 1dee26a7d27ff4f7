package com.nordatec.bw.iam.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Static helpers for unit conversion, text styling and field errors.
 */
public final class ViewUtils {

    private ViewUtils() {
        //This utils is not publicly instantiable
    }

    /**
     * This method converts pixels to dp unit
     *
     * @param px A value in px (pixels) unit which we need to convert into dp
     * @return A float dp equivalent to px value
     */
    public static float pxToDp(float px) {
        // The system display is used, not a given context. Example: densityDpi 480 gives a factor
        // of 3, so 300 px is 100 dp.
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * This method converts device independent pixels to pixels value.
     *
     * @param dp A value in dp (Device Independent Pixels) unit. which we need to convert into px
     * @return A int px value equivalent to dp value
     */
    public static int dpToPx(float dp){
        // Rounds to the nearest pixel. Example: density 2.625 turns 16 dp into 42 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setStrikeThru(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String str) {
        // FROM_HTML_MODE_LEGACY on N and later keeps the same output as the one-argument call used
        // on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);

    }

    /**
     * Set Text Input Layout Error
     *
     * @param editText editText
     * @param layout   TextInputLayout
     * @param error    Error Message
     */


    public static void updateTextInputLayoutError(EditText editText, TextInputLayout layout,String error) {
        // The text is trimmed first, so a field holding only spaces counts as empty and shows the
        // error.
        if (!TextUtils.isEmpty(getEditTextValue(editText))) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setError(error);
            layout.setErrorEnabled(true);
        }
    }

    /**
     * The field's text is not checked here. isError true clears and hides the error, and false
     * shows it.
     */
    public static void updateTextInputLayoutError(EditText editText, TextInputLayout layout, String error, boolean isError) {
        if (isError) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setError(error);
            layout.setErrorEnabled(true);
        }
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/myriad_pro_regular.ttf");
    }

    public static void updateGradientDrawableBackground(View v, int color) {
        // The view's background must be a GradientDrawable. Any other background throws
        // ClassCastException.
        GradientDrawable shape = (GradientDrawable) v.getBackground();
        shape.setColor(color);
    }

    public static String getEditTextValue(EditText editText) {
        // Leading and trailing whitespace is removed, so "  a " becomes "a".
        return editText.getText().toString().trim();
    }
}
