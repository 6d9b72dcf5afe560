package com.ixtevo.android.controlers.home.statusshare

/**
 * The interface to listen to events from the post fragment.
 */
interface StatusPostActionFragmentListener : PostListener {
    /**
     * Triggered when add picture button is clicked
     */
    fun onAddPhotoClicked()

    /**
     * Triggered when add address button is clicked
     */
    fun onAddLocationClicked()

    /**
     * Triggered when post button is clicked
     */
    fun onPostClicked()

    /**
     * Triggered when the text is changed
     */
    fun onTextChanged(status: String?)

    /**
     * Triggered when the next button is clicked
     */
    fun onShareClicked()

    /**
     * Triggered when a tab is selected
     */
    fun onTabSelected(position: Int)

    /**
     * Triggered when a media item is updated
     */
    fun onItemUpdated(position: Int, content: String)

    /**
     * Triggered when back button is pressed
     */
    fun onBackPressed2()
}
