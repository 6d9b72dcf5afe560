/*
 * Fills FamActivity's header once the fam profile has loaded, signalled by a true Boolean. The id,
 * relation and about text go into labels, and a label is hidden when its text is null or empty.
 * The avatar uses the stored photo file when it exists. Otherwise it shows a drawable built from
 * the name and colour, and asks the view model's repository for an updated profile, which
 * FamPhotoObserver applies later. The name label is finally rewritten with a direction mark
 * prefix.
 */
package app.mycircle.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.util.CommonHelper
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import java.io.File

class FamProfileObserver2(private val famActivity: FamActivity) : Observer<Any> {

    override fun onChanged(o: Any) {
        // The observed value must be a Boolean; false leaves every view untouched.
        val profilesResult = o as Boolean
        if (profilesResult) {
            // Both labels show lastFamId; the name label is overwritten again at the end with a
            // direction mark in front.
            famActivity.nameLabel!!.text = famActivity.lastFamId
            famActivity.accountLabel!!.text = famActivity.lastFamId
            val profile = famActivity.famProfile!!
            // The relation text is computed with the activity as argument; null or empty hides the
            // email label instead of showing a blank line.
            val updatedFamRelation = profile.getFamRelation(famActivity)
            if (updatedFamRelation.isNullOrEmpty()) {
                famActivity.emailLabel!!.visibility = View.GONE
            } else {
                famActivity.emailLabel!!.text = profile.getFamRelation(famActivity)
                famActivity.emailLabel!!.visibility = View.VISIBLE
            }
            // aboutMe is shown in the birthday label; the variable is reused below for the
            // prefixed name.
            var updatedAboutMe = profile.aboutMe
            if (updatedAboutMe.isNullOrEmpty()) {
                famActivity.birthdayLabel!!.visibility = View.GONE
            } else {
                famActivity.birthdayLabel!!.text = profile.aboutMe
                famActivity.birthdayLabel!!.visibility = View.VISIBLE
            }
            val toolbarImageView = famActivity.toolbarImageView
            val famImageView = famActivity.famImageView
            val name = profile.getAvailableFamName(famActivity)
            val backgroundColor = profile.getFamColor()
            val photoPath = profile.famPhoto
            // This drawable is the placeholder for both image views, whether or not a photo file
            // is found.
            val textDrawable = ImageUtils.createTextDrawable(famActivity, name, backgroundColor)
            // For example, a blank path, or a path whose file no longer exists, takes this branch;
            // only an existing file is loaded directly.
            if (UtilCommon.isNullOrBlank(photoPath) || !CommonHelper.fileExists(photoPath!!)) {
                toolbarImageView!!.setImageBackground(textDrawable)
                famImageView!!.setImageBackground(textDrawable)
                val viewModel = famActivity.viewModel!!
                // The request profile carries only the view model's profileID and famID, and its
                // result is observed with the activity as lifecycle owner.
                val data = viewModel.repository.updateFamProfile(
                    FamProfile(viewModel.profileID, viewModel.famID)
                )
                data.observe(famActivity, FamPhotoObserver(toolbarImageView, textDrawable, famImageView))
            } else {
                val image = File(photoPath)
                // The text drawable is passed along with the file so each view has the placeholder
                // to fall back on.
                toolbarImageView!!.loadFile(image, textDrawable)
                famImageView!!.loadFile(image, textDrawable)
            }
            // direction mark so the name is laid out in the UI's text direction
            val sign = if (UtilCommon.isRtl()) "\u061c" else "\u200e"
            updatedAboutMe = sign + famActivity.lastFamId!!
            famActivity.nameLabel!!.text = updatedAboutMe
        }
    }
}
