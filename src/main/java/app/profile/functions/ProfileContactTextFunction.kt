/*
 * Builds a profile's contact text from its non-blank email and phone.
 */
package app.profile.functions

import androidx.arch.core.util.Function
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.UtilCommon

object ProfileContactTextFunction : Function<Profile?, String?> {

    override fun apply(profile: Profile?): String? {

        var contact: String? = null

        // A null profile gives null; otherwise the result is a string, empty when both fields are
        // blank.
        if (profile != null) {
            // Setting email, phone if they are valid
            val contactBuilder = StringBuilder()
            if (!UtilCommon.isNullOrBlank(profile.email)) {
                contactBuilder.append(profile.email)
                contactBuilder.append("\n")
            }

            if (!UtilCommon.isNullOrBlank(profile.phone)) {
                contactBuilder.append(profile.phone)
            }
            contact = contactBuilder.toString()
        }
        return contact
    }
}
