/*
 * Shows a bottom sheet of actions for one family member's step entry, read from the
 * "fam_step_information" argument. onAttach picks up the host as the listener, onCreate builds the
 * message list from the two step counts, and onCreateView turns each message into a tappable row.
 * Every tap sends an action code to the host and then closes the sheet.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.StepRankPersonClickBinding;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.views.common.custom.StepsMsgTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class StepsPokeFamBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public StepRankPersonClickBinding binding;
    public FamStepInformation stepInformation;

    /**
     * Stays null when the argument is missing, is empty when the member's step count is zero or
     * less, and otherwise holds exactly three entries.
     */
    public ArrayList<Message> messages;

    /**
     * Set only when the attaching context implements ClickListener; without it, taps just close
     * the sheet.
     */
    public ClickListener listener;

    public interface ClickListener {

        /**
         * msg is non-null only for message rows, where it holds the row's resolved string.
         */
        void onStepsAction(View view, int action, FamStepInformation stepInformation, String msg);
    }

    public StepsPokeFamBottomSheetDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClickListener) {
            this.listener = (ClickListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // onCreateView hides the name view when the step count is positive, so a tap on it
            // normally takes the second code.
            if (view.getId() == binding.nameTextView.getId()) {
                if (stepInformation.getStepCount() > 0)
                    listener.onStepsAction(view, 65689, stepInformation, null);
                else
                    listener.onStepsAction(view, 65687, stepInformation, null);
            } else if (view.getId() == binding.stepsTextView.getId()) {
                listener.onStepsAction(view, 65688, stepInformation, null);
            } else {
                // The rank view has no tag, so tapping it reports nothing and only dismisses.
                if (view.getTag() != null) {
                    // message views carry their string resource id as tag
                    int resource = (int) view.getTag();
                    // The tag is the string resource id set in onCreateView, so the text is
                    // resolved again here rather than read from the view.
                    listener.onStepsAction(view, 65690, stepInformation, getString(resource));
                }
            }
        }
        // Runs whether or not a listener exists or an action was sent.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stepInformation = getArguments().getParcelable("fam_step_information");
        if (stepInformation == null) return;
        messages = new ArrayList<>();
        if (stepInformation.getStepCount() > 0) {
            messages.add(new Message(R.string.steps_msg_6, getString(R.string.steps_msg_6)));
            messages.add(new Message(R.string.steps_msg_1, getString(R.string.steps_msg_1)));
            // For example, with the user's 8000 steps against the member's 5000, steps_msg_3 is
            // added; with equal counts, steps_msg_2 is added.
            if (stepInformation.getUserStepCount() > stepInformation.getStepCount())
                messages.add(new Message(R.string.steps_msg_3, getString(R.string.steps_msg_3)));
            else
                messages.add(new Message(R.string.steps_msg_2, getString(R.string.steps_msg_2)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.step_rank_person_click, container, false);
        binding.rankTextView.setOnClickListener(this);
        binding.stepsTextView.setOnClickListener(this);
        binding.nameTextView.setOnClickListener(this);
        // The name row is shown only when the member has no positive step count.
        if (stepInformation.getStepCount() > 0) binding.nameTextView.setVisibility(View.GONE);
        // Add Msg
        if (messages != null) {
            // Walking backwards while inserting at index 1 keeps the list order after child 0: for
            // [a,b,c], c goes in first, then b before it, then a, giving a,b,c.
            for (int i = messages.size() - 1; i >= 0; i--) {
                StepsMsgTextView txtMsg = new StepsMsgTextView(getContext());
                txtMsg.setText(messages.get(i).text);
                // onClick reads this tag back and passes it to getString.
                txtMsg.setTag(messages.get(i).resId);
                txtMsg.setOnClickListener(this);
                binding.personLayout.addView(txtMsg, 1);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Clearing the listener keeps taps after detach from calling into the old host.
        listener = null;
        super.onDetach();
    }

    public static class Message {
        public int resId;
        public String text;

        public Message(int resId, String text) {
            this.resId = resId;
            this.text = text;
        }
    }
}
