package com.ixtevo.android.models.home

/**
 * One row of the audience picker of a status post. viewType: 0 private circle, 1 public group,
 * 2 heading, 3 anonymous switch. privateGroup: 1 everyone, 2 only me, 3 family, 4 friends,
 * 5 colleagues, 6 specific members, 7 corporate members; 0 on public rows; on a heading, 0 picks
 * the private and any other value the public heading.
 */
data class CircleItemGroup(
    val viewType: Int,
    val privateGroup: Int,
    var famIds: ArrayList<String>? = null,
    var descriptionText: String? = null,
    var isDisabled: Boolean = false,
    var isAnonymous: Boolean = false,
    var isSelected: Boolean = false,
    val label: String? = null,
    val publicGroupID: String? = null,
    val publicGroupImage: String? = null,
    val count: Int = 0
) {
    /** A private circle row with its members and their names. */
    constructor(privateGroup: Int, descriptionText: String?, famIds: ArrayList<String>?, isDisabled: Boolean,
                isSelected: Boolean = false, label: String? = null) :
            this(0, privateGroup, famIds, descriptionText, isDisabled, false, isSelected, label)

    /** A public group row. */
    constructor(label: String?, publicGroupID: String?, publicGroupImage: String?, count: Int) :
            this(1, 0, label = label, publicGroupID = publicGroupID, publicGroupImage = publicGroupImage, count = count)

    companion object {
        /** A copy of every row, with its own member list, to change without touching the shown rows. */
        fun copy(groups: ArrayList<CircleItemGroup>): ArrayList<CircleItemGroup> =
            groups.mapTo(ArrayList()) { it.copy(famIds = it.famIds?.let { ids -> ArrayList(ids) }) }
    }
}
