/*
 * Stand-in for android-material-chips (com.doodle.android:android-material-chips, ChipsView),
 * which Maven Central does not serve. Only the members this project calls: a row of chips
 * above a text field, showing labels only (no avatars). Tapping a chip removes it; typing
 * reports the text to the listener.
 */
package com.doodle.android.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChipsView extends LinearLayout {

    private final List<Chip> chips = new ArrayList<>();
    private final LinearLayout chipRow;
    private final EditText editText;
    private ChipsListener chipsListener;
    private ChipValidator chipsValidator;

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        chipRow = new LinearLayout(context);
        chipRow.setOrientation(HORIZONTAL);
        scroller.addView(chipRow);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (chipsListener != null) {
                    chipsListener.onTextChanged(s);
                }
            }
        });
    }

    public void addChip(String displayName, Uri avatarUri, Contact contact) {
        Chip chip = new Chip(displayName, avatarUri, contact);
        chips.add(chip);
        chipRow.addView(chip.view);
        if (chipsListener != null) {
            chipsListener.onChipAdded(chip);
        }
    }

    public void addChips(List<Contact> contacts) {
        for (Contact contact : contacts) {
            addChip(contact.getDisplayName(), contact.getAvatarUri(), contact);
        }
    }

    public boolean removeChipBy(Contact contact) {
        for (Chip chip : chips) {
            if (chip.getContact() != null && chip.getContact().equals(contact)) {
                chips.remove(chip);
                chipRow.removeView(chip.view);
                return true;
            }
        }
        return false;
    }

    public List<Chip> getChips() {
        return Collections.unmodifiableList(chips);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setChipsListener(ChipsListener chipsListener) {
        this.chipsListener = chipsListener;
    }

    public void setChipsValidator(ChipValidator chipsValidator) {
        this.chipsValidator = chipsValidator;
    }

    private void deleteChip(Chip chip) {
        if (chips.remove(chip)) {
            chipRow.removeView(chip.view);
            if (chipsListener != null) {
                chipsListener.onChipDeleted(chip);
            }
        }
    }

    public class Chip implements OnClickListener {

        private final Contact contact;
        private final TextView view;

        /**
         * photoUri is ignored in this stub, so chips show only their label, unlike the real
         * ChipsView, which draws the contact's avatar.
         */
        public Chip(String label, Uri photoUri, Contact contact) {
            this.contact = contact;
            float density = getResources().getDisplayMetrics().density;
            boolean valid = chipsValidator == null || chipsValidator.isValid(contact);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(16f * density);
            background.setColor(valid ? Color.rgb(224, 224, 224) : Color.rgb(244, 67, 54));
            view = new TextView(getContext());
            view.setText(label);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            view.setTextColor(valid ? Color.BLACK : Color.WHITE);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setBackground(background);
            int padding = (int) (10f * density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 4, padding / 4, padding / 4, padding / 4);
            view.setLayoutParams(params);
            view.setOnClickListener(this);
        }

        public Contact getContact() {
            return contact;
        }

        @Override
        public void onClick(View v) {
            deleteChip(this);
        }
    }

    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);
    }

    public abstract static class ChipValidator {
        public abstract boolean isValid(Contact contact);
    }
}
