package com.ixtevo.android.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixtevo.android.R;

/**
 * Small view helpers: the soft keyboard, screen size, snapshots of views, window flags and the
 * standard error and info messages.
 */
public class ViewUtilities {

    // region keyboard

    /**
     * Hides the soft keyboard from whatever view of the activity has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void c(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void dismissKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // endregion

    // region screen and window

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static Point getDisplaySize(Activity activity) {
        return getScreenSize(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Keeps the keyboard closed when the screen opens and lets the layout resize around it.
     */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A screen coming back to the front starts with the keyboard closed.
     */
    public static void onActivityResumed(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Lays out and redraws the activity's content.
     */
    public static void refreshViews(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.requestLayout();
            content.invalidate();
        }
    }

    /**
     * Gives the view the platform's touch ripple.
     */
    public static void applyClickEffect(View view) {
        TypedValue outValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
        view.setClickable(true);
    }

    // endregion

    // region snapshots

    /**
     * Draws the view, as laid out now, into a new bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getBitmapFromView(View view) {
        return captureView(view);
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    // endregion

    // region messages

    private static void toast(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static void alert(Context context, int message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showGeneralError(Context context) {
        toast(context, R.string.str_something_occurred_try_again);
    }

    public static void showError(Context context) {
        showGeneralError(context);
    }

    public static void showErrorMessage(Context context) {
        showGeneralError(context);
    }

    public static void showGeneralMessage(Context context) {
        showGeneralError(context);
    }

    /**
     * The request reached the server but could not be completed.
     */
    public static void showInfoMessage(Context context) {
        toast(context, R.string.please_retry_there_was_some_internal_error);
    }

    public static void showServerError(Context context) {
        toast(context, R.string.server_error_msg);
    }

    public static void showServerErrorToast(Context context) {
        showServerError(context);
    }

    public static void notifyRequestError(Context context) {
        showServerError(context);
    }

    /**
     * The invitation observers call this for a failed request, as notifyRequestError.
     */
    public static void showLoading(Context context) {
        notifyRequestError(context);
    }

    public static void showNetworkError(Context context) {
        toast(context, R.string.network_error);
    }

    public static void showNetworkErrorToast(Context context) {
        showNetworkError(context);
    }

    public static void showConnectionErrorMessage(Context context) {
        showNetworkError(context);
    }

    public static void notifyRequestFailure(Context context) {
        showNetworkError(context);
    }

    /**
     * The invitation observers call this when the network failed, as notifyRequestFailure.
     */
    public static void hideLoading(Context context) {
        notifyRequestFailure(context);
    }

    public static void showNoNetworkMessage(Context context) {
        toast(context, R.string.str_please_check_your_internet_connection);
    }

    public static void showNoInternetMessage(Context context) {
        showNoNetworkMessage(context);
    }

    public static void showErrorDialog(Context context) {
        alert(context, R.string.str_something_occurred_try_again);
    }

    public static void showNetworkErrorDialog(Context context) {
        alert(context, R.string.str_please_check_your_internet_connection);
    }

    /**
     * The link service could not be reached; asks the user to check the connection.
     */
    public static void showSearchDialog(Context context) {
        showNetworkErrorDialog(context);
    }

    /**
     * The session is no longer accepted, so the user signs in again.
     */
    public static void handleAuthenticationError(Context context) {
        if (context != null) {
            AppHelper.restartToLogin(context);
        }
    }

    // endregion
}
