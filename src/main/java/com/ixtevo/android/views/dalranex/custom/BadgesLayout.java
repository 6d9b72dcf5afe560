/*
 * Shows up to three badge images and a caption with the earned-badge count. Construction inflates
 * the item_badge binding into this layout. setData then turns each badge name into a URL by
 * prefixing Constants.Dynamic_Resource_Url and loads the first three with Glide into badgeItem1 to
 * badgeItem3. It picks which slots are visible through setVisibilityToItem and sets the count text
 * through setBadgeTextViewText. All these methods share the binding field, so they rely on a
 * constructor having run inflateBinding first.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ItemBadgeBinding;
import com.ixtevo.android.models.common.Constants;

import java.util.ArrayList;
import java.util.List;

public class BadgesLayout extends LinearLayout {

    /**
     * Set by inflateBinding in every constructor, and every other method reads its child views, so
     * it is non-null once construction finishes.
     */
    public ItemBadgeBinding binding;

    public BadgesLayout(Context context) {
        super(context);
        inflateBinding();
    }

    public BadgesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public BadgesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    public final void inflateBinding() {
        // inflate the layout
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated item_badge views become children of this layout
        // rather than a detached tree.
        binding = (ItemBadgeBinding) DataBindingUtil.inflate(inflater, R.layout.item_badge, this, true);
        // initialize layout
        setGravity(Gravity.CENTER);

    }

    /**
     * Shows the first slot for counts 0 and 1, two slots for 2, and all three for 3 or any larger
     * count, hiding the rest with GONE so they take no space.
     */
    private void setVisibilityToItem(int badgescount) {
        switch (badgescount) {
            // A count of zero still leaves badgeItem1 visible, the same as a count of one.
            case 0:
                binding.badgeItem1.setVisibility(VISIBLE);
                binding.badgeItem2.setVisibility(GONE);
                binding.badgeItem3.setVisibility(GONE);
                break;
            case 1:
                binding.badgeItem1.setVisibility(VISIBLE);
                binding.badgeItem2.setVisibility(GONE);
                binding.badgeItem3.setVisibility(GONE);
                break;
            case 2:
                binding.badgeItem1.setVisibility(VISIBLE);
                binding.badgeItem2.setVisibility(VISIBLE);
                binding.badgeItem3.setVisibility(GONE);
                break;
            case 3:
            default:
                binding.badgeItem1.setVisibility(VISIBLE);
                binding.badgeItem2.setVisibility(VISIBLE);
                binding.badgeItem3.setVisibility(VISIBLE);
                break;


        }
    }

    /**
     * Zero hides the number and shows the no-badges string; 1 to 3 show the bare count, and 4 or
     * more add a plus sign, so 5 gives "+5" next to the badges-earned string.
     */
    public void setBadgeTextViewText(int badgescount) {
        if (badgescount == 0) {
            binding.numberBadgeTextView.setVisibility(GONE);
            binding.badgeTextView.setText(R.string.no_badges_earned);
        } else if (badgescount > 0 && badgescount < 4) {
            binding.numberBadgeTextView.setVisibility(VISIBLE);
            // Concatenating with an empty string turns the int into its decimal text, for example
            // 2 becomes "2".
            binding.numberBadgeTextView.setText("" + badgescount);
            final String text = getResources().getString(R.string.badges_earned);
            binding.badgeTextView.setText(text);
        } else {
            binding.numberBadgeTextView.setVisibility(VISIBLE);
            binding.numberBadgeTextView.setText("+" + badgescount);
            final String text = getResources().getString(R.string.badges_earned);
            binding.badgeTextView.setText(text);
        }
    }

    /**
     * DiskCacheStrategy.RESOURCE makes Glide keep the decoded, transformed image on disk, and the
     * given placeholder drawable shows in the slot while the request is loading.
     */
    public RequestOptions buildRequestOptions(int placeDrawable) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeDrawable);
    }

    public void setData(List<String> badges) {

        // A null list counts as empty, so the loop below is skipped and the layout shows the
        // no-badges state.
        int size = badges == null ? 0 : badges.size();

        ArrayList<String> itemsEarned = new ArrayList<String>();
        if (size > 0) {
            for (int i = 0; i < badges.size(); i++) {
                // Each name is appended directly to the shared base URL with nothing added between
                // them, so any separator must come from the base or the name itself.
                itemsEarned.add(Constants.Dynamic_Resource_Url + badges.get(i));
            }
        }
        // Sizes 1 to 3 load that many images. With four or more, the first three are loaded.
        switch (size) {
            case 0:
                setVisibilityToItem(size);
                break;
            case 1:
                setVisibilityToItem(size);
                Glide.with(getContext())
                        .load(itemsEarned.get(0))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem1);
                break;
            case 2:
                setVisibilityToItem(size);
                Glide.with(getContext())
                        .load(itemsEarned.get(0))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem1);
                Glide.with(getContext())
                        .load(itemsEarned.get(1))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem2);
                break;
            case 3:
                setVisibilityToItem(size);
                Glide.with(getContext())
                        .load(itemsEarned.get(0))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem1);
                Glide.with(getContext())
                        .load(itemsEarned.get(1))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem2);
                Glide.with(getContext())
                        .load(itemsEarned.get(2))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem3);
                break;
            // With four or more badges, only indexes 0 to 2 are loaded, and the remaining entries
            // only affect the count text.
            default:
                setVisibilityToItem(size);
                Glide.with(getContext())
                        .load(itemsEarned.get(0))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem1);
                Glide.with(getContext())
                        .load(itemsEarned.get(1))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem2);
                Glide.with(getContext())
                        .load(itemsEarned.get(2))
                        .apply(buildRequestOptions(R.drawable.badge_default))
                        .into(binding.badgeItem3);
                break;
        }
        // Uses the full list size, not the number of images loaded, so seven badges show three
        // images and "+7".
        setBadgeTextViewText(size);

    }
}
