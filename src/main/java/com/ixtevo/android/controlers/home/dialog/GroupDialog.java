/*
 * Shows a title-less information dialog with a title, message, image and one or two buttons, all
 * taken from public fields the caller fills before showing it. showDisclaimer is the ready-made
 * use: it fills those fields with the disclaimer strings, hides the second button and shows the
 * dialog, logging any failure instead of throwing it. The text, image and hide flag go into the
 * saved state in onSaveInstanceState and are read back in onCreateView, so a recreated dialog
 * shows the same content. Either button calls the matching listener method, if a listener is set,
 * and then closes the dialog.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.GroupDialogInformationLayoutBinding;

/**This is a common class for disclaimer dialogs .*/
public class GroupDialog extends DialogFragment {

    /**
     * Used only as the log tag here; showDisclaimer passes a null fragment tag, so the shown
     * dialog cannot be found by this name.
     */
    public static final String TAG = GroupDialog.class.getSimpleName();
    /**
     * Set in onCreateView and null before it, so views can only be touched after the view has been
     * created.
     */
    public GroupDialogInformationLayoutBinding binding;
    /**
     * The caller assigns these fields directly before show(), and onCreateView reads them. All but
     * the listener are saved in the instance state.
     */
    public String title;
    public String message;
    public String primaryButtonText;
    public String secondaryButtonText;
    /**
     * Drawable resource id given to setImageResource on titleImage.
     */
    public int imageResId;
    /**
     * Only hides noButton; its text and click handler are still set, so showing it again needs no
     * other change.
     */
    public boolean hideSecondaryButton;
    public ButtonClickListener buttonClickListener;

    /**
     * Builds, fills and shows a disclaimer dialog. The only button is OK, and tapping it just
     * closes the dialog.
     */
    public static void showDisclaimer(Context context,FragmentManager fragmentManager){
       GroupDialog dialog=new GroupDialog();
        String title = context.getString(R.string.disclaimer_dialog_title);
        String message = context.getString(R.string.disclaimer_dialog_sub);
        String primaryButtonText = context.getString(R.string.str_ok);
        // Both callbacks are empty, so taps only reach the dismiss() in the click handlers.
        ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void onPrimaryClick() {

                    }

                    @Override
                    public void onSecondaryClick() {

                    }
                };
        dialog.hideSecondaryButton = true;
        dialog.title = title;
        dialog.message = message;
        dialog.imageResId = R.drawable.healthcare_public;
        dialog.primaryButtonText = primaryButtonText;
        // Empty because the secondary button is hidden by the flag set above.
        dialog.secondaryButtonText = "";
        dialog.buttonClickListener = buttonClickListener;
        // show commits a fragment transaction, which throws IllegalStateException once the
        // manager's state is saved; the message is logged and no dialog appears.
        try{
            dialog.show(fragmentManager, null);
        }catch (Exception ex){
            BaseFragmentDagger_MembersInjector.logDebug(TAG,ex.getMessage());
        }

    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys here must match the ones read in onCreateView, or the restored fields come back
        // as null, 0 or false.
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("primaryButtonText", primaryButtonText);
        outState.putString("secondaryButtonText", secondaryButtonText);
        outState.putInt("imageResId", imageResId);
        outState.putBoolean("hideSecondaryButton", hideSecondaryButton);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar so titleTextView in the layout is the only heading;
        // requestWindowFeature must run before the dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.group_dialog_information_layout, container, false);
        // On recreation the saved values overwrite the fields. buttonClickListener is not restored
        // and is null, so the null checks below make taps only close the dialog.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            primaryButtonText = savedInstanceState.getString("primaryButtonText");
            secondaryButtonText = savedInstanceState.getString("secondaryButtonText");
            imageResId = savedInstanceState.getInt("imageResId");
            hideSecondaryButton = savedInstanceState.getBoolean("hideSecondaryButton");
        }
        // There is no else branch; when the flag is false the button keeps the visibility set in
        // the layout.
        if (hideSecondaryButton){
            this.binding.noButton.setVisibility(View.GONE);
        }
        this.binding.titleTextView.setText(title);
        this.binding.subtitleTextView.setText(message);
        this.binding.titleImage.setImageResource(imageResId);
        this.binding.yesButton.setText(primaryButtonText);
        this.binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it is called while the dialog is still
                // added.
                if (buttonClickListener != null){
                    buttonClickListener.onPrimaryClick();
                }
                dismiss();
            }
        });
        this.binding.noButton.setText(secondaryButtonText);
        this.binding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonClickListener != null){
                    buttonClickListener.onSecondaryClick();
                }
                dismiss();
            }
        });

            // The root of the inflated binding becomes the dialog's content view.
            return binding.getRoot();
    }

    /**
     * Callbacks for the two buttons: primary is yesButton and secondary is noButton.
     */
    public interface ButtonClickListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

}
